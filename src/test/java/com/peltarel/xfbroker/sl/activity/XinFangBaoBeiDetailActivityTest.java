package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.List;

public class XinFangBaoBeiDetailActivityTest extends XinFangTestBase {
    @Test
    public void recommendationShownAndItsPrioritySet() {
        login();
        XinFangBaoBeiDetailActivity a = start(XinFangBaoBeiDetailActivity.class,
                new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), XinFangBaoBeiDetailActivity.class).putExtra("DemandId", "d2002"));
        idleUntil(() -> texts(a).contains("陈女士"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("客户关注学区"));

        a.findViewById(R.id.btn_more).performClick();
        View more = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(more).contains("优先级  [  低  ]"));
        more.findViewById(R.id.ll_priority).performClick();
        View levels = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        withText(levels, "高").performClick();
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/SetRecommendLevel")));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/SetRecommendLevel")
                && "d2002".equals(r.params().get("id")) && "3".equals(r.params().get("level"))));
    }
}
