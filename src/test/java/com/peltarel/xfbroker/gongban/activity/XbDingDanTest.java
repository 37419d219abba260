package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioGroup;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbMainActivity;

import org.junit.Test;

import java.util.Arrays;

public class XbDingDanTest extends JiaoYiTestBase {
    @Test
    public void subordinatesOrdersFromTheSubordinatesTabOpenOne() {
        signIn();
        XbMainActivity main = start(XbMainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tab_group)).getChildAt(3).performClick();
        idle(200);
        main.findViewById(R.id.tv_xs_jiaoyi).performClick();
        XbDingDanActivity a = start(XbDingDanActivity.class, nextStarted(main));
        find(a, "赵女士");
        assertEquals("0", sent("Home/TradingManageList").get("xs"));
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("下属交易订单列表", "王先生", "赵女士")));
        clickRow(find(a, "王先生"));
        Intent next = nextStarted(a);
        assertEquals(XbDingDanDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jy-001", XbDingDanDetailsActivity.Id);
    }
}
