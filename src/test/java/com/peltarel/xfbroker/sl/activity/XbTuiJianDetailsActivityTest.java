/*
 * Opens one recommendation's detail from the recommendation list and checks its tabs. The default
 * view shows the customer, the project and the masked phone, and the 跟进信息 tab loads the
 * follow-ups. The dispatched-car section shows the guest and staff count labels with a pickup
 * time. Both tests reach the screen through openDetail, which clicks the list row as a user would.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

public class XbTuiJianDetailsActivityTest extends XinFangTestBase {
    @Test
    public void recommendationRowOpensItsDetailTabs() {
        XbTuiJianDetailsActivity a = openDetail();
        idleUntil(() -> texts(a).contains("陈女士"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("锦江名苑") && t.contains("137****4321"));
        ((View) withText(a.getWindow().getDecorView(), "跟进信息")).performClick();
        // Switching tabs loads the follow-ups separately, so the test waits for one entry before
        // checking the other.
        idleUntil(() -> texts(a).contains("电话回访，客户考虑中"));
        assertTrue(texts(a).contains("客户已到访翠湖湾，意向强烈"));
    }

    @Test
    public void dispatchedCarShowsGuestsAndPickupTime() {
        XbTuiJianDetailsActivity a = openDetail();
        idleUntil(() -> texts(a).contains("派车"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("客人数") && t.contains("业务员人数") && t.contains("2026-12-20 10:00"));
    }

    /** Opens 陈女士's recommendation from the recommendation list, as a tap on its row does. */
    private XbTuiJianDetailsActivity openDetail() {
        XbMainActivity main = login();
        GB_TJGL_Activity.show(main, 3);
        GB_TJGL_Activity list = start(GB_TJGL_Activity.class, nextStarted(main));
        idleUntil(() -> texts(list).contains("推荐客户：陈女士 推荐至 锦江名苑"));
        View row = withText(list.getWindow().getDecorView(), "推荐客户：陈女士 推荐至 锦江名苑");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        Intent i = nextStarted(list);
        // Checks the started target before building it, so a wrong screen fails here rather than
        // while starting.
        assertEquals(XbTuiJianDetailsActivity.class.getName(), i.getComponent().getClassName());
        return start(XbTuiJianDetailsActivity.class, i);
    }
}
