/*
 * Stand-in for the ad service's native ad file (not rebuilt): the members the app calls.
 */
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
