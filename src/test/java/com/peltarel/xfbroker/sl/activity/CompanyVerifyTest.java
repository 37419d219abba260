/*
 * Verifies a company by name. The app starts pointed at other servers, the name is submitted, and
 * the reply sets the company id and the sub-server URL before the screen finishes and starts the
 * splash screen. Clearing the stored id and name then mimics a fresh process, and the splash and
 * login screens must read the company back and show it.
 */
package com.peltarel.xfbroker.sl.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.api.ApiUrl;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.util.SharedPreferencesUtil;
import com.peltarel.xfbroker.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The company found by its name, its servers set, and the app started again on it. */
public class CompanyVerifyTest extends AccountTestBase {
    @Test
    public void companyFoundByNameRestartsOnIt() {
        // With the first-open flag cleared, the splash screen is expected to start the login
        // screen next, which the test checks at its end.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), SharedPreferencesUtil.FIRST_OPEN, false);
        String vendor = "http://app.alpha.example/";
        com.peltarel.api.OpenApi.setServerUrl(vendor, vendor, vendor, vendor);
        GB_FLB_YanZhengActivity a = start(GB_FLB_YanZhengActivity.class, null);
        ((EditText) a.findViewById(R.id.edt_username)).setText("示例公司");
        a.findViewById(R.id.btn_login).performClick();
        idleUntil(a::isFinishing);
        assertEquals("示例公司", sent("Home/GetXfAppInfo").get("name"));
        assertEquals("1372", ApiUrl.getCId());
        // The sub-server URL now points at the test server, and it was set from the company reply.
        assertEquals("http://127.0.0.1:" + server.port() + "/", ApiUrl.SUB_SERVER_URL);

        Intent splash = nextStarted(a);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        ApiUrl.setCId(null); // a new process: the app reads the company back at its start
        ApiUrl.setFLBName(null);
        SplashActivity s = start(SplashActivity.class, splash);
        LoginActivity login = start(LoginActivity.class, nextStarted(s));
        assertEquals("示例公司", ((TextView) login.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1372", ((EditText) login.findViewById(R.id.edt_company_id)).getText().toString());
    }
}
