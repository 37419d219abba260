/*
 * Opens the viewing-approval application screen and lets it fetch its form. It then submits the
 * form and checks the submitted ProcessType and Applicant, that the screen finishes, and that the
 * success toast shows.
 */
package com.peltarel.xfbroker.gongban.activity;

import static org.junit.Assert.assertEquals;

import com.peltarel.xfbroker.JiaoYiTestBase;
import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.Map;

public class XbeaDaiKanTest extends JiaoYiTestBase {
    @Test
    public void applyForViewingApprovalSendsTheFetchedForm() {
        signIn();
        XbeaDaiKan a = start(XbeaDaiKan.class, null);
        sent("Home/AddNewApply");
        idle(300);
        a.findViewById(R.id.btn_search).performClick();
        Map<String, String> p = sent("Home/SubmitApplyForm");
        assertEquals("tl-01", p.get("ProcessType"));
        assertEquals("张伟", p.get("Applicant"));
        idleUntil(a::isFinishing);
        assertEquals("申请成功", toast());
    }
}
