/*
 * Wraps one value, checked by ByteUtils.checkNotNull, as a Resource that reports size 1, releases
 * nothing on recycle and takes its class from the value's runtime class.
 */
package com.jd.ad.sdk.holder;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.resource.Resource;
import com.jd.ad.sdk.util.ByteUtils;

public class SimpleResource<T> implements Resource<T> {
    public final T value;

    public SimpleResource(@NonNull T value) {
        this.value = ByteUtils.checkNotNull(value);
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
        // Do nothing.
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }
}
