/*
 * A type 215 template adding nothing to Type6Template: it stores the given requester and sets the
 * listener when built.
 */
package com.ixtavio.mobad.core.factory.custom;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

public class Type215Template extends Type6Template {

    public Type215Template(Context context, int adType, AdTemplate.Listener listener, AdRequester requester) {
        super(context, adType, listener, requester);
    }
}
