/*
 * Covers a project's advertorials. The detail screen's entry opens the list with Type ruanwen, and
 * picking a row opens its content, which is fetched by that row's id. The second test checks that
 * the content's plain-text parts are shown, body and heading alike.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

public class XbHaiBaoActivityTest extends XinFangTestBase {
    @Test
    public void advertorialsOfTheProjectOpenTheirContent() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        detail.findViewById(R.id.xfd_ll_rw).performClick();
        Intent i = nextStarted(detail);
        assertEquals("ruanwen", i.getStringExtra("Type"));

        XbHaiBaoActivity list = start(XbHaiBaoActivity.class, i);
        idleUntil(() -> texts(list).contains("翠湖湾年终特惠"));
        assertTrue(texts(list).contains("翠湖湾：地铁口的精装三房"));
        View row = withText(list.getWindow().getDecorView(), "翠湖湾年终特惠");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        lv.performItemClick(row, lv.getPositionForView(row), 0);
        Intent c = nextStarted(list);
        assertEquals(XbRuanWenContentActivity.class.getName(), c.getComponent().getClassName());

        XbRuanWenContentActivity content = start(XbRuanWenContentActivity.class, c);
        idleUntil(() -> texts(content).contains("全款九八折，按揭九九折。"));
        // The content is requested with the picked advertorial's id, rw2 in the seed.
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/GetAdvertorialInfo") && "rw2".equals(r.params().get("Id"))));
    }

    @Test
    public void plainTextPartsOfAnAdvertorialShow() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        detail.findViewById(R.id.xfd_ll_rw).performClick();
        XbHaiBaoActivity list = start(XbHaiBaoActivity.class, nextStarted(detail));
        View row = find(list, "翠湖湾年终特惠");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ListView lv = (ListView) row.getParent();
        // Reaches the content screen through the same row-to-position click as the first test.
        lv.performItemClick(row, lv.getPositionForView(row), 0);

        XbRuanWenContentActivity content = start(XbRuanWenContentActivity.class, nextStarted(list));
        find(content, "全款九八折，按揭九九折。");
        find(content, "年终特惠");
    }
}
