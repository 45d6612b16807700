/*
 * Static wrappers over Android's log: debug messages, and warnings with a throwable attached.
 */
package com.ixtavio.cmn.an.log;

import android.util.Log;

public class LogTool {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
