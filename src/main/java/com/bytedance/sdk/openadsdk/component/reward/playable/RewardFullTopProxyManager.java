/*
 * Owns the top bar of a reward or full-screen video activity and forwards button, visibility,
 * sound and countdown calls to whichever bar is current; these calls do nothing while no bar
 * exists. Only the first call to init takes effect: it stores the ad and controller, finds the
 * placeholder and countdown views, builds the browse, coin, countdown and mix variants, and
 * switches to browse. Each attach creates a fresh TopLayoutImpl, hands it the previous bar's
 * listener, and puts it into the parent slot of the view it replaces. showOnTop holds the wanted
 * visibility, which showTopIfNeeded applies.
 */
package com.bytedance.sdk.openadsdk.component.reward.playable;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.component.reward.top.TopBrowseLayout;
import com.bytedance.sdk.openadsdk.component.reward.top.TopCoinLayout;
import com.bytedance.sdk.openadsdk.component.reward.top.TopCountdownLayout;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutBase;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutController;
import com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutImpl;
import com.bytedance.sdk.openadsdk.component.reward.top.TopMixLayout;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.ITopLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.TopLayoutListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfoHelper;
import com.bytedance.sdk.openadsdk.core.util.ViewHelper;
import com.bytedance.sdk.openadsdk.widget.TTLiveRewardCountdownView;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

public class RewardFullTopProxyManager {
    private boolean initialized = false;

    private AdInfo adInfo;
    /*顶部视图*/
    private ITopLayout topView;
    private TopBrowseLayout browseLayout;
    private TopCoinLayout coinLayout;
    private TopCountdownLayout countdownLayout;
    private TopMixLayout mixLayout;
    /**
     * Looked up by id in bindTopViews and null if the layout lacks it.
     */
    private TTLiveRewardCountdownView countdownView;

    private TopLayoutController topController;

    /**
     * Wanted visibility stored by setTopVisible and applied by showTopIfNeeded; it starts true.
     */
    private boolean showOnTop = true;

    private final TTBaseVideoActivity activity;

