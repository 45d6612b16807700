/*
 * Single factory that hands the caller's size, ad type, layout params and requester to
 * SizedTemplate without checking any of them.
 */
package com.ixtavio.mobad.template.sized;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Sized template of type 93.
 */
public class Type93Templates {

    public static SizedTemplate createType93(Context context, AdSize size, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new SizedTemplate(context, size, adType, layout, requester);
    }
}
