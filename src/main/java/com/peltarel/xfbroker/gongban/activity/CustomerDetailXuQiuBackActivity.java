/*
 * Customer demand list screen with its own title bar layout; the left button finishes it with
 * RESULT_CANCELED for any caller waiting for a result.
 */
package com.peltarel.xfbroker.gongban.activity;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseActivity;

/**
 * 客人需求列表页面，左侧按钮取消并返回
 */
public class CustomerDetailXuQiuBackActivity extends BaseActivity {

    @Override
    protected void onLeftButtonClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_customer_xuqiu_list;
    }


}
