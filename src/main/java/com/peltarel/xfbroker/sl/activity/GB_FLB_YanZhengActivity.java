/*
 * Asks the user for a company name and looks it up through OpenApi.getAppInfo. On a match it
 * stores the returned id, name and server addresses, then moves on to SplashActivity. The record
 * is written to the "FLBId" shared preferences, to the static values in ApiUrl and to
 * BrokerConfig, and OpenApi is then pointed at the returned URLs. A separate helper changes which
 * activity component is enabled according to the stored name, using the PackageManager taken in
 * onCreate. A back press closes the screen only if a second press comes within two seconds.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiUrl;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.AppInfoVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.SplashActivity;
import com.peltarel.xfbroker.util.StringUtils;

public class GB_FLB_YanZhengActivity extends Activity implements
        View.OnClickListener {
    private EditText edt_username;
    private ListView typeLV;
    private Button btn_login;
    private PackageManager mPackageManager;

    public static void show(Context context) {
        Intent intent = new Intent(context, GB_FLB_YanZhengActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gb_flb_yanzheng);
        // The package manager is fetched once here; updateIcon and its two helpers depend on it,
        // so they cannot run before onCreate.
        mPackageManager = getApplicationContext().getPackageManager();
        initView();
    }

    private void initView() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_login) {

            // An empty name stops here with a prompt and no request is sent; any other text is
            // sent exactly as typed.
            if (StringUtils.isEmpty(edt_username.getText().toString())) {
                UiHelper.showToast(this, "请输入公司名称");
                return;
            }
            getCId();
        }

    }


    private void getCId() {
        ApiInputParams params = new ApiInputParams();
        // The request carries only the entered name, under the key "name".
        params.put("name", edt_username.getText().toString());
        OpenApi.getAppInfo(params, true, new ApiResponseBase(false) {

            @Override
            public void onResponse(boolean isTokenValidity,
                                   ApiBaseReturn apiBaseReturn) {
                int s = apiBaseReturn.getStatusCode();
                // A success code is not enough on its own: the payload must also parse into an
                // AppInfoVm, otherwise the server's content text is shown, the same as for a
                // failure code.
                if (s == ApiBaseReturn.SC_SUCCESS) {
                    AppInfoVm appInfoVm = apiBaseReturn.fromExtend(AppInfoVm.class); // 获取数据
                    if (appInfoVm != null) {
                        // 保存获取到的app信息
                        SharedPreferences preferences = GB_FLB_YanZhengActivity.this.getSharedPreferences("FLBId",
                                Context.MODE_PRIVATE);
                        // commit writes synchronously, so the id and name are stored before the
                        // screen is closed below.
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("id", appInfoVm.getId());
                        editor.putString("name", appInfoVm.getName());
                        editor.commit();
                        ApiUrl.setFLBName(appInfoVm.getName());
                        ApiUrl.setCId(appInfoVm.getId());
                        // The whole AppInfoVm is kept and saved as the last company, on top of the
                        // id and name copied into the preferences and ApiUrl.
                        BrokerConfig config = BrokerConfig.getInstance();
                        config.setLastCompany(appInfoVm);
                        config.save();
                        // The four returned addresses replace the server URLs OpenApi uses for
                        // later calls, and they are set before SplashActivity is started.
                        OpenApi.setServerUrl(appInfoVm.getAppCommonUrl(),
                                appInfoVm.getAppUrl(),
                                appInfoVm.getDownloadUrl(),
                                appInfoVm.getUploadUrl());

                        SplashActivity.show(GB_FLB_YanZhengActivity.this);
                        // Finishing removes this screen from the back stack, so going back from
                        // the splash screen does not return to the name entry.
                        GB_FLB_YanZhengActivity.this.finish();

                    } else {
                        UiHelper.showToast(GB_FLB_YanZhengActivity.this, apiBaseReturn.getContent());
                    }
                } else {
                    UiHelper.showToast(GB_FLB_YanZhengActivity.this, apiBaseReturn.getContent());
                }
            }
        });
    }


    public void updateIcon() {
        // Compares the name last set in ApiUrl with a fixed set of literal names. On a match it
        // disables this activity's own component and enables the component with the paired class
        // name. If no name matches, nothing changes. At most one branch runs, since each compares
        // the same string.
        ComponentName componentName = getComponentName();
        if (ApiUrl.getFLBName().equals("示例甲")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.fangguanjiaActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例乙")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.fanglaobanSLActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例丙")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.aishenghuoActivity");

            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例丁")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.fanghaoduoActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例戊")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.haofangkeActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例己")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.jihaixinfangActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例庚")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.tongtaixinfangActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例辛")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.yingtaixinfangActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例壬")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.chongqingaishenghuoActivity");
            disableComponent(componentName);
            enableComponent(component);
        } else if (ApiUrl.getFLBName().equals("示例癸")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.zhuolianhuoActivity");
            disableComponent(componentName);
            enableComponent(component);
        }else if (ApiUrl.getFLBName().equals("示例子")) {

            ComponentName component = new ComponentName(getBaseContext(),
                    "com.shengyi.xfbroker.taiheanjiaFXActivity");
            disableComponent(componentName);
            enableComponent(component);
        }

    }

    public void disableComponent(ComponentName componentName) {
        // DONT_KILL_APP keeps the app's process running while the component state changes; the
        // system keeps the new state across restarts.
        mPackageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void enableComponent(ComponentName componentName) {
        mPackageManager.setComponentEnabledSetting(componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Time of the last back press that showed the exit prompt; because it starts at 0, the first
     * press always shows the prompt.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10,000 ms shows the prompt and stores 10,000. A press at 11,500
            // ms gives 1,500, which is not over 2,000, so the screen finishes. A press at 12,500
            // ms instead gives 2,500 and shows the prompt again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                UiHelper.showToast(GB_FLB_YanZhengActivity.this, "再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it; other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
