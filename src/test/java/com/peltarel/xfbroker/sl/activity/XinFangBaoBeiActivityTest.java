/*
 * Checks that a recommendation can be reported again from its detail screen. The new-report button
 * opens the report form already filled with the customer's name. Confirming closes the form and
 * sends AddNewHouseDemandRe with the project as HId, the customer as CId and the earlier demand
 * d2001 as RId.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class XinFangBaoBeiActivityTest extends XinFangTestBase {
    @Test
    public void lapsedRecommendationReportedAgain() {
        login();
        XinFangBaoBeiDetailActivity detail = start(XinFangBaoBeiDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XinFangBaoBeiDetailActivity.class).putExtra("DemandId", "d2001"));
        // The detail reply is laid out asynchronously, so the test idles until the button can be
        // found instead of clicking at once.
        idleUntil(() -> detail.findViewById(R.id.btn_new_baobei) != null);
        detail.findViewById(R.id.btn_new_baobei).performClick();
        Intent i = nextStarted(detail);
        assertEquals(XinFangBaoBeiActivity.class.getName(), i.getComponent().getClassName());

        XinFangBaoBeiActivity a = start(XinFangBaoBeiActivity.class, i);
        assertEquals("王先生", ((EditText) a.findViewById(R.id.edt_name)).getText().toString());
        a.findViewById(R.id.btn_ok).performClick();
        // The form finishes after its submit, and the test waits for that before reading requests;
        // get() fails the test if no matching request was recorded.
        idleUntil(a::isFinishing);
        Map<String, String> sent = server.received().stream().filter(r -> r.action().equals("Home/AddNewHouseDemandRe")).findFirst().get().params();
        assertEquals("p1001", sent.get("HId"));
        assertEquals("c3001", sent.get("CId"));
        assertEquals("d2001", sent.get("RId"));
    }
}
