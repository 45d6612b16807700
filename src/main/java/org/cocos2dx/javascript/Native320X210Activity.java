/*
 * Shows a native ad with text and an image, or a video for video creatives, in a floating window
 * the caller places vertically, and hides the banner while it is up. Init inflates the layout and
 * adds its container to the window manager once, then sets up the image loader and the ad object
 * and starts a first load. openAd records the y offset, starts another load and shows whatever ad
 * data an earlier load stored. The load listener keeps only the first item of each result. Closing
 * or clicking the ad hides the container and brings the banner back.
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
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.javascript.util.DebugUtil;

public class Native320X210Activity extends Activity {

    private static String TAG = "test Native320X210Activity：";

    /**
     * Root of the inflated layout; showAd looks up every child view through it.
     */
    private static View view;
    private static AQuery mAQuery;
    public static void Init() {
        initView();
        initData();
    }
    private static ViewManager mWindowManager;//窗口管理者
    private static RelativeLayout nativeAdContainer;
    /**
     * The container is added to the window once, with default layout params. showNative later only
     * updates those params, so Init must run before any show or hide.
     */
    private static void initView(){
        //创建窗口
        view = View.inflate(AppActivity.activity, R.layout.activity_native_advance_text_img_320_210, null);

        nativeAdContainer = view
                .findViewById(R.id.native_advance_text_img_320_210);

        //创建移动位置的窗口
        mWindowManager = (WindowManager) AppActivity.activity.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams pm = new WindowManager.LayoutParams();

        mWindowManager.addView(nativeAdContainer, pm);
    }
    private static void initData(){

        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(AppActivity.activity);
        ImageLoader.getInstance().init(configuration);
        mAQuery = new AQuery(AppActivity.activity);
        // The ad object reports loads to nativeListener, a static field that is already set when
        // the class loads and so before this call.
        mNativeAd = new NativeAdvanceAd(AppActivity.activity, Constants.nativeID_320210,
                nativeListener);
        loadAd();
    }

    private static INativeAdvanceData mINativeAdData;
    private static NativeAdvanceAd mNativeAd;
    private static void loadAd(){

        // The container is hidden at each new request until showNative makes it visible again.
        nativeAdContainer.setVisibility(View.GONE);

        if (null != mNativeAd){

            mNativeAd.loadAd();
        }

    }

    private static INativeAdvanceLoadListener nativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> list) {
            // A null or empty result leaves the previous ad data in place, so a later showAd can
            // still show it.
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
     * Vertical window offset passed to openAd and read by showNative.
     */
    private static int nY;
    /**
     * Fields and views are touched only on the UI thread. loadAd only requests new data, so showAd
     * right after it works on the data held from an earlier successful load. It shows nothing if
     * there is none or if that data is no longer valid.
     */
    public static void openAd(int y){
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nY = y;
                loadAd();
                showAd();
            }
        });
    }

    /**
     * Controls whether showNative makes the container visible and whether showing and hiding swap
     * the banner.
     */
    private static boolean bShow = true;
    private static void showAd(){
        if (mINativeAdData != null && mINativeAdData.isAdValid()) {
            DebugUtil.d(TAG,"SHOW" + mINativeAdData.getCreativeType());

            showNative();

            // Only the first image file is used. With no images, the image and video views keep
            // whatever visibility the previous ad left, unless the video branch below changes it.
            if(mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(), view.findViewById(R.id.img_iv));
            }
            if(mINativeAdData.getLogoFile() != null ) {
                showImage(mINativeAdData.getLogoFile().getUrl(), view.findViewById(R.id.logo_iv));
            }

            // A null title, description or button text becomes an empty string, so the text from a
            // previous ad is cleared.
            mAQuery.id(view.findViewById(R.id.title_tv))
                    .text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");

            mAQuery.id(view.findViewById(R.id.desc_tv))
                    .text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

            // The close button and an ad click both hide the container and restore the banner; the
            // window itself stays attached.
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    DebugUtil.d(TAG,"onClose");
                    hideNative();
                }
            });

            // The close button is rescaled only when the status is non-zero; otherwise it keeps
            // its current scale.
            if (Constants.nStatus!=0){
                // Scales the close button against a base of 13, rounded to two decimals; for
                // example closeSize 20 gives 20/13 = 1.538…, shown as "1.54", so the scale is
                // 1.54. Locale.US gives the '.' that Float.parseFloat reads back.
                float size = (float) Constants.closeSize / 13;
                String s = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(size);
                float f = Float.parseFloat(s);
                DebugUtil.e(TAG,"closesize," + size + "," + s + "," + f);
                view.findViewById(R.id.close_iv).setScaleX(f);
                view.findViewById(R.id.close_iv).setScaleY(f);
            }


            mAQuery.id(view.findViewById(R.id.click_bn))
                    .text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");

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
            // The SDK attaches click handling to the listed views inside the ad container. The
            // button, image, logo, video area and ad root all count as ad clicks.
            NativeAdvanceContainer mNativeAdContainer = view.findViewById(R.id.native_ad_container);
            List<View> clickViewList = new ArrayList<>();
            clickViewList.add(view.findViewById(R.id.click_bn));//这里设置的 click_bn 即下载按钮支持点击下载，根据实际情况添加，如果不设置点击下载按钮则点击无效

            clickViewList.add(view.findViewById(R.id.img_iv));
            clickViewList.add(view.findViewById(R.id.logo_iv));

            clickViewList.add(view.findViewById(R.id.video_container));
            clickViewList.add(view.findViewById(R.id.native_ad));

            mINativeAdData.bindToView(AppActivity.activity, mNativeAdContainer, clickViewList);

            //进行数据绑定
            MediaView mMediaView = view.findViewById(R.id.video_container);
            // 13: video creative
            if (mINativeAdData.getCreativeType() == 13) {
                // A video creative swaps the image view for the media view and binds playback; the
                // playback callbacks only log.
                view.findViewById(R.id.img_iv).setVisibility(View.GONE);
                view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);
                mINativeAdData.bindMediaView(AppActivity.activity, mMediaView, new INativeAdvanceMediaListener() {
                    @Override
                    public void onVideoPlayStart() {
                        DebugUtil.d(TAG,"onVideoPlayStartReport");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                        DebugUtil.d(TAG,"onVideoPlayComplete");
                    }

                    @Override
                    public void onVideoPlayError(int code, String msg) {
                        DebugUtil.d(TAG,"onVideoPlayError :code = " + code +",msg = "+msg);
                    }
                });

            }
        }
    }

    /**
     * Loads the URL into the view through the shared image loader set up in initData.
     */
    private static void showImage(String url,ImageView imageView){

        ImageLoader.getInstance().displayImage(url,imageView);
    }

    /**
     * Hides the ad on the UI thread; the ad object itself is not destroyed.
     */
    public static void destroyAd() {
        AppActivity.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideNative();
            }
        });
    }
    private static void showNative(){
        nativeAdContainer.setVisibility(bShow?View.VISIBLE:View.GONE);

        // Fresh params on each show: wrap-content size, the caller's y offset, and not focusable,
        // so key input keeps going to the game behind the ad.
        WindowManager.LayoutParams pm = new WindowManager.LayoutParams();

        pm.width = WindowManager.LayoutParams.WRAP_CONTENT;
        pm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        pm.y = nY;
        pm.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager.updateViewLayout(nativeAdContainer, pm);
        if (bShow) AppActivity.destroyBanner();
    }
    /**
     * Only hides the view; the window stays attached for the next showNative.
     */
    private static void hideNative(){
        nativeAdContainer.setVisibility(View.GONE);
        if (bShow) AppActivity.openBanner();
    }

    private static void destroyNativeAd() {

        if (mNativeAd != null){
            mNativeAd.destroyAd();
        }
    }
}
