/*
 * Declares the listener through which an ad reports errors, clicks and their results, closing and
 * impressions to the SDK's caller.
 */
package com.jd.ad.sdk.network;

import android.view.View;

import com.jd.ad.sdk.model.AdError;
import com.jd.ad.sdk.response.AdData;

public class AdEvents {

    /**
     * What an ad tells the SDK's caller.
     */
    public interface Listener {
        void onError(int code, String message);

        void onClick(View view, AdData data);

        void onClickResult(View view, AdData data, int result);

        void onClose(View view, AdData data);

        /**
         * adError carries the visible area measured for the impression.
         */
        void onImpression(View view, AdData data, boolean isViewable, AdError adError, int status);
    }
}
