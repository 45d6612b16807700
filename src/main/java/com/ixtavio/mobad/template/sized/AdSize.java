package com.ixtavio.mobad.template.sized;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * An ad's size in pixels.
 */
public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size of the context's screen.
     */
    public static AdSize fromContext(Context context) {
        // These are the resources' display metrics, so width and height swap when the orientation
        // changes.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(metrics.widthPixels, metrics.heightPixels);
    }
}
