/*
 * Shows a 640x320 native ad in a non-cancelable dialog, using two ad slots where slot 0 is tried
 * first and slot 1 is the fallback. Init builds the dialog and both ads, and preloads slot 0.
 * openAd then reloads slot 0 and renders whatever valid ad data the shared load listener last
 * stored. Rendering fills the image or video, logo, texts and click areas. Missing data or ad
 * errors go through fail(), which retries once on slot 1 and closes after that. Every field is
 * static, so the dialog, the ad data and the current slot number are shared by all calls.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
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

public class Native640X320Activity extends Activity
{
    public static String TAG = "test Native640X320Activity：";


    private static AQuery mAQuery;
    /**
     * Both slots report to one listener, so its callbacks cannot tell which slot answered; the
     * code relies on idNum to know the slot.
     */
    private static NativeAdvanceAd mNativeAd0;
    private static NativeAdvanceAd mNativeAd1;
    /**
     * This holds the latest ad delivered by either slot. showAd reads it as it stands, so a show
     * may use data from an earlier load.
     */
    private static INativeAdvanceData mINativeAdData;
    private static View view;
    private static AlertDialog dialog;
    /**
     * This is the slot of the latest loadAd call. fail() reads it to choose between falling back
     * to slot 1 and closing.
     */
    private static int idNum;

    private static RelativeLayout nativeAdContainer;


    /**
     * Init must run before openAd, because loadAd and showAd use the dialog view and container
     * created here without null checks.
     */
    public static void Init() {
        initView();
        initData();
    }

    private static void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.activity);
        view =
                View.inflate(AppActivity.activity, R.layout.activity_native_advance_text_img_640_320, null);
        dialog = builder.create();
        dialog.setView(view);
        // The dialog is non-cancelable, so the back key does not close it. In this code it is
        // dismissed only by hideNative.
        dialog.setCancelable(false);
        nativeAdContainer = view.findViewById(R.id.native_advance_text_img_640_320);

    }

    private static void initData() {
        // ImageLoader has to be initialized before showImage calls displayImage.
        ImageLoader.getInstance()
                .init(ImageLoaderConfiguration.createDefault(AppActivity.activity));
        mAQuery = new AQuery(AppActivity.activity);
        mNativeAd0 =new NativeAdvanceAd(
                AppActivity.activity,
                Constants.nativeID_1, nativeListener);
        mNativeAd1 =new NativeAdvanceAd(
                AppActivity.activity,
                Constants.nativeID_2, nativeListener);
        // This preloads slot 0 so that data may already be stored when openAd first runs.
        loadAd(0);
    }

    /**
     * With idNum 0 this switches to slot 1 and shows again; otherwise it closes. Trace with no
     * valid data: showAd, then fail (idNum 0), then loadAd(1), then showAd, then fail again (idNum
     * now 1), then hideNative. The recursion therefore stops after one retry.
     */
    public static void fail(){
       if(idNum==0){
           loadAd(1);
           showAd();
       }else {
           hideNative();
       }
       }

      //加载广告
    public static void openAd() {
        // Posted to the UI thread because it changes views and shows the dialog.
        AppActivity.activity.runOnUiThread(
        new Runnable() {
            @Override
            public void run() {
                loadAd(0);
                // showAd reads mINativeAdData as it stands once loadAd returns.
                showAd();
            }
          });
     }

    private static void loadAd(int slot) {
        idNum=slot;
        DebugUtil.e(TAG, "load"+idNum);
       // The ad is hidden before every load, so an old creative does not stay visible.
       nativeAdContainer.setVisibility(View.GONE);
       // A slot other than 0 or 1 only updates idNum and hides the container.
       switch (idNum){
           case 0: if (mNativeAd0 != null) {
               mNativeAd0.loadAd();
           }
           break;
           case 1: if (mNativeAd1 != null) {
                     mNativeAd1.loadAd();
                }
           break;

       }

    }




    private static INativeAdvanceLoadListener nativeListener = new INativeAdvanceLoadListener() {
        @Override
        public void onAdSuccess(List<INativeAdvanceData> list) {
            // A null or empty list keeps the previously stored data.
            if (list != null && list.size() > 0) {
                DebugUtil.d(TAG, "onAdSuccess" + mINativeAdData);
                mINativeAdData = list.get(0);

            }

        }

        @Override
        public void onAdFailed(int code, String msg)
        {
            DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
            // A failed load falls back only when no valid ad is at hand, so one being shown stays.
            if (mINativeAdData == null || !mINativeAdData.isAdValid()) {
          fail();
            }

        }
    };

    private static void showAd()
    {


        // Without valid data the view is not filled, and control goes to the fallback instead.
        if (mINativeAdData == null || !mINativeAdData.isAdValid())
        {
            fail();
        }
        else {

            DebugUtil.d(TAG, "SHOW" + mINativeAdData.getCreativeType());
            // This shows the dialog and removes the banner before the views below are filled.
            showNative();
            // 图片
            if (mINativeAdData.getImgFiles() != null && mINativeAdData.getImgFiles().size() > 0) {
                // An image creative shows the image view and hides the media view; creative type
                // 13 below reverses this.
                view.findViewById(R.id.img_iv).setVisibility(View.VISIBLE);
                view.findViewById(R.id.video_container).setVisibility(View.GONE);
                showImage(mINativeAdData.getImgFiles().get(0).getUrl(),
                        view.findViewById(R.id.img_iv));
            }

            // logo
            if (mINativeAdData.getLogoFile() != null) {
                showImage(mINativeAdData.getLogoFile().getUrl(),
                        view.findViewById(R.id.logo_iv));
            }

            // 标题
            mAQuery.id(view.findViewById(R.id.title_tv))
                    .text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");

            // 描述
            mAQuery.id(view.findViewById(R.id.desc_tv))
                    .text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

            // The close icon only hides the ad; it does not go through fail().
            mAQuery.id(view.findViewById(R.id.close_iv)).clicked(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    DebugUtil.d(TAG, "onClose");

                    hideNative();
                }
            });
            // The close icon is scaled only when nStatus is nonzero. The factor is closeSize/13,
            // rounded to two decimals. For example, closeSize 20 gives 1.538..., which formats to
            // "1.54" and parses to 1.54. Locale.US keeps the dot separator, so parseFloat does not
            // fail where the default locale uses a comma.
            if( Constants.nStatus!=0) {
            //关闭按钮大小
            float x=Constants.closeSize/ (float)13;
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            String p=df.format(x);
            float result = Float.parseFloat(p);
            DebugUtil.e(TAG, "closesize,"+x+","+p+","+result);
                view.findViewById(R.id.close_iv).setScaleX(result);
                view.findViewById(R.id.close_iv).setScaleY(result);
            }


            // 按钮文字-click操作区域
            mAQuery.id(view.findViewById(R.id.click_bn)).text(
                    mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "");

            // Both an ad click and an ad error end the show: a click closes the dialog, and an
            // error goes through fail().
            mINativeAdData.setInteractListener(new INativeAdvanceInteractListener() {
                @Override
                public void onClick() {
                    DebugUtil.d(TAG, "onClick");


                    hideNative();




                }

                /**
                 * 广告展示回调
                 */
                @Override
                public void onShow() {
                    DebugUtil.d(TAG, "onShow");



                }

                /**
                 * 错误回调
                 */
                @Override
                public void onError(int code, String msg) {
                    DebugUtil.d(TAG, "onError" + code + "," + msg);


                    fail();

                }
            });

            /**
             * 给View绑定视图及交互
             */
            NativeAdvanceContainer adContainer =
                    view.findViewById(R.id.native_ad_container);
            // Each view in this list is registered by bindToView as a click area of the ad.
            List<View> clickViews = new ArrayList<>();
            clickViews.add(view.findViewById(R.id.click_bn));
            clickViews.add(view.findViewById(R.id.img_iv));
            clickViews.add(view.findViewById(R.id.logo_iv));
            clickViews.add(view.findViewById(R.id.video_container));
            clickViews.add(view.findViewById(R.id.native_ad));

            // bindToView links the ad data to the NativeAdvanceContainer and the click views
            // listed above.
            mINativeAdData.bindToView(AppActivity.activity, adContainer, clickViews);
            /**
             * 媒体view，用于视频广告重新布局
             */
            MediaView mediaView =
                    view.findViewById(R.id.video_container);

            /**
             * 广告类型判断
             */
            if (mINativeAdData.getCreativeType() == 13) {
            // Creative type 13 swaps the image view for the media view and binds video playback to
            // it. A video play error goes through fail().
            view.findViewById(R.id.img_iv).setVisibility(View.GONE);
            view.findViewById(R.id.video_container).setVisibility(View.VISIBLE);

                mINativeAdData.bindMediaView(AppActivity.activity, mediaView,new INativeAdvanceMediaListener(){
                    /**
                     * 视频开始播放回调
                     */
                    @Override
                    public void onVideoPlayStart() {
                        DebugUtil.d(TAG, "onVideoPlayStartReport");
                    }

                    /**
                     * 视频播放完成回调
                     */
                    @Override
                    public void onVideoPlayComplete() {
                        DebugUtil.d(TAG, "onVideoPlayComplete");
                    }

                    /**
                     * 视频播放失败回调
                     */
                    @Override
                    public void onVideoPlayError(int errorCode, String errorMsg) {
                        DebugUtil.d(TAG, "onVideoPlayError :code = " + errorCode
                                + ",msg = " + errorMsg);

                   fail();

                    }

                });
            }
        }
    }

    /**
     * The image is loaded asynchronously into imageView through the ImageLoader set up in
     * initData.
     */
    private static void showImage(String url, ImageView imageView)
    {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * The banner is removed while the dialog is up, and hideNative reopens it.
     */
    private static void showNative() {
        nativeAdContainer.setVisibility(View.VISIBLE);
            dialog.show();

            AppActivity.destroyBanner();
    }

    /**
     * This is the shared exit for the close icon, an ad click and the last fallback step.
     */
    private static void hideNative() {
        nativeAdContainer.setVisibility(View.GONE);
          dialog.dismiss();
        AppActivity.openBanner();
    }

    /**
     * Releases both slots; the null checks cover a call before Init.
     */
    private static void destroyNativeAd()
    {
        if (mNativeAd0 != null)
        {
            mNativeAd0.destroyAd();
        }
        if (mNativeAd1 != null)
        {
            mNativeAd1.destroyAd();
        }
    }

}
