/*
 * Checks that the points screen shows the total and this month's points, and that "积分明细" opens the
 * points record list with its rows.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

public class IntegralTest extends MessageTestBase {
    @Test
    public void pointsShowTheSumsAndTheirRecords() {
        signIn();
        MyIntegralActivity a = start(MyIntegralActivity.class, null);
        TextView total = a.findViewById(R.id.tv_jifen_total);
        // Commas are removed before comparing, so a grouped "1,280" matches 1280.
        idleUntil(() -> total.getText().toString().replace(",", "").equals("1280"));
        assertEquals("1280", total.getText().toString().replace(",", ""));
        assertEquals("160", ((TextView) a.findViewById(R.id.tv_jifen_month)).getText().toString());

        tap(a, "积分明细");
        Intent i = nextStarted(a);
        assertEquals(IntegralListActivity.class.getName(), i.getComponent().getClassName());
        IntegralListActivity l = start(IntegralListActivity.class, i);
        ListView list = l.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).toString().contains("客户带看"));
        assertTrue(rows(list).toString(), rows(list).toString().contains("发布广播"));
    }
}
