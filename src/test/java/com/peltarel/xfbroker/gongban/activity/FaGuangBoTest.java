/*
 * Publishes broadcasts and checks the content sent as Cn in Home/AddGuangBo. Each test first goes
 * through openPublish, which signs in, waits for the feed to load the dictionaries the publish
 * screen reads, and opens the publish screen from the feed's title-bar button. One test follows a
 * broadcast whose post fails into the draft box. Another starts the variant screen directly once
 * openPublish has loaded the dictionaries.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.DraftBoxActivity;
import com.peltarel.xfbroker.sl.activity.FaGuangBoActivity4;

import org.junit.Test;

public class FaGuangBoTest extends MessageTestBase {
    @Test
    public void publishesABroadcastFromTheFeed() {
        FaGuangBoActivity f = openPublish();
        ((EditText) f.findViewById(R.id.edt_guangbo_content)).setText("锦江名苑周六加推，欢迎带客");
        f.findViewById(R.id.tvPublish).performClick();
        // The typed text is sent unchanged as the Cn parameter.
        idleUntil(() -> !posted("Home/AddGuangBo").isEmpty());
        assertEquals("锦江名苑周六加推，欢迎带客", posted("Home/AddGuangBo").get(0).params().get("Cn"));
    }

    @Test
    public void aFailedBroadcastIsKeptInTheDraftBox() {
        FaGuangBoActivity f = openPublish();
        ((EditText) f.findViewById(R.id.edt_guangbo_content)).setText("样板间开放时间调整");
        f.findViewById(R.id.tvPublish).performClick();
        idleUntil(() -> !posted("Home/AddGuangBo").isEmpty());
        // The extra idle lets the failed reply be handled and the draft stored before the draft
        // box is opened.
        idle(300);

        DraftBoxActivity d = start(DraftBoxActivity.class, null);
        ListView list = d.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).toString().contains("样板间开放时间调整"));
        assertTrue(rows(list).toString(), rows(list).toString().contains("样板间开放时间调整"));
    }

    /** The unused variant FaGuangBoActivity4 (manifest entry) publishes a broadcast as a broadcast. */
    @Test
    public void theVariantScreenPublishesABroadcast() {
        // Called only for its sign-in and dictionary loading; the screen it returns is not used.
        openPublish();
        FaGuangBoActivity4 f = start(FaGuangBoActivity4.class, null);
        ((EditText) f.findViewById(R.id.edt_guangbo_content)).setText("翠湖湾本周开放样板间");
        f.findViewById(R.id.tvPublish).performClick();
        idleUntil(() -> !posted("Home/AddGuangBo").isEmpty());
        assertEquals("翠湖湾本周开放样板间", posted("Home/AddGuangBo").get(0).params().get("Cn"));
    }

    /** The broadcast feed's 发广播 button; the feed's reply also brings the dictionaries the publish screen reads. */
    private static FaGuangBoActivity openPublish() {
        signIn();
        GuangBoActivity a = start(GuangBoActivity.class, null);
        // Waits until the follow-way dictionary is present, since the publish screen reads it when
        // it opens.
        idleUntil(() -> CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_FOLLOWWAY) != null);
        a.findViewById(R.id.btn_titlebar_right).performClick();
        Intent i = nextStarted(a);
        assertEquals(FaGuangBoActivity.class.getName(), i.getComponent().getClassName());
        return start(FaGuangBoActivity.class, i);
    }
}
