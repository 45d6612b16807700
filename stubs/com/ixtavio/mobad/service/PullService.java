/*
 * Stand-in for the ixtavio ad service (not rebuilt): answers each pull on the main looper, after
 * the caller returns, with a material naming the request's posId while the device has an active
 * network, and with a failure while it has none.
 */
package com.ixtavio.mobad.service;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.ixtavio.mobad.requester.AdRequester;

import java.util.Arrays;

public class PullService {
    public static final int CODE_NO_NETWORK = 1001;

    public static void pull(String posId, String traceId, int[] values, AdRequester.IPullCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) ActivityThread.currentApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                cb.onFailure(CODE_NO_NETWORK, "no active network");
            } else {
                cb.onSuccess("material of " + posId + " for trace " + traceId
                        + (values != null ? " with " + Arrays.toString(values) : ""));
            }
        });
    }
}
