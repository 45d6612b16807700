/*
 * Asks the connectivity service for the active network, turning it into a yes/no answer or a
 * report's connection type code, and asks the telephony service for the operator name. Both
 * network methods read the network through activeNetwork.
 */
package com.jd.ad.sdk.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * The connection as a report's connectiontype: 0 none or unknown, 1 ethernet, 2 wifi,
     * 3 mobile of unknown generation, 4 2G, 5 3G, 6 4G, 7 5G.
     */
    public static int getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that exists but is not connected, such as one still connecting, counts as none
        // (0).
        if (info == null || !info.isConnected()) {
            return 0;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return 1;
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile falls out of the first switch so that the subtype decides the generation;
                // any other type, such as Bluetooth, reports 0.
                break;
            default:
                return 0;
        }
        // Example: a mobile network with subtype LTE gives 6; a subtype not listed gives 3 rather
        // than 0, because the connection is known to be mobile.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 4;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 5;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 6;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 7;
            default:
                return 3;
        }
    }

    /**
     * The name of the mobile network's operator; empty when there is none.
     */
    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A device without a telephony service gives a null manager, which ends in the empty name.
        String name = manager != null ? manager.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    /**
     * The answer is null when no network is active, which both callers treat as not connected.
     */
    private static NetworkInfo activeNetwork(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
