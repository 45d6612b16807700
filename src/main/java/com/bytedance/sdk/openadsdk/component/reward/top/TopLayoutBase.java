package com.bytedance.sdk.openadsdk.component.reward.top;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardPlayableHost;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

/**
 * A placeholder for one kind of top bar (browse, coin, countdown or mix).
 */
public class TopLayoutBase extends TopProxyLayout {
    /**
     * Only the activity reaches the view. The ad, host and jssdkEnable are accepted but not
     * stored, so nothing here depends on them.
     */
    public TopLayoutBase(TTBaseVideoActivity activity, AdInfo adInfo, RewardPlayableHost rewardPlayableHost, boolean jssdkEnable) {
        super(activity);
    }
}
