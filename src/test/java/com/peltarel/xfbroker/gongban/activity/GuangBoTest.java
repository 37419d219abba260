/*
 * Drives the broadcast feed into one broadcast's detail, then likes it and sends a reply from the
 * reply dialog. The reply goes out as Home/AddFollowReview with the typed text, and the like as
 * Home/AddFollowDecide with the broadcast id. After the reply, the detail list must show it as a
 * new row.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class GuangBoTest extends MessageTestBase {
    @Test
    public void feedOpensDetailWhereAReviewAndALikeAreSent() {
        signIn();
        GuangBoActivity a = start(GuangBoActivity.class, null);
        ListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("本月目标：成交10套，大家加油"));
        assertTrue(rows(list).toString(), rows(list).contains("翠湖湾本周开放样板间，欢迎带客参观"));
        // Clicks the first data row, past the header views.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent i = nextStarted(a);
        assertEquals(GuangBoDetailActivity.class.getName(), i.getComponent().getClassName());

        GuangBoDetailActivity d = start(GuangBoDetailActivity.class, i);
        ListView rl = d.findViewById(R.id.lv_content);
        idleUntil(() -> rows(rl).contains("回复：上午十点"));
        assertTrue(rows(rl).toString(), rows(rl).contains("回复：样板间几点开放？"));

        rl.setSelection(0); // the header row, scrolled away while the rows were read
        // The like and reply controls sit in the header row. The test waits until the header is
        // laid out again before clicking.
        idleUntil(() -> d.findViewById(R.id.tv_zan) != null);
        d.findViewById(R.id.tv_zan).performClick();
        d.findViewById(R.id.tv_pinglun).performClick();
        Dialog dlg = ShadowDialog.getLatestDialog();
        ((EditText) dlg.findViewById(R.id.edt_review_content)).setText("周末带客过去");
        // Send posts the dialog text as Cn. The like sent earlier is checked here too, by its id.
        dlg.findViewById(R.id.btn_send).performClick();
        idleUntil(() -> !posted("Home/AddFollowReview").isEmpty());
        assertEquals("周末带客过去", posted("Home/AddFollowReview").get(0).params().get("Cn"));
        assertEquals("g9001", posted("Home/AddFollowDecide").get(0).params().get("Id"));
        idleUntil(() -> rows(rl).contains("回复：周末带客过去"));
        assertTrue(rows(rl).contains("回复：周末带客过去"));
    }
}
