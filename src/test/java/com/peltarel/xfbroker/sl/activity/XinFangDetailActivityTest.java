/*
 * Opens the detail screen for project p1001 and checks its name, address, average price and
 * commission lines. It then checks that the recommend button starts TJkehuActivity with the
 * project's id and name as extras.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.List;

public class XinFangDetailActivityTest extends XinFangTestBase {
    @Test
    public void detailShowsTheProjectAndLeadsToRecommend() {
        login();
        XinFangDetailActivity a = openProject("p1001");
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("翠湖湾") && t.contains("地址： 杭州市西湖区文三路88号")
                && t.contains("均价28000元/㎡") && t.contains("每组200元"));
        a.findViewById(R.id.btn_tuijian).performClick();
        Intent i = nextStarted(a);
        assertEquals(TJkehuActivity.class.getName(), i.getComponent().getClassName());
        // The recommend screen gets the project id under Id and its name under LouPan.
        assertEquals("p1001", i.getStringExtra("Id"));
        assertEquals("翠湖湾", i.getStringExtra("LouPan"));
    }
}
