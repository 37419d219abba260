/*
 * An approval-list adapter for SyAddressBook entries. TypeNum chooses how rows look: 0 shows a
 * blue badge and the allow/refuse bar, and any other value shows a red badge and hides the bar. An
 * allow or refuse click turns off focus on the button, stores it in mPendingView, refills the
 * shared IdList with that entry's id and calls showDelTip with Type 0 or 1. Confirming Type 0
 * calls AcceptAgencyRequestJoin directly, while Type 1 opens the showChuLi popup to collect a
 * reason and then calls RefuseRequestJoin. Both requests restore focus on the pending button, and
 * on success with extend "True" they toast and call broadcastJiaoYiShuaXin.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class JGShenHe_ListAdapter extends BaseAdapter {
	private List<SyAddressBook> list = new ArrayList<SyAddressBook>();
	private Activity context;
	private ViewHolder viewHolder = null;
	/**
	 * Defaults to 0, so the action bar shows until setTypeNum is called; the value is read at bind
	 * time, so a change only shows after the rows are bound again.
	 */
	private int TypeNum;
	/**
	 * One list is shared by all rows: each click clears it and adds a single id, and the same list
	 * object is handed to the dialog, popup and request, so it holds the id from the latest click.
	 */
	private List<String> IdList = new ArrayList<String>();
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	public JGShenHe_ListAdapter(Activity context){
		this.context=context;
	}
	public int getTypeNum() {
		return TypeNum;
	}
	public void setTypeNum(int typeNum) {
		TypeNum = typeNum;
	}
	/**
	 * Null or empty input is ignored; entries are appended and duplicates are kept.
	 */
	public void addXiKeList(List<SyAddressBook> letreatedList) {
		if (letreatedList != null && letreatedList.size() > 0) {
			list.addAll(letreatedList);
		}
	}

	public void clearList() {
		list.clear();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position is used as the id, so ids shift when the list is rebuilt.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Views and holders are created only for new rows; recycled rows reuse the tagged holder.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_jgshenhe_list, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name=(TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_jg_yunxu=(TextView) convertView.findViewById(R.id.tv_jg_yunxu);
			viewHolder.tv_jg_jujue=(TextView) convertView.findViewById(R.id.tv_jg_jujue);
			viewHolder.ll_caozuo=(LinearLayout) convertView.findViewById(R.id.ll_caozuo);
			viewHolder.tvXing = (TextView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final SyAddressBook mod = list.get(position);
		
		viewHolder.tv_name.setText(mod.getName());
		// Badge is the first character of the name; an empty name shows an empty badge.
		if(TypeNum!=0){
			viewHolder.tvXing.setText(StringUtils.isEmpty(mod.getName()) ? "" : mod.getName().substring(0,1));
			viewHolder.tvXing
					.setBackgroundResource(R.drawable.design_red_point);
			viewHolder.tvXing.setTextColor(Color.RED);
			viewHolder.ll_caozuo.setVisibility(View.GONE);
		}else{
			viewHolder.tvXing.setText(StringUtils.isEmpty(mod.getName()) ? "" : mod.getName().substring(0,1));
			viewHolder.tvXing
					.setBackgroundResource(R.drawable.design_blue_point);
			viewHolder.tvXing.setTextColor(Color.BLUE);
			viewHolder.ll_caozuo.setVisibility(View.VISIBLE);
		}
		
		viewHolder.tv_jg_yunxu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Focus is cleared here and restored only in the matching response callback, on
				// the clicked button.
				v.setFocusable(false);
				// Request methods copy mPendingView when they build their request, not at click
				// time.
				mPendingView = v;
				IdList.clear();
				IdList.add(mod.getId());
				// Type 0 leads to the allow request without asking for anything more.
				showDelTip("确定允许"+mod.getName()+"通过嘛？", IdList,0);
			}
		});
		viewHolder.tv_jg_jujue.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				v.setFocusable(false);
				mPendingView = v;
				IdList.clear();
				IdList.add(mod.getId());
				// Type 1 leads to the reason popup before any request is sent.
				showDelTip("确定拒绝"+mod.getName()+"通过嘛？", IdList,1);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tv_name;
		TextView tv_jg_yunxu;
		TextView tv_jg_jujue;
		LinearLayout ll_caozuo;
		TextView tvXing;
	}

	/**
	 * Callback of the most recent allow or refuse request.
	 */
	private ApiResponseBase mLastCb;
	/**
	 * The allow or refuse button pressed most recently; AcceptAgencyRequestJoin and
	 * RefuseRequestJoin copy it into a local for their callbacks.
	 */
	private View mPendingView;
	/**
	 * 显示审核确认提示
	 *Type 0.同意 1.拒绝
	 */
	protected void showDelTip(String Na,final List<String> IdList,final int Type) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(context);
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage(Na)
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff")
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false).setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						// Only Type 0 and Type 1 trigger anything; any other value just closes the
						// dialog.
						if(Type==0){
							AcceptAgencyRequestJoin(IdList);
						}
						if(Type==1){
							showChuLi(IdList);
						}
					}
				}).show();
	}


	/**
	 * 审批同意
	 */
	protected void AcceptAgencyRequestJoin(List<String> IdList) {
		final View pending = mPendingView;
		ApiInputParams params=new ApiInputParams();
		// Each id is put under the key "ids"; when called from getView the list holds exactly one
		// id.
		for (int i = 0; i < IdList.size(); i++) {
			params.put("ids", IdList.get(i));
		}
		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				// Guarded because mPendingView is null until a button has been pressed.
				if (pending != null) pending.setFocusable(true);
				if(response!=null&&response.getStatusCode()==ApiBaseReturn.SC_SUCCESS){
					// Success needs both SC_SUCCESS and an extend equal to "True", and the match
					// is case-sensitive. A non-success status or a null response shows nothing.
					if("True".equals(response.getExtend())){
						UiHelper.showToast(context,"修改成功");
						BrokerBroadcast.broadcastJiaoYiShuaXin(true,null,null);
					}else{
						UiHelper.showToast(context,response.getTitle());
					}
				}
			}
		}).setToast(false);
		OpenApi.AcceptAgencyRequestJoin(params, false, mLastCb);
	
	}
	
	/**
	 * The latest popup; the outside and cancel listeners dismiss through this field, so they act
	 * on whichever popup the field holds when they are clicked.
	 */
	private PopupWindow mPopupWindow;
	/**
	 *显示处理框
	 *
	 */
	private void showChuLi(final List<String> IdList) {
		// Builds a full-screen popup from the base_dialog frame, with the xb_shenpi_chuli_show
		// body added into its holder.
		View mView = LayoutInflater.from(context).inflate(R.layout.base_dialog, null);
		TextView tv_title=(TextView) mView.findViewById(R.id.tv_dialog_title);
		LinearLayout mLinearLayout = (LinearLayout) mView.findViewById(R.id.ll_dialog_body_holder);
		tv_title.setText("处理");
		// Tapping the blank area around the body closes the popup without sending anything.
		View v_outside=mView.findViewById(R.id.v_blank);
		v_outside.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		/**
		 * 显示内容
		 */
		View roomView=LayoutInflater.from(context).inflate(R.layout.xb_shenpi_chuli_show, null);
		LinearLayout llYiJiang1=(LinearLayout) roomView.findViewById(R.id.llYiJiang1);
		LinearLayout llYiJiang2=(LinearLayout) roomView.findViewById(R.id.llYiJiang2);
		// Both option rows are hidden; the colours and ticks set below still apply to their
		// children.
		llYiJiang1.setVisibility(View.GONE);
		llYiJiang2.setVisibility(View.GONE);
		TextView text_YiJiang1=(TextView) roomView.findViewById(R.id.tvYiJiang1);
		TextView text_YiJiang2=(TextView) roomView.findViewById(R.id.tvYiJiang2);
		View v_1=roomView.findViewById(R.id.view1);
		View v_2=roomView.findViewById(R.id.view2);
		ImageView img_tick1=(ImageView) roomView.findViewById(R.id.imgTick1);
		ImageView img_tick2=(ImageView) roomView.findViewById(R.id.imgTick2);
		final EditText edt_customer=(EditText) roomView.findViewById(R.id.edt_customer);
		TextView tv_qu=(TextView) roomView.findViewById(R.id.tvQu);
		TextView tv_que=(TextView) roomView.findViewById(R.id.tvQue);
		tv_qu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		// The first option gets the app_redff4a4a text and underline and a visible tick, and the
		// second gets the other colours and no tick.
		text_YiJiang1.setTextColor(context.getResources().getColorStateList(R.color.app_redff4a4a));
		text_YiJiang2.setTextColor(context.getResources().getColorStateList(R.color.text_yijiang));
		v_1.setBackgroundColor(context.getResources().getColor(R.color.app_redff4a4a));
		v_2.setBackgroundColor(context.getResources().getColor(R.color.xiahuaxian1));
		img_tick1.setVisibility(View.VISIBLE);
		img_tick2.setVisibility(View.GONE);
		tv_que.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				// The reason is read when confirm is pressed; an empty field is sent as an empty
				// string.
				RefuseRequestJoin(IdList,edt_customer.getText().toString());
			}
		});
		
		mLinearLayout.addView(roomView);
		// A focusable popup lets the EditText receive keyboard input.
		mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
	
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		// A non-null background drawable lets outside touches and the back key dismiss a
		// PopupWindow on older Android releases.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
		// Anchored to the activity's decor view at 0,0 and sized to match the parent, so it covers
		// the whole window.
		mPopupWindow.showAtLocation(context.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
	}
	/**
	 *拒绝
	 */
	protected void RefuseRequestJoin(List<String> IdList,String Resume) {
		final View pending = mPendingView;
		ApiInputParams params=new ApiInputParams();
		for (int i = 0; i < IdList.size(); i++) {
			params.put("ids", IdList.get(i));
		}
		// Resume carries the reason typed in the popup.
		params.put("Resume",Resume);
		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				if (pending != null) pending.setFocusable(true);
				if(response!=null&&response.getStatusCode()==ApiBaseReturn.SC_SUCCESS){
					if("True".equals(response.getExtend())){
						UiHelper.showToast(context,"修改成功");
						BrokerBroadcast.broadcastJiaoYiShuaXin(true,null,null);
					}else{
						UiHelper.showToast(context,response.getTitle());
					}
				}
			}
		}).setToast(false);
		OpenApi.RefuseRequestJoin(params, false, mLastCb);

	}

}
