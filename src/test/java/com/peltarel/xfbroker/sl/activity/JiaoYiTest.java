package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XbJYAddCanYuRenActivity;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JiaoYiTest extends JiaoYiTestBase {
    @Test
    public void transactionMenuOpensTheStageListsAndTheSalesTable() {
        signIn();
        XbWoJiaoYiActivity a = start(XbWoJiaoYiActivity.class, null);
        a.findViewById(R.id.ll_renchou).performClick();
        Intent i = nextStarted(a);
        assertEquals(XbDingDanActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(2, i.getIntExtra("type", 0));
        a.findViewById(R.id.ll_xiaokongbiao).performClick();
        assertEquals(XiaoKongListActivty.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /** An order opened from its list. */
    static XbDingDanDetailsActivity openOrder() {
        signIn();
        XbDingDanActivity list = start(XbDingDanActivity.class, new Intent().putExtra("type", 1));
        clickRow(find(list, "王先生"));
        waitForDicts();
        return start(XbDingDanDetailsActivity.class, nextStarted(list));
    }

    @Test
    public void orderDetailShowsInfoFlowAndApproval() {
        XbDingDanDetailsActivity a = openOrder();
        assertEquals("jy-001", sent("Home/SyViewTradingManage").get("Id"));
        find(a, "JY20261201");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("王先生", "翠湖花园", "李娜")));
        assertEquals("jy-001", sent("Home/SyGetStepLine").get("Id"));
    }

    /** Taps an entry of the 处理 menu of an order. */
    private static void menu(XbDingDanDetailsActivity a, int entry) {
        a.findViewById(R.id.btn_titlebar_right).performClick();
        idle(100);
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    @Test
    public void processAnOrderFreezesAndVoidsIt() {
        XbDingDanDetailsActivity a = openOrder();
        find(a, "JY20261201");
        menu(a, R.id.tvDongJie);
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        Map<String, String> p = sent("Home/SyTradingFrozen");
        assertEquals("jy-001", p.get("Id"));
        assertEquals("1", p.get("Sta"));
        menu(a, R.id.tvZuoFei);
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertEquals("117", sent("Home/SyTradingFlowExam").get("Type"));
    }

    /** The edit screen of an order, opened from its 处理 menu. */
    private static XbJYEditXinXiActivity editOrder() {
        XbDingDanDetailsActivity d = openOrder();
        find(d, "JY20261201");
        menu(d, R.id.tvBianJiTitle);
        XbJYEditXinXiActivity a = start(XbJYEditXinXiActivity.class, nextStarted(d));
        assertEquals("jy-001", sent("Home/SyViewTradingManage").get("Id"));
        return a;
    }

    @Test
    public void editAnOrderSavesTheSubscription() {
        XbJYEditXinXiActivity a = editOrder();
        EditText tot = (EditText) find(a, "1200000");
        tot.setText("1180000");
        a.findViewById(R.id.jydd_save).performClick();
        Map<String, String> p = sent("Home/SyAddHouseOrder");
        assertEquals("jy-001", p.get("Jid"));
        assertTrue(p.get("dg"), p.get("dg").contains("\"Tot\":1180000") && p.get("dg").contains("1栋2单元301"));
    }

    @Test
    public void addAParticipantToAnOrder() {
        XbJYEditXinXiActivity a = editOrder();
        find(a, "+新增参与人").performClick();
        XbJYAddCanYuRenActivity add = start(XbJYAddCanYuRenActivity.class, nextStarted(a));
        add.findViewById(R.id.cyr_Pna).performClick();
        Intent pick = nextStarted(add);
        SyUserInfo who = new SyUserInfo();
        who.setId("u-wf");
        who.setName("王芳");
        who.setDept("销售二部");
        who.setRole("置业顾问");
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SyUserInfo", who));
        add.findViewById(R.id.cyr_save).performClick();
        find(a, "王芳");
        a.findViewById(R.id.jydd_save).performClick();
        String join = sent("Home/SyEditTradingPersons").get("join");
        assertTrue(join, join.contains("李娜") && join.contains("\"Pid\":\"u-wf\""));
    }

    @Test
    public void fileAPriceChangeApplication() {
        XbDingDanDetailsActivity d = openOrder();
        find(d, "JY20261201");
        menu(d, R.id.tvDGJGBG);
        ((SyMessageDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        XbJiaGeBianGengActivity a = start(XbJiaGeBianGengActivity.class, nextStarted(d));
        Map<String, String> get = sent("Home/AddTradingApply");
        assertEquals("dg-001", get.get("Id"));
        assertEquals("30", get.get("SubCode"));
        find(a, "1栋2单元301");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("张伟", "销售一部")));
        List<EditText> fields = new ArrayList<>();
        collectEdits(a.findViewById(R.id.llContent), fields);
        String[] typed = {"1180000", "0", "已付定金", "客户议价", "是"};
        for (int i = 0; i < typed.length; i++) fields.get(i).setText(typed[i]);
        a.findViewById(R.id.btn_search).performClick();
        Map<String, String> p = sent("Home/SubmitApplyForm");
        assertEquals("dg-001", p.get("RelateId"));
        assertEquals("1180000", p.get("TotalPrice1"));
        assertEquals("客户议价", p.get("Remark1"));
    }

    private static void collectEdits(android.view.View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectEdits(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
