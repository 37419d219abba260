package com.peltarel.xfbroker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.service.MessageRemindTask;

import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Tools, pickers, background parts and second-hand listings: their seed and helpers. */
public abstract class ToolsTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/tools.json");
    }

    /** Signs in; the background poll's first reply then brings the dictionaries and areas, as on a device after sign-in. */
    protected static void login() {
        signIn();
        MessageRemindTask.getMessageRemind();
        idleUntil(() -> CommonDict.getInstance().getCommonDict() != null && CityArea.getInstance().getCityArea() != null);
    }

    protected static String toast() {
        idle(0);
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    protected static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
