package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.view.View;

/**
 * The top bar of a reward or full-screen video: back, skip, close, dislike, sound and again
 * controls, and the countdown text.
 */
public interface ITopLayout {
    /**
     * The perform methods act as if the control had been tapped, so the bar's listener hears them
     * in the same way.
     */
    void performBackClick();

    void performSkipClick();

    void performCloseClick();

    void performDislikeClick();

    void performSoundClick();

    void performAgainClick();

    void setCountDownText(String countDown, CharSequence reward, boolean showCountDown);

    void setShowAgain(boolean show);

    void setCloseButtonAlpha(float alpha);

    void setShowDislike(boolean show);

    void setSoundMute(boolean mute);

    void setShowSound(boolean show);

    void setShowSkip(boolean show);

    void setShowClose(boolean show);

    void setShowBack(boolean show);

    void setSkipEnable(boolean enable);

    void setVisible(boolean visible);

    /**
     * True if skip or close is itself visible, whatever the visibility of the bar as a whole.
     */
    boolean getSkipOrCloseVisible();

    void setListener(TopLayoutListener listener);

    TopLayoutListener getTopListener();

    View getCloseButton();
}
