/*
 * Factories for types 2007 and 2008 that build a BasicTemplate with a null layout. Both pass
 * adType through unchanged, so the method name alone does not decide the stored type.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates of types 2007 and 2008.
 */
public class Type2007Templates {

    public static BasicTemplate createType2007(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType2008(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }
}
