/*
 * Chooses the first screen. It restores the company id and name saved under FLBId into ApiUrl. On
 * first open it fetches welcome images and shows the guide, otherwise it goes to login. On each
 * path this activity finishes once it has started the next screen, and a reply that arrives after
 * it has closed is ignored.
 */
package com.peltarel.xfbroker.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.BuildConfig;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.WelcomeGuideActivity;
import com.peltarel.xfbroker.sl.util.SharedPreferencesUtil;

/**
 * 启动页：首次打开时取欢迎页图片并显示引导页（同时用保存的账号自动登录），否则进入登录页。
 */
public class SplashActivity extends Activity {

    /**
     * 应用包名（运行时取自应用），FileProvider 的 authority 为 PackName + ".fileprovider"
     */
    public static String PackName = BrokerApplication.gApplication != null
            ? BrokerApplication.gApplication.getPackageName() : BuildConfig.APPLICATION_ID;

    /**
     * 重新启动（切换服务器地址后调用），清空原有的界面栈
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so the app starts
        // over from this screen; NEW_TASK also lets a context that is not an activity start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 公司验证时保存的公司编号和名称
        SharedPreferences flb = getSharedPreferences("FLBId", MODE_PRIVATE);
        // Both values are read only when the id key exists; a missing name then becomes null.
        if (flb.contains("id")) {
            ApiUrl.setCId(flb.getString("id", null));
            ApiUrl.setFLBName(flb.getString("name", null));
        }
        // FIRST_OPEN defaults to true, so with no stored value the guide path is taken.
        if (SharedPreferencesUtil.getBoolean(this, SharedPreferencesUtil.FIRST_OPEN, true)) {
            getGuideImages();
        } else {
            gotoLogin();
        }
    }

    /**
     * 引导页图片由 Home/WelComeAd 返回；没有图片时直接进入登录页
     */
    private void getGuideImages() {
        OpenApi.WelComeAd(new ApiInputParams(), new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean completed, ApiBaseReturn abr) {
                // The reply may come after the activity has closed; it is ignored then.
                if (isFinishing()) {
                    return;
                }
                String[] urls = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The image urls are read from the reply's extend data as a string array; a
                    // failed call or no images leads to login.
                    urls = abr.fromExtend(String[].class);
                }
                if (urls != null && urls.length > 0) {
                    // 有保存的账号时后台自动登录，引导页据登录广播决定进入主界面还是登录页
                    BrokerApplication.login();
                    WelcomeGuideActivity.show(SplashActivity.this, urls);
                    finish();
                } else {
                    gotoLogin();
                }
            }
        });
    }

    private void gotoLogin() {
        // Login replaces this screen, so Back does not return to the splash.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
