/*
 * Stand-in for the ad service's interstitial (not rebuilt): loads through AdService, and shows as
 * a dialog naming its posId whose close ends the ad.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd {
    private final Activity activity;
    private final String posId;
    private IInterstitialAdListener listener;
    private boolean ready;
    private AlertDialog dialog;

    public InterstitialAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdService.load(activity, () -> {
            ready = true;
            listener.onAdReady();
        }, listener::onAdFailed);
    }

    public void showAd() {
        if (!ready) {
            return;
        }
        ready = false;
        dialog = AdService.show(activity, "Interstitial ad " + posId, () -> listener.onAdClose());
        listener.onAdShow();
    }

    public void destroyAd() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
