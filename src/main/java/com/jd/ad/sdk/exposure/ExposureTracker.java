/*
 * Tracks whether an ad view is really seen, stepping a small state machine through handler
 * messages until it reports one exposure. observeAttach posts MSG_START once the view is attached.
 * START sends onInvalid once, CHECK waits for a visible area of at least 1x1 and sends onValid
 * once, and CHECK_DELAYED and STOP both need AdError to accept the visible area, at checks about
 * DELAY_MILLIS apart, before reportExposure fires onExpose. The ExposureChecker flags keep each
 * callback to one report, and release ends the cycle by dropping the listener and handler.
 */
package com.jd.ad.sdk.exposure;

import android.graphics.Rect;
import android.os.Message;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.jd.ad.sdk.constants.AdTypes;
import com.jd.ad.sdk.data.ExposureChecker;
import com.jd.ad.sdk.model.AdError;

import java.lang.ref.WeakReference;

/**
 * 广告曝光工具类
 */
public class ExposureTracker implements ExposureHandler.MessageCallback {
    /**
     * Message codes for the four states handled in handleMessage; each state posts the next one to
     * the current handler.
     */
    public static final int MSG_START = 1;
    public static final int MSG_CHECK = 2;
    public static final int MSG_CHECK_DELAYED = 3;
    public static final int MSG_STOP = 4;

    /**
     * Wait in milliseconds before each recheck and before the final STOP check; also passed to
     * onExpose as delayMillis.
     */
    public static final int DELAY_MILLIS = 1000;

    /**
     * Weak, so the tracker does not keep the view alive; once it is collected, getView returns
     * null and the next message clears the handler.
     */
    public WeakReference<View> viewRef;
    /**
     * Set to null by release, so the null checks skip any callback after release.
     */
    public volatile ExposureListener listener;
    /**
     * Replaced by observeAttach and nulled by release; every post is guarded by a null check, so a
     * released tracker posts nothing further.
     */
    public ExposureHandler handler;

    /**
     * Holds the once-only flags (invalid reported, valid reported, exposed) that keep each
     * callback from repeating.
     */
    public ExposureChecker exposureChecker;
    /**
     * Passed as the first AdError argument with every size report.
     */
    public int position;

    @Override
    public void handleMessage(Message message) {
        // Every state first rereads the weak view; only START keeps waiting for a view that is not
        // VISIBLE, while the others stop by clearing all pending messages.
        switch (message.what) {
            case MSG_START:
                // 开始检测view
                View view = getView();
                if (view == null) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // 曝光控件view是否不可见
                if (view.getVisibility() != View.VISIBLE) {
                    // START is posted again with no delay, so this check repeats until the
                    // visibility changes or the view is gone.
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_START);
                    }
                    return;
                }

