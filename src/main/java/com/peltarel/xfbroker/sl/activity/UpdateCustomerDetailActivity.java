/*
 * Shows a form for editing an existing customer (flag "edit") or entering a new one (flag "add"),
 * then sends it to the server. In edit mode the pull-to-refresh content fetches the customer
 * through OpenApi.getCustomerDeta. setData fills the fields and locks each one whose permission E
 * value is 0, so tapping it opens a no-permission dialog. The titlebar's right button runs
 * onRightButtonClick, which goes to save either directly or after a confirmation dialog. save
 * serializes one CustomerInfo with Gson and posts it, then finishes with result code 1 or 2.
 * Gender comes from SexSelectActivity, and the visiting channel comes from a popup list built by
 * showDialog.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.ApiStatus;
import com.peltarel.api.IApiCallback;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.CustomerInfo;
import com.peltarel.api.bean.SyCheckRepeateResult;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPermissionDemandBool;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.SexSelectActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class UpdateCustomerDetailActivity extends BaseBackActivity implements
		OnClickListener {
	private Button btnSave;
	private EditText etName;
	private EditText etSex;
	private EditText etPhone1;
	private EditText etPhone2;
	private EditText etPhone3;
	private EditText etBeiZhu;

	private TextView tvLaiFangQuDao;

	private PopupWindow mPopupWindow;
	/**
	 * Starts as the first entry of the visiting-channel dictionary, so a new customer defaults to
	 * that channel until the user picks another one.
	 */
	private SyDictVm mLaiFangQuDao = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL).get(0);

	/**
	 * Each field holds the loaded value (V) and its edit permission (E); they are only set once
	 * setData runs in edit mode and stay null in add mode.
	 */
	private SyPermissionDemandString nameObject;
	private SyPermissionDemandBool sexObject;
	private SyPermissionDemandString tel1Object;
	private SyPermissionDemandString tel2Object;
	private SyPermissionDemandString tel3Object;
	private SyPermissionDemandString beizhuObject;

	private SyViewCustomerVm syViewCustomerVm;
	private SyServiceCustomerVm syServiceCustomerVm;
	private String flag;

	private ApiResponseBase mApiResponseBase;
	private PtrScrollContent mPtrScroll;

	/**
	 * Opens the form in edit mode with request code 0; the customer passed in supplies the Id used
	 * by getData.
	 */
	public static void show(Activity activity, SyViewCustomerVm syViewCustomerVm, String flag){

		Intent i = new Intent(activity, UpdateCustomerDetailActivity.class);
		i.putExtra("SyViewCustomerVm", syViewCustomerVm);
		i.putExtra("Flag", flag);
		activity.startActivityForResult(i, 0);
	}

	/**
	 * Opens the form in add mode with request code 1; no customer extra is attached, so
	 * syViewCustomerVm stays null and getData must never run.
	 */
	public static void show(Activity activity, String flag){
		Intent i = new Intent(activity, UpdateCustomerDetailActivity.class);
		i.putExtra("Flag", flag);
		activity.startActivityForResult(i, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// flag and the customer are read before super.onCreate, because mPtrScroll is already
		// non-null right after it and the page setup branches on flag.
		Intent intent = getIntent();
		syViewCustomerVm = (SyViewCustomerVm) intent
				.getSerializableExtra("SyViewCustomerVm");
		flag = intent.getStringExtra("Flag");
		super.onCreate(savedInstanceState);

		mPtrScroll.loadInitialPage(true);

		if ("add".equals(flag)) {
			showTip("您录入仅仅是简单的客人信息，不包括需求信息，没有与项目、房源、推荐等进行关联，一般用于紧急登记");
		}
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.update_content_customer) {

			@Override
			protected void getPage(int pageNo, boolean force) {
				// In add mode there is nothing to fetch, so loading ends at once and the save
				// button is shown.
				if ("edit".equals(flag)) {
					getData(pageNo, force);
				} else if ("add".equals(flag)) {
					mPtrScroll.loadComplete();
					mBtnRight.setVisibility(View.VISIBLE);
				}
			}
		};
		return mPtrScroll.getView();
	}

	protected void getData(int pageNo, boolean force) {

		ApiInputParams params = new ApiInputParams();

		// Cancels any pending fetch so that only the newest response fills the form.
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean succ, ApiBaseReturn abr) {
				// On any failure the page stops loading and an error is shown; the save button
				// stays hidden.
				if (abr != null) {
					if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						if (succ) {
							syServiceCustomerVm = abr
									.fromExtend(SyServiceCustomerVm.class);
							mPtrScroll.loadComplete();
							setData(syServiceCustomerVm);
							mBtnRight.setVisibility(View.VISIBLE);
							return;
						}
					}
				}
				mPtrScroll.loadComplete();
				UiHelper.showToast(UpdateCustomerDetailActivity.this, "加载失败", R.drawable.error);
			}
		};
		// Needs syViewCustomerVm, which only the edit-mode show method supplies.
		params.put("Id", syViewCustomerVm.getId());
		OpenApi.getCustomerDeta(params, force, mApiResponseBase);
	}

	protected void setData(SyServiceCustomerVm syServiceCustomerVm) {
		if (syServiceCustomerVm != null) {

			nameObject = syServiceCustomerVm.getName();
			sexObject = syServiceCustomerVm.getGender();
			tel1Object = syServiceCustomerVm.getTel1();
			tel2Object = syServiceCustomerVm.getTel2();
			tel3Object = syServiceCustomerVm.getTel3();
			beizhuObject = syServiceCustomerVm.getAddress();
			// Looks up the channel by the stored key; if no entry matches, mLaiFangQuDao becomes
			// null, the label keeps its old text and save sends no channel.
			mLaiFangQuDao = SyDictVm.findDict(CommonDict.getInstance()
					.getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL),
					syServiceCustomerVm.getChannel());
			if (mLaiFangQuDao != null) {
				tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
			}
			// E == 0 means no edit permission: the field cannot take focus by touch, and a tap
			// goes to onClick, which opens the no-permission dialog.
			if (nameObject.getE() == 0) {
				etName.setFocusableInTouchMode(false);
				etName.setOnClickListener(this);
			}
			// Sex always gets the click handler here; onClick then checks sexObject's E value
			// before opening the picker.
			etSex.setOnClickListener(this);
			if (tel1Object.getE() == 0) {
				etPhone1.setFocusableInTouchMode(false);
				etPhone1.setOnClickListener(this);
			}
			if (tel2Object.getE() == 0) {
				etPhone2.setFocusableInTouchMode(false);
				etPhone2.setOnClickListener(this);
			}
			if (tel3Object.getE() == 0) {
				etPhone3.setFocusableInTouchMode(false);
				etPhone3.setOnClickListener(this);
			}
			if (beizhuObject.getE() == 0) {
				etBeiZhu.setFocusableInTouchMode(false);
				etBeiZhu.setOnClickListener(this);
			}
			// Loaded values are shown in gray; an empty value leaves the field blank with a hint
			// instead.
			if (!"".equals(nameObject.getV())) {
				etName.setText(nameObject.getV());
				etName.setTextColor(Color.GRAY);
			} else {
				etName.setHint("姓名");
			}
			// V true is shown as 女 and false as 男; save maps this back the same way.
			if (sexObject.getV()) {
				etSex.setText("女");
				etSex.setTextColor(Color.GRAY);
			} else if (!sexObject.getV()) {
				etSex.setText("男");
				etSex.setTextColor(Color.GRAY);
			}

			if (!"".equals(tel1Object.getV())) {
				etPhone1.setText(tel1Object.getV());
				etPhone1.setTextColor(Color.GRAY);
			} else {
				etPhone1.setHint("请输入电话");
			}
			if (!"".equals(tel2Object.getV())) {
				etPhone2.setText(tel2Object.getV());
				etPhone2.setTextColor(Color.GRAY);
			} else {
				etPhone2.setHint("请输入电话");

			}
			if (!"".equals(tel3Object.getV())) {
				etPhone3.setText(tel3Object.getV());
				etPhone3.setTextColor(Color.GRAY);
			} else {
				etPhone3.setHint("请输入电话");
			}
			if (!"".equals(beizhuObject.getV())) {
				etBeiZhu.setText(beizhuObject.getV());
				etBeiZhu.setTextColor(Color.GRAY);
			}

		}

	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_updata_customer;
	}

	@Override
	protected void initView() {
		if ("edit".equals(flag)) {
			setTitle(R.string.update_content);
		} else if ("add".equals(flag)) {
			setTitle(R.string.add_content);
		}
		etName = (EditText) findViewById(R.id.edt_customer_name);
		etSex = (EditText) findViewById(R.id.edt_customer_sex);
		// Sex cannot take focus, so no keyboard appears; it acts as a button that opens
		// SexSelectActivity through onClick.
		etSex.setFocusable(false);
		etPhone1 = (EditText) findViewById(R.id.edt_customer_phone1);
		etPhone2 = (EditText) findViewById(R.id.edt_customer_phone2);
		etPhone3 = (EditText) findViewById(R.id.edt_customer_phone3);
		etBeiZhu = (EditText) findViewById(R.id.edt_customer_beizhu);
		tvLaiFangQuDao = (TextView) findViewById(R.id.tv_laifangqudao);
		tvLaiFangQuDao.setOnClickListener(this);
		if (mLaiFangQuDao != null) {
			tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
		}
		// In edit mode the sex click handler is set later by setData, once the permissions are
		// known.
		if ("add".equals(flag)) {
			etSex.setOnClickListener(this);
			etName.setFocusableInTouchMode(true);
		}

	}

	@Override
	protected void onRightButtonClick() {
		String etnameInfo = etName.getText().toString();
		String etphone1Info = etPhone1.getText().toString();
		String etphone2Info = etPhone2.getText().toString();
		String etphone3Info = etPhone3.getText().toString();

		// The raw field text is compared with the loaded name and phones, so any textual
		// difference, even in spacing or symbols, brings up the confirmation. Changes to gender,
		// notes or channel are saved directly with type 1.
		if ("edit".equals(flag)) {
			if (syServiceCustomerVm.getName().getV().equals(etnameInfo)
					&& syServiceCustomerVm.getTel1().getV()
							.equals(etphone1Info)
					&& syServiceCustomerVm.getTel2().getV()
							.equals(etphone2Info)
					&& syServiceCustomerVm.getTel3().getV()
							.equals(etphone3Info)) {
				save(1);
			} else {
				showTip1("检测到您有更新该客户的电话或姓名,系统将自动发起一条客人信息修改申请，审批成功后信息将同步更新。是否继续?");
			}
		} else {
			save(1);
		}

	}

	// type 2: name or phone changed, the save is sent as a change request
	private void save(final int type) {
		String etnameInfo = etName.getText().toString();
		String etphone1Info = etPhone1.getText().toString();
		String etphone2Info = etPhone2.getText().toString();
		String etphone3Info = etPhone3.getText().toString();
		// Phones are passed through filterSymbol before both the emptiness check and sending. At
		// least one of the three must be non-empty after filtering.
		String phone1 = StringUtils.filterSymbol(etphone1Info);
		String phone2 = StringUtils.filterSymbol(etphone2Info);
		String phone3 = StringUtils.filterSymbol(etphone3Info);
		if (etnameInfo.equals("")) {
			UiHelper.showToast(this, "请输入客户姓名");
			return;
		}
		if (StringUtils.isEmpty(phone1) && StringUtils.isEmpty(phone2)
				&& StringUtils.isEmpty(phone3)) {
			UiHelper.showToast(this, "请输入客户电话");
			return;

		}

		UiHelper.showToast(UpdateCustomerDetailActivity.this, "正在为你保存...");
		getWindow().getAttributes().dimAmount = 0f;

		// The button stays disabled until the server answers, and showTip1 checks this state to
		// block a second submission.
		mBtnRight.setEnabled(false);
		List<CustomerInfo> cusetomerInfos = new ArrayList<CustomerInfo>();
		CustomerInfo customerInfo = new CustomerInfo();
		// Only edit mode sends Id and Version; without an Id the record is treated as new.
		if ("edit".equals(flag)) {
			customerInfo.setId(syServiceCustomerVm.getId());
			customerInfo.setVersion(syServiceCustomerVm.getVersion());
		}
		customerInfo.setName(etName.getText().toString());

		// Any text other than 男 maps to true. Example: in add mode with no sex chosen, the text is
		// empty, so gender is sent as true.
		customerInfo.setGender(etSex.getText().toString().equals("男") ? false
				: true);

		customerInfo.setTel1(phone1);
		customerInfo.setTel2(phone2);
		customerInfo.setTel3(phone3);
		customerInfo.setAddress(etBeiZhu.getText().toString());
		if (mLaiFangQuDao != null) {
			customerInfo.setChannel(mLaiFangQuDao.getKey());
		}
		cusetomerInfos.add(customerInfo);
		if (cusetomerInfos.size() > 0) {
			String cuerInfo = new Gson().toJson(cusetomerInfos);
			ApiInputParams params = new ApiInputParams("Cuer", cuerInfo);

			IApiCallback mApiCallBack = new IApiCallback() {
				@Override
				public void onApiResult(ApiStatus status, ApiBaseReturn abr) {
					// The button is re-enabled on every response so the user can retry after a
					// failure.
					mBtnRight.setEnabled(true);
					if (abr != null) {
						if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							SyCheckRepeateResult syCheckRepeateResult = abr
									.fromExtend(SyCheckRepeateResult.class);
							if (syCheckRepeateResult != null) {
								// K == 0 with no Kd returns result 1, and the toast depends on
								// whether a change request (type 2) or a plain save was sent. K ==
								// 0 with a non-empty Kd returns result 2 as a new customer. Any
								// other case, including an empty Kd, shows the server's C message
								// and keeps the form open.
								if (syCheckRepeateResult.getK() == 0
										&& syCheckRepeateResult.getKd() == null) {
									setResult(1);
									finish();
									if (type == 2) {
										UiHelper.showToast(UpdateCustomerDetailActivity.this, "申请发送成功，审核通过后会自动修改",R.drawable.ok);
									} else {
										UiHelper.showToast(UpdateCustomerDetailActivity.this, "保存成功,请刷新页面",R.drawable.ok);
									}

								} else if (syCheckRepeateResult.getK() == 0
										&& syCheckRepeateResult.getKd() != null
										&& !syCheckRepeateResult.getKd()
												.equals("")) {
									setResult(2);
									finish();
									UiHelper.showToast(
											UpdateCustomerDetailActivity.this,
											"新增成功!",R.drawable.ok);
								} else {
									UiHelper.showToast(UpdateCustomerDetailActivity.this,
											syCheckRepeateResult.getC(),R.drawable.error);

								}
							} else {
								UiHelper.showToast(
										UpdateCustomerDetailActivity.this, "保存失败",R.drawable.error);
							}

						} else {
							UiHelper.showToast(UpdateCustomerDetailActivity.this,
									"保存失败",R.drawable.error);
						}

					} else {
						UiHelper.showToast(UpdateCustomerDetailActivity.this,
								"保存失败",R.drawable.error);
					}
				}
			};
			OpenApi.saveCustomerInfo(params, mApiCallBack);
		}
	}

	/**
	 * Shown whenever a locked field is tapped.
	 */
	private void showFunction() {
		SyMessageDialog dlg = new SyMessageDialog(
				UpdateCustomerDetailActivity.this, 1)
				.setTitleText("抱歉，您没有修改此项的权限...")
				.setPositiveButton("知道了", null);
		dlg.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dlg.show();
	}

	/**
	 * Each row's tag holds its dictionary entry, so the row listener reads the choice from
	 * v.getTag() and then closes the popup.
	 */
	private void showLaiFangquDaoDlg() {
		final List<SyDictVm> list = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_VISITINGCHANNEL);
		showDialog(getString(R.string.laifangqudao), list, mLaiFangQuDao, new OnClickListener() {
			@Override
			public void onClick(View v) {
				mLaiFangQuDao = (SyDictVm) v.getTag();
				if (mLaiFangQuDao != null)
					tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
				dismissDialog();
			}
		});
	}

	private void showDialog(String title, final List<SyDictVm> list,
			final SyDictVm selected, OnClickListener listener) {
		// With no dictionary entries, no popup opens and the current channel stays.
		if (list == null || list.size() == 0) {
			return;
		}

		View v = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) v.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBodyHolder = (LinearLayout) v
				.findViewById(R.id.ll_dialog_body_holder);
		// Tapping the blank area outside the list body closes the popup without changing the
		// selection.
		v.findViewById(R.id.v_blank).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(final View v) {
						dismissDialog();
					}
				});
		tvDialogTitle.setText(title);
		int itemPadding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm item = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(item);
			tv.setOnClickListener(listener);
			tv.setText(item.getValue());
			// The last row gets a background without the bottom border that separates the other
			// rows.
			if (i == list.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The current choice is marked in blue with a tick; matching depends on
			// SyDictVm.equals.
			if (item.equals(selected)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources()
						.getColor(R.color.content_text_color));
			}
			llDialogBodyHolder.addView(tv, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// The keyboard is hidden first so it does not cover the full-screen popup.
		hideSoftInputWindow();

		mPopupWindow = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// The popup is focusable and touchable outside and has a background drawable set. With
		// these, PopupWindow can close itself on outside touches and the back key.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAtLocation(mTitlebarHolder, Gravity.NO_GRAVITY, 0, 0);
	}

	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Cleared so the next showDialog always builds a new popup.
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		if (getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 here is the SexSelectActivity request made in onClick; the chosen text
		// replaces the sex field.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			String sex = data.getStringExtra("Sex");
			etSex.setText(sex);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == etSex) {
			// In edit mode the picker opens only when gender permission E is 1; in add mode it
			// always opens.
			if ("edit".equals(flag)) {
				if (sexObject.getE() == 1) {
					SexSelectActivity.select(this, 1, etSex.getText()
							.toString());
				} else {
					showFunction();
				}
			} else {
				SexSelectActivity.select(this, 1, etSex.getText().toString());
			}

		} else if (v == etName) {
			showFunction();
		} else if (v == etPhone1) {
			showFunction();
		} else if (v == etPhone2) {
			showFunction();
		} else if (v == etPhone3) {
			showFunction();
		} else if (v == etBeiZhu) {
			showFunction();
		} else if (v == tvLaiFangQuDao) {
			showLaiFangquDaoDlg();
		}
	}

	/**
	 * Used in add mode to show a single-button notice that closes when confirmed.
	 */
	private void showTip(String message) {

		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(UpdateCustomerDetailActivity.this);
		dialogBuilder.withTitle("温馨提示").withMessage(message)
				.withMessageColor("#208dff").withDialogColor("#ffffff")
				.withDuration(700).withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogBuilder.dismiss();
					}
				}).show();
	}

	private void showTip1(String message) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(UpdateCustomerDetailActivity.this);

		dialogBuilder.withTitle("温馨提示").withMessage(message)
				.withMessageColor("#208dff").withDialogColor("#ffffff")
				.withDuration(700).withButton1Text("继续").withButton2Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View view) {
						// A disabled button means a save is already in flight, so a second tap on
						// continue is ignored.
						if (!mBtnRight.isEnabled()) {
							return;
						}
						save(2);
					}
				}).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View view) {
						dialogBuilder.dismiss();
					}
				}).show();

	}
}
