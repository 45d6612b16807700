package com.bytedance.sdk.openadsdk.core.model;

public class AdInfoHelper {

    /**
     * 0: reward once played and the condition met; 1: reward on the condition alone; others: no
     * reward.
     */
    public static int getRewardMode(AdInfo adInfo) {
        // A null ad counts as mode 0.
        return adInfo != null ? adInfo.getRewardMode() : 0;
    }

    public static boolean canHideTop(AdInfo adInfo) {
        // A null ad never hides the top bar.
        return adInfo != null && adInfo.isTopHideable();
    }
}
