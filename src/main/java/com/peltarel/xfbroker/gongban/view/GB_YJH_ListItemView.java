/*
 * Shows one month-plan entry as a list row and offers three actions on it. bindDaiKanList writes
 * the month, the plan and summary times and their statuses, using "-" for empty values, and shows
 * or hides the two status-dependent buttons. onClick opens the edit screen for the bound entry, or
 * prepares a submit request that carries the entry's id and a sub-code. The bound entry is shared
 * between binding and clicks, so each click acts on the entry bound last.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_YueJiHua_Vm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbAddYueJiHuaActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 月计划列表项
 */
public class GB_YJH_ListItemView implements OnClickListener {

	private View mView;
	protected Activity mActivity;
	private TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6, tvItem7, tvItem8,
			tvItem9, tvItem10,tvItem11;
	private View view;
	private RelativeLayout rl4;
	private LinearLayout rl5;

	/**
	 * Holds the entry bound last and stays null until the first bind.
	 */
	private GB_YueJiHua_Vm GB_YueJiHua_Vm;
       
	/**
	 * Holds the current reply handler, so a new submit can cancel the earlier one first.
	 */
	private ApiResponseBase mApiResponseBase;
	
	public GB_YJH_ListItemView(Activity a) {
		mActivity = a;
		mView = LayoutInflater.from(a).inflate(R.layout.gb_yjh_listview, null);

		tvItem1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tvItem2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvItem3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tvItem4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tvItem5 = (TextView) mView.findViewById(R.id.tv_tjItem5);// 计划提交 时间
		tvItem6 = (TextView) mView.findViewById(R.id.tv_tjItem6);// 计划提交状态
		tvItem7 = (TextView) mView.findViewById(R.id.tv_tjItem7);// 总结提交 时间

		tvItem8 = (TextView) mView.findViewById(R.id.tv_tjItem8);// 总结提交状态

		rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);
		rl5 = (LinearLayout) mView.findViewById(R.id.rl5);

		view = mView.findViewById(R.id.YXview1);

		tvItem9 = (TextView) mView.findViewById(R.id.tv_tjItem9);
		tvItem10 = (TextView) mView.findViewById(R.id.tv_tjItem10);
		tvItem11 = (TextView) mView.findViewById(R.id.tv_tjItem11);

		tvItem9.setOnClickListener(this);
		tvItem10.setOnClickListener(this);
		tvItem11.setOnClickListener(this);
	}

	public View getView() {
		return mView;
	}

	@Override
	public void onClick(View v) {
		if (v == tvItem9) {
			if(mActivity != null){
				if(GB_YueJiHua_Vm != null){
					// Opens the add-plan screen with 2 as its mode argument and this entry's id. A
					// click before any bind does nothing.
					XbAddYueJiHuaActivity.show(mActivity, 2, GB_YueJiHua_Vm.getId());
				}
			}
		} else if (v == tvItem10) {
			// tvItem10 passes sub-code 127 and tvItem11 passes 128, both with the same entry id.
			SyPlanSubmitExam(GB_YueJiHua_Vm.getId(), 127);
		} else if (v == tvItem11) {
			SyPlanSubmitExam(GB_YueJiHua_Vm.getId(), 128);
		}
	}

	public void bindDaiKanList(GB_YueJiHua_Vm GB_MyYueJiHua_Vm, int position) {
		// Binding the same object again is skipped, so a change to a field inside it is not
		// redrawn until a different object is bound.
		if(GB_YueJiHua_Vm == GB_MyYueJiHua_Vm){
			return;
		}
		GB_YueJiHua_Vm = GB_MyYueJiHua_Vm;

		// 绑定数据,信息可能为空，为空则显示“-”

		// tvItem1:月计划（总结）
		tvItem1.setText(StringUtils.isEmpty(GB_YueJiHua_Vm.getYm()) ?"-" :GB_YueJiHua_Vm.getYm()+"计划、总结");

		tvItem3.setText(GB_YueJiHua_Vm.getZd());
		// tvItem5:计划提交时间
		tvItem5.setText(StringUtils.isEmpty(GB_YueJiHua_Vm.getPsdt()) ? "计划提交\t\t-" : "计划提交\t\t" + GB_YueJiHua_Vm.getPsdt());
		// tvItem6:计划提交状态
		tvItem6.setText(StringUtils.isEmpty(GB_YueJiHua_Vm.getPSt()) ? "-" : GB_YueJiHua_Vm.getPSt());
		// 计划状态为【审核中】或【已完成】时隐藏提交按钮；仅【已完成】时显示 tvItem11
		if("审核中".equals(GB_YueJiHua_Vm.getPSt()) || "已完成".equals(GB_YueJiHua_Vm.getPSt())){
			tvItem10.setVisibility(View.GONE);//隐藏提交按钮
			
		}else{
			tvItem10.setVisibility(View.VISIBLE);
		}
		if("已完成".equals(GB_YueJiHua_Vm.getPSt())){
			tvItem11.setVisibility(View.VISIBLE);
		}else{
			tvItem11.setVisibility(View.GONE);
		}
		// tvItem7:总结提交时间
		tvItem7.setText(StringUtils.isEmpty(GB_YueJiHua_Vm.getSsdt()) ? "总结提交\t\t-" : "总结提交\t\t" + GB_YueJiHua_Vm.getSsdt());
		// tvItem8:总结提交状态
		tvItem8.setText(StringUtils.isEmpty(GB_YueJiHua_Vm.getSSt()) ? "-" : GB_YueJiHua_Vm.getSSt());
		// The summary status can only hide tvItem11 again. If the plan is 已完成 but the summary is
		// 审核中 or 已完成, tvItem11 ends up hidden.
		if("审核中".equals(GB_YueJiHua_Vm.getSSt()) || "已完成".equals(GB_YueJiHua_Vm.getSSt())){
			tvItem11.setVisibility(View.GONE);
		}
	}
	
	 //月计划提交审核
	protected void SyPlanSubmitExam(String id ,int subCode){
		
		final ApiInputParams params = new ApiInputParams();
		// The earlier handler is cancelled before a new one replaces it in the field.
		if(mApiResponseBase != null){
			mApiResponseBase.cancel();
		}
		    params.put("Id", id);
			params.put("SubCode", subCode);

			
			mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				// Success needs all three checks to pass: a non-null reply, the success status
				// code and the success flag. Only then do the toast and the broadcast follow.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && success) {
					if(mActivity != null){
						UiHelper.showToast(mActivity, "操作成功");
					}
					BrokerBroadcast.broadcastIntoSixin("");
				}else{
					// On failure the reply's title is shown as the toast. With no reply at all,
					// nothing is shown.
					if(mActivity != null && abr != null){
						UiHelper.showToast(mActivity, abr.getTitle());
					}
				}
			}
		};
	}

}
