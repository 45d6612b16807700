package com.jd.ad.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.ad.sdk.device.SdkContext;

/**
 * The SDK's values kept as text in the SharedPreferences of its Application, so that they outlive
 * the process.
 */
public class KeyValueStore {
    public static final String PREFS_NAME = "jad_sdk_store";

    public final SharedPreferences preferences;

    private KeyValueStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static KeyValueStore getInstance() {
        // Every instance wraps the same named preferences file, so they all see the same data.
        return new KeyValueStore(SdkContext.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public void put(String key, Object value) {
        // Values are stored as text, and a null value removes the key.
        preferences.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }

    public <T> T get(String key, Class<T> type) {
        // Only String.class works as type, because values are stored as text. Any other class
        // throws ClassCastException, unless the key is absent and null is returned.
        return type.cast(preferences.getString(key, null));
    }
}
