package com.bytedance.sdk.openadsdk.core.model;

/**
 * What the reward video's managers ask of an ad: how its close dialog reads, how long it asks to be
 * played again, its playable part (none for an ad that is not playable), its reward mode and
 * whether its top bar may hide or shows dislike.
 */
public class AdInfo {
    /**
     * Plain fields with defaults: 0 for the ints and null for playableInfo until a setter runs.
     */
    private int closeDialogType;
    private int playAgainDuration;
    /**
     * Null means the ad is not playable. PlayableHelper tests exactly this.
     */
    private PlayableInfo playableInfo;
    /**
     * showDislike and topHideable have no setters, so they stay false unless they are set inside
     * this class.
     */
    private boolean showDislike;
    private int rewardMode;
    private boolean topHideable;

    public int getCloseDialogType() {
        return closeDialogType;
    }

    public void setCloseDialogType(int closeDialogType) {
        this.closeDialogType = closeDialogType;
    }

    public int getPlayAgainDuration() {
        return playAgainDuration;
    }

    public void setPlayAgainDuration(int playAgainDuration) {
        this.playAgainDuration = playAgainDuration;
    }

    public PlayableInfo getPlayableInfo() {
        return playableInfo;
    }

    public void setPlayableInfo(PlayableInfo playableInfo) {
        this.playableInfo = playableInfo;
    }

    public boolean isShowDislike() {
        return showDislike;
    }

    public int getRewardMode() {
        return rewardMode;
    }

    public void setRewardMode(int rewardMode) {
        this.rewardMode = rewardMode;
    }

    public boolean isTopHideable() {
        return topHideable;
    }

    /**
     * The playable part of an ad: the page it plays and whether it may be played again.
     */
    public static class PlayableInfo {
        /**
         * url may be null even for a playable ad. PlayableHelper returns it as it stands.
         */
        public String url;
        public boolean replaySupported;
    }
}
