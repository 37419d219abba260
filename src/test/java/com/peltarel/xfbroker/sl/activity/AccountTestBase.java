package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.BrokerApplication;

import org.junit.After;
import org.junit.Before;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The account area's seed, and the codes the stand-in server prints (captcha, SMS) read as a user reads them. */
public abstract class AccountTestBase extends AppTestBase {
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream out;

    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/account.json");
    }

    @Before
    public void readServerLog() {
        // the app's statics outlive a test in the shared sandbox: signed out, its servers at this test's stand-in
        String u = "http://127.0.0.1:" + server.port() + "/";
        OpenApi.setServerUrl(u, u, u, u);
        BrokerApplication.currBroker = null;
        out = System.out;
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                log.write(b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** The last code the server printed after "[stub] what ", waiting for its whole line (the server prints on its own thread). */
    protected String printed(String what) {
        Pattern p = Pattern.compile("\\[stub\\] " + what + " (\\d+)\\R");
        String[] code = new String[1];
        idleUntil(() -> {
            Matcher m = p.matcher(log.toString());
            while (m.find()) code[0] = m.group(1);
            return code[0] != null;
        });
        assertNotNull(what + " not printed", code[0]);
        return code[0];
    }

    /** The captcha the screen shows (its image has come), as the server printed it. */
    protected String captcha(Activity a) {
        idleUntil(() -> ((android.widget.ImageView) a.findViewById(com.peltarel.xfbroker.R.id.code)).getDrawable() != null);
        return printed("captcha");
    }

    /** The screen of cls among those a started (a permission request may come first). */
    protected static Intent started(Activity a, Class<?> cls) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        return null;
    }

    /** The text of the last toast (UiHelper shows its text in its own view). */
    protected static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null ? null : ((android.widget.TextView) t.getView()).getText().toString();
    }

    /** Waits for a to start the screen of cls. */
    protected static Intent next(Activity a, Class<?> cls) {
        Intent[] found = new Intent[1];
        idleUntil(() -> (found[0] = started(a, cls)) != null);
        assertNotNull(cls.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** The params of the first request for action. */
    protected static java.util.Map<String, String> sent(String action) {
        return server.received().stream().filter(r -> r.action().equals(action)).findFirst().get().params();
    }

    protected static long count(String action) {
        return server.received().stream().filter(r -> r.action().equalsIgnoreCase(action)).count();
    }
}
