/*
 * Restarts the stub server on the same port so it holds no session, then opens the bulletin list
 * and counts requests by action to see, in order, the list request, the automatic login and the
 * reloaded rows.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.peltarel.xfbroker.sl.activity.AccountTestBase;

import org.junit.Test;

import java.time.Duration;

import stubserver.StubServer;

/** A reply with StatusCode 2 makes the app log in again by itself, and the screen's request goes on. */
public class ReLoginTest extends AccountTestBase {
    @Test
    public void lostSessionLogsInAgainAndTheListLoads() throws Exception {
        signIn();
        // The port is kept so the app, still pointed at it, reaches the new server, which seed()
        // fills with the same data but none of the old session.
        int port = server.port();
        server.stop(); // the server forgets the session
        server = StubServer.start(seed(), port);

        BulletinActivity a = start(BulletinActivity.class, null);
        idleUntil(() -> count("Home/BulletinList") == 1);
        assertEquals(0, count("Account/Login"));

        // Advancing the paused main clock six seconds is what lets the delayed login run; before
        // it, no login has been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idleUntil(() -> texts(a).contains("年终冲刺动员会通知"));
        assertEquals(1, count("Account/Login"));
        assertEquals("true", server.received().stream().filter(r -> r.action().equals("Account/Login"))
                .findFirst().get().params().get("auto"));
        assertTrue(texts(a).contains("锦江名苑佣金调整"));
    }
}
