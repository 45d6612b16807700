package com.ixtavio.mobad.template.screen;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.sized.AdSize;

/**
 * A screen template: an ad of a given size in pixels.
 */
public class ScreenTemplate extends AdTemplate {
    public final AdSize size;

    /**
     * The size is stored as given, in pixels. Nothing checks it against the screen or for null.
     */
    public ScreenTemplate(Context context, AdSize size, int adType, AdRequester requester) {
        super(context, adType, requester);
        this.size = size;
    }
}
