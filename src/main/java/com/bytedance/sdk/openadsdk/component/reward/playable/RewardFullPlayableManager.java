/*
 * Coordinates a playable (trial-play) ad inside a reward or full-screen video activity. It relays
 * lifecycle and render events to a RewardPlayableHost, fills in the close-confirmation dialog,
 * decides whether a reward may be granted, and keeps mute state in step across the system volume,
 * the top bar and the host. Only the first call to init takes effect; it stores the host, ad, tag
 * and top manager and creates the volume observer. Many methods return at once unless the ad is
 * playable. The observer is registered in onResume and unregistered in onDestroy, while the
 * resumed flag decides whether volume changes alter mute.
 */
package com.bytedance.sdk.openadsdk.component.reward.playable;

import android.content.Intent;
import android.graphics.Color;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.event.EventReporter;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfoHelper;
import com.bytedance.sdk.openadsdk.core.util.PlayableHelper;
import com.bytedance.sdk.openadsdk.core.volume.VolumeChangeListener;
import com.bytedance.sdk.openadsdk.core.volume.VolumeObserver;
import com.bytedance.sdk.openadsdk.core.widget.CloseDialogBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives volume levels through onVolumeChanged once the observer created in initVolumeObserver
 * has it as listener.
 */
public class RewardFullPlayableManager implements VolumeChangeListener {

    private AdInfo adInfo;
    private RewardPlayableHost rewardHost;
    private RewardFullTopProxyManager topManager;
    private String eventTag;
    private TTBaseVideoActivity activity;
    /**
     * Read from the ad in init; canReward grants only in modes 0 and 1, and setupCloseDialog
     * chooses its wording from it.
     */
    private int rewardMode;
    /**
     * Mute state pushed to both the top bar and the host; it is set by a zero volume at creation
     * or resume and flipped by toggleMute.
     */
    protected boolean muted;
    private boolean initialized = false;
    /**
     * True between onResume and onPause; volume callbacks change mute only while it is set.
     */
    private boolean resumed = false;
    protected VolumeObserver volumeMonitor;
    /**
     * Last known system volume; it stays -1 until initVolumeObserver or a callback stores a real
     * level.
     */
    protected int volume = -1;
    /**
     * Set by markFinished; once true, canReward returns false whatever the host reports.
     */
    private boolean finished = false;

    public RewardFullPlayableManager(TTBaseVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * 配置关闭确认框的文案和样式
     */
    public void setupCloseDialog(CloseDialogBuilder dialogBuilder, boolean isPCSkip) {
        // For a non-playable ad the builder is left untouched.
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        String title;
        String cancelTxt;
        String closeTxt;
        // Every branch assigns all three strings, so the final setter call always has values. Case
        // 0 keeps the same buttons and only picks between two titles: one for mode 1, a PC skip or
        // an ad already played, the other otherwise.
        switch (adInfo.getCloseDialogType()) {
            case 0:
                if (rewardMode == 1 || isPCSkip || rewardHost.hasPlayed()) {
                    title = "试玩时长达标才能领取奖励";
                    cancelTxt = "继续试玩";
                    closeTxt = "放弃奖励";
                } else {
                    title = "试玩后才能领取奖励";
                    cancelTxt = "继续试玩";
                    closeTxt = "放弃奖励";
                }
                break;
            case 1:
                if (rewardMode == 0) {
                    title = "未满足奖励要求，需要继续浏览";
                    cancelTxt = "继续观看";
                    closeTxt = "坚持退出";
                } else {
                    // Modes other than 0 switch to the play-again layout with a coin icon and a
                    // highlight color, and the title shows the seconds from getPlayAgainSeconds.
                    dialogBuilder.setLayout(ResourceHelper.getLayoutId(activity, "tt_reward_play_again_dialog_layout"))
                            .setIcon(ResourceHelper.getDrawableId(activity, "tt_reward_coin"))
                            .setHighlightColor(Color.parseColor("#FC1D56"));
                    title = String.format("再看%s秒可得奖励", getPlayAgainSeconds());
                    cancelTxt = "继续观看";
                    closeTxt = "坚持退出";
                }
                break;
            case 2:
                title = "试玩时长达标才能领取奖励";
                cancelTxt = "继续试玩";
                closeTxt = "放弃奖励";
                break;
            case 3:
                title = "试玩时长达标才能领取奖励";
                cancelTxt = "继续观看";
                closeTxt = "坚持退出";
                dialogBuilder.setLayout(ResourceHelper.getLayoutId(activity, "tt_reward_browse_mix_dialog_layout"))
                        .setIcon(ResourceHelper.getDrawableId(activity, "tt_reward_browse_multi_icon"))
                        .setSubtitle("确定退出吗?");

                // The title is replaced with the remainTime extra of the activity intent, or 0
                // when there is no intent; with no activity the generic title set just above
                // stays.
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    int playAgainSeconds = intent != null ? intent.getIntExtra("remainTime", 0) : 0;
                    title = String.format("再看%s秒可得奖励", playAgainSeconds);
                }
                break;
            default:
                title = "试玩时长达标才能领取奖励";
                cancelTxt = "继续试玩";
                closeTxt = "放弃奖励";
                break;

        }
        dialogBuilder.setTitle(title).setContinueText(cancelTxt).setExitText(closeTxt);
    }

