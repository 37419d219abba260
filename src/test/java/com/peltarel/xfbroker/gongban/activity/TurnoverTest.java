/*
 * Follows turnover from the summary screen to the deal list and one deal's detail, reading each
 * list through rows and the detail request through posted.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.MyTurnoverActivity;
import com.peltarel.xfbroker.sl.activity.TurnoverListActivity;

import org.junit.Test;

public class TurnoverTest extends MessageTestBase {
    @Test
    public void turnoverListsDealsAndOpensOne() {
        signIn();
        MyTurnoverActivity a = start(MyTurnoverActivity.class, null);
        TextView total = a.findViewById(R.id.tv_yeji_total);
        // Commas are stripped because the total may be shown with a thousands separator, as in
        // 1,520.
        idleUntil(() -> total.getText().toString().replace(",", "").equals("1520"));
        assertEquals("286", ((TextView) a.findViewById(R.id.tv_yeji_current)).getText().toString());

        tap(a, "成交列表");
        Intent i = nextStarted(a);
        assertEquals(TurnoverListActivity.class.getName(), i.getComponent().getClassName());
        TurnoverListActivity l = start(TurnoverListActivity.class, i);
        ListView list = l.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("住宅  锦江名苑5-802"));
        assertTrue(rows(list).toString(), rows(list).contains("住宅  翠湖湾3-1502"));

        // The first data row sits after any header views, and its deal's detail is fetched with
        // the lowercase key id set to a1.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent d = nextStarted(l);
        assertEquals(TurnoverDetailActivity.class.getName(), d.getComponent().getClassName());
        TurnoverDetailActivity t = start(TurnoverDetailActivity.class, d);
        ListView dl = t.findViewById(R.id.lv_content);
        idleUntil(() -> rows(dl).contains("经纪人分配"));
        assertTrue(rows(dl).toString(), rows(dl).contains("业主信息"));
        assertEquals("a1", posted("Home/AgreementDetail").get(0).params().get("id"));
    }
}
