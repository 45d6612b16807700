/*
 * Wraps a byte array as a Resource of byte[]: the constructor stores what ByteUtils.copy returns,
 * get hands back that stored array itself, size is its length, and recycle does nothing.
 */
package com.jd.ad.sdk.resource;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.util.ByteUtils;

public class BytesResource implements Resource<byte[]> {
    public final byte[] bytes;

    public BytesResource(byte[] bytes) {
        this.bytes = ByteUtils.copy(bytes);
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public int getSize() {
        return this.bytes.length;
    }

    @Override
    public void recycle() {
    }
}
