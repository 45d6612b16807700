/*
 * Reads one creative from its JSON object, copying the click fields as text and the two URL arrays
 * into string lists, then exposes them through getters.
 */
package com.jd.ad.sdk.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One creative of an ad: what a click does ("1" acts on clickUrl and deepLink) and its image and
 * extra URLs.
 */
public class AdCreative {
    public String clickFlag;
    public String clickUrl;
    public String deepLink;
    public List<String> imageUrlList;
    public List<String> extraUrlList;

    static AdCreative parse(JSONObject json) {
        AdCreative creative = new AdCreative();
        // optString gives "" for a missing key, so the three text fields are never null after
        // parse.
        creative.clickFlag = json.optString("clickFlag");
        creative.clickUrl = json.optString("clickUrl");
        creative.deepLink = json.optString("deepLink");
        // A missing or non-array key leaves the list null rather than empty.
        creative.imageUrlList = strings(json.optJSONArray("imageUrls"));
        creative.extraUrlList = strings(json.optJSONArray("extraUrls"));
        return creative;
    }

    private static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Entries are read as text, so a number becomes its digits; the list keeps the array's
            // order and length.
            list.add(array.optString(i));
        }
        return list;
    }

    public String getClickFlag() {
        return clickFlag;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public List<String> getExtraUrlList() {
        return extraUrlList;
    }
}
