/*
 * Runs automatic clock-in checks as a self-rescheduling service. Each start command walks a chain
 * of per-broker settings, then weekday and time-window checks, and if all pass it requests a
 * location fix. The fix arrives asynchronously in onLocationChanged, which compares it with the
 * stored site and radius. When the fix is inside, punchCard runs three chained server calls. After
 * the checks, onStartCommand sets a wake-up alarm for AlarmReceiver sleep milliseconds later; when
 * the auto flag is off, the service stops itself and sets no alarm.
 */
package com.peltarel.xfbroker.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.format.Time;
import android.util.Log;

import com.peltarel.xfbroker.broadcast.AlarmReceiver;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBrokerAttendance;
import com.peltarel.api.bean.SyPunchCardResult;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.ui.UiHelper;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 后台自动考勤类
 */
public class AutoAttendanceService extends Service implements TencentLocationListener{

    private final String TAG = "AutoAttendanceService";
    private static final String FILE_ATTENDANCE_CONFIG = "attendance";
    private static final String FILE_AUTO_STARTWORK = "auto_attendance";
    private String uid;
    /**
     * Delay in milliseconds before the next alarm: 10,000 from onCreate, 3,600,000 after a
     * successful upload, and back to 10,000 only when a new instance is created.
     */
    private int sleep;
    private SharedPreferences attendancePrefs, autoAttendancePrefs;
    private SharedPreferences.Editor attendanceEditor, autoAttendanceEditor;
    /**
     * Application context taken in onCreate, used for preferences, toasts and the attendance
     * broadcast.
     */
    private static Context mContext;

    /**
     * The last successful fix and its address, written by onLocationChanged and read later by
     * punchCard's callbacks when they build request parameters.
     */
    private double latitude, longitude;
    private String address;
    /**
     * Radius in metres, so GetDistance returns metres.
     */
    private static double EARTH_RADIUS = 6378137.0;

    private final int SUCCESS = 1;
    private final int NOT_NORMAL_TIME = 2;
    private final int OUT = 3;
    private final int NOT_NORMAL_TIME_AND_OUT = 4;
    private final int FAIL = 5;
    private final boolean inOut = true;

    /**
     * 3,600,000 ms, used both as the half-width of the clock-in time window and as the long sleep
     * after a successful punch.
     */
    private final int oneHour = 60 * 60 * 1000;
    private final int STARTWORK_NORMAL = 1;
    private TencentLocationManager locationManager;
    /**
     * Set by AutoStartWork when the service stops itself; reset at each start command and read
     * right after it to skip setting the next alarm.
     */
    private boolean stopping;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so the service is only used through start commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = BrokerApplication.getContext();
        sleep = 10 * 1000;
        locationManager = TencentLocationManager.getInstance(mContext);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 获取当前时间
        Time t = new Time("GMT+8");
        t.setToNow(); // 取得系统时间。

        stopping = false;
        AutoStartWork();
        if (stopping) {
            return super.onStartCommand(intent, flags, startId);
        }

        // 重复执行任务,下次执行间隔时间为sleep
        AlarmManager manager = (AlarmManager)getSystemService(Service.ALARM_SERVICE);
        // This runs right after AutoStartWork returns, before any location callback, so a sleep
        // change made by a successful punch only takes effect on the following start command.
        // Elapsed realtime counts from boot including deep sleep, and the WAKEUP type wakes the
        // device when due.
        long triggerAtTime = SystemClock.elapsedRealtime() + sleep;
        Intent i = new Intent(this, AlarmReceiver.class);
        // The same target, request code 0 and flags 0 give an equal PendingIntent each time, so
        // each set replaces any alarm still pending rather than adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        manager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAtTime, pi);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * @param sleep
     * dec 设置休眠时间
     */
    private void setSleepTime(int sleep) {
        Log.v(TAG, "设置休眠时间为 : " + sleep);
        this.sleep = sleep;
    }

