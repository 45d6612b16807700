package com.jd.ad.sdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The gateway payload's encoding: Base64 over UTF-8 text.
 */
public class ANE {

    /**
     * Returns the decoded text, or "" when the input is not Base64.
     */
    public static String decrypt(String data) {
        try {
            // Only malformed Base64 is caught. Decoded bytes that are not valid UTF-8 become
            // replacement characters rather than an error.
            return new String(Base64.decode(data, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
