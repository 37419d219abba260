/*
 * Lets the user type a code's text by hand and returns it to the caller. The right title-bar
 * button trims the input and refuses empty text with a toast. Otherwise the screen finishes with
 * RESULT_OK and the text in the extra "result".
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 扫一扫：没有摄像头时手动输入二维码内容，确定后以 "result" 返回给调用者。
 */
public class CaptureActivity extends BaseBackActivity {

    private EditText mEdtResult;

    @Override
    protected int getContentResId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        setTitle("扫一扫");
        mEdtResult = (EditText) findViewById(R.id.edt_capture_result);
        // mBtnRight comes from BaseBackActivity; here it is shown and relabelled as the confirm
        // button.
        mBtnRight.setVisibility(View.VISIBLE);
        ((TextView) mBtnRight).setText("确定");
    }

    @Override
    protected void onRightButtonClick() {
        // Trimmed, so input of only spaces counts as empty and keeps the screen open.
        String result = mEdtResult.getText().toString().trim();
        if (StringUtils.isEmpty(result)) {
            UiHelper.showToast(this, "请输入二维码内容");
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }
}
