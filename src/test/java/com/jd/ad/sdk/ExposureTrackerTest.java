/*
 * Tracks whether a 100 by 100 px ad view is exposed, by placing it at a chosen top offset in a
 * frame that fills an activity and then advancing the main looper. Starting the tracker reports an
 * invalid step with the view's visible and total heights, then a valid step, and both are marked
 * on the ExposureChecker. One DELAY_MILLIS later, a second check exposes a fully shown view with
 * the valid reason. forceExpose exposes with the force reason, while a view that is hidden, or
 * shows only 30 of its 100 px, is not exposed by later checks.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.data.ExposureChecker;
import com.jd.ad.sdk.exposure.ExposureTracker;
import com.jd.ad.sdk.model.AdError;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exposure steps of an ad view: invalid, valid, then exposed after a second check, or forced. */
@RunWith(RobolectricTestRunner.class)
public class ExposureTrackerTest {
    /**
     * The listener appends callbacks in order, so the sequence can be compared as one string.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The checker holds the flags for which steps were reported, and the assertions read them.
     */
    private final ExposureChecker checker = new ExposureChecker();

    private final ExposureTracker.ExposureListener listener = new ExposureTracker.ExposureListener() {
        @Override
        public void onExpose(long delayMillis, AdError error, int reason) {
            events.add("expose " + reason);
        }

        @Override
        public void onValid(AdError error) {
            events.add("valid");
        }

        @Override
        public void onInvalid(AdError error) {
            events.add("invalid " + error.visibleHeight + "/" + error.viewHeight);
        }
    };

    /** An ad view of 100x100 px whose top is at y in a screen-high frame. */
    private View adViewAt(int y) {
        // Each view gets a fresh activity, and idling lets the layout pass run so the view has its
        // size and position before tracking starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 100);
        params.topMargin = y;
        frame.addView(view, params);
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void visibleViewIsExposedAfterTheSecondCheck() {
        View view = adViewAt(0);
        // The first idle runs the checks that start posted, giving invalid and then valid even for
        // a fully shown view.
        new ExposureTracker().start(checker, AdTypes.AdType.BANNER.getValue(), view, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[invalid 100/100, valid]", events.toString());
        assertTrue(checker.isInvalidReported() && checker.isValidReported() && !checker.isExposed());

        // One more DELAY_MILLIS triggers the second check, which exposes the view with the valid
        // reason.
        idleFor(ExposureTracker.DELAY_MILLIS);
        assertEquals("[invalid 100/100, valid, expose " + AdTypes.ExposureReason.EXPOSURE_VALID.getCode() + "]", events.toString());
        assertTrue(checker.isExposed());
    }

    @Test
    public void viewLessThanHalfShownIsExposedOnlyWhenForced() {
        // A top at screen height minus 30 leaves 30 of the view's 100 px on screen, reported as
        // 30/100.
        View view = adViewAt(screenHeight() - 30);
        ExposureTracker tracker = new ExposureTracker();
        tracker.start(checker, 0, view, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Five delays pass without an exposure, so the timed checks do not expose this view.
        idleFor(5 * ExposureTracker.DELAY_MILLIS);
        assertEquals("[invalid 30/100, valid]", events.toString());
        // Forcing exposes the view at once with the force reason.
        tracker.forceExpose();
        assertEquals("[invalid 30/100, valid, expose " + AdTypes.ExposureReason.EXPOSURE_FORCE.getCode() + "]", events.toString());
    }

    @Test
    public void clickBeforeTheSecondCheckForcesTheExposureOnce() {
        View view = adViewAt(0);
        ExposureTracker tracker = new ExposureTracker();
        tracker.start(checker, 0, view, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is forced before the second check and then five delays pass, yet only one
        // expose appears, so the timed check adds no second one.
        tracker.forceExpose();
        idleFor(5 * ExposureTracker.DELAY_MILLIS);
        assertEquals("[invalid 100/100, valid, expose " + AdTypes.ExposureReason.EXPOSURE_FORCE.getCode() + "]", events.toString());
    }

    @Test
    public void hiddenViewEndsTracking() {
        View view = adViewAt(0);
        ExposureTracker tracker = new ExposureTracker();
        tracker.start(checker, 0, view, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is hidden before the second check, and five delays then pass with no exposure.
        view.setVisibility(View.INVISIBLE);
        idleFor(5 * ExposureTracker.DELAY_MILLIS);
        assertEquals("[invalid 100/100, valid]", events.toString());
        assertTrue(!checker.isExposed());
    }

    /**
     * Returns the screen height in px from the application's display metrics, the same units as
     * the view's top offset.
     */
    private static int screenHeight() {
        return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
    }
}
