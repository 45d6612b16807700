/*
 * Looks up the device IMEI for a SIM slot. It tries TelephonyManager.getImei, a system property
 * read and a reflective getImei call in turn, and catches failures so callers get an empty string
 * instead of an exception. getImei tries slot 0 and then slot 1. Two strings are also stored in
 * KeyValueStore under "imei_sec" and "call_imei", and their getters turn missing or empty values
 * into "". reflectCallCount only feeds a debug message.
 */
package com.jd.ad.sdk.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.jd.ad.sdk.storage.KeyValueStore;

import java.lang.reflect.Method;

public class ImeiUtils {
    /**
     * A static counter with no synchronization, incremented on each read of the "ril.gsm.imei"
     * property.
     */
    public static int reflectCallCount = 0;

    /**
     * Performs no permission check itself. Any failure returns "", including a null result, whose
     * toString throws and is caught.
     */
    public static String getImeiReflect(Context context, int slotId) {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            Method method = tm.getClass().getMethod("getImei", int.class);
            imei = method.invoke(tm, slotId).toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        return imei;
    }

    public static String getSystemPropertyByReflect(String key) {
        String value = "";

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The logged number is the value before the increment.
            if ("ril.gsm.imei".equals(key)) {
                DevLog.logDebug("AdImeiLog getSystemPropertyByReflect num: " + (reflectCallCount++));
            }
            // SystemProperties.get is static, so the Class object passed as receiver is ignored.
            // The "" default is returned when the property is unset.
            value = (String) (get.invoke(c, key, ""));
        } catch (Exception e) {
        }

        return value;
    }

    public static void setSecureImei(String imei) {
        KeyValueStore.getInstance().put("imei_sec", imei);
    }

    public static String getSecureImei() {
        String imei = KeyValueStore.getInstance().get("imei_sec", String.class);
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }

        return imei;
    }

    public static void markCallImei() {
        KeyValueStore.getInstance().put("call_imei", "yes");
    }

    public static String getCallImei() {
        String callImei = KeyValueStore.getInstance().get("call_imei", String.class);
        if (TextUtils.isEmpty(callImei)) {
            callImei = "";
        }

        return callImei;
    }

    // 按卡槽获取 IMEI，无 READ_PHONE_STATE 权限时返回空串
    public static String getImeiForSlot(Context context, int slotId) {
        String imei = "";
        try {
            // Without READ_PHONE_STATE, none of the three lookups runs.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return imei;
            }

            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // API 26 and above use getImei(slot). API 21 to 25 read a single property that ignores
            // slotId, so both slots can return the same value. Below API 21, only the reflective
            // fallback runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (telManager != null) {
                    imei = telManager.getImei(slotId);
                    DevLog.logDebug("getImei slot: " + slotId + ", imei: " + imei);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                imei = ImeiUtils.getSystemPropertyByReflect("ril.gsm.imei");
                DevLog.logDebug("getImei slot: " + slotId + ", imei: " + imei);
            }

            // Reached when the earlier lookup gave null or empty, or when no branch applied.
            if (TextUtils.isEmpty(imei)) {
                imei = getImeiReflect(context, slotId);
                DevLog.logDebug("getImei slot: " + slotId + ", imei: " + imei);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    public static String getImei(Context context) {
        String imei = "";
        try {
            // 优先获取 slot 0
            imei = getImeiForSlot(context, 0);
            if (TextUtils.isEmpty(imei)) {
                // 其次获取 slot 1
                imei = getImeiForSlot(context, 1);
            }
        } catch (Throwable th) {
        }

        // getImeiForSlot can return null from TelephonyManager, so null is mapped to "".
        return imei != null ? imei : "";
    }
}
