/*
 * Base for screens with a back-style title bar: the left title button finishes with
 * RESULT_CANCELED, and the back key just finishes.
 */
package com.peltarel.xfbroker.ui.activity;

import com.peltarel.xfbroker.R;

public abstract class BaseBackActivity extends BaseActivity {

    @Override
    protected void onLeftButtonClick() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_back;
    }
}
