/*
 * Walks the sales-control table from the project list to a building unit to one room. Each next
 * screen is started from the intent the previous tap fired, and each check confirms that the
 * request carries the tapped row's id and that the screen shows the seeded values.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltarel.xfbroker.JiaoYiTestBase;

import org.junit.Test;

import java.util.Arrays;

public class XiaoKongTest extends JiaoYiTestBase {
    @Test
    public void salesTableFromProjectToUnitToRoom() {
        signIn();
        XiaoKongListActivty list = start(XiaoKongListActivty.class, null);
        // The tap fires the units intent but leaves the list in place, so the other project still
        // shows.
        clickRow(find(list, "锦江名苑"));
        assertTrue(texts(list).contains("翠湖湾"));

        XKSelectActivity units = start(XKSelectActivity.class, nextStarted(list));
        // The units request is keyed by the tapped project's id as houseId.
        assertEquals("p1002", sent("Home/PlanningModeling").get("houseId"));
        clickRow(find(units, "1栋2单元"));

        XiaoKongActivity table = start(XiaoKongActivity.class, nextStarted(units));
        assertEquals("u-0102", sent("Home/PinControlView").get("unitNoId"));
        find(table, "201");
        // The unit's table shows the other room, the counts and the sold share; the texts are
        // printed if the check fails.
        assertTrue(texts(table).toString(), texts(table).containsAll(Arrays.asList("202", "2", "1", "1套25%")));
        find(table, "201").performClick();
        waitForDicts();

        // The room screen is started only after the dictionaries have loaded, and its request
        // takes the room id as Id.
        XKBDetail1Activty room = start(XKBDetail1Activty.class, nextStarted(table));
        assertEquals("r-201", sent("Home/PinControlDetail").get("Id"));
        find(room, "销控");
        assertTrue(texts(room).toString(), texts(room).containsAll(Arrays.asList("南", "园景")));
    }
}
