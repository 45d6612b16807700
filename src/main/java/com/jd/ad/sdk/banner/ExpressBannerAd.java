/*
 * Builds and shows a single banner ad: the view is supplied through setAdView, showAd checks the
 * data and view, starts exposure tracking when the view is attached, sizes the view and binds it,
 * and renderInto places it in a container. The image is the first image of the first creative. It
 * is kept in the drawable field so later binds reuse it. Clicks, closes, impressions and errors
 * all go to the one listener, which is skipped when null. Detaching the view from its window
 * clears adView, and release clears the data, view and listener, so later calls fail early.
 */
package com.jd.ad.sdk.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.msp.mobad.api.R;
import com.jd.ad.sdk.device.DevLog;
import com.jd.ad.sdk.device.ClipboardUtils;
import com.jd.ad.sdk.device.DisplayUtils;
import com.jd.ad.sdk.device.NetworkUtils;
import com.jd.ad.sdk.exposure.ExposureTracker;
import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.report.AdReporter;
import com.jd.ad.sdk.model.AdError;
import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.response.AdCreative;
import com.jd.ad.sdk.response.AdData;
import com.jd.ad.sdk.response.AdImageInfo;
import com.jd.ad.sdk.imageloader.Glide;
import com.jd.ad.sdk.target.ImageTarget;
import com.jd.ad.sdk.transition.Transition;
import com.jd.ad.sdk.engine.ImageOptions;
import com.jd.ad.sdk.network.AdBase;
import com.jd.ad.sdk.network.AdEvents;

import java.util.List;

public class ExpressBannerAd extends AdBase implements BannerAd {

    /**
     * Set only through setAdView and cleared on detach or release, so code that runs later can
     * find it null.
     */
    public View adView;
    /**
     * Before setListener and after release this is null, and every report method then does
     * nothing.
     */
    public AdEvents.Listener listener;
    /**
     * Started each time the view is attached, and forceExpose is called on every click report.
     */
    public ExposureTracker exposureTracker = new ExposureTracker();

    public ExpressBannerAd(AdData adData) {
        super(adData);
    }

    @Override
    public View createView(Context context, int tclType, AdSession session) {
        // Inflating with no root means the layout's own root params are not applied. showAd sets
        // explicit sizes instead. The inflated view is only returned; it becomes adView only when
        // passed to setAdView.
        return LayoutInflater.from(context).inflate(R.layout.jad_banner_layout, null);
    }

