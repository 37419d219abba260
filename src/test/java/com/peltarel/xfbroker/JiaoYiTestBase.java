package com.peltarel.xfbroker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.xfbroker.config.CommonDict;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/** Viewings, transactions, sales control and shift rotation: their seed and the lookups their tests share. */
@Config(qualifiers = "h2000dp")
public abstract class JiaoYiTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/jiaoyi.json");
    }

    /** The dictionaries come with the first reply after sign-in; screens bound from later replies read them. */
    protected static void waitForDicts() {
        idleUntil(() -> CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING) != null);
    }

    /** The params of the last request for the action, waiting for it to come. */
    protected static Map<String, String> sent(String action) {
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals(action)));
        return server.received().stream().filter(r -> r.action().equals(action)).reduce((x, y) -> y)
                .orElseThrow(() -> new AssertionError("not sent: " + action + " in " + server.received())).params();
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

    /** Taps the list row that holds this view. */
    protected static void clickRow(View v) {
        View row = v;
        while (!(row.getParent() instanceof AbsListView)) row = (View) row.getParent();
        AbsListView list = (AbsListView) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
    }

    /** The app's toasts carry their text in a TextView of their own. */
    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
