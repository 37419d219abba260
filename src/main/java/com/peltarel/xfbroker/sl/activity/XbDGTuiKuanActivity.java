/*
 * Builds the form for a refund request on an order: read-only rows for house number,
 * subscription/signing time and phone come from the loaded application content, followed by
 * editable amount, reason and payee fields and two pickers for refund type and account kind.
 * setAddView must run before setParamsSetData, because it creates the widgets whose contents that
 * method copies into the request parameters. Each picker opens a full-screen popup list through
 * showDialog. Picking a row updates the shared mSelType or mSelType1 field, and a new refund type
 * also refills the paid amount through getPaid.
 */
package com.peltarel.xfbroker.sl.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.view.XbChooseTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditTemplateView;
import com.peltarel.xfbroker.sl.view.XbEditUnitTemplateView;
import com.peltarel.xfbroker.sl.view.XbShowTemplateView;
import com.peltarel.xfbroker.sl.view.XbTitleTemplateView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 定购退款申请
 */
public class XbDGTuiKuanActivity extends XbJYAddShenQingParentActivity {

	/**
	 * Created in setAddView and null until then, so setParamsSetData depends on that call having
	 * happened first.
	 */
	private XbEditUnitTemplateView Paid;
	private XbEditUnitTemplateView Paid1;
	private XbChooseTemplateView SelType;
	private XbEditTemplateView Remark;
	private XbChooseTemplateView SelType1;
	private XbEditTemplateView AccountName;
	private XbEditTemplateView Bank;
	private XbEditTemplateView Account;

	/**
	 * The popup that is open, if any; showDialog replaces it and dismissDialog sets it back to
	 * null.
	 */
	private PopupWindow mPopupWindow;

	private List<SyDictVm> listSelType = new ArrayList<SyDictVm>();
	/**
	 * Selected refund type. It starts as the entry whose key matches the loaded content, and its
	 * key is what setParamsSetData sends as SelType.
	 */
	public SyDictVm mSelType;

	private List<SyDictVm> listSelType1 = new ArrayList<SyDictVm>();
	public SyDictVm mSelType1;

	@Override
	protected void initView() {
		// Assigned before calling super.initView(), so the title is already in place while the
		// parent's initView runs.
		mTitle = "退款申请";
		super.initView();
	}
	
