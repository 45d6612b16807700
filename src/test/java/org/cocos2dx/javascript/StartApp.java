package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as its host would: the launcher intent opens LoginActivity, the sign-in answers,
 * and the activity that login starts is run. Run by name: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Prints Robolectric's log to standard output so the run can be followed.
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.cx.hcrppds.nearme.gamecenter", LoginActivity.class.getName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if login started nothing; the next line then throws.
        Intent next = shadowOf(login).getNextStartedActivity();
        System.out.println("LoginActivity started " + next.getComponent().getClassName());
        // Runs the activity with the intent that login built.
        Robolectric.buildActivity(AppActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
