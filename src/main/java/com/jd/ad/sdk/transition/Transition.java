package com.jd.ad.sdk.transition;

/**
 * How a loaded resource is brought onto its target; the SDK's loads bring it on at once.
 */
public interface Transition<R> {
}
