package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.UpgradeManager1;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends BaseBackActivity implements View.OnClickListener {
    private View mHeader;

    private ImageView mIvLogo;
    private TextView mTvName;
    private TextView mTvVersion;

    private LinearLayout mLlOfficial;

    private TextView mTvCopyRightCn;
    private TextView mTvCopyRightEn;
    /**
     * Replaced on each long press of the logo, so only the most recent popup is held here.
     */
    private PopupWindow mPopupWindow;

    private LinearLayout ll_Code_fx;

    public static void show(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentResId() {
        return R.layout.panel_about;
    }

    @Override
    protected int getTitleResId() {
        return R.string.about;
    }

    @Override
    protected void initView() {
        // The shared header's right button has no role on this screen, so it is hidden.
        mBtnRight.setVisibility(View.GONE);
        mHeader = findViewById(R.id.ll_header);
        mIvLogo = (ImageView) findViewById(R.id.iv_logo);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvVersion = (TextView) findViewById(R.id.tv_version_name);

        // Logo, name and version are only set when a last company is recorded; otherwise the
        // layout's own text and image stay. The logo address is the company's logo URL with
        // "/logo.png" appended.
        if (BrokerConfig.getInstance().getLastCompany() != null) {
            UiHelper.setImage(BrokerConfig.getInstance().getLastCompany().getLogoUrl() + "/logo.png", mIvLogo, null);
            mTvName.setText(BrokerConfig.getInstance().getLastCompany().getName());
            mTvVersion.setText(BrokerConfig.getInstance().getLastCompany().getPrefixVersion() + BrokerApplication.getVersionName(this));
            mTvVersion.setText(BrokerApplication.getVersionName(this));
        }

        // Returning true marks the long press as consumed, so no ordinary click follows it.
        mIvLogo.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                showVersionInfo();
                return true;
            }
        });

        mLlOfficial = (LinearLayout) findViewById(R.id.ll_official_holder);

        ll_Code_fx = (LinearLayout) findViewById(R.id.ll_Code_fx);
        // The row is only made visible for two specific company ids; the click listener below is
        // attached to it for every company.
        if (BrokerConfig.getInstance().getLastCompany() != null
                && (BrokerConfig.getInstance().getLastCompany().getId().equals("1031") ||
                BrokerConfig.getInstance().getLastCompany().getId().equals("1005"))) {
            ll_Code_fx.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.ll_Code_fx).setOnClickListener(this);
        findViewById(R.id.ll_check_version_row).setOnClickListener(this);
        findViewById(R.id.ll_help_feedback).setOnClickListener(this);
        findViewById(R.id.tv_website).setOnClickListener(this);
        findViewById(R.id.tv_weibo).setOnClickListener(this);
        findViewById(R.id.tv_weixin).setOnClickListener(this);

        mTvCopyRightCn = (TextView) findViewById(R.id.tv_copyright_cn);
        mTvCopyRightEn = (TextView) findViewById(R.id.tv_copyright_en);

        if (BrokerConfig.getInstance().getLastCompany() != null) {
            mTvCopyRightCn.setText(BrokerConfig.getInstance().getLastCompany().getCopyrightCn());
            mTvCopyRightEn.setText(BrokerConfig.getInstance().getLastCompany().getCopyrightEn());
        }

    }

    /**
     * Reads the whole VersionHistory.txt asset into one string with the platform default charset;
     * any IOException, including a missing asset, yields an empty string so the popup still opens.
     */
    private String getVersionHistory() {
        String result;
        try {
            InputStream in = getResources().getAssets().open("VersionHistory.txt");
            int size = in.available();
            byte[] bytes = new byte[size];
            in.read(bytes);
            in.close();
            result = new String(bytes);
        } catch (IOException e) {
            result = "";
        }
        return result;
    }

    private void showVersionInfo() {
        View contentView = getLayoutInflater().inflate(R.layout.panel_version_history, null);
        ((TextView) contentView.findViewById(R.id.tv_cur_version_code)).setText("版本代码: "
                + BrokerApplication.getVersionCode(this));
        ((TextView) contentView.findViewById(R.id.tv_cur_version_name)).setText("版本名称: "
                + BrokerApplication.getVersionName(this));
        EditText edtVersionHistory = (EditText) contentView.findViewById(R.id.edt_version_history);
        edtVersionHistory.setText(getVersionHistory());

        // The popup fills the parent and is focusable (last argument true), so key and touch
        // events go to it while shown.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        // 设置PopupWindow的触摸属性
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 设置PopupWindow背景，为点击PopupWindow以外的地方返回true
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        // Anchored at the header with a one-pixel vertical offset, so it opens just below it.
        mPopupWindow.showAsDropDown(mHeader, 0, 1);
    }

    /**
     * Opens the URL in the user's preferred handler; without one, the stock browser activity is
     * named explicitly when it is installed.
     */
    private void openUrl(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (!(SystemUtils.hasPreferredApplication(AboutActivity.this, intent))) {
            intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
            // If the stock browser is not installed, the explicit component is cleared so the
            // system resolves the intent from its action and data alone.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setComponent(null);
            }
        }
        // From Android N (API 24) a plain startActivity is used; earlier versions start it for a
        // result with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startActivity(intent);
        } else {
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id; ids with no branch here, such as ll_Code_fx, do nothing on tap.
        int id = view.getId();
        if (id == R.id.ll_check_version_row) { // 检查升级
            UpgradeManager1.checkUpdate(this, false);
        } else if (id == R.id.ll_help_feedback) { // 帮助与意见反馈
            com.peltarel.xfbroker.gongban.activity.HelpActivity.show(this);
        } else if (id == R.id.tv_website) { // 公司官方网站
            // The website link does nothing when no company is recorded or its website string is
            // empty.
            if (BrokerConfig.getInstance().getLastCompany() != null) {
                if (!StringUtils.isEmpty(BrokerConfig.getInstance().getLastCompany().getWebsite())) {
                    openUrl(BrokerConfig.getInstance().getLastCompany().getWebsite());
                }
            }
        } else if (id == R.id.tv_weibo) { // 官方微博
            openUrl("http://weibo.com/sampleaccount");
        } else if (id == R.id.tv_weixin) { // 微信公众号
            openUrl("http://weixin.qq.com/r/SAMPLE_QR_CODE");
        }
    }

}
