package com.ixtavio.mobad.template.basic;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

/**
 * A basic template, laid out by its resolved layout where it has one.
 */
public class BasicTemplate extends AdTemplate {
    /**
     * Null where the template has no resolved layout. It is set once in the constructor.
     */
    public final ViewGroup.LayoutParams layout;

    public BasicTemplate(Context context, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        super(context, adType, requester);
        this.layout = layout;
    }
}
