package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.api.bean.PhotoOperation;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyHouseRepositorySubVm;
import com.peltarel.api.bean.SyUserAutocompleteVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.gongban.view.CustomerInfoView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView;
import com.peltarel.xfbroker.gongban.view.HousePhotoOperationView.HousePhotoOperationListener;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.activity.ImageAddActivity;
import com.peltarel.xfbroker.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GB_FangYuanRegistActivity extends BaseBackActivity implements HousePhotoOperationListener{


	private CustomerInfoView civ;

	private LinearLayout mLlContent;

	// 房源信息
	private EditText edtXiaoQu;

	private EditText spDong;

	private EditText edtDanYuan;

	private EditText edtLou;

	private EditText edtHao;
	
	private EditText edtPuHao;

	private EditText edtDongWareHouse;

	private EditText edtLouWareHouse;

	private EditText edtHaoWareHouse;

	private EditText edtJieQu;

	private EditText edtDongOffice;

	private EditText edtDanYuanOffice;

	private EditText edtLouOffice;

	private EditText edtHaoOffice;

	// 钥匙管理人
	private EditText edtYaoShiGuiShuRen;

	private TextView tvChuZuFangShi;

	// 附属选项
	private TextView tvJiaDian;

	private PopupWindow mPopupWindow;
	private boolean mChuZuFangShi = false; // 出租方式false 为整租，true 为合租
	private String mXiaoQuId;
	private String mHouseRepositorySubId; //房源Id
	private List<Integer> mJiaDian = new ArrayList<Integer>();
	private SyUserAutocompleteVm userAutocompleteVm;

	private String yaoShiRenId;

	private List<HousePhotoOperationView> photoViewList = new ArrayList<HousePhotoOperationView>();
	private int takePhotoType;
	private boolean isThumb;
	private File hdFile;

	/**
	 * Appliance choices come from the common dictionary. The chosen keys are collected in
	 * mJiaDian, which lasts as long as the activity.
	 */
	private void showJiaDianDlg(){
		List<SyDictVm> jiaDianList = CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_APPLIANCES);
		showDialog(getString(R.string.jiadian), tvJiaDian, mJiaDian, jiaDianList);
	}

	/**
	 * Single choice between 整租 and 合租. Selecting a row updates both the label and mChuZuFangShi,
	 * then closes the popup. The tick marks the current value.
	 */
	private void showChuZuFangShiDlg(){
		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		tvTitle.setText(R.string.chuzufangshi);
		int padding = LocalDisplay.dp2px(12);
		TextView tv = new TextView(this);
		tv.setText("整租");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		if(!mChuZuFangShi){ //整租
			tv.setTextColor(getResources().getColor(R.color.app_blue));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}else{
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
		}
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("整租");
				mChuZuFangShi = false;
				dismissDialog();
			}
		});
		llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		//合租
		tv = new TextView(this);
		tv.setText("合租");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		if(mChuZuFangShi){ //合租
			tv.setTextColor(getResources().getColor(R.color.app_blue));
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
		}else{
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
		}
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvChuZuFangShi.setText("合租");
				mChuZuFangShi = true;
				dismissDialog();
			}
		});
		llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The keyboard is hidden first so it does not cover the popup.
		hideSoftInputWindow();
		// Full-screen and focusable, so the dimmed blank area (v_blank) takes taps outside the
		// list and dismisses it. The empty bitmap background is set together with
		// setOutsideTouchable for outside touches to register.
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 显示dialog list
	 * @param title
	 * @param list
	 * @param current
	 * @param listener
	 */
	private void showDialog(String title, List<SyDictVm> list, final SyDictVm current, OnClickListener listener){
		// With a null or empty list, no popup is shown and mPopupWindow stays as it was.
		if(list == null || list.size() == 0)return;
		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		final LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < list.size(); i++) {
			final SyDictVm dict = list.get(i);
			TextView tv = new TextView(this);
			tv.setTag(dict);
			tv.setOnClickListener(listener);
			tv.setText(dict.getValue());
			if(i == list.size() -1){ //最后一行
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			//设置选中状态
			if(dict.equals(current)){
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * 只能多选
	 * @param title
	 * @param tvValue
	 * @param list
	 * @param dicts
	 */
	private void showDialog(String title, final TextView tvValue, final List<Integer> list, final List<SyDictVm> dicts){
		if(dicts == null || dicts.size() == 0)return;
		OnClickListener listener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView tv = (TextView) v;
				SyDictVm vm = (SyDictVm) v.getTag();
				//判断是在选中，还是取消
				if(dictIsSelected(vm.getKey(), list)){
					// Remove by Integer value rather than by index. Passing an int would call
					// remove(int index) instead.
					list.remove(Integer.valueOf(vm.getKey()));
					tv.setTextColor(getResources().getColor(R.color.content_text_color));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}else{
					list.add(vm.getKey());
					tv.setTextColor(getResources().getColor(R.color.app_blue));
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
				}
			}
		};

		View contentView = getLayoutInflater().inflate(R.layout.base_dialog, null);
		TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
		LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
		contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissDialog();
			}
		});
		Button btnOK = (Button) contentView.findViewById(R.id.btn_ok);
		btnOK.setVisibility(View.VISIBLE);
		btnOK.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				tvValue.setText(multiDictStr(list, dicts));
				dismissDialog();
			}
		});

		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < dicts.size(); i++) {
			final SyDictVm dict = dicts.get(i);
			TextView tv = new TextView(this);
			tv.setTag(dict);
			tv.setOnClickListener(listener);
			tv.setText(dict.getValue());
			if(i == dicts.size() -1){ //最后一行
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			}else{
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			//设置选中状态
			if(dictIsSelected(dict.getKey(), list)){
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			}else{
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}
		hideSoftInputWindow();
		mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAtLocation(mLlContent, Gravity.NO_GRAVITY, 0, 0);
	}

	/**
	 * The popup reference is cleared only when it was showing, and each show method overwrites it
	 * without dismissing any earlier one.
	 */
	private void dismissDialog(){
		if(mPopupWindow != null && mPopupWindow.isShowing()){
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}

	private void hideSoftInputWindow(){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no focused view there is no window token to pass, so nothing is hidden.
		if(getCurrentFocus() != null){
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 returns the chosen estate. Changing it clears every building, unit, floor and
		// number field in all variants, and the selected listing id as well, so nothing from the
		// old estate is kept.
		if(requestCode == 0 && resultCode == RESULT_OK){
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof SyAutomaticHouseRepository){
				SyAutomaticHouseRepository vm = (SyAutomaticHouseRepository) obj;
				edtXiaoQu.setText(vm.getPn());
				mXiaoQuId = vm.getId();
				//清空其他的
				spDong.setText("");
				edtJieQu.setText("");
				edtDongOffice.setText("");
				edtDongWareHouse.setText("");
				//清空房源的id
				mHouseRepositorySubId = null;
				edtDanYuan.setText("");
				edtDanYuanOffice.setText("");
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
			Log.e("", "");
		}else if(requestCode == 2 && resultCode == RESULT_OK){
			Object obj = data.getExtras().get("Selected");
			if(obj != null && obj instanceof ContactsInfo){
				ContactsInfo contactsInfo = (ContactsInfo) obj;
				if (null != contactsInfo) {
					civ.setKuHu(contactsInfo);
				}
			}
		}else if(requestCode == HousePhotoOperationView.REQUEST_CODE_SELECTED_HOUSE_PHOTO && resultCode == RESULT_OK){
			Object objSelected = data.getExtras().get(ImageAddActivity.RESULT_SELECTED_IMAGES);
			int photoType = data.getIntExtra(ImageAddActivity.EXTRA_CODE, 0);
			if(objSelected != null){
				try{
					// The cast is unchecked, and any exception here is swallowed, so a wrong
					// result leaves the photo views as they were. Only the first view whose photo
					// type matches EXTRA_CODE receives the list.
					ArrayList list = (ArrayList) objSelected;
					for (HousePhotoOperationView photoView : photoViewList) {
						if(photoView.getPhotoType() == photoType){
							photoView.setAddPhotoList(list);
							break;
						}
					}
				}catch (Exception e){
				}
			}
		}else if(requestCode == HousePhotoOperationView.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK){ //拍照返回
			// isThumb is the isSmallThumb flag from onTakePhoto. When set, the result is looked
			// for first as a file at the returned Uri path, then as the "data" bitmap in the
			// extras.
			if(isThumb){
				//当设置data无效时，尝试通过保存uri，查找返回；如查找不到，读取缩略图
				Uri uri = data.getData();
				if(uri != null){
					File file = new File(uri.getPath());
					if(file.exists()){
						addTakePhotoToView(takePhotoType, file);
						// Return straight away so the thumbnail fallback below does not add the
						// same photo a second time.
						return ;
					}
				}

				Bundle bundle = data.getExtras();
				Bitmap bitmap = null;
				if(bundle != null){
					bitmap = (Bitmap) bundle.get("data"); //get bitmap
				}

				if(bitmap != null){
					try{
						// The name is "Sy" plus the current time in milliseconds, e.g.
						// Sy1700000000000.jpg, so each capture gets its own file. hdFile is
						// replaced by the saved thumbnail.
						hdFile = ImageUtils.saveImage(GB_FangYuanRegistActivity.this, "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
						addTakePhotoToView(takePhotoType, hdFile);
					}catch (IOException e){
						e.printStackTrace();
					}
				}else{
					UiHelper.showToast(GB_FangYuanRegistActivity.this, "拍照失败");
				}
			}else{
				// This branch relies on onTakePhoto having stored hdFile before the camera
				// launched; the camera is expected to write the full-size image to that file, and
				// nothing here checks hdFile for null.
				if(hdFile.exists()){
					addTakePhotoToView(takePhotoType, hdFile);
					ImageUtils.scanPhoto(GB_FangYuanRegistActivity.this, hdFile.toString()); //图库中马上显示
				}else{
					UiHelper.showToast(GB_FangYuanRegistActivity.this, "拍照失败");
				}
			}

		}else if(requestCode == 90 && resultCode == 90){ //楼栋

			 Object obj = data.getExtras().get("Dong");

			if(obj instanceof String){
				String dong = (String) obj;

				// One building value is copied into the matching field of every layout
				// (residential, street, office, warehouse). Each level below it, and the listing
				// id, are cleared.
				spDong.setText(dong);
				edtJieQu.setText(dong);
				edtDongOffice.setText(dong);
				edtDongWareHouse.setText(dong);

				//清空房源
				mHouseRepositorySubId = null;
				edtDanYuan.setText("");
				edtDanYuanOffice.setText("");
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
		}else if(requestCode == 91 && resultCode == 91){ //房源

			Object obj = data.getExtras().get("SyHouseRepositorySubVm");

			if(obj instanceof SyHouseRepositorySubVm){
				SyHouseRepositorySubVm vm = (SyHouseRepositorySubVm) obj;
				// The listing id is set only here and is reset to null whenever the estate or
				// building changes. Floor and number are cleared because they belong to the
				// previous unit.
				mHouseRepositorySubId = vm.getHouseRepositorySubIds();
				
				// 房源-单元
				edtDanYuan.setText(vm.getUnitNoOfHousing());
				
				//核验信息
				edtDanYuanOffice.setText(vm.getUnitNoOfHousing());
				//清空楼,编号
				edtLou.setText("");
				edtLouOffice.setText("");
				edtLouWareHouse.setText("");
				edtHao.setText("");
				edtPuHao.setText("");
				edtHaoOffice.setText("");
				edtHaoWareHouse.setText("");
			}
		}else if(requestCode == 92 && resultCode == 92){ //楼号

			Object obj = data.getExtras().get("Lou");

			if(obj instanceof String){
				String lou = (String) obj;
				// Unlike the levels above, choosing a floor or number changes no other field and
				// keeps the listing id.
				edtLou.setText(lou);
				
				//核验信息
				edtLouOffice.setText(lou);
				edtLouWareHouse.setText(lou);
			}
		}else if(requestCode == 93 && resultCode == 93){ //编号

			Object obj = data.getExtras().get("Hao");

			if(obj instanceof String){
				String hao = (String) obj;
				edtHao.setText(hao);
				edtPuHao.setText(hao);
				
				//核验信息
				edtHaoOffice.setText(hao);
				edtHaoWareHouse.setText(hao);
			}

		}else if(requestCode == 20 && resultCode == 21){ //钥匙管理人

			Object obj = data.getExtras().get("SyUserAutocompleteVm");

			if(obj != null){
				if(obj instanceof SyUserAutocompleteVm){
					SyUserAutocompleteVm vm = (SyUserAutocompleteVm) obj;
					userAutocompleteVm = vm;
					yaoShiRenId = vm.getId();
					edtYaoShiGuiShuRen.setText(vm.getName());
				}
			}
		}
	}

	@Override
	public void onPhotoChangeType(PhotoOperation type) {
		// Unlike the selected-images result, every view of the matching type is updated, not just
		// the first.
		for (HousePhotoOperationView photoView : photoViewList) {
			if(photoView.getPhotoType() == type.getType()){
				photoView.addPhotoOperation(type);
			}
		}
	}

	@Override
	public void onTakePhoto(int type, boolean isSmallThumb, File hdFile) {
		this.takePhotoType = type;
		this.isThumb = isSmallThumb;
		this.hdFile = hdFile;
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}
}
