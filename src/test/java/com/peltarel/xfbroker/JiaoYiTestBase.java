package com.peltarel.xfbroker;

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

    /** The app's toasts carry their text in a TextView of their own. */
    protected static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
