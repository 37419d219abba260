package com.peltarel.xfbroker;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as it starts on a device, against the stand-in server started in-process with a test seed;
 * the app's literal hosts reach it through the JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static StubServer server;

    /** The seed this test's server starts with. */
    protected Path seed() {
        return Paths.get("src/test/resources/seed/app.json");
    }

    @Before
    public void startServer() throws Exception {
        // statics outlive a test: a broker left signed in, or a dictionary download cut off by the last test's end
        BrokerApplication.currBroker = null;
        for (String f : new String[]{"updateDictCb", "updateAreaCb"}) {
            java.lang.reflect.Field cb = com.peltarel.xfbroker.api.ApiResponseBase.class.getDeclaredField(f);
            cb.setAccessible(true);
            cb.set(null, null);
        }
        server = StubServer.start(seed(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies come through Volley on the main looper). */
    protected static void idleUntil(BooleanSupplier done) {
        idleUntil(done, 10);
    }

    protected static void idleUntil(BooleanSupplier done, long seconds) {
        long deadline = System.nanoTime() + seconds * 1_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    /** Signs in through the app's own login (company lookup, then Account/Login), as the login screen does. */
    protected static void signIn(String account, String password) {
        // On a busy machine a first attempt has been seen to end unanswered; a second one is made then.
        for (int attempt = 0; attempt < 2 && (attempt == 0 || !BrokerApplication.isLogined()); attempt++) {
            BrokerApplication.login("1372", account, com.peltarel.xfbroker.util.Crypto.getMD5(password), false);
            idleUntil(BrokerApplication::isLogined, 15);
        }
        org.junit.Assert.assertTrue("not signed in", BrokerApplication.isLogined());
    }

    /** The example manager, zhangwei. */
    protected static void signIn() {
        signIn("zhangwei", "123456");
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    protected static Intent nextStarted(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen was started", i);
        return i;
    }

    /** The first visible TextView showing exactly this text. */
    protected static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    protected static View find(android.app.Activity a, String text) {
        idleUntil(() -> find(a.getWindow().getDecorView(), text) != null);
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + texts(a));
        return v;
    }

    /** Taps the word shown in this view's tree: the view itself, or the nearest one around it that takes taps (a tab, a radio button, a row). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        tapAround(v);
    }

    /** Taps the word on this screen, once it shows, as a finger on the word does. */
    protected static void tap(Activity a, String text) {
        tapAround(find(a, text));
    }

    private static void tapAround(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Taps the list row that holds this view, as a finger on the row does. */
    protected static void clickRow(View v) {
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    /** The texts a screen shows, as a user sees them. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
