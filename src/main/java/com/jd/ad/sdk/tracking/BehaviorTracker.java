/*
 * Records touch gestures from MotionEvent callbacks and turns them, together with many device, app
 * and network properties, into one Base64 report string. onTouchEvent fills shared state:
 * downPoint on press, a bounded list of move points, and upPoint on release or cancel. buildReport
 * reads that state and joins a header of counts and timings, a sampled path from encodeSamples,
 * the release segment, and the device JSON from buildDeviceJson wrapping buildTouchJson, all
 * behind shortHash of the show id. A gesture should finish before buildReport runs, since missing
 * down or up points leave the timings at 0.
 */
package com.jd.ad.sdk.tracking;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;

import com.jd.ad.sdk.device.DevLog;
import com.jd.ad.sdk.device.AppInfo;
import com.jd.ad.sdk.device.DisplayUtils;
import com.jd.ad.sdk.device.DeviceInfo;
import com.jd.ad.sdk.device.IdentifierInfo;
import com.jd.ad.sdk.device.JsonValues;
import com.jd.ad.sdk.device.NetworkInfo;
import com.jd.ad.sdk.device.RuntimeInfo;
import com.jd.ad.sdk.device.SdkContext;
import com.jd.ad.sdk.device.NetworkUtils;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorTracker {

    public static final int MAX_SEND_POINTS = 400;      // 上报时最多传这么多点
    public static final int MAX_TRACK_POINTS = 999;     // 监听回调时最多允许缓存这么多点，防止内存溢出
    /**
     * With 250 buffered points the sampling step is 250 / 10 = 25; with 10 or fewer points the
     * step is 1.
     */
    public static final int SAMPLE_THRESHOLD = 10;     // 采样间隔按点数除以该值计算

    /**
     * Holds the move points of the current gesture; it is cleared on each down, and buildReport
     * may append a copy of downPoint when it is empty.
     */
    public List<TouchPoint> touchPoints = new ArrayList<>();

    public TouchPoint downPoint;
    public TouchPoint upPoint;

    public static JSONObject toPointJson(String x, String y, String time) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("x", x);
        json.put("y", y);
        json.put("time", time);

        return json;
    }

    /**
     * Reads geo[2] as the radius, so geo needs at least three entries; a radius of exactly 0 is
     * written as -1.
     */
    public static JSONObject buildRadiusJson(double[] geo) throws JSONException {
        JSONObject json = new JSONObject();
        double radius = geo[2];
        if (radius == 0) {
            json.put("radius", -1);
        } else {
            json.put("radius", radius);
        }
        return json;
    }

    public static JSONObject buildGeoJson(double[] geo) throws JSONException {
        JSONObject json = new JSONObject();
        // Uses geo[0] and geo[1]; the same array from NetworkInfo.getGeo also feeds
        // buildRadiusJson.
        json.put("lat", geo[0]);
        json.put("lon", geo[1]);
        return json;
    }

    /**
     * 短哈希
     * @param value 英文字符串or数字字符串
     * @return 12位的字符串
     */
    public final String shortHash(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // Picks 12 characters spaced length / 12 apart and writes each char code mod 12 as one hex
        // digit from 0 to b; a 24-character id gives a step of 2 and uses characters 0, 2, ...,
        // 22, while an id under 12 characters gives a step of 0 and repeats its first character 12
        // times.
        int step = value.length() / 12;
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            int index = i * step;
            str.append(Integer.toHexString(value.charAt(index) % 12));
        }
        return str.toString();
    }

    /**
     * 采样
     * @param points 传入的点序列
     * @param jumpOver 间隔N个采样
     * @return 编码字符串
     */
    public final String encodeSamples(List<TouchPoint> points, int jumpOver) {
        // An empty list, a step below 1, or fewer points than one step all produce an empty
        // string, so a gesture without moves adds no samples.
        if (points == null || jumpOver < 1 || points.size() < jumpOver) {
            return "";
        }

        // 采样点个数
        int length = points.size() / jumpOver;
        // Caps output at nine "|x,y,dt" groups whatever the list size.
        if (length > 9) {
            length = 9;
        }

        List<TouchPoint> samples = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            // Takes the last point of each step-sized block: with a step of 10 the indexes are 9,
            // 19, ..., 89.
            samples.add(points.get((i + 1) * jumpOver - 1));
        }

        // 用第一个点的时间做对比
        long latestPointTime = samples.get(0).time;

        StringBuilder echoStr = new StringBuilder();
        for (TouchPoint point : samples) {
            echoStr.append("|");
            echoStr.append(point.x).append(",")
                    .append(point.y).append(",")
                    .append(point.time - latestPointTime);
            // Moving the reference forward makes each dt the gap to the previous sample, so the
            // first dt is always 0; times 100, 130, 180 give 0, 30, 50.
            latestPointTime = point.time;
        }

        return echoStr.toString();
    }

    /**
     * 生成触摸数据的 json 对象
     * @param last_down_up_time 第一个down和最后一个up的时间差
     * @param first_move_up_time 第一个点和最后一个点的时间差
     * @param screen_width 屏幕宽
     * @param screen_height 屏幕高
     * @param prev 倒数的第二个点
     * @return 触摸数据json
     */
    public final JSONObject buildTouchJson(long last_down_up_time, long first_move_up_time, int screen_width, int screen_height, TouchPoint prev) {
        JSONObject json = new JSONObject();
        try {
            // Values are stored as text through JsonValues.toText, unlike buildDeviceJson, which
            // stores them raw.
            json.putOpt("last_down_up_time", JsonValues.toText(last_down_up_time));
            json.putOpt("first_move_up_time", JsonValues.toText(first_move_up_time));
            json.putOpt("screen_width", JsonValues.toText(screen_width));
            json.putOpt("screen_height", JsonValues.toText(screen_height));

            // 组装 last_position
            if (upPoint == null || prev == null) {
                json.putOpt("last_position", toPointJson(JsonValues.toText(0.0), JsonValues.toText(0.0), JsonValues.toText(0.0)));
            } else {
                json.putOpt("last_position", toPointJson(JsonValues.toText(upPoint.x), JsonValues.toText(upPoint.y), JsonValues.toText(upPoint.time - prev.time)));
            }
            json.putOpt("af", JsonValues.toText(DeviceInfo.getAf()));
            json.putOpt("sof", JsonValues.toText(DeviceInfo.getSof(SdkContext.getApplication())));
            json.putOpt("sl", JsonValues.toText(DeviceInfo.getSl(SdkContext.getApplication())));
            json.putOpt("rc", JsonValues.toText(DeviceInfo.getRc(SdkContext.getApplication())));
            json.putOpt("em", JsonValues.toText(DeviceInfo.getEm()));
            json.toString();
        } catch (JSONException e) {
            // A JSON failure is logged and the partly filled object is still returned.
            DevLog.logError("Exception: " + e.toString());
        }
        return json;
    }

    /**
     * 构造设备指纹
     * @param ext 附加的json，非空时写入 ppc
     * @return 返回编码后的数据JSON
     */
    public final String buildDeviceJson(JSONObject ext) {
        // Gathers device, app, network, location and hardware properties into one flat object and
        // returns its text; the touch JSON from buildTouchJson is nested under "ppc" when given.
        JSONObject jsonObject = new JSONObject();
        try {
            Application context = SdkContext.getApplication();
            jsonObject.putOpt("af", DeviceInfo.getAf());
            jsonObject.putOpt("sof", DeviceInfo.getSof(context));
            jsonObject.putOpt("sl", DeviceInfo.getSl(context));
            jsonObject.putOpt("rc", DeviceInfo.getRc(context));
            jsonObject.putOpt("em", DeviceInfo.getEm());
            jsonObject.putOpt("jbr", RuntimeInfo.getJbr());
            jsonObject.putOpt("ip", NetworkInfo.getIp());

            // 包信息
            jsonObject.putOpt("bundle", AppInfo.getBundle(context));

            // 位置信息
            double[] geo = NetworkInfo.getGeo();
            // Location is split: latitude and longitude go under "geo" and the radius goes under
            // "ext".
            jsonObject.putOpt("geo", buildGeoJson(geo));
            jsonObject.putOpt("ext", buildRadiusJson(geo));

            jsonObject.putOpt("os", "android");
            jsonObject.putOpt("osv", DeviceInfo.getOsVersion()); // 系统版本
            jsonObject.putOpt("model", DeviceInfo.getModel()); // 型号
            jsonObject.putOpt("hwv", DeviceInfo.getHardwareVersion()); // 硬件版本
            if (ext != null) {
                jsonObject.putOpt("ppc", ext);
            }

            jsonObject.putOpt("osupdatetime", DeviceInfo.getOsUpdateTime()); // 更新时间
            jsonObject.putOpt("didmd5", NetworkInfo.getDidMd5());
            jsonObject.putOpt("oid", IdentifierInfo.getOid());
            jsonObject.putOpt("ua", DeviceInfo.getUserAgent()); // ua
            jsonObject.putOpt("connectiontype", NetworkUtils.getConnectionType(context)); // conn
            jsonObject.putOpt("make", DeviceInfo.getMake());
            jsonObject.putOpt("hwmodel", DeviceInfo.getHardwareModel()); // 设备型号
            jsonObject.putOpt("hwmachine", DeviceInfo.getHardwareMachine()); // 设备机器码
            jsonObject.putOpt("hardware", DeviceInfo.getHardware());
            jsonObject.putOpt("carrier", NetworkUtils.getCarrier(context)); // 运营商
            jsonObject.putOpt("flashver", ""); // 选填
            jsonObject.putOpt("language", DeviceInfo.getLanguage(context));
            // getScreenSize is called once per dimension, index 0 for width and index 1 for
            // height.
            jsonObject.putOpt("screenwidth", DeviceInfo.getScreenSize(context)[0]);
            jsonObject.putOpt("screenheight", DeviceInfo.getScreenSize(context)[1]);
            jsonObject.putOpt("ppi", DeviceInfo.getPpi(context));

            String[] countryCode = DeviceInfo.getCountryAndNetworkCode(context);
            jsonObject.putOpt("countrycode", countryCode[0]);
            jsonObject.putOpt("mobilenetworkcode", countryCode[1]);

            // 设备特征
            jsonObject.putOpt("sysmemory", DeviceInfo.getSysMemory()); // 系统总内存
            jsonObject.putOpt("sysdisksize", DeviceInfo.getSysDiskSize(context)); // 系统磁盘空间
            jsonObject.putOpt("machinetype", DeviceInfo.getMachineType()); //机型
            jsonObject.putOpt("board", DeviceInfo.getBoard()); // 基板
            jsonObject.putOpt("bootloader", DeviceInfo.getBootloader()); //系统启动程序版本号
            jsonObject.putOpt("display", DeviceInfo.getDisplay());
            jsonObject.putOpt("fingerprint", DeviceInfo.getFingerprint()); // 系统指纹
            jsonObject.putOpt("freediskspace", DeviceInfo.getFreeDiskSpace(context)); // 磁盘可用空间
            jsonObject.putOpt("cpufrequency", DeviceInfo.getCpuFrequency()); // CPU频率
            jsonObject.putOpt("maxcpufrequency", DeviceInfo.getMaxCpuFrequency()); // 最大CPU频率
            jsonObject.putOpt("mincpufrequency", DeviceInfo.getMinCpuFrequency()); // 最小CPU频率
            jsonObject.putOpt("cputype", DeviceInfo.getCpuType());
            jsonObject.putOpt("sensors", DeviceInfo.getSensors(context)); // 传感器信息
            jsonObject.putOpt("physicalcpu", DeviceInfo.getPhysicalCpu());
            jsonObject.putOpt("makephoneavailable", DeviceInfo.getMakePhoneAvailable(context));
            jsonObject.putOpt("touchidavailable", DeviceInfo.getTouchIdAvailable(context));
            // Only "level" and "plugged" are read; optInt gives 0 for an absent key.
            JSONObject mapBattery = DeviceInfo.getBatteryInfo(context);
            jsonObject.putOpt("remainingbatterylevel", mapBattery.optInt("level")); // 当前电池电量
            jsonObject.putOpt("plugged", mapBattery.optInt("plugged")); // 是否是充电状态
            jsonObject.putOpt("sdkapilevel", DeviceInfo.getSdkApiLevel());
            jsonObject.putOpt("gyro", DeviceInfo.getGyro(context));
            jsonObject.putOpt("jdappinstalled", AppInfo.getTargetAppInstalled());

            jsonObject.toString();
        } catch (JSONException e) {
            // On a JSON failure the fields added so far are kept and still returned as text.
            DevLog.logError("Exception: " + e.toString());
        }
        return jsonObject.toString();
    }

    /**
     * 清理点缓存
     */
    public void clearPoints() {
        if (touchPoints != null && !touchPoints.isEmpty()) {
            touchPoints.clear();
        }
    }

    /**
     * 回调到达后调用
     * @param event 回调时的参数
     */
    public void onTouchEvent(MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 重置点缓冲区
                    touchPoints.clear();
                    // Down coordinates are rounded, while move and up coordinates below are
                    // truncated by the int cast.
                    downPoint = new TouchPoint(Math.round(event.getX()), Math.round(event.getY()), System.currentTimeMillis());
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 最多添加 MAX_TRACK_POINTS 个点，防止内存爆掉
                    if (touchPoints.size() > MAX_TRACK_POINTS) {
                        List<TouchPoint> temp = new ArrayList<>();
                        temp.add(touchPoints.get(0));
                        // With 1000 buffered points this keeps index 0 plus subList(601, 1000),
                        // 399 points, leaving 400 before the new point is added, so the buffer
                        // never exceeds 1000.
                        temp.addAll(touchPoints.subList(touchPoints.size() - (MAX_TRACK_POINTS - 600), touchPoints.size()));
                        touchPoints.clear();
                        touchPoints.addAll(temp);
                        temp.clear();
                    }
                    TouchPoint movePoint = new TouchPoint((int) event.getX(), (int) event.getY(), System.currentTimeMillis());
                    touchPoints.add(movePoint);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Cancel is handled like up, so a cancelled gesture still records an end point
                    // for the report.
                    upPoint = new TouchPoint((int) event.getX(), (int) event.getY(), System.currentTimeMillis());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 构建待上报编码字符串
     * @return 编码后的行为数据字符串
     */
    public String buildReport(String showId) {
        try {
            long first_move_up_time = 0;
            long last_down_up_time = 0;
            // Counted before the optional down copy is added below, so a tap without moves reports
            // 0 points.
            int point_num = touchPoints.size();
            if (downPoint != null && upPoint != null) {
                // Stays 0 when either point is missing, such as a report built before release.
                last_down_up_time = upPoint.time - downPoint.time;
            }

            if (touchPoints.size() > 0) {
                TouchPoint first = touchPoints.get(0);
                if (first != null && upPoint != null) {
                    first_move_up_time = upPoint.time - first.time;
                }
            }
            int screen_width = DisplayUtils.getScreenWidth(SdkContext.getApplication());
            int screen_height = DisplayUtils.getScreenHeight(SdkContext.getApplication());
            // Header layout is "|count,downToUp,firstMoveToUp,width,height".
            String tid = "|" + point_num + "," + last_down_up_time + "," + first_move_up_time + "," + screen_width + "," + screen_height;

            // 通过 MAX_SEND_POINTS 个有效点实现采样
            List<TouchPoint> reportPoints = new ArrayList<>();
            List<TouchPoint> tp;
            if (touchPoints.size() > MAX_SEND_POINTS) {
                // 保留第一个点，后面取最后 399 个点
                int length = touchPoints.size();
                reportPoints.add(touchPoints.get(0));
                tp = touchPoints.subList(length - (MAX_SEND_POINTS - 1), length);
            } else {
                tp = touchPoints;
            }
            reportPoints.addAll(tp);
            // The step comes from the full buffer size, not the 400-point list: 1000 buffered
            // points give a step of 100, so only 400 / 100 = 4 samples are taken.
            tid += encodeSamples(reportPoints, (touchPoints.size() > SAMPLE_THRESHOLD) ? touchPoints.size() / SAMPLE_THRESHOLD : 1);

            // 尝试把 downPoint 加入
            if (downPoint != null) {
                if (touchPoints.isEmpty()) {
                    // Writes into the shared buffer, so a tap without moves gives the release
                    // segment a reference point, and the copy stays in touchPoints until the next
                    // down or clearPoints.
                    touchPoints.add(downPoint.copy());
                }
            }

            // 尝试把 upPoint 加入
            TouchPoint lastTwoPoint = null;
            if (touchPoints != null && touchPoints.size() > 0) {
                lastTwoPoint = touchPoints.get(touchPoints.size() - 1);
            }
            if (upPoint != null && lastTwoPoint != null) {
                // Appends the release as "|x,y,dt", with dt measured from the last buffered point;
                // without an up point nothing is added.
                tid += "|" + upPoint.x + "," + upPoint.y + "," + (upPoint.time - lastTwoPoint.time);
            } else {
                tid += "";
            }

            // 添加设备指纹
            JSONObject objTouch = buildTouchJson(last_down_up_time, first_move_up_time, screen_width, screen_height, lastTwoPoint);
            String touchJson = buildDeviceJson(objTouch);
            // The device JSON text always comes last, after the release segment.
            tid += "|" + touchJson;

            // The 12-digit hash of showId leads the string with no separator before the header's
            // "|"; an empty showId adds nothing.
            tid = shortHash(showId) + tid;
            if (!TextUtils.isEmpty(tid)) {
                // URL_SAFE with NO_WRAP yields a single line using - and _ instead of + and /,
                // encoded from bytes in the platform default charset.
                return Base64.encodeToString(tid.getBytes(Charset.defaultCharset()), Base64.URL_SAFE | Base64.NO_WRAP);
            }
        } catch (Exception e) {
            // Any failure inside, including from the device and display lookups, yields an empty
            // report.
            DevLog.logError("Exception: " + e.toString());
            return "";
        }
        return "";
    }
}
