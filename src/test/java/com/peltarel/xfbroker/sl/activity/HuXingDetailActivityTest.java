/*
 * Checks the floor-plan page reached from the detail of project p1001. Its second plan, B户型, shows
 * area and price, and its picture opens the image browser. The plan must show again when the page
 * is rebuilt from saved state after its static model is cleared.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

public class HuXingDetailActivityTest extends XinFangTestBase {
    @Test
    public void floorPlanOfTheDetailShowsItsDataAndPicture() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        ListView plans = detail.findViewById(R.id.item_tap_lv);
        assertEquals(2, plans.getCount());
        // Position 1 is the second of the two plans, the one whose B户型 data is asserted below.
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        Intent i = nextStarted(detail);
        assertEquals(HuXingDetailActivity.class.getName(), i.getComponent().getClassName());

        HuXingDetailActivity a = start(HuXingDetailActivity.class, i);
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("B户型") && t.contains("136㎡") && t.contains("390万"));
        a.findViewById(R.id.khjg_img).performClick();
        Intent img = nextStarted(a);
        assertEquals(com.peltarel.xfbroker.ui.activity.ImageBrowserActivity.class.getName(), img.getComponent().getClassName());
    }

    @Test
    public void floorPlanShowsAgainAfterTheProcessWasKilled() throws Exception {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        ListView plans = detail.findViewById(R.id.item_tap_lv);
        plans.performItemClick(plans.getChildAt(1), 1, 1);
        Intent i = nextStarted(detail);
        Bundle state = new Bundle();
        // This first instance exists only to fill the Bundle, as the system would before killing
        // the process.
        Robolectric.buildActivity(HuXingDetailActivity.class, i).setup().saveInstanceState(state);
        // a new process starts with the page's static model empty
        Field mod = HuXingDetailActivity.class.getDeclaredField("mod");
        mod.setAccessible(true);
        // A null target sets the static field, so the text asserted next can only come from the
        // intent and the saved Bundle passed to setup.
        mod.set(null, null);
        HuXingDetailActivity a = Robolectric.buildActivity(HuXingDetailActivity.class, i).setup(state).get();
        assertTrue(texts(a).toString(), texts(a).contains("B户型"));
    }
}
