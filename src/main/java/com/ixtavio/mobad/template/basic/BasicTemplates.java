/*
 * Static factories, one per basic template type, and each builds a BasicTemplate from the caller's
 * context, ad type and requester, with null for the layout. The eight bodies are identical, so the
 * number in a method's name is neither stored nor checked against adType. The adType the caller
 * passes goes to the constructor as given, which means createType5 called with 52 yields the same
 * template as createType52 called with 52.
 */
package com.ixtavio.mobad.template.basic;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Basic templates without a layout.
 */
public class BasicTemplates {

    /**
     * Passes null as the layout argument. Callers with layout params use the Type12, Type13 or
     * Type218 factories, which take one.
     */
    public static BasicTemplate createType5(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType7(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType8(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType9(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType48(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType50(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType51(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }

    public static BasicTemplate createType52(Context context, int adType, AdRequester requester) {
        return new BasicTemplate(context, adType, null, requester);
    }
}
