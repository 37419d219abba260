/*
 * Opens a project's news list from its detail screen and checks both seeded entries. It clicks one
 * entry and follows its FollowId into the news detail screen, which must show that entry's title
 * and body.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;
import com.peltarel.xfbroker.sl.activity.XinFangTestBase;

import org.junit.Test;

public class XinFangFollowListActivityTest extends XinFangTestBase {
    @Test
    public void newsOfTheProjectOpenTheirDetail() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        // The label includes the number of news items, two here, which matches the two entries
        // checked below.
        withText(detail.getWindow().getDecorView(), "新房动态 (2)").performClick();
        Intent i = nextStarted(detail);
        assertEquals(XinFangFollowListActivity.class.getName(), i.getComponent().getClassName());

        XinFangFollowListActivity list = start(XinFangFollowListActivity.class, i);
        idleUntil(() -> texts(list).contains("翠湖湾样板间开放"));
        assertTrue(texts(list).contains("翠湖湾12月加推"));
        View row = withText(list.getWindow().getDecorView(), "翠湖湾样板间开放");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        Intent d = nextStarted(list);
        assertEquals("f2", d.getStringExtra("FollowId"));

        XinFangFollowDetailActivity a = start(XinFangFollowDetailActivity.class, d);
        idleUntil(() -> texts(a).contains("到场客户可领取礼品。"));
        assertTrue(texts(a).contains("翠湖湾样板间开放"));
    }
}
