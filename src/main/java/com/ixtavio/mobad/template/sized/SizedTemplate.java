package com.ixtavio.mobad.template.sized;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

/**
 * A sized template: the screen's size, and its resolved layout where it has one.
 */
public class SizedTemplate extends AdTemplate {
    public final AdSize size;
    public final ViewGroup.LayoutParams layout;

    /**
     * The factories for types 85, 89, 93, 97, 101, 105, 115, 119 and 123 pass layout params. Every
     * other sized type passes null.
     */
    public SizedTemplate(Context context, AdSize size, int adType, ViewGroup.LayoutParams layout, AdRequester requester) {
        super(context, adType, requester);
        this.size = size;
        this.layout = layout;
    }
}
