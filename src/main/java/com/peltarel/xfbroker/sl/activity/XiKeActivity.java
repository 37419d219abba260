/*
 * Lists the customers of one task, with a header that summarizes the task's statistics. Pages are
 * requested through getPageData, and three things trigger them: pull-to-refresh, a 15-second
 * repeating Timer, and three broadcasts, each of which reloads from page 1. A page-1 response
 * replaces the adapter rows and later pages append to them, while the statistics header is
 * refreshed from every successful response. The taskid extra filters the request and is passed on
 * when a row opens its detail screen. onDestroy unregisters the receiver and cancels the timer, so
 * that neither keeps refreshing after the screen is gone.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCustomerWashVm;
import com.peltarel.api.bean.SyWashStatVm;
import com.peltarel.api.bean.SyXiKeListData;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.GB_DianXianListAdapter;
import com.peltarel.xfbroker.sl.view.AtTextView;
import com.peltarel.xfbroker.task.FollowTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class XiKeActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private ListView mlistView;
	private GB_DianXianListAdapter adapter;
	private AtTextView tvTongJi;
	private Timer refTimer;
	private ApiResponseBase apiResponseBase;
	private BroadcastReceiver mReceiver;
	private TextView tv_hang1_1,tv_hang1_2,tv_hang1_3;
	/**
	 * Holds the statistics from the most recent successful response, whatever its page number.
	 */
	private SyWashStatVm syWashStatVm = null;
	public static void show(Context context) {
		Intent intent = new Intent(context, XiKeActivity.class);
		context.startActivity(intent);
	}
	public static void show(Context context, String taskid, String Title) {
		Intent intent = new Intent(context, XiKeActivity.class);
		intent.putExtra("taskid", taskid);
		intent.putExtra("Title", Title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is assigned in getContentView, so this line relies on super.onCreate having
		// already built the content.
		mPtrlContent.loadInitialPage(true);//首次加载分页数据
		registBroadcast();//注册广播
		// The first timed reload comes 15 s after creation and then repeats every 15 s.
		refreshTimer(15);
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		// Cancelling stops the background reloads, and setting the field to null means a repeated
		// destroy does not cancel again.
		if (refTimer != null) {
			refTimer.cancel();
			refTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected int getTitleResId() {
		return R.string.xikeliebiao;
	}

	@Override
	protected View getContentView() {
		LinearLayout llFrame = new LinearLayout(this);
		llFrame.setOrientation(LinearLayout.VERTICAL);
		//列表
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int cp, boolean isNeedHub) {
				getPageData(cp, isNeedHub);
			}
		};
		llFrame.addView(mPtrlContent.getView(),LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		return llFrame;
	}

	@Override
	protected void initView() {
		// The title is a fixed prefix followed by the Title extra.
		mTvTitle.setText("电销"+getIntent().getStringExtra("Title"));// 标题
		mPtrlContent.setHint("暂时无任务!");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		mlistView = mPtrlContent.getListView();//listview
		View hv = LayoutInflater.from(this).inflate(R.layout.panel_xike_list_header, null);//header
		tvTongJi = (AtTextView) hv.findViewById(R.id.tv_tongji);//统计显示
		tvTongJi.setVisibility(View.GONE);
		tv_hang1_1 = (TextView) hv.findViewById(R.id.tv_hang1_1);
		tv_hang1_2 = (TextView) hv.findViewById(R.id.tv_hang1_2);
		tv_hang1_3 = (TextView) hv.findViewById(R.id.tv_hang1_3);
		
		//统计显示
		mlistView.addHeaderView(hv);
		//adapter
		adapter = new GB_DianXianListAdapter(this);
		mlistView.setAdapter(adapter);
		
		mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions include the header row at 0. The header was added without data, so it
				// yields null and the type check skips it.
				Object object = mlistView.getItemAtPosition(position);
				if (object != null && object instanceof SyCustomerWashVm) {
					SyCustomerWashVm custom = (SyCustomerWashVm) object;
					Gb_XiKeDetailActivity.show(XiKeActivity.this,2, custom.getId() ,getIntent().getStringExtra("taskid"));
				}
				
			}
		});
		
	}

	private void refreshTimer(float seconds) {
		// The float seconds value is scaled to milliseconds, for example 15 → 15000 ms, which is
		// used both as the delay and as the period.
		final long ms = (long) (seconds * 1000);
		refTimer = new Timer();
		refTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// This runs on the Timer's own thread, not the UI thread.
				getPageData(1, true);
			}
		}, ms, ms);
	}

	/**
	 * 获取分页数据
	 * @param cp 当前页页码，从1开始
	 * @param isNeedHub 是否需要加载显示请求风火轮
	 */
	protected void getPageData(final int cp, boolean isNeedHub) {
		// Pages start at 1. A page-1 response replaces the whole adapter list; later pages are
		// appended.
		ApiInputParams params = new ApiInputParams("Cp", cp);
		// With the one-argument show, taskid is absent, so the request goes out without a taskid
		// filter.
		if (!StringUtils.isEmpty(getIntent().getStringExtra("taskid"))) {
			params.put("taskid", getIntent().getStringExtra("taskid"));
		}
		apiResponseBase = new ApiResponseBase() {
			
			@Override
			public void onResponse(boolean httpSuccess,ApiBaseReturn ret) {
				// loadComplete runs whatever the outcome, so the refresh indicator stops even
				// after an error response.
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyXiKeListData xiKeListData = ret.fromExtend(SyXiKeListData.class);
					if (xiKeListData != null) {
						// The statistics header updates on every page that returns stats, not only
						// on page 1.
						syWashStatVm = xiKeListData.getSt();
						if (syWashStatVm != null) {
							upDateTongJi(syWashStatVm);
						}
						List<SyCustomerWashVm> xiKeList = xiKeListData.getWl();
						if (xiKeList != null) {
							// A null list leaves the rows as they were, but an empty page-1 list
							// clears them.
							if (cp == 1) {
								adapter.clearList();
							}
							adapter.addXiKeList(xiKeList);
							adapter.notifyDataSetChanged();
						}
					}
				}
				mPtrlContent.loadComplete();
			}
		};
		OpenApi.getXiKeList(params, isNeedHub, apiResponseBase);
		
	}

	protected void upDateTongJi(SyWashStatVm vm) {
		String tc = String.valueOf(vm.getTc()); // 总数
		String awc = String.valueOf(vm.getAwc());// 任务完成数
		String sc = String.valueOf(vm.getSc()); //待洗客人数量
		String wc = String.valueOf(vm.getWc());//已成功洗包
		String rc = String.valueOf(vm.getRc());//已推荐数
		String sp; //洗包成功率
		// A missing rate shows as 0.00%. Otherwise the value has % appended, so 12.5 becomes
		// 12.5%.
		if (vm.getSp() == null) {
			sp = "0.00%";
		}else {
			sp = vm.getSp()+"%";
		}
		
		String rn = String.valueOf(vm.getRn());//洗包奖系分排名
		String content = "    本次任务共计"+tc+"位客人，已完成"+awc+"位，还剩下"+sc+"位。 "
				+ "你完成了"+wc+"位客人,你本次任务完成"+rc+"次推荐，成功率为"+sp+"，排名第"+rn+"名。";
		
		SpannableStringBuilder style = new SpannableStringBuilder(content);
		// Each of the seven values is highlighted in the same blue with the same size argument of
		// 40, using the finished sentence as the text to search.
		tvTongJi.setSpecifiedTextsColor(style, content, tc, Color.parseColor("#208dff"), 40);//设置字体颜色
		tvTongJi.setSpecifiedTextsColor(style, content, awc, Color.parseColor("#208dff"), 40);
		tvTongJi.setSpecifiedTextsColor(style, content, sc, Color.parseColor("#208dff"), 40);
		tvTongJi.setSpecifiedTextsColor(style, content, wc, Color.parseColor("#208dff"), 40);
		tvTongJi.setSpecifiedTextsColor(style, content, rc, Color.parseColor("#208dff"), 40);
		tvTongJi.setSpecifiedTextsColor(style, content, sp, Color.parseColor("#208dff"), 40);
		tvTongJi.setSpecifiedTextsColor(style, content, rn, Color.parseColor("#208dff"), 40);
		
		// The first cell reads done/total, for example 3/10 when awc is 3 and tc is 10.
		tv_hang1_1.setText(awc+"/"+tc);
		tv_hang1_2.setText(""+rc);
		tv_hang1_3.setText(""+vm.getSdc());
	}

	/** 注册广播 */
	private void registBroadcast() {
		// The receiver is built only once, so calling this again registers the same instance.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_WRITE_FOLLOW.equals(action)) {
						Bundle bundle = intent.getExtras();
						Object object = bundle.get(BrokerBroadcast.BUNDLE_TASK);
						if (object != null && (object instanceof FollowTask)) {
							FollowTask task = (FollowTask) object;
							// A follow-up broadcast reloads the list only when the task's status
							// is 1. The other two actions always reload.
							if (task.getStatus() == 1) {
								mPtrlContent.loadInitialPage(true);
							}
						}
					} else if (BrokerBroadcast.ACTION_XiKe_SUCCESS.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_TUIJIAN_SUCCESS.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_WRITE_FOLLOW,
				BrokerBroadcast.ACTION_TUIJIAN_SUCCESS,BrokerBroadcast.ACTION_XiKe_SUCCESS}, mReceiver);

	}

	/** 注销广播 */
	private void unregistBroadcast() {
		// The receiver is created in onCreate, so by the time onDestroy runs this check passes and
		// it is unregistered.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

}
