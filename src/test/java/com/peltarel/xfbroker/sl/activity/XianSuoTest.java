/*
 * Covers the member-referred lead screens. The shared helper signs in and opens the leads list
 * once both seeded leads show. One test checks the list request's IsRecommend flag, the project
 * filter reached through the title-bar popup, and the sign-up tab. The other goes from a lead's
 * detail to handling it, where a salesperson must be picked before the dispose request can carry
 * the lead, validity flag, person and remark.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.Map;

public class XianSuoTest extends CustomerAreaBase {
    /**
     * Every test starts from this state, so the list must already show both seeded leads before
     * any button is pressed; the null gives the opened screen no extras.
     */
    private static Gb_QMXianSuoActivity leads() {
        signIn();
        Gb_QMXianSuoActivity a = open(Gb_QMXianSuoActivity.class, null);
        shows(a, "郑先生");
        shows(a, "冯女士");
        return a;
    }

    /** Member-referred leads, filtered by project from the filter screen; then the sign-up list. */
    @Test
    public void leadsListAndFilter() {
        Gb_QMXianSuoActivity a = leads();
        // The first load asks for recommended leads only, and the sign-up tab button later sends
        // the same parameter as false.
        assertEquals("true", sent("UserDelegateList").params().get("IsRecommend"));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        tap(popup(), "筛选");
        SearchXianSuoActivity s = next(a, SearchXianSuoActivity.class);
        ((TextView) s.findViewById(R.id.edt_enddate)).setText("翠湖湾");
        s.findViewById(R.id.btn_search).performClick();
        sentWith("UserDelegateList", "ProjectName", "翠湖湾");
        a.findViewById(R.id.btn_my_guangbo).performClick();
        sentWith("UserDelegateList", "IsRecommend", "false");
    }

    /** A lead's detail; handling it as valid needs a person, picked from the project's salespeople. */
    @Test
    public void handleLead() {
        Gb_QMXianSuoActivity a = leads();
        tapFirstRow(a);
        XianSuo_DetailActivity d = next(a, XianSuo_DetailActivity.class);
        shows(d, "13500001234");
        shows(d, "处理");
        d.findViewById(R.id.btn_titlebar_right).performClick();
        XianSuo_ChuLiActivity c = next(d, XianSuo_ChuLiActivity.class);
        c.findViewById(R.id.btn_titlebar_right).performClick();
        // Saving before a person is chosen is refused with this toast.
        assertEquals("请选择人员", toast());
        tap(c, "处理人员");
        XianSuo_ChuLiRen_ListActivty p = next(c, XianSuo_ChuLiRen_ListActivty.class);
        shows(p, "王强");
        // The salespeople are fetched for the lead's project, p1001 in the seed.
        assertEquals("p1001", sent("GetProjectSalesman").params().get("projectId"));
        tapRow(p, 1);
        // The picker was started separately by the test, so its result is handed back to the
        // handling screen by hand; only then does the picked name show.
        result(c, p);
        shows(c, "王强");
        ((TextView) c.findViewById(R.id.tv_Re)).setText("已联系客户");
        c.findViewById(R.id.btn_titlebar_right).performClick();
        // The dispose request carries the lead id, IsYouXiao true for handling it as valid, the
        // picked person's user id as inUserId, and the typed remark.
        Map<String, String> q = sent("DisposeUniversalMarketing").params();
        assertEquals("x8001", q.get("id"));
        assertEquals("true", q.get("IsYouXiao"));
        assertEquals("9b3c4d5e-6f70-4b2c-9d3e-4f5a6b7c8d9e", q.get("inUserId"));
        assertEquals("已联系客户", q.get("Remark"));
    }
}
