/*
 * Behaves as XbMainActivity, and when started with the boolean extra ShowSiXin set, opens
 * XbSiXinActivity1 right after its own onCreate.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.os.Bundle;

import com.peltarel.xfbroker.sl.activity.XbMainActivity;

/**
 * 私信通知打开的主界面：与 XbMainActivity 相同，带 "ShowSiXin" 时再打开私信列表。
 */
public class MainActivity extends XbMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("ShowSiXin", false)) {
            XbSiXinActivity1.show(this);
        }
    }
}
