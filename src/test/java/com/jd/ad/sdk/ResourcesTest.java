/*
 * These tests check the value holders used for image resources and the PreFillSize keys: what each
 * holds, how equality is decided, and which inputs are rejected.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.jd.ad.sdk.holder.SimpleResource;
import com.jd.ad.sdk.prefill.PreFillSize;
import com.jd.ad.sdk.resource.BytesResource;
import com.jd.ad.sdk.resource.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Image resources and the pre-fill sizes that key them. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void resourcesHoldTheirValues() {
        byte[] bytes = {1, 2, 3};
        Resource<byte[]> image = new BytesResource(bytes);
        // Changing the source array after construction must not change what the resource returns.
        bytes[0] = 9;
        assertArrayEquals(new byte[] {1, 2, 3}, image.get());
        assertEquals(3, image.getSize());
        assertEquals(byte[].class, image.getResourceClass());

        // getResourceClass reports the runtime class StringBuilder, not the declared CharSequence,
        // and the size of "x" is 1.
        Resource<CharSequence> text = new SimpleResource<>(new StringBuilder("x"));
        assertEquals(StringBuilder.class, text.getResourceClass());
        assertEquals(1, text.getSize());
        assertThrows(NullPointerException.class, () -> new SimpleResource<>(null));
        assertThrows(NullPointerException.class, () -> new BytesResource(null));
    }

    @Test
    public void preFillSizesAreEqualOnlyWithTheSameWeight() {
        // Builder(100) makes a 100 by 100 square with weight 1; it equals `same` only while
        // DEFAULT_CONFIG is RGB_565.
        PreFillSize one = new PreFillSize.Builder(100).setConfig(Bitmap.Config.RGB_565).build();
        PreFillSize same = new PreFillSize(100, 100, PreFillSize.DEFAULT_CONFIG, 1);
        PreFillSize heavier = new PreFillSize.Builder(100, 100).setConfig(Bitmap.Config.RGB_565).setWeight(2).build();
        assertEquals(one, same);
        assertEquals(one.hashCode(), same.hashCode());
        // Weight takes part in equality, and so does config, as the ARGB_8888 case shows.
        assertNotEquals(one, heavier);
        assertNotEquals(one, new PreFillSize(100, 100, Bitmap.Config.ARGB_8888, 1));

        // A zero dimension and a zero weight are both rejected, and build without setConfig throws
        // NullPointerException, so the builder has no default config.
        assertThrows(IllegalArgumentException.class, () -> new PreFillSize.Builder(0, 1));
        assertThrows(IllegalArgumentException.class, () -> new PreFillSize.Builder(1).setWeight(0));
        assertThrows(NullPointerException.class, () -> new PreFillSize.Builder(1).build());
    }
}
