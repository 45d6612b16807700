/*
 * Stand-in for the sign-in service's result callback (not rebuilt): the members the app calls.
 */
package com.nearme.game.sdk.callback;

public interface ApiCallback {
    void onSuccess(String resultMsg);

    void onFailure(String resultMsg, int resultCode);
}
