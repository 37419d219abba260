/*
 * Follows a recommendation from the recommendation list to its detail, then through the title-bar
 * menu's 分享 entry to the share screen. That screen's title-bar button must hand off plain text
 * through an ACTION_SEND intent. The shared text must carry the customer's masked phone, the
 * linked company and the salesperson's name.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.peltarel.xfbroker.R;

import org.junit.Test;

public class TuiJianShareActivity1Test extends XinFangTestBase {
    @Test
    public void recommendationSharedAsText() {
        XbMainActivity main = login();
        GB_TJGL_Activity.show(main, 3);
        GB_TJGL_Activity list = start(GB_TJGL_Activity.class, nextStarted(main));
        idleUntil(() -> texts(list).contains("推荐客户：陈女士 推荐至 锦江名苑"));
        View row = withText(list.getWindow().getDecorView(), "推荐客户：陈女士 推荐至 锦江名苑");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).getPositionForView(row), 0);
        XbTuiJianDetailsActivity detail = start(XbTuiJianDetailsActivity.class, nextStarted(list));
        idleUntil(() -> texts(detail).contains("陈女士"));
        detail.findViewById(R.id.btn_titlebar_right).performClick();
        // The title-bar button opens a popup window, and 分享 is tapped inside its content view.
        tap(shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView(), "分享");
        Intent i = nextStarted(detail);
        assertEquals(TuiJianShareActivity1.class.getName(), i.getComponent().getClassName());

        TuiJianShareActivity1 a = start(TuiJianShareActivity1.class, i);
        a.findViewById(R.id.btn_titlebar_right).performClick();
        Intent send = nextStarted(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The phone must appear masked in the shared text, not in full.
        assertTrue(text, text.contains("客户电话：137****4321") && text.contains("联动公司：示例联动") && text.contains("业务员姓名：张伟"));
    }
}
