/*
 * Lets the user process a lead: mark it as a valid or an invalid recommendation, pick a processing
 * stage and a handler, add a remark, and save. show() passes the project id, the starting validity
 * and the lead id as extras, and initView reads the validity to set the radio pair and the handler
 * section. The stage row opens a dictionary picker under request code 1, and the handler row opens
 * XianSuo_ChuLiRen_ListActivty under request code 2 with the current stage text. onActivityResult
 * writes each pick into its label and into selectedUser. The save button checks the form, then
 * BaoCun posts it and closes the screen on success.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

/**
 * 处理线索
 */
public class XianSuo_ChuLiActivity extends BaseBackActivity implements
		View.OnClickListener {

	private PtrScrollContent mPtrScroll;
	private View mView;
	/**
	 * Handler returned by XianSuo_ChuLiRen_ListActivty; it is cleared whenever the stage changes
	 * and is required on save only while 有效推荐 is checked.
	 */
	private SyUserInfo selectedUser; // 选中的对象
	// 处理线索人
	private LinearLayout mUserInfo;
	// 处理环节
	private LinearLayout mAccountSafe;
	// 处理人
	private LinearLayout mHujiao;
	// 是否载有效楼盘之内
	private LinearLayout ll_youxiao;
	// 处理环节
	private TextView tv_gangwei;
	// 处理人
	private TextView tv_renyuan;
	private EditText tv_Re;
	// 有效推荐
	private RadioButton raWoDe;
	// 无效推荐
	private RadioButton raGuanLi;

	/**
	 * PJId becomes the projectId for the handler list, Id is sent as the lead id on save, and bl
	 * picks which radio is checked at start.
	 */
	public static void show(Context c, String PJId, boolean bl, String Id) {
		Intent intent = new Intent(c, XianSuo_ChuLiActivity.class);
		intent.putExtra("PJId", PJId);
		intent.putExtra("IsYouXiao", bl);
		intent.putExtra("Id", Id);
		c.startActivity(intent);
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this,
				R.layout.xiansuo_chuli_activity) {
			@Override
			protected void getPage(int pageIndex, boolean loadMore) {
				getData(loadMore);
			}
		};
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		setTitle("处理");
		((TextView) mBtnRight).setText("保存");
		((TextView) mBtnRight).setTextSize(16);
		((TextView) mBtnRight).setVisibility(View.VISIBLE);

		mUserInfo = (LinearLayout) mView.findViewById(R.id.ll_userInfo);
		mUserInfo.setOnClickListener(this);
		mAccountSafe = (LinearLayout) mView.findViewById(R.id.ll_accountSafe);
		mAccountSafe.setOnClickListener(this);
		mHujiao = (LinearLayout) mView.findViewById(R.id.ll_hujiao);
		mHujiao.setOnClickListener(this);
		ll_youxiao = (LinearLayout) mView.findViewById(R.id.ll_youxiao);
		raWoDe = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raGuanLi = (RadioButton) findViewById(R.id.btn_my_guangbo);
		raWoDe.setText("有效推荐");
		raGuanLi.setText("无效推荐");
		raWoDe.setOnClickListener(this);
		raGuanLi.setOnClickListener(this);
		// A missing extra defaults to true, so the valid branch and the handler section are shown.
		boolean youXiao = getIntent().getBooleanExtra("IsYouXiao", true);
		raWoDe.setChecked(youXiao);
		raGuanLi.setChecked(!youXiao);
		ll_youxiao.setVisibility(youXiao ? View.VISIBLE : View.GONE);
		tv_gangwei = (TextView) mView.findViewById(R.id.tv_gangwei);
		// Starting stage; its text becomes the handler list's title and is matched there to choose
		// which staff endpoint to query.
		tv_gangwei.setText("售楼部环节");
		tv_renyuan = (TextView) mView.findViewById(R.id.tv_renyuan);
		// 备注
		tv_Re = (EditText) mView.findViewById(R.id.tv_Re);

	}

	@Override
	protected void onRightButtonClick() {
		super.onRightButtonClick();
		// A handler is required only for a valid recommendation; an invalid one can be saved
		// without it.
		if(raWoDe.isChecked()){
			if (selectedUser == null) {
				UiHelper.showToast(this, "请选择人员");
				return;
			} 
		}
		((TextView) mBtnRight).setEnabled(false);
		BaoCun(tv_Re.getText().toString());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the stage picker; handlers are listed per stage, so a new stage drops the
		// handler picked earlier.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String otherName= data.getStringExtra("HunYin");
			tv_gangwei.setText(otherName);
			tv_renyuan.setText("");
			selectedUser=null;
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Request 2 is the handler list, which returns the tapped SyUserInfo under Vm.
			SyUserInfo vm = (SyUserInfo) data
					.getSerializableExtra("Vm");
			selectedUser = vm;
			if (selectedUser != null)
				tv_renyuan.setText(selectedUser.getName());
		}
	}

	/**
	 * Loads nothing; it only reports completion to the scroll container, so a pull refreshes no
	 * data.
	 */
	private void getData(boolean isload) {
		mPtrScroll.loadComplete();

	}

	@Override
	public void onClick(View v) {
		if (v == mUserInfo) {
			// 个人信息
			UserInfoActivity.show(this);
		} else if (v == mAccountSafe) {
			// Passes the current stage text, and the pick comes back as HunYin under request code
			// 1.
			CommonDictSelectActivity1.select(
					XianSuo_ChuLiActivity.this, 1,
					tv_gangwei.getText()
							.toString(), "线索处理");
		} else if (v == mHujiao) {
			
			// The stage text becomes the list's name extra, which must equal 售楼部环节 or 驻场环节 for
			// that screen to send a query.
			XianSuo_ChuLiRen_ListActivty.select(XianSuo_ChuLiActivity.this, 2,
					tv_gangwei.getText().toString(), getIntent().getStringExtra("PJId"));
		} else if (v == raWoDe) {
			raWoDe.setChecked(true);
			raGuanLi.setChecked(false);
			// The handler section shows only for a valid recommendation; switching here does not
			// clear selectedUser.
			ll_youxiao.setVisibility(View.VISIBLE);
		} else if (v == raGuanLi) {
			raWoDe.setChecked(false);
			raGuanLi.setChecked(true);
			ll_youxiao.setVisibility(View.GONE);
		}
	}

	private void BaoCun(String remark) {
		ApiInputParams p = new ApiInputParams();
		p.put("id", getIntent().getStringExtra("Id"));
		p.put("IsYouXiao", raWoDe.isChecked());
		p.put("Remark", remark);
		// inUserId is sent whenever a handler is selected, including after switching to 无效推荐.
		if(selectedUser!=null){
			p.put("inUserId", selectedUser.getId());
		}
		OpenApi.DisposeUniversalMarketing(p, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean requested, ApiBaseReturn response) {
				((TextView) mBtnRight).setEnabled(true);
				// This fallback text stays when the response is null or failed without a title.
				String msg = "操作失败";
				if (response != null) {
					if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						// On success the screen closes and the toast reports 操作成功.
						finish();
						msg = "操作成功";
					} else {
						if (response.getTitle() != null)
							msg = response.getTitle();
						if (response.getContent() != null)
							response.getContent();
					}
				}
				UiHelper.showToast(XianSuo_ChuLiActivity.this, msg);
			}
		});
	}

	@Override
	protected int getTitleResId() {
		return R.string.user_setting;
	}

}
