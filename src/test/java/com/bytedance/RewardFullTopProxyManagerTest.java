/*
 * Drives the top-bar proxy of a reward video activity through a real Robolectric activity and
 * records each listener callback by name in events, so the order of clicks can be compared as one
 * string. init takes the tt_top_layout_proxy placeholder out of its parent and puts in a bar that
 * takes over the placeholder's layout params. switchTopLayout replaces that bar again, and because
 * views are looked up by resource name in the activity, each lookup finds whichever bar is
 * attached. The tests cover clicks on real views and forwarded perform calls, skip and close
 * visibility, and a countdown that ticks once per second and stops at zero.
 */
package com.bytedance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.component.utils.ResourceHelper;
import com.bytedance.sdk.openadsdk.component.reward.playable.RewardFullTopProxyManager;
import com.bytedance.sdk.openadsdk.core.activity.base.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.layout.TopLayoutListener;
import com.bytedance.sdk.openadsdk.core.model.AdInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The top bar's proxy as the reward video activity drives it. */
@RunWith(RobolectricTestRunner.class)
public class RewardFullTopProxyManagerTest {
    /**
     * The listener below fills this list, and JUnit's fresh instance for each test method starts
     * it empty.
     */
    private final List<String> events = new ArrayList<>();
    private TTBaseVideoActivity activity;
    private RewardFullTopProxyManager manager;

    private final TopLayoutListener listener = new TopLayoutListener() {
        @Override
        public void onBackClick(View view) {
            events.add("back");
        }

        @Override
        public void onSkipClick(View view) {
            events.add("skip");
        }

        @Override
        public void onCloseClick(View view) {
            events.add("close");
        }

        @Override
        public void onDislikeClick(View view) {
            events.add("dislike");
        }

        @Override
        public void onSoundClick(View view) {
            events.add("sound");
        }

        @Override
        public void onAgainClick(View view) {
            events.add("again");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(TTBaseVideoActivity.class).setup().get();
    }

    /**
     * findViewById searches the hierarchy as it is now, so after a switch the same name resolves
     * to the new bar's view.
     */
    private View view(String name) {
        return activity.findViewById(ResourceHelper.getId(activity, name));
    }

    @Test
    public void theBarOnScreenIsTheDrivenOneAfterInitAndEachSwitch() {
        // The parent is captured before init, because init detaches the placeholder and its parent
        // can no longer be reached from it.
        View placeholder = view("tt_top_layout_proxy");
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        List<TopLayoutListener> handedOn = new ArrayList<>();
        manager = new RewardFullTopProxyManager(activity);
        // handedOn records, in order, every listener that init's callback is given.
        manager.init(new AdInfo(), new RewardTestHost(), handedOn::add, false);
        manager.setListener(listener);
        assertNull(placeholder.getParent());
        assertSame(placeholder.getLayoutParams(), parent.getChildAt(0).getLayoutParams());
        // This click goes through the first bar's close view and produces the first "close" event.
        view("tt_top_close").performClick();

        // After the switch the parent holds two children, and the new bar sits at index 0 with the
        // placeholder's layout params again.
        manager.switchTopLayout(3);
        assertEquals(2, parent.getChildCount());
        assertSame(placeholder.getLayoutParams(), parent.getChildAt(0).getLayoutParams());
        // getCloseButton returns the close view that is attached now, not the first bar's.
        assertSame(manager.getCloseButton(), view("tt_top_close"));
        view("tt_top_skip").performClick();
        // Countdown text set after the switch lands in the new bar's tt_top_countdown view.
        manager.setCountDownText("5s", null, true);
        assertEquals("5s", ((TextView) view("tt_top_countdown")).getText().toString());
        assertEquals("[close, skip]", events.toString());
        // The test's listener is the second entry that the init callback received.
        assertSame(listener, handedOn.get(1));
    }

    @Test
    public void forwardedClicksReachTheListener() {
        manager = new RewardFullTopProxyManager(activity);
        // A close forwarded before init and before any listener is set is dropped without an
        // exception, so events later starts with back.
        manager.performCloseClick();
        manager.init(new AdInfo(), new RewardTestHost(), l -> { }, false);
        manager.setListener(listener);
        manager.performBackClick();
        manager.performSkipClick();
        manager.performCloseClick();
        manager.performDislikeClick();
        manager.performSoundClick();
        manager.performAgainClick();
        assertEquals("[back, skip, close, dislike, sound, again]", events.toString());

        // With both skip and close hidden, isSkipOrCloseVisible reports false.
        manager.setShowSkip(false);
        manager.setShowClose(false);
        assertTrue(!manager.isSkipOrCloseVisible());
    }

    @Test
    public void countdownTicksASecondAtATime() {
        manager = new RewardFullTopProxyManager(activity);
        manager.init(new AdInfo(), new RewardTestHost(), l -> { }, false);
        TextView countdown = (TextView) view("tt_reward_count_down");
        // Starting at 3 makes the view visible and shows "3s" at once.
        manager.startCountDown(3);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        assertEquals("3s", countdown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2s", countdown.getText().toString());
        // Five more seconds would reach −4, but the text stays at "0s", so the count stops at
        // zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("0s", countdown.getText().toString());

        // hideCountDown sets the view to GONE, which takes it out of layout rather than only
        // hiding it.
        manager.hideCountDown();
        assertEquals(View.GONE, countdown.getVisibility());
    }
}
