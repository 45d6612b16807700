/*
 * Reads three device values for reports: a local IPv4 address, the last known location and a
 * hashed device id. Each method answers an empty string or zeros instead of throwing. getGeo and
 * getDidMd5 read the Application from SdkContext, so SdkContext.init must come first.
 */
package com.jd.ad.sdk.device;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;

public class NetworkInfo {

    /**
     * The device's first IPv4 address that is not a loopback one; empty when it has none.
     */
    public static String getIp() {
        try {
            // Interfaces and addresses are walked in the order the platform lists them, and the
            // first match ends both loops at once.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // A failure while listing interfaces, such as a SocketException, is logged and falls
            // through to the empty answer.
            DevLog.logError("ip lookup failed", e);
        }
        return "";
    }

    /**
     * {latitude, longitude, accuracy radius in metres} of the last known location, where a
     * location permission is granted; zeros otherwise.
     */
    public static double[] getGeo() {
        Application context = SdkContext.getApplication();
        // Either permission is enough; only when fine and coarse are both refused does the method
        // stop before asking the location service.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new double[] {0, 0, 0};
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are asked, and the first with a cached fix wins; no fresh fix is
        // requested.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return new double[] {location.getLatitude(), location.getLongitude(), location.getAccuracy()};
            }
        }
        return new double[] {0, 0, 0};
    }

    /**
     * The MD5 of the device's ANDROID_ID, in hex; empty when there is none.
     */
    public static String getDidMd5() {
        String androidId = Settings.Secure.getString(SdkContext.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            // Each of the 16 digest bytes becomes two lowercase hex digits, 32 in all; %02x keeps
            // a leading zero, so 0x0a gives "0a".
            for (byte b : MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // A missing MD5 algorithm or charset gives the same empty answer as a device with no
            // ANDROID_ID.
            return "";
        }
    }
}
