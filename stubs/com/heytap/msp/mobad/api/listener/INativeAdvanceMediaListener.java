/*
 * Stand-in for the ad service's native ad video listener (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceMediaListener {
    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(int code, String msg);
}
