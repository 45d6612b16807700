/*
 * Describes one pre-fill target as an immutable value of width, height, bitmap config and weight,
 * with a Builder that validates sizes and weight before building it. Instances compare and hash by
 * all four fields, so equal targets collapse to one entry when used as map keys or set members.
 */
package com.jd.ad.sdk.prefill;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.jd.ad.sdk.util.ByteUtils;

/**
 * 预加载键值size实体类
 */
public final class PreFillSize {
    public final int width;
    public final int height;
    public final Bitmap.Config config;
    public final int weight;

    @VisibleForTesting
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.RGB_565;

    /**
     * Collects values before construction: width and height are fixed when the Builder is created,
     * while weight and config are set through chained calls that return the same Builder.
     */
    public static class Builder {
        public final int width;
        public final int height;
        /**
         * Defaults to 1, so a size built without setWeight counts once.
         */
        public int weight = 1;
        /**
         * Starts null and build passes it on unchanged, so setConfig should be called before
         * build, because the constructor runs config through ByteUtils.checkNotNull.
         */
        public Bitmap.Config config;

        /**
         * Square shortcut: Builder(64) gives a 64 by 64 size and goes through the same positive
         * checks.
         */
        public Builder(int size) {
            this(size, size);
        }

        public Builder(int width, int height) {
            if (width <= 0) {
                throw new IllegalArgumentException("Width must be > 0");
            }
            if (height <= 0) {
                throw new IllegalArgumentException("Height must be > 0");
            }
            this.width = width;
            this.height = height;
        }

        public PreFillSize.Builder setWeight(int weight) {
            // Zero and negative weights are rejected; a valid call replaces the default of 1.
            if (weight <= 0) {
                throw new IllegalArgumentException("Weight must be > 0");
            }
            this.weight = weight;
            return this;
        }

        public PreFillSize.Builder setConfig(@Nullable Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Bitmap.Config getConfig() {

            return config;
        }

        public PreFillSize build() {
            return new PreFillSize(width, height, config, weight);
        }
    }

    /**
     * Width, height and weight are not checked here, so positive values are enforced only when
     * building through the Builder.
     */
    public PreFillSize(int width, int height, Bitmap.Config config, int weight) {
        this.config = ByteUtils.checkNotNull(config, "Config must not be null");
        this.width = width;
        this.height = height;
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PreFillSize) {
            PreFillSize other = (PreFillSize) o;
            // All four fields must match; config holds enum constants, so identity comparison
            // matches equal configs.
            return height == other.height
                    && width == other.width
                    && weight == other.weight
                    && config == other.config;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields equals compares, each step multiplying by 31, so equal sizes
        // always give equal hashes.
        int result = width;
        result = 31 * result + height;
        result = 31 * result + config.hashCode();
        result = 31 * result + weight;
        return result;
    }

    public Bitmap.Config getConfig() {
        return config;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        return "PreFillSize{"
                + "width="
                + width
                + ", height="
                + height
                + ", config="
                + config
                + ", weight="
                + weight
                + '}';
    }
}
