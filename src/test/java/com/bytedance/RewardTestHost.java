/*
 * Fakes the activity's side of RewardPlayableHost with answers the tests can steer. played and
 * conditionMet feed the reward checks, getRemainSeconds subtracts five from the play-again
 * seconds, and setSoundMute records its last argument in muted. Every other query returns a fixed
 * true or false, and the remaining callbacks do nothing.
 */
package com.bytedance;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardPlayableHost;

/** The reward video activity's side, as a test plays it. */
class RewardTestHost implements RewardPlayableHost {
    boolean played;
    boolean conditionMet = true;
    /**
     * This is a Boolean rather than a boolean, so null shows that setSoundMute has not been called
     * yet.
     */
    Boolean muted;

    @Override
    public boolean hasPlayed() {
        return played;
    }

    @Override
    public int getRemainSeconds(int playAgainSeconds) {
        // With the 30 s play-again duration the tests set, this returns 25, the 25 s that appears
        // in the dialog title.
        return playAgainSeconds - 5;
    }

    @Override
    public boolean isRewardConditionMet(int rewardResult) {
        return conditionMet;
    }

    @Override
    public boolean canReplay() {
        return true;
    }

    @Override
    public boolean isMuteSyncEnabled() {
        return true;
    }

    @Override
    public boolean isTemplateRender() {
        return false;
    }

    @Override
    public boolean isPlayableEnabled() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setSoundMute(boolean mute) {
        muted = mute;
    }

    @Override
    public void setPlayableShown(boolean shown) {
    }

    @Override
    public void setPlayableState(int adType, int templateType) {
    }

    @Override
    public void onPlayableClose() {
    }

    @Override
    public void onPlayableRenderSuccess() {
    }

    @Override
    public void onPlayableRenderFail() {
    }

    @Override
    public void startPrePosePlayable() {
    }

    @Override
    public void exitPrePosePlayable() {
    }
}
