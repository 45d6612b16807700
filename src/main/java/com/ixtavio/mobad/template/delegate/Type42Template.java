/*
 * Ad template that calls the AdTemplate constructor with a null requester. The caller's
 * TemplateDelegate is kept in a final public field that is set once, at construction.
 */
package com.ixtavio.mobad.template.delegate;

import android.content.Context;

import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.TemplateDelegate;

/**
 * The delegate template: the caller's TemplateDelegate serves it.
 */
public class Type42Template extends AdTemplate {
    /**
     * Stored as given, so a null delegate passed in stays null.
     */
    public final TemplateDelegate delegate;

    public Type42Template(Context context, int adType, TemplateDelegate delegate) {
        super(context, adType, null);
        this.delegate = delegate;
    }
}
