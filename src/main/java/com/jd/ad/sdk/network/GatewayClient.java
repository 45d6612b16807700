package com.jd.ad.sdk.network;

import com.jd.ad.sdk.response.AdData;

public class GatewayClient {

    /**
     * Where the answer to a gateway request goes: an error, or the parsed ad.
     */
    public interface ResponseListener {
        void onError(int code, String message);

        /**
         * The ad arrives already parsed and carries the gateway's own code and message.
         */
        void onResponse(AdData adData);
    }
}
