/*
 * Static helpers that read the host app's package name and check whether TARGET_PACKAGE is
 * installed on the device.
 */
package com.jd.ad.sdk.device;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfo {
    /** The app that the SDK's ads open. */
    public static final String TARGET_PACKAGE = "com.jingdong.app.mall";

    public static String getBundle(Context context) {
        return context.getPackageName();
    }

    /**
     * Queries the package manager of SdkContext's application, not a passed context.
     * getPackageInfo throws NameNotFoundException when the package is absent, which is mapped to
     * false.
     */
    public static boolean getTargetAppInstalled() {
        try {
            SdkContext.getApplication().getPackageManager().getPackageInfo(TARGET_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