    /**
     * dec 条件判断，判断是否进行打卡
     */
    private void AutoStartWork() {
        // Reads the id of the last logged-in broker; with no network or no id nothing else happens
        // here, but the alarm is still set.
        uid = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        if (BrokerApplication.isNetworkConnected() && uid != null) {
            // Both preference files are keyed by broker id, so each broker keeps separate
            // settings; for example, id 42 reads files 42attendance and 42auto_attendance.
            attendancePrefs = mContext.getSharedPreferences(uid + FILE_ATTENDANCE_CONFIG, Context.MODE_PRIVATE);
            attendanceEditor = attendancePrefs.edit();
            autoAttendancePrefs = mContext.getSharedPreferences(uid + FILE_AUTO_STARTWORK, Context.MODE_PRIVATE);
            autoAttendanceEditor = autoAttendancePrefs.edit();
            // Auto clock-in being off (the default when unset) is the one branch that stops the
            // service.
            if (autoAttendancePrefs.getBoolean("auto", false)) {
                // Pit is stored as a string; a missing key reads as "false" and counts as no
                // attendance configuration.
                if (!attendancePrefs.getString("Pit", "false").equals("false")) {
                    if (attendancePrefs.getBoolean("On", false)) {            //走考勤
                        // Continues only when Da is absent or stored as the text null; any other
                        // value ends this round without a log line.
                        if (attendancePrefs.getString("Da", "null").equals("null")) {
                            if (isHasAttendanceTask()) {
                                Log.v(TAG, "有考勤");
                                if (isTimeAccord()) {
                                    Log.v(TAG, "时间符合");
                                    // This only requests the fix; the distance check and the punch
                                    // happen later in onLocationChanged.
                                    startLocation();
                                } else {
                                    Log.v(TAG, "时间不符合");
                                }
                            } else {
                                Log.v(TAG, "没有考勤任务");
                            }
                        }
                    } else {
                        Log.v(TAG, "不需要考勤");
                    }
                } else {
                    Log.v(TAG, "没有考勤配置");
                }
            } else {
                stopping = true;
                stopSelf();
                Log.v(TAG, "关闭服务");
            }
        }
    }

