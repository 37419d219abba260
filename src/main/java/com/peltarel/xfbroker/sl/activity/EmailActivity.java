/*
 * Screen for changing an email address in two steps: an entry panel, then a panel of six one-digit
 * code boxes. The send button hides the first panel and shows the second. The second back button
 * returns to the entry panel, and the first back button closes the screen. Its content sits in a
 * pull-to-refresh scroll view, whose page requests go to getData.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class EmailActivity extends BaseBackActivity implements OnClickListener {

    /**
     * Root of the inflated layout, kept so initView can look up the panels and fields;
     * getContentView must run before initView.
     */
    private View mView;

    private PtrScrollContent mPtrScroll;

    private ImageButton btn_left1;

    private ImageButton btn_left2;

    private Button btn_send;

    private Button btn_accomplish;

    private LinearLayout ll_xiugai;

    private LinearLayout ll_yanzheng;

    private EditText mEdEmail;// 邮箱地址

    private EditText mEdOne;// 验证码第一位

    private EditText mEdTwo;// 验证码第二位

    private EditText mEdThree;// 验证码第三位

    private EditText mEdFour;// 验证码第四位

    private EditText mEdFive;// 验证码第五位

    private EditText mEdSix;// 验证码第六位

    public static void show(Context context) {
        context.startActivity(new Intent(context, EmailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard from opening on its own when the screen appears.
        this.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected View getContentView() {
        mPtrScroll = new PtrScrollContent(this, R.layout.content_email_setting) {
            @Override
            protected void getPage(int page, boolean refresh) {
                getData(refresh);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        ll_xiugai = (LinearLayout) mView.findViewById(R.id.ll_xiugai);
        ll_xiugai.setOnClickListener(this);
        ll_yanzheng = (LinearLayout) mView.findViewById(R.id.ll_yanzheng);
        ll_yanzheng.setOnClickListener(this);
        btn_accomplish = (Button) mView.findViewById(R.id.btn_accomplish);
        btn_accomplish.setOnClickListener(this);
        btn_send = (Button) mView.findViewById(R.id.btn_send);
        btn_send.setOnClickListener(this);
        btn_left1 = (ImageButton) mView.findViewById(R.id.btn_titlebar_left);
        btn_left1.setOnClickListener(this);
        btn_left2 = (ImageButton) mView.findViewById(R.id.btn_titlebar_left2);
        btn_left2.setOnClickListener(this);
        // Looked up through the activity rather than mView, so the field must already be in the
        // window's view tree when initView runs.
        mEdEmail = (EditText) this.findViewById(R.id.et_email);
        mEdOne = (EditText) mView.findViewById(R.id.ed_one);
        mEdTwo = (EditText) mView.findViewById(R.id.ed_two);
        mEdThree = (EditText) mView.findViewById(R.id.ed_three);
        mEdFour = (EditText) mView.findViewById(R.id.ed_four);
        mEdFive = (EditText) mView.findViewById(R.id.ed_five);
        mEdSix = (EditText) mView.findViewById(R.id.ed_six);
    }

    @Override
    protected int getTitlebarResId() {
        // The layout carries its own back buttons, btn_titlebar_left and btn_titlebar_left2, and
        // this reports 0 as the title-bar resource.
        return 0;
    }

    private void getData(boolean flag) {
        
    }

    @Override
    public void onClick(View v) {
        if (v == btn_send) {// 下一步
            // Step forward: the entry panel is hidden and the code panel shown, so only one of the
            // two is ever visible.
            ll_xiugai.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.VISIBLE);
        } else if (v == btn_accomplish) {// 完成
            
        } else if (v == btn_left1) {// 返回按钮
            finish();
        } else if (v == btn_left2) {// 返回按钮（切换）
            // Reverses the send step without leaving the activity; btn_left1 is the one that
            // closes it.
            ll_xiugai.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.GONE);
        }
    }
}
