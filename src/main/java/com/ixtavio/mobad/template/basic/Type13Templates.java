/*
 * Two factories that pass the caller's context, ad type, layout params and requester straight to
 * the BasicTemplate constructor. createType13 and createType15 are interchangeable, since neither
 * sets or checks adType.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates of types 13 and 15.
 */
public class Type13Templates {

    public static BasicTemplate createType13(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }

    public static BasicTemplate createType15(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }
}
