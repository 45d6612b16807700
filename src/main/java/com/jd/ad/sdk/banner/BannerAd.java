package com.jd.ad.sdk.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.network.AdEvents;

/**
 * A banner ad: its view is created, set, shown and rendered into a parent by the SDK's caller.
 */
public interface BannerAd {
    View createView(Context context, int tclType, AdSession session);

    void showAd(Context context, AdSession session);

    void setAdView(View view);

    /**
     * This method is declared to throw Throwable, so each caller must catch or declare Throwable.
     * Catching Exception alone won't compile.
     */
    void renderInto(Context context, ViewGroup parent) throws Throwable;

    void setListener(AdEvents.Listener listener);

    View getAdView();

    void release();
}
