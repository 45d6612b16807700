package com.jd.ad.sdk.device;

public class IdentifierInfo {

    /**
     * oid: the OAID, the anonymous advertising id that a phone maker's identifier service gives.
     * Android itself has no such service, so it is empty here.
     */
    public static String getOid() {
        // Callers get an empty string, never null, so a report can hold it as it is.
        return "";
    }
}
