/*
 * Shows the broker's total, weekly and monthly integral (points) and links to the detailed list.
 * The pull-to-refresh content asks for a page, getData calls OpenApi.getIntegralIndex, and the
 * callback stores the parsed SyIntegralIndex before updateMyAgreement copies it into the views. A
 * refresh also resets the locally stored unread integral count for the current broker.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyIntegralIndex;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.text.NumberFormat;

public class MyIntegralActivity extends BaseBackActivity {

	private PtrScrollContent mPtrScroll;

	private SyIntegralIndex mIntegralIndex;

	private TextView mTvIntegralTotal;

	private TextView mTvIntegralWeek;

	private TextView mTvIntegralMonth;

	private TextView mTvViewList;

	private TextView mTvStatistic;

	/**
	 * Holds local unread counters. Together with the broker id read in onCreate, it is used to
	 * clear the integral count on refresh.
	 */
	private UnReadRelatedMeDao dao;
	private String id;

	public static void show(Context context) {
		Intent intent = new Intent(context, MyIntegralActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// This expects mPtrScroll to have been created by getContentView during super.onCreate.
		// Loading with true makes the first load go through the refresh path in getData.
		mPtrScroll.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(MyIntegralActivity.this,
				R.layout.content_my_integral) {
			@Override
			protected void getPage(int page, boolean isRefresh) {
				getData(isRefresh);
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		mTvIntegralTotal = (TextView) findViewById(R.id.tv_jifen_total);
		mTvIntegralWeek = (TextView) findViewById(R.id.tv_jifen_week);
		mTvIntegralMonth = (TextView) findViewById(R.id.tv_jifen_month);

		mTvViewList = (TextView) findViewById(R.id.tv_view_list);
		mTvViewList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntegralListActivity.show(MyIntegralActivity.this);
			}
		});
		mTvStatistic = (TextView) findViewById(R.id.tv_statistic);
		mTvStatistic.setVisibility(View.GONE);
		mTvStatistic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	private void getData(boolean isRefresh) {
		if (isRefresh) {
			// 下拉刷新时将本地未读数清零
			dao.setIntegral(id, 0);
		}
		OpenApi.getIntegralIndex(isRefresh, new ApiResponseBase() {

			@Override
			public void onResponse(boolean isRefresh, ApiBaseReturn result) {
				// On a failed or missing response, mIntegralIndex keeps its previous value, so
				// earlier figures stay on screen. If nothing was ever loaded, zeros are shown.
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mIntegralIndex = result
							.fromExtend(SyIntegralIndex.class);
				}
				updateMyAgreement();
				// Only a refresh starts the pull gesture, so only a refresh needs to be completed.
				if (isRefresh)
					mPtrScroll.loadComplete();
			}

		});
	}

	private void updateMyAgreement() {
		if (mIntegralIndex != null) {
			// Uses the default locale's grouping, for example 12345 becomes "12,345" in an English
			// locale.
			NumberFormat numberInstance = NumberFormat.getNumberInstance();
			mTvIntegralTotal.setText(numberInstance.format(mIntegralIndex
					.getSum()));
			mTvIntegralWeek.setText(numberInstance.format(mIntegralIndex
					.getWeek()));
			mTvIntegralMonth.setText(numberInstance.format(mIntegralIndex
					.getMonth()));
		} else {
			mTvIntegralTotal.setText("0");
			mTvIntegralWeek.setText("0");
			mTvIntegralMonth.setText("0");
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.mine_integral;
	}

}
