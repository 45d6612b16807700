/*
 * Stand-in for the ad service's interstitial listener (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdReady();

    void onAdClose();
}
