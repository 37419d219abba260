/*
 * Runs company registration end to end. It waits for the SMS code row, reads the captcha, requests
 * an SMS code and fills the form before submitting. The RegCompany request's parameters are
 * checked, and the new manager then signs in with the chosen phone and password. The company id is
 * set before the screen starts.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.peltarel.api.ApiUrl;
import com.peltarel.xfbroker.R;

import org.junit.Test;

import java.util.Map;

/** A company registers with the captcha and the SMS code; its manager can then log in. */
public class RegisterCompanyTest extends AccountTestBase {
    private static void type(RegisteredCompanyActicity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void companyRegistersWithTheSmsCodeAndItsManagerLogsIn() {
        ApiUrl.setCId("1372");
        RegisteredCompanyActicity a = start(RegisteredCompanyActicity.class, null);
        // Waits for the SMS code row before reading the captcha; the account row stays hidden on
        // this form.
        idleUntil(() -> a.findViewById(R.id.ll_mobile_code).getVisibility() == View.VISIBLE);
        String captcha = captcha(a);
        assertEquals(View.GONE, a.findViewById(R.id.ll_account).getVisibility());

        type(a, R.id.edt_phone, "13900001111");
        type(a, R.id.edtvalidImg, captcha);
        a.findViewById(R.id.btn_Getcheck).performClick();
        idleUntil(() -> "获取验证码成功".equals(toast()));
        // The SMS code is the one the test server printed for this phone, so the code request must
        // have succeeded first.
        type(a, R.id.edt_checkCode, printed("sms 13900001111"));
        type(a, R.id.edt_pwd, "abc12345");
        type(a, R.id.edt_que_pwd, "abc12345");
        type(a, R.id.edt_name, "王强");
        type(a, R.id.edt_company_name, "新城地产");
        a.findViewById(R.id.btn_login).performClick();
        idleUntil(a::isFinishing);
        assertEquals("注册成功!", toast());
        // Takes the first RegCompany request; the company name and the phone as account must come
        // from the form.
        Map<String, String> p = server.received().stream().filter(r -> r.action().equals("Account/RegCompany"))
                .findFirst().get().params();
        assertEquals("新城地产", p.get("CompanyName"));
        assertEquals("13900001111", p.get("account"));

        // Logging in with the registered phone and password shows that the account was created.
        signIn("13900001111", "abc12345");
    }
}
