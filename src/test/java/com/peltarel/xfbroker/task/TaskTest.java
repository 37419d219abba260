/*
 * Tests the broadcast task's draft path. Content the server refuses leaves the task at status 2
 * with a compliance toast and is kept as a draft for the account. After the draft box is re-read
 * from its file, the draft rebuilds into the task with its content. Resent with new content, the
 * task reaches status 1, the success toast shows and the draft list for the account is empty.
 */
package com.peltarel.xfbroker.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.draft.DraftItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class TaskTest extends ToolsTestBase {
    @Test
    public void aRefusedBroadcastIsKeptAsADraftAndSentLater() {
        login();
        GuangBoTask task = new GuangBoTask();
        task.setContent("含违禁词");
        GuangBoTask.doBackground(task);
        // The task works in the background, so the test waits for status 2, which comes with the
        // refusal toast.
        idleUntil(() -> task.getStatus() == 2);
        assertTrue(toast(), toast().contains("内容不合规"));
        // the draft box is read back from its file, as after a restart
        DraftBox.init(RuntimeEnvironment.getApplication());
        List<DraftItem> drafts = DraftBox.getInstance().getDraftForAccount("zhangwei");
        // Exactly one draft is expected, so the refused broadcast must be saved once, not once per
        // attempt.
        assertEquals(1, drafts.size());
        assertEquals(DraftItem.DRAFT_GUANGBO, drafts.get(0).getType());
        // The draft rebuilds into a broadcast task that carries the refused content.
        GuangBoTask again = (GuangBoTask) drafts.get(0).taskFromObj();
        assertEquals("含违禁词", again.getContent());
        again.setContent("今日开盘");
        GuangBoTask.doBackground(again);
        idleUntil(() -> again.getStatus() == 1);
        assertEquals("广播发布成功", toast());
        // After a successful send the draft is removed from the account's list.
        assertEquals(0, DraftBox.getInstance().getDraftForAccount("zhangwei").size());
        assertTrue(server.received().stream().anyMatch(r -> r.action().equals("Home/AddGuangBo") && "今日开盘".equals(r.params().get("Cn"))));
    }
}
