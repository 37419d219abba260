/*
 * Signs in, waits for the bulletin list to fill from the server, taps the first bulletin row, then
 * opens the detail screen with the intent that tap started and checks its title and summary.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

public class BulletinTest extends MessageTestBase {
    @Test
    public void bulletinListOpensTheBulletin() {
        signIn();
        BulletinActivity a = start(BulletinActivity.class, null);
        ListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("锦江名苑佣金调整"));
        assertTrue(rows(list).toString(), rows(list).contains("年终冲刺动员会通知"));

        // Item positions count the header views first, so the first bulletin row sits at
        // getHeaderViewsCount(); a null view and id 0 are enough for performItemClick to call the
        // listener.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent i = nextStarted(a);
        assertEquals(BulletinDetailActivity.class.getName(), i.getComponent().getClassName());
        BulletinDetailActivity d = start(BulletinDetailActivity.class, i);
        idleUntil(() -> "年终冲刺动员会通知".contentEquals(((TextView) d.findViewById(R.id.tv_title)).getText()));
        assertEquals("年终冲刺动员会通知", ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("摘要：周五下午三点召开年终冲刺动员会", ((TextView) d.findViewById(R.id.tv_summary)).getText().toString());
    }
}
