/*
 * Factories for animated types 21, 22, 23, 36 and 24. Each builds an AnimatedTemplate with a null
 * layout and the given animation and requester. The bodies are identical, so only the adType the
 * caller passes tells the results apart.
 */
package com.ixtavio.mobad.template.animated;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * Animated templates without a layout.
 */
public class AnimatedTemplates {

    /**
     * adType is stored exactly as given; the method name does not fix it to 21.
     */
    public static AnimatedTemplate createType21(Context context, int adType, AnimationType animationType, AdRequester requester) {
        // Passing null leaves the template's layout field null, unlike the factories in
        // AnimatedSizedTemplates.
        return new AnimatedTemplate(context, adType, null, animationType, requester);
    }

    public static AnimatedTemplate createType22(Context context, int adType, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, null, animationType, requester);
    }

    public static AnimatedTemplate createType23(Context context, int adType, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, null, animationType, requester);
    }

    public static AnimatedTemplate createType36(Context context, int adType, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, null, animationType, requester);
    }

    public static AnimatedTemplate createType24(Context context, int adType, AnimationType animationType, AdRequester requester) {
        return new AnimatedTemplate(context, adType, null, animationType, requester);
    }
}
