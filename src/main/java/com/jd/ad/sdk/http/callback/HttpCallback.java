package com.jd.ad.sdk.http.callback;

import com.jd.ad.sdk.http.HttpResponse;

/**
 * The answer to an HTTP request: a failure before any response, or the response.
 */
public interface HttpCallback {
    /**
     * No response exists at this point, so code is not a status taken from a response.
     */
    void onFailure(int code, String msg);

    void onSuccess(HttpResponse response);
}
