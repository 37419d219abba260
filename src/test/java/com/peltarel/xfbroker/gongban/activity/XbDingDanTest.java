/*
 * Drives the orders list screen against the test server. The first test reaches it from the main
 * screen's 下属 tab, checks the list request and its seeded rows, filters by name through the search
 * screen, and opens a row's details. The second test opens the list as type 7 for one customer
 * whose id is read from shared preferences. Both tests sign in first and read the list request's
 * parameters through sent.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJiaoYiSearchActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;

import org.junit.Test;

import java.util.Arrays;

public class XbDingDanTest extends JiaoYiTestBase {
    @Test
    public void subordinatesOrdersFromTheSubordinatesTabFilterAndOpenOne() {
        signIn();
        XbMainActivity main = start(XbMainActivity.class, null);
        tap(main, "下属");
        // The tab switch has to be processed before the 交易 entry is looked up on the main screen.
        idle(200);
        tap(main, "交易");
        XbDingDanActivity a = start(XbDingDanActivity.class, nextStarted(main));
        find(a, "赵女士");
        assertEquals("0", sent("Home/TradingManageList").get("xs"));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("下属交易订单列表", "王先生", "赵女士")));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        XbJiaoYiSearchActivity search = start(XbJiaoYiSearchActivity.class, nextStarted(a));
        ((EditText) search.findViewById(R.id.tvNameTel)).setText("王先生");
        search.findViewById(R.id.btn_search).performClick();
        // The search screen hands its filter back to the list, which reloads asynchronously, so
        // the test waits until the list request carries the typed name as tlna.
        idleUntil(() -> "王先生".equals(sent("Home/TradingManageList").get("tlna")));
        assertEquals("王先生", sent("Home/TradingManageList").get("tlna"));
        clickRow(find(a, "王先生"));
        Intent next = nextStarted(a);
        assertEquals(XbDingDanDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Clicking the row leaves the order's id in the details screen's static Id field, which
        // holds the seeded order's id.
        assertEquals("jy-001", XbDingDanDetailsActivity.Id);
    }

    @Test
    public void oneCustomersOrdersShowOnTheSinglePageOfType7() {
        signIn();
        // The type 7 mode takes the customer id from the ViewCustomerInfo preferences, which the
        // Did assertion below confirms, so the id is written before the screen starts. commit
        // writes it synchronously.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("ViewCustomerInfo", Context.MODE_PRIVATE)
                .edit().putString("id", "c-jy-001").commit();
        XbDingDanActivity a = start(XbDingDanActivity.class, new Intent().putExtra("type", 7));
        find(a, "王先生");
        assertEquals("c-jy-001", sent("Home/TradingManageList").get("Did"));
    }
}
