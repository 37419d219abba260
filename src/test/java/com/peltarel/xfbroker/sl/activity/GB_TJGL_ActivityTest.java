/*
 * After login, opens the recommendation screen from the main screen through GB_TJGL_Activity.show
 * with 3, and checks that both recommendations appear, one of them with a masked phone number.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class GB_TJGL_ActivityTest extends XinFangTestBase {
    @Test
    public void recommendationManagementListsTheRecommendations() {
        XbMainActivity main = login();
        GB_TJGL_Activity.show(main, 3);
        GB_TJGL_Activity a = start(GB_TJGL_Activity.class, nextStarted(main));
        idleUntil(() -> texts(a).contains("推荐客户：王先生 推荐至 翠湖湾"));
        List<String> t = texts(a);
        assertTrue(t.toString(), t.contains("推荐客户：陈女士 推荐至 锦江名苑") && t.contains("139****5678"));
    }
}
