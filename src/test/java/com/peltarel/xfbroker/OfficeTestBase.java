package com.peltarel.xfbroker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.xfbroker.config.CommonDict;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Office work and attendance: their seed and the lookups their tests share. */
@Config(qualifiers = "h1000dp")
public abstract class OfficeTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/office.json");
    }

    /** The dictionaries come with the first reply after sign-in; screens built later read them. */
    protected static void waitForDicts() {
        idleUntil(() -> CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY) != null);
    }

    /** Whether a request for the action carrying this text has come. */
    protected static boolean sent(String action, String text) {
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals(action) && r.toString().contains(text)));
        return server.received().stream().anyMatch(r -> r.action().equals(action) && r.toString().contains(text));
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

    /** Taps the list row that holds this view, as a finger on the row does. */
    protected static void clickRow(View v) {
        while (!(v.getParent() instanceof android.widget.AdapterView)) v = (View) v.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        list.performItemClick(v, position, list.getItemIdAtPosition(position));
    }

    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }
}