    public RewardFullTopProxyManager(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    private void bindTopViews()
    {
        // The placeholder found in the layout becomes the first bar, so topView exists before init
        // calls switchTopLayout.
        TopProxyLayout proxyLayout = activity.findViewById(
                ResourceHelper.getId(activity, "tt_top_layout_proxy"));
        if (proxyLayout != null) {
            attachTopLayout(proxyLayout);
        }

        countdownView = activity.findViewById(
                ResourceHelper.getId(activity, "tt_reward_count_down"));
    }

    /**
     * 把TopLayout添加到ViewGroup里，和指定的view兑换位置
     * @param from 被指定的view
     * @param to TopLayout
     * @param parent 父容器
     */
    private void replaceTopLayout(View from, View to, ViewGroup parent) {
        // The index is read before removal so the new view takes the same slot; e.g. if from is
        // child 2, to is inserted at index 2.
        int index = parent.indexOfChild(from);
        parent.removeViewInLayout(from);

        // Reusing the old view's layout params keeps the new bar's size and margins; without them
        // addView falls back to the parent's defaults.
        ViewGroup.LayoutParams layoutParams = from.getLayoutParams();
        if (layoutParams != null) {
            parent.addView(to, index, layoutParams);
        } else {
            parent.addView(to, index);
        }
    }

    public void showTopIfNeeded() {
        setTopLayoutVisible(showOnTop);
    }

    public void performBackClick() {
        if (topView != null) {
            topView.performBackClick();
        }
    }
    public void performSkipClick() {
        if (topView != null) {
            topView.performSkipClick();
        }
    }
    public void performCloseClick() {
        if (topView != null) {
            topView.performCloseClick();
        }
    }
    public void performDislikeClick() {
        if (topView != null) {
            topView.performDislikeClick();
        }
    }
    public void performSoundClick() {
        if (topView != null) {
            topView.performSoundClick();
        }
    }
    public void performAgainClick() {
        if (topView != null) {
            topView.performAgainClick();
        }
    }


    /**
     * 切换顶部布局
     *
     * @param layoutType 布局类型
     */
    public void switchTopLayout(int layoutType) {
        TopLayoutBase topLayout;
        // Types 2, 3 and 4 select countdown, mix and coin; 1 and any other value fall to browse,
        // e.g. 3 gives mixLayout.
        switch (layoutType) {
            case 2:
                topLayout = countdownLayout;
                break;

            case 3:
                topLayout = mixLayout;
                break;

            case 4:
                topLayout = coinLayout;
                break;

            default:
                topLayout = browseLayout;
                break;
        }
        attachTopLayout(topLayout);
        // The layout just attached keeps the listener, and the controller is handed it again after
        // every switch.
        topController.setTopListener(getTopListener());
    }


    public void setCountDownText(String countDownContent, CharSequence reward, boolean isShowCountDownTxt) {
        if (topView != null) {
            // String.valueOf turns a null text into the string "null" instead of passing null on.
            topView.setCountDownText(String.valueOf(countDownContent), reward, isShowCountDownTxt);
        }
    }

    public void setShowAgain(boolean show) {
        if (topView != null) {
            topView.setShowAgain(show);
        }
    }


    public TopLayoutListener getTopListener() {
        // Null until a bar is attached; switchTopLayout hands this value to the controller.
        return topView == null ? null : topView.getTopListener();
    }


    public void setCloseButtonAlpha(float alpha) {
        if (topView != null) {
            topView.setCloseButtonAlpha(alpha);
        }
    }

    public void setShowDislike(boolean show) {
        if (topView != null) {
            topView.setShowDislike(show);
        }
    }

    public void setSoundMute(boolean mute) {
        if (topView != null) {
            topView.setSoundMute(mute);
        }
    }

    public void setShowSound(boolean show) {
        if (topView != null) {
            topView.setShowSound(show);
        }
    }

    public void setShowSkip(boolean show) {
        if (topView != null) {
            topView.setShowSkip(show);
        }
    }

    public void setShowClose(boolean show) {
        if (topView != null) {
            topView.setShowClose(show);
        }
    }

    public void setShowBack(boolean show) {
        if (topView != null) {
            topView.setShowBack(show);
        }
    }

    public void setSkipEnable(boolean enable) {
        if (topView != null) {
            topView.setSkipEnable(enable);
        }
    }

    public void setTopLayoutVisible(boolean visible) {
        if (topView != null) {
            topView.setVisible(visible);
        }
    }

    public void setTopVisible(boolean visible) {
        // 不支持隐藏顶部时始终显示
        showOnTop = !AdInfoHelper.canHideTop(adInfo) ? true : visible;
    }

    public boolean isSkipOrCloseVisible() {
        if (topView != null) {
            return topView.getSkipOrCloseVisible();
        }
        return false;
    }

    /**
     * 显示倒计时
     */
    public void showCountDown() {
        if (countdownView != null) {
            ViewHelper.setVisibility(countdownView, View.VISIBLE);
            // Shows the view and calls resume on it; no new time is set here, unlike
            // startCountDown.
            countdownView.resume();
        }
    }

    /**
     * 隐藏倒计时
     */
    public void hideCountDown() {
        ViewHelper.setVisibility(countdownView, View.GONE);
    }

    /**
     * 激励视频的倒计时
     */
    public void startCountDown(int time) {
        if (countdownView != null) {
            // The time is set before start so the countdown begins from it.
            ViewHelper.setVisibility(countdownView, View.VISIBLE);
            countdownView.setCountDownTime(time);
            countdownView.start();
        }
    }


    public void init(AdInfo adInfo,
                     RewardPlayableHost rewardPlayableHost,
                     TopLayoutController topLayoutController,
                     boolean jssdkEnable) {
        if (!initialized) {
            // adInfo is stored before bindTopViews because each attach passes it to the new bar,
            // and topController before switchTopLayout, which calls it.
            this.adInfo = adInfo;
            initialized = true;
            topController = topLayoutController;
            bindTopViews();
            // 初始化所有玩法的布局
            browseLayout = new TopBrowseLayout(activity, this.adInfo, rewardPlayableHost, jssdkEnable);
            coinLayout = new TopCoinLayout(activity, this.adInfo, rewardPlayableHost, jssdkEnable);
            countdownLayout =
                    new TopCountdownLayout(activity, this.adInfo, rewardPlayableHost, jssdkEnable);
            mixLayout = new TopMixLayout(activity, this.adInfo, rewardPlayableHost, jssdkEnable);
            // Type 1 falls to the default branch and selects browse, which takes the slot of the
            // placeholder bar when bindTopViews attached one.
            switchTopLayout(1); // 开始渲染布局
        }
    }

    public void attachTopLayout(TopProxyLayout topProxyLayout) {
        ITopLayout previous = topView;
        // A new TopLayoutImpl is made on every call; the given view supplies only its context, its
        // parent and its slot.
        TopLayoutImpl topLayout = new TopLayoutImpl(topProxyLayout.getContext()).withAdInfo(adInfo);
        if (topLayout != null) {
            topView = topLayout;
        } else {
            Logger.warn("RewardFullTopProxyManager", "view not implements ITopLayout interface");
        }

        // The new bar keeps the listener of the bar before it. A placeholder with no parent gives
        // way to the bar now on screen, whose slot the new bar takes.
        View from = topProxyLayout;
        if (previous != null) {
            topLayout.setListener(previous.getTopListener());
            if (topProxyLayout.getParent() == null) {
                from = (View) previous;
            }
        }
        ViewParent parent = from.getParent();
        // If the chosen view has no ViewGroup parent nothing is inserted, though topView already
        // points to the new bar.
        if (parent != null && parent instanceof ViewGroup) {
            replaceTopLayout(from, topLayout, ((ViewGroup) parent));
        }
    }

    public void setListener(TopLayoutListener listener) {
        if (topView != null) {
            // Only the current bar gets the listener; the next attach copies it to the
            // replacement.
            topView.setListener(listener);
        }
    }

    public View getCloseButton() {
        // Null when no bar exists.
        return topView != null ? topView.getCloseButton() : null;
    }

}
