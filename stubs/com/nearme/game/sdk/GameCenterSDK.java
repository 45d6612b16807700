/*
 * Stand-in for the sign-in service's SDK (not rebuilt): a login is answered on the main looper
 * after the caller returns; it fails without an app secret or while the device has no active
 * network, and succeeds otherwise.
 */
package com.nearme.game.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;

public class GameCenterSDK {
    private static final String TAG = "GameCenterSDK";
    private static final int CODE_NOT_INITIALISED = 1001;
    private static final int CODE_NO_NETWORK = 1002;
    private static GameCenterSDK instance;

    private final String appSecret;

    private GameCenterSDK(String appSecret) {
        this.appSecret = appSecret;
    }

    public static void init(String appSecret, Context context) {
        instance = new GameCenterSDK(appSecret);
    }

    public static GameCenterSDK getInstance() {
        return instance;
    }

    public void doLogin(Context context, ApiCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (appSecret == null || appSecret.isEmpty()) {
                Log.d(TAG, "login failed: no app secret");
                callback.onFailure("no app secret", CODE_NOT_INITIALISED);
            } else if (network == null || !network.isConnected()) {
                Log.d(TAG, "login failed: no active network");
                callback.onFailure("no active network", CODE_NO_NETWORK);
            } else {
                Log.d(TAG, "login succeeded");
                callback.onSuccess("login succeeded");
            }
        });
    }
}
