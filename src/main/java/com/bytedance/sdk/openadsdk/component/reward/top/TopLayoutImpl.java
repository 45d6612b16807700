/*
 * Inflates the top bar into this frame, looks up its controls by resource name and sends each
 * click on back, skip, close, dislike, sound or again to one listener. The perform methods click a
 * control in code, so they pass through the same dispatch as a tap. The set methods change a
 * control's visibility, enabled state, alpha or sound icon.
 */
package com.bytedance.sdk.openadsdk.component.reward.top;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.ITopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.TopLayoutListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;

/**
 * The top bar, built from the layout tt_top_layout; a click on a control tells the listener.
 */
public class TopLayoutImpl extends FrameLayout implements ITopLayout {
    /**
     * Receives every control click; null until setListener, and clicks arriving while it is null
     * are dropped.
     */
    private TopLayoutListener listener;
    private final View back;
    private final View skip;
    private final View close;
    private final View dislike;
    private final View sound;
    private final View again;
    /**
     * Display only: it is found without control(), so it has no click listener and no dispatch
     * branch.
     */
    private final TextView countDown;

    public TopLayoutImpl(Context context) {
        super(context);
        // Attaching to this frame must come first, because each lookup below searches this view's
        // children.
        LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context, "tt_top_layout"), this, true);
        back = control("tt_top_back");
        skip = control("tt_top_skip");
        close = control("tt_top_close");
        dislike = control("tt_top_dislike");
        sound = control("tt_top_sound");
        again = control("tt_top_again");
        countDown = findViewById(ResourceHelper.getId(context, "tt_top_countdown"));
        // Sets the sound-on icon and unselected state, so the button matches an unmuted start.
        setSoundMute(false);
    }

    /**
     * Finds a control by id name and routes its clicks to onControlClick; if the inflated layout
     * has no such view, findViewById yields null and setOnClickListener throws.
     */
    private View control(String name) {
        View view = findViewById(ResourceHelper.getId(getContext(), name));
        view.setOnClickListener(this::onControlClick);
        return view;
    }

    private void onControlClick(View view) {
        if (listener == null) {
            return;
        }
        // Matching is by identity against the stored views; only the six views wired by control()
        // get here, so the final branch is the again control.
        if (view == back) {
            listener.onBackClick(view);
        } else if (view == skip) {
            listener.onSkipClick(view);
        } else if (view == close) {
            listener.onCloseClick(view);
        } else if (view == dislike) {
            listener.onDislikeClick(view);
        } else if (view == sound) {
            listener.onSoundClick(view);
        } else {
            listener.onAgainClick(view);
        }
    }

    public TopLayoutImpl withAdInfo(AdInfo adInfo) {
        return this;
    }

    @Override
    public void performBackClick() {
        // performClick runs the listener set in control(), so clicks in code take the same
        // onControlClick path and are dropped the same way when no listener is set.
        back.performClick();
    }

    @Override
    public void performSkipClick() {
        skip.performClick();
    }

    @Override
    public void performCloseClick() {
        close.performClick();
    }

    @Override
    public void performDislikeClick() {
        dislike.performClick();
    }

    @Override
    public void performSoundClick() {
        sound.performClick();
    }

    @Override
    public void performAgainClick() {
        again.performClick();
    }

    @Override
    public void setCountDownText(String countDownText, CharSequence reward, boolean showCountDown) {
        // With a reward the two are joined by a space, e.g. "5s" and "+10" give "5s +10"; a null
        // reward shows the countdown alone.
        countDown.setText(reward == null ? countDownText : countDownText + " " + reward);
        countDown.setVisibility(showCountDown ? VISIBLE : GONE);
    }

    @Override
    public void setShowAgain(boolean show) {
        again.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setCloseButtonAlpha(float alpha) {
        close.setAlpha(alpha);
    }

    @Override
    public void setShowDislike(boolean show) {
        dislike.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSoundMute(boolean mute) {
        sound.setBackgroundResource(ResourceHelper.getDrawableId(getContext(), mute ? "tt_top_sound_off" : "tt_top_sound_on"));
        sound.setSelected(mute);
    }

    @Override
    public void setShowSound(boolean show) {
        sound.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowSkip(boolean show) {
        skip.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowClose(boolean show) {
        close.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setShowBack(boolean show) {
        back.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void setSkipEnable(boolean enable) {
        skip.setEnabled(enable);
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean getSkipOrCloseVisible() {
        // True if either is VISIBLE; INVISIBLE and GONE both count as hidden.
        return skip.getVisibility() == VISIBLE || close.getVisibility() == VISIBLE;
    }

    @Override
    public void setListener(TopLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public TopLayoutListener getTopListener() {
        return listener;
    }

    @Override
    public View getCloseButton() {
        return close;
    }
}
