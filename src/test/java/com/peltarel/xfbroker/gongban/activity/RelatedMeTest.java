/*
 * Opens the related-me feed, checks two seeded items, accepts a group invitation from its dialog
 * and then opens a group notice already handled. Rows are found by scanning adapter items for a
 * SyRelatedMe with the wanted field, skipping items of other types, and clicking at that position.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.peltarel.api.bean.SyRelatedMe;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class RelatedMeTest extends MessageTestBase {
    @Test
    public void feedShowsItemsAndAcceptsGroupInvite() {
        signIn();
        RelatedMeActivity a = start(RelatedMeActivity.class, null);
        idleUntil(() -> texts(a).contains("点评了你的跟进"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("评论了你的广播：加油！") && t.contains("点评了你的跟进"));

        ListView list = a.findViewById(R.id.lv_content);
        int pos = 0;
        while (!(list.getItemAtPosition(pos) instanceof SyRelatedMe) || ((SyRelatedMe) list.getItemAtPosition(pos)).getMty() != 7) pos++;
        list.performItemClick(null, pos, pos);
        Dialog dlg = ShadowDialog.getLatestDialog();
        // Accepting posts DisposeWorkGroup with the group's Id and Ag set to 1.
        tap(dlg.getWindow().getDecorView(), "接受");
        idleUntil(() -> !posted("Home/DisposeWorkGroup").isEmpty());
        assertEquals("q1001", posted("Home/DisposeWorkGroup").get(0).params().get("Id"));
        assertEquals("1", posted("Home/DisposeWorkGroup").get(0).params().get("Ag"));

        // a group notice already handled opens the group it points at (its Mid), not the notice's own Id
        String notice = "你已加入工作群：翠湖湾项目组";
        pos = 0;
        while (!(list.getItemAtPosition(pos) instanceof SyRelatedMe) || !notice.equals(((SyRelatedMe) list.getItemAtPosition(pos)).getCon())) pos++;
        // setSelection scrolls the row into view so that find can reach its text before it is
        // clicked.
        list.setSelection(pos);
        clickRow(find(a, notice));
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The detail request and the Group extra of the started feed both carry q1001.
        assertEquals("q1001", posted("Home/GetWorkGroupDetail").get(0).params().get("Id"));
        Intent i = nextStarted(a);
        assertEquals(QunGuangBoActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("q1001", ((SyWorkGroupVm) i.getSerializableExtra("Group")).getId());
    }
}
