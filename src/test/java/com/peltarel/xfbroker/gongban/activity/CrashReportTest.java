/*
 * Runs the crash handler's own handling on an exception and follows what it starts: the crash
 * report screen, given a log file that holds the message and the signed-in account, and that
 * screen's upload of the log with the account as a parameter.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltarel.xfbroker.CrashHandler;
import com.peltarel.xfbroker.ToolsTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import stubserver.StubServer;

public class CrashReportTest extends ToolsTestBase {
    @Test
    public void aCrashIsSavedReportedAndUploaded() throws Exception {
        login();
        CrashHandler h = CrashHandler.getInstance();
        // the handler's own work, short of ending the process as uncaughtException then does
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(h, new IllegalStateException("列表越界"));
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), i.getComponent().getClassName());
        File log = (File) i.getSerializableExtra("LogFile");
        String text = new String(Files.readAllBytes(log.toPath()), "UTF-8");
        assertTrue(text, text.contains("列表越界") && text.contains("zhangwei"));
        // Starting the report screen with the very intent the handler started is what sends the
        // AppUploadLog request awaited next.
        start(CrashReportActivity.class, i);
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Upload/AppUploadLog")));
        StubServer.Received r = server.received().stream().filter(x -> x.action().equals("Upload/AppUploadLog")).findFirst().orElseThrow();
        assertEquals("zhangwei", r.params().get("Account"));
    }
}
