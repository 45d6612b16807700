/*
 * Factories for animated types 25, 37 and 26 that wrap their arguments unchanged in an
 * AnimatedTemplate that keeps the layout. The three bodies are identical, so the stored type comes
 * only from the adType the caller passes.
 */
package com.ixtavio.mobad.template.animated;

import android.content.Context;
import android.view.ViewGroup;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Animated templates with a layout.
 */
public class AnimatedSizedTemplates {

    /**
     * Nothing ties adType to 25; any type passed in is stored as given.
     */
    public static AnimatedTemplate createType25(Context context, int adType, ViewGroup.LayoutParams layout, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, layout, animationType, requester);
    }

    public static AnimatedTemplate createType37(Context context, int adType, ViewGroup.LayoutParams layout, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, layout, animationType, requester);
    }

    public static AnimatedTemplate createType26(Context context, int adType, ViewGroup.LayoutParams layout, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, layout, animationType, requester);
    }
}
