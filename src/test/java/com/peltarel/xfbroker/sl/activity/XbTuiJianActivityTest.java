/*
 * Checks the distribution list. A project that doesn't allow recommendation answers its recommend
 * button with a toast, while an allowed one opens the recommendation form with its project id. The
 * second test sets the broker's sort and expects each list request sent after that to carry the
 * sort as Sf.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.fragment.XbSoulouListFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class XbTuiJianActivityTest extends XinFangTestBase {
    @Test
    public void distributionListRecommendsOnlyWhereAllowed() {
        XbMainActivity main = login();
        XbTuiJianActivity.show(main);
        XbTuiJianActivity a = start(XbTuiJianActivity.class, nextStarted(main));
        idleUntil(() -> texts(a).contains("云栖府"));
        assertTrue(texts(a).contains("翠湖湾"));
        // Rows are found through the fragment test's helper, and the recommend button is clicked
        // within the matched row so it belongs to that project.
        XbSoulouListFragmentTest.findRowWith(a.getWindow().getDecorView(), "云栖府").findViewById(R.id.tv_lpWYTuiJian).performClick();
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("该楼盘未允许推荐"));
        XbSoulouListFragmentTest.findRowWith(a.getWindow().getDecorView(), "锦江名苑").findViewById(R.id.tv_lpWYTuiJian).performClick();
        Intent i = nextStarted(a);
        assertEquals(TJkehuActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("p1002", i.getStringExtra("Id"));
    }

    @Test
    public void firstPageUsesTheBrokersSort() {
        XbMainActivity main = login();
        // The sort is set on the stored broker before the screen opens, so the screen's first load
        // reads it.
        BrokerConfig.getInstance().getLastBroker().setSf(3);
        // Only requests sent after this point are checked, so earlier list requests are skipped by
        // count.
        int before = server.received().size();
        XbTuiJianActivity.show(main);
        XbTuiJianActivity a = start(XbTuiJianActivity.class, nextStarted(main));
        idleUntil(() -> texts(a).contains("云栖府"));
        // equalsIgnoreCase accepts the action name in either capitalisation.
        assertTrue(server.received().toString(), server.received().stream().skip(before)
                .filter(r -> r.action().equalsIgnoreCase("Home/NewHouseList")).allMatch(r -> "3".equals(r.params().get("Sf"))));
    }
}
