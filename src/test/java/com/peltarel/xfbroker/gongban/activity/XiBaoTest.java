/*
 * Covers the good-news list and its add screen. The list loads seeded posts, and a row's delete
 * control posts that post's id. The add screen refuses to save an untouched card and then posts
 * the typed content. The second test submits an identical card twice through two fresh add screens
 * and expects two save requests, so repeated posts are not merged.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class XiBaoTest extends MessageTestBase {
    @Test
    public void listDeletesAPostAndANewPostNeedsItsText() {
        signIn();
        XbXiBaoListActivity a = start(XbXiBaoListActivity.class, null);
        ListView list = a.findViewById(R.id.lv_content);
        // The list fills asynchronously, so the test waits for one seeded row before reading the
        // others.
        idleUntil(() -> rows(list).contains("李娜 成交锦江名苑5-802 198万"));
        assertTrue(rows(list).toString(), rows(list).contains("张伟 成交翠湖湾3-1502 286万"));
        // Child index getHeaderViewsCount() is the first data row, and the delete assertion
        // expects that row to hold the post with id x1.
        View row = list.getChildAt(list.getHeaderViewsCount());
        row.findViewById(R.id.tvDel).performClick();
        idleUntil(() -> !posted("Account/DeleteHappyNewspaper").isEmpty());
        assertEquals("x1", posted("Account/DeleteHappyNewspaper").get(0).params().get("id"));

        a.findViewById(R.id.btn_titlebar_right).performClick();
        Intent i = nextStarted(a);
        assertEquals(XbAddXiBaoMoBanActivity.class.getName(), i.getComponent().getClassName());
        XbAddXiBaoMoBanActivity m = start(XbAddXiBaoMoBanActivity.class, i);
        m.findViewById(R.id.btn_titlebar_right).performClick();
        // When the card is untouched, saving is refused and this toast is shown.
        assertEquals("请填写喜报内容", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());

        // Only the first card of the add screen's list is filled. Its ed2 text becomes ContentMsg
        // in the save request.
        View card = ((ListView) m.findViewById(R.id.lv_xibao)).getChildAt(0);
        ((EditText) card.findViewById(R.id.ed1)).setText("王芳");
        ((EditText) card.findViewById(R.id.ed2)).setText("成交翠湖湾2-0601");
        ((EditText) card.findViewById(R.id.ed3)).setText("312万");
        m.findViewById(R.id.btn_titlebar_right).performClick();
        idleUntil(() -> !posted("Account/SaveHappyNewsPaper").isEmpty());
        assertEquals("成交翠湖湾2-0601", posted("Account/SaveHappyNewsPaper").get(0).params().get("ContentMsg"));
    }

    @Test
    public void theSamePostSentAgainReachesTheServerAgain() {
        signIn();
        XbXiBaoListActivity a = start(XbXiBaoListActivity.class, null);
        for (int n = 1; n <= 2; n++) {
            a.findViewById(R.id.btn_titlebar_right).performClick();
            XbAddXiBaoMoBanActivity m = start(XbAddXiBaoMoBanActivity.class, nextStarted(a));
            View card = ((ListView) m.findViewById(R.id.lv_xibao)).getChildAt(0);
            ((EditText) card.findViewById(R.id.ed1)).setText("李娜");
            ((EditText) card.findViewById(R.id.ed2)).setText("成交锦江名苑6-1101");
            ((EditText) card.findViewById(R.id.ed3)).setText("205万");
            m.findViewById(R.id.btn_titlebar_right).performClick();
            // Waiting for the add screen to finish makes each save complete before the next round
            // opens another one.
            idleUntil(m::isFinishing);
        }
        assertEquals(2, posted("Account/SaveHappyNewsPaper").size());
    }
}
