/*
 * Stand-in for the ad service's rewarded video listener (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener {
    void onAdSuccess();

    @Deprecated
    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long currentPosition);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long currentPosition);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
