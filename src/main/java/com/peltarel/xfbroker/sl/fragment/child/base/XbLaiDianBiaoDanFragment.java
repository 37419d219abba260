/*
 * Shows one call-in record's details as a read-only form of label/value rows inside a
 * pull-to-refresh scroll view. getContentView wraps a LinearLayout in a PtrScrollContent whose
 * page hook calls getData. onStart and the broadcast receiver trigger loads, and getData fetches
 * the record whose id is held in XbLaiDianDetailsActivity.LdId. It stores the parsed result in
 * mNewHouseDemand and calls updateBasis to rebuild every row. The receiver is registered in
 * onCreate and removed in onDestroy, and it reloads on login or related-me reminder broadcasts.
 */
package com.peltarel.xfbroker.sl.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbLaiDianDetailsActivity;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.xbui.util.UtilChen;

public class XbLaiDianBiaoDanFragment extends BaseTitlebarFragment {
	private String Type = "";

	/**
	 * Latest parsed detail, shared by getData and updateBasis; while it is null every row shows
	 * "-".
	 */
	private SyLaiDianDetailVm mNewHouseDemand;
	private PtrScrollContent mPtrScroll;
	private View view;
	private BroadcastReceiver mReceiver;

	private LinearLayout content;
	/**
	 * Callback of the request in flight, kept so a newer getData can cancel it before its answer
	 * overwrites fresher data.
	 */
	private ApiResponseBase mApiResponseBase;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();

	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The login-and-network check becomes the first flag of loadInitialPage, so the first load
		// depends on that check.
		boolean enableFirstLoading = BrokerApplication
				.checkLoginAndNetwork(false);
		mPtrScroll.loadInitialPage(enableFirstLoading, false);
	}

	@Override
	protected View getContentView() {
		// Inflated without a parent because the layout is handed to PtrScrollContent, which places
		// it in its scroll view.
		content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(
				R.layout.xb_linearlayout_moban, null);
		content.setPadding(LocalDisplay.dp2px(23), LocalDisplay.dp2px(12),
				LocalDisplay.dp2px(22), LocalDisplay.dp2px(14));
		mPtrScroll = new PtrScrollContent(getActivity(), content) {

			@Override
			protected void getPage(int skip, boolean clear) {
				getData(skip, clear);
			}
		};
		mPtrScroll.getmScrollView().setBackgroundColor(
				Color.parseColor("#ffffff"));
		view = mPtrScroll.getView();
		return view;
	}

	@Override
	protected boolean isTitlebarShow() {
		return false;
	}

	@Override
	protected void initView() {
		// Runs before any data arrives, so the form first appears with "-" in every value.
		updateBasis();
	}

	protected void getData(int skip, boolean clear) {
		ApiInputParams data = new ApiInputParams();
		// The id comes from a static field on the details activity, so that field must be set
		// before this fragment loads.
		data.put("Id", XbLaiDianDetailsActivity.LdId);
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		OpenApi.GetNHSalesCallDetail(data, clear,
				mApiResponseBase = new ApiResponseBase() {

					@Override
					public void onResponse(boolean isSuccess,
							ApiBaseReturn apiBaseReturn) {
						// A cached answer that a network answer follows comes with isSuccess false
						// and is skipped; the refresh state ends with the later answer.
						if (!isSuccess) {
							return;
						}
						if (apiBaseReturn != null
								&& apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
							mNewHouseDemand = apiBaseReturn
									.fromExtend(SyLaiDianDetailVm.class);
							// On a good response with a non-null body the form is rebuilt;
							// loadComplete is called in every case.
							if (mNewHouseDemand != null) {
								updateBasis();
							}
							mPtrScroll.loadComplete();
						} else {
							// Also ends the refresh state when the status code is not success or
							// the return is null, so the spinner does not hang.
							if (isSuccess) {
								mPtrScroll.loadComplete();
							}

						}

					}
				});

	}

	private void updateBasis() {
		// Clearing first lets updateBasis run once per response without stacking duplicate rows.
		content.removeAllViews();
		XbLineModelView1 name = new XbLineModelView1(getActivity(), 1);
		name.bindContent("姓名", mNewHouseDemand != null
				&& mNewHouseDemand.getNa() != null ? mNewHouseDemand.getNa()
				: "-");
		content.addView(name.getView());

		XbLineModelView1 dianhua = new XbLineModelView1(getActivity(), 1);
		dianhua.bindContent("电话", mNewHouseDemand != null
				&& mNewHouseDemand.getTel() != null ? mNewHouseDemand.getTel()
				: "-");
		content.addView(dianhua.getView());

		XbLineModelView1 sex = new XbLineModelView1(getActivity(), 1);
		// A true gender flag shows 女, false shows 男, and null shows "-".
		sex.bindContent("性别", mNewHouseDemand != null
				&& mNewHouseDemand.getGd() != null ? (mNewHouseDemand.getGd()
				.booleanValue() ? "女" : "男") : "-");
		content.addView(sex.getView());

		XbLineModelView1 qu = new XbLineModelView1(getActivity(), 1);
		// Guarded on getTw; a missing getPv is joined as empty text. E.g. Pv "A", Cit "B",
		// Tw "C", Ts "" gives "A-B-C".
		qu.bindContent("客户区域", mNewHouseDemand != null
				&& mNewHouseDemand.getTw() != null ? (mNewHouseDemand.getPv() != null ? mNewHouseDemand.getPv() : "")
				+ getStr(mNewHouseDemand.getCit())
				+ getStr(mNewHouseDemand.getTw())
				+ getStr(mNewHouseDemand.getTs()) : "-");
		content.addView(qu.getView());

		XbLineModelView1 guanz = new XbLineModelView1(getActivity(), 1);
		// The stored code is passed with a dictionary key to UtilChen.getV, and its result is
		// shown instead of the raw value.
		guanz.bindContent(
				"关注事项",
				mNewHouseDemand != null && mNewHouseDemand.getMc() != null ? UtilChen
						.getV(SyCommonDictVm.KEY_MAJORCONCERN,
								mNewHouseDemand.getMc()) : "-");
		content.addView(guanz.getView());

		XbLineModelView1 tujin = new XbLineModelView1(getActivity(), 1);
		tujin.bindContent(
				"获知途径",
				mNewHouseDemand != null && mNewHouseDemand.getWtl() != null ? UtilChen
						.getV(SyCommonDictVm.KEY_WAYTOLEARN,
								mNewHouseDemand.getWtl()) : "-");
		content.addView(tujin.getView());

		XbLineModelView1 huxing = new XbLineModelView1(getActivity(), 1);
		huxing.bindContent(
				"询问户型",
				mNewHouseDemand != null && mNewHouseDemand.getIfs() != null ? UtilChen
						.getV(SyCommonDictVm.KEY_YXHXJGSTATE,
								mNewHouseDemand.getIfs()) : "-");
		content.addView(huxing.getView());

		XbLineModelView1 xinly = new XbLineModelView1(getActivity(), 1);
		xinly.bindContent("心理价位", mNewHouseDemand != null
				&& mNewHouseDemand.getITP() != null ? mNewHouseDemand.getITP()
				: "-");
		content.addView(xinly.getView());

		XbLineModelView1 tanduan = new XbLineModelView1(getActivity(), 1);
		tanduan.bindContent("洽谈重点", mNewHouseDemand != null
				&& mNewHouseDemand.getDsk() != null ? mNewHouseDemand.getDsk()
				: "-");
		content.addView(tanduan.getView());

		// divider line below the form
		View xiacontent = new View(getActivity());
		xiacontent.setBackgroundColor(Color.parseColor("#999999"));
		content.addView(xiacontent, LinearLayout.LayoutParams.MATCH_PARENT,
				LocalDisplay.dp2px(1));
	}

	/**
	 * Turns null or "" into "" and anything else into "-" plus the text, so "B" gives "-B"; this
	 * lets empty parts drop out of the joined area.
	 */
	private String getStr(String s) {
		return s == null || s.equals("") ? "" : "-" + s;
	}

	private void registBroadcast() {

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {

				String act = intent.getAction();

				// Both actions restart loading from the first page; one intent matches at most one
				// of these checks.
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(act)) {

					mPtrScroll.loadInitialPage(true);
				}
				if (BrokerBroadcast.ACTION_LOGIN.equals(act)) {// 登录成功 刷新数据

					mPtrScroll.loadInitialPage(true);
				}
			}

		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_RELATEDME_REMIND,
				BrokerBroadcast.ACTION_LOGIN, }, mReceiver);
	}

	private void unregistBroadcast() {
		// Guarded so an unregister is only attempted for a receiver that was created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

}
