/*
 * Customer detail screen whose title bar left button ends it with RESULT_CANCELED, so a caller
 * waiting for a result sees a cancellation.
 */
package com.peltarel.xfbroker.gongban.activity;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseActivity;

/**
 * 客人详情页面，左侧按钮取消并返回
 */
public class CustomerDetailBackActivity extends BaseActivity {

    @Override
    protected void onLeftButtonClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_customerback;
    }


}
