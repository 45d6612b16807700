/*
 * Single factory that forwards its arguments unchanged to the ScreenTemplate constructor. The
 * result's type is whatever adType the caller supplies.
 */
package com.ixtavio.mobad.template.screen;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.sized.AdSize;

/**
 * The screen template of type 2.
 */
public class Type2Templates {

    public static ScreenTemplate createType2(Context context, AdSize size, int adType, AdRequester requester) {
        return new ScreenTemplate(context, size, adType, requester);
    }
}
