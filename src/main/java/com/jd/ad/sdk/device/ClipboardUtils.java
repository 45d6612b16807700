/*
 * Helpers for opening a URL in an external app and for copying text to the system clipboard.
 * tryOpenUrl reports the outcome as a boolean instead of throwing.
 */
package com.jd.ad.sdk.device;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ClipboardUtils {

    /**
     * Opens the URL with whatever app handles it; false when the URL is empty or nothing opens
     * it.
     */
    public static boolean tryOpenUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity, such
        // as an application context, which otherwise throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a handler first returns false early instead of relying on
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            DevLog.logError("open url failed", e);
            return false;
        }
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "url" whatever text is copied. The label is only the clip's
        // description; the clipboard content is the text.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", text));
    }
}
