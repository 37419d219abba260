/*
 * Drives the scan-to-register flow from start to finish. The confirm button is refused while no
 * phone is set. A phone is then picked through the search screen's returned result. A code typed
 * into the capture screen is sent with that phone to the stub server, which answers with a success
 * dialog. Each screen is built from the intent the previous one started, and results come back
 * through receiveResult, so the steps must run in this order.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.CaptureActivity;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class SaoMaKanFangActivityTest extends XinFangTestBase {
    @Test
    public void scannedCodeRegistersTheViewingForThePhone() {
        XbMainActivity main = login();
        SaoMaKanFangActivity.show(main);
        SaoMaKanFangActivity a = start(SaoMaKanFangActivity.class, nextStarted(main));
        // Before any phone is chosen, OK must stop at the toast asking for a phone number.
        a.findViewById(R.id.btn_ok).performClick();
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("请输入电话号码"));

        a.findViewById(R.id.edt_search).performClick();
        Intent search = nextStarted(a);
        assertEquals(SaoMaKanFangSearchActivity.class.getName(), search.getComponent().getClassName());
        SyUserInfo user = new SyUserInfo();
        user.setPhone("13912345678");
        // Simulates the search screen's reply: the chosen user comes back under the "SyUserInfo"
        // extra, with only its phone set, which is the value the later request must carry as Tel.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("SyUserInfo", user));

        a.findViewById(R.id.btn_ok).performClick();
        Intent scan = nextStarted(a);
        CaptureActivity capture = start(CaptureActivity.class, scan);
        ((EditText) capture.findViewById(R.id.edt_capture_result)).setText("QR-p1001-20261218");
        capture.findViewById(R.id.btn_titlebar_right).performClick();
        // Passes the capture screen's own result code and intent back to the waiting screen, as
        // the framework would once the capture screen finishes.
        shadowOf(a).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // The request is sent asynchronously, so the test waits until the stub server has logged a
        // "Home/QrCodeHome" call before reading its parameters.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/QrCodeHome")));
        Map<String, String> sent = server.received().stream().filter(r -> r.action().equals("Home/QrCodeHome")).findFirst().get().params();
        assertEquals("13912345678", sent.get("Tel"));
        assertEquals("QR-p1001-20261218", sent.get("Q"));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("推荐成功"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("推荐成功"));
    }
}
