/*
 * Parses the gateway's JSON text into nested plain objects: code and message, then content, its
 * items, each item's creativeInfo and that block's creatives, which AdCreative reads. Each AdData
 * also owns a fresh ExposureChecker that parse leaves untouched.
 */
package com.jd.ad.sdk.response;

import com.jd.ad.sdk.data.ExposureChecker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The gateway's answer to one ad request, parsed from its JSON:
 * {"code": 0, "message": "", "content": {"items": [{"creativeInfo": {"creatives": [...]}}]}}.
 */
public class AdData {
    public int code;
    public String message;
    public Content content;
    public final ExposureChecker exposureInfo = new ExposureChecker();

    public static AdData parse(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        AdData data = new AdData();
        // code is required: a missing or non-numeric code makes getInt throw, as does text that is
        // not a JSON object.
        data.code = root.getInt("code");
        data.message = root.optString("message");
        JSONObject content = root.optJSONObject("content");
        // Without a content object, content stays null; with one, items is at least an empty list.
        if (content != null) {
            data.content = new Content();
            JSONArray items = content.optJSONArray("items");
            // A missing items array is treated as empty; each entry must be an object, or
            // getJSONObject throws and the whole parse fails.
            for (int i = 0; items != null && i < items.length(); i++) {
                Item item = new Item();
                JSONObject creativeInfo = items.getJSONObject(i).optJSONObject("creativeInfo");
                // An item without creativeInfo is still added, with a null creativeInfo, so item
                // positions match the JSON.
                if (creativeInfo != null) {
                    item.creativeInfo = new CreativeInfo();
                    JSONArray creatives = creativeInfo.optJSONArray("creatives");
                    for (int j = 0; creatives != null && j < creatives.length(); j++) {
                        item.creativeInfo.creatives.add(AdCreative.parse(creatives.getJSONObject(j)));
                    }
                }
                data.content.items.add(item);
            }
        }
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Content getContent() {
        return content;
    }

    public ExposureChecker getExposureInfo() {
        return exposureInfo;
    }

    public static class Content {
        /**
         * Created empty so parse can add to it directly.
         */
        public final List<Item> items = new ArrayList<>();

        public List<Item> getItems() {
            return items;
        }
    }

    public static class Item {
        public CreativeInfo creativeInfo;

        public CreativeInfo getCreativeInfo() {
            return creativeInfo;
        }
    }

    public static class CreativeInfo {
        public final List<AdCreative> creatives = new ArrayList<>();

        public List<AdCreative> getCreatives() {
            return creatives;
        }
    }
}
