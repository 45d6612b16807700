/*
 * An ad template that also carries an animation style and an optional layout, both fixed at
 * construction.
 */
package com.ixtavio.mobad.template.animated;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

/**
 * An animated template: its animation, and its resolved layout where it has one.
 */
public class AnimatedTemplate extends AdTemplate {
    /**
     * Null for templates built through AnimatedTemplates; readers of this field must allow for
     * that.
     */
    public final ViewGroup.LayoutParams layout;
    public final AnimationType animationType;

    public AnimatedTemplate(Context context, int adType, ViewGroup.LayoutParams layout, AnimationType animationType,
                            AdRequester requester) {
        super(context, adType, requester);
        this.layout = layout;
        this.animationType = animationType;
    }
}
