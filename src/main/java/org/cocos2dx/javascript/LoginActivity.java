/*
 * Keeps the player out of the game until the account is logged in. On creation it sets a
 * full-screen window that uses the display cutout on Android P and newer, starts the game-center
 * SDK and asks for a login at once. An overlay over the content turns any tap into a dialog that
 * either retries the login or quits the process. Only a successful login starts the main game
 * activity and closes this one.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;

public class LoginActivity extends Activity {
    /**
     * Set in onCreate so the dialog and the SDK callbacks can reach the current instance.
     */
    public static LoginActivity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            // Lay the content out full screen and hide the status bar.
            Window w = getWindow();
            w.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN);
            w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


            // Go edge to edge
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            w.setAttributes(lp);
        }
        // The SDK is started before doLogin, which uses its instance.
        GameCenterSDK.init(Constants.appsecret, this);
        doLogin();

        // The overlay spans the screen width and, through its window params, the full height, so
        // taps land on it while the login is pending.
        ViewGroup.LayoutParams overlayParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout overlay = new RelativeLayout(activity);
        overlay.setLayoutParams(overlayParams);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.gravity = -2;
        activity.addContentView(overlay, windowParams);


        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                showDialog();
            }
        });
    }

    private void showDialog()
    {
        // A dialog the user cannot dismiss asks them to log in before entering the game. The
        // negative button cancels and exits by finishing this activity and ending the process, and
        // the positive button tries the login again.
        new AlertDialog.Builder(activity).setTitle("进入游戏前请先登录账号").setNegativeButton("取消并退出", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
                System.exit(0);
            }
        }).setPositiveButton("确定",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                activity.doLogin();
            }
        }).setCancelable(false).show();
    }

    private void doLogin() {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            public void onSuccess(String resultMsg)
            {
                LoginActivity.this.goMainActivity();
            }

            // A failed login does nothing here; the user retries by tapping the overlay and using
            // the dialog.
            public void onFailure(String resultMsg, int resultCode) {
            }
        });
    }

    public static boolean bFirst = true;
    public void goMainActivity() {
        startActivity(new Intent(this, AppActivity.class));
        finish();
    }
}