                // 首次检测，上报一次
                if (null != listener && null != exposureChecker && !exposureChecker.isInvalidReported()) {
                    // Sizes stay 0 when getGlobalVisibleRect finds no visible part, e.g. a 300x200
                    // view scrolled fully off screen gives AdError(position, 0, 0, 300, 200).
                    int displayW = 0;
                    int displayH = 0;
                    Rect displayRect = new Rect();
                    if (view.getGlobalVisibleRect(displayRect)) {
                        displayW = displayRect.width();
                        displayH = displayRect.height();
                    }
                    AdError error = new AdError(position, displayW, displayH, view.getWidth(), view.getHeight());
                    listener.onInvalid(error);
                    // The flag is set after the callback, so onInvalid goes out at most once per
                    // checker, on the first START that finds the view VISIBLE.
                    exposureChecker.setInvalidReported(true);
                }
                if (handler != null) {
                    // CHECK is posted without delay so the area check follows right after START.
                    handler.sendEmptyMessage(MSG_CHECK);
                }
                break;
            case MSG_CHECK:
                // 检查控件是否可见
                View checkView = getView();
                if (checkView == null || checkView.getVisibility() != View.VISIBLE) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    return;
                }
                // 可见宽高<1  仍未处于可见状态
                if (!isVisibleEnough()) {
                    // E.g. a view clipped to a 300x0 visible strip fails the 1x1 test and is
                    // rechecked after 1000 ms; nothing is reported meanwhile.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_CHECK, DELAY_MILLIS);
                    }
                    return;
                }

                // 上报view可见
                if (null != listener && null != exposureChecker && !exposureChecker.isValidReported()) {
                    Rect rect = new Rect();
                    // isVisibleEnough has just confirmed a visible area of at least 1x1, so the
                    // return value is not checked again.
                    checkView.getGlobalVisibleRect(rect);
                    int w = rect.width();
                    int h = rect.height();
                    AdError error = new AdError(position, w, h, checkView.getWidth(), checkView.getHeight());
                    listener.onValid(error);
                    // onValid goes out at most once per checker.
                    exposureChecker.setValidReported(true);
                }

                if (handler != null) {
                    // Moves on at once to the stricter AdError check.
                    handler.sendEmptyMessage(MSG_CHECK_DELAYED);
                }
                break;
            case MSG_CHECK_DELAYED:
                View delayedView = getView();
                if (delayedView == null || delayedView.getVisibility() != View.VISIBLE) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    return;
                }

                // 可见区域不满足曝光条件，稍后重新检查
                if (!isValidExposure()) {
                    // The state is kept rather than falling back to CHECK, so onValid is not sent
                    // again.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_CHECK_DELAYED, DELAY_MILLIS);
                    }
                    return;
                }

                if (handler != null) {
                    // A valid area is not reported at once: STOP rechecks after 1000 ms, so
                    // exposure needs the area to pass at two checks about a second apart.
                    handler.sendEmptyMessageDelayed(MSG_STOP, DELAY_MILLIS);
                }
                break;
            case MSG_STOP:
                View endView = getView();
                if (endView == null || endView.getVisibility() != View.VISIBLE) {
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    return;
                }

                // 可见区域不满足曝光条件，稍后重新检查
                if (!isValidExposure()) {
                    if (handler != null) {
                        // A failed recheck returns to CHECK_DELAYED, which must pass again before
                        // a new STOP is scheduled.
                        handler.sendEmptyMessageDelayed(MSG_CHECK_DELAYED, DELAY_MILLIS);
                    }
                    return;
                }

                // 满足曝光条件，并且还没有上报过曝光
                if (null != exposureChecker && !exposureChecker.isExposed()) {
                    // With full false, reportExposure rechecks the area, then sets the exposed
                    // flag, calls onExpose and calls release, which nulls the handler.
                    reportExposure(false, AdTypes.ExposureReason.EXPOSURE_VALID.getCode());
                }

                // Only reached with a live handler when no report was made (already exposed, no
                // listener, or AdError rejected the rect); otherwise release has already cleared
                // and nulled it.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Pending messages then inspect the new view; only observeAttach posts a fresh START.
     */
    public void setView(View view) {
        viewRef = new WeakReference<>(view);
    }

    /**
     * The checker, listener and position are set before observeAttach can post START, because
     * START reads them.
     */
    public void start(ExposureChecker exposureChecker, int position, View view, ExposureListener exposureListener) {
        this.exposureChecker = exposureChecker;
        this.listener = exposureListener;
        this.position = position;
        setView(view);
        observeAttach();
    }

    /***
     * 上报曝光
     * @param full 是否不满足曝光条件也强制上报
     */
    public final void reportExposure(boolean full, int reason) {
        // Only a report that is not forced (full == false) needs AdError to accept the visible area.
        if (!full && !isValidExposure()) {
            return;
        }

        // Even a forced report needs a listener and a live view; without them nothing is sent and
        // the tracker is not released.
        View exposeView = getView();
        if (listener != null && exposeView != null) {
            Rect rect = new Rect();
            exposeView.getGlobalVisibleRect(rect);
            int w = rect.width();
            int h = rect.height();
            AdError error = new AdError(position, w, h, exposeView.getWidth(), exposeView.getHeight());

            // full lets a rejected AdError through, so forceExpose reports even an off-screen view
            // with its current sizes.
            if (error.isValid() || full) {
                if (exposureChecker != null) {
                    // The flag is set before onExpose, so a later forceExpose or STOP finds it
                    // exposed and does not report again.
                    exposureChecker.setExposed(true);
                }
                listener.onExpose(DELAY_MILLIS, error, reason);
                // release follows every report, dropping all pending checks.
                release();
            }
        }
    }

    /**
     * True only when the view exists, has a visible part, and AdError.isValid accepts the visible
     * and full sizes; the threshold itself lives in AdError.
     */
    public final boolean isValidExposure() {
        View exposeView = getView();
        if (exposeView != null) {
            Rect rect = new Rect();
            boolean visible = exposeView.getGlobalVisibleRect(rect);
            if (visible) {
                int width = rect.width();
                int height = rect.height();
                AdError error = new AdError(position, width, height, exposeView.getWidth(), exposeView.getHeight());
                return error.isValid();
            }
        }
        return false;
    }

    /**
     * The view reference and checker are kept; only the listener and handler are dropped.
     */
    public final void release() {
        listener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public final View getView() {
        return viewRef != null ? viewRef.get() : null;
    }

    /**
     * Weaker than isValidExposure: any visible area of at least 1 by 1 pixel passes, e.g. a 300x1
     * strip.
     */
    public final boolean isVisibleEnough() {
        View exposeView = getView();
        if (exposeView != null) {
            Rect rect = new Rect();
            boolean visible = exposeView.getGlobalVisibleRect(rect);
            if (visible) {
                int width = rect.width();
                int height = rect.height();
                return width >= 1 && height >= 1;
            }
        }
        return false;
    }

    public void forceExpose() {
        // Does nothing without a checker or once exposed; otherwise reports with the force reason
        // even when AdError rejects the area.
        if (null != exposureChecker && !exposureChecker.isExposed()) {
            reportExposure(true, AdTypes.ExposureReason.EXPOSURE_FORCE.getCode());
        }
    }

    /**
     * Each call replaces the handler and first clears the old one, so only the new checks run.
     */
    public void observeAttach() {
        final View anchor = getView();

        // Without a view no handler is created, so no checks run.
        if (anchor == null) {
            return;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new ExposureHandler(this);
        View.OnAttachStateChangeListener listener;
        // Already attached: START is posted now, and the listener only unregisters itself on
        // detach.
        if (ViewCompat.isAttachedToWindow(anchor)) {
            handler.sendEmptyMessage(MSG_START);
            listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // do nothing
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removing on the first detach means a later reattach does not restart checks;
                    // start or observeAttach must be called again.
                    if (anchor != null) {
                        anchor.removeOnAttachStateChangeListener(this);
                    }
                }
            };
        } else {
            listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Reads the tracker's current handler field, so after release an attach posts
                    // nothing.
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_START);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (anchor != null) {
                        anchor.removeOnAttachStateChangeListener(this);
                    }
                }
            };
        }
        // Listeners from earlier calls stay registered until their first detach.
        anchor.addOnAttachStateChangeListener(listener);
    }

    public interface ExposureListener {
        /***
         * 曝光
         * @param delayMillis 距离有效性检查时间，单位：毫秒
         * @param error AdError
         */
        void onExpose(long delayMillis, AdError error, int reason);

        /***
         * 检查到广告控件可以曝光
         * @param error AdError
         */
        void onValid(AdError error);

        /***
         * 检查到广告控件不可曝光
         * @param error AdError
         */
        void onInvalid(AdError error);
    }
}
