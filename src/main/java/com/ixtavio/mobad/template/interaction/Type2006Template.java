/*
 * Ad template that hands a null requester to AdTemplate. The caller's TemplateDelegate is stored
 * once, at construction, in a final public field.
 */
package com.ixtavio.mobad.template.interaction;

import android.content.Context;

import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.TemplateDelegate;

/**
 * The interaction template: the caller's TemplateDelegate serves it.
 */
public class Type2006Template extends AdTemplate {
    /**
     * Stored as given; nothing here rejects a null delegate.
     */
    public final TemplateDelegate delegate;

    public Type2006Template(Context context, int adType, TemplateDelegate delegate) {
        super(context, adType, null);
        this.delegate = delegate;
    }
}
