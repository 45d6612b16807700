/*
 * Stand-in for the ad service (not rebuilt): what its ads share. A request is answered on the main
 * looper after the caller returns, and fails while the device has no active network; a shown
 * full-screen ad is a plain dialog naming its posId.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

final class AdService {
    static final int CODE_NO_NETWORK = 10001;
    static final String MSG_NO_NETWORK = "no active network";

    private AdService() {
    }

    private static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Answers a load: onLoaded while online, else onFailed. */
    static void load(Context context, Runnable onLoaded, Failure onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isOnline(context)) {
                onLoaded.run();
            } else {
                onFailed.onFailed(CODE_NO_NETWORK, MSG_NO_NETWORK);
            }
        });
    }

    interface Failure {
        void onFailed(int code, String msg);
    }

    static AlertDialog show(Context context, String text, Runnable onClose) {
        return new AlertDialog.Builder(context).setMessage(text)
                .setPositiveButton("Close", (dialog, which) -> onClose.run())
                .setCancelable(false).show();
    }
}
