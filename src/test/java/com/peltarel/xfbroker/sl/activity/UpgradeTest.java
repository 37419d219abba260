/*
 * Checks the about screen's upgrade prompt against two stub servers in turn. The first is seeded
 * with the app's current version, and the second with a copy whose version is raised.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.StubServer;

/** 关于 → 检查更新: the server's version equal to this one is not offered, a newer one is. */
public class UpgradeTest extends AccountTestBase {
    private static List<String> checkUpdate(AboutActivity a) {
        // Clearing the latest dialog first makes sure the dialog read afterwards belongs to this
        // check and not the previous one.
        ShadowDialog.reset();
        tap(a, "检查升级");
        // Waits until the request has been made and the progress text has been replaced by the
        // result.
        idleUntil(() -> count("Home/GetAppUpgrade") > 0 && !texts(dialog()).contains("正在检查新版本..."));
        return texts(dialog());
    }

    private static android.view.View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void onlyANewerVersionIsOffered() throws Exception {
        signIn();
        AboutActivity a = start(AboutActivity.class, null);
        assertTrue(texts(a).contains("示例公司"));
        assertTrue(checkUpdate(a).contains("当前已经是最新版本!"));

        Path newer = Files.createTempFile("seed", ".json");
        // The copy raises both the numeric Ver and the version string, so the server reports a
        // newer version than the one installed.
        Files.writeString(newer, Files.readString(seed()).replace("\"Ver\": 112", "\"Ver\": 113").replace("1.1.2", "1.1.3"));
        int port = server.port();
        // The new server starts on the same port, so the app keeps reaching it at the same
        // address.
        server.stop();
        server = StubServer.start(newer, port);
        List<String> offer = checkUpdate(a);
        assertTrue(offer.toString(), offer.contains("发现新版本 1.1.3"));
        assertTrue(offer.contains("立即更新"));
    }
}
