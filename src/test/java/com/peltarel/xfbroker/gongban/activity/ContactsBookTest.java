/*
 * Opens the contacts book with Action 0 and empty Did and Key, waits until the expandable list
 * holds the seeded people, then taps 李娜 and checks that her broker card starts with her id. people
 * collects the texts of every child view in every group.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ContactsBookTest extends MessageTestBase {
    @Test
    public void contactsListThePeopleAndOpenACard() {
        signIn();
        Intent in = new Intent().putExtra("Action", 0).putExtra("Did", "").putExtra("Key", "");
        in.setClassName("com.peltarel.xfbroker", ContactsBookActivity.class.getName());
        ContactsBookActivity a = start(ContactsBookActivity.class, in);
        ExpandableListView list = a.findViewById(R.id.lv_content);
        idleUntil(() -> people(list).contains("李娜"));
        assertTrue(people(list).toString(), people(list).contains("张伟"));

        ExpandableListAdapter ad = list.getExpandableListAdapter();
        // The walk looks only in the last group, counting up from child 0, so 李娜 must be listed
        // there or the loop runs past the group's end.
        int g = ad.getGroupCount() - 1, c = 0;
        while (!texts(ad.getChildView(g, c, false, null, list)).contains("李娜")) c++;
        // A click needs a flat position, which counts group headers and expanded children, so the
        // packed group and child position is converted first.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        list.performItemClick(null, flat, 0);
        Intent i = nextStarted(a);
        assertEquals(BrokerCardActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("8a2b3c4d-5e6f-4a1b-8c2d-3e4f5a6b7c8d", i.getStringExtra("BrokerId"));
    }

    private static List<String> people(ExpandableListView list) {
        List<String> out = new ArrayList<>();
        ExpandableListAdapter ad = list.getExpandableListAdapter();
        for (int g = 0; g < ad.getGroupCount(); g++) {
            for (int c = 0; c < ad.getChildrenCount(g); c++) out.addAll(texts(ad.getChildView(g, c, false, null, list)));
        }
        return out;
    }
}
