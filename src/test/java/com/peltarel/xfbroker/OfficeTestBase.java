package com.peltarel.xfbroker;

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

    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }
}
