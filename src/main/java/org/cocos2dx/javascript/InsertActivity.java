/*
 * Shows a full-screen interstitial ad on request and swaps it with the app's banner. Init builds
 * one shared ad object and its listener. openAd asks for a load on the UI thread, and the listener
 * shows the ad as soon as it reports ready. The banner is hidden while the ad is on screen and
 * reopened when the ad closes or fails to load.
 */
package org.cocos2dx.javascript;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

import org.cocos2dx.javascript.util.DebugUtil;

public class InsertActivity {

    private static final String TAG = "test InsertActivity";

    private static InterstitialAd mInterstitialAd;
    /**
     * Must run before openAd, because loadAd calls the shared ad object without a null check.
     */
    public static void Init() {
        initData();
    }

    private static void initData() {

        mInterstitialAd = new InterstitialAd(AppActivity.activity, Constants.insertID);

        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdShow() {
                DebugUtil.d(TAG, "onAdShow");
                AppActivity.destroyBanner();
            }

            @Override
            public void onAdFailed(String msg) {
                DebugUtil.d(TAG, "onAdFailed:" + msg);
                AppActivity.openBanner();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                AppActivity.openBanner();
            }

            @Override
            public void onAdClick() {
                DebugUtil.d(TAG, "onAdClick");
            }

            @Override
            public void onAdReady() {
                DebugUtil.d(TAG, "onAdReady");
                // Showing here means a single openAd call leads straight to display once loading
                // finishes.
                mInterstitialAd.showAd();
            }

            @Override
            public void onAdClose() {
                DebugUtil.d(TAG, "onAdClose");
                AppActivity.openBanner();
            }
        });


    }

    public static void openAd(){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        });
    }

    private static void loadAd(){

        mInterstitialAd.loadAd();
    }
    private static void destroy() {

        if (mInterstitialAd != null){
            mInterstitialAd.destroyAd();
        }
    }

}
