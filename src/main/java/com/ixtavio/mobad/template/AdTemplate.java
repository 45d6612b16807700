package com.ixtavio.mobad.template;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;

/**
 * An ad template as its factory built it: the context, the ad type, the requester that pulls its
 * ad (none for some), and the listener that the SDK's caller gave.
 */
public abstract class AdTemplate {
    public final Context context;
    public final int adType;
    /**
     * Null for templates built without a requester, such as types 6 and 214.
     */
    public final AdRequester requester;
    /**
     * The only mutable field. setListener can replace it after construction, while the other
     * fields stay fixed.
     */
    public Listener listener;

    protected AdTemplate(Context context, int adType, AdRequester requester) {
        this.context = context;
        this.adType = adType;
        this.requester = requester;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * What the SDK's caller hears of a template.
     */
    public interface Listener {
    }
}
