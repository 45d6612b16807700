/*
 * Null checks that throw NullPointerException with a message, and an array copy guarded by them.
 */
package com.jd.ad.sdk.util;

public class ByteUtils {

    public static <T> T checkNotNull(T value) {
        return checkNotNull(value, "Argument must not be null");
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static byte[] copy(byte[] bytes) {
        // clone gives a new array holding the same bytes.
        return checkNotNull(bytes).clone();
    }
}
