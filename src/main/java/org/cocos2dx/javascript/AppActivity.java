/*
 * Sets the static activity field, initialises each ad helper, then shows a bottom banner; the
 * static field lets openBanner and destroyBanner run without an instance.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.ad.BannerAd;
import com.heytap.msp.mobad.api.listener.IBannerAdListener;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: starts the ad parts once and holds the banner at the bottom of the screen.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "test AppActivity";

    public static AppActivity activity;
    private static BannerAd mBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before openBanner, which builds the banner on this activity.
        activity = this;
        InsertActivity.Init();
        RewardVideoActivity.Init();
        Native320X210Activity.Init();
        Native512X512Activity.Init();
        Native640X320Activity.Init();
        openBanner();
    }

    public static void openBanner() {
        // Any earlier banner is removed first, so calling openBanner again replaces the banner
        // instead of stacking a second one.
        destroyBanner();
        mBannerAd = new BannerAd(activity, Constants.bannerID);
        mBannerAd.setAdListener(new IBannerAdListener() {
            @Override
            public void onAdReady() {
                DebugUtil.d(TAG, "banner onAdReady");
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "banner onAdFailed:code=" + code + ", msg:" + msg);
            }
        });
        // MATCH_PARENT width with Gravity.BOTTOM lays the banner across the bottom of the content,
        // over the game view, at its own height.
        activity.addContentView(mBannerAd.getAdView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The view is attached before loading, so it is in place when the ad arrives; failures are
        // only logged.
        mBannerAd.loadAd();
    }

    public static void destroyBanner() {
        if (mBannerAd != null) {
            View view = mBannerAd.getAdView();
            ((ViewGroup) view.getParent()).removeView(view);
            mBannerAd.destroyAd();
            // Clearing the field makes a second destroyBanner call do nothing.
            mBannerAd = null;
        }
    }
}
