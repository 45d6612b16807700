package com.jd.ad.sdk.response;

/**
 * One image of a creative.
 */
public class AdImageInfo {
    /**
     * URLs coming from AdBase.extractImages are already resolved to https where they were
     * protocol-relative.
     */
    public final String url;

    public AdImageInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
