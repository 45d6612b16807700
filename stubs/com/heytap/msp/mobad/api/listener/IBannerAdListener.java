/*
 * Stand-in for the ad service's banner listener (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener {
    void onAdReady();

    void onAdFailed(int code, String msg);
}
