/*
 * Opens a broker's card from the BrokerId and BrokerName extras and checks that it shows the
 * broker's phone and department line and that its message button starts the chat. With an address
 * book entry, a GroupId and GroupOperation set, the card instead offers to make the broker an
 * admin of the group.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;

import org.junit.Test;

public class BrokerCardTest extends MessageTestBase {
    @Test
    public void cardShowsTheBrokerAndOpensChat() {
        signIn();
        Intent in = new Intent().putExtra("BrokerId", "8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d").putExtra("BrokerName", "李娜");
        BrokerCardActivity a = start(BrokerCardActivity.class, in);
        idleUntil(() -> texts(a).toString().contains("13800000002"));
        String t = texts(a).toString();
        // Department and post are joined by four spaces, and the check matches that exact spacing.
        assertTrue(t, t.contains("13800000002") && t.contains("销售一部    置业顾问"));

        a.findViewById(R.id.btn_sixin).performClick();
        Intent i = nextStarted(a);
        assertEquals(ChatBrokerActivity.class.getName(), i.getComponent().getClassName());
    }

    @Test
    public void groupCardOffersToRevokeAdminOnceSet() {
        signIn();
        SyAddressBook ab = new SyAddressBook();
        ab.setId("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d");
        ab.setNa("李娜");
        // The entry starts with WgRo 0; after tapping 设为管理员 the test expects both 管理员 and 取消管理员 to
        // be found on the card.
        ab.setWgRo(0);
        Intent in = new Intent().putExtra("BrokerId", ab.getId()).putExtra("BrokerName", "李娜")
                .putExtra("AddressBook", ab).putExtra("GroupId", "g1").putExtra("GroupOperation", true);
        BrokerCardActivity a = start(BrokerCardActivity.class, in);
        tap(a, "设为管理员");
        find(a, "管理员");
        find(a, "取消管理员");
    }
}
