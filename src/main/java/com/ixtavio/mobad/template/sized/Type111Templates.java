/*
 * Single factory that builds a SizedTemplate with null layout params, forwarding size, ad type and
 * requester as given.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized template of type 111.
 */
public class Type111Templates {

    public static SizedTemplate createType111(Context context, AdSize size, int adType, AdRequester requester) {
        return new SizedTemplate(context, size, adType, null, requester);
    }
}