    public void onDestroy() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        // Unregistering here stops further volume callbacks from reaching this manager once the
        // activity ends.
        unregisterVolumeReceiver();
    }

    public void onPlayableClose() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        // The top bar is made visible again once the playable closes.
        rewardHost.onPlayableClose();
        topManager.setTopLayoutVisible(true);
    }

    public void onPlayableRenderSuccess() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        rewardHost.onPlayableRenderSuccess();
    }

    public void onPlayableRenderFail() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        rewardHost.onPlayableRenderFail();
    }

    public int getPlayAgainSeconds() {
        // The ad's play-again duration goes to the host, which turns it into the seconds still
        // left; case 1 of the close dialog shows this number.
        int playAgainSeconds = adInfo.getPlayAgainDuration();
        return rewardHost.getRemainSeconds(playAgainSeconds);
    }

    public void reportDownloadButtonClick() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // playable_url is added only when the ad carries playable info, so the event can be sent
        // with an empty map.
        if (adInfo.getPlayableInfo() != null) {
            extraMap.put("playable_url", PlayableHelper.getPlayableUrl(adInfo));
        }
        EventReporter.reportPlayableEvent(adInfo, eventTag, "click_playable_download_button_loading", extraMap);
    }

    public void markFinished() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        finished = true;
    }

    @Override
    public void onVolumeChanged(int volume) {
        // The level is stored even when no mute sync applies, so later reads see the latest value.
        this.volume = volume;
        // Mute follows volume only when the host enables mute sync or the ad is template-rendered,
        // and only while resumed; e.g. volume 0 mutes both the top bar and the host, and volume 3
        // unmutes both.
        if (rewardHost.isMuteSyncEnabled() || isTemplateRender()) {
            if (resumed) {
                muted = volume == 0;
                topManager.setSoundMute(muted);
                rewardHost.setSoundMute(muted);
            }
        }
    }

    private void registerVolumeReceiver() {
        if (PlayableHelper.isPlayable(adInfo)) {
            if (volumeMonitor != null) {
                // The listener is set again before registering because unregisterVolumeReceiver
                // clears it.
                volumeMonitor.setListener(this);
                volumeMonitor.registerReceiver();
            }
        }
    }


    private void unregisterVolumeReceiver() {
        if (PlayableHelper.isPlayable(adInfo)) {
            if (volumeMonitor != null) {
                volumeMonitor.unregisterReceiver();
                volumeMonitor.setListener(null);
            }
        }
    }


    public void onResume() {
        if (PlayableHelper.isPlayable(adInfo)) {
            resumed = true;
            // Registration is repeated on each resume; onPause only clears resumed and leaves the
            // receiver registered.
            registerVolumeReceiver();
            // 系统音量为0时同步为静音
            if (rewardHost.isMuteSyncEnabled() || isTemplateRender()) {
                // Only a change to muted is applied here; a nonzero volume on resume does not
                // unmute.
                if (!muted && volumeMonitor != null && volumeMonitor.getCurrentVolume() == 0) {
                    muted = true;
                    topManager.setSoundMute(true);
                    rewardHost.setSoundMute(true);
                }
            }
        }
    }

    public void onPause() {
        if (PlayableHelper.isPlayable(adInfo)) {
            resumed = false;
        }
    }


    public void initVolumeObserver() {
        if (PlayableHelper.isPlayable(adInfo)) {
            // The listener is attached now, but the receiver is registered only later, in
            // onResume.
            volumeMonitor = new VolumeObserver(activity.getApplicationContext());
            volumeMonitor.setListener(this);
            volume = volumeMonitor.getCurrentVolume();
            Logger.debug("onVolumeChanged", "onCreate >>>>>> mVolume = " + volume);
            // A zero volume at creation starts the ad muted; any other volume leaves muted as it
            // was.
            if (volume == 0) {
                muted = true;
            }
        }
    }


    public void toggleMute() {
        if (!PlayableHelper.isPlayable(adInfo)) {
            return;
        }
        if (rewardHost.isMuteSyncEnabled() || isTemplateRender()) {
            // Only the host gets the flipped state; the top bar is not updated here.
            muted = !muted;
            rewardHost.setSoundMute(muted);
        }
    }

    /**
     * 试玩模式下静音按钮状态
     *
     * @param initValue 是否需要强制修改为静音
     */
    public void updateSoundMute(boolean initValue) {
        if (rewardHost != null && rewardHost.isPlayableEnabled()) {
            // Mute is forced when initValue is true, otherwise it follows a zero system volume;
            // e.g. initValue false with volume 5 gives unmuted. It reads the observer created in
            // initVolumeObserver.
            muted = initValue || volumeMonitor.getCurrentVolume() == 0;
            topManager.setSoundMute(muted);
            rewardHost.setSoundMute(muted);
        }
    }

    public void exitPrePosePlayable() {
        Logger.debug("RewardFullPlayableManager", "exitPrePosePlayable");
        rewardHost.exitPrePosePlayable();
        topManager.setTopLayoutVisible(false);
    }

    public void startPrePosePlayable(boolean initValue, boolean isFirstAppear) {
        Logger.debug("RewardFullPlayableManager", "startPrePosePlayable");
        // The host starts first; then the close, sound and back buttons are shown, dislike follows
        // the ad, mute is pushed to both sides, and the shown flag is set last from isFirstAppear.
        rewardHost.startPrePosePlayable();
        topManager.setShowClose(true);
        topManager.setShowSound(true);
        topManager.setShowBack(true);
        topManager.setShowDislike(adInfo.isShowDislike());
        updateSoundMute(initValue);
        setPlayableShown(isFirstAppear);
    }


    public boolean canReward(int rewardResult) {
        if (!PlayableHelper.isPlayable(adInfo) || finished) {
            return false;
        }
        boolean result = rewardHost.isRewardConditionMet(rewardResult);
        // Example: mode 0 with the condition met but no play yields false. Mode 1 needs only the
        // condition. Mode 2 always yields false.
        // 模式0还需要已经试玩过，模式0和1以外不发奖励
        if (rewardMode == 0) {
            result = result && rewardHost.hasPlayed();
        } else if (rewardMode != 1) {
            result = false;
        }
        return result;
    }

    public boolean canReplay() {
        // The ad must support replay before the host is asked at all.
        if (!PlayableHelper.isReplaySupported(adInfo)) {
            return false;
        }
        return rewardHost.canReplay();
    }

    public boolean isTemplateRender() {
        // Before init rewardHost is null, so this reads false.
        if (rewardHost != null) {
            return rewardHost.isTemplateRender();
        }
        return false;
    }


    public boolean isFullScreen() {
        // Full screen is reported only while the host has the playable enabled.
        if (rewardHost.isPlayableEnabled()) {
            return rewardHost.isFullScreen();
        }
        return false;
    }

    public void setPlayableShown(boolean show) {
        rewardHost.setPlayableShown(show);
    }


    public void init(RewardPlayableHost rewardHost, AdInfo adInfo, String eventTag,
                     RewardFullTopProxyManager topManager) {
        // Only the first call stores anything; later calls are ignored even if they pass different
        // arguments.
        if (!initialized) {
            initialized = true;
            this.rewardHost = rewardHost;
            this.adInfo = adInfo;
            this.eventTag = eventTag;
            this.topManager = topManager;
            rewardMode = AdInfoHelper.getRewardMode(this.adInfo);

            // Runs last because it checks isPlayable on the adInfo stored just above.
            initVolumeObserver();
        }
    }

    public void setPlayableState(int adType, int templateType) {
        rewardHost.setPlayableState(adType, templateType);
    }




}
