/*
 * Covers attendance: punching from the attendance screen, reading a day's records from the
 * calendar, and the automatic punch reached from boot. Location comes from system properties,
 * which the tests set before signing in and clearLocation removes after each test. sent checks
 * that a recorded request of an action contains a given key=value. calendar and tap find the
 * calendar view and touch it at a point.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltarel.xfbroker.OfficeTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.AlarmReceiver;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.service.AutoAttendanceService;
import com.peltarel.xfbroker.service.BrokerService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

public class KaoQinTest extends OfficeTestBase {
    @After
    public void clearLocation() {
        System.clearProperty("stub.location.lat");
        System.clearProperty("stub.location.lon");
        System.clearProperty("stub.location.address");
    }

    @Test
    public void punchInsideTheAttendanceRange() {
        System.setProperty("stub.location.lat", "31.2306");
        System.setProperty("stub.location.lon", "121.4739");
        System.setProperty("stub.location.address", "示例路1号");
        signIn();
        KaoQinActivity1 a = start(KaoQinActivity1.class, null);
        // find is used here to wait for the "in range" text, which appears once the location has
        // been checked.
        find(a, "已进入考勤范围");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("下班打卡", "打卡时间08:55", "示例公司总部")));
        find(a, "重新定位").performClick();
        KaoQinMapActivity m = start(KaoQinMapActivity.class, nextStarted(a));
        find(m, "考勤范围内");
        // Picking the address row on the map screen finishes it and returns the choice.
        clickRow(find(m.findViewById(R.id.lv_dizhi), "示例路1号"));
        assertTrue(m.isFinishing());
        ((View) find(a, "下班打卡").getParent()).performClick();
        assertTrue(server.received().toString(), sent("Attendance/PunchCard", "Id=kq1"));
        assertTrue(sent("Attendance/PunchCard", "La=31.2306"));
        assertTrue(sent("Attendance/PunchCard", "Addr=示例路1号"));
        idleUntil(() -> "打卡成功!".equals(toast()));
        assertEquals("打卡成功!", toast());
    }

    @Test
    public void myRecordsOfTheDayTappedOnTheCalendar() {
        signIn();
        KaoQinActivity1 a = start(KaoQinActivity1.class, null);
        a.findViewById(R.id.btn_wode).performClick();
        // "我的" switches to the calendar view. Taps are only dispatched once the calendar is shown
        // and has a height.
        idleUntil(() -> calendar(a.getWindow().getDecorView()) != null && calendar(a.getWindow().getDecorView()).getHeight() > 0);
        View calendar = calendar(a.getWindow().getDecorView());
        // x = width × 3/7 + 5 lands just inside the fourth of seven day columns, and y is
        // mid-height. With a width of 700, x is 305, inside the column from 300 to 400.
        tap(calendar, calendar.getWidth() * 3 / 7 + 5, calendar.getHeight() / 2);
        assertTrue(server.received().toString(), sent("Attendance/GetAttendanceRecord", "Date="));
        find(a, "班次 09:00-18:00");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("示例公司总部", "示例路1号")));
    }

    /**
     * Depth-first search returning the first Calendar that is shown, or null when none is.
     */
    private static View calendar(View v) {
        if (v instanceof com.ldf.calendar.view.Calendar && v.isShown()) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = calendar(((ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    private static void tap(View v, float x, float y) {
        // A DOWN then an UP at one point, 50 ms apart, dispatched straight to the view so its own
        // touch handling sees a tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void bootLeadsThroughTheAlarmToTheAutoPunch() throws Exception {
        System.setProperty("stub.location.lat", "31.2306");
        System.setProperty("stub.location.lon", "121.4739");
        // Robolectric's clock, which the service's Time reads, at the seed's on-duty 09:00 (its days: every day)
        SystemClock.setCurrentTimeMillis(LocalDate.now().atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the queue makes the next started service the one caused by the boot broadcast.
        shadowOf(app).clearStartedServices();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(0);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BrokerService.class.getName(), started.getComponent().getClassName());
        ServiceController<BrokerService> broker = Robolectric.buildService(BrokerService.class, started).create().startCommand(0, 1);
        // the auto attendance starts once the settings are stored, and arms its alarm
        String uid = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        // The settings are stored under a file named from the broker id plus "attendance". The
        // "Ond" key appearing marks them saved.
        idleUntil(() -> app.getSharedPreferences(uid + "attendance", Context.MODE_PRIVATE).contains("Ond"));
        started = shadowOf(app).getNextStartedService();
        assertEquals(AutoAttendanceService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AutoAttendanceService.class, started).create().startCommand(0, 1);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        PendingIntent next = shadowOf(alarms).getNextScheduledAlarm().operation;
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next).getSavedIntent().getComponent().getClassName());
        // Firing the alarm's PendingIntent delivers its intent to AlarmReceiver, which starts the
        // service again.
        next.send();
        idle(50);
        started = shadowOf(app).getNextStartedService();
        assertEquals(AutoAttendanceService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AutoAttendanceService.class, started).create().startCommand(0, 2);
        assertTrue(server.received().toString(), sent("Home/PunchCard", "La=31.2306"));
        List<String> actions = server.received().stream().map(StubServer.Received::action).collect(Collectors.toList());
        // indexOf finds the first occurrence, so the task request must have been sent before the
        // first punch.
        int task = actions.indexOf("Home/GetBrokerAttendanceTask");
        assertTrue(actions.toString(), task >= 0 && task < actions.indexOf("Home/PunchCard"));
        broker.destroy();
    }
}
