package com.jd.ad.sdk.model;

/**
 * The visible area of an ad view at one check, against the view's own size.
 */
public class AdError {
    public final int position;
    public final int visibleWidth;
    public final int visibleHeight;
    public final int viewWidth;
    public final int viewHeight;

    public AdError(int position, int visibleWidth, int visibleHeight, int viewWidth, int viewHeight) {
        this.position = position;
        this.visibleWidth = visibleWidth;
        this.visibleHeight = visibleHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * An exposure counts once at least half of the view's area is visible.
     */
    public boolean isValid() {
        // The products are taken as long, so a large view such as 50000 x 50000 cannot overflow
        // int.
        long viewArea = (long) viewWidth * viewHeight;
        // Doubling the visible area avoids a fractional half. A 100 x 100 view counts with 100 x
        // 50 visible (2 x 5000 = 10000), but not with 99 x 50 (9900). A view of zero size never
        // counts.
        return viewArea > 0 && 2L * visibleWidth * visibleHeight >= viewArea;
    }
}
