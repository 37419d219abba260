/*
 * Follows a new-project detail screen's location row into the neighbourhood map. The test checks
 * that the started intent carries the project's latitude. It then checks that the map screen shows
 * the project name and, after the metro button, a popup that reports results.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;
import com.peltarel.xfbroker.sl.activity.XinFangTestBase;

import org.junit.Test;


public class XiaoQuMapActivityTest extends XinFangTestBase {
    @Test
    public void mapRowOfTheDetailOpensTheMapAndSearchesNearby() {
        login();
        XinFangDetailActivity detail = openProject("p1002");
        ((View) withText(detail.findViewById(R.id.ll_demand_root), "位置及周边").getParent()).performClick();
        Intent i = nextStarted(detail);
        assertEquals(XiaoQuMapActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(30.1952, i.getDoubleExtra("Latitude", 0), 1e-6);

        XiaoQuMapActivity map = start(XiaoQuMapActivity.class, i);
        assertTrue(texts(map).contains("锦江名苑"));
        map.findViewById(R.id.btn_metro).performClick();
        idle(100);
        assertTrue(texts(org.robolectric.Shadows.shadowOf(map.getApplication()).getLatestPopupWindow().getContentView()).contains("条结果"));
    }
}
