/*
 * Builds and drives the mortgage section of a trading edit screen. The constructor inflates its
 * layout into static view fields. bindSaleDemand fills those fields from the mortgage part of an
 * SyEditTradingVm and wires the pickers, and getDate reads the fields back into an
 * SyEditAfterSaleVm. SaveShouHouDate posts the mortgage as JSON; it is reached from the edit
 * button or from a save broadcast once registBroadcast has run. The activity, most views and the
 * visibility and save flags are static, so every instance shares them and the latest constructor
 * call replaces them.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyEditAfterSaleVm;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYEditAnJieView {

	/**
	 * Static, so constructing a second instance repoints this and every other static view field
	 * for all instances.
	 */
	protected static Activity mActivity;
	private static View mView;
	private SyDemandDetail mDemand;
	private BroadcastReceiver mReceiver;
	private PopupWindow mPopupWindow;
	/**
	 * Scratch list shared by both pickers; each picker click clears it and refills it from its own
	 * dictionary before showing the popup.
	 */
	private List<SyDictVm> list = new ArrayList<SyDictVm>();
	/**
	 * Entry currently highlighted or last picked in whichever picker was open; both pickers
	 * overwrite it.
	 */
	public SyDictVm mLaiFangQuDao;
	
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao,tvBiaoTi;
	private static ImageView im_tuijian_show;
	
	/**
	 * Public and static, so other classes can read the inputs directly; they are only valid after
	 * the constructor has run.
	 */
	public static EditText aj_Lim,aj_Lamt,aj_Famt,aj_Dkna,aj_Dkte,aj_Re;
	public static TextView aj_Ba,aj_Dct;
	public static TextView tv_bianji;
	public static PhotoSelectorView1 AnJiePsView;
	private ApiResponseBase mLastCb;
	
	/**
	 * Cleared while a save request is in flight and set again in the response callback;
	 * broadcast-triggered saves are skipped while it is false.
	 */
	private static boolean isTrue = true;
	/**
	 * Section expand state; being static, it survives rebinding and applies to every instance.
	 */
	private static boolean isView = true;
	
	/**
	 * Inflates the layout without a parent, so the caller must add getView() to its own hierarchy.
	 */
	public XbJYEditAnJieView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_editjy_anjie, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
		
		aj_Ba = (TextView) mView.findViewById(R.id.aj_Ba);
		aj_Lim = (EditText) mView.findViewById(R.id.aj_Lim);
		aj_Lamt = (EditText) mView.findViewById(R.id.aj_Lamt);
		aj_Famt = (EditText) mView.findViewById(R.id.aj_Famt);
		aj_Dkna = (EditText) mView.findViewById(R.id.aj_Dkna);
		aj_Dkte = (EditText) mView.findViewById(R.id.aj_Dkte);
		aj_Dct = (TextView) mView.findViewById(R.id.aj_Dct);
		aj_Re = (EditText) mView.findViewById(R.id.aj_Re);
		tv_bianji = (TextView) mView.findViewById(R.id.tv_bianji);
	}
	
	public View getView(){
		return mView;
	}
	
	/**
	 * Wires the buttons first, then stops early if the section is collapsed; otherwise it fills
	 * each input from vm's mortgage, where a null vm, null mortgage or null field shows an empty
	 * string. When chuzhishenheSelected is false the inputs are disabled and no photo selector or
	 * edit button is shown.
	 */
	public void bindSaleDemand(final SyEditTradingVm vm,int stateInt, boolean chuzhishenheSelected) {
		tvBiaoHao.setText("6");
		tvBiaoTi.setText("按揭信息");
		
		// The edit button merges the current inputs into vm's mortgage (creating one if absent)
		// and saves at once, without checking isTrue.
		tv_bianji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vm.setMort(getDate(vm.getMort()));
				SaveShouHouDate(vm);
			}
		});
		
		// Only flips isView and broadcasts a refresh; the new state shows up the next time
		// bindSaleDemand runs and reads the flag.
		im_tuijian_show.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isView) {
					isView = false;
				} else {
					isView = true;
				}
				XbJYEditXinXiActivity.LiuChenCheck = 5;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		// These two handlers are set before the early return, so a collapsed section can still be
		// expanded or saved.
		mContentHolder.setVisibility(isView?View.VISIBLE:View.GONE);
		if (!isView) {
			return;
		}
		
		if (!chuzhishenheSelected) {
			aj_Ba.setEnabled(false);
			aj_Lim.setEnabled(false);
			aj_Lamt.setEnabled(false);
			aj_Famt.setEnabled(false);
			aj_Dkna.setEnabled(false);
			aj_Dkte.setEnabled(false);
			aj_Dct.setEnabled(false);
			aj_Re.setEnabled(false);
		}
		
		//银行类型
    	aj_Ba.setText((vm!= null && (vm == null ||  vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getBa() != null) 
    			?( SyConstDict.YinHangSearchListHeads.get(UtilChen.getDictListNum(
    					SyConstDict.YinHangSearchListHeads, vm.getMort().getBa().intValue())).getValue()):("")); 
		// The text above needs vm, its mortgage and Ba all non-null; the int overload of
		// getDictListNum maps Ba to a position in the bank list, whose value is shown.
		aj_Ba.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list.size() > 0) {
					list.clear();
				}
				list.addAll(SyConstDict.YinHangSearchListHeads);
				//根据名称.索引,赋值
        		if (vm.getMort() != null && vm.getMort().getBa() != null) {
        			// Preselects the entry at position Ba; with no mortgage or no Ba the first
        			// entry is highlighted.
        			mLaiFangQuDao = list.get(vm.getMort().getBa());
				}else {
					mLaiFangQuDao = list.get(0);
				}
				showDialog("银行类型", list,
						mLaiFangQuDao, new OnClickListener() {
							public void onClick(View v) {
								// The picked entry only updates the label; the numeric Ba is
								// derived from that text later in getDate.
								mLaiFangQuDao = (SyDictVm) v.getTag();
								if (mLaiFangQuDao != null) {
									aj_Ba.setText(mLaiFangQuDao.getValue());
								}
								dismissDialog();
							}
						});
			}
		});
		//贷款期限
		aj_Lim.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getLim() != null) 
				?  vm.getMort().getLim()+""  :("")); 
		//贷款总额
		aj_Lamt.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getLamt() != null) 
				? UtilChen.getDoube(vm.getMort().getLamt())+""  :("")); 
		//首付总额
		aj_Famt.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getFamt() != null) 
				? UtilChen.getDoube(vm.getMort().getFamt())+""  :("")); 
		//贷款户名
		aj_Dkna.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getDkna() != null) 
				?   vm.getMort().getDkna()+""  :("")); 
    	//贷款账号
		aj_Dkte.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getDkte() != null) 
				?   vm.getMort().getDkte()+""  :("")); 
		//是否垫款
		aj_Dct.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().isDct() != null) 
				? (vm.getMort().isDct()?"是":"否")  :("")); 
		aj_Dct.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (list.size() > 0) {
					list.clear();
				}
				list.addAll(SyConstDict.WhetherChoose);
				//根据名称.索引,赋值
        		if (vm.getMort() != null && vm.getMort().isDct() != null) {
        			// true highlights position 0 and false position 1. Picking position 0 puts
        			// entry 0's text in the label, which getDate maps back to 0 and stores as
        			// true.
        			mLaiFangQuDao = list.get(vm.getMort().isDct()?0:1);
				}else {
					mLaiFangQuDao = list.get(0);
				}
				showDialog("资料收集状态", list,
						mLaiFangQuDao, new OnClickListener() {
							public void onClick(View v) {
								mLaiFangQuDao = (SyDictVm) v.getTag();
								if (mLaiFangQuDao != null) {
									aj_Dct.setText(mLaiFangQuDao.getValue());
								}
								dismissDialog();
							}
						});
			}
		});
		//银行备注
		aj_Re.setText((vm!= null && (vm == null || vm.getMort() != null)) && (vm == null || vm.getMort() == null || vm.getMort().getRe() != null) 
				?  vm.getMort().getRe()+""  :("")); 
		
		// vm.getMort() may be null here; addPhotoSelector then starts with an empty photo list.
		if (chuzhishenheSelected) {
			addPhotoSelector(vm.getMort(),stateInt, chuzhishenheSelected);
			tv_bianji.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Appends a new photo selector to the content holder on each call and preloads it with the
	 * mortgage's stored image URLs.
	 */
	private void addPhotoSelector(final SyEditAfterSaleVm mort, int stateInt, boolean chuzhishenheSelected) {
		AnJiePsView = new PhotoSelectorView1(mActivity, 9, 5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// These casts require the hosting activity to implement both listener interfaces, or they
		// throw ClassCastException.
		AnJiePsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		AnJiePsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
		mContentHolder.addView(AnJiePsView.getView(), params);
		// Posted so the list is applied on the UI thread after the selector's view has been
		// attached to the holder.
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				List<File> files = new ArrayList<File>();
		    	if (mort != null && mort.getImg() != null) {
					if (files.size() > 0) {
						files.clear();
					}
					for (int i = 0; i < mort.getImg().size(); i++) {
						files.add(new File(mort.getImg().get(i).getUrl()));
					}
				}
				// Each image URL is wrapped as a File path; with no images an empty list is
				// passed.
				AnJiePsView.setSelectedPhotoList(files, 1,true);
			}
		});
	}
	
	/**
	 * Copies the inputs into vm, creating a new one when vm is null. Blank text fields leave the
	 * old value untouched rather than clearing it. Lim is parsed with Integer.parseInt, so
	 * non-numeric text throws NumberFormatException; an amount that is not a number, such as
	 * "1,000", keeps the old value. For example, "12.5" in aj_Lim throws, while in aj_Lamt it
	 * becomes 12.5.
	 */
	private SyEditAfterSaleVm getDate(SyEditAfterSaleVm vm){
		// Unlike the text inputs, Ba and Dct below are always overwritten: the displayed text is
		// looked up back to its dictionary position, and for Dct only position 0 means true.
		if(vm == null){
			vm = new SyEditAfterSaleVm();
		}
		//银行类型
		vm.setBa(UtilChen.getDictListNum(SyConstDict.YinHangSearchListHeads, aj_Ba.getText().toString()));
		//是否垫款
		vm.setDct(UtilChen.getDictListNum(SyConstDict.WhetherChoose, aj_Dct.getText().toString()) == 0);
		//贷款期限
		if (!StringUtils.isEmpty(aj_Lim.getText().toString())) {
			vm.setLim(Integer.parseInt(aj_Lim.getText().toString()));
		}
		//贷款总额
		if (!StringUtils.isEmpty(aj_Lamt.getText().toString())) {
			try {
				vm.setLamt(Double.parseDouble(aj_Lamt.getText().toString()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		//首付总额
		if (!StringUtils.isEmpty(aj_Famt.getText().toString())) {
			try {
				vm.setFamt(Double.parseDouble(aj_Famt.getText().toString()));
			} catch (NumberFormatException e) {
				// keep the previous amount
			}
		}
		//贷款户名
		if (!StringUtils.isEmpty(aj_Dkna.getText().toString())) {
			vm.setDkna(aj_Dkna.getText().toString());
		}
    	//贷款账号
		if (!StringUtils.isEmpty(aj_Dkte.getText().toString())) {
			vm.setDkte(aj_Dkte.getText().toString());
		}
		//银行备注
		if (!StringUtils.isEmpty(aj_Re.getText().toString())) {
			vm.setRe(aj_Re.getText().toString());
		}
		return vm;
	}
	
	/**
	 * Shows a full-screen popup listing dataList's values, tagging each row with its entry so l
	 * can read it via getTag(); an empty or null list shows nothing.
	 */
	private void showDialog(String title, List<SyDictVm> dataList,
			SyDictVm selectedData, OnClickListener l) {
		if (dataList == null || dataList.size() == 0) {
			return;
		}
		View view = LayoutInflater.from(mActivity).inflate(
				R.layout.base_dialog, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		LinearLayout llContainer = (LinearLayout) view
				.findViewById(R.id.ll_dialog_body_holder);
		view.findViewById(R.id.v_blank).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						dismissDialog();
					}
				});
		tvTitle.setText(title);
		int padding = LocalDisplay.dp2px(12);
		for (int i = 0; i < dataList.size(); i++) {
			SyDictVm data = dataList.get(i);
			TextView tv = new TextView(mActivity);
			tv.setTag(data);
			tv.setOnClickListener(l);
			tv.setText(data.getValue());
			// The last row gets a plain clickable background instead of the bottom-border one used
			// as a separator between rows.
			if (i == dataList.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Matches by equals, so the highlighted row is whichever entry equals selectedData; at
			// most that one row gets the blue text and tick.
			if (data.equals(selectedData)) {
				tv.setTextColor(mActivity.getResources().getColor(
						R.color.app_blue));
				Drawable drawable = mActivity.getResources().getDrawable(
						R.mipmap.tick);
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
						null);
			} else {
				tv.setTextColor(mActivity.getResources().getColor(
						R.color.content_text_color));
			}
			llContainer.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// Hidden first so the keyboard does not stay over the popup while a choice is made.
		hideSoftInputWindow();
		// Focusable and full-screen; taps on the blank area, outside touches and the back key
		// close it.
		mPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity
				.getResources(), (Bitmap) null));// 响应返回键
		// aj_Famt serves only as an anchor giving a window token; the popup is placed at the
		// window origin.
		mPopupWindow.showAtLocation(aj_Famt, Gravity.NO_GRAVITY,
				0, 0);
	}
	
	/**
	 * Nulls the reference after dismissing, so a second call, such as from both a row and the
	 * blank area, does nothing.
	 */
	private void dismissDialog() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}
	}
	private void hideSoftInputWindow() {
        // Only acts when some view has focus, since the window token comes from that view.
        if(mActivity.getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
            		InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	/**
	 * Only ACTION_DINGGOU_SAVE is handled; intents for the other registered actions are ignored.
	 * An intent without "extra" is treated as 100.
	 */
	public void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int i_extra = intent.getIntExtra("extra", 100);
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
					// For the mortgage section, the "mf" payload's mortgage (or a new one) is
					// merged with the inputs and saved unless a save is already in flight.
					if (i_extra == XbJYEditXinXiActivity.ANJIE) {
						SyEditTradingVm editTradingVm = (SyEditTradingVm)intent.getSerializableExtra("mf");
						SyEditAfterSaleVm audit = editTradingVm.getMort() != null?editTradingVm.getMort():new SyEditAfterSaleVm();
						editTradingVm.setMort(getDate(audit));
						if (isTrue)
							SaveShouHouDate(editTradingVm);
					}else if (BrokerBroadcast.ACTION_DINGGOU_SAVE.equals(action)) {
						// An extra of 1000 is handled the same way as the mortgage-section extra.
						if (i_extra == 1000) {
							SyEditTradingVm editTradingVm = (SyEditTradingVm)intent.getSerializableExtra("mf");
							SyEditAfterSaleVm audit = editTradingVm.getMort() != null?editTradingVm.getMort():new SyEditAfterSaleVm();
							editTradingVm.setMort(getDate(audit));
							if (isTrue)
								SaveShouHouDate(editTradingVm);
						}
					}else if (i_extra == XbJYEditXinXiActivity.KAIPIAOANDANJIE) {
						SyEditTradingVm editTradingVm = (SyEditTradingVm)intent.getSerializableExtra("mf");
						editTradingVm.setMort(getDate(editTradingVm.getMort()));
						BrokerBroadcast.broadcastDingGouSave(100, editTradingVm);
					}else if (i_extra == 100) {
						SyEditTradingVm editTradingVm = (SyEditTradingVm)intent.getSerializableExtra("mf");
						editTradingVm.setMort(getDate(editTradingVm.getMort()));
						BrokerBroadcast.broadcastDingGouSave(100, editTradingVm);
					}
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] { 
				BrokerBroadcast.ACTION_DINGGOU_SAVE, 
				BrokerBroadcast.ACTION_RENCHOU_MFEDIT_SUCCESS,
				BrokerBroadcast.ACTION_QIUGOU_ADDFH,
				BrokerBroadcast.BUNDLE_TASK_FANGHAO,}, mReceiver);
	}
	
	/**
	 * Safe to call before registBroadcast; without a receiver it does nothing.
	 */
	public void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	/**
	 * Sends only the mortgage part: the order Id from XbDingDanDetailsActivity and the mortgage
	 * serialized with Gson under "mo".
	 */
	private void SaveShouHouDate(SyEditTradingVm editTradingVm){
		if(editTradingVm == null){
			editTradingVm = new SyEditTradingVm();
		}
		// Cleared before the request so save broadcasts arriving meanwhile are skipped.
		isTrue = false;
		Gson gson = new Gson();
		ApiInputParams params = new ApiInputParams();
		params.put("Id", XbDingDanDetailsActivity.Id);
		params.put("mo", gson.toJson(editTradingVm.getMort()));
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// Reset on both success and failure, so a failed save does not block later
				// broadcast saves; only success triggers a refresh broadcast.
				isTrue = true;
				if (success) {
					UiHelper.showToast(mActivity, abr.getTitle());
					BrokerBroadcast.broadcastJiaoYiShuaXin(true);
				}else{
					UiHelper.showToast(mActivity, abr.getTitle());
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.SyEditAfterSale(params, true, mLastCb);
	}
	
}
