/*
 * Handles one rewarded video ad. Init creates it with a listener, showAd requests a load on the UI
 * thread, and a successful load plays it at once. When the ad grants the reward, reward() calls
 * the game's JavaScript handler on the GL thread and shows a toast. Load and play failures only
 * show a toast. All state is static, so Init must run before showAd.
 */
package org.cocos2dx.javascript;

import android.widget.Toast;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

import org.cocos2dx.javascript.util.DebugUtil;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoActivity {
    private static RewardVideoAd mRewardVideoAd;
    private static String TAG = "test RewardVideoActivity";
    private static String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以";
    private static String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以";
    private static String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以";
    private static String REWARD_TOAST_TEXT = "完成任务、恭喜成功";
    /**
     * Set from the reward scene when a load succeeds.
     */
    private static String mRewardTips;


        public static void Init() {
            initData();
        }


// 初始化视频广告
    private static void initData() {
        mRewardVideoAd = new RewardVideoAd(AppActivity.activity,
                Constants.videoID, new IRewardVideoAdListener() {
            /**
             * 广告物料加载完成
             */
            @Override
            public void onAdSuccess() {
                DebugUtil.d(TAG, "onAdSuccess");
                // Scene codes 1 to 3 each pick a tip text; any other value leaves mRewardTips
                // unchanged.
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = REWARD_SCENE_PLAY_COMPLETE_TIPS;
                        break;
                    case 2:
                        mRewardTips = REWARD_SCENE_INSTALL_COMPLETE_TIPS;
                        break;
                    case 3:
                        mRewardTips = REWARD_SCENE_LAUNCH_APP_TIPS;
                        break;
                    default:
                        break;
                }
                //加载完成后直接播放
                playVideo();
            }

            @Override
            @Deprecated
            public void onAdFailed(String msg) {
                DebugUtil.d(TAG, "onAdFailed:" + msg);
                // A failed load only informs the user; no retry is made and no reward is given.
                Toast.makeText(AppActivity.activity,"广告加载失败,请稍后重试",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdFailed(int code, String msg) {
                DebugUtil.d(TAG, "onAdFailed:code=" + code + ", msg:" + msg);
                Toast.makeText(AppActivity.activity,"广告加载失败,请稍后重试",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdClick(long currentPosition) {
                DebugUtil.d(TAG, "onAdClick 当前播放进度 = " + currentPosition + " 秒");
            }

            @Override
            public void onVideoPlayStart() {
                DebugUtil.d(TAG, "onVideoPlayStart");
            }

            @Override
            public void onVideoPlayComplete() {
                DebugUtil.d(TAG, "onVideoPlayComplete");
            }

            @Override
            public void onVideoPlayError(String msg) {
                DebugUtil.d(TAG, "onVideoPlayError"+msg);
                Toast.makeText(AppActivity.activity,"广告加载失败,请稍后重试",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onVideoPlayClose(long currentPosition) {
                DebugUtil.d(TAG, "onVideoPlayClose，当前播放进度 = " + currentPosition + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                DebugUtil.d(TAG, "onLandingPageOpen");
            }

            @Override
            public void onLandingPageClose() {
                DebugUtil.d(TAG, "onLandingPageClose");
            }

            @Override
            public void onReward(Object... objects) {
                DebugUtil.d(TAG, "onReward");
                // The reward is granted only from this callback, not when playback completes or
                // closes.
                reward();

            }
        });
    }

    /**
     * 发放奖励
     */
    public static void reward() {
            // Cocos JavaScript has to run on the GL thread, so the call is posted there. The game
            // script is expected to define window.rewardSuc.
            AppActivity.activity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.rewardSuc();");
                }
            });
        // The toast is shown without waiting for the posted script to run.
        Toast.makeText(AppActivity.activity,"成功下发奖励",Toast.LENGTH_LONG).show();

    }

    public static void showAd(){
        // Only the load is started here; playback follows from onAdSuccess.
        AppActivity.activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        loadVideo();
                    }
                }
        );
    }
    /**
     * 拉取激励视频广告
     */
    private static void loadVideo() {
        // A 3000 ms fetch timeout limits how long the load waits for an ad.
        RewardVideoAdParams mRewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(3000L).build();
        mRewardVideoAd.loadAd(mRewardVideoAdParams);
    }

    /**
     * 播放激励视频
     */
    private static void playVideo() {
        // The ad is shown only if it reports ready; otherwise nothing plays and no message
        // appears.
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
        }
    }

    /**
     * 摧毁激励视频
     */
    private static void destroyVideo() {
        // The null check allows a call before Init.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
    }
}
