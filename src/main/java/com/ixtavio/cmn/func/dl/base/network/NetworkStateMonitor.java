/*
 * Watches connectivity broadcasts and tells registered listeners whether the device is on wifi, on
 * mobile data or offline. The first register call installs a receiver. Each broadcast is examined
 * on a pool thread, which clears the shared main-thread handler's queue and posts one code with a
 * 3-second delay, so a burst of changes collapses into the last one. When the handler fires, it
 * passes the code to another pool thread that calls every listener. The singleton keeps the
 * context from its first getInstance call.
 */
package com.ixtavio.cmn.func.dl.base.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.func.dl.base.ThreadPoolTool;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkStateMonitor {
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly built
     * monitor to another thread.
     */
    private static volatile NetworkStateMonitor instance = null;
    public BroadcastReceiver networkReceiver = null;
    public Context context;
    /**
     * Bound to the main looper in its constructor, so the delayed messages run there whichever
     * thread creates the monitor or posts to it.
     */
    private Handler handler = new MainHandler();
    public List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();

    // Message codes: 0 = wifi connected, 1 = mobile connected, 2 = disconnected.
    final class MainHandler extends Handler {
        public MainHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * This runs on the main thread, but listeners are called on an executor thread, so their
         * callbacks cannot assume the main thread. A failure to submit the task is swallowed.
         */
        public final void handleMessage(final Message message) {
            try {
                // The looper recycles the Message once handleMessage returns, so its code is read
                // here, before the Runnable runs.
                final int what = message.what;
                ThreadPoolTool.getExecutor().execute(new Runnable() {
                    public final void run() {
                        switch (what) {
                            case 0:
                                // The listener list is copied on write, so register may add to it
                                // while this executor thread iterates over it.
                                for (NetworkStateListener listener : NetworkStateMonitor.this.listeners) {
                                    listener.onWifiConnected();
                                }
                                return;
                            case 1:
                                for (NetworkStateListener listener : NetworkStateMonitor.this.listeners) {
                                    listener.onMobileConnected();
                                }
                                return;
                            case 2:
                                for (NetworkStateListener listener : NetworkStateMonitor.this.listeners) {
                                    listener.onDisconnected();
                                }
                                return;
                            default:
                                return;
                        }
                    }
                });
            } catch (Throwable th) {
            }
        }
    }

    public interface NetworkStateListener {
        void onDisconnected();

        void onMobileConnected();

        void onWifiConnected();
    }

    final class NetworkReceiver extends BroadcastReceiver {
        NetworkReceiver() {
        }

        public final void onReceive(Context context, Intent intent) {
            try {
                ThreadPoolTool.getExecutor().execute(new Runnable() {
                    public final void run() {
                        try {
                            // Reads the context stored by the constructor, not the one passed to
                            // onReceive.
                            ConnectivityManager connectivityManager = (ConnectivityManager) NetworkStateMonitor.this.context.getSystemService("connectivity");
                            if (connectivityManager != null) {
                                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                // No active network, or one that is not connected, is reported as
                                // code 2. For example, when airplane mode is switched on,
                                // onDisconnected fires about 3 seconds later unless another
                                // broadcast replaces the message first.
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                    NetworkStateMonitor.this.cancelPending();
                                    NetworkStateMonitor.this.handler.sendEmptyMessageDelayed(2, 3000);
                                    return;
                                }
                                int type = activeNetworkInfo.getType();
                                // Any type other than wifi and mobile, such as ethernet, only
                                // logs and queues nothing, leaving earlier pending messages in place.
                                boolean isWifi = type == ConnectivityManager.TYPE_WIFI;
                                boolean isMobile = type == ConnectivityManager.TYPE_MOBILE;
                                // Pending notifications are dropped so only the latest state is delivered after 3s.
                                if (isMobile) {
                                    NetworkStateMonitor.this.cancelPending();
                                    NetworkStateMonitor.this.handler.sendEmptyMessageDelayed(1, 3000);
                                } else if (isWifi) {
                                    NetworkStateMonitor.this.cancelPending();
                                    NetworkStateMonitor.this.handler.sendEmptyMessageDelayed(0, 3000);
                                }
                                LogTool.debug("NetworkState", "download net change to type:" + String.valueOf(type));
                            } else {
                                NetworkStateMonitor.this.cancelPending();
                                NetworkStateMonitor.this.handler.sendEmptyMessageDelayed(2, 3000);
                            }
                        } catch (Throwable th) {
                            // Only failures inside the task are logged here; a failure to submit
                            // the task is swallowed by the outer catch.
                            LogTool.warn("NetworkState", "onReceive", th);
                        }
                    }
                });
            } catch (Throwable th) {
            }
        }
    }

    private NetworkStateMonitor(Context context) {
        this.context = context;
    }

    /**
     * Only the context from the first call is kept; contexts passed to later calls are ignored.
     */
    public static NetworkStateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkStateMonitor.class) {
                if (instance == null) {
                    instance = new NetworkStateMonitor(context);
                }
            }
        }
        return instance;
    }

    public final void cancelPending() {
        // A null token removes every pending message and callback on this handler, so any queued
        // code 0, 1 or 2 is discarded.
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void register(NetworkStateListener networkStateListener) {
        // Locking here means two concurrent first calls install only one receiver. A null listener
        // still triggers that installation.
        synchronized (this) {
            if (this.networkReceiver == null) {
                this.networkReceiver = new NetworkReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.setPriority(Integer.MAX_VALUE);
                this.context.registerReceiver(this.networkReceiver, intentFilter);
            }
            if (networkStateListener != null) {
                // Duplicates are not checked, so a listener added twice is notified twice for each
                // change.
                this.listeners.add(networkStateListener);
            }
        }
    }
}
