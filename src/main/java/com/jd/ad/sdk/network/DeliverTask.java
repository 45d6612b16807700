package com.jd.ad.sdk.network;

import com.jd.ad.sdk.response.AdData;

/**
 * Hands a parsed ad to the listener of the request it answers.
 */
public class DeliverTask implements Runnable {
    public final GatewayCallback gatewayCallback;
    public final AdData adData;

    public DeliverTask(GatewayCallback gatewayCallback, AdData adData) {
        this.gatewayCallback = gatewayCallback;
        this.adData = adData;
    }

    @Override
    public void run() {
        // This runs on whichever thread executes the task, so the listener is reached on that
        // thread.
        gatewayCallback.callback.onResponse(adData);
    }
}
