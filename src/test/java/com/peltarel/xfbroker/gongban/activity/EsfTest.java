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
    private static StubServer.Received last(String action) {
        return server.received().stream().filter(r -> r.action().equals(action)).reduce((a, b) -> b).orElseThrow();
    }

    @Test
    public void aBrokersListingsFromTheBusinessCard() {
        login();
        SyBrokerInfoVm b = new SyBrokerInfoVm();
        b.setId("b1");
        b.setNa("李娜");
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
        DemandOfBrokerActivity a = start(DemandOfBrokerActivity.class, new Intent().putExtra("SyViewCustomerVm", c).putExtra("Type", 2));
        idleUntil(() -> texts(a).contains("张伟  江景苑 2室1厅"));
        assertEquals("c1", last("Home/ForSaleHouse").params().get("Uid"));
        a.findViewById(R.id.btn_titlebar_right).performClick();
        PopupWindow p = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View row = p.getContentView().findViewById(R.id.ll_dialog_body_holder);
        ((android.view.ViewGroup) row).getChildAt(0).performClick();
        Intent i = nextStarted(a);
        assertEquals(GB_FangYuanRegistActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(0, i.getIntExtra("DemandCategory", -1));
    }

    @Test
    public void rentDemandsListedAndANewOneStarted() {
        login();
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
}
