/*
 * These tests start AppActivity and open each native ad through its static openAd and destroyAd,
 * idling the main looper after most calls because load answers are posted. The 320x210 and 512x512
 * ads are windows added through the window manager and are found by their root view id; the
 * 640x320 ad is a Dialog. The tests check position, title, and that showing a native ad removes
 * the banner while closing it restores the banner.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.cx.hcrppds.nearme.gamecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/** The three native ads as the game's activity starts them. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {
    private AppActivity activity;

    private void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void goOffline() {
        // Uses the application's connectivity service, so it can run before any activity exists.
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private boolean bannerShown() {
        return AppActivityTest.banner(activity) != null;
    }

    /** The ad's root view among the windows that the window manager holds. */
    private View window(int id) {
        // Lists the root views added through the window manager; the lookup returns null once the
        // ad's window has been removed.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            if (root.getId() == id) {
                return root;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void native320x210ShowsAtItsOffsetInPlaceOfTheBanner() {
        startGame();
        Native320X210Activity.openAd(100);
        idle();
        View ad = window(R.id.native_advance_text_img_320_210);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The offset passed to openAd, 100, becomes the window's y position.
        assertEquals(100, ((WindowManager.LayoutParams) ad.getLayoutParams()).y);
        assertEquals("Ad " + Constants.nativeID_320210, ((TextView) ad.findViewById(R.id.title_tv)).getText().toString());
        // The close icon is scaled to 20/13, about 1.538, checked to within 0.005.
        assertEquals(20 / 13f, ad.findViewById(R.id.close_iv).getScaleX(), 0.005f);
        assertFalse(bannerShown());

        Native320X210Activity.destroyAd();
        idle();
        // destroyAd only hides this window (GONE), unlike the 512x512 ad, whose window is removed.
        assertEquals(View.GONE, ad.getVisibility());
        assertTrue(bannerShown());
    }

    @Test
    public void native512x512WindowIsAddedOnShowAndRemovedOnClick() {
        startGame();
        Native512X512Activity.openAd(10, 20);
        idle();
        View ad = window(R.id.native_advance_text_img_512_512);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ad.getLayoutParams();
        assertEquals(10, params.x);
        assertEquals(20, params.y);

        Native512X512Activity.destroyAd();
        idle();
        assertNull(window(R.id.native_advance_text_img_512_512));
        Native512X512Activity.openAd(10, 20);
        idle();
        // Clicking native_ad2 removes the window at once, with no idle needed.
        window(R.id.native_advance_text_img_512_512).findViewById(R.id.native_ad2).performClick();
        assertNull(window(R.id.native_advance_text_img_512_512));
    }

    @Test
    public void native640x320DialogClosesBackToTheBanner() {
        startGame();
        // The network goes offline only after startGame, yet the dialog must still show, so it
        // uses ad data already held rather than a new load.
        goOffline();
        Native640X320Activity.openAd();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Ad " + Constants.nativeID_1, ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
        assertFalse(bannerShown());

        dialog.findViewById(R.id.close_iv).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(bannerShown());
    }

    @Test
    public void native640x320WithoutDataFallsBackToTheSecondSlotThenHides() throws Exception {
        // A fresh start holds no ad; the static one that an earlier test left is dropped.
        Field data = Native640X320Activity.class.getDeclaredField("mINativeAdData");
        // Clears the static ad data so the startup path runs as if no ad had been loaded.
        data.setAccessible(true);
        data.set(null, null);
        goOffline();
        startGame();
        List<String> log = new ArrayList<>();
        ShadowLog.getLogsForTag(Native640X320Activity.TAG).forEach(item -> log.add(item.msg));
        // Requires "load1" to be logged after "load0", meaning the second slot is tried after the
        // first; it also passes if "load0" is missing, since indexOf then returns -1.
        assertTrue(log.toString(), log.indexOf("load1") > log.indexOf("load0"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was never created and one that is hidden both count as not shown.
        assertTrue(dialog == null || !dialog.isShowing());
        assertTrue(bannerShown());
    }
}
