/*
 * Drives the more-actions popup on a recommendation's detail screen for demand d2002. Each test
 * signs in, opens the detail and waits for the customer's name before acting. The tests cover
 * setting the priority, assigning a salesperson found through a search screen, and confirming the
 * recommendation with a scanned code. Each test ends by matching the server's recorded requests on
 * action and parameters. Screens started from the detail are created by the test, so their results
 * are passed back to the detail by hand.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.List;

public class XinFangBaoBeiDetailActivityTest extends XinFangTestBase {
    @Test
    public void recommendationShownAndItsPrioritySet() {
        login();
        XinFangBaoBeiDetailActivity a = start(XinFangBaoBeiDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), XinFangBaoBeiDetailActivity.class).putExtra("DemandId", "d2002"));
        // The detail arrives from the server after start, so reading its texts is only meaningful
        // once the customer's name has appeared.
        idleUntil(() -> texts(a).contains("陈女士"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("客户关注学区"));

        a.findViewById(R.id.btn_more).performClick();
        View more = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's priority entry shows the current level, which is low in the seed.
        assertTrue(texts(more).contains("优先级  [  低  ]"));
        tap(more, "优先级  [  低  ]");
        // Tapping the priority entry opens a second popup, so the latest popup is fetched again
        // rather than reusing the first one.
        View levels = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        withText(levels, "高").performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/SetRecommendLevel")));
        // Picking the high level sends level 3 for demand d2002.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/SetRecommendLevel")
                && "d2002".equals(r.params().get("id")) && "3".equals(r.params().get("level"))));
    }

    @Test
    public void salespersonPickedAndAssigned() {
        login();
        XinFangBaoBeiDetailActivity a = start(XinFangBaoBeiDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), XinFangBaoBeiDetailActivity.class).putExtra("DemandId", "d2002"));
        idleUntil(() -> texts(a).contains("陈女士"));
        a.findViewById(R.id.btn_more).performClick();
        tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "分配售楼员");
        // Assigning is done in a dialog; clicking its search field starts the salesperson search
        // instead of taking typed input.
        android.app.Dialog dlg = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dlg.findViewById(R.id.edt_search).performClick();
        android.content.Intent pick = nextStarted(a);
        ShouLouYuanSearchActivty search = start(ShouLouYuanSearchActivty.class, pick);
        ((android.widget.EditText) search.findViewById(R.id.edt_search)).setText("王");
        idleUntil(() -> texts(search).contains("王芳"));
        View row = withText(search.getWindow().getDecorView(), "王芳");
        while (!(row.getParent() instanceof android.widget.ListView)) row = (View) row.getParent();
        android.widget.ListView lv = (android.widget.ListView) row.getParent();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        // The search is scoped to the recommendation's project, p1002, as houseId.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/GetSalesManNameOrTel") && "p1002".equals(r.params().get("houseId"))));
        // The search screen was started by the test, so its result code and intent are delivered
        // to the detail by hand; the still-open dialog then fills from them.
        shadowOf(a).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The dialog's phone field now holds the picked salesperson's number.
        assertEquals("13800000003", ((android.widget.TextView) dlg.findViewById(R.id.edt_phone)).getText().toString());
        dlg.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/AllotSalesManJson")));
        // The assignment sends the demand as id and the picked salesperson's user id as uId.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/AllotSalesManJson")
                && "d2002".equals(r.params().get("id")) && "9b3c4d5e-6f70-4b2c-9d3e-4f5a6b7c8d9e".equals(r.params().get("uId"))));
    }

    @Test
    public void scannedCodeConfirmsTheRecommendation() {
        login();
        XinFangBaoBeiDetailActivity a = start(XinFangBaoBeiDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), XinFangBaoBeiDetailActivity.class).putExtra("DemandId", "d2002"));
        idleUntil(() -> texts(a).contains("陈女士"));
        a.findViewById(R.id.btn_more).performClick();
        tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "扫码");
        android.content.Intent scan = nextStarted(a);
        com.peltarel.xfbroker.gongban.activity.CaptureActivity capture = start(com.peltarel.xfbroker.gongban.activity.CaptureActivity.class, scan);
        ((android.widget.EditText) capture.findViewById(R.id.edt_capture_result)).setText("QR-d2002");
        capture.findViewById(R.id.btn_titlebar_right).performClick();
        shadowOf(a).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/QrCodeRecommend")));
        // The request carries the demand as Id and the scanned text as Q.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/QrCodeRecommend")
                && "d2002".equals(r.params().get("Id")) && "QR-d2002".equals(r.params().get("Q"))));
    }
}
