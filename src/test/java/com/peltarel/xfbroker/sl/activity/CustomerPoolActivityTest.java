/*
 * Tests the customer pool screen opened from the main screen. It lists lapsed recommendations with
 * masked phone numbers. Clicking one starts the recommendation detail with its DemandId and the
 * ResourcePool flag. The 补全 control on a record with a short landline number shows a toast asking
 * to check the number. The second test uses a taller screen so that record's row is laid out.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CustomerPoolActivityTest extends XinFangTestBase {
    @Test
    public void poolListsLapsedRecommendationsAndOpensOne() {
        XbMainActivity main = login();
        CustomerPoolActivity.show(main);
        CustomerPoolActivity a = start(CustomerPoolActivity.class, nextStarted(main));
        idleUntil(() -> texts(a).toString().contains("周女士 推荐至 翠湖湾"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.toString().contains("孙先生 推荐至 云栖府") && t.contains("136****2222"));
        View row = a.getWindow().getDecorView();
        // Rows are matched by containment because the shown text may hold more than the customer
        // and project. The last match wins, and if nothing matches the decor view stays as the
        // starting point.
        for (String s : t) if (s.contains("周女士 推荐至 翠湖湾")) row = withText(a.getWindow().getDecorView(), s);
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        ((ListView) row.getParent()).performItemClick(row, ((ListView) row.getParent()).getPositionForView(row), 0);
        Intent i = nextStarted(a);
        assertEquals(XinFangBaoBeiDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("d2102", i.getStringExtra("DemandId"));
        assertTrue(i.getBooleanExtra("ResourcePool", false));
    }

    /** 补全 on a record whose phone is a short landline number asks to check it instead of crashing. */
    @Test
    @Config(qualifiers = "h3000dp")
    public void completingAShortLandlineNumberAsksToCheckIt() {
        XbMainActivity main = login();
        CustomerPoolActivity.show(main);
        CustomerPoolActivity a = start(CustomerPoolActivity.class, nextStarted(main));
        idleUntil(() -> texts(a).contains("钱先生 推荐至 云栖府"));
        View row = withText(a.getWindow().getDecorView(), "钱先生 推荐至 云栖府");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        // Calling findViewById on the row, not the screen, picks this record's control rather than
        // the first row's.
        row.findViewById(R.id.tv_tjItem_buquan).performClick();
        assertEquals("请检查该号码是否有异，请联系工作人员补全",
                ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
