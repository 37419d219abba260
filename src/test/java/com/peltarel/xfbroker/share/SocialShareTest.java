/*
 * Shares projects from the main screen's list. A project that does not allow sharing only gets a
 * refusal toast. A shareable project opens a share dialog whose SMS option starts a SENDTO intent,
 * with a body made of the project name, its share text and the share link.
 */
package com.peltarel.xfbroker.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.peltarel.xfbroker.sl.activity.XbMainActivity;
import com.peltarel.xfbroker.sl.activity.XinFangTestBase;
import com.peltarel.xfbroker.sl.fragment.XbSoulouListFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SocialShareTest extends XinFangTestBase {
    @Test
    public void projectSharedBySmsAndUnsharableOneRefused() {
        XbMainActivity a = login();
        idleUntil(() -> texts(a).contains("云栖府"));
        tap(XbSoulouListFragmentTest.findRowWith(a.getWindow().getDecorView(), "云栖府"), "分享");
        assertTrue(texts(ShadowToast.getLatestToast().getView()).contains("该楼盘未允许分享"));

        tap(XbSoulouListFragmentTest.findRowWith(a.getWindow().getDecorView(), "翠湖湾"), "分享");
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(texts(dlg.getWindow().getDecorView()).contains("微信好友"));
        ((View) withText(dlg.getWindow().getDecorView(), "短信").getParent()).performClick();
        // Runs what the SMS tap posted before the started intent is read.
        idle(100);
        Intent sms = nextStarted(a);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("翠湖湾 翠湖湾，欢迎咨询 http://127.0.0.1/share/p1001", sms.getStringExtra("sms_body"));
    }
}
