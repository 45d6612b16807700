/*
 * Shows a native icon ad in a floating window placed at an x and y given by the caller. The window
 * is attached each time the ad is shown and removed each time it is hidden. Init inflates the
 * hidden layout, gets the window manager, sets up the image loader and the ad object and starts a
 * first load. openAd stores the position and starts a new load, which first removes any window
 * still showing. It then shows the ad data kept from an earlier load.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cx.hcrppds.nearme.gamecenter.R;
import com.heytap.msp.mobad.api.ad.NativeAdvanceAd;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.util.DebugUtil;

public class Native512X512Activity extends Activity {

    private static String TAG = "test Native512X512Activity：";

    private static View view;
    private static AQuery mAQuery;
    public static void Init() {
        initView();
        initData();
    }
    private static ViewManager mWindowManager;//窗口管理者
    private static RelativeLayout nativeAdContainer;
    private static void initView(){
        //创建窗口
        view = View.inflate(AppActivity.activity, R.layout.activity_native_advance_text_icon_512_512, null);

        // When touming is true, the layout background gets a low alpha of 50 on the 0 to 255
        // scale.
        if (touming)view.getBackground().setAlpha(50);

        nativeAdContainer = view
                .findViewById(R.id.native_advance_text_img_512_512);

        // Starts hidden, which hideNative reads as not attached, so the first hide does not try to
        // remove a view that was never added.
        nativeAdContainer.setVisibility(View.GONE);
        //创建移动位置的窗口
        mWindowManager = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);

    }
    private static void initData(){

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(AppActivity.activity);
        ImageLoader.getInstance().init(configuration);
        mAQuery = new AQuery(AppActivity.activity);
        mNativeAd = new NativeAdvanceAd(AppActivity.activity, Constants.nativeID_512512,
                nativeListener);
        loadAd();
    }

    private static INativeAdvanceData mINativeAdData;
    private static NativeAdvanceAd mNativeAd;
    private static void loadAd(){

        // Removes the current window before requesting new data, so the addView in the following
        // showNative never adds the container twice.
        hideNative();

        if (null != mNativeAd){

            mNativeAd.loadAd();
        }

    }

    private static INativeAdvanceLoadListener nativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> list) {
            // A null or empty result keeps the earlier ad data, so showAd can still use it.
            if(list != null && list.size() > 0) {
                DebugUtil.d(TAG,"onAdSuccess" + String.valueOf(mINativeAdData));
                mINativeAdData = list.get(0);
            }
        }

        @Override
        public void onAdFailed(int code, String msg) {
            DebugUtil.d(TAG,"onAdFailed:code=" + code + ", msg:" + msg);
        }
    };

    /**
     * Window position passed to openAd and read by showNative.
     */
    private static int nX,nY;
    private static boolean touming;
    /**
     * Runs on the UI thread. loadAd only requests data, so showAd uses the data held from an
     * earlier successful load and shows nothing when that data is missing or no longer valid.
     */
    public static void openAd(int x,int y){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nX = x;
                nY = y;
                loadAd();
                showAd();
            }
        });
    }
    private static void showAd(){
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            DebugUtil.d(TAG,"SHOW" + mINativeAdData.getCreativeType());

            showNative();


            // Only the first icon file is loaded.
            if(mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
                showImage(mINativeAdData.getIconFiles().get(0).getUrl(), view.findViewById(R.id.icon_iv));
            }
            if(mINativeAdData.getLogoFile() != null ) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }

            // Closing the ad and clicking it both detach the window through hideNative.
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    DebugUtil.d(TAG,"onClose");
                    hideNative();
                }
            });

            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {

                @Override
                public void onClick() {
                    DebugUtil.d(TAG,"onClick");
                    hideNative();
                }

                @Override
                public void onShow() {
                    DebugUtil.d(TAG,"onShow");
                }

                @Override
                public void onError(int code, String msg) {
                    DebugUtil.d(TAG,"onError:code=" + code + ", msg:" + msg);
                }
            });
            // The logo, the icon and both ad root views pass clicks to the SDK as ad clicks.
            NativeAdvanceContainer mNativeAdContainer = view.findViewById(R.id.native_ad_container);
            List<View> clickViewList = new ArrayList<>();

            clickViewList.add(view.findViewById(R.id.logo_iv));
            clickViewList.add(view.findViewById(R.id.icon_iv));
            clickViewList.add(view.findViewById(R.id.native_ad));
            clickViewList.add(view.findViewById(R.id.native_ad2));

            mINativeAdData.bindToView(AppActivity.activity, mNativeAdContainer, clickViewList);

        }

    }

    private static void showImage(String url,ImageView imageView){

        ImageLoader.getInstance().displayImage(url,imageView);
    }

    /**
     * Detaches the ad window on the UI thread; the ad object itself is kept.
     */
    public static void destroyAd() {
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNative();
            }
        });
    }
    /**
     * Each show adds the container as a new window of wrap-content size at nX, nY. It is not
     * focusable, so key input keeps going to the game behind it. Visibility is set first so that
     * hideNative will later remove the window.
     */
    private static void showNative(){
        nativeAdContainer.setVisibility(View.VISIBLE);

        WindowManager.LayoutParams pm = new WindowManager.LayoutParams();

        pm.width = WindowManager.LayoutParams.WRAP_CONTENT;
        pm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pm.x = nX;
        pm.y = nY;
        if (touming){
            pm.alpha = 0.2f;
            pm.dimAmount = 0.5f;
        }
        pm.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.addView(nativeAdContainer, pm);
    }
    private static void hideNative(){
        // Visibility doubles as the attached flag: only a visible container is hidden and removed,
        // so repeated hides, or a hide before any show, do nothing.
        if (nativeAdContainer.getVisibility()==View.VISIBLE){
        nativeAdContainer.setVisibility(View.GONE);
            mWindowManager.removeView(nativeAdContainer);
        }
    }

    private static void destroyNativeAd() {

        if (mNativeAd != null){
            mNativeAd.destroyAd();
        }
    }
}
