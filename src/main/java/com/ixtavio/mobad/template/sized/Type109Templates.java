/*
 * Two factories that build a SizedTemplate without layout params, passing null in their place.
 * Both bodies match, so the adType argument decides the type, not the method picked.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 109 and 110.
 */
public class Type109Templates {

    public static SizedTemplate createType109(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType110(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
