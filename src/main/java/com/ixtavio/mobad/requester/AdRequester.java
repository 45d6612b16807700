package com.ixtavio.mobad.requester;

/**
 * How a template asks for its ad: a pull for a slot, with or without two extra values.
 */
public interface AdRequester {
    /**
     * The only answer to the pull comes through cb, not through a return value.
     */
    void request(String posId, String traceId, IPullCallback cb);

    void request(String posId, String traceId, int firstValue, int secondValue, IPullCallback cb);

    /**
     * The answer to one pull: the ad's material, or why there is none.
     */
    interface IPullCallback {
        void onSuccess(String material);

        void onFailure(int code, String message);
    }
}
