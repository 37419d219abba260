/*
 * Tests the project list on the main screen's first tab against the seeded server. Each test signs
 * in and waits for one seeded project to appear before acting. The tests cover opening a project's
 * detail from its row, narrowing the list by a project chosen on a search screen, and narrowing it
 * by an area picked in a dialog. Each filter is checked by the NewHouseList request it sends.
 * findRowWith locates the list row for a project name so that a tap lands inside that row.
 */
package com.peltarel.xfbroker.sl.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.sl.activity.XinFangTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class XbSoulouListFragmentTest extends XinFangTestBase {
    @Test
    public void projectsListOnTheFirstTabOpenDetail() {
        XbMainActivity a = login();
        // The list loads from the server after the main screen opens, so rows are read only after
        // this project shows.
        idleUntil(() -> texts(a).contains("云栖府"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("翠湖湾") && t.contains("锦江名苑") && t.contains("佣金：每套20000元"));
        // The tap is made inside the row found by name, so it does not hit another view with the
        // same text.
        tap(findRowWith(a.getWindow().getDecorView(), "锦江名苑"), "锦江名苑");
        Intent i = nextStarted(a);
        assertEquals(XinFangDetailActivity.class.getName(), i.getComponent().getClassName());
        // The detail intent carries the tapped project's id as LouPanId.
        assertEquals("p1002", i.getStringExtra("LouPanId"));
    }

    @Test
    public void projectChosenInTheSearchFiltersTheList() {
        XbMainActivity a = login();
        idleUntil(() -> texts(a).contains("云栖府"));
        tap(a, "楼盘");
        // The 楼盘 filter opens a popup whose 搜索楼盘 entry starts the project search screen.
        tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView(), "搜索楼盘");
        Intent pick = nextStarted(a);
        XiaoQuSearchActivity search = start(XiaoQuSearchActivity.class, pick);
        ((EditText) search.findViewById(R.id.edt_search)).setText("锦江");
        clickRow(find(search, "锦江名苑"));
        // The search was started by the test, so its result is delivered to the main screen by
        // hand, which then reloads the list.
        shadowOf(a).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The reload sends the chosen name as Q, and the filter button takes the name as its
        // label.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/NewHouseList") && "锦江名苑".equals(r.params().get("Q"))));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/NewHouseList") && "锦江名苑".equals(r.params().get("Q"))));
        assertEquals("锦江名苑", ((TextView) a.findViewById(R.id.btn_loupan)).getText().toString());
    }

    @Test
    public void secondAreaPickedInTheOrderListDialogFiltersTheList() {
        XbMainActivity a = login();
        idleUntil(() -> texts(a).contains("云栖府"));
        // The current company's id is set in the shared config before the area picker opens.
        BrokerConfig.getInstance().getLastCompany().setId("100");
        tap(a, "区域");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        clickRow(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "西湖区"));
        // Picking 西湖区 reloads the list with the area code 330106 as Sar, and the dialog is closed
        // after the pick.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/NewHouseList") && "330106".equals(r.params().get("Sar"))));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/NewHouseList") && "330106".equals(r.params().get("Sar"))));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The project row of a list that shows the given name. */
    public static View findRowWith(View v, String name) {
        // Views that are not groups end the search at once, since a row must be a group holding a
        // tv_lpName child.
        if (!(v instanceof ViewGroup)) return null;
        View n = v.findViewById(R.id.tv_lpName);
        // A match needs the view to sit directly in a ListView and its tv_lpName text to equal the
        // name exactly; contentEquals compares the CharSequence without calling toString.
        if (v.getParent() instanceof ListView && n instanceof TextView && name.contentEquals(((TextView) n).getText())) return v;
        ViewGroup g = (ViewGroup) v;
        // Depth-first over children in order, so the first matching row wins; null comes back when
        // none matches.
        for (int k = 0; k < g.getChildCount(); k++) {
            View r = findRowWith(g.getChildAt(k), name);
            if (r != null) return r;
        }
        return null;
    }
}
