package com.jd.ad.sdk.network;

import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.device.DevLog;

/**
 * The loader that sent a gateway request; it hears of each successful answer and its cost.
 */
public class GatewayLoader {

    public void onGatewayResponse(String adId, String requestId, AdTypes.AdType adType, int reportType,
                                  int requestType, long gwCost) {
        // The response is only logged, with gwCost in milliseconds. Nothing is stored or sent from
        // here.
        DevLog.logDebug("gateway response: ad " + adId + ", request " + requestId + ", type " + adType
                + ", report type " + reportType + ", request type " + requestType + ", cost " + gwCost + " ms");
    }
}
