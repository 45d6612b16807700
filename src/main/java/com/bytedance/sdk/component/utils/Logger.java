/*
 * Static helpers that write debug and warning messages to the Android log under a tag.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
