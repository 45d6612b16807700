/*
 * Three factories that build a SizedTemplate with a null layout, keeping only the size, context,
 * ad type and requester. The bodies are identical, so types 102, 103 and 104 differ only in the
 * adType value the caller passes.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized templates of types 102, 103 and 104.
 */
public class Type102Templates {

    public static SizedTemplate createType102(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType103(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }

    public static SizedTemplate createType104(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
