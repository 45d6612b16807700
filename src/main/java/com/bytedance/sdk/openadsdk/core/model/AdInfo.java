package com.bytedance.sdk.openadsdk.core.model;

/**
 * What the reward video's managers ask of an ad: how its close dialog reads, how long it asks to be
 * played again, its playable part (none for an ad that is not playable), its reward mode and
 * whether its top bar may hide or shows dislike.
 */
public class AdInfo {
    public int closeDialogType;
    public int playAgainDuration;
    public PlayableInfo playableInfo;
    public boolean showDislike;
    public int rewardMode;
    public boolean topHideable;

    public int getCloseDialogType() {
        return closeDialogType;
    }

    public int getPlayAgainDuration() {
        return playAgainDuration;
    }

    public PlayableInfo getPlayableInfo() {
        return playableInfo;
    }

    public boolean isShowDislike() {
        return showDislike;
    }

    /**
     * The playable part of an ad: the page it plays and whether it may be played again.
     */
    public static class PlayableInfo {
        public String url;
        public boolean replaySupported;
    }
}
