/*
 * Base for ad types: it holds the parsed gateway answer and turns protocol-relative URLs from it
 * into https ones, singly, as arrays, or as a creative's image list.
 */
package com.jd.ad.sdk.network;

import android.text.TextUtils;

import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.response.AdCreative;
import com.jd.ad.sdk.response.AdData;
import com.jd.ad.sdk.response.AdImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What every ad shares: the gateway's data and the reading of its URLs.
 */
public abstract class AdBase {
    public AdData adData;

    public AdBase(AdData adData) {
        this.adData = adData;
    }

    public AdData getData() {
        return adData;
    }

    /**
     * A protocol-relative URL ("//host/path") is given the https scheme; any other is kept.
     */
    public String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }

    public String[] resolveUrls(String[] urls) {
        // The result keeps the input's length and order; a null array throws.
        String[] resolved = new String[urls.length];
        for (int i = 0; i < urls.length; i++) {
            resolved[i] = resolveUrl(urls[i]);
        }
        return resolved;
    }

    public List<AdImageInfo> extractImages(AdCreative creative) {
        // A creative without an image list gives null, not an empty list, so callers must tell the
        // two apart.
        if (creative.getImageUrlList() == null) {
            return null;
        }
        List<AdImageInfo> images = new ArrayList<>();
        for (String url : creative.getImageUrlList()) {
            images.add(new AdImageInfo(resolveUrl(url)));
        }
        return images;
    }

    public String getErrorMessage(AdSession session) {
        // Width and height are floats, so a 320 by 50 slot reads "320.0x50.0 dp".
        return "request " + session.getRequestId() + ", slot " + session.getWidth() + "x" + session.getHeight() + " dp";
    }
}
