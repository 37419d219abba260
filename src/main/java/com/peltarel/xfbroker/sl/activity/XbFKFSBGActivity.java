/*
 * Builds the form for a payment-method change application on top of XbJYAddShenQingParentActivity.
 * setAddView lays out read-only rows from syAddNewApply's content (signing time, house number,
 * area, original payment method, original total price). It also adds editable rows for the new
 * payment method, the price difference, three remarks and attachments. It gives the parent two
 * lists: the row views to display and, in viewTemplate, the editable templates. setParamsSetData
 * later copies the content values, the two payment-method keys and the edited text into
 * paramsSetData, so it relies on setAddView having built those templates. The new payment method
 * is picked from a full-screen PopupWindow built by showDialog, and each option row carries its
 * SyDictVm as its tag.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.peltarel.xfbroker.sl.view.XbShowUnitTemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款方式变更
 */
public class XbFKFSBGActivity extends XbJYAddShenQingParentActivity{
	//原付款方式
	private SyDictVm mPayMethod;
	//现付款方式
	private SyDictVm mPayMethod1;
	private XbChooseTemplateView UpFiles;
	//现付款方式
	private XbChooseTemplateView PayMethod1;
	//需补差价
	private XbEditUnitTemplateView Diff;
	//付款情况
	private XbEditTemplateView Remark;
	//变更原因
	private XbEditTemplateView Remark1;
	//客户相关申请资料正确完整
	private XbEditTemplateView Remark2;
	private PopupWindow mPopupWindow;
	private List<SyDictVm> listPayMethod = new ArrayList<SyDictVm>();
	private List<SyDictVm> listSelType = new ArrayList<SyDictVm>();
    
	@Override
	protected void initView() {
		// The title is set before super.initView so it is already in place when the parent's
		// initView runs.
		super.mTitle = "付款方式变更申请";
		super.initView();
	}

