/*
 * Three layout-less SizedTemplate factories. Each passes null for the layout and forwards size, ad
 * type and requester unchanged, so choosing among them has no effect beyond the adType the caller
 * gives.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 116, 117 and 118.
 */
public class Type116Templates {

    public static SizedTemplate createType116(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType117(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType118(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
