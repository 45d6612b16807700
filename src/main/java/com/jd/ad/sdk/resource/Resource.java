package com.jd.ad.sdk.resource;

import androidx.annotation.NonNull;

/**
 * A loaded resource: its value, its size and its release.
 */
public interface Resource<T> {
    /**
     * Lets callers learn the value's type without calling get.
     */
    @NonNull
    Class<T> getResourceClass();

    @NonNull
    T get();

    int getSize();

    void recycle();
}
