/*
 * Factories for types 27 and 28 that build a Type213Template from the caller's layout params. The
 * bodies match, so the resulting type comes only from the adType passed in, not from the method
 * chosen.
 */
package com.ixtavio.mobad.template.extra;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Extra templates of types 27 and 28.
 */
public class Type27Templates {

    public static Type213Template createType27(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new Type213Template(context, adType, layout, requester);
    }

    public static Type213Template createType28(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new Type213Template(context, adType, layout, requester);
    }
}
