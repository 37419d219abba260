/*
 * Checks that the login screen fetches the guide link from the server and that tapping 操作指引 opens
 * FileDisplayActivity with that link. The test then confirms that the link is loaded into the
 * screen's WebView. webView searches the decor view depth first to find that WebView.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

/** 操作指引 on the login screen opens the guide document the server names. */
public class OperationGuideTest extends AccountTestBase {
    /**
     * Visits children in index order and returns the first WebView found, or null when the tree
     * holds none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }

    @Test
    public void guideOpensTheServersDocument() {
        LoginActivity login = start(LoginActivity.class, null);
        // Waits for the guide request made at start-up, then idles a little longer so its reply is
        // applied before the tap.
        idleUntil(() -> count("Account/GetAppOperatioGuide") > 0);
        idle(200);
        login.findViewById(R.id.tv_ZhiYi).performClick();
        Intent i = next(login, FileDisplayActivity.class);
        // The expected link points at the test server's own port, so it is built at run time.
        String url = "http://127.0.0.1:" + server.port() + "/files/guide.pdf";
        assertEquals(url, i.getStringExtra("Url"));

        FileDisplayActivity f = start(FileDisplayActivity.class, i);
        assertTrue(texts(f).contains("操作指引"));
        assertEquals(url, shadowOf(webView(f.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
