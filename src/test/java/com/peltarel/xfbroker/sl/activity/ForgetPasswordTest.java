package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.ResetPasswordActivity;

import org.junit.Test;

/** 忘记密码 on the login screen, the SMS code checked, a new password set and used. */
public class ForgetPasswordTest extends AccountTestBase {
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** From the login screen's 忘记密码: the phone gets its SMS code, which is typed and checked. */
    private ForgetPasswordActivity smsChecked(String phone) {
        LoginActivity login = start(LoginActivity.class, null);
        login.findViewById(R.id.tv_forgetpassword).performClick();
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class, next(login, ForgetPasswordActivity.class));
        type(f, R.id.edt_company, "1372");
        type(f, R.id.edt_phone, phone);
        type(f, R.id.edtvalidImg, captcha(f));
        f.findViewById(R.id.btn_Getcheck).performClick();
        type(f, R.id.edt_checkCode, printed("sms 13800000001"));
        f.findViewById(R.id.btn_login).performClick();
        return f;
    }

    @Test
    public void passwordResetWithTheSmsCodeThenLogsIn() {
        ForgetPasswordActivity f = smsChecked("13800000001");
        ResetPasswordActivity r = start(ResetPasswordActivity.class, next(f, ResetPasswordActivity.class));
        type(r, R.id.edt_account, "zhangwei");
        type(r, R.id.edt_pwd, "newpass88");
        type(r, R.id.edt_confirmpwd, "newpass88");
        r.findViewById(R.id.btn_reset).performClick();
        idleUntil(r::isFinishing);
        assertEquals("重置密码成功", toast());
        assertEquals(1, count("Account/ReSetPwd"));
        idle(100);
        assertTrue(f.isFinishing());

        signIn("zhangwei", "newpass88");
    }

    /** A phone typed with spaces is checked with the number the code was sent to. */
    @Test
    public void spacedPhoneNumberPassesTheSmsCheck() {
        ForgetPasswordActivity f = smsChecked("138 0000 0001");
        next(f, ResetPasswordActivity.class);
    }
}
