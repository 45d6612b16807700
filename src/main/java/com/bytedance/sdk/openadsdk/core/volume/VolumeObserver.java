/*
 * Registers a broadcast receiver for the volume-changed action and, for music-stream changes,
 * reads the current level from AudioManager and passes it to the listener. The receiver field is
 * both the handle and the registered flag, so registerReceiver and unregisterReceiver must be
 * paired on the same stored context.
 */
package com.bytedance.sdk.openadsdk.core.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * Watches the music stream's volume and tells its listener of each change.
 */
public class VolumeObserver {
    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private final Context context;
    private final AudioManager audioManager;
    private VolumeChangeListener listener;
    private BroadcastReceiver receiver;

    public VolumeObserver(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(VolumeChangeListener listener) {
        this.listener = listener;
    }

    public int getCurrentVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void registerReceiver() {
        // A repeated call does nothing, so at most one receiver is registered at a time.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The -1 default makes a broadcast without a stream type count as not music; the
                // listener is read at delivery, so it can be swapped while registered.
                if (listener != null && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                    listener.onVolumeChanged(getCurrentVolume());
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(VOLUME_CHANGED_ACTION));
    }

    public void unregisterReceiver() {
        // Without a registration this does nothing; clearing the field lets registerReceiver
        // register again later.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
