package com.jd.ad.sdk.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.jd.ad.sdk.engine.ImageOptions;
import com.jd.ad.sdk.target.ImageTarget;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * The SDK's image loading: one request, built as with(context).load(url).apply(options), then
 * into(target) or preload(). Universal Image Loader downloads, decodes and caches.
 */
public class Glide {
    public final Context context;
    public String url;
    /**
     * Stays as is unless apply replaces it. into and preload both read options.displayOptions, so
     * the options must not be null.
     */
    public ImageOptions options = ImageOptions.DEFAULT_OPTIONS;

    private Glide(Context context) {
        this.context = context;
    }

    /**
     * Each call starts a new request. load and apply change that instance and return it.
     */
    public static Glide with(Context context) {
        return new Glide(context);
    }

    public Glide load(String url) {
        this.url = url;
        return this;
    }

    public Glide apply(ImageOptions options) {
        this.options = options;
        return this;
    }

    public void into(final ImageTarget<Drawable> target) {
        // The target hears of success with a null transition and of failure with no error
        // drawable.
        loader().displayImage(url, target(), options.displayOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The bitmap is wrapped with the context's resources so that it takes the display
                // density.
                target.onResourceReady(new BitmapDrawable(context.getResources(), loadedImage), null);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                target.onLoadFailed(null);
            }
        });
    }

    public void preload() {
        // With no listener, this only fills the caches the options turn on, which are memory and
        // disk by default.
        loader().displayImage(url, target(), options.displayOptions, null);
    }

    /**
     * Each request gets a target of its own, so two loads of one URL do not cancel each other; the
     * size 0 x 0 stands for the loader's largest, as loadImage takes it.
     */
    private NonViewAware target() {
        return new NonViewAware(new ImageSize(0, 0), ViewScaleType.CROP);
    }

    private ImageLoader loader() {
        ImageLoader loader = ImageLoader.getInstance();
        // The first request sets up the shared loader from its context. Later requests reuse it as
        // it is.
        if (!loader.isInited()) {
            loader.init(ImageLoaderConfiguration.createDefault(context));
        }
        return loader;
    }
}
