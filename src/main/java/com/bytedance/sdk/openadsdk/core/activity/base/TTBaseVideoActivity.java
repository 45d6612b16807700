package com.bytedance.sdk.openadsdk.core.activity.base;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.component.utils.ResourceHelper;

/**
 * The base of the reward and full-screen video activities: its content holds the top bar's
 * placeholder (tt_top_layout_proxy) and the reward countdown (tt_reward_count_down).
 */
public class TTBaseVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is looked up by name at run time. If tt_activity_reward_video is missing, the
        // id is 0 and setContentView throws.
        setContentView(ResourceHelper.getLayoutId(this, "tt_activity_reward_video"));
    }
}
