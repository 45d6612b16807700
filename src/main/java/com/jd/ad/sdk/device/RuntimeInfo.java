package com.jd.ad.sdk.device;

import java.io.File;

public class RuntimeInfo {
    /**
     * Only these fixed paths are checked, so an su binary anywhere else yields "0".
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/vendor/bin/su"};

    /**
     * jbr: "jailbroken", i.e. rooted: "1" when an su binary is found in the system's binary
     * folders, else "0".
     */
    public static String getJbr() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return "1";
            }
        }
        return "0";
    }
}
