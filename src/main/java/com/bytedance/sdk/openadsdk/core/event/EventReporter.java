/*
 * Builds one JSON event from a tag, a label, whether the ad is playable and an extra map, then
 * writes it to the debug log. A JSONException while building logs a warning with its message
 * instead, and no event is written.
 */
package com.bytedance.sdk.openadsdk.core.event;

import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.core.util.PlayableHelper;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the SDK's events. There is no event server here: each event is written to the log.
 */
public class EventReporter {
    public static final String TAG = "EventReporter";

    public static void reportPlayableEvent(AdInfo adInfo, String tag, String label, Map<String, Object> extra) {
        try {
            JSONObject event = new JSONObject();
            event.put("tag", tag);
            event.put("label", label);
            // PlayableHelper.isPlayable gives false for a null ad as well as for one without a
            // playable part.
            event.put("playable", PlayableHelper.isPlayable(adInfo));
            event.put("extra", new JSONObject(extra));
            Logger.debug(TAG, event.toString());
        } catch (JSONException e) {
            Logger.warn(TAG, "event not built: " + e.getMessage());
        }
    }
}
