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
    public static LoginActivity activity;

    /**
     * Login gate: the game activity starts only after a successful GameCenterSDK login.
     */
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        activity = this;
        if (Build.VERSION.SDK_INT >= 28)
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
        // The SDK must be initialised before doLogin, which calls getInstance().
        GameCenterSDK.init(Constants.appsecret, this);
        doLogin();

        // An invisible, full-width overlay catches any tap while login is pending and turns it
        // into the login prompt.
        ViewGroup.LayoutParams local = new ViewGroup.LayoutParams(-1, -2);
        RelativeLayout localRelativeLayout = new RelativeLayout(activity);
        localRelativeLayout.setLayoutParams(local);
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        localLayoutParams.height = -1;
        localLayoutParams.gravity = -2;
        activity.addContentView(localRelativeLayout, localLayoutParams);


        localRelativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView)
            {
                showDialog();
            }
        });
    }

    private void showDialog()
    {
        // Not cancelable, so the user must either retry login or quit the process.
        new AlertDialog.Builder(activity).setTitle("进入游戏前请先登录账号").setNegativeButton("取消并退出", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                activity.finish();
                System.exit(0);
            }
        }).setPositiveButton("确定",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface param1DialogInterface, int param1Int) {
                activity.doLogin();
            }
        }).setCancelable(false).show();
    }

    private void doLogin() {
        GameCenterSDK.getInstance().doLogin(activity, new ApiCallback() {
            public void onSuccess(String param1String)
            {
                LoginActivity.this.goMainActivity();
            }

            // A failed login does nothing here; the user retries through the overlay's dialog.
            public void onFailure(String paramString, int paramInt) {
            }
        });
    }

    public static boolean bFirst = true;
    public void goMainActivity() {
        startActivity(new Intent(this, AppActivity.class));
        // Finish so that Back from the game does not return to the login screen.
        finish();
    }
}
