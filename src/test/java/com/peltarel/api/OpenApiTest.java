/*
 * Each test makes one OpenApi call against a StubServer seeded from api.json. await then polls an
 * AtomicReference that the callback fills, idling the main looper between polls, and the test
 * checks the status code and the bean read from Extend. The server's port is reached through the
 * JVM proxy properties, while OpenApi points at fixed test hosts.
 */
package com.peltarel.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.peltarel.api.bean.SyBroker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The reply handling every screen rests on: a request through OpenApi, its envelope and Extend read into a bean. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenApiTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(Paths.get("src/test/resources/seed/api.json"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The proxy properties send plain HTTP for the hosts set below to the server's own port,
        // so no fixed port is needed.
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        OpenApi.init(RuntimeEnvironment.getApplication());
        OpenApi.setServerUrl("http://app.test.example/", "http://app.test.example/", "http://file.test.example/");
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so they are cleared to keep later tests off this server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    private static ApiBaseReturn await(AtomicReference<ApiBaseReturn> box) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (box.get() == null && System.nanoTime() < deadline) {
            // Callbacks are posted to the main looper, so without idling it the box would never be
            // filled.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A timeout leaves the box null and fails here with a message instead of a null pointer
        // later.
        assertNotNull("no reply", box.get());
        return box.get();
    }

    private static ApiBaseReturn login(String account, String md5) throws InterruptedException {
        AtomicReference<ApiBaseReturn> box = new AtomicReference<>();
        OpenApi.login(new ApiInputParams("account", account).put("password", md5), (status, result) -> box.set(result));
        return await(box);
    }

    @Test
    public void loginReplyIsReadIntoTheBroker() throws Exception {
        ApiBaseReturn r = login("wangfang", "e10adc3949ba59abbe56e057f20f883e");
        assertEquals(ApiBaseReturn.SC_SUCCESS, r.getStatusCode());
        SyBroker broker = r.fromExtend(SyBroker.class);
        assertEquals("王芳", broker.getName());
        assertEquals("a1b2c3d4-0000-1111-2222-333344445555", broker.getBrokerId());
    }

    @Test
    public void refusedLoginCarriesTheServersTitle() throws Exception {
        ApiBaseReturn r = login("wangfang", "0000");
        assertEquals(ApiBaseReturn.SC_FAILURE, r.getStatusCode());
        // Only a non-empty title is required, so the server's exact wording can change.
        assertTrue(r.getTitle().length() > 0);
    }

    @Test
    public void unreachableServerIsReportedAsANetworkError() throws Exception {
        // With the server stopped, the proxy port refuses connections, so the logout call must end
        // as a network error and still report completion.
        server.stop();
        AtomicReference<ApiBaseReturn> box = new AtomicReference<>();
        AtomicReference<ApiStatus> status = new AtomicReference<>();
        OpenApi.logout((s, result) -> { status.set(s); box.set(result); });
        assertEquals(ApiBaseReturn.SC_NETWORK_ERROR, await(box).getStatusCode());
        assertTrue(status.get().completed);
    }
}
