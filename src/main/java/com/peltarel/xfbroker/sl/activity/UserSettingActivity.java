/*
 * Shows the settings screen as a pull-to-refresh scroll page whose refresh only fills in the app
 * version text, and sends taps on four menu rows to other screens. getContentView builds the
 * scroll container and keeps its root in mView, which initView then searches for the rows, so
 * getContentView must run before initView. Each refresh calls back into getData through the
 * anonymous getPage override.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class UserSettingActivity extends BaseBackActivity implements View.OnClickListener{

    private LinearLayout mUserInfo;
    private LinearLayout mAccountSafe;
    private LinearLayout mHujiao;
    private LinearLayout mAbout;
    private TextView tv_Banben;
    private PtrScrollContent mPtrScroll;
    private View mView;

    public static void show(Context context) {
        Intent intent = new Intent(context, UserSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
       // The page index is ignored, so every refresh, initial or pulled, goes through getData.
       mPtrScroll = new PtrScrollContent(this, R.layout.content_user_setting) {
            @Override
            protected void getPage(int pageIndex, boolean isShowProgress) {
                getData(isShowProgress);
            }
        };
        mView = mPtrScroll.getView();
        return mPtrScroll.getView();
    }

    @Override
    protected int getTitleResId() {
        return R.string.mine_settings;
    }

    @Override
    protected void initView() {
        mUserInfo=(LinearLayout)mView.findViewById(R.id.ll_userInfo);
        mUserInfo.setOnClickListener(this);
        mAccountSafe=(LinearLayout)mView.findViewById(R.id.ll_accountSafe);
        mAccountSafe.setOnClickListener(this);
        mHujiao=(LinearLayout)mView.findViewById(R.id.ll_hujiao);
        mHujiao.setOnClickListener(this);
        mAbout=(LinearLayout)mView.findViewById(R.id.ll_about);
        mAbout.setOnClickListener(this);
        tv_Banben=(TextView)mView.findViewById(R.id.tv_Banben);
    }

    /**
     * Ends the refresh before writing the text, so no network work runs here; tv_Banben must
     * already be set by initView. The label reads as version code, then the name in parentheses:
     * code 12 and name 1.2.0 give 12(1.2.0).
     */
    private void getData(boolean isShowProgress) {
        mPtrScroll.loadComplete();
        tv_Banben.setText(BrokerApplication.getVersionCode(this) +"("+ BrokerApplication.getVersionName(this) +")");
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference against the fields set in initView; a view that is none
        // of them falls through with no effect.
        if (v == mUserInfo) {
            UserInfoActivity.show(this);
        } else if (v == mAccountSafe) {
            ChangePasswardActivity.show(this);
        } else if (v == mHujiao) {
            // no action for this entry
        } else if (v == mAbout) {
            AboutActivity.show(this);
        }
    }
}
