/*
 * Drives the app's background paths through broadcasts and services: a pushed message becoming a
 * notification that opens the bulletins, a boot broadcast starting the service that polls
 * reminders, and pushed counts reaching the main screen's news badge. push builds the JPush intent
 * each test sends, with the message JSON and the title as extras. Each test signs in first through
 * login, so the broker, the dictionaries and the areas are in place before any broadcast arrives.
 */
package com.peltarel.xfbroker.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.BulletinActivity;
import com.peltarel.xfbroker.service.AutoAttendanceService;
import com.peltarel.xfbroker.service.BrokerService;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


import cn.jpush.android.api.JPushInterface;

public class BackgroundTest extends ToolsTestBase {
    /**
     * Only the message and title extras are set; the action alone tells the receiver whether this
     * is an arriving message or an opened notification.
     */
    private static Intent push(String action, String msg, String title) {
        return new Intent(action).putExtra(JPushInterface.EXTRA_MESSAGE, msg).putExtra(JPushInterface.EXTRA_TITLE, title);
    }

    @Test
    public void bulletinPushShowsANotificationThatOpensTheBulletins() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // The message is JSON with a Type, a list of Ids and an Extra count; the badge test adds
        // Extra 2 and then Extra 1 and expects the badge to rise by 3.
        String msg = "{\"Type\":5,\"Id\":[\"b1\"],\"Extra\":1}";
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, msg, "新公告"));
        idle(0);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新公告", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(BulletinActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        app.sendBroadcast(push(JPushInterface.ACTION_NOTIFICATION_OPENED, msg, "新公告"));
        idle(0);
        assertEquals(BulletinActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootStartsTheServiceThatPollsReminders() throws Exception {
        login();
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the services started during sign-in makes getNextStartedService return the one
        // the boot receiver starts.
        shadowOf(app).clearStartedServices();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(BrokerService.class.getName(), s.getComponent().getClassName());
        // Robolectric does not run a started service by itself, so the service is built from the
        // boot intent and given startCommand, which begins the reminder polling awaited next.
        ServiceController<BrokerService> c = Robolectric.buildService(BrokerService.class, s).create().startCommand(0, 1);
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/MessageRemind")));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/MessageRemind")));
        // the seed's attendance config says no task: the auto attendance stops without punching or arming its alarm
        SharedPreferences auto = app.getSharedPreferences(BrokerConfig.getInstance().getLastBroker().getBrokerId() + "auto_attendance", Context.MODE_PRIVATE);
        idleUntil(() -> auto.contains("auto"));
        assertFalse(auto.getBoolean("auto", true));
        // The attendance service is built from the next started intent; idle(50) lets its start
        // work run before the polling service is destroyed and the stop, alarm and request checks
        // are made.
        AutoAttendanceService a = Robolectric.buildService(AutoAttendanceService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        idle(50);
        c.destroy();
        assertTrue(shadowOf(a).isStoppedBySelf());
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
        assertTrue(server.received().stream().noneMatch(r -> r.action().equals("Home/GetBrokerAttendanceTask") || r.action().equals("Home/PunchCard")));
    }

    @Test
    public void remindersReachTheMainScreenBadgeThroughTheEventBus() {
        login();
        Application app = RuntimeEnvironment.getApplication();
        XbMainActivity main = start(XbMainActivity.class, null);
        TextView badge = main.findViewById(R.id.tv_tab_news_badge);
        // the unread counts live in the app's database, which may hold earlier counts
        int before = badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"Type\":5,\"Id\":[\"b1\"],\"Extra\":2}", "新公告"));
        idle(0);
        assertEquals(String.valueOf(before + 2), badge.getText().toString());
        // A type 2 push with Extra 1 adds to the same badge, so counts from different types sum to
        // before + 2 + 1.
        app.sendBroadcast(push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"Type\":2,\"Id\":[\"r1\"],\"Extra\":1}", "审核"));
        idle(0);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(String.valueOf(before + 3), badge.getText().toString());
    }
}
