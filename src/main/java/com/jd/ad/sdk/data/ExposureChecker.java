/*
 * Mutable record of three boolean flags for one ad, each read and written through a plain getter
 * and setter. Nothing here ties the flags together or locks them, so callers sharing an instance
 * across threads must coordinate.
 */
package com.jd.ad.sdk.data;

/**
 * What the exposure tracker has already reported for one ad.
 */
public class ExposureChecker {
    /**
     * All three flags start false on a new instance. The class enforces no order among them, and
     * because the fields are public they can also be changed without the setters.
     */
    public boolean invalidReported;
    public boolean validReported;
    public boolean exposed;

    public boolean isInvalidReported() {
        return invalidReported;
    }

    public void setInvalidReported(boolean invalidReported) {
        this.invalidReported = invalidReported;
    }

    public boolean isValidReported() {
        return validReported;
    }

    public void setValidReported(boolean validReported) {
        this.validReported = validReported;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        this.exposed = exposed;
    }
}
