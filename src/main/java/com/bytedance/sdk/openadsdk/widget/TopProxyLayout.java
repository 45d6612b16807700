package com.bytedance.sdk.openadsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A placeholder that marks where a top bar goes; the bar takes its place.
 */
public class TopProxyLayout extends FrameLayout {

    public TopProxyLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one layout inflation uses, so this view can appear in
     * XML.
     */
    public TopProxyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
