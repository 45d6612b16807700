package com.jd.ad.sdk.device;

import android.app.Application;

/**
 * The Application that the SDK's caller gave the SDK.
 */
public class SdkContext {
    /**
     * This stays null until init is called, so device and store helpers need init first.
     */
    private static Application application;

    public static void init(Application application) {
        SdkContext.application = application;
    }

    public static Application getApplication() {
        return application;
    }
}
