/*
 * Three layout-less SizedTemplate factories with identical bodies: each passes null for the layout
 * params. The number in a method's name is not used, so the adType argument alone sets the
 * result's type.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 106, 107 and 108.
 */
public class Type106Templates {

    public static SizedTemplate createType106(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType107(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType108(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
