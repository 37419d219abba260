/*
 * Builds an editable customer form (name, gender, up to three phones, address/remark, visiting
 * channel) from a layout and moves data between it and a SyServiceCustomerVm. bindCustomer fills
 * the fields, applies each field's permission flags and keeps the bound object in mSc.
 * getCustomerInfo later reads the fields into a new object and compares it with mSc to pick a
 * change status. checkContent validates input before that, and its required fields depend on
 * whether a customer was bound. Gender and channel are chosen in full-screen PopupWindow pick
 * lists built in code, and the phone icons add or remove visible phone rows through phoneNum and
 * setTelView.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPermissionDemandBool;
import com.peltarel.api.bean.SyPermissionDemandString;
import com.peltarel.api.bean.SyServiceCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.gongban.activity.ImportContactsActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

/**
 * One instance serves as the click listener for every clickable view it owns, so onClick tells
 * them apart by identity.
 */
public class CustomerInfoView implements View.OnClickListener {

	/**
	 * Context.
	 */
	protected Activity mActivity;
	/**
	 * 当前View.
	 */
	private View mView;

	private LinearLayout mLlRowName;
	private EditText mEdtName;

	private LinearLayout mLlRowGender;
	private TextView mTvGender;
	/**
	 * false shows "男" and true shows "女". It stays false until bindCustomer reads a non-null
	 * gender or the gender picker sets it.
	 */
	private boolean gender;

	private LinearLayout mLlRowTel1;
	private EditText mEdtTel1;

	private LinearLayout mLlRowTel2;
	private EditText mEdtTel2;

	private LinearLayout mLlRowTel3;
	private EditText mEdtTel3;

	private LinearLayout mLlRowAddress;
	private EditText mEdtAddress;

