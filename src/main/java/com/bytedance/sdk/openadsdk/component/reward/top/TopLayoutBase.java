package com.bytedance.sdk.openadsdk.component.reward.top;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardPlayableHost;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;
import com.bytedance.sdk.openadsdk.widget.TopProxyLayout;

/**
 * A placeholder for one kind of top bar (browse, coin, countdown or mix), with what that bar is
 * for: the ad, its playable host and whether the JS SDK is on.
 */
public class TopLayoutBase extends TopProxyLayout {
    public final AdInfo adInfo;
    public final RewardPlayableHost rewardPlayableHost;
    public final boolean jssdkEnable;

    public TopLayoutBase(TTBaseVideoActivity activity, AdInfo adInfo, RewardPlayableHost rewardPlayableHost, boolean jssdkEnable) {
        super(activity);
        this.adInfo = adInfo;
        this.rewardPlayableHost = rewardPlayableHost;
        this.jssdkEnable = jssdkEnable;
    }
}
