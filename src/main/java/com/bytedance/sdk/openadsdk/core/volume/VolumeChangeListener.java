/*
 * Receives a stream volume level; VolumeObserver passes only music-stream levels.
 */
package com.bytedance.sdk.openadsdk.core.volume;

public interface VolumeChangeListener {
    void onVolumeChanged(int volume);
}
