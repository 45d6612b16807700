/*
 * Checks how the behaviour tracker records a touch gesture and builds its report. The report joins
 * a short hash of an event name, a summary with the screen size, sampled points, the up point and
 * device JSON with '|', then encodes them as URL-safe Base64. The tests call shortHash and
 * encodeSamples directly, feed MotionEvents through onTouchEvent, and decode the report to compare
 * each part. SdkContext receives the application before each test.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.MotionEvent;

import com.jd.ad.sdk.device.DisplayUtils;
import com.jd.ad.sdk.device.SdkContext;
import com.jd.ad.sdk.tracking.BehaviorTracker;
import com.jd.ad.sdk.tracking.TouchPoint;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The touch report: a gesture's points and the device, encoded. */
@RunWith(RobolectricTestRunner.class)
public class BehaviorTrackerTest {
    private final BehaviorTracker tracker = new BehaviorTracker();

    @Before
    public void giveTheSdkItsApplication() {
        SdkContext.init(RuntimeEnvironment.getApplication());
    }

    private void touch(int action, float x, float y) {
        // Each event is obtained with zero down and event times and meta state 0, then handed
        // straight to the tracker.
        tracker.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static String[] decode(String report, int parts) {
        // The limit keeps the last part whole, so any '|' inside the device JSON does not split
        // it.
        return new String(Base64.decode(report, Base64.URL_SAFE), Charset.defaultCharset()).split("\\|", parts);
    }

    @Test
    public void shortHashAndSamples() {
        // Null gives an empty string, while "a" and a 12-character name each give 12 characters,
        // as the expected values show.
        assertEquals("", tracker.shortHash(null));
        assertEquals("111111111111", tracker.shortHash("a"));
        assertEquals("123456789ab0", tracker.shortHash("abcdefghijkl"));

        List<TouchPoint> points = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            points.add(new TouchPoint(i, i * 2, 100L * i));
        }
        // Asking for more samples (26) than there are points (25) gives an empty string.
        assertEquals("", tracker.encodeSamples(points, 26));
        // Asking for 5 samples from 25 points spaced 100 ms apart takes points 4, 9, 14, 19 and
        // 24, each as "|x,y,delta". The first delta is 0, and each later one is 5 × 100 = 500 ms
        // from the previous sample.
        assertEquals("|4,8,0|9,18,500|14,28,500|19,38,500|24,48,500", tracker.encodeSamples(points, 5));
        // Asking for 2 samples gives 9 entries, counted by their '|' separators.
        assertEquals(9, tracker.encodeSamples(points, 2).split("\\|").length - 1);
    }

    @Test
    public void tapReportsTheDownPointBeforeTheUp() throws Exception {
        touch(MotionEvent.ACTION_DOWN, 10.6f, 20f);
        touch(MotionEvent.ACTION_UP, 12f, 22f);

        // The report has four parts: the hash of the event name, the summary, the up point and the
        // device JSON.
        String[] report = decode(tracker.buildReport("show"), 4);
        int width = DisplayUtils.getScreenWidth(RuntimeEnvironment.getApplication());
        int height = DisplayUtils.getScreenHeight(RuntimeEnvironment.getApplication());
        long downUp = tracker.upPoint.time - tracker.downPoint.time;
        assertEquals(tracker.shortHash("show"), report[0]);
        // The summary is 0, the down-to-up time, 0, then the screen width and height.
        assertEquals("0," + downUp + ",0," + width + "," + height, report[1]);
        // The up point gives its coordinates with the same down-to-up time.
        assertEquals("12,22," + downUp, report[2]);
        JSONObject device = new JSONObject(report[3]);
        assertEquals("android", device.getString("os"));
        assertEquals("12", device.getJSONObject("ppc").getJSONObject("last_position").getString("x"));
        // The down point's 10.6 is stored as 11, so coordinates are rounded to the nearest int.
        assertEquals(11, tracker.touchPoints.get(0).x);
    }

    @Test
    public void longGestureIsTrimmedToFourHundredPoints() {
        // One down at 0, then MAX_TRACK_POINTS + 2 moves at i, then an up at 5.
        touch(MotionEvent.ACTION_DOWN, 0, 0);
        for (int i = 0; i <= BehaviorTracker.MAX_TRACK_POINTS + 1; i++) {
            touch(MotionEvent.ACTION_MOVE, i, i);
        }
        touch(MotionEvent.ACTION_UP, 5, 5);
        // The stored points are cut to MAX_SEND_POINTS + 1, with the down point kept first and x
        // 601 next.
        assertEquals(BehaviorTracker.MAX_SEND_POINTS + 1, tracker.touchPoints.size());
        assertEquals(0, tracker.touchPoints.get(0).x);
        assertEquals(601, tracker.touchPoints.get(1).x);

        // The report has 13 parts: an empty hash for the empty name, the summary, nine samples,
        // the up point and the JSON.
        String[] report = decode(tracker.buildReport(""), 13);
        assertEquals("", report[0]);
        assertTrue(report[1].startsWith("401,"));
        // The nine samples run from x 640 to x 960.
        assertTrue(report[2].startsWith("640,640,") && report[10].startsWith("960,960,"));
        assertTrue(report[11].startsWith("5,5,"));
        assertTrue(report[12].startsWith("{"));
    }
}
