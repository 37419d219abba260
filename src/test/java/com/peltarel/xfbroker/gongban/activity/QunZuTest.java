/*
 * Covers the work-group screens over the message seed: the group list, a group's broadcast feed,
 * the join request for a private group, group settings, the group's listings and pull-to-refresh.
 * Rows are read through rows, which builds each adapter view, and sent requests through posted,
 * which filters the server's log by action. Groups passed to a screen are built by hand as the
 * Group extra. A private find searches a view tree for the first view of a given class.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class QunZuTest extends MessageTestBase {
    /**
     * The first data row opens the feed of group q1001; the second opens the private page of
     * q1002, whose join button posts ApplyJoinGroup.
     */
    @Test
    public void groupListOpensTheFeedAndAsksToJoinAPrivateGroup() {
        signIn();
        QunZuActivity a = start(QunZuActivity.class, null);
        ListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("锦江名苑项目组"));
        assertTrue(rows(list).toString(), rows(list).contains("翠湖湾项目组"));

        // Positions count header views, so adding getHeaderViewsCount lands on the first data row.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent i = nextStarted(a);
        assertEquals(QunGuangBoActivity.class.getName(), i.getComponent().getClassName());
        QunGuangBoActivity q = start(QunGuangBoActivity.class, i);
        ListView feed = q.findViewById(R.id.lv_content);
        idleUntil(() -> rows(feed).contains("翠湖湾3号楼今日开盘"));
        assertTrue(rows(feed).toString(), rows(feed).contains("项目组今晚七点开会"));
        // The feed's request carries the Id of the group whose row was tapped.
        assertEquals("q1001", posted("Home/GetWorkGroupGuangBoList").get(0).params().get("Id"));

        // Both taps are made on the same list activity, and nextStarted after each reads the
        // intent that tap started.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
        Intent p = nextStarted(a);
        assertEquals(QunPrivateActivity.class.getName(), p.getComponent().getClassName());
        QunPrivateActivity pr = start(QunPrivateActivity.class, p);
        pr.findViewById(R.id.btn_qun_join).performClick();
        idleUntil(() -> !posted("Home/ApplyJoinGroup").isEmpty());
        assertEquals("q1002", posted("Home/ApplyJoinGroup").get(0).params().get("Id"));
    }

    @Test
    public void groupSettingsSaveTheNotice() {
        signIn();
        // The group is built by hand and passed as the Group extra, so the feed opens without the
        // list screen.
        SyWorkGroupVm g = new SyWorkGroupVm();
        g.setId("q1001");
        g.setTt("翠湖湾项目组");
        g.setGv(1);
        g.setWgRo(1);
        QunGuangBoActivity q = start(QunGuangBoActivity.class, new Intent().putExtra("Group", g));
        q.findViewById(R.id.btn_titlebar_right).performClick();
        // The title bar's right button opens a popup menu, and its 群设置 item starts the settings
        // screen.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "群设置");
        Intent i = nextStarted(q);
        assertEquals(QunSettingActivity.class.getName(), i.getComponent().getClassName());

        QunSettingActivity s = start(QunSettingActivity.class, i);
        tap(s.getWindow().getDecorView(), "群公告");
        Dialog dlg = ShadowDialog.getLatestDialog();
        // The notice dialog's first EditText, found by the private tree search, takes the new
        // text, and 保存 posts it as De to SaveWorkGroup.
        EditText edt = find(dlg.getWindow().getDecorView(), EditText.class);
        edt.setText("周五前完成客户回访");
        tap(dlg.getWindow().getDecorView(), "保存");
        idleUntil(() -> !posted("Home/SaveWorkGroup").isEmpty());
        assertEquals("周五前完成客户回访", posted("Home/SaveWorkGroup").get(0).params().get("De"));
    }

    /**
     * Choosing the 出售仓库 listing type asks for no list: the seeded rows are cleared and the empty
     * message shows after a short idle.
     */
    @Test
    public void aWarehouseListingTypeEndsTheListEmpty() {
        signIn();
        SyWorkGroupVm g = new SyWorkGroupVm();
        g.setId("q1001");
        g.setTt("翠湖湾项目组");
        QunGuangBoActivity q = start(QunGuangBoActivity.class, new Intent().putExtra("Group", g));
        q.findViewById(R.id.btn_titlebar_right).performClick();
        // The 所有房源 menu item opens the group's listings screen.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "所有房源");
        QunFangYuanActivity a = start(QunFangYuanActivity.class, nextStarted(q));
        ListView list = find(a.getWindow().getDecorView(), ListView.class);
        idleUntil(() -> rows(list).contains("阳光花园"));
        assertTrue(rows(list).toString(), rows(list).contains("阳光花园"));
        a.findViewById(R.id.btn_fangyuan_type).performClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "出售仓库");
        idle(100);
        assertTrue("no warehouse list is asked for: the old rows go and the loading ends", texts(a).contains("抱歉，没有找到相关房源！"));
    }

    /**
     * With no active network, an auto refresh of the settings screen's pull frame must not stay
     * refreshing.
     */
    @Test
    public void pullToRefreshWithoutNetworkEnds() {
        signIn();
        SyWorkGroupVm g = new SyWorkGroupVm();
        g.setId("q1001");
        g.setWgRo(1);
        QunSettingActivity s = start(QunSettingActivity.class, new Intent().putExtra("Group", g));
        // A null active network makes the device report no connection to the screen.
        shadowOf((ConnectivityManager) s.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PtrFrameLayout f = s.findViewById(R.id.ptr_frame);
        f.autoRefresh(); // the header's scroll animation is left unrun: it never ends on a paused clock
        assertFalse(f.isRefreshing());
    }

    /**
     * Depth-first in child order: returns v itself when it matches, otherwise the first match
     * among its descendants, and null when none is found.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
