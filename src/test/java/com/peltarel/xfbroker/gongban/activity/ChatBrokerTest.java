/*
 * Covers the chat between brokers: the earlier messages loaded for the broker passed as the Broker
 * extra, a typed text reaching the server as Msg with the broker's id as Rid, and the message list
 * screen then showing the session. Two more tests open the demand search from the chat's 房源
 * action, one checking that demands saved in RecentData are listed before anything is typed, the
 * other that a found demand goes back to the chat as the result.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;

import org.junit.Test;

import java.util.Arrays;

public class ChatBrokerTest extends MessageTestBase {
    @Test
    public void chatShowsEarlierMessagesAndSendsText() {
        signIn();
        SyBrokerInfoVm lina = new SyBrokerInfoVm();
        lina.setId("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d");
        lina.setNa("李娜");
        ChatBrokerActivity a = start(ChatBrokerActivity.class, new Intent().putExtra("Broker", lina));
        ListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> rows(list).contains("好的，我上午在案场"));
        assertTrue(rows(list).toString(), rows(list).contains("张经理，王先生明天来看房"));

        ((EditText) a.findViewById(R.id.edt_content)).setText("带上购房资料");
        a.findViewById(R.id.btn_send).performClick();
        // The send is first confirmed at the server, and the new row in the list gets a wait of
        // its own after that.
        idleUntil(() -> !posted("Home/SendChatMsg").isEmpty());
        assertEquals("带上购房资料", posted("Home/SendChatMsg").get(0).params().get("Msg"));
        assertEquals("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d", posted("Home/SendChatMsg").get(0).params().get("Rid"));
        idleUntil(() -> rows(list).contains("带上购房资料"));
        assertTrue(rows(list).contains("带上购房资料"));

        // The sessions screen is started on its own, not from the chat, and must show the last
        // sent text in a row with the broker's name.
        XbSiXinActivity1 s = start(XbSiXinActivity1.class, null);
        ListView sessions = s.findViewById(R.id.lv_content);
        idleUntil(() -> rows(sessions).toString().contains("带上购房资料"));
        assertTrue(rows(sessions).toString(), rows(sessions).contains("李娜"));
    }

    /** The chat's 房源 action opens the demand search, which keeps showing the demands picked before until one is typed. */
    @Test
    public void demandSearchShowsTheRecentDemands() {
        signIn();
        SySingleDemand d = new SySingleDemand();
        d.setId("q1");
        d.setTy("出售");
        d.setTi(Arrays.asList("锦江名苑 3室2厅"));
        // The demand is stored in RecentData before the search opens so that it is listed as
        // recent; its row text is the type followed by the title, 出售锦江名苑 3室2厅.
        RecentData.getInstance().addRecentDemand(d);
        SyBrokerInfoVm lina = new SyBrokerInfoVm();
        lina.setId("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d");
        ChatBrokerActivity a = start(ChatBrokerActivity.class, new Intent().putExtra("Broker", lina));
        a.findViewById(R.id.ll_act_fangyuan).performClick();
        RelatedDemandSearchActivity s = start(RelatedDemandSearchActivity.class, nextStarted(a));
        // Waiting for the GetDemandByIndent request and then idling lets its reply be handled
        // before the rows are read.
        idleUntil(() -> server.received().stream().anyMatch(r -> r.action().equals("Home/GetDemandByIndent")), 3);
        idle(300);
        ListView list = s.findViewById(R.id.lv_content);
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList("最近搜索的需求", "出售锦江名苑 3室2厅")));
    }

    /** A demand found by its short number shows as a row, and tapping it returns it to the chat. */
    @Test
    public void demandSearchFindsADemandAndReturnsIt() {
        signIn();
        SyBrokerInfoVm lina = new SyBrokerInfoVm();
        lina.setId("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d");
        ChatBrokerActivity a = start(ChatBrokerActivity.class, new Intent().putExtra("Broker", lina));
        a.findViewById(R.id.ll_act_fangyuan).performClick();
        RelatedDemandSearchActivity s = start(RelatedDemandSearchActivity.class, nextStarted(a));
        ((EditText) s.findViewById(R.id.edt_search)).setText("1021");
        clickRow(find(s, "出售锦江名苑 3室2厅 128平"));
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        assertEquals("xs-1021", ((SySingleDemand) shadowOf(s).getResultIntent().getSerializableExtra("Selected")).getId());
    }
}
