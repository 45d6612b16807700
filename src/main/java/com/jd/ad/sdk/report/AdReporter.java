/*
 * Both overloads end in one JSON object of id, type, code, message and reportType, written to the
 * debug log.
 */
package com.jd.ad.sdk.report;

import com.jd.ad.sdk.device.DevLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the SDK's event reports. There is no report server here: each report is written to the
 * SDK's log.
 */
public class AdReporter {
    public static final int ERROR_TYPE = 1;
    public static final int EVENT_RESPONSE_TIME = 2;
    public static final int EVENT_ERROR = 3;

    public static void report(String id, int type, int code, String message) {
        // Callers without a report type get 0.
        report(id, type, code, message, 0);
    }

    public static void report(String id, int type, int code, String message, int reportType) {
        try {
            JSONObject report = new JSONObject();
            report.put("id", id);
            report.put("type", type);
            report.put("code", code);
            report.put("message", message);
            report.put("reportType", reportType);
            DevLog.logDebug("report " + report);
        } catch (JSONException e) {
            // A failed put is logged and the report dropped, so reporting never throws to its
            // caller.
            DevLog.logError("report failed", e);
        }
    }
}
