/*
 * Follows the detail of project p1001 to HSListActivity and checks its two lists: first the
 * scripts, requested through Home/GetSpeech with that houseId, then the dialogues shown after
 * btn_my_guangbo is tapped.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltarel.xfbroker.R;

import org.junit.Test;

public class HSListActivityTest extends XinFangTestBase {
    @Test
    public void scriptsAndDialoguesOfTheProject() {
        login();
        XinFangDetailActivity detail = openProject("p1001");
        detail.findViewById(R.id.xfd_tkgj_ll_hs).performClick();
        Intent i = nextStarted(detail);
        assertEquals(HSListActivity.class.getName(), i.getComponent().getClassName());

        HSListActivity a = start(HSListActivity.class, i);
        // Waits for a script text instead of a fixed delay, because the list fills only after the
        // request answers.
        idleUntil(() -> texts(a).contains("均价28000元，精装交付。"));
        assertTrue(texts(a).contains("开场白"));
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/GetSpeech") && "p1001".equals(r.params().get("houseId"))));
        a.findViewById(R.id.btn_my_guangbo).performClick();
        idleUntil(() -> texts(a).contains("置业顾问：步行五分钟。"));
        assertTrue(texts(a).contains("客户：离地铁多远？"));
    }
}
