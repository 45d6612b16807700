package com.jd.ad.sdk.exposure;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs the exposure steps on the main looper, handing each message to its callback.
 */
public class ExposureHandler extends Handler {
    public final MessageCallback callback;

    public ExposureHandler(MessageCallback callback) {
        // Bound to the main looper, so the callback runs on the UI thread whichever thread sent
        // the message.
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        callback.handleMessage(msg);
    }

    public interface MessageCallback {
        void handleMessage(Message message);
    }
}
