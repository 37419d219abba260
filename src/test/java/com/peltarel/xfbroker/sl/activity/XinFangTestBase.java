package com.peltarel.xfbroker.sl.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.xfbroker.AppTestBase;
import com.peltarel.xfbroker.config.CommonDict;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Path;
import java.nio.file.Paths;

/** The new-house and recommendation tests: their seed, a sign-in that waits for this test's server, and view finders. */
@Config(qualifiers = "h1600dp")
public abstract class XinFangTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/xinfang.json");
    }

    /**
     * Signs in against this test's server (the signed-in broker of an earlier test stays in the app's statics),
     * then opens the main screen, whose first replies bring the dictionaries the forms read.
     */
    protected static XbMainActivity login() {
        signIn();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equalsIgnoreCase("Account/Login")));
        idle(300);
        XbMainActivity main = start(XbMainActivity.class, null);
        idleUntil(() -> CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLICATION) != null);
        return main;
    }

    /** The detail screen of a project, as its row in the 售楼部 list opens it. */
    public static XinFangDetailActivity openProject(String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), XinFangDetailActivity.class);
        i.putExtra("LouPanId", id);
        i.putExtra("num", "1");
        XinFangDetailActivity a = start(XinFangDetailActivity.class, i);
        idleUntil(() -> texts(a).contains("位置及周边"));
        return a;
    }

    /** The first visible view below root whose text is the given text. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int k = 0; k < g.getChildCount(); k++) {
                TextView r = withText(g.getChildAt(k), text);
                if (r != null) return r;
            }
        }
        return null;
    }
}
