/*
 * Holds one ad request's settings and timings as public fields, with getters to read them. Apart
 * from setResponseTime, nothing here writes the fields, so whoever builds a session sets them
 * directly.
 */
package com.jd.ad.sdk.model;

import com.jd.ad.sdk.network.GatewayClient;

/**
 * One ad request as the SDK's caller made it: its id, the slot size in dp, display options and
 * timings.
 */
public class AdSession {
    public String requestId;
    public float width;
    public float height;
    public boolean closeHidden;
    public boolean deepLinkEnabled;
    public int reportType;
    /**
     * Where the gateway's answer to this request is sent.
     */
    public GatewayClient.ResponseListener responseListener;
    /**
     * The three times are kept as given; nothing here checks their unit or that endTime follows
     * startTime.
     */
    public long startTime;
    public long endTime;
    public long responseTime;

    public String getRequestId() {
        return requestId;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isCloseHidden() {
        return closeHidden;
    }

    public boolean isDeepLinkEnabled() {
        return deepLinkEnabled;
    }

    public int getReportType() {
        return reportType;
    }

    public GatewayClient.ResponseListener getResponseListener() {
        return responseListener;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }
}
