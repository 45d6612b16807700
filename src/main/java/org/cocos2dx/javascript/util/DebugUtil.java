/*
 * Passes a tag and a message unchanged to Android's debug or error log, with one method for each
 * level.
 */
package org.cocos2dx.javascript.util;

import android.util.Log;

public class DebugUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
