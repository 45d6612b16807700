/*
 * Reads screen properties and converts between dp and pixels. Size class and density bucket come
 * from the system-wide Resources. Orientation and the metric getters use the given Context's
 * resources, while getWindowDensityDpi asks WindowManager for the default display. The dp/px
 * conversions add 0.5 before truncating to int, and resolveAdaptedSize builds on dpToPx and
 * getScreenWidth.
 */
package com.jd.ad.sdk.device;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {

    /**
     * Returns the raw SCREENLAYOUT_SIZE_* value, unlike getScreenSizeType, which maps it to 0 to
     * 4.
     */
    public static int getScreenLayoutSize() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    /**
     * Buckets densityDpi as follows: below 140 gives 0, above 200 gives 2, and 140 to 200
     * inclusive gives 1. A value of 0 also gives 1. For example, 160 gives 1 and 320 gives 2.
     */
    public static int getDensityLevel() {
        int densityDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        if (densityDpi != 0) {
            if (densityDpi < 140) {
                return 0;
            }

            if (densityDpi > 200) {
                return 2;
            }
        }

        return 1;
    }

    public static int getScreenSizeType() {
        int screenType;
        Configuration configuration = Resources.getSystem().getConfiguration();
        int screenLayout = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL: {
                screenType = 1;
                break;
            }
            case Configuration.SCREENLAYOUT_SIZE_NORMAL: {
                screenType = 2;
                break;
            }
            case Configuration.SCREENLAYOUT_SIZE_LARGE: {
                screenType = 3;
                break;
            }
            case Configuration.SCREENLAYOUT_SIZE_XLARGE: {
                screenType = 4;
                break;
            }
            // SCREENLAYOUT_SIZE_UNDEFINED and any other value map to 0.
            default: {
                screenType = 0;
                break;
            }
        }

        return screenType;
    }

    public static int getOrientation(Context context) {
        int orientation;
        // A null context yields ORIENTATION_UNDEFINED. The other Context methods here require a
        // non-null context.
        if (context == null) {
            orientation = Configuration.ORIENTATION_UNDEFINED;
        } else {
            orientation = context.getResources().getConfiguration().orientation;
        }

        return orientation;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getXDpi(Context context) {
        return (int) getDisplayMetrics(context).xdpi;
    }

    public static int getYDpi(Context context) {
        return (int) getDisplayMetrics(context).ydpi;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }

    public static int getWindowDensityDpi(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.densityDpi;
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: with density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so the result is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // 基准尺寸超出屏幕宽度时按比例缩放
    public static int resolveAdaptedSize(Context context, int baseline, int adapt) {
        // Example: with density 3, baseline 400dp becomes 1200 px and adapt 300dp becomes 900 px.
        // If the screen width is 1080, the result is 1080 * 900 / 1200 = 810. Multiplying before
        // dividing keeps integer precision. When the baseline fits the screen, adaptValue is
        // returned unscaled.
        int baselineValue = dpToPx(context, baseline);
        int adaptValue = dpToPx(context, adapt);
        int sw = getScreenWidth(context);
        if (baselineValue > sw) {
            return sw * adaptValue / baselineValue;
        }

        return adaptValue;
    }
}
