/*
 * Null-safe queries on an ad's playable part: an ad is playable when both it and its PlayableInfo
 * are non-null; otherwise the URL is null and replay is false.
 */
package com.bytedance.sdk.openadsdk.core.util;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public class PlayableHelper {

    public static boolean isPlayable(AdInfo adInfo) {
        return adInfo != null && adInfo.getPlayableInfo() != null;
    }

    public static String getPlayableUrl(AdInfo adInfo) {
        return isPlayable(adInfo) ? adInfo.getPlayableInfo().url : null;
    }

    public static boolean isReplaySupported(AdInfo adInfo) {
        return isPlayable(adInfo) && adInfo.getPlayableInfo().replaySupported;
    }
}
