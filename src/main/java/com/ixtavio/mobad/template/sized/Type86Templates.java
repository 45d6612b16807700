/*
 * Three layout-less SizedTemplate factories, each passing null for the layout params. Because the
 * bodies match, the resulting type is whatever adType the caller supplies, not the number in the
 * method name.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 86, 87 and 88.
 */
public class Type86Templates {

    public static SizedTemplate createType86(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType87(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType88(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
