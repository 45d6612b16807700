/*
 * Two layout-less BasicTemplate factories with identical bodies. The caller's adType is forwarded
 * as given, so picking createType2009 or createType2010 has no effect of its own.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates of types 2009 and 2010.
 */
public class Type2009Templates {

    public static BasicTemplate createType2009(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType2010(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }
}
