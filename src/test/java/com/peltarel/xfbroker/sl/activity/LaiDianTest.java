package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.SaoMaKanFangSearchActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class LaiDianTest extends CustomerAreaBase {
    private static XbLaiDianActivity calls(String type) {
        signIn();
        XbLaiDianActivity a = open(XbLaiDianActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), XbLaiDianActivity.class).putExtra("Type", type));
        shows(a, "客户: 赵先生");
        shows(a, "客户: 孙女士");
        return a;
    }

    private static void pickDict(android.app.Activity form, int field, int row) {
        form.findViewById(field).performClick();
        CommonDictSelectActivity d = next(form, CommonDictSelectActivity.class);
        tapRow(d, row);
        result(form, d);
    }

    /** My incoming calls, filtered by what the caller cared about, and the calls turned into demands. */
    @Test
    public void callsListFilterAndTabs() {
        XbLaiDianActivity a = calls("My");
        a.findViewById(R.id.btn_day).performClick();
        click(popup(), "更多筛选");
        XbLaiDianSearchActivity s = next(a, XbLaiDianSearchActivity.class);
        pickDict(s, R.id.ld_sx, 1);
        assertEquals("地段", ((TextView) s.findViewById(R.id.ld_sx)).getText().toString());
        s.findViewById(R.id.ld_search).performClick();
        sentWith("getNHSalesCallList", "mc", "2");
        a.findViewById(R.id.btn_xia_tuijian).performClick();
        sentWith("getNHSalesCallList", "qg", "true");
    }

    /** Registering a call needs a project; the project and the dictionary pickers fill the form that is posted. */
    @Test
    public void registerCall() {
        XbLaiDianActivity a = calls("My");
        a.findViewById(R.id.btn_titlebar_right).performClick();
        XbAddLaiDianActivity f = next(a, XbAddLaiDianActivity.class);
        tap(f, "保存");
        assertEquals("请选择项目", toast());
        f.findViewById(R.id.ld_xm).performClick();
        AddSLListActivty p = next(f, AddSLListActivty.class);
        shows(p, "锦江名苑");
        tapRow(p, 1);
        result(f, p);
        ((TextView) f.findViewById(R.id.ld_name)).setText("钱女士");
        ((TextView) f.findViewById(R.id.ld_phone)).setText("13700009999");
        pickDict(f, R.id.ld_sx, 2);
        tap(f, "保存");
        Map<String, String> q = sent("AddNHSalesCallJson").params();
        assertEquals("钱女士", q.get("Name"));
        assertEquals("13700009999", q.get("Tel1"));
        assertEquals("p1002", q.get("NewHouseId"));
        assertEquals("3", q.get("MajorConcern"));
    }

    /** A call edited from its detail is saved with the region it was loaded with, not picked again. */
    @Test
    public void editCallKeepsItsRegion() {
        XbLaiDianDetailsActivity d = firstCallWithMenu();
        tap(popup(), "编辑");
        XbAddLaiDianActivity f = next(d, XbAddLaiDianActivity.class);
        shows(f, "浙江省-杭州市-西湖区");
        tap(f, "保存");
        Map<String, String> q = sent("EditNHSalesCall").params();
        assertEquals("l4001", q.get("Id"));
        assertEquals("浙江省", q.get("Province"));
        assertEquals("杭州市", q.get("City"));
        assertEquals("西湖区", q.get("Town"));
    }

    /** A call's detail shows its form; the menu turns it into a purchase demand and opens that demand. */
    @Test
    public void callDetailToDemand() {
        XbLaiDianDetailsActivity d = firstCallWithMenu();
        shows(d, "关注学区");
        tap(popup(), "转求购");
        click(dialog(), "确定");
        assertEquals("l4001", sent("ChangeToSalesDemand").params().get("id"));
        idleUntil(() -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        assertEquals("q5001", started(d, QiuGouDetailActivity.class).getStringExtra("Id"));
    }

    /** The detail of the first own call, with its title-bar menu open. */
    private XbLaiDianDetailsActivity firstCallWithMenu() {
        XbLaiDianActivity a = calls("My");
        tapFirstRow(a);
        XbLaiDianDetailsActivity d = next(a, XbLaiDianDetailsActivity.class);
        shows(d, "13600001111");
        d.findViewById(R.id.btn_titlebar_right).performClick();
        return d;
    }

    /** A subordinate's call is assigned to a salesperson picked from the project's salespeople. */
    @Test
    public void assignCall() {
        XbLaiDianActivity a = calls("Sub");
        click(a.getWindow().getDecorView(), "分配");
        XbFenPeiLDActivity f = next(a, XbFenPeiLDActivity.class);
        shows(f, "翠湖湾");
        tap(f, "分配");
        assertEquals("请选择分配人员", toast());
        f.findViewById(R.id.ld_zd).performClick();
        SaoMaKanFangSearchActivity s = next(f, SaoMaKanFangSearchActivity.class);
        shows(s, "王强");
        tapRow(s, 2);
        result(f, s);
        tap(f, "分配");
        Map<String, String> q = sent("AllotNHSalesCallJson").params();
        assertEquals("l4001", q.get("id"));
        assertEquals("9b3c4d5e-6f70-4b2c-9d3e-4f5a6b7c8d9e", q.get("userId"));
    }
}
