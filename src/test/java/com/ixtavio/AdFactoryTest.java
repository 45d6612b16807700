/*
 * Asks the AdFactory singleton for templates by ad type and checks which template family each type
 * gets, along with its animation, its size, and whether it keeps the listener and the shared
 * requester. A type without a template comes back as null and is logged under ReportService.TAG
 * with a supplier number, which the tests read back from Robolectric's log shadow. Setting a
 * TemplateDelegate lets type 42 be built. The requester test pulls material with and without a
 * size, pulls again after the active network is removed, and idles the main looper so the answers
 * arrive. Because the factory is a singleton, noDelegate clears the delegate after each test so
 * that none leaks into the next.
 */
package com.ixtavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.ixtavio.mobad.core.factory.custom.Type215Template;
import com.ixtavio.mobad.factory.AdFactory;
import com.ixtavio.mobad.factory.Suppliers;
import com.ixtavio.mobad.requester.AdRequester;
import com.ixtavio.mobad.service.report.ReportService;
import com.ixtavio.mobad.template.AdTemplate;
import com.ixtavio.mobad.template.TemplateDelegate;
import com.ixtavio.mobad.template.animated.AnimatedTemplate;
import com.ixtavio.mobad.template.animated.AnimationType;
import com.ixtavio.mobad.template.basic.BasicTemplate;
import com.ixtavio.mobad.template.delegate.Type42Template;
import com.ixtavio.mobad.template.screen.ScreenTemplate;
import com.ixtavio.mobad.template.sized.SizedTemplate;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The template factory as the SDK's caller asks it for templates. */
@RunWith(RobolectricTestRunner.class)
public class AdFactoryTest {
    private Application context;
    private final AdFactory factory = AdFactory.getInstance();
    /**
     * An anonymous Listener with no overrides, which relies on the interface having defaults; it
     * serves only as an identity to compare against.
     */
    private final AdTemplate.Listener listener = new AdTemplate.Listener() {
    };

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void noDelegate() {
        factory.setCallback(null);
    }

    @Test
    public void typesGetTheirTemplateFamilyAndAnimation() {
        // Type 1 gives a screen template whose height is 0.6 of its width, cut to an int; for
        // example, a width of 333 gives 199.
        ScreenTemplate screen = (ScreenTemplate) factory.createAd(context, 1, 0, listener);
        assertEquals((int) (screen.size.width * 0.6), screen.size.height);
        assertSame(listener, screen.listener);
        assertSame(factory.getAdRequester(), screen.requester);

        // Types 21, 64 and 77 share the animated family but differ in animation, and for type 77
        // the third argument, 300, becomes the layout width.
        assertEquals(AnimationType.NONE, ((AnimatedTemplate) factory.createAd(context, 21, 0, listener)).animationType);
        assertEquals(AnimationType.BREATH, ((AnimatedTemplate) factory.createAd(context, 64, 0, listener)).animationType);
        AnimatedTemplate sized = (AnimatedTemplate) factory.createAd(context, 77, 300, listener);
        assertEquals(AnimationType.SHAKE, sized.animationType);
        assertEquals(300, sized.layout.width);

        // The basic template for type 5 does not keep the listener, unlike the screen and custom
        // ones.
        BasicTemplate basic = (BasicTemplate) factory.createAd(context, 5, 0, listener);
        assertNull(basic.listener);
        // Sized templates keep the ad type they were built for.
        assertEquals(101, ((SizedTemplate) factory.createAd(context, 101, 0, listener)).adType);
        Type215Template custom = (Type215Template) factory.createAd(context, 215, 0, listener);
        assertSame(listener, custom.listener);

        // The secondary path builds supplier templates, and type 3001 ends up in mode 1.
        Suppliers.SupplierTemplate supplied = (Suppliers.SupplierTemplate) factory.createAdSecondary(context, 3001, 0, listener);
        assertEquals(1, supplied.mode);
    }

    @Test
    public void missingTemplatesAreReportedWithTheSwappedSupplier() {
        // Type 0 returns null without a report, since the log checked below holds only four
        // entries, starting at 999.
        assertNull(factory.createAd(context, 0, 0, listener));
        assertNull(factory.createAd(context, 999, 0, listener));
        // Type 1500 is reported with supplier 3 and type 2500 with supplier 2, as the expected log
        // lists.
        assertNull(factory.createAd(context, 1500, 0, listener));
        assertNull(factory.createAd(context, 2500, 0, listener));
        // Without a delegate, type 42 is missing too and is reported with supplier 1.
        assertNull(factory.createAd(context, 42, 0, listener));
        // A delegate that relies entirely on defaults is enough for type 42 to be built as
        // Type42Template.
        factory.setCallback(new TemplateDelegate() {
        });
        assertTrue(factory.createAd(context, 42, 0, listener) instanceof Type42Template);
        // Type 2006 is built and keeps its type.
        assertEquals(2006, factory.createAd(context, 2006, 0, listener).adType);

        List<String> reports = new ArrayList<>();
        // Collects the report messages in log order; type 42, built after the delegate was set,
        // adds no entry.
        ShadowLog.getLogsForTag(ReportService.TAG).forEach(log -> reports.add(log.msg));
        assertEquals("[missing template: type 999, supplier 1, missing template: type 1500, supplier 3, "
                + "missing template: type 2500, supplier 2, missing template: type 42, supplier 1]", reports.toString());
    }

    @Test
    public void requesterPullsThroughTheLoaderAndIsAnsweredBothWays() {
        List<String> answers = new ArrayList<>();
        AdRequester.IPullCallback cb = new AdRequester.IPullCallback() {
            @Override
            public void onSuccess(String material) {
                answers.add(material);
            }

            @Override
            public void onFailure(int code, String message) {
                answers.add(code + " " + message);
            }
        };
        // Both overloads answer through onSuccess, and the sized one echoes the size in the
        // material.
        factory.getAdRequester().request("pos1", "t1", cb);
        factory.getAdRequester().request("pos2", "t2", 640, 320, cb);
        // Idling runs the answers posted to the main looper before the network is removed.
        shadowOf(Looper.getMainLooper()).idle();
        // With no active network info, the next request fails with code 1001 instead of loading.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        factory.getAdRequester().request("pos3", "t3", cb);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[material of pos1 for trace t1, material of pos2 for trace t2 with [640, 320], "
                + "1001 no active network]", answers.toString());
    }
}