	private TextView tvLaiFangQuDao;
	/**
	 * Evaluated at construction: it takes the first entry of the visiting-channel dictionary, so
	 * getCustomerInfo has a channel key even if no customer was bound. The dictionary must already
	 * hold at least one entry when this object is created.
	 */
	private SyDictVm mLaiFangQuDao = CommonDict.getInstance()
			.getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL).get(0);

	private ImageView img_phone1;
	private ImageView img_phone2;
	private ImageView img_phone3;
	/**
	 * Number of phone rows setTelView shows, kept between 1 and 3 by onClick. bindCustomer sets
	 * row visibility from permissions without touching this count, which is why the img_phone2
	 * branch also checks whether the third row is visible.
	 */
	private int phoneNum = 1;
	/**
	 * Holds only the picker currently open, so a new picker replaces the reference; dismissDialog
	 * clears it.
	 */
	private PopupWindow mPopupWindow;

	private ImageView btnImport;

	public CustomerInfoView(Activity activity) {
		this.mActivity = activity;
		// Inflated with no parent, so the container that receives getView() decides the root's
		// layout params.
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_customer_info_edit, null);
		mLlRowName = (LinearLayout) mView.findViewById(R.id.ll_row_name);
		mEdtName = (EditText) mView.findViewById(R.id.edt_name);

		mLlRowGender = (LinearLayout) mView.findViewById(R.id.ll_row_gender);
		mTvGender = (TextView) mView.findViewById(R.id.tv_gender);
		// gender is still false at this point, so the label always starts as male.
		mTvGender.setText(gender ? "女" : "男");
		mTvGender.setOnClickListener(this);

		mLlRowTel1 = (LinearLayout) mView.findViewById(R.id.ll_row_tel1);
		mEdtTel1 = (EditText) mView.findViewById(R.id.edt_tel1);

		mLlRowTel2 = (LinearLayout) mView.findViewById(R.id.ll_row_tel2);
		mEdtTel2 = (EditText) mView.findViewById(R.id.edt_tel2);

		mLlRowTel3 = (LinearLayout) mView.findViewById(R.id.ll_row_tel3);
		mEdtTel3 = (EditText) mView.findViewById(R.id.edt_tel3);

		mLlRowAddress = (LinearLayout) mView.findViewById(R.id.ll_row_address);
		mEdtAddress = (EditText) mView.findViewById(R.id.edt_address);
		tvLaiFangQuDao = (TextView) mView.findViewById(R.id.tv_laifangqudao);
		tvLaiFangQuDao.setOnClickListener(this);

		img_phone1 = (ImageView) mView.findViewById(R.id.img_phone1);
		img_phone1.setOnClickListener(this);
		img_phone2 = (ImageView) mView.findViewById(R.id.img_phone2);
		img_phone2.setOnClickListener(this);
		img_phone3 = (ImageView) mView.findViewById(R.id.img_phone3);
		img_phone3.setOnClickListener(this);

		btnImport = (ImageView) mView.findViewById(R.id.btn_import);
		btnImport.setOnClickListener(this);
	}

	/**
	 * 获取本界面.
	 */
	public View getView() {
		return mView;
	}

	/**
	 * 获取姓名.
	 */
	public String getName() {
		return mEdtName.getText().toString();
	}

	/**
	 * 是否填写了电话号码.
	 */
	public boolean getPhone() {
		// True when at least one of the three phone boxes has text, even if its row is hidden.
		// Example: tel1 empty, tel2 "123", tel3 empty gives true.
		String phone1 = mEdtTel1.getText().toString();
		String phone2 = mEdtTel2.getText().toString();
		String phone3 = mEdtTel3.getText().toString();
		if ((StringUtils.isEmpty(phone1)) && (StringUtils.isEmpty(phone2))
				&& (StringUtils.isEmpty(phone3))) {
			return false;
		}
		return true;
	}

	/**
	 * 绑定对象.
	 */
	public void bindCustomer(SyServiceCustomerVm customer) {
		// A null customer leaves both the form and mSc unchanged, so getCustomerInfo still reports
		// the data as new.
		if (customer == null) {
			return;
		}
		// Kept so getCustomerInfo can carry the id, version and field permissions forward and
		// detect edits. It also switches checkContent to per-field required rules.
		mSc = customer;
		mEdtName.setText(customer.getName().vToStr());
		// The same pattern repeats for each field: E == 1 makes it editable and S == 1 shows its
		// row. Any other value disables the field or hides the row.
		mEdtName.setEnabled(customer.getName().getE() == 1);
		mLlRowName.setVisibility(customer.getName().getS() == 1 ? View.VISIBLE
				: View.GONE);

		// A null stored gender keeps the current value instead of overwriting it.
		if (customer.getGender().getV() != null) {
			gender = customer.getGender().getV();
		}
		mTvGender.setText(gender ? "女" : "男");
		mTvGender.setEnabled(customer.getGender().getE() == 1);
		mLlRowGender.setVisibility(customer.getGender().getS() == 1 ? View.VISIBLE
				: View.GONE);

		mEdtTel1.setText(customer.getTel1().getV());
		mEdtTel1.setEnabled(customer.getTel1().getE() == 1);
		mLlRowTel1.setVisibility(customer.getTel1().getS() == 1 ? View.VISIBLE
				: View.GONE);

		mEdtTel2.setText(customer.getTel2().getV());
		mEdtTel2.setEnabled(customer.getTel2().getE() == 1);
		mLlRowTel2.setVisibility(customer.getTel2().getS() == 1 ? View.VISIBLE
				: View.GONE);

		mEdtTel3.setText(customer.getTel3().getV());
		mEdtTel3.setEnabled(customer.getTel3().getE() == 1);
		mLlRowTel3.setVisibility(customer.getTel3().getS() == 1 ? View.VISIBLE
				: View.GONE);

		mEdtAddress.setText(customer.getAddress().getV());
		mEdtAddress.setEnabled(customer.getAddress().getE() == 1);
		mLlRowAddress.setVisibility(customer.getAddress().getS() == 1 ? View.VISIBLE
				: View.GONE);
		
		// 触摸备注输入框时，阻止父容器拦截触摸事件
		mEdtAddress.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Stops a scrolling parent from taking the gesture, so the address box can scroll
				// its own text. Returning false still lets the EditText handle the touch normally.
				v.getParent().requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		// Finds the dictionary entry for the customer's channel key. The picker ticks that entry
		// and getCustomerInfo reads its key.
		mLaiFangQuDao = SyDictVm.findDict(CommonDict.getInstance()
				.getCommonDict(SyCommonDictVm.KEY_VISITINGCHANNEL),
				customer.getChannel());
		tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());

	}

	/**
	 * The customer last passed to bindCustomer; null means the form describes a new customer.
	 */
	private SyServiceCustomerVm mSc;

	/**
	 * Builds a fresh object from the current field values. With a bound customer, the id, version
	 * and the string fields' permissions are copied across. The change status is kept from mSc
	 * when nothing differs and becomes STATUS_MODIFIED otherwise. With no bound customer it is
	 * STATUS_NEW. Example: the bound tel2 is empty and the user types "138" into it, so the status
	 * is MODIFIED.
	 */
	public SyServiceCustomerVm getCustomerInfo() {

		String name = mEdtName.getText().toString();
		String phone1 = mEdtTel1.getText().toString();
		String phone2 = mEdtTel2.getText().toString();
		String phone3 = mEdtTel3.getText().toString();
		String address = mEdtAddress.getText().toString();
		int channel = mLaiFangQuDao.getKey();

		SyServiceCustomerVm mNew = new SyServiceCustomerVm();
		mNew.setName(new SyPermissionDemandString(name));
		mNew.setGender(new SyPermissionDemandBool());
		mNew.getGender().setV(gender);
		mNew.setTel1(new SyPermissionDemandString(phone1));
		mNew.setTel2(new SyPermissionDemandString(phone2));
		mNew.setTel3(new SyPermissionDemandString(phone3));
		mNew.setAddress(new SyPermissionDemandString(address));
		mNew.setChannel(channel);

		if (mSc != null) {
			mNew.setId(mSc.getId());
			mNew.setVersion(mSc.getVersion());
			mNew.getName().assignedPermission(mSc.getName());
			mNew.getTel1().assignedPermission(mSc.getTel1());
			mNew.getTel2().assignedPermission(mSc.getTel2());
			mNew.getTel3().assignedPermission(mSc.getTel3());
			mNew.getAddress().assignedPermission(mSc.getAddress());
			mNew.setVersion(mSc.getVersion());
			// Blank fields count as equal through contentEquals, and channel keys are compared as
			// their decimal strings. Gender goes through Boolean.valueOf, so a null stored gender
			// never matches; for example, stored null against form false gives MODIFIED.
			if (contentEquals(name, mSc.getName().getV())
					&& Boolean.valueOf(gender).equals(mSc.getGender().getV())
					&& contentEquals(phone1, mSc.getTel1().getV())
					&& contentEquals(phone2, mSc.getTel2().getV())
					&& contentEquals(phone3, mSc.getTel3().getV())
					&& contentEquals(address, mSc.getAddress().getV())
					&& contentEquals(String.valueOf(channel),String.valueOf(mSc.getChannel()))) {
				mNew.setChangeStatus(mSc.getChangeStatus());
			} else {
				mNew.setChangeStatus(SyServiceCustomerVm.STATUS_MODIFIED);
			}
		} else {
			mNew.setChangeStatus(SyServiceCustomerVm.STATUS_NEW);
		}

		return mNew;
	}

	/**
	 * Two blank strings, as judged by StringUtils.isEmpty, count as equal, so a blank field
	 * matches a blank stored value. Otherwise it falls back to lStr.equals(rStr).
	 */
	private boolean contentEquals(String lStr, String rStr) {
		if (StringUtils.isEmpty(lStr) && StringUtils.isEmpty(rStr)) {
			return true;
		}

		return lStr.equals(rStr);
	}

	/**
	 * 校验输入内容.
	 */
	public boolean checkContent() {
		// For a new customer, name and first phone are always required. For a bound customer, each
		// field is required only when its R flag is 1. The first failed check shows one warning
		// and returns false, so the user sees a single message per attempt.
		if (mSc == null) {
			if (StringUtils.isEmpty(mEdtName.getText().toString())) {
				showAlertDlg("请输入客户姓名");
				return false;
			}

			if (StringUtils.isEmpty(mEdtTel1.getText().toString())) {
				showAlertDlg("请输入客户电话");
				return false;
			}
		} else {
			if (StringUtils.isEmpty(mEdtName.getText().toString())
					&& (mSc.getName().getR() == 1)) {
				showAlertDlg("请输入客户姓名");
				return false;
			}

			if (StringUtils.isEmpty(mEdtTel1.getText().toString())
					&& (mSc.getTel1().getR() == 1)) {
				showAlertDlg("请输入客户电话1");
				return false;
			}

			if (StringUtils.isEmpty(mEdtTel2.getText().toString())
					&& (mSc.getTel2().getR() == 1)) {
				showAlertDlg("请输入客户电话");
				return false;
			}

			if (StringUtils.isEmpty(mEdtTel3.getText().toString())
					&& (mSc.getTel3().getR() == 1)) {
				showAlertDlg("请输入客户电话");
				return false;
			}

			if (StringUtils.isEmpty(mEdtAddress.getText().toString())
					&& (mSc.getAddress().getR() == 1)) {
				showAlertDlg("请输入客户备注");
				return false;
			}
		}
		return true;
	}

	@Override
	public void onClick(View view) {
		if (view == mTvGender) {
			showGenderDlg();
		} else if (view == tvLaiFangQuDao) {
			showLaiFangquDaoDlg();
		} else if (view == img_phone1) {
			if (phoneNum == 1) {
				phoneNum = 2;
			} else if (phoneNum == 2) {
				phoneNum = 3;
			}
			setTelView(phoneNum);
		} else if (view == img_phone2) {
			// Removing row 2 while row 3 is shown moves tel3 up into tel2 and clears tel3, so the
			// numbers stay contiguous. Example: tel2 "111" and tel3 "222" become tel2 "222" and
			// tel3 "", with two rows shown. Otherwise tel2 is cleared and only row 1 remains.
			if (phoneNum == 3 || mLlRowTel3.getVisibility() == View.VISIBLE) {
				mEdtTel2.setText(mEdtTel3.getText().toString());
				mEdtTel3.setText("");
				phoneNum = 2;
			} else {
				mEdtTel2.setText("");
				phoneNum = 1;
			}
			setTelView(phoneNum);
		} else if (view == img_phone3) {
			// Removing the third row clears it and always leaves two rows.
			mEdtTel3.setText("");
			phoneNum = 2;
			setTelView(phoneNum);
		} else if (view == btnImport) {
			// Opens the contact picker with request code 2. setKuHu is the method here that takes
			// a chosen ContactsInfo.
			ImportContactsActivity.select(mActivity, 2);
		}
	}

	/**
	 * Overwrites only the name and first phone. The phone first passes through
	 * StringUtils.filterSymbol, while the other fields and mSc stay as they were.
	 */
	public void setKuHu(ContactsInfo info) {
		String name = info.getName();
		String phone = StringUtils.filterSymbol(info.getPhone());
		mEdtName.setText(name);
		mEdtTel1.setText(phone);
	}

	/**
	 * Row 1 is always visible for 1 to 3; any other num changes nothing.
	 */
	private void setTelView(int num) {
		switch (num) {
		case 1:
			mLlRowTel1.setVisibility(View.VISIBLE);
			mLlRowTel2.setVisibility(View.GONE);
			mLlRowTel3.setVisibility(View.GONE);
			break;
		case 2:
			mLlRowTel1.setVisibility(View.VISIBLE);
			mLlRowTel2.setVisibility(View.VISIBLE);
			mLlRowTel3.setVisibility(View.GONE);
			break;
		case 3:
			mLlRowTel1.setVisibility(View.VISIBLE);
			mLlRowTel2.setVisibility(View.VISIBLE);
			mLlRowTel3.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void showAlertDlg(String p) {
		// One-button warning with no listener, so the dialog only informs the user.
		SyDialogHelper.showWarningDlg(mActivity, p, null, "知道了");
	}

	private void showLaiFangquDaoDlg() {
		List<SyDictVm> mList = CommonDict.getInstance().getCommonDict(
				SyCommonDictVm.KEY_VISITINGCHANNEL);
		showDialog(mActivity.getString(R.string.laifangqudao), mList,
				mLaiFangQuDao, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tapped row's tag is the SyDictVm that showDialog attached to it.
						mLaiFangQuDao = (SyDictVm) v.getTag();
						tvLaiFangQuDao.setText(mLaiFangQuDao.getValue());
						dismissDialog();
					}
				});
	}

	/**
	 * Builds a full-screen pick list with one TextView row per entry and shows nothing for a null
	 * or empty list. The row whose entry equals compareObj gets blue text and a tick. The last row
	 * uses a background without the bottom border the others have. Tapping the blank area
	 * dismisses the popup.
	 */
	private void showDialog(String tag, List<SyDictVm> list,
			SyDictVm compareObj, OnClickListener onClickListener) {
		if ((list == null) || (list.size() == 0)) {
			return;
		}

		View panel = LayoutInflater.from(mActivity).inflate(
				R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) panel
				.findViewById(R.id.tv_dialog_title);
		final LinearLayout llDialogBodyHolder = (LinearLayout) panel
				.findViewById(R.id.ll_dialog_body_holder);

		// 点击空白处时，隐藏掉选择窗口
		View vBlank = panel.findViewById(R.id.v_blank);
		vBlank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvDialogTitle.setText(tag);

		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm obj = list.get(i);
			TextView v = new TextView(mActivity);
			v.setTag(obj);
			v.setOnClickListener(onClickListener);
			v.setText(obj.getValue());
			if (i == list.size() - 1) {
				v.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				v.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			v.setPadding(padding, padding, padding, padding);
			v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// Matching uses SyDictVm.equals, so the tick depends on how that class defines
			// equality.
			if (obj.equals(compareObj)) {
				v.setTextColor(mActivity.getResources().getColor(
						R.color.app_blue));
				Drawable rightD = mActivity.getResources().getDrawable(
						R.mipmap.tick);
				v.setCompoundDrawablesWithIntrinsicBounds(null, null, rightD,
						null);
			} else {
				v.setTextColor(mActivity.getResources().getColor(
						R.color.content_text_color));
			}

			llDialogBodyHolder.addView(v, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// The keyboard is hidden first because the focusable popup covers the form while the user
		// picks.
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(panel, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Sets a background drawable with no bitmap together with outside-touchable, so
		// PopupWindow can dismiss on outside touches.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity
				.getResources(), (Bitmap) null));
		// Shown at 0,0 over the window that contains mView, filling it.
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Same popup structure as showDialog, but with two fixed rows: male first, female last. The
	 * row matching the current gender is ticked, and tapping a row updates both gender and the
	 * label before closing.
	 */
	private void showGenderDlg() {
		View panel = LayoutInflater.from(mActivity).inflate(
				R.layout.base_dialog, null);
		TextView tvDialogTitle = (TextView) panel
				.findViewById(R.id.tv_dialog_title);
		final LinearLayout llDialogBodyHolder = (LinearLayout) panel
				.findViewById(R.id.ll_dialog_body_holder);

		// 点击空白处时，隐藏掉选择窗口
		View vBlank = panel.findViewById(R.id.v_blank);
		vBlank.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvDialogTitle.setText(R.string.customer_gender);

		int padding = LocalDisplay.dp2px(12);
		TextView v1 = new TextView(mActivity);
		v1.setText("男");
		v1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		v1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		v1.setPadding(padding, padding, padding, padding);
		if (!gender) {
			v1.setTextColor(mActivity.getResources()
					.getColor(R.color.app_blue));
			Drawable rightD = mActivity.getResources().getDrawable(
					R.mipmap.tick);
			v1.setCompoundDrawablesWithIntrinsicBounds(null, null, rightD, null);
		} else {
			v1.setTextColor(mActivity.getResources().getColor(
					R.color.content_text_color));
		}

		v1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvGender.setText("男");
				gender = false;
				dismissDialog();
			}
		});

		llDialogBodyHolder.addView(v1, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		TextView v2 = new TextView(mActivity);
		v2.setText("女");
		v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		v2.setBackgroundResource(R.drawable.clickable_row_bg_selector);
		v2.setPadding(padding, padding, padding, padding);
		if (gender) {
			v2.setTextColor(mActivity.getResources()
					.getColor(R.color.app_blue));
			Drawable rightD = mActivity.getResources().getDrawable(
					R.mipmap.tick);
			v2.setCompoundDrawablesWithIntrinsicBounds(null, null, rightD, null);
		} else {
			v2.setTextColor(mActivity.getResources().getColor(
					R.color.content_text_color));
		}

		v2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mTvGender.setText("女");
				gender = true;
				dismissDialog();
			}
		});

		llDialogBodyHolder.addView(v2, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(panel, FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity
				.getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * Does nothing when no picker is showing. Clearing the reference leaves the next picker to
	 * create a fresh window.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}

	}

	/**
	 * Runs only when some view has focus, because its window token is needed. HIDE_NOT_ALWAYS
	 * leaves a keyboard that was shown forcibly open.
	 */
	private void hideSoftInputWindow() {
		if (mActivity.getCurrentFocus() != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) mActivity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(mActivity
					.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
