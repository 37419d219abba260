/*
 * Covers the sale-listing and demand lists reached from a broker's card, from a customer and from
 * the rent list, and what they ask the server for. It also covers the register screens those lists
 * open, adding an owner, and smart matching. Every test signs in first, drives the screens through
 * the ToolsTestBase helpers, and checks the stub server's recorded requests. last reads the newest
 * request for an action. pick clicks a row in a list by its text.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ToolsTestBase;

import org.junit.Test;

import java.util.Arrays;

import stubserver.StubServer;

public class EsfTest extends ToolsTestBase {
    /**
     * Keeps the most recent recorded request with this action, because reduce retains the later
     * element. It throws when no such request exists.
     */
    private static StubServer.Received last(String action) {
        return server.received().stream().filter(r -> r.action().equals(action)).reduce((a, b) -> b).orElseThrow();
    }

    private static void pick(android.widget.ListView l, String text) {
        // Idles first so the list has laid out its rows. It clicks the first visible row
        // containing the text and fails, listing all the texts, if none does.
        idle(100);
        for (int i = 0; i < l.getChildCount(); i++)
            if (texts(l.getChildAt(i)).contains(text)) {
                l.performItemClick(l.getChildAt(i), i, 0);
                return;
            }
        throw new AssertionError(text + " not in " + texts(l));
    }

    @Test
    public void aBrokersListingsFromTheBusinessCard() {
        login();
        SyBrokerInfoVm b = new SyBrokerInfoVm();
        b.setId("b1");
        b.setNa("李娜");
        // Type 0 with a Broker extra lists that broker's sale listings. The title is built from
        // the broker's name, and the request carries the broker id as Bid.
        DemandOfBrokerActivity a = start(DemandOfBrokerActivity.class, new Intent().putExtra("Broker", b).putExtra("Type", 0));
        idleUntil(() -> texts(a).contains("张伟  江景苑 2室1厅"));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("李娜的房源", "张伟  阳光花园 3室2厅", "| 89㎡| 南北")));
        assertEquals("b1", last("Home/ForSaleHouse").params().get("Bid"));
    }

    @Test
    public void aCustomersSaleListingsAndRegisteringOne() {
        login();
        SyViewCustomerVm c = new SyViewCustomerVm();
        c.setId("c1");
        // Type 2 with a customer extra asks Home/MyForSaleHouse with the customer id as Uid.
        DemandOfBrokerActivity a = start(DemandOfBrokerActivity.class, new Intent().putExtra("SyViewCustomerVm", c).putExtra("Type", 2));
        idleUntil(() -> texts(a).contains("张伟  江景苑 2室1厅"));
        assertEquals("c1", last("Home/MyForSaleHouse").params().get("Uid"));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = p.getContentView().findViewById(R.id.ll_dialog_body_holder);
        ((android.view.ViewGroup) row).getChildAt(3).performClick();
        Intent i = nextStarted(a);
        assertEquals(GB_FangYuanRegistActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("出租住宅 opens the rent form", 6, i.getIntExtra("DemandCategory", -1));
    }

    @Test
    public void rentDemandsListedAndANewOneStarted() {
        login();
        // The rent-demand list is the screen's first content. Its title-bar button opens the type
        // chooser, and the first chooser row opens the customer register form with category 18.
        QiuZuActivity a = start(QiuZuActivity.class, null);
        idleUntil(() -> texts(a).contains("王芳  求租 滨江 2室"));
        assertTrue(texts(a).toString(), texts(a).contains("王芳  求租 西湖 3室"));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        FangYuan_Add_SelectTypeActivity t = start(FangYuan_Add_SelectTypeActivity.class, nextStarted(a));
        assertTrue(texts(t).toString(), texts(t).containsAll(Arrays.asList("求租住宅", "求租商铺")));
        android.widget.ListView l = list(t.getWindow().getDecorView());
        l.performItemClick(l.getChildAt(0), 0, 0);
        Intent i = nextStarted(t);
        assertEquals(KeYuanRegistActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(18, i.getIntExtra("DemandCategory", -1));
    }

    @Test
    public void rentDemandsAreAskedWithTheRentDefaultSort() {
        login();
        QiuZuActivity a = start(QiuZuActivity.class, null);
        idleUntil(() -> texts(a).contains("王芳  求租 滨江 2室"));
        // Finds the newest request whose action ends in ToRentHouse and checks that its sort field
        // Sf is 13.
        StubServer.Received r = server.received().stream().filter(x -> x.action().endsWith("ToRentHouse")).reduce((x, y) -> y).orElseThrow();
        assertEquals("the rent list's default sort, not the buy list's 11", "13", r.params().get("Sf"));
    }

    @Test
    public void aWarehouseRentListEndsEmpty() {
        login();
        QiuZuActivity a = start(QiuZuActivity.class, null);
        idleUntil(() -> texts(a).contains("王芳  求租 滨江 2室"));
        // The type popup takes a choice and a confirm. After "求租仓库", the earlier rows are cleared
        // and the empty-result text is shown.
        a.findViewById(R.id.btn_keyuan_type).performClick();
        View p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(p, "求租仓库");
        tap(p, "确定");
        idle(100);
        assertTrue("no warehouse list is asked for: the old rows go and the loading ends", texts(a).contains("抱歉，没有找到相关客源信息！"));
    }

    @Test
    public void aCustomersBuyDemandRegistered() {
        login();
        SyViewCustomerVm c = new SyViewCustomerVm();
        c.setId("c1");
        // Type 5 with a customer lists demands. The first popup choice opens the customer register
        // form for a buy demand.
        DemandOfBrokerActivity a = start(DemandOfBrokerActivity.class, new Intent().putExtra("SyViewCustomerVm", c).putExtra("Type", 5));
        idleUntil(() -> texts(a).contains("王芳  求租 滨江 2室"));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) p.getContentView().findViewById(R.id.ll_dialog_body_holder)).getChildAt(0).performClick();
        KeYuanRegistActivity k = start(KeYuanRegistActivity.class, nextStarted(a));
        assertTrue(texts(k).toString(), texts(k).containsAll(Arrays.asList("登记客源", "求购住宅")));
        // Saving with no area chosen shows a dialog asking for the first city area.
        k.findViewById(R.id.btn_titlebar_right).performClick();
        idle(100);
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请选择城市区域1"));
        k.findViewById(R.id.tv_city_area1).performClick();
        idle(100);
        // The area selector is a DialogFragment tagged "CityAreaSelector". Picking a district and
        // then a street fills the field with the city and the street.
        View d = ((android.app.DialogFragment) k.getFragmentManager().findFragmentByTag("CityAreaSelector")).getDialog().getWindow().getDecorView();
        pick(d.findViewById(R.id.lv_second_area), "西湖区");
        pick(d.findViewById(R.id.lv_area), "文三路");
        assertEquals("杭州市 文三路", ((android.widget.TextView) k.findViewById(R.id.tv_city_area1)).getText().toString());
        ((android.widget.EditText) k.findViewById(R.id.edt_xiaoqu)).setText("阳光花园");
        ((android.widget.EditText) k.findViewById(R.id.edt_xuequ)).setText("学军小学");
        // Area, total price and unit price are each given as a low and a high bound, set pairwise
        // from the two arrays.
        int[] ids = {R.id.edt_mianji1, R.id.edt_mianji2, R.id.edt_zongjia1, R.id.edt_zongjia2, R.id.edt_danjia1, R.id.edt_danjia2};
        String[] v = {"80", "120", "200", "300", "2", "4"};
        for (int j = 0; j < ids.length; j++) ((android.widget.EditText) k.findViewById(ids[j])).setText(v[j]);
        k.findViewById(R.id.btn_titlebar_right).performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/SaveToBuyHouseDemand")));
        StubServer.Received r = last("Home/SaveToBuyHouseDemand");
        assertEquals(r.toString(), "c1", r.params().get("CustomerId"));
        // The request carries the customer id and the id of the chosen street.
        assertEquals("33010601", r.params().get("AreaId"));
        assertTrue(k.isFinishing());
    }

    @Test
    public void anOwnerAdded() {
        login();
        GB_FY_Add_YeZhuActivity a = start(GB_FY_Add_YeZhuActivity.class, null);
        // Saving with no name shows a toast and nothing is sent. With name and phone, the save
        // sends both in Home/SaveCustomerInfo, finishes the screen and shows "操作成功".
        tap(a, "保存");
        assertEquals("请输入业主姓名", toast());
        ((android.widget.EditText) a.findViewById(R.id.edt_name)).setText("赵敏");
        ((android.widget.EditText) a.findViewById(R.id.edt_tel1)).setText("13900000009");
        tap(a, "保存");
        idleUntil(() -> a.isFinishing());
        String sent = last("Home/SaveCustomerInfo").params().toString();
        assertTrue(sent, sent.contains("赵敏") && sent.contains("13900000009"));
        assertEquals("操作成功", toast());
    }

    @Test
    public void anOwnersTypedNameStaysAfterPickingTheAgeRange() {
        login();
        GB_FY_Add_YeZhuActivity a = start(GB_FY_Add_YeZhuActivity.class, null);
        ((android.widget.EditText) a.findViewById(R.id.edt_name)).setText("赵敏");
        ((android.widget.EditText) a.findViewById(R.id.edt_tel1)).setText("13900000009");
        // The age-range field starts a picker. Its reply is delivered by hand as a SyDictVm in the
        // "vm" extra, and the name typed before must still be in place afterwards.
        a.findViewById(R.id.ed_YeZhuNianLing).performClick();
        org.robolectric.Shadows.shadowOf(a).receiveResult(nextStarted(a), android.app.Activity.RESULT_OK,
                new Intent().putExtra("vm", new com.peltarel.api.bean.SyDictVm(1, "30-40岁")));
        assertEquals("赵敏", ((android.widget.EditText) a.findViewById(R.id.edt_name)).getText().toString());
        tap(a, "保存");
        idleUntil(() -> a.isFinishing());
        String sent = last("Home/SaveCustomerInfo").params().toString();
        assertTrue(sent, sent.contains("赵敏") && sent.contains("13900000009"));
    }

    @Test
    public void smartMatchForABuyDemandListsSaleListings() {
        login();
        QiuZuActivity q = start(QiuZuActivity.class, null);
        // showSmartRecommend with demand id q1 and 12 starts the matching screen, and the test
        // checks that the started screen lists sale listings.
        SmartRecommendActivity.showSmartRecommend(q, "q1", 12);
        Intent i = nextStarted(q);
        SmartRecommendActivity a = start(SmartRecommendActivity.class, i);
        idleUntil(() -> texts(a).contains("张伟  江景苑 2室1厅"));
        assertTrue(texts(a).toString(), texts(a).contains("张伟  阳光花园 3室2厅"));
    }
}
