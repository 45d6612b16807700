package com.bytedance.sdk.openadsdk.component.reward.top;

import com.bytedance.sdk.openadsdk.core.component.reward.layout.TopLayoutListener;

/**
 * The reward video activity's control of its top bar: it is handed the current bar's listener.
 */
public interface TopLayoutController {
    /**
     * A listener taken from ITopLayout.getTopListener is null until that bar's setListener has
     * run.
     */
    void setTopListener(TopLayoutListener listener);
}
