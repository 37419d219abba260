/*
 * Opens a project's commission rules from its detail screen and checks that the rules screen shows
 * the rate and the viewing bonus from the seed.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;

public class XbCommissionDetailActivityTest extends XinFangTestBase {
    @Test
    public void commissionRulesOfTheProject() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        ((View) withText(detail.getWindow().getDecorView(), "佣金详情 >").getParent()).performClick();
        Intent i = nextStarted(detail);
        assertEquals(XbCommissionDetailActivity.class.getName(), i.getComponent().getClassName());

        XbCommissionDetailActivity a = start(XbCommissionDetailActivity.class, i);
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("佣金详情") && t.contains("佣金：成交总价1.5%") && t.contains("带看奖200元"));
    }
}
