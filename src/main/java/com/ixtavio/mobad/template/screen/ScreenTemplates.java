/*
 * Four factories that each build a ScreenTemplate from a pixel AdSize, context, ad type and
 * requester, in the argument order the ScreenTemplate constructor expects. The bodies are
 * identical, so the type number in a method name is not applied.
 */
package com.ixtavio.mobad.template.screen;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.sized.AdSize;

/**
 * Screen templates of types 1, 3, 4 and 53.
 */
public class ScreenTemplates {

    /**
     * The size is stored as passed; AdSize.fromContext gives the full screen's pixel dimensions
     * when the caller wants that.
     */
    public static ScreenTemplate createType1(Context context, AdSize size, int adType, AdRequester requester) {
        return new ScreenTemplate(context, size, adType, requester);
    }

    public static ScreenTemplate createType3(Context context, AdSize size, int adType, AdRequester requester) {
        return new ScreenTemplate(context, size, adType, requester);
    }

    public static ScreenTemplate createType4(Context context, AdSize size, int adType, AdRequester requester) {
        return new ScreenTemplate(context, size, adType, requester);
    }

    public static ScreenTemplate createType53(Context context, AdSize size, int adType, AdRequester requester) {
        return new ScreenTemplate(context, size, adType, requester);
    }
}