    /**
     * @return true 当前时间在上班时间前后一小时内
     */
    private boolean isTimeAccord() {
        // Uses the device's default time zone, whereas isHasAttendanceTask fixes the zone to
        // GMT+8.
        Time t = new Time();
        t.setToNow(); // 取得系统时间。
        int hour = t.hour; // 0-23
        int minute = t.minute;

        // Both times are parsed with this one formatter onto the same base day, so zone offsets
        // cancel and only the time of day is compared.
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        // Minutes are not zero-padded (for example 8:5), which HH:mm parsing still accepts.
        String time = hour + ":" + minute;

        Date d1;
        Date d2;
        try {
            d1 = df.parse(time);
            long diff = d1.getTime();

            // Ond holds the on-duty time as H:mm text, and a missing key gives false. A part that
            // is not a number throws NumberFormatException, which this catch does not handle.
            String onDuty = attendancePrefs.getString("Ond", "null");
            if (!onDuty.equals("null")) {
                String[] onD = onDuty.split(":");
                hour = Integer.parseInt(onD[0]);
                minute = Integer.parseInt(onD[1]);
                time = hour + ":" + minute;
                d2 = df.parse(time);
                long diff1 = d2.getTime();

                // Both bounds are strict: with Ond 09:00 the window is 08:00 to 10:00 exclusive,
                // so 08:15 passes but 08:00 and 10:00 do not. The window does not wrap past
                // midnight, so Ond 00:30 never matches 23:45.
                if (diff < (diff1 + oneHour) && diff > (diff1 - oneHour)) {
                    return true;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return true dec 判断当前时间是否存在考勤
     */
    private boolean isHasAttendanceTask() {
        Calendar c = Calendar.getInstance();
        // The weekday is computed in GMT+8 whatever the device's zone.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, mapped to keys Su through Sa; an
        // unset day counts as having no attendance.
        switch (String.valueOf(c.get(Calendar.DAY_OF_WEEK))) {
            case "1":
                if (attendancePrefs.getBoolean("Su", false)) {
                    return true;
                }
                break;
            case "2":
                if (attendancePrefs.getBoolean("Mo", false)) {
                    return true;
                }
                break;
            case "3":
                if (attendancePrefs.getBoolean("Tu", false)) {
                    return true;
                }
                break;
            case "4":
                if (attendancePrefs.getBoolean("We", false)) {
                    return true;
                }
                break;
            case "5":
                if (attendancePrefs.getBoolean("Th", false)) {
                    return true;
                }
                break;
            case "6":
                if (attendancePrefs.getBoolean("Fr", false)) {
                    return true;
                }
                break;
            case "7":
                if (attendancePrefs.getBoolean("Sa", false)) {
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * @param latitude
     * @param longitude
     * @return  对比经纬度
     */
    private boolean contrastLaLo(double latitude, double longitude) {
        // Site coordinates are stored as strings; a missing key gives 0, and non-numeric text
        // throws NumberFormatException.
        double dbLa = Double.parseDouble(attendancePrefs.getString("La", "0"));
        double dbLo = Double.parseDouble(attendancePrefs.getString("Lo", "0"));
        // Radius De is in metres, 1000 when unset; the fix must be strictly closer than this.
        int distance = attendancePrefs.getInt("De", 1000);
        Log.v(TAG, latitude + " ," + longitude + " ," + dbLa + " ," + dbLo);
        Log.v(TAG, "Get : " + GetDistance(latitude, longitude, dbLa, dbLo) + " ,, " + distance);
        if (GetDistance(latitude, longitude, dbLa, dbLo) < distance) {
            return true;
        }
        return false;
    }

    /**
     * @Description:      腾讯地图定位回调
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int errorNo, String s) {
        // errorNo 0 means a fix was obtained; the coordinates are kept in fields for punchCard's
        // later callbacks.
        if (errorNo == 0) {
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();
            Log.v(TAG, "---" + latitude + ",, " + longitude + "--");
            address = tencentLocation.getAddress();
            //判断坐标
            if (contrastLaLo(latitude, longitude)) {
                Log.v(TAG, "坐标符合");
                // 取得打卡地，上传打卡信息
                punchCard();
            }
        } else {
            UiHelper.showToast(mContext, "无法定位，请开启网络后重试");
        }
        // Runs on both success and error, so each startLocation yields at most one handled fix
        // even though the request asks for repeated updates.
        stopLocation();
    }

    /**
     * @JavaDoc: punchCard
     * @Description: 通知后台打卡
     */
    private void punchCard() {
        // Three server calls run in a chain, each started from the previous callback: fetch the
        // attendance task, request a punch time, then upload the record. A null reply or
        // non-success code ends the chain silently at the first two steps; only the last step
        // shows a failure toast.
        OpenApi.getAttendanceTask(true, new IApiCallback() {
            @Override
            public void onApiResult(ApiStatus apiStatus, ApiBaseReturn apiBaseReturn) {
                if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyBrokerAttendance sba = apiBaseReturn.fromExtend(SyBrokerAttendance.class);
                    int state = sba.getSs();
                    // Only Ss equal to 1 continues; other values just log.
                    if (state == 1) {
                        ApiInputParams params = new ApiInputParams();
                        params.put("Pc", getMac());// 打卡机编号
                        params.put("Io", true);// 上班/下班
                        params.put("La", latitude);// 定位到的纬度
                        params.put("Lo", longitude);// 定位到的经度
                        params.put("Re", "");// 考勤请假的ID
                        params.put("Or", "");// 考勤安排的任务ID
                        params.put("Addr", address);// 签到时坐标地址
                        // Sent empty here; the server's reply supplies the time used in the
                        // upload.
                        params.put("Ti", "");// 签到时间
                        OpenApi.getPunchCardState(params, true, new ApiResponseBase() {
                            @Override
                            public void onResponse(boolean apiResult, ApiBaseReturn apiBaseReturn) {
                                if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                    SyPunchCardResult syp = apiBaseReturn.fromExtend(SyPunchCardResult.class);
                                    String punchTime = syp.getTi();
                                    UiHelper.showToast(mContext, "正在后台为您打卡...");
                                    ApiInputParams params = new ApiInputParams();
                                    params.put("Pc", getMac());// 打卡机编号
                                    params.put("Io", true);// 上班/下班
                                    params.put("La", latitude);// 定位到的纬度
                                    params.put("Lo", longitude);// 定位到的经度
                                    params.put("Re", "");// 考勤请假的ID
                                    params.put("Or", "");// 考勤安排的任务ID
                                    params.put("Addr", address);// 签到时坐标地址
                                    // Same parameters as the previous request, but with the time
                                    // returned by the punch-card call.
                                    params.put("Ti", punchTime);// 签到时间
                                    OpenApi.upLoadAttendance(params, true, new ApiResponseBase() {
                                        @Override
                                        public void onResponse(boolean apiResult, ApiBaseReturn apiBaseReturn) {
                                            if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                                UiHelper.showToast(mContext, "打卡成功!", R.drawable.ok);
                                                // 3,600,000 ms; this applies from the next start
                                                // command because the current alarm is already set.
                                                setSleepTime(oneHour);      // 打卡成功则休眠1小时
                                            } else {
                                                UiHelper.showToast(mContext, "打卡失败!", R.mipmap.send_fail);
                                            }
                                            // 发送广播
                                            Intent attendance = new Intent(BrokerBroadcast.ACTION_ATTENDANCE_TASK);
                                            // Sent whether the upload succeeded or failed, but not
                                            // when an earlier step ended the chain.
                                            mContext.sendBroadcast(attendance);
                                        }
                                    });
                                }
                            }
                        });
                    }else {
                        Log.v(TAG, "不能打卡");
                    }
                }
            }
        });
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setInterval(10);
        request.setRequestLevel(1);
        // No cached positions, so each fix is fresh.
        request.setAllowCache(false);
        // Returns 0 when the request is accepted; any other code is only logged.
        int error = locationManager.requestLocationUpdates(request, this);
        if (error == 0){
            Log.v(TAG,"正在定位中，请稍候！");
        }else {
            Log.v(TAG,"定位失败" + error);
        }
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onStatusUpdate(String s, int i, String s2) {

    }

    /**
     * @param new_lat
     * @param new_lon
     */
    public static double GetDistance(double new_lat, double new_lon, double saved_lat, double saved_lon) {
        double radLat1 = (toRadians(new_lat));
        double radLat2 = (toRadians(saved_lat));
        double a = radLat1 - radLat2;
        double b = (toRadians(new_lon)) - (toRadians(saved_lon));
        // Haversine great-circle formula: the central angle is found from the latitude and
        // longitude differences, then multiplied by the radius to give metres.
        double dst = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        dst = dst * EARTH_RADIUS;
        // Math.round gives a long, and division by 10000 is integer division, so the result is
        // whole metres. For example, 123.45678 m gives round(1234567.8) = 1234568, then 123,
        // returned as 123.0.
        dst = Math.round(dst * 10000) / 10000;
        return dst;
    }

    /**
     * @return mac
     *
     * dec 获得mac地址
     */
    private String getMac(){
        String macSerial = null;
        String str = "";
        try{
            // Reads the Wi-Fi interface's hardware address from sysfs through a shell process.
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            // Stops at the first line, trimmed; with no output or an IOException the result is
            // null.
            for (; null != str;) {
                str = input.readLine();
                if (str != null){
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
            input.close();
            pp.destroy();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial != null ? macSerial : null;
    }

    /**
     * 角度转弧度
     * @param var
     * @return
     */
    private static double toRadians(double var){
        // Degrees to radians; for example, 180 gives about 3.14159.
        return var * 3.14159265358979323 / 180.0;
    }
}
