/*
 * Turns a gateway HTTP response into either an error for the ResponseListener or parsed AdData,
 * sending timing and error events to AdReporter along the way. onSuccess checks, in order, the
 * HTTP status, a null body, empty body text, an empty ANE.decrypt result and the AdData code, and
 * each failure calls onError and returns. On success the session's response listener gets the
 * AdData, the session response time is stamped, the loader is told the gateway cost, and a
 * DeliverTask is queued on TaskExecutor.
 */
package com.jd.ad.sdk.network;

import android.text.TextUtils;
import android.util.Log;

import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.response.AdData;
import com.jd.ad.sdk.device.TaskExecutor;
import com.jd.ad.sdk.http.HttpResponse;
import com.jd.ad.sdk.http.callback.HttpCallback;
import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.utils.ANE;

import java.io.IOException;

import org.json.JSONException;

/*
 * gw返回响应处理
 */
public class GatewayCallback implements HttpCallback {
    public final GatewayLoader loader;
    /**
     * Start time of the request in wall-clock milliseconds; every cost below is the current time
     * minus this value.
     */
    public final long startTime;
    public final GatewayClient.ResponseListener callback;
    public final String adId;
    public final AdSession session;
    public final AdTypes.AdType adType;
    public final int requestType;

    public GatewayCallback(GatewayLoader loader, long startTime,
                    GatewayClient.ResponseListener callback, String adId,
                    AdSession session, AdTypes.AdType adType, int requestType) {
        this.loader = loader;
        this.startTime = startTime;
        this.callback = callback;
        this.adId = adId;
        this.session = session;
        this.adType = adType;
        this.requestType = requestType;
    }

    @Override
    public void onFailure(int code, String msg) {
        // The caller hears of the failure before the timing and error reports are sent.
        callback.onError(code, msg);

        long cost = System.currentTimeMillis() - startTime;

        AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, code, cost + "", session.getReportType());
        AdReporter.report(adId, AdReporter.EVENT_ERROR, code, msg, session.getReportType());
    }

    @Override
    public void onSuccess(HttpResponse response) {
        long cost = System.currentTimeMillis() - startTime;

        try {
            // The body text goes only to the AdReporter error event; the caller just gets the
            // status code in its message.
            if (response.code() != 200) {
                String errorMessage = "error code: " + response.code();
                // The body is read before the caller is notified, so an IOException here reaches
                // the caller once, through the IOException branch.
                String body = response.body() != null ? response.body().string() : "";
                callback.onError(response.code(), errorMessage);
                AdReporter.report(adId, AdReporter.EVENT_ERROR, response.code(), body, session.getReportType());
                AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, response.code(), cost + "", session.getReportType());
                return;
            }

            // A null body and empty body text are reported as errors without a response-time
            // event.
            if (response.body() == null) {
                callback.onError(20062, "gw response body is null");
                AdReporter.report(adId, AdReporter.EVENT_ERROR, 20062, "gw response body is null", session.getReportType());
                return;
            }

            String dataStr = response.body().string();
            if (TextUtils.isEmpty(dataStr)) {
                callback.onError(20063, "gw response data is null");
                AdReporter.report(adId, AdReporter.EVENT_ERROR, 20063, "gw response data is null", session.getReportType());
                return;
            }

            String dataDecrypt = ANE.decrypt(dataStr);
            if (TextUtils.isEmpty(dataDecrypt)) {
                callback.onError(20068, "gw response data decrypt error");
                AdReporter.report(adId, AdReporter.EVENT_ERROR, 20068, "gw response data decrypt error", session.getReportType());
                return;
            }
            AdData adData = AdData.parse(dataDecrypt);
            // Response time is reported with the gateway code before that code is checked, so both
            // success and gateway errors get one timing event.
            AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, adData.getCode(), cost + "", session.getReportType());
            if (adData.getCode() != 0) {
                callback.onError(adData.getCode(), adData.getMessage());
                AdReporter.report(adId, AdReporter.EVENT_ERROR, adData.getCode(), adData.getMessage(), session.getReportType());
            } else {
                if (null != session.getResponseListener()) {
                    session.getResponseListener().onResponse(adData);
                }
                session.setResponseTime(System.currentTimeMillis());
                // gwCost comes from the session's own start and end times, not from startTime.
                long gwCost = session.getEndTime() - session.getStartTime();
                loader.onGatewayResponse(adId, session.getRequestId(), adType, session.getReportType(), requestType, gwCost);
                // Delivery is queued on TaskExecutor after the session listener and loader have
                // been called.
                TaskExecutor.execute(new DeliverTask(this, adData));
            }

        } catch (JSONException e) {
            callback.onError(20065, e.getMessage());
            Log.getStackTraceString(e);

            // The JSON and IO branches record response time with code -900, while the generic
            // branch below uses 20056.
            AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, -900, cost + "", session.getReportType());
            AdReporter.report(adId, AdReporter.EVENT_ERROR, 20065, e.getMessage(), session.getReportType());
        } catch (IOException e) {
            callback.onError(20064, e.getMessage());
            Log.getStackTraceString(e);

            AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, -900, cost + "", session.getReportType());
            AdReporter.report(adId, AdReporter.EVENT_ERROR, 20064, e.getMessage(), session.getReportType());
        } catch (Exception e) {
            // Catches any other Exception inside the try, such as a RuntimeException from the
            // session listener or loader callback; onError can then follow an onResponse already
            // delivered.
            callback.onError(20056, e.getMessage());
            Log.getStackTraceString(e);

            AdReporter.report(adId, AdReporter.EVENT_RESPONSE_TIME, 20056, cost + "", session.getReportType());
            AdReporter.report(adId, AdReporter.EVENT_ERROR, 20056, e.getMessage(), session.getReportType());
        }
    }
}
