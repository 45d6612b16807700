package com.jd.ad.sdk.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.ad.sdk.transition.Transition;

/**
 * Where a loaded image goes, and what hears of a failed or cleared load.
 */
public abstract class ImageTarget<T> {

    public abstract void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition);

    /**
     * Failures are ignored unless a subclass overrides this. Glide passes null here.
     */
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
    }

    public abstract void onLoadCleared(@Nullable Drawable placeholder);
}