    @Override
    public void showAd(final Context context, AdSession session) {

        // Each early failure notifies the listener and sends the same code to AdReporter, and
        // nothing is attached or bound after it.
        String requestId = session.getRequestId();
        if (adData == null) {
            final int errorCodeAdResultDataNull = 20024;
            reportError(errorCodeAdResultDataNull, "ad result data is null");
            AdReporter.report(requestId, AdReporter.ERROR_TYPE, errorCodeAdResultDataNull, "ad result data is null");
            return;
        }

        if (adView == null) {
            final int errorCodeAdViewNull = 20023;
            reportError(errorCodeAdViewNull, "ad view is null");
            AdReporter.report(requestId, AdReporter.ERROR_TYPE, errorCodeAdViewNull, "ad view is null");
            return;
        }

        // Tracking starts on each attach. onExpose reports a viewable impression with the
        // tracker's type, while onValid reports status 0 and onInvalid status 3, both as not
        // viewable.
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if(adData != null) {
                    exposureTracker.start(adData.getExposureInfo(), AdTypes.AdType.BANNER.getValue(), adView, new ExposureTracker.ExposureListener() {
                        @Override
                        public void onExpose(long timeMillis, AdError adError, int type) {
                            reportImpression(adView, adData, true, adError, type);
                        }

                        @Override
                        public void onValid(AdError adError) {
                            reportImpression(adView, adData, false, adError, 0);

                        }

                        @Override
                        public void onInvalid(AdError adError) {
                            reportImpression(adView, adData, false, adError, 3);
                        }
                    });
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Dropping the reference here is why renderInto keeps the view in a local before
                // detaching it from an old parent.
                adView = null;
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Session sizes are in dp and are converted to pixels; bindView applies the same params a
        // second time.
        int width = DisplayUtils.dpToPx(context, session.getWidth());
        int height = DisplayUtils.dpToPx(context, session.getHeight());
        layoutParams.width = width;
        layoutParams.height = height;

        adView.setLayoutParams(layoutParams);

        bindView(context, session, adData, adView);

        // When the session hides the close button it gets no click listener. Otherwise a click
        // removes the ad from its parent and then reports the close.
        final View adClose = adView.findViewById(R.id.jad_close);
        if(session.isCloseHidden()) {
            adClose.setVisibility(View.GONE);
        } else {
            adClose.setVisibility(View.VISIBLE);
            adClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != adView) {
                        ViewGroup mAdParentView = (ViewGroup) adView.getParent();
                        mAdParentView.removeView(adView);
                    }
                    reportClose(v, adData);
                }
            });

        }
    }

    /**
     * Sizes the view, fills the image and installs the click handler. A cached drawable is used
     * directly. Otherwise the image is loaded and stored in drawable, so binding again does no
     * second load. The load reads the adData field, while the click handler uses the data
     * parameter.
     */
    public final void bindView(final Context context, final AdSession session, final AdData data, View view) {

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int width = DisplayUtils.dpToPx(context, session.getWidth());
        int height = DisplayUtils.dpToPx(context, session.getHeight());
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

        ImageView imageView = view.findViewById(R.id.jad_image);

        if(drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            loadImage(context, adData, new ValueCallback<Drawable>() {
                @Override
                public void onReceiveValue(Drawable value) {
                    drawable = value;
                    imageView.setImageDrawable(value);
                }
            }, session);
        }

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // -1: no action, 1: first url opened, 0: second url handed to ClipboardUtils
                int clickResult = -1;
                AdCreative creative = getCreative(data);
                // Nothing is opened or copied unless the first creative's click flag is "1";
                // otherwise the result stays -1.
                if (null != creative && "1".equals(creative.getClickFlag())) {
                    // With deep link enabled and a non-empty click URL, the resolved click URL is
                    // tried first and the deep link is copied only if that fails. For example,
                    // flag "1" with deep link disabled copies the deep link and gives 0.
                    if (null != session && session.isDeepLinkEnabled() && !TextUtils.isEmpty(creative.getClickUrl())) {
                        String clickUrl = resolveUrl(creative.getClickUrl());
                        String deepLink = resolveUrl(creative.getDeepLink());
                        clickResult = ClipboardUtils.tryOpenUrl(context, clickUrl) ? 1 : 0;
                        if (clickResult == 0) {
                            ClipboardUtils.copyText(context, deepLink);
                        }
                    } else {
                        String deepLink = resolveUrl(creative.getDeepLink());
                        ClipboardUtils.copyText(context, deepLink);
                        clickResult = 0;
                    }
                }

                // Reported for every outcome, including -1, and reporting also forces exposure.
                reportClickResult(view, data, clickResult);

            }
        });
    }

    /**
     * Checks the creative, the image list and the first image's URL in that order, each failure
     * with its own code, and uses only the first image. With no network it returns without an
     * error, and the callback never runs.
     */
    public final void loadImage(final Context context, final AdData data, final ValueCallback<Drawable> drawableCallback, final AdSession session) {
        final String requestId = session.getRequestId();
        AdCreative creative = getCreative(data);
        if (creative == null) {
            final int errorCodeAdResultDataNull = 20024;
            reportError(errorCodeAdResultDataNull, "ad result data is null");
            AdReporter.report(requestId, AdReporter.ERROR_TYPE, errorCodeAdResultDataNull, "ad result data is null");
            return;
        }
        List<AdImageInfo> imageList = extractImages(creative);
        if (null == imageList || imageList.isEmpty()) {
            final int errorCodeAdmNull = 20025;
            reportError(errorCodeAdmNull, "ad adm is null");
            AdReporter.report(requestId, AdReporter.ERROR_TYPE, errorCodeAdmNull, "ad adm is null");
            return;
        }

        AdImageInfo image = imageList.get(0);
        if (null == image || TextUtils.isEmpty(image.getUrl())) {
            final int errorCodeImageNull = 20026;
            reportError(errorCodeImageNull, "ad image is null");
            // Unlike the other checks, the reporter gets the text from getErrorMessage(session)
            // rather than the literal message.
            AdReporter.report(requestId, AdReporter.ERROR_TYPE, errorCodeImageNull, getErrorMessage(session));
            return;
        }

        if(!NetworkUtils.isNetworkAvailable(context))
            return;


        // Loads through the application context rather than the given one. Success hands the
        // drawable to the callback, failure reports code 20027, and clearing does nothing.
        Glide.with(context.getApplicationContext())
                .load(image.getUrl())
                .apply(ImageOptions.DEFAULT_OPTIONS)
                .into(new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        DevLog.logDebug("[load] AnExpressBannerAd onResourceReady");
                        if(drawableCallback != null) {
                            drawableCallback.onReceiveValue(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        DevLog.logDebug("[load] AnExpressBannerAd Resource onLoadFailed");
                        reportError(20027, "ad image load failed");
                        AdReporter.report(session.getRequestId(), AdReporter.ERROR_TYPE, 20027, getErrorMessage(session));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    @Override
    public void setAdView(View view) {
        adView = view;
    }

    @Override
    public void renderInto(Context context, ViewGroup parent) throws Throwable {
        // Fails when no view was set or when it was cleared by detach or release.
        if (adView == null) {
            DevLog.logError("banner ad view is null");
            throw new Exception("banner ad view is null");
        }
        try {
            // A view may have only one parent, so it is detached from any old parent before being
            // added to the new one, which is cleared first. Detaching drops adView, so the view is
            // held here and adView points at it again before it is added.
            View view = adView;
            if (adView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                viewGroup.removeView(adView);
            }
            parent.removeAllViews();
            adView = view;
            parent.addView(adView);
        } catch (Exception e) {
            // The exception is logged and rethrown, so the caller still sees the failure.
            e.printStackTrace();
            throw e;
        }

    }

    @Override
    public void setListener(AdEvents.Listener listener) {
        this.listener = listener;
    }

    public void reportError(int errorCode, String message) {
        if (this.listener != null) {
            this.listener.onError(errorCode, message);
        }
    }

    public void reportClick(View view, AdData data) {
        // Exposure is forced before the listener is told, as in reportClickResult.
        exposureTracker.forceExpose();

        if (this.listener != null) {
            // The listener gets null in place of the ad data.
            this.listener.onClick(view, null);
        }

    }

    public void reportClickResult(View view, AdData data, int result) {
        exposureTracker.forceExpose();

        if (this.listener != null) {
            this.listener.onClickResult(view, data, result);
        }

    }

    public void reportClose(View view, AdData data) {
        if (this.listener != null) {
            this.listener.onClose(view, data);
        }
    }

    /**
     * status carries the tracker's type on expose, 0 on valid and 3 on invalid, as passed from
     * showAd.
     */
    public void reportImpression(View view, AdData data, boolean isViewable, AdError adError, int status) {
        if (this.listener != null) {
            this.listener.onImpression(view, data, isViewable, adError, status);
        }
    }

    @Override
    public View getAdView() {
        return adView;
    }

    /**
     * Returns the first creative's image URLs passed through resolveUrls, or null when there is no
     * creative or no list.
     */
    public String[] getImageUrls(AdData data) {
        AdCreative creative = getCreative(data);
        if (creative != null) {
            List<String> imageUrlList = creative.getImageUrlList();
            if (imageUrlList != null) {
                return resolveUrls(imageUrlList.toArray(new String[0]));
            }
        }
        return null;
    }

    /**
     * Same lookup as getImageUrls, but the extra URLs are returned without resolving.
     */
    public String[] getExtraUrls(AdData data) {
        AdCreative creative = getCreative(data);
        if (creative != null) {
            List<String> extraUrlList = creative.getExtraUrlList();
            if (extraUrlList != null) {
                return extraUrlList.toArray(new String[0]);
            }
        }
        return null;
    }

    // first creative of the first content item, or null if any level is missing
    public @Nullable
    AdCreative getCreative(AdData data) {
        AdCreative creative = null;
        if (data != null && data.getContent() != null
                && data.getContent().getItems() != null && !data.getContent().getItems().isEmpty()
                && data.getContent().getItems().get(0).getCreativeInfo() != null
                && data.getContent().getItems().get(0).getCreativeInfo().getCreatives() != null
                && !data.getContent().getItems().get(0).getCreativeInfo().getCreatives().isEmpty()) {
            creative = data.getContent().getItems().get(0).getCreativeInfo().getCreatives().get(0);
        }
        return creative;
    }

    /**
     * Uses the same lookups as loadImage, but every failure returns silently with no report. It
     * reads getData() instead of the adData field and fetches the first image with no target.
     */
    public void preloadImage(Context context) {
        if(NetworkUtils.isNetworkAvailable(context)) {
            AdCreative creative = getCreative(getData());

            if (creative == null) {
                return;
            }
            List<AdImageInfo> imageList = extractImages(creative);
            if (null == imageList || imageList.isEmpty()) {
                return;
            }

            AdImageInfo image = imageList.get(0);
            if (null == image || TextUtils.isEmpty(image.getUrl())) {
                return;
            }

            Glide.with(context.getApplicationContext())
                    .load(image.getUrl())
                    .apply(ImageOptions.DEFAULT_OPTIONS)
                    .preload();
        }
    }

    @Override
    public void release() {
        // After this, showAd reports 20024 and renderInto throws. The exposure tracker and cached
        // drawable are left as they are.
        adData = null;
        adView = null;
        listener = null;
    }
    /**
     * Written by bindView's load callback and reused on later binds, and release does not clear
     * it.
     */
    public Drawable drawable;
}
