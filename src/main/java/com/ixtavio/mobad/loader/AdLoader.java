package com.ixtavio.mobad.loader;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.service.PullService;

/**
 * The shared loader that every template's pulls go through; the ad service answers them.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    public void load(String posId, String traceId, AdRequester.IPullCallback cb) {
        // With no extra values, the service receives null rather than an array.
        PullService.pull(posId, traceId, null, cb);
    }

    public void load(String posId, String traceId, int firstValue, int secondValue, AdRequester.IPullCallback cb) {
        // The two values reach the service as a two-element array, in this order.
        PullService.pull(posId, traceId, new int[] {firstValue, secondValue}, cb);
    }
}
