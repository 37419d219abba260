/*
 * Exercises the rotation screen after signIn: it checks today's list, changes one colleague's
 * status, opens the add screen and browses a history day. The second test reorders a colleague by
 * picking an insertion person on a search screen. Each step is verified by the parameters of the
 * request the test server recorded, so ids such as ws-1, ws-2 and p1001 tie the assertions to the
 * server's data.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

public class LunGangTest extends JiaoYiTestBase {
    @Test
    public void todaysRotationChangeAStatusAddStaffAndHistory() {
        signIn();
        XbLunGangActivity a = start(XbLunGangActivity.class, null);
        // Finding 王芳 first makes sure the list is filled before its texts are read.
        find(a, "王芳");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("翠湖湾", "李娜", "空闲", "接待中", "接待5")));

        // Climbs from the name's text to the first ancestor that holds tv_Item1, so the button
        // tapped next belongs to 李娜's row and not to another.
        View row = (View) find(a, "李娜").getParent();
        while (row.findViewById(R.id.tv_Item1) == null) row = (View) row.getParent();
        // Marking 李娜 as 轮空 sends her row id ws-1 with status code 3.
        tap(row, "轮空");
        Map<String, String> p = sent("Home/ChagneWorkManStatus");
        assertEquals("ws-1", p.get("Id"));
        assertEquals("3", p.get("Exs"));

        // The title-bar right button must start XbAddLunGangActivity; that screen itself is not
        // opened.
        a.findViewById(R.id.btn_titlebar_right).performClick();
        Intent add = nextStarted(a);
        assertEquals(XbAddLunGangActivity.class.getName(), add.getComponent().getClassName());

        // Switches to the history list. Clicking a day adds another day to the list and starts the
        // detail screen, whose request carries the clicked date as Ntime.
        a.findViewById(R.id.btn_xia_tuijian).performClick();
        clickRow(find(a, "2026-12-16"));
        assertTrue(texts(a).contains("2026-12-17"));
        XbLGJiLuDetailsActivity day = start(XbLGJiLuDetailsActivity.class, nextStarted(a));
        assertEquals("2026-12-16", sent("Home/GetWorkShiftJobShareDetail").get("Ntime"));
        find(day, "王芳");
    }

    @Test
    public void reorderPutsAPickedColleagueBeforeAnother() {
        signIn();
        XbLunGangActivity a = start(XbLunGangActivity.class, null);
        // Same ancestor walk as above, but it stops at the row that holds the sort control tvSort.
        View row = (View) find(a, "李娜").getParent();
        while (row.findViewById(R.id.tvSort) == null) row = (View) row.getParent();
        row.findViewById(R.id.tvSort).performClick();
        XbSortLunGangActivity sort = start(XbSortLunGangActivity.class, nextStarted(a));
        find(sort, "李娜");
        // Saving before an insertion person is chosen is refused with a toast.
        sort.findViewById(R.id.btn_titlebar_right).performClick();
        assertEquals("请选择插入人", toast());

        sort.findViewById(R.id.tvRenYuan).performClick();
        ProjectSearchActivity pick = start(ProjectSearchActivity.class, nextStarted(sort));
        // The search asks for this project's shift data at the time shown on the sort screen.
        Map<String, String> q = sent("Home/GetWorkShiftJobShareData");
        assertEquals("p1001", q.get("Pid"));
        assertEquals("2026-12-18 09:00", q.get("Ntime"));
        find(pick, "赵敏");
        clickRow(find(pick, "王芳"));
        // The short idle lets the picked result reach the sort screen before it is checked.
        idle(100);
        find(sort, "王芳");
        sort.findViewById(R.id.btn_titlebar_right).performClick();
        // InId is the picked colleague's row ws-2 and ExId the moved colleague's row ws-1, so 李娜
        // is placed before 王芳.
        Map<String, String> p = sent("Home/ChangeWorkShiftManSoft");
        assertEquals("ws-2", p.get("InId"));
        assertEquals("ws-1", p.get("ExId"));
        idleUntil(sort::isFinishing);
        assertTrue(sort.isFinishing());
    }
}
