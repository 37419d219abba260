/*
 * Shows one daily work report, whose id arrives as the "RiBao" extra, with its replies in a
 * pull-to-refresh list. Every page request from the list calls getPageData, which fetches the
 * report by Id and hands it to RiBaoDetailAdapter. A reply-success broadcast reloads the report so
 * new comments appear. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDailyWorkReport;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.RiBaoDetailAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class RiBaoDetailActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private RiBaoDetailAdapter adapter;
	private ListView mListView;
	private SyDailyWorkReport report;
	private String Id;

	/** 显示日报详情界面 */
	public static void showRiBaodetail(Context context, String ribaoId) {
		Intent intent = new Intent();
		intent.setClass(context, RiBaoDetailActivity.class);
		intent.putExtra("RiBao", ribaoId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Id must be read before the first load, which sends it as the only request parameter.
		Id = getIntent().getStringExtra("RiBao");
		super.onCreate(savedInstanceState);
		registBroadcast();
		// Loads from the start only when a network connection exists.
		mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setTitle(R.string.ribao_zhewen);
		adapter = new RiBaoDetailAdapter(this);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(adapter);

	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean isPullUp) {

				getPageData(pageIndex, isPullUp);
			}
		};

		// The empty hint is turned off, so a missing report leaves a blank list rather than the
		// empty message.
		mPtrlContent.setShowEmptyHint(false);
		return mPtrlContent.getView();
	}

	/**
	 * pageIndex is ignored: every request fetches the whole report.
	 */
	protected void getPageData(int pageIndex, boolean isPullUp) {

		ApiInputParams params = new ApiInputParams();
		params.put("Id", Id);
		OpenApi.getDetailWorkReport(params, isPullUp, new ApiResponseBase() {

			@Override
			public void onResponse(boolean isPullUp, ApiBaseReturn apiReturn) {

				if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					report = apiReturn.fromExtend(SyDailyWorkReport.class);
				}

				// On a failed response, report keeps its previous value, so the list is rebuilt
				// from the last loaded report, or from null before any success.
				adapter.clearReviewList();
				adapter.addReviewList(report);
				adapter.notifyDataSetChanged();
				mPtrlContent.showContent();
				// Uses the isPullUp flag delivered in the callback, not the one passed to
				// getPageData.
				if (isPullUp) {

					mPtrlContent.loadComplete();
				}
			}
		});
	}

	private BroadcastReceiver mReceiver;

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_HUIFU_RIBAO_SUCCESS.equals(action)) {// 回复日报成功--更新评论信息
						// Reloads the report so a reply just posted appears in the list.
						mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_HUIFU_RIBAO_SUCCESS }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
}
