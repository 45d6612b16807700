/*
 * These tests drive an ExpressBannerAd in the order a caller uses: build it from parsed AdData,
 * set the listener, create and set its view, call showAd, then renderInto a parent. One AdEvents
 * listener records every callback as a short string in events, so each test asserts on what was
 * reported and in what order. Images load asynchronously through Universal Image Loader, so tests
 * poll with waitFor, which also drains the Robolectric main looper. setUp gives each test a fresh
 * activity, a FrameLayout content parent and a session sized 320 by 50.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.heytap.msp.mobad.api.R;
import com.jd.ad.sdk.banner.ExpressBannerAd;
import com.jd.ad.sdk.model.AdError;
import com.jd.ad.sdk.model.AdSession;
import com.jd.ad.sdk.network.AdEvents;
import com.jd.ad.sdk.response.AdData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The banner ad as the SDK's caller drives it: create, show, render, then click or close. */
@RunWith(RobolectricTestRunner.class)
public class ExpressBannerAdTest {
    static final String IMAGE = "drawable://" + android.R.drawable.sym_def_app_icon;

    private Activity activity;
    private FrameLayout parent;
    private final AdSession session = new AdSession();
    /**
     * One entry per listener callback, in arrival order; most tests search it, and only the
     * missing-parts test compares an exact sequence.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each callback keeps only the fields the tests check; for example, a click result of 1 is
     * recorded as "clickResult 1".
     */
    private final AdEvents.Listener listener = new AdEvents.Listener() {
        @Override
        public void onError(int code, String message) {
            events.add("error " + code);
        }

        @Override
        public void onClick(View view, AdData data) {
            events.add("click " + data);
        }

        @Override
        public void onClickResult(View view, AdData data, int result) {
            events.add("clickResult " + result);
        }

        @Override
        public void onClose(View view, AdData data) {
            events.add("close");
        }

        @Override
        public void onImpression(View view, AdData data, boolean isViewable, AdError adError, int status) {
            events.add("impression " + isViewable + " " + status);
        }
    };

    /**
     * Wraps one creative JSON object in the smallest gateway envelope: code 0, one item, one
     * creative; adData("{}") therefore yields an item whose creative is empty.
     */
    static AdData adData(String creative) throws Exception {
        return AdData.parse("{\"code\":0,\"content\":{\"items\":[{\"creativeInfo\":{\"creatives\":[" + creative + "]}}]}}");
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new FrameLayout(activity);
        activity.setContentView(parent);
        session.requestId = "req";
        // Width is in dp; the layout check below expects 320 times the display density, rounded.
        session.width = 320;
        session.height = 50;
    }

    /**
     * The listener is set before createView and showAd so that errors raised while showing reach
     * events; renderInto comes last and attaches the view to parent. The missing-parts test relies
     * on bad data producing listener errors rather than exceptions here.
     */
    private ExpressBannerAd show(AdData data) throws Throwable {
        ExpressBannerAd ad = new ExpressBannerAd(data);
        ad.setListener(listener);
        ad.setAdView(ad.createView(activity, 0, session));
        ad.showAd(activity, session);
        ad.renderInto(activity, parent);
        return ad;
    }

