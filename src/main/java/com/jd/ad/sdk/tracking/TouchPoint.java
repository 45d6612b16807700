package com.jd.ad.sdk.tracking;

/**
 * One point of a gesture: its position in pixels and its time in milliseconds.
 */
public class TouchPoint {
    public final int x;
    public final int y;
    public final long time;

    public TouchPoint(int x, int y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }

    /**
     * Returns a new instance with the same position and time. The fields are final, so the two
     * stay equal.
     */
    public TouchPoint copy() {
        return new TouchPoint(x, y, time);
    }
}
