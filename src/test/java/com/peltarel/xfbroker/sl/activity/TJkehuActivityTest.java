/*
 * Recommends a customer to a project from its detail screen. The form first refuses a missing
 * phone with a dialog, then sends the name and the phone as typed once the phone is filled in. It
 * also checks that the repeat-phone check receives the digits only, while the recommendation
 * itself keeps the dashes.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

public class TJkehuActivityTest extends XinFangTestBase {
    @Test
    public void customerRecommendedToTheProjectAfterTheChecks() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        detail.findViewById(R.id.btn_tuijian).performClick();
        TJkehuActivity a = start(TJkehuActivity.class, nextStarted(detail));
        ((EditText) a.findViewById(R.id.edt_name)).setText("赵先生");
        a.findViewById(R.id.btn_ok).performClick();
        // With only the name filled in, OK must stop at this dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入客户电话！"));

        ((EditText) a.findViewById(R.id.edt_tel)).setText("139-0000-1234");
        a.findViewById(R.id.btn_ok).performClick();
        idleUntil(a::isFinishing);
        Map<String, String> sent = server.received().stream().filter(r -> r.action().equals("Home/AddNewHouseDemand")).findFirst().get().params();
        assertEquals("p1001", sent.get("Id"));
        assertEquals("赵先生", sent.get("Name"));
        assertEquals("139-0000-1234", sent.get("Phone"));
        // The duplicate check gets the phone with its dashes removed, unlike the recommendation
        // request above.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/CheckCustomerPhoneRepeat") && "13900001234".equals(r.params().get("phone"))));
    }
}
