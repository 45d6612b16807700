package com.jd.ad.sdk.engine;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * How an image is loaded and kept; DEFAULT_OPTIONS keeps it in memory and on disk.
 */
public class ImageOptions {
    /**
     * Shared by every request that does not call apply with options of its own.
     */
    public static final ImageOptions DEFAULT_OPTIONS = new ImageOptions(
            new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build());

    public final DisplayImageOptions displayOptions;

    public ImageOptions(DisplayImageOptions displayOptions) {
        this.displayOptions = displayOptions;
    }
}