	@Override
	public void setAddView() {
		super.setAddView();
		// With no apply or no content, no rows are built and every template field stays null.
		if(syAddNewApply != null && syAddNewApply.getContent() != null){
    		List<View> list = new ArrayList<View>();
			List<View> listconn = new ArrayList<View>();
			listPayMethod.addAll(SyConstDict.DGFuKuanListHeads);
			listSelType.addAll(SyConstDict.ZhengJianSearchListHeads);
			// Both selections default to the first payment entry, so DGFuKuanListHeads must not be
			// empty. The new method stays on that entry until the user picks another.
			mPayMethod = listPayMethod.get(0);
			mPayMethod1 = listPayMethod.get(0);
			for (SyDictVm sy : listPayMethod) {
				// Every entry whose key equals the content's PayMethod replaces the default, so
				// the last match wins. With no match the original stays on the first entry.
				if (sy.getKey() == syAddNewApply.getContent().getPayMethod()) {
					mPayMethod = sy;
				}
			}
    		XbShowTemplateView sTime = new XbShowTemplateView(this, "签约时间", stringDefault(syAddNewApply.getContent().getsTime()));
    		sTime.setTemplateMargins(15, 15);
    		XbShowTemplateView HouseNum = new XbShowTemplateView(this, "成交房号", stringDefault(syAddNewApply.getContent().getHouseNum()));
    		HouseNum.setTemplateMargins(15, 15);
    		XbShowUnitTemplateView Area = new XbShowUnitTemplateView(this, "面积", setDouble(syAddNewApply.getContent().getArea()),"m2");
    		Area.setTemplateMargins(15, 15);
    		XbShowTemplateView PayMethod = new XbShowTemplateView(this, "原付款方式", mPayMethod.getValue());
    		PayMethod.setTemplateMargins(15, 15);
    		// The outer listener opens the picker. The inner listener receives the tapped option
    		// row and reads the chosen SyDictVm from its tag.
    		PayMethod1 = new XbChooseTemplateView(this, "现付款方式", mPayMethod1.getValue(), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showDialog("现付款方式", listPayMethod, mPayMethod1, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							 mPayMethod1 = (SyDictVm) v.getTag();
							 // The row text changes only when the tag is non-null. The popup is
							 // dismissed either way.
							 if(null != mPayMethod1){
								 PayMethod1.setContent(mPayMethod1.getValue());
							 }
							 dismissDialog();

						}
					});	
				}
			}, true);
    		PayMethod1.setTemplateMargins(15, 15);
    		XbShowUnitTemplateView TotalPrice = new XbShowUnitTemplateView(this, "原成交总价", setDouble(syAddNewApply.getContent().getTotalPrice()), "元");
    		TotalPrice.setTemplateMargins(15, 15);
    		Diff = new XbEditUnitTemplateView(this, "需补差价","", "元", true);
    		Diff.setTemplateMargins(15, 15);
    		// Restricts the difference field to decimal-number input.
    		Diff.setNumberDecimal();
    		Remark = new XbEditTemplateView(this, "付款情况","", true);
    		Remark.setTemplateMargins(15, 15);
    		//变更原因
    		Remark1 = new XbEditTemplateView(this, "变更原因","", true);
    		Remark1.setTemplateMargins(15, 15);
    		//客户相关申请资料正确完整
    		Remark2 = new XbEditTemplateView(this, "客户相关申请资料正确完整","", true);
    		Remark2.setTemplateMargins(15, 15);
    		//上传附件
    		UpFiles = new XbChooseTemplateView(this, "上传附件", "0", setUploading(), true);
    		UpFiles.setTemplateMargins(15, 15);
    		list.add(sTime.getView());
    		list.add(HouseNum.getView());
    		list.add(Area.getView());
    		list.add(PayMethod.getView());
    		list.add(PayMethod1.getView());
    		list.add(TotalPrice.getView());
    		list.add(Diff.getView());
    		list.add(Remark.getView());
    		list.add(Remark1.getView());
    		list.add(Remark2.getView());
    		list.add(UpFiles.getView());
    		
    		// Only the editable templates go into viewTemplate; the read-only rows are left out.
    		listconn.add(PayMethod1);
    		listconn.add(Diff);
    		listconn.add(Remark);
    		listconn.add(Remark1);
    		listconn.add(Remark2);
    		super.setViewList(list);
    		super.viewTemplate = listconn;
		}
	}
	/**
	 * Area and TotalPrice are sent as raw values, unlike the display rows, which format them
	 * through setDouble. The two payment methods are sent as dictionary keys, not display text.
	 */
	public void setParamsSetData() {
		super.setParamsSetData();
		paramsSetData.put("sTime", stringDefault(syAddNewApply.getContent().getsTime()));
		paramsSetData.put("HouseNum", stringDefault(syAddNewApply.getContent().getHouseNum()));
		paramsSetData.put("Area", syAddNewApply.getContent().getArea());
		paramsSetData.put("PayMethod", mPayMethod.getKey());
		paramsSetData.put("PayMethod1", mPayMethod1.getKey());
		paramsSetData.put("TotalPrice", syAddNewApply.getContent().getTotalPrice());
		paramsSetData.put("Diff", Diff.getContent());
		paramsSetData.put("Remark", Remark.getContent());
		paramsSetData.put("Remark1",Remark1.getContent());
		paramsSetData.put("Remark2",Remark2.getContent());
	}
	
	private void showDialog(String title, List<SyDictVm> valuesList, SyDictVm pop,
			View.OnClickListener listener) {
		// A null or empty option list opens no popup.
		if (valuesList == null || valuesList.size() == 0) {
			return;
		}
		View mCardDialog = LayoutInflater.from(this).inflate(
				R.layout.base_dialog, null);
		TextView tvTitle = (TextView) mCardDialog
				.findViewById(R.id.tv_dialog_title);
		LinearLayout llBodyHolder = (LinearLayout) mCardDialog
				.findViewById(R.id.ll_dialog_body_holder);
		View vBlank = mCardDialog.findViewById(R.id.v_blank);
		vBlank.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		tvTitle.setText(title);
		int textPadding = LocalDisplay.dp2px(12);
		for (int i = 0; i < valuesList.size(); i++) {
			SyDictVm value = valuesList.get(i);
			TextView tv = new TextView(this);
			tv.setTag(value);
			tv.setOnClickListener(listener);
			tv.setText(value.getValue());
			// The last row gets the plain clickable background instead of the bottom-border one,
			// so no divider is drawn under the final option.
			if (i == valuesList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(textPadding, textPadding, textPadding, textPadding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The currently selected entry is drawn in blue with a tick on its right; all other
			// rows use the normal text colour.
			if (value.equals(pop)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			llBodyHolder.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		// Hides the keyboard first so it does not stay over the full-screen popup.
		hideSoftInputWindow();
		// A focusable popup that fills the screen; tapping the v_blank area outside the option
		// list calls dismissDialog.
		mPopupWindow = new PopupWindow(mCardDialog,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		// 设置PopupWindow外部区域是否可触摸
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background drawable is set so that outside touches and Back dismiss the popup
		// on platform versions that need one.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		// mView comes from the parent and supplies the window the popup is attached to.
		mPopupWindow.showAtLocation(mView, Gravity.NO_GRAVITY, 0, 0);
	}
	
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			// Clearing the reference makes the next dismissDialog call a no-op until a new popup
			// is shown.
			mPopupWindow = null;
		}
	}
	//隐藏软键盘
	private void hideSoftInputWindow() {
		// With no focused view, there is no window token and so nothing to hide.
		if (this.getCurrentFocus() != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
   
}
