/*
 * Runs broker registration from the login screen to the first sign-in. The form is filled with the
 * captcha and the printed SMS code. The terms screen then loads its HTML, and the signature pad
 * receives one synthetic stroke. The pad's result is handed back, and the test waits for the
 * signature upload and the PDF request. The ids the server returned are checked in
 * Account/JoinTheCompany before signIn. pad finds the signature view by class name, and stroke
 * draws a short line on it.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltarel.api.ApiUrl;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;

import org.junit.Test;

/**
 * 注册 on the login screen: the form, the terms, the signature pad, the signature uploaded, the contract PDF
 * downloaded, 确定 sending Account/JoinTheCompany, then the new broker signs in.
 */
public class RegisterTest extends AccountTestBase {
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Draws one stroke in pixels: down at (10,10), a move to (60,40) after 10 ms, then up there at
     * 20 ms.
     */
    private static void stroke(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
    }

    /**
     * Searches depth first for a view whose simple class name is SignatureView, and returns the
     * first match or null.
     */
    private static View pad(View v) {
        if (v.getClass().getSimpleName().equals("SignatureView")) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View p = pad(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void brokerRegistersAndSignsTheTerms() {
        ApiUrl.setCId("1372");
        LoginActivity login = start(LoginActivity.class, null);
        // 注册 can be tapped only after it becomes visible, so the test waits for it.
        idleUntil(() -> login.findViewById(R.id.tv_register).getVisibility() == View.VISIBLE);
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity r = start(RegisterActivity.class, next(login, RegisterActivity.class));
        // The code row must show before the captcha is read from the screen.
        idleUntil(() -> r.findViewById(R.id.ll_mobile_code).getVisibility() == View.VISIBLE);
        type(r, R.id.edt_name, "赵敏");
        type(r, R.id.edt_phone, "13900002222");
        type(r, R.id.edt_pwd, "zm123456");
        type(r, R.id.edt_que_pwd, "zm123456");
        type(r, R.id.edt_code, "YQ2026");
        type(r, R.id.edtvalidImg, captcha(r));
        r.findViewById(R.id.btn_Getcheck).performClick();
        // The SMS code is read from the test server's output for this phone.
        type(r, R.id.edt_checkCode, printed("sms 13900002222"));
        r.findViewById(R.id.btn_login).performClick();

        AddHeTongActivity h = start(AddHeTongActivity.class, next(r, AddHeTongActivity.class));
        WebView terms = h.findViewById(R.id.wv_miaoxu);
        // The terms arrive as HTML data, so the test waits until loadDataWithBaseURL has been
        // called.
        idleUntil(() -> shadowOf(terms).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(terms).getLastLoadDataWithBaseURL().data.contains("经纪人服务条款"));
        // On this screen btn_back starts the signature pad.
        h.findViewById(R.id.btn_back).performClick();
        Intent draw = next(h, DrawActivity.class);
        DrawActivity d = start(DrawActivity.class, draw);
        stroke(pad(d.getWindow().getDecorView()));
        d.findViewById(R.id.btn_titlebar_right).performClick();
        assertTrue(d.isFinishing());
        // The pad was built separately, so its result is handed to the terms screen explicitly.
        shadowOf(h).receiveResult(draw, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        idleUntil(() -> count("Upload/AppRegisterSignerTkPdf") > 0);
        // The file name returned by the photo upload is reused as tyid in the PDF request and
        // again in the join request.
        String signature = sent("Upload/AppUploadRelatedPhoto").get("file_1");
        assertTrue(signature.endsWith(".png"));
        assertEquals(signature, sent("Upload/AppRegisterSignerTkPdf").get("tyid"));
        assertEquals("13900002222", sent("Upload/AppRegisterSignerTkPdf").get("an"));
        // The confirm button and the PDF view appear once the signed PDF is ready.
        idleUntil(() -> h.findViewById(R.id.btn_ok).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, h.findViewById(R.id.pdf_view).getVisibility());
        h.findViewById(R.id.btn_ok).performClick();
        idleUntil(h::isFinishing);
        // The join request carries the form name, the contract id ht001 and the signature's tyid.
        java.util.Map<String, String> join = sent("Account/JoinTheCompany");
        assertEquals("赵敏", join.get("name"));
        assertEquals("ht001", join.get("htid"));
        assertEquals(signature, join.get("tyid"));
        // Signs in with the account the app sent when joining, together with the chosen password.
        signIn(join.get("account"), "zm123456");
        assertEquals("赵敏", BrokerApplication.currBroker.getName());
    }
}
