/*
 * These tests start AppActivity and drive its static ad entry points for the banner, the
 * interstitial and the rewarded video. Ad loads are answered on the main looper after the call
 * returns, so most steps are followed by idling the looper, and going offline makes the next load
 * fail. The banner is found by its text among the content's children, and full-screen ads are read
 * back as the latest AlertDialog.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The game's activity: its banner, the interstitial and the rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Delivers the load answers posted during startup, so the banner already exists when each
        // test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TextView banner() {
        return banner(activity);
    }

    /** The banner's view in the game activity's content, or null while there is none. */
    static TextView banner(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Matches on the prefix because the banner text is "Banner ad " followed by the banner
            // ID.
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith("Banner ad")) {
                return (TextView) child;
            }
        }
        return null;
    }

    private void goOffline() {
        // With no active network, the ad service's next load reports failure instead of success.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void bannerShowsAtTheBottomAndGoes() {
        // The static field holds the running instance that the static entry points act on.
        assertEquals(activity, AppActivity.activity);
        assertEquals("Banner ad " + Constants.bannerID, banner().getText().toString());
        assertEquals(View.VISIBLE, banner().getVisibility());

        // destroyBanner removes the view at once, but openBanner only posts a load, so the looper
        // must idle before the banner is visible.
        AppActivity.destroyBanner();
        assertNull(banner());
        AppActivity.openBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void interstitialShowsInPlaceOfTheBannerUntilClosed() {
        InsertActivity.openAd();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Interstitial ad " + Constants.insertID, shadowOf(ad).getMessage().toString());
        // While the interstitial shows, the banner is removed; pressing the dialog's positive
        // button closes it and restores the banner.
        assertNull(banner());

        ad.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ad.isShowing());
        assertEquals(View.VISIBLE, banner().getVisibility());
    }

    @Test
    public void interstitialThatFailsToLoadReopensTheBanner() {
        // The banner is destroyed first, so a non-null banner afterwards proves that the failed
        // interstitial load reopened it.
        AppActivity.destroyBanner();
        goOffline();
        InsertActivity.openAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNotNull(banner());
    }

    @Test
    public void watchedVideoRewardsTheScript() {
        RewardVideoActivity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rewarded video " + Constants.videoID, shadowOf(video).getMessage().toString());

        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reward reaches the script as a call to window.rewardSuc(), seen as the first log
        // under the bridge's tag, followed by the success toast.
        assertEquals("evalString: window.rewardSuc();",
                ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").get(0).msg);
        assertEquals("成功下发奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoThatFailsToLoadShowsItsToast() {
        goOffline();
        RewardVideoActivity.showAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // On a failed load, no script call is logged and only the failure toast appears.
        assertTrue(ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty());
        assertEquals("广告加载失败,请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
