/*
 * Stand-in for the ad service's native ad interaction listener (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.listener;

public interface INativeAdvanceInteractListener {
    void onClick();

    void onShow();

    void onError(int code, String msg);
}
