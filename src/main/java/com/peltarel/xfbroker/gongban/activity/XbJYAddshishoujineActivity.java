package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * 新增实收金额：与新增实收相同的表单。
 */
public class XbJYAddshishoujineActivity extends XbJYAddShiShouActivity {

    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, XbJYAddshishoujineActivity.class));
    }

    @Override
    protected String getTitleText() {
        return "新增实收金额";
    }
}
