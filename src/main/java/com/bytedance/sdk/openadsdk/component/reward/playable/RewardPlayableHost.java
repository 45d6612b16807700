package com.bytedance.sdk.openadsdk.component.reward.playable;

/**
 * The reward video activity's side of a playable ad, as the playable manager drives it.
 */
public interface RewardPlayableHost {
    boolean hasPlayed();

    int getRemainSeconds(int playAgainSeconds);

    boolean isRewardConditionMet(int rewardResult);

    boolean canReplay();

    boolean isMuteSyncEnabled();

    boolean isTemplateRender();

    boolean isPlayableEnabled();

    boolean isFullScreen();

    /**
     * The void members below report state and events to the activity. None of them gives the
     * manager a result to act on.
     */
    void setSoundMute(boolean mute);

    void setPlayableShown(boolean shown);

    void setPlayableState(int adType, int templateType);

    void onPlayableClose();

    void onPlayableRenderSuccess();

    void onPlayableRenderFail();

    void startPrePosePlayable();

    void exitPrePosePlayable();
}
