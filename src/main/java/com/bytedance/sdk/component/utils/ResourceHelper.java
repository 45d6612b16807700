package com.bytedance.sdk.component.utils;

import android.content.Context;

/**
 * Looks up the app's resources by name, so that the SDK needs no R class of its own.
 */
public class ResourceHelper {

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    /**
     * Looks only in the app's own package. A missing name gives 0 rather than an exception, so the
     * failure shows up later, wherever the id is used.
     */
    private static int getIdentifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
