/*
 * Three factories that each pass null for the layout params when building a SizedTemplate. Their
 * bodies are identical, so 112, 113 and 114 differ only through the caller's adType.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 112, 113 and 114.
 */
public class Type112Templates {

    public static SizedTemplate createType112(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType113(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType114(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
