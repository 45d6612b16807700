/*
 * Factories for types 218 and 219 that forward the caller's layout params, context, ad type and
 * requester to BasicTemplate. The two bodies do the same thing; which type results depends only on
 * the adType argument.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates of types 218 and 219.
 */
public class Type218Templates {

    public static BasicTemplate createType218(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }

    public static BasicTemplate createType219(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }
}
