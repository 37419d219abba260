/*
 * Checks logout from the 我的 tab of the main screen. The test signs in, posts a notification and
 * opens the tab until the broker's name shows, then presses logout. Once the signed-in flag
 * clears, it checks that exactly one Account/Logout request was sent, the saved password is
 * emptied, no notifications remain and the main screen finishes into LoginActivity.
 */
package com.peltarel.xfbroker.sl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RadioButton;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.AccountTestBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;

import org.junit.Test;

/** 退出登录 on the 我的 tab. */
public class LogoutTest extends AccountTestBase {
    @Test
    public void logoutFromMineEndsTheSessionAndShowsTheLogin() {
        signIn();
        NotificationManager nm = (NotificationManager) BrokerApplication.gApplication.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted first so the empty count at the end shows that logout cancels
        // the app's notifications.
        nm.notify(7, new Notification());
        XbMainActivity m = start(XbMainActivity.class, null);
        ((RadioButton) m.findViewById(R.id.rb_tab_mine)).setChecked(true);
        // Checking the tab only switches fragments once the main looper runs, so it is idled
        // before reading texts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(texts(m).contains("张伟"));

        m.findViewById(R.id.btn_logout).performClick();
        // Logout completes asynchronously, so the test waits on the signed-in flag before checking
        // its effects.
        idleUntil(() -> !BrokerApplication.isLogined());
        // Exactly one logout request is expected, so a repeated call would fail here.
        assertEquals(1, server.received().stream().filter(r -> r.action().equals("Account/Logout")).count());
        assertEquals("", BrokerConfig.getInstance().getPassword());
        assertEquals(0, shadowOf(nm).size());
        assertTrue(m.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        // The finished screen no longer shows the logout entry.
        assertFalse(texts(m).contains("退出登录"));
    }
}
