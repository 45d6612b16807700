package com.ixtavio.mobad.core.factory.custom;

import android.content.Context;

import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.template.AdTemplate;

/**
 * A custom template, given its listener when it is built; types 6 and 214 pull no ad.
 */
public class Type6Template extends AdTemplate {

    public Type6Template(Context context, int adType, AdTemplate.Listener listener) {
        // Passes a null requester, so templates built this way have none.
        this(context, adType, listener, null);
    }

    public Type6Template(Context context, int adType, AdTemplate.Listener listener, AdRequester requester) {
        super(context, adType, requester);
        // Set after super, so the listener is still null while AdTemplate's constructor runs.
        setListener(listener);
    }
}
