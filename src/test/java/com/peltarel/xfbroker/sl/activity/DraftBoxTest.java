/*
 * Runs two posts through GuangBoTask in the background, then checks that DraftBoxActivity lists
 * both contents. It also checks that a row tap opens FaGuangBoActivity. Last, its title-bar button
 * followed by 确定 must empty the drafts of account zhangwei.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ToolsTestBase;
import com.peltarel.xfbroker.draft.DraftBox;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.task.GuangBoTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class DraftBoxTest extends ToolsTestBase {
    private static void failToPost(String content) {
        GuangBoTask t = new GuangBoTask();
        t.setContent(content);
        GuangBoTask.doBackground(t);
        // Blocks until the background task's status becomes 2, so the draft box is opened only
        // after both tasks have settled.
        idleUntil(() -> t.getStatus() == 2);
    }

    @Test
    public void failedPostsAreListedReopenedAndCleared() {
        login();
        failToPost("含违禁词");
        failToPost("敏感内容");
        DraftBoxActivity a = start(DraftBoxActivity.class, null);
        // Gives the list time to fill before its texts are read.
        idle(100);
        assertTrue(texts(a).toString(), texts(a).containsAll(Arrays.asList("含违禁词", "敏感内容")));
        ListView l = list(a.getWindow().getDecorView());
        l.performItemClick(l.getChildAt(0), 0, 0);
        Intent i = nextStarted(a);
        assertEquals(FaGuangBoActivity.class.getName(), i.getComponent().getClassName());
        a.findViewById(R.id.btn_titlebar_right).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), "确定").performClick();
        idle(100);
        // Checks the draft store itself as well as the screen, which must show 没有草稿 once the list
        // is cleared.
        assertEquals(0, DraftBox.getInstance().getDraftForAccount("zhangwei").size());
        assertTrue(texts(a).toString(), texts(a).contains("没有草稿"));
    }
}
