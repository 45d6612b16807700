/*
 * A type 214 template built through the three-argument base constructor, so its requester is null.
 */
package com.ixtavio.mobad.core.factory.custom;

import android.content.Context;

import com.ixtavio.mobad.template.AdTemplate;

public class Type214Template extends Type6Template {

    public Type214Template(Context context, int adType, AdTemplate.Listener listener) {
        super(context, adType, listener);
    }
}
