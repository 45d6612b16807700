package com.ixtavio.mobad.template.extra;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

/**
 * The extra templates (types 27, 28 and 213), laid out by their resolved layout.
 */
public class Type213Template extends AdTemplate {
    public final ViewGroup.LayoutParams layout;

    /**
     * Unlike the delegate templates, this one keeps the requester and adds layout params, which
     * may be null.
     */
    public Type213Template(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        super(context, adType, requester);
        this.layout = layout;
    }
}
