/*
 * Stand-in for the ad service's rewarded video (not rebuilt): loads through AdService, and plays
 * as a dialog naming its posId; closing it counts as watched, so the reward follows.
 */
package com.heytap.msp.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.os.SystemClock;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

public class RewardVideoAd {
    /** The only reward scene this stand-in plays: the reward for a video watched to its end. */
    private static final int REWARD_SCENE_PLAY_COMPLETE = 1;

    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private boolean ready;
    private AlertDialog dialog;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        AdService.load(context, () -> {
            ready = true;
            listener.onAdSuccess();
        }, listener::onAdFailed);
    }

    public int getRewardScene() {
        return REWARD_SCENE_PLAY_COMPLETE;
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        long start = SystemClock.elapsedRealtime();
        dialog = AdService.show(context, "Rewarded video " + posId, () -> {
            listener.onVideoPlayComplete();
            listener.onReward();
            listener.onVideoPlayClose((SystemClock.elapsedRealtime() - start) / 1000);
        });
        listener.onVideoPlayStart();
    }

    public void destroyAd() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
