/*
 * These tests check that LoginActivity signs in on creation, starts AppActivity and finishes on
 * success. Without a network the sign-in fails and leaves an overlay in the content; clicking the
 * overlay opens a prompt whose positive button retries the sign-in.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Test
    public void loginStartsTheGameAndFinishes() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sign-in answer is posted to the main looper, so the started activity appears only
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void failedLoginIsRetriedFromTheOverlayDialog() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the network can be restored before the retry.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        ViewGroup content = login.findViewById(android.R.id.content);
        // The overlay is taken as the last child of the content frame; clicking it opens the retry
        // prompt.
        content.getChildAt(content.getChildCount() - 1).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        // The network is restored before pressing retry, so the second sign-in succeeds and starts
        // the game.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(AppActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
