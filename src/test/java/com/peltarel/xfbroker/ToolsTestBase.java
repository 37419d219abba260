package com.peltarel.xfbroker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.config.BrokerConfig;

import org.robolectric.shadows.ShadowToast;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Tools, pickers and background parts: their seed, and a sign-in that waits for this test's own login reply. */
public abstract class ToolsTestBase extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("src/test/resources/seed/tools.json");
    }

    /** BrokerApplication's signed-in broker is static and outlives a test; the new app's config gets it only from the reply. */
    protected static void login() {
        signIn();
        idleUntil(() -> BrokerConfig.getInstance().getLastBroker() != null);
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
