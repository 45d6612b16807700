/*
 * Two factories that build a BasicTemplate with the caller's layout params. Both bodies are the
 * same, so types 12 and 14 differ only by the adType value the caller passes; neither method fixes
 * or checks it.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates of types 12 and 14.
 */
public class Type12Templates {

    public static BasicTemplate createType12(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }

    public static BasicTemplate createType14(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        return new BasicTemplate(context, adType, layout, requester);
    }
}
