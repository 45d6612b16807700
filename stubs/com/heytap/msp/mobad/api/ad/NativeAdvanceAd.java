/*
 * Stand-in for the ad service's native ad (not rebuilt): a load through AdService answers with one
 * image ad whose texts name the posId; a tap on a bound view is the ad's click.
 */
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

/**
 * Beyond the load and click path above, destroyAd only sets a flag that turns isAdValid false, and
 * bindMediaView plays nothing: it reports CODE_NO_VIDEO to the media listener at once, as fits the
 * image creative type.
 */
public class NativeAdvanceAd {
    private static final int CREATIVE_IMAGE = 3;
    private static final int CODE_NO_VIDEO = 10002;

    private final Context context;
    private final String posId;
    private final INativeAdvanceLoadListener listener;
    private boolean destroyed;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        AdService.load(context, () -> listener.onAdSuccess(Collections.singletonList(new Data())), listener::onAdFailed);
    }

    public void destroyAd() {
        destroyed = true;
    }

    /** The served material: the platform's app icon stands for its image, icon and logo. */
    private class Data implements INativeAdvanceData {
        private final INativeAdFile image = () -> "drawable://" + android.R.drawable.sym_def_app_icon;
        private INativeAdvanceInteractListener interactListener;

        @Override
        public boolean isAdValid() {
            return !destroyed;
        }

        @Override
        public int getCreativeType() {
            return CREATIVE_IMAGE;
        }

        @Override
        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(image);
        }

        @Override
        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(image);
        }

        @Override
        public INativeAdFile getLogoFile() {
            return image;
        }

        @Override
        public String getTitle() {
            return "Ad " + posId;
        }

        @Override
        public String getDesc() {
            return "Native ad of slot " + posId;
        }

        @Override
        public String getClickBnText() {
            return "Open";
        }

        @Override
        public void setInteractListener(INativeAdvanceInteractListener listener) {
            interactListener = listener;
        }

        @Override
        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> interactListener.onClick());
                }
            }
            interactListener.onShow();
        }

        @Override
        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener) {
            listener.onVideoPlayError(CODE_NO_VIDEO, "no video in an image ad");
        }
    }
}
