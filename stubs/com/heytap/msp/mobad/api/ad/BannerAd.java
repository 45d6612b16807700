/*
 * Stand-in for the ad service's banner (not rebuilt): its view is a strip naming the posId, shown
 * once a load through AdService succeeds; a destroyed banner ignores a late answer.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd {
    private final Activity activity;
    private final TextView view;
    private IBannerAdListener listener;
    private boolean destroyed;

    public BannerAd(Activity activity, String posId) {
        this.activity = activity;
        view = new TextView(activity);
        view.setText("Banner ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.DKGRAY);
        view.setTextColor(Color.WHITE);
        view.setVisibility(View.GONE);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return view;
    }

    public void loadAd() {
        AdService.load(activity, () -> {
            if (!destroyed) {
                view.setVisibility(View.VISIBLE);
                listener.onAdReady();
            }
        }, (code, msg) -> {
            if (!destroyed) {
                listener.onAdFailed(code, msg);
            }
        });
    }

    public void destroyAd() {
        destroyed = true;
        view.setVisibility(View.GONE);
    }
}
