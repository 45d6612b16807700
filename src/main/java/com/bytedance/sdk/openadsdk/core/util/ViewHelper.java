/*
 * Sets a view's visibility, doing nothing when the view is null.
 */
package com.bytedance.sdk.openadsdk.core.util;

import android.view.View;

public class ViewHelper {

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
