/*
 * Static readers that collect device facts from Android system services, Build constants, system
 * properties and kernel sysfs files, keeping no state between calls. Boolean facts become "1" or
 * "0" through flag. File reads fall back to "" on any failure. getCountryAndNetworkCode returns
 * two empty strings and getBatteryInfo an empty object when their data is missing. Most methods
 * read through the passed Context, but getSysMemory uses SdkContext's application.
 */
package com.jd.ad.sdk.device;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the device tells of itself, read from Android; a value the device can't give is empty.
 */
public class DeviceInfo {
    /**
     * Root of the kernel's CPU tree. The frequency readers append cpu0's cpufreq file names to it,
     * and getPhysicalCpu lists its cpuN entries.
     */
    private static final String CPU_DIR = "/sys/devices/system/cpu/";

    /** af: "ABI family", the instruction sets the device runs, comma-joined. */
    public static String getAf() {
        // Keeps Build.SUPPORTED_ABIS in its preference order. For example, {"arm64-v8a",
        // "armeabi-v7a"} gives "arm64-v8a,armeabi-v7a".
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /** sof: "screen on flag", "1" while the screen is on. */
    public static String getSof(Context context) {
        // isInteractive is true while the device is ready for user interaction, which on phones
        // follows the screen being on.
        return flag(((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive());
    }

    /** sl: "screen locked", "1" while the keyguard is up. */
    public static String getSl(Context context) {
        return flag(((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    /** rc: "ringer control", the ringer mode: "0" silent, "1" vibrate, "2" normal. */
    public static String getRc(Context context) {
        // The ringer-mode int is sent as decimal text, so AudioManager.RINGER_MODE_VIBRATE gives
        // "1".
        return String.valueOf(((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode());
    }

    /** em: "emulator", "1" when the build is an emulator's. */
    public static String getEm() {
        // The five checks are ORed, so a single match on the fingerprint prefix, a model substring
        // or one of the two hardware names is enough for "1".
        return flag(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE));
    }

    /**
     * Shared encoding so the boolean getters (screen, keyguard, emulator, gyroscope) all return
     * the same "1"/"0" text.
     */
    private static String flag(boolean value) {
        return value ? "1" : "0";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getHardwareVersion() {
        return Build.DEVICE;
    }

    /**
     * Build.TIME is the time the OS build was made, in milliseconds since the epoch.
     */
    public static long getOsUpdateTime() {
        return Build.TIME;
    }

    /**
     * The http.agent property is null when unset, so the raw value goes through JsonValues.toText
     * instead of being returned directly.
     */
    public static String getUserAgent() {
        return JsonValues.toText(System.getProperty("http.agent"));
    }

    public static String getMake() {
        return Build.MANUFACTURER;
    }

    public static String getHardwareModel() {
        return Build.PRODUCT;
    }

    public static String getHardwareMachine() {
        return JsonValues.toText(System.getProperty("os.arch"));
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * Reads the primary locale from Configuration.locale and returns its ISO language code, such
     * as "en".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns a two-element array in the order {width, height}, as DisplayUtils reports them.
     */
    public static int[] getScreenSize(Context context) {
        return new int[] {DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context)};
    }

    public static int getPpi(Context context) {
        return DisplayUtils.getDensityDpi(context);
    }

    /** {mobile country code, mobile network code} of the network the device is on. */
    public static String[] getCountryAndNetworkCode(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = manager != null ? manager.getNetworkOperator() : null;
        // getNetworkOperator returns the mobile country code and network code as one string. The
        // first three digits are the country code and the rest is the network code, so "310260"
        // gives {"310", "260"}. Anything shorter than four characters cannot hold both parts, and
        // a missing service or a null value also ends here, giving two empty strings.
        if (operator == null || operator.length() < 4) {
            return new String[] {"", ""};
        }
        return new String[] {operator.substring(0, 3), operator.substring(3)};
    }

    /** Total memory in bytes. */
    public static long getSysMemory() {
        // getMemoryInfo fills in the MemoryInfo it is given rather than returning one, so totalMem
        // is read only after that call.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) SdkContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /** Size of the app's data partition in bytes. */
    public static long getSysDiskSize(Context context) {
        // StatFs measures the whole partition holding the app's files directory. getTotalBytes
        // counts every block, free or used.
        return new StatFs(context.getFilesDir().getPath()).getTotalBytes();
    }

    /** Free bytes of the data partition that the app may use. */
    public static long getFreeDiskSpace(Context context) {
        // getAvailableBytes counts only the blocks a normal app may write, so it can be lower than
        // the partition's raw free space.
        return new StatFs(context.getFilesDir().getPath()).getAvailableBytes();
    }

    public static String getMachineType() {
        return Build.BRAND;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getBootloader() {
        return Build.BOOTLOADER;
    }

    public static String getDisplay() {
        return Build.DISPLAY;
    }

    public static String getFingerprint() {
        return Build.FINGERPRINT;
    }

    /** The first core's frequencies in kHz, from the kernel's cpufreq files. */
    public static String getCpuFrequency() {
        // Reads cpu0's current scaling frequency. The kernel writes these cpufreq values in kHz,
        // so 1800000 means 1.8 GHz.
        return readLine(CPU_DIR + "cpu0/cpufreq/scaling_cur_freq");
    }

    public static String getMaxCpuFrequency() {
        return readLine(CPU_DIR + "cpu0/cpufreq/cpuinfo_max_freq");
    }

    public static String getMinCpuFrequency() {
        return readLine(CPU_DIR + "cpu0/cpufreq/cpuinfo_min_freq");
    }

    /**
     * Returns the first line of the file, trimmed. An empty file gives a null line, which goes
     * through JsonValues.toText before trim. A missing or unreadable file, or any other exception
     * on the way, returns "".
     */
    private static String readLine(String path) {
        // Try-with-resources closes the reader on both the success and the failure path.
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return JsonValues.toText(reader.readLine()).trim();
        } catch (Exception e) {
            return "";
        }
    }

    /** The primary instruction set. */
    public static String getCpuType() {
        // Guards the index so an empty ABI list returns "" instead of throwing.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** The names of the device's sensors. */
    public static JSONArray getSensors(Context context) {
        JSONArray names = new JSONArray();
        // TYPE_ALL lists every sensor the manager knows, in its order. Names are added as they are
        // and may repeat across devices of one kind.
        for (Sensor sensor : ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getSensorList(Sensor.TYPE_ALL)) {
            names.put(sensor.getName());
        }
        return names;
    }

    /** The number of cores the kernel lists. */
    public static int getPhysicalCpu() {
        // The pattern matches cpu0, cpu1 and so on, but not siblings such as cpufreq or cpuidle in
        // the same directory. A null or empty listing falls back to the number of processors the
        // runtime reports.
        File[] cores = new File(CPU_DIR).listFiles((dir, name) -> name.matches("cpu[0-9]+"));
        return cores != null && cores.length > 0 ? cores.length : Runtime.getRuntime().availableProcessors();
    }

    public static boolean getMakePhoneAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public static boolean getTouchIdAvailable(Context context) {
        // True only when the device declares the fingerprint hardware feature, whatever the method
        // name says.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /** {"level": percent charged, "plugged": the charger, 0 when on battery}. */
    public static JSONObject getBatteryInfo(Context context) {
        JSONObject battery = new JSONObject();
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without registering anything. When no such broadcast exists it returns null, and the
        // object stays empty.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status != null) {
            try {
                int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Scales the level to a percentage with integer division. Level 45 at scale 50
                // gives 45*100/50 = 90, and level 33 at scale 70 gives 47. A missing scale counts
                // as 100, and a scale of zero or less gives 0 instead of dividing by zero.
                battery.put("level", scale > 0 ? status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / scale : 0);
                // The plugged value is the charger bit: 1 for AC, 2 for USB, 4 for wireless.
                battery.put("plugged", status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0));
            } catch (JSONException e) {
                DevLog.logError("battery info failed", e);
            }
        }
        return battery;
    }

    public static int getSdkApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    /** "1" when the device has a gyroscope. */
    public static String getGyro(Context context) {
        // getDefaultSensor returns null when the device has no gyroscope, which flag turns into
        // "0".
        return flag(((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null);
    }
}
