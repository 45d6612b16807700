/*
 * A coin top bar with no behaviour of its own; the base constructor uses the activity as context
 * and drops the ad, host and flag.
 */
package com.bytedance.sdk.openadsdk.component.reward.top;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardPlayableHost;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public class TopCoinLayout extends TopLayoutBase {

    public TopCoinLayout(TTBaseVideoActivity activity, AdInfo adInfo, RewardPlayableHost rewardPlayableHost, boolean jssdkEnable) {
        super(activity, adInfo, rewardPlayableHost, jssdkEnable);
    }
}
