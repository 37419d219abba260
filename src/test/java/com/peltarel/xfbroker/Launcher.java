package com.peltarel.xfbroker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The app's start command: the stand-in server with its example seed, then the app under Robolectric (its host
 * here) from the manifest's launcher activity, following the screens it opens; prints the texts of the last one.
 * Run: mvn -B -q test -Dtest=Launcher (not a *Test, so the test run leaves it out).
 */
public class Launcher extends AppTestBase {
    @Override
    protected Path seed() {
        return Paths.get("stubs/server/seed.json");
    }

    @Test
    public void start() throws Exception {
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity a = null;
        while (next != null) {
            a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            Activity shown = a;
            idleUntil(shown::isFinishing);
            next = null;
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) next = i;
            }
        }
        System.out.println("== " + a.getClass().getSimpleName());
        for (String t : texts(a)) System.out.println(t);
    }
}
