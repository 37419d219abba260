package com.peltarel.xfbroker.gongban.activity;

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
import com.peltarel.xfbroker.UpgradeManager;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.SystemUtils;

import java.io.IOException;
import java.io.InputStream;

public class AboutActivity extends BaseBackActivity implements View.OnClickListener {
	private ImageView mIvLogo;
	private TextView mTvName;
	private TextView mTvVersion;
	private LinearLayout mLlOfficial;
	private TextView mTvCopyRightCn;
	private TextView mTvCopyRightEn;
	/**
	 * Anchor for the version popup, so it must be found in initView before any long press can
	 * reach showVersionInfo.
	 */
	private View mHeader;
	/**
	 * Each long press builds a new popup and stores it here, replacing the previous reference.
	 */
	private PopupWindow mPopupWindow;

	public static void show(Context cxt) {
		cxt.startActivity(new Intent(cxt, AboutActivity.class));
	}

	@Override
	protected int getTitleResId() {
		return R.string.about;
	}

	@Override
	protected int getContentResId() {
		return R.layout.panel_about;
	}

	@Override
	protected void initView() {
		// mBtnRight comes from the base class; this screen has no right-hand action.
		mBtnRight.setVisibility(View.GONE);
		mHeader = findViewById(R.id.ll_header);
		mIvLogo = (ImageView) findViewById(R.id.iv_logo);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvVersion = (TextView) findViewById(R.id.tv_version_name);
		if (BrokerConfig.getInstance().getLastCompany() != null) {
			mTvName.setText(BrokerConfig.getInstance().getLastCompany()
					.getAppFullName());
			// Shown as code followed by name in brackets, e.g. code 12 and name 1.2.0 give
			// "12(1.2.0)"; it is only set when a company is configured.
			mTvVersion.setText(BrokerApplication.getVersionCode(this) + "("
					+ BrokerApplication.getVersionName(this) + ")");
		}
		mIvLogo.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				showVersionInfo();
				// Returning true consumes the long press so no click is delivered afterwards.
				return true;
			}
		});

		mLlOfficial = (LinearLayout) findViewById(R.id.ll_official_holder);
		findViewById(R.id.ll_check_version_row).setOnClickListener(this);
		findViewById(R.id.ll_help_feedback).setOnClickListener(this);
		findViewById(R.id.tv_website).setOnClickListener(this);
		findViewById(R.id.tv_weibo).setOnClickListener(this);
		findViewById(R.id.tv_weixin).setOnClickListener(this);
		mTvCopyRightCn = (TextView) findViewById(R.id.tv_copyright_cn);
		mTvCopyRightEn = (TextView) findViewById(R.id.tv_copyright_en);
		if (BrokerConfig.getInstance().getLastCompany() != null) {
			mTvCopyRightCn.setText(BrokerConfig.getInstance().getLastCompany()
					.getCopyrightCn());
			mTvCopyRightEn.setText(BrokerConfig.getInstance().getLastCompany()
					.getCopyrightEn());
		}
	}

	/**
	 * 读取版本更新历史
	 */
	private String getVersionHistory() {
		// Stays empty if the asset cannot be opened or read, so the popup then shows an empty
		// history instead of failing.
		String result = "";
		try {

			InputStream is = getResources().getAssets().open(
					"VersionHistory.txt");
			// The buffer is sized from available() and filled by a single read, then decoded with
			// the platform default charset.
			int lenght = is.available();
			byte[] buffer = new byte[lenght];
			is.read(buffer);
			is.close();
			result = new String(buffer);
		} catch (IOException e) {

		}
		return result;
	}

	private void showVersionInfo() {
		View popView = getLayoutInflater().inflate(R.layout.panel_version_history, null);
		TextView tvVerCode = (TextView) popView.findViewById(R.id.tv_cur_version_code);
		TextView tvVerName = (TextView) popView.findViewById(R.id.tv_cur_version_name);
		tvVerCode.setText("版本代码: " + BrokerApplication.getVersionCode(this));
		tvVerName.setText("版本名称: " + BrokerApplication.getVersionName(this));

		EditText edtHis = (EditText) popView.findViewById(R.id.edt_version_history);
		edtHis.setText(getVersionHistory());

		// The final true makes the popup focusable, which lets it take key events such as back.
		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// 设置PopupWindow后退键可以消失
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// 显示在titlebar下方
		mPopupWindow.showAsDropDown(mHeader, 0, 1);
	}

	/**
	 * Prefers the user's default handler for the URL; without one it aims at the stock browser
	 * component, and falls back to any matching app when that component is not installed.
	 */
	private void openUrl(String url)
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri contentUrl = Uri.parse(url);
		intent.setData(contentUrl);
		// When no app is set as the preferred handler, the intent goes straight to the stock
		// browser component if that component is installed.
		if(!SystemUtils.hasPreferredApplication(this, intent)){
			intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
			if (intent.resolveActivity(getPackageManager()) == null) {
				// Clearing the component makes the intent implicit again, so the system resolves
				// it to any app that can view the URL.
				intent.setComponent(null);
			}
		}
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {  //判读版本是否在7.0以上
			startActivity(intent);
		}else {
			// Below Android 7.0 the page is opened with startActivityForResult and request code 0
			// rather than startActivity.
			this.startActivityForResult(intent,0);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_check_version_row:
			// The update check itself is handled by UpgradeManager.
			UpgradeManager.checkUpdate(this, false);
			break;
		case R.id.ll_help_feedback: {
			break;
		}
		case R.id.tv_website:
		{
			// The website is opened only when a company exists and its website is non-empty;
			// otherwise the tap does nothing.
			if(BrokerConfig.getInstance().getLastCompany()!=null&&!StringUtils.isEmpty(BrokerConfig.getInstance().getLastCompany().getWebsite())) {
				openUrl(BrokerConfig.getInstance().getLastCompany().getWebsite());
			}
		}
			break;
			case R.id.tv_weibo:
			{
				// Opens a fixed address; it does not depend on the configured company.
				openUrl("http://weibo.com/haoyouju");
			}
			break;
			case R.id.tv_weixin:
			{
				openUrl("http://weixin.qq.com/r/hUnM1AvEdVYKrU_39xyX");
			}


		}
	}
}
