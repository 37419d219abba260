/*
 * Drives the login screen under Robolectric and reads each outcome from the started intent, the
 * latest dialog or the request the test server recorded. typeAndLogin fills company code 1372,
 * account and password, taps login and waits for either outcome. RetrialTest reuses it for
 * accounts whose login ends in a dialog.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltarel.xfbroker.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The login screen: company code, account and password → the main screen with its five tabs. */
public class LoginTest extends AccountTestBase {
    /**
     * Returns when the screen is finishing or its login button is enabled again. The two
     * conditions cover an accepted and a refused attempt, so the caller must check which one
     * happened.
     */
    static LoginActivity typeAndLogin(String account, String pwd) {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.edt_company_id)).setText("1372");
        ((EditText) a.findViewById(R.id.edt_username)).setText(account);
        ((EditText) a.findViewById(R.id.edt_pwd)).setText(pwd);
        a.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> a.isFinishing() || a.findViewById(R.id.btn_login).isEnabled());
        return a;
    }

    @Test
    public void rightPasswordOpensTheMainScreenWithItsTabs() {
        LoginActivity a = typeAndLogin("zhangwei", "123456");
        // The main screen is built from the intent the login screen launched, so this test goes on
        // only if that launch took place.
        XbMainActivity m = start(XbMainActivity.class, next(a, XbMainActivity.class));
        List<String> tabs = texts(m.findViewById(R.id.main_tab_group));
        // Labels are read in view order, so this pins the five tab names and their order.
        assertEquals(List.of("售楼部", "消息", "工作台", "下属", "我的"), tabs);
        // The first attached fragment is the sales-office list, so that tab is the one shown on
        // arrival.
        assertTrue(m.getSupportFragmentManager().getFragments().get(0)
                instanceof com.peltarel.xfbroker.sl.fragment.XbSoulouListFragment);
        // The request carries this fixed hex string as password, never the typed text.
        assertEquals("e14fcd72fc01736928c70c08a0328de5", sent("Account/Login").get("password"));
    }

    @Test
    public void wrongPasswordShowsTheServersTitleAndStays() {
        LoginActivity a = typeAndLogin("zhangwei", "000000");
        assertFalse(a.isFinishing());
        // A refused login must not start the main screen.
        assertNull(started(a, XbMainActivity.class));
        // The refusal text comes from the test server and is read from the view tree of the latest
        // dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("用户名或密码错误"));
    }

    @Test
    public void emptyAccountCannotLogIn() {
        LoginActivity a = start(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.edt_company_id)).setText("1372");
        ((EditText) a.findViewById(R.id.edt_username)).setText("");
        ((EditText) a.findViewById(R.id.edt_pwd)).setText("123456");
        // With the account empty the button stays disabled, even though company code and password
        // are filled.
        assertFalse(a.findViewById(R.id.btn_login).isEnabled());
    }
}
