package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.config.CommonDict;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import stubserver.StubServer;

/** The customer area's seed and the few steps its tests share; a tall screen, so a list shows several rows. */
@Config(qualifiers = "h1600dp")
public abstract class CustomerAreaBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/customer.json");
    }

    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @After
    public void closeScreens() {
        // Stops the screens' own refresh timers (电销 lists reload every 15 s) before the next test.
        for (int k = opened.size() - 1; k >= 0; k--) {
            try {
                opened.get(k).pause().stop().destroy();
            } catch (Throwable ignored) {
            }
        }
        opened.clear();
    }

    /** Builds a screen as the system does and closes it after the test. */
    protected static <T extends Activity> T open(Class<T> cls, Intent i) {
        // A form reads the dictionaries when built. The app fetches them on the first reply after sign-in: once a
        // screen has called the server, let them arrive, as a user would.
        List<StubServer.Received> got = server.received();
        int login = -1;
        for (int k = 0; k < got.size(); k++) if (got.get(k).action().endsWith("Account/Login")) login = k;
        if (login >= 0 && login < got.size() - 1)
            idleUntil(() -> CommonDict.getInstance().getCommonDict() != null && CommonDict.getInstance().getCommonDict().length > 0);
        ActivityController<T> c = i == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, i);
        opened.add(c);
        return c.setup().get();
    }

    /** The last request the server received for an action (path ends with it), waiting for it to come. */
    protected static StubServer.Received sent(String action) {
        idleUntil(() -> last(action) != null);
        StubServer.Received r = last(action);
        org.junit.Assert.assertNotNull(action + " not sent", r);
        return r;
    }

    /** Waits until the server received the action with the param set to the value. */
    protected static void sentWith(String action, String key, String value) {
        java.util.function.BooleanSupplier got = () -> server.received().stream()
                .anyMatch(r -> r.action().endsWith(action) && value.equals(r.params().get(key)));
        idleUntil(got);
        org.junit.Assert.assertTrue(action + " with " + key + "=" + value + " not sent", got.getAsBoolean());
    }

    private static StubServer.Received last(String action) {
        StubServer.Received found = null;
        for (StubServer.Received r : server.received()) if (r.action().endsWith(action)) found = r;
        return found;
    }

    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /** Waits until the screen shows the text. */
    protected static void shows(Activity a, String text) {
        idleUntil(() -> texts(a).contains(text));
        org.junit.Assert.assertTrue(text + " not in " + texts(a), texts(a).contains(text));
    }

    /** The screen the activity started next, checked by class and built. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity a, Class<T> cls) {
        return open(cls, started(a, cls));
    }

    protected static Intent started(Activity a, Class<?> cls) {
        Intent i = nextStarted(a);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Hands a picker's result back to the screen that started it. */
    protected static void result(Activity caller, Activity picker) {
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(0);
    }

    /** The content of the popup the screen showed last. */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The root of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the first visible view under root that shows the text, then runs what the tap posted. */
    protected static void click(View root, String text) {
        tap(root, text);
        idle(0);
    }

    protected static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int k = 0; k < g.getChildCount(); k++) {
                ListView l = list(g.getChildAt(k));
                if (l != null) return l;
            }
        }
        return null;
    }

    /** Taps the list's first data row. */
    protected static void tapFirstRow(Activity a) {
        tapRow(a, 0);
    }

    /** Taps the list's data row n (after any headers). */
    protected static void tapRow(Activity a, int n) {
        ListView l = list(a.getWindow().getDecorView());
        int p = l.getHeaderViewsCount() + n;
        l.performItemClick(l.getChildAt(p), p, p);
        idle(0);
    }
}
