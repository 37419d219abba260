/*
 * Opens the main screen's 消息 tab against the message seed and checks that related-me rows appear
 * between the 与我相关 and 最新广播 headings, then that tapping the first heading starts
 * RelatedMeActivity.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltarel.xfbroker.sl.activity.XbMainActivity;

import org.junit.Test;

import java.util.List;

/** The 消息 tab: its 与我相关 section shows the related-me rows, above the 最新广播 rows. */
public class NewsFragmentTest extends MessageTestBase {
    @Test
    public void newsTabShowsRelatedMeRowsAndBroadcasts() {
        signIn();
        XbMainActivity m = start(XbMainActivity.class, null);
        tap(m, "消息");
        idleUntil(() -> texts(m).contains("点评了你的跟进") && texts(m).contains("本月目标：成交10套，大家加油"));
        List<String> t = texts(m);
        assertTrue(t.toString(), t.contains("评论了你的广播：加油！") && t.contains("点评了你的跟进"));
        // Order is checked by list index; both headings carry two leading spaces, so the texts
        // must match exactly.
        assertTrue(t.toString(), t.indexOf("  与我相关") < t.indexOf("点评了你的跟进")
                && t.indexOf("点评了你的跟进") < t.indexOf("  最新广播"));

        tap(m, "  与我相关");
        assertEquals(RelatedMeActivity.class.getName(), nextStarted(m).getComponent().getClassName());
    }
}
