/*
 * Tests the purchase-demand screens on CustomerAreaBase: listing and searching, adding a demand
 * with a project picked on another screen, and editing with stored values kept or the project
 * changed. It also covers the detail screen with a visit record, and opening the detail through
 * QiuGouFragment.show. demands signs in, opens the list and waits for both customers, so every
 * test starts from the same list. In that list the first row opens wang_xs with id q5001 and the
 * second opens chen_ns. Picker results travel back through result, and each save is checked by the
 * recorded request's parameters.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.fragment.QiuGouFragment;

import org.junit.Test;

import java.util.Map;

public class QiuGouTest extends CustomerAreaBase {
    private static QiuGouActivity demands() {
        signIn();
        QiuGouActivity a = open(QiuGouActivity.class, null);
        shows(a, "客户:王先生");
        shows(a, "客户:陈女士");
        return a;
    }

    /** My purchase demands, searched by broker or customer name; the subordinates' list asks for theirs. */
    @Test
    public void demandsListAndSearch() {
        QiuGouActivity a = demands();
        // The search field is filled after btn_sort is tapped, and OK must send the typed name as
        // na.
        a.findViewById(R.id.btn_sort).performClick();
        ((TextView) a.findViewById(R.id.tv_search1)).setText("王先生");
        a.findViewById(R.id.search_btn_ok1).performClick();
        sentWith("GetNewHouseSalesDemandList", "na", "王先生");
        SubQiuGouActivity s = open(SubQiuGouActivity.class, null);
        shows(s, "客户:陈女士");
        // The subordinates' screen asks for its list with xs 0.
        assertEquals("0", sent("GetNewHouseSalesDemandList").params().get("xs"));
    }

    /** A new demand needs the customer's name; with name, phone and project it is posted. */
    @Test
    public void addDemand() {
        QiuGouActivity a = demands();
        a.findViewById(R.id.btn_titlebar_right).performClick();
        AddQiuGouDetailActivity f = next(a, AddQiuGouDetailActivity.class);
        f.findViewById(R.id.add_qg_btnSave).performClick();
        // Saving an empty form is refused with this toast.
        assertEquals("请输入客户名称!", toast());
        ((TextView) f.findViewById(R.id.add_qg_edname)).setText("吴先生");
        ((TextView) f.findViewById(R.id.add_qg_edtel)).setText("136 0000 7777");
        f.findViewById(R.id.add_qg_edqgxm).performClick();
        AddSLListActivty p = next(f, AddSLListActivty.class);
        shows(p, "翠湖湾");
        // Tapping the first project row chooses it, and result carries that choice back to the
        // form.
        tapFirstRow(p);
        result(f, p);
        f.findViewById(R.id.add_qg_btnSave).performClick();
        Map<String, String> q = sent("AddNewHouseSalesDemandByCustomerPhone").params();
        assertEquals("吴先生", q.get("Name"));
        assertEquals("13600007777", q.get("Phone"));
        // The first project row, 翠湖湾, has id p1001.
        assertEquals("p1001", q.get("NewHouseId"));
    }

    /** Editing a demand sends back its stored price opinion and home region. */
    @Test
    public void editDemandKeepsStoredValues() {
        QiuGouActivity a = demands();
        tapFirstRow(a);
        QiuGouDetailActivity d = next(a, QiuGouDetailActivity.class);
        shows(d, "wang_xs");
        d.findViewById(R.id.btn_titlebar_right).performClick();
        // The title-bar menu opens a popup, and ll_xiegenjin leads to the edit form.
        popup().findViewById(R.id.ll_xiegenjin).performClick();
        AddQiuGouDetailActivity f = next(d, AddQiuGouDetailActivity.class);
        // Saving without any change must send back the stored PriceIdea 2 and LiveProvince 广东省, so
        // the form has to load them from the demand.
        f.findViewById(R.id.add_qg_btnSave).performClick();
        Map<String, String> q = sent("EditNewHouseSalesDemand").params();
        assertEquals("2", q.get("PriceIdea"));
        assertEquals("广东省", q.get("LiveProvince"));
    }

    /** A demand whose project is changed while editing sends the new project. */
    @Test
    public void editDemandSendsTheNewProject() {
        QiuGouActivity a = demands();
        tapFirstRow(a);
        QiuGouDetailActivity d = next(a, QiuGouDetailActivity.class);
        shows(d, "wang_xs");
        d.findViewById(R.id.btn_titlebar_right).performClick();
        popup().findViewById(R.id.ll_xiegenjin).performClick();
        AddQiuGouDetailActivity f = next(d, AddQiuGouDetailActivity.class);
        f.findViewById(R.id.add_qg_edqgxm).performClick();
        AddSLListActivty p = next(f, AddSLListActivty.class);
        shows(p, "锦江名苑");
        // Row 1 is 锦江名苑, whose id p1002 must replace the stored project.
        tapRow(p, 1);
        result(f, p);
        f.findViewById(R.id.add_qg_btnSave).performClick();
        assertEquals("p1002", sent("EditNewHouseSalesDemand").params().get("NewHouseId"));
    }

    /** A demand's detail shows the customer and follow-ups; its menu records a visit. */
    @Test
    public void demandDetailAndVisit() {
        QiuGouActivity a = demands();
        tapFirstRow(a);
        QiuGouDetailActivity d = next(a, QiuGouDetailActivity.class);
        shows(d, "wang_xs");
        shows(d, "13912345678");
        d.findViewById(R.id.btn_titlebar_right).performClick();
        tap(popup(), "添加到访");
        AddQGDaoFangActivity v = next(d, AddQGDaoFangActivity.class);
        v.findViewById(R.id.btn_titlebar_right).performClick();
        // A visit without a time is refused.
        assertEquals("请选择到访时间", toast());
        v.findViewById(R.id.tv_daofang_time).performClick();
        // Confirming the time dialog as it opens is enough to set a time.
        click(dialog(), "确定");
        ((TextView) v.findViewById(R.id.edt_daofang_remark)).setText("带家人看样板间");
        v.findViewById(R.id.btn_titlebar_right).performClick();
        Map<String, String> q = sent("AddNHArriveVisit").params();
        // Id is the demand's id q5001, and the remark is sent as Re.
        assertEquals("q5001", q.get("Id"));
        assertEquals("带家人看样板间", q.get("Re"));
    }

    /** A customer aged over 40 (the age list's last entry) opens like any other. */
    @Test
    public void demandDetailShowsTheLastAgeRange() {
        QiuGouActivity a = demands();
        tapRow(a, 1);
        QiuGouDetailActivity d = next(a, QiuGouDetailActivity.class);
        shows(d, "chen_ns");
        shows(d, "40岁以上");
    }

    /** The demand pages' own show opens the screen that holds them. */
    @Test
    public void demandPagesOpenInTheirScreen() {
        QiuGouActivity a = demands();
        // Position 0 with id q5001 must open the detail of wang_xs.
        QiuGouFragment.show(a, 0, "q5001");
        shows(next(a, QiuGouDetailActivity.class), "wang_xs");
    }
}