    /**
     * Polls up to 500 times at 10 ms, about 5 seconds, idling the main looper each round so
     * callbacks posted from the loader thread run; on timeout it returns quietly, and the caller's
     * assertion then fails.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void showsItsImageAndOpensTheClickUrl() throws Throwable {
        // Registering a browser for exactly this ACTION_VIEW intent lets the click URL open; the
        // creative's clickUrl is scheme-relative, and the started intent shows it completed with
        // https.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://ad.example/click"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(open, browser);
        session.deepLinkEnabled = true;
        ExpressBannerAd ad = show(adData("{\"clickFlag\":\"1\",\"clickUrl\":\"//ad.example/click\","
                + "\"deepLink\":\"app://deep\",\"imageUrls\":[\"" + IMAGE + "\"]}"));

        assertEquals(parent, ad.getAdView().getParent());
        // At density 1.0 this expects 320 px; at 2.0 it expects 640.
        assertEquals(Math.round(320 * activity.getResources().getDisplayMetrics().density), ad.getAdView().getLayoutParams().width);
        ImageView image = ad.getAdView().findViewById(R.id.jad_image);
        waitFor(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        ad.getAdView().performClick();
        assertEquals("https://ad.example/click", shadowOf(activity).getNextStartedActivity().getDataString());
        // A clickResult of 1 reports that the click URL was opened.
        assertTrue(events.toString(), events.contains("clickResult 1"));
    }

    @Test
    public void twoBannersWithOneImageBothShowIt() throws Throwable {
        String data = "{\"imageUrls\":[\"drawable://" + android.R.drawable.ic_menu_delete + "\"]}";
        ImageView first = show(adData(data)).getAdView().findViewById(R.id.jad_image);
        ImageView second = show(adData(data)).getAdView().findViewById(R.id.jad_image);
        waitFor(() -> first.getDrawable() != null && second.getDrawable() != null);
        assertNotNull(first.getDrawable());
        assertNotNull(second.getDrawable());
    }

    @Test
    public void clickCopiesTheDeepLinkWhenTheUrlCannotOpen() throws Throwable {
        session.deepLinkEnabled = true;
        // No activity is registered for this URL here, so it cannot open: the deep link is copied
        // to the clipboard and the result is 0.
        ExpressBannerAd ad = show(adData("{\"clickFlag\":\"1\",\"clickUrl\":\"https://ad.example/click\","
                + "\"deepLink\":\"app://deep\",\"imageUrls\":[\"" + IMAGE + "\"]}"));
        ad.getAdView().performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("app://deep", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(events.contains("clickResult 0"));

        // With deep links disabled, the deep link is still copied, and no activity is started.
        session.deepLinkEnabled = false;
        ad = show(adData("{\"clickFlag\":\"1\",\"clickUrl\":\"https://ad.example/click\","
                + "\"deepLink\":\"app://other\",\"imageUrls\":[\"" + IMAGE + "\"]}"));
        ad.getAdView().performClick();
        assertEquals("app://other", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aBannerMovedToAnotherParentClosesFromThereAndReportsTheClose() throws Throwable {
        ExpressBannerAd ad = show(adData("{\"imageUrls\":[\"" + IMAGE + "\"]}"));
        View view = ad.getAdView();
        ImageView image = view.findViewById(R.id.jad_image);
        waitFor(() -> image.getDrawable() != null);
        FrameLayout moved = new FrameLayout(activity);
        // Rendering into a second parent moves the same view, and the move alone must not report a
        // close.
        ad.renderInto(activity, moved);
        assertEquals(moved, view.getParent());
        assertTrue(events.toString(), !events.contains("close"));

        // The close button detaches the view from whichever parent it has now and reports close
        // through the listener.
        view.findViewById(R.id.jad_close).performClick();
        assertNull(view.getParent());
        assertTrue(events.contains("close"));

        // closeHidden makes the close button GONE on the next banner.
        session.closeHidden = true;
        ad = show(adData("{\"imageUrls\":[\"" + IMAGE + "\"]}"));
        assertEquals(View.GONE, ad.getAdView().findViewById(R.id.jad_close).getVisibility());
    }

    @Test
    public void missingPartsReportTheirErrorCodes() throws Throwable {
        show(AdData.parse("{\"code\":0}"));
        show(adData("{}"));
        show(adData("{\"imageUrls\":[\"\"]}"));
        show(adData("{\"imageUrls\":[\"drawable://0\"]}"));
        waitFor(() -> events.contains("error 20027"));
        ExpressBannerAd noData = new ExpressBannerAd(null);
        noData.setListener(listener);
        noData.showAd(activity, session);
        ExpressBannerAd noView = new ExpressBannerAd(adData("{}"));
        noView.setListener(listener);
        noView.showAd(activity, session);

        // Drops impressions and other non-error events so that only the order of errors is
        // compared.
        events.removeIf(event -> !event.startsWith("error"));
        assertEquals("[error 20024, error 20025, error 20026, error 20027, error 20024, error 20023]", events.toString());
    }

    @Test
    public void urlsPreloadAndRelease() throws Throwable {
        // getImageUrls completes "//cdn.example/a.png" to https, while getExtraUrls returns "//x"
        // unchanged.
        ExpressBannerAd ad = show(adData("{\"imageUrls\":[\"//cdn.example/a.png\",\"" + IMAGE + "\"],\"extraUrls\":[\"//x\"]}"));
        assertArrayEquals(new String[] {"https://cdn.example/a.png", IMAGE}, ad.getImageUrls(ad.getData()));
        assertArrayEquals(new String[] {"//x"}, ad.getExtraUrls(ad.getData()));
        String preloaded = "drawable://" + android.R.drawable.ic_menu_add;
        ExpressBannerAd other = new ExpressBannerAd(adData("{\"imageUrls\":[\"" + preloaded + "\"]}"));
        // preloadImage works on an ad that was never shown; the loop polls the memory cache for
        // about 5 seconds without idling the looper.
        other.preloadImage(activity);
        for (int i = 0; i < 500 && MemoryCacheUtils.findCachedBitmapsForImageUri(preloaded,
                ImageLoader.getInstance().getMemoryCache()).isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals(1, MemoryCacheUtils.findCachedBitmapsForImageUri(preloaded, ImageLoader.getInstance().getMemoryCache()).size());

        // release clears both the data and the view, so renderInto then throws with the message
        // "banner ad view is null".
        ad.release();
        assertNull(ad.getData());
        assertNull(ad.getAdView());
        try {
            ad.renderInto(activity, parent);
            // AssertionError is an Error, not an Exception, so it escapes the catch below and
            // fails the test if renderInto returns normally.
            throw new AssertionError("rendered without a view");
        } catch (Exception expected) {
            assertEquals("banner ad view is null", expected.getMessage());
        }
    }
}