	@Override
	public void setAddView() {
		super.setAddView();

		// Without loaded content there is nothing to prefill, so no rows are built and the widget
		// fields stay null.
		if (syAddNewApply == null || syAddNewApply.getContent() == null) {
			return;
		}

		List<View> listView = new ArrayList<View>();
		List<View> listViewTemplate = new ArrayList<View>();

		listSelType.addAll(SyConstDict.SelType);
		listSelType1.addAll(SyConstDict.SelType1);

		DecimalFormat df = new DecimalFormat("0.00");

		// 控件
		XbShowTemplateView HouseNum = null;// 成交房号
		XbShowTemplateView sTime = null;// 认购/签约时间
		XbShowTemplateView Tel = null;// 联系电话
		XbTitleTemplateView title = null;// 退款账户信息

		// The first dictionary entry is the default, so each dictionary needs at least one entry
		// or get(0) throws. The loops below then replace it with the entry whose key equals the
		// stored value, and if several match, the last one wins.
		mSelType = listSelType.get(0);
		mSelType1 = listSelType1.get(0);
		for (SyDictVm v : listSelType) {
			if (v.getKey() == syAddNewApply.getContent().getSelType()) {
				mSelType = v;
			}
		}
		for (SyDictVm v : listSelType1) {
			if (v.getKey() == syAddNewApply.getContent().getSelType1()) {
				mSelType1 = v;
			}
		}

		HouseNum = new XbShowTemplateView(this, "成交房号",
				stringDefault(syAddNewApply.getContent().getHouseNum()));
		HouseNum.setTemplateMargins(15, 15);

		// 4、认购/签约时间
		sTime = new XbShowTemplateView(this, "认购/签约时间",
				stringDefault(syAddNewApply.getContent().getsTime()));
		sTime.setTemplateMargins(15, 15);

		// 5、联系电话
		Tel = new XbShowTemplateView(this, "联系电话",
				stringDefault(syAddNewApply.getContent().getTel()));
		Tel.setTemplateMargins(15, 15);

		// 6、已缴款金额
		Paid = new XbEditUnitTemplateView(this, "已缴款金额",
				getPaid(mSelType.getKey()), "元", true);
		Paid.setTemplateMargins(15, 15);

		// 7、申请退款金额
		Paid1 = new XbEditUnitTemplateView(this, "申请退款金额", "",
				"元", true);
		Paid1.setTemplateMargins(15, 15);

		// 8、退款类型
		SelType = new XbChooseTemplateView(this, "退款类型", mSelType.getValue(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDialog("退款类型", listSelType, mSelType,
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Each row carries its SyDictVm as the view tag, set in
										// showDialog, so the clicked row yields the chosen entry
										// here.
										mSelType = (SyDictVm) v.getTag();
										if (mSelType != null) {
											SelType.setContent(mSelType.getValue());
											// Changing the refund type switches which stored
											// payment fills the paid amount; for example, key 0
											// shows Pay2 and key 1 shows Pay1.
											Paid.setContent(getPaid(mSelType.getKey()));
										}
										// Called even when the tag was null, so the popup closes
										// after any row tap.
										dismissDialog();
									}
								});
					}
				}, false);
		SelType.setTemplateMargins(15, 15);

		// 9、退款原因
		Remark = new XbEditTemplateView(this, "退款原因", "", true);
		Remark.setTemplateMargins(15, 15);
		// 退款账户信息
		title = new XbTitleTemplateView(this, "退款账户信息");
		// 10、账户信息
		SelType1 = new XbChooseTemplateView(this, "账户信息", mSelType1.getValue(),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showDialog("账户信息", listSelType1, mSelType1,
								new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// Only the label changes here; the key is read later, in
										// setParamsSetData.
										mSelType1 = (SyDictVm) v.getTag();
										if (mSelType1 != null) {
											SelType1.setContent(mSelType1.getValue());
										}
										dismissDialog();
									}
								});
					}
				}, false);
		SelType1.setTemplateMargins(15, 15);
		// 11、收款人户名
		AccountName = new XbEditTemplateView(this, "收款人户名", "", true);
		AccountName.setTemplateMargins(15, 15);
		// 12、开户银行
		Bank = new XbEditTemplateView(this, "开户银行", "", true);
		Bank.setTemplateMargins(15, 15);
		// 13、收款账号
		Account = new XbEditTemplateView(this, "收款账号", "", true);
		Account.setTemplateMargins(15, 15);

		listView.add(HouseNum.getView());
		listView.add(sTime.getView());
		listView.add(Tel.getView());
		listView.add(Paid.getView());
		listView.add(Paid1.getView());
		listView.add(SelType.getView());
		listView.add(Remark.getView());
		listView.add(title.getView());
		listView.add(SelType1.getView());
		listView.add(AccountName.getView());
		listView.add(Bank.getView());
		listView.add(Account.getView());

		// Only the editable and choosable widgets go into viewTemplate; the three display rows and
		// the section title are left out.
		listViewTemplate.add(Paid);
		listViewTemplate.add(Paid1);
		listViewTemplate.add(SelType);
		listViewTemplate.add(Remark);
		listViewTemplate.add(SelType1);
		listViewTemplate.add(AccountName);
		listViewTemplate.add(Bank);
		listViewTemplate.add(Account);

		setViewList(listView);
		viewTemplate = listViewTemplate;
	}

	@Override
	public void setParamsSetData() {
		super.setParamsSetData();
		// Header values are taken again from the loaded content rather than from the widgets.
		// BuyName is sent even though no row displays it.
		paramsSetData.put("BuyName", stringDefault(syAddNewApply.getContent().getBuyName()));
		paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
		paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
		paramsSetData.put("Tel", stringDefault(syAddNewApply.getContent().getTel()));

		paramsSetData.put("Paid", Paid.getContent());
		paramsSetData.put("Paid1", Paid1.getContent());
		// For both pickers the dictionary key is sent, not the display text.
		paramsSetData.put("SelType", mSelType.getKey());// 退款类型
		paramsSetData.put("Remark", Remark.getContent());

		paramsSetData.put("SelType1", mSelType1.getKey());
		paramsSetData.put("AccountName", AccountName.getContent());
		paramsSetData.put("Bank", Bank.getContent());
		paramsSetData.put("Account", Account.getContent());
	}

	/**
	 * Maps a refund-type key to the amount to show: 0 takes Pay2, 1 takes Pay1, and any other key
	 * gives an empty string. Both amounts pass through the parent's setDouble.
	 */
	private String getPaid(int SelType) {
		if (SelType == 0) {
			return setDouble(syAddNewApply.getContent().getPay2());
		} else if (SelType == 1) {
			return setDouble(syAddNewApply.getContent().getPay1());
		}
		return "";
	}

	private void showDialog(String title, List<SyDictVm> list, SyDictVm curItem, View.OnClickListener onClick) {

		// A null or empty list opens no popup, so the tap has no effect.
		if (list == null || list.size() == 0) {
			return;
		}

		View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
		TextView tvtitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llBody = (LinearLayout) dialogView.findViewById(R.id.ll_dialog_body_holder);
		View mBlank = dialogView.findViewById(R.id.v_blank);
		// The blank area of the full-screen layout is the close target.
		mBlank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvtitle.setText(title);

		int padding = LocalDisplay.dp2px(12);

		for (int i = 0; i < list.size(); i++) {

			SyDictVm item = list.get(i);

			TextView textView = new TextView(this);
			// The tag links the row back to its dictionary entry, which the caller's click
			// listener reads.
			textView.setTag(item);
			textView.setOnClickListener(onClick);
			textView.setText(item.getValue());
			// The last row gets a background without the bottom border that the other rows use.
			if (i == list.size() - 1) {
				textView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The current selection, matched with equals, is drawn in app blue with a tick icon at
			// the end; all other rows use the normal content text colour.
			if (item.equals(curItem)) {
				textView.setTextColor(getResources().getColor(R.color.app_blue));
				textView.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				textView.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llBody.addView(textView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		}

		// The keyboard is closed first so it does not cover the list.
		hideSoftInputWindow();

		// Fills the screen, takes focus and is shown at the top-left of mView.
		mPopupWindow = new PopupWindow(dialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}

	private void dismissDialog() {
		// Guarded and reset to null, so a second call, or a call with no popup open, does nothing.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow() {
		if (getCurrentFocus() != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
			inputmanger.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
		}
	}
}
