/*
 * Opens the follow-up list, waits for its rows, and taps the first entry. The detail screen it
 * starts must then show the entry's replies.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.GenJinActivity;

import org.junit.Test;

public class GenJinTest extends MessageTestBase {
    @Test
    public void followListOpensItsDetailWithReviews() {
        signIn();
        GenJinActivity a = start(GenJinActivity.class, null);
        ListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("电话回访，客户考虑中"));
        assertTrue(rows(list).toString(), rows(list).contains("客户已到访翠湖湾，意向强烈"));

        // Position getHeaderViewsCount() is the first data row, past any header views. The view
        // argument is null because only the position is used.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent i = nextStarted(a);
        assertEquals(GenJinDetailActivity.class.getName(), i.getComponent().getClassName());
        GenJinDetailActivity d = start(GenJinDetailActivity.class, i);
        ListView rl = d.findViewById(R.id.lv_content);
        idleUntil(() -> rows(rl).contains("回复：已约周六"));
        assertTrue(rows(rl).toString(), rows(rl).contains("回复：尽快约第二次看房"));
    }
}
