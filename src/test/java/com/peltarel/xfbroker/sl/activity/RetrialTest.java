/*
 * Covers brokers whose registration was refused. For wangfang, login shows a dialog with the
 * reason; its confirm button opens the resubmission screen, and Home/MyInfoApproveAgain must carry
 * the broker's id and invite code. For zhaolei, who has no reason on record, a generic refusal
 * dialog appears and login stays possible.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A refused broker sees the reason at login and submits the registration again. */
public class RetrialTest extends AccountTestBase {
    @Test
    public void refusedBrokerResubmitsFromTheLoginDialog() {
        LoginActivity login = LoginTest.typeAndLogin("wangfang", "123456");
        SyMessageDialog d = (SyMessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("身份证照片不清晰"));
        // The dialog is 65% of the screen width, truncated to an int: a 1080 px screen gives 702.
        assertEquals((int) (login.getResources().getDisplayMetrics().widthPixels * 0.65f), d.getWindow().getAttributes().width);
        // Confirming the dialog starts Register_RetrialActivity.
        d.getPositiveButton().performClick();

        Register_RetrialActivity r = start(Register_RetrialActivity.class, next(login, Register_RetrialActivity.class));
        // Waits for the invite-code row before filling it.
        idleUntil(() -> r.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        ((EditText) r.findViewById(R.id.edt_name)).setText("王芳");
        ((EditText) r.findViewById(R.id.edt_code)).setText("YQ2026");
        r.findViewById(R.id.btn_login).performClick();
        idleUntil(r::isFinishing);
        assertEquals("已重新提交，请等待审核", toast());
        Map<String, String> p = server.received().stream().filter(x -> x.action().equals("Home/MyInfoApproveAgain"))
                .findFirst().get().params();
        // id is the refused broker's fixed id from the server data, and InviteCode is the code
        // typed above.
        assertEquals("3c4d5e6f-7a8b-4c9d-8e0f-1a2b3c4d5e6f", p.get("id"));
        assertEquals("YQ2026", p.get("InviteCode"));
    }

    @Test
    public void refusedBrokerWithoutAReasonIsToldAndCanTryAgain() {
        LoginActivity login = LoginTest.typeAndLogin("zhaolei", "123456");
        // The login button is enabled again, so the account can retry.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("资料审核未通过"));
    }
}
