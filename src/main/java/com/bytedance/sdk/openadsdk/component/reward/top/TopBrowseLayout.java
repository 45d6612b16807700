/*
 * A browse top bar that adds nothing to its base; of the arguments it passes up, the base keeps
 * only the activity, as the view's context.
 */
package com.bytedance.sdk.openadsdk.component.reward.top;

import com.bytedance.sdk.openadsdk.component.reward.playable.RewardPlayableHost;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public class TopBrowseLayout extends TopLayoutBase {

    public TopBrowseLayout(TTBaseVideoActivity activity, AdInfo adInfo, RewardPlayableHost rewardPlayableHost, boolean jssdkEnable) {
        super(activity, adInfo, rewardPlayableHost, jssdkEnable);
    }
}
