package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.view.View;

/**
 * Hears the clicks on the top bar's controls.
 */
public interface TopLayoutListener {
    /**
     * Each callback receives the control view that was clicked or performed.
     */
    void onBackClick(View view);

    void onSkipClick(View view);

    void onCloseClick(View view);

    void onDislikeClick(View view);

    void onSoundClick(View view);

    void onAgainClick(View view);
}
