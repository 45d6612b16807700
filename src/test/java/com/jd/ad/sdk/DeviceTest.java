/*
 * Covers three device helpers of the SDK: DevLog's chunked logging, DisplayUtils' size
 * conversions, and ImeiUtils' reads of the IMEI from the telephony service and from the SDK's
 * store. Debug logging is a static switch, so debugOff turns it off after each test and no later
 * test finds it on. Display sizes are checked on an xhdpi screen of 360 by 640 dp, and IMEI reads
 * are checked before and after the phone-state permission is granted.
 */
package com.jd.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jd.ad.sdk.device.DevLog;
import com.jd.ad.sdk.device.DisplayUtils;
import com.jd.ad.sdk.device.ImeiUtils;
import com.jd.ad.sdk.device.SdkContext;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The SDK's log, display metrics and IMEI. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void debugOff() {
        DevLog.setDebugEnabled(false);
    }

    @Test
    public void logIsSplitIntoMarkedChunksOnlyWhileDebugIsOn() {
        // A message longer than the chunk length is cut into chunks of that length, with the first
        // marked as a truncated start and the last as a truncated end. A message that fits is one
        // unmarked chunk, and an empty one gives no chunks.
        assertEquals(Arrays.asList("JADYun/TruncatedStart-abc", "def", "g-JADYun/TruncatedEnd"),
                DevLog.ChunkedLogger.splitMessage("abcdefg", 3));
        assertEquals(Arrays.asList("abc"), DevLog.ChunkedLogger.splitMessage("abc", 3));
        assertTrue(DevLog.ChunkedLogger.splitMessage("", 3).isEmpty());

        char[] text = new char[DevLog.ChunkedLogger.MAX_CHUNK_LENGTH + 1];
        Arrays.fill(text, 'x');
        // With debug off nothing is logged, however long the message.
        DevLog.logDebug(new String(text));
        assertTrue(ShadowLog.getLogsForTag(DevLog.TAG).isEmpty());
        DevLog.setDebugEnabled(true);
        // MAX_CHUNK_LENGTH + 1 characters split into two chunks, the second being the last 'x'
        // with the end marker, and the error adds a third entry.
        DevLog.logDebug(new String(text));
        DevLog.logError("failed");
        assertEquals(3, ShadowLog.getLogsForTag(DevLog.TAG).size());
        assertTrue(ShadowLog.getLogsForTag(DevLog.TAG).get(1).msg.equals("x-JADYun/TruncatedEnd"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void sizesRoundToPixelsAndShrinkToTheScreen() {
        // xhdpi is density 2, so a width of 360 dp is 720 px.
        assertEquals(720, DisplayUtils.getScreenWidth(app));
        // 10.3 dp times 2 is 20.6 px, which rounds to 21.
        assertEquals(21, DisplayUtils.dpToPx(app, 10.3f));
        // The expected values fit this scaling: a width of 400 exceeds the 360 dp screen, so the
        // height of 200 is scaled by 360/400 to 180 dp, which is 360 px; a width of 300 fits, so
        // the height of 100 dp becomes 200 px.
        assertEquals(360, DisplayUtils.resolveAdaptedSize(app, 400, 200));
        assertEquals(200, DisplayUtils.resolveAdaptedSize(app, 300, 100));
    }

    @Test
    public void imeiComesFromSlotZeroThenSlotOneWithPermission() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // At first only slot 1 has an IMEI.
        shadowOf(telephony).setImei(1, "860000000000001");
        // Without READ_PHONE_STATE the read gives an empty string.
        assertEquals("", ImeiUtils.getImei(app));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted and slot 0 empty, slot 1's value is returned; once slot 0 is
        // set, its value takes precedence.
        assertEquals("860000000000001", ImeiUtils.getImei(app));
        shadowOf(telephony).setImei(0, "860000000000000");
        assertEquals("860000000000000", ImeiUtils.getImei(app));
    }

    @Test
    public void secureImeiIsKeptInTheStore() {
        // The store is given the application before it is read.
        SdkContext.init(app);
        // With nothing stored yet, the secure IMEI reads as an empty string, and after
        // markCallImei, getCallImei reads "yes".
        assertEquals("", ImeiUtils.getSecureImei());
        ImeiUtils.setSecureImei("860000000000000");
        ImeiUtils.markCallImei();
        assertEquals("860000000000000", ImeiUtils.getSecureImei());
        assertEquals("yes", ImeiUtils.getCallImei());
    }
}
