package com.jd.ad.sdk.device;

public class JsonValues {

    /**
     * A value as report text; a missing value is empty.
     */
    public static String toText(Object value) {
        // String.valueOf keeps numbers and booleans as plain text, e.g. 3 becomes "3".
        return value == null ? "" : String.valueOf(value);
    }
}
