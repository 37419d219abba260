/*
 * Walks the subordinate attendance screens from the monthly summary down to one subordinate's
 * single day. At each screen it checks both what is listed and what was asked of the stub server.
 * The second test steps the summary back one month and expects that month to be carried all the
 * way down, so the final day screen requests and shows the earlier month rather than the current
 * one.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.peltarel.xfbroker.OfficeTestBase;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.SubKaoQinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.SubSpecificKaoQinActivity;
import com.peltarel.xfbroker.gongban.activity.SubXiaShuKaoQinDetailActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.stream.Collectors;

public class SubKaoQinTest extends OfficeTestBase {
    @Test
    public void lateSubordinatesThenTheirDaysThenOnesRecords() {
        signIn();
        SubKaoQinActivity a = start(SubKaoQinActivity.class, null);
        // Locating one count first anchors the loaded summary before the remaining counts are
        // checked together.
        find(a, "2人");
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("5人", "3人", "4人")));
        tap(a, "迟到");
        SubKaoQinDetailActivity d = start(SubKaoQinDetailActivity.class, nextStarted(a));
        // Tapping the 迟到 tile must request late-arrival statistics, sent with Type=BeLate.
        assertTrue(server.received().toString(), sent("Attendance/GetSubAttendanceStat", "Type=BeLate"));
        find(d, "王芳");
        assertTrue(texts(d).toString(), texts(d).containsAll(Arrays.asList("李娜", "销售一部", "25分钟")));
        clickRow(find(d, "李娜"));
        SubSpecificKaoQinActivity s = start(SubSpecificKaoQinActivity.class, nextStarted(d));
        find(s, "2026-12-04");
        assertTrue(texts(s).toString(), texts(s).containsAll(Arrays.asList("2026-12-02", "12分钟", "13分钟")));
        clickRow(find(s, "2026-12-02"));
        Intent one = nextStarted(s);
        assertEquals(SubXiaShuKaoQinDetailActivity.class.getName(), one.getComponent().getClassName());
        // The chosen record reaches the detail screen only through its Id extra, so that extra
        // must match the seeded record.
        assertEquals("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d", one.getStringExtra("Id"));
    }

    /** A subordinate's records opened from last month's statistics show last month. */
    @Test
    public void oneSubordinatesRecordsOpenAtTheMonthChosen() {
        signIn();
        SubKaoQinActivity a = start(SubKaoQinActivity.class, null);
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1, and %02d pads it, so the fourth month
        // reads as 04 in a label of the form year.month; the label's sibling ll_left steps the
        // summary one month back.
        View label = find(a, String.format("%d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        ((View) label.getParent()).findViewById(R.id.ll_left).performClick();
        // c moves back by the same month so it keeps naming the month the screen now shows;
        // Calendar also rolls the year, so the first month steps to the twelfth of the year
        // before.
        c.add(Calendar.MONTH, -1);
        find(a, String.format("%d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        tap(a, "迟到");
        SubKaoQinDetailActivity d = start(SubKaoQinDetailActivity.class, nextStarted(a));
        clickRow(find(d, "李娜"));
        SubSpecificKaoQinActivity s = start(SubSpecificKaoQinActivity.class, nextStarted(d));
        clickRow(find(s, "2026-12-02"));
        // Only requests made after this point count, so month requests from the summary and lists
        // can't satisfy the check.
        int before = server.received().size();
        SubXiaShuKaoQinDetailActivity one = start(SubXiaShuKaoQinDetailActivity.class, nextStarted(s));
        idleUntil(() -> server.received().stream().skip(before).anyMatch(r -> r.action().equals("Attendance/GetBrokerAttendanceDate")));
        // Exactly one date request is expected after the day screen opens, carrying the
        // stepped-back year and the unpadded month, compared as Y/M.
        assertEquals(Arrays.asList(c.get(Calendar.YEAR) + "/" + (c.get(Calendar.MONTH) + 1)),
                server.received().stream().skip(before).filter(r -> r.action().equals("Attendance/GetBrokerAttendanceDate"))
                        .map(r -> r.params().get("Y") + "/" + r.params().get("M")).collect(Collectors.toList()));
        find(one, String.format("%d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
    }
}
