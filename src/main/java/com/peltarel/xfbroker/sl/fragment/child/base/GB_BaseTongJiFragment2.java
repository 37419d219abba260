/*
 * Shows one weekly statistics report for a department as a single-row list, under a header with a
 * department picker and a week picker. onCreateView builds the header and a PtrlListContent whose
 * page requests go to getPageData. initView then wires the header views and the adapter, and
 * registBroadcast listens for department changes. getPageData turns the day held in Time into a
 * week range, adds the department id and the selected type key, and calls
 * OpenApi.GetStatisticalStatement; the reply replaces the adapter's content. Picking a date or
 * receiving a department selection updates Time or Vm and reloads the first page.
 */
package com.peltarel.xfbroker.sl.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.api.bean.GetStatisticalStatementVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.sl.activity.GB_TongJiActivity;
import com.peltarel.xfbroker.sl.activity.ModSelectActivity;
import com.peltarel.xfbroker.sl.adapter.GB_TongJiAdapter;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//基本的结果列表
public class GB_BaseTongJiFragment2 extends BaseTitlebarFragment implements View.OnClickListener {
	private LinearLayout ll_bumen, ll_time;
	protected SyDictVm mStatus = ConstDefine.BuXian;

	/**
	 * Passed to the GB_TongJiAdapter constructor in initView, so a subclass must set it before
	 * onCreateView runs for it to change the adapter.
	 */
	protected int type = 0;

	public PtrlListContent mPtrlContent;
	private GB_TongJiAdapter mAdapter;
	private ListView mListView;
	private UnReadRelatedMeDao dao;
	protected String mPhone;
	protected Calendar mStartDate; // 开始日期
	protected Calendar mEndDate;// 结束日期
	private TextView tvSum, tv_bumen, tv_time, tv_hang1, tv_hang2, tv_hang3, tv_hang4, tv_hang5, tv_hang6,
			tv_hang7;
	/**
	 * Department filter: its getI() value is sent as depId, and while it is null no depId
	 * parameter is sent at all.
	 */
	private GetPermissionDepartmentListVm Vm;// 部门Vm
	/**
	 * Holds the last parsed report, replaced or cleared by each response; it is a single object,
	 * shown as the list's only row.
	 */
	private GetStatisticalStatementVm customerList = null;// 保存数据
	private BroadcastReceiver mReceiver;

	protected String mXiaoQu;

	/**
	 * Sct and Ect are rebuilt from Time on each request; if Time were empty, the previous values
	 * would be sent again, and these start as empty strings.
	 */
	private String Sct = "";// 起始时间
	private String Ect = "";// 结束时间
	private String cd = "";
	private String tlna = "";
	private String sl = "";
	/**
	 * Day in yyyy-MM-dd form that selects the week; initView sets it to today and the date picker
	 * replaces it.
	 */
	private String Time = "";// 选择的时间
	private String id;
	private String Uid;

	private PopupWindow mPopupWindow;

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Callback of the most recent request, rebuilt on every getPageData call.
	 */
	private ApiResponseBase mLastCb;

	private SyCityVm mBaoBeiCity;

	protected SySecondAreaVm selectSecondAreaVm;// 片区
	protected SyCityVm selectCityVm;// 城区
	protected SyAreaVm selectAreaVm;// 商区

	// 列表排序用的 查询
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);

	private View header;

	private View headerSum;// 合计的头部

	private int onC = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// mPtrlContent already exists here because onCreateView runs before this; page one is
		// requested and the loading state is shown.
		super.onActivityCreated(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Order matters: headerSum and mPtrlContent must exist before initView looks up header
		// views and takes the list view, and registBroadcast comes after so the receiver never
		// finds tv_bumen unset.
		LinearLayout root = new LinearLayout(getActivity()); // 整个return的View
		root.setOrientation(LinearLayout.VERTICAL);
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// 查询条件的
		headerSum = getLayoutInflater().inflate(R.layout.header_tongji_gb, null);
		root.addView(headerSum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each page request from the pull-to-refresh list is forwarded to getPageData with its
		// index and refresh flag.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有相关的申请信息！"); // 无有关的
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);

		root.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 填充剩下
		initView();
		registBroadcast();
		return root;
	}

	@Override
	public void onStart() {
		// Reloads page one every time the fragment starts, so a return to this screen shows fresh
		// figures for the current Time and Vm.
		mPtrlContent.loadInitialPage(true);
		super.onStart();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {

		// Keeps the same department object already chosen in GB_TongJiActivity instead of making
		// its own, and leaves Vm unchanged when none is set there.
		if (GB_TongJiActivity.Vm != null) {
			Vm = GB_TongJiActivity.Vm;
		}
		tvSum = (TextView) headerSum.findViewById(R.id.tvSum);
		// 部门合计不要
		tvSum.setVisibility(View.GONE);

		ll_bumen = (LinearLayout) headerSum.findViewById(R.id.ll_bumen);
		ll_bumen.setOnClickListener(this);
		ll_time = (LinearLayout) headerSum.findViewById(R.id.ll_time);
		ll_time.setOnClickListener(this);

		/* 部门 */
		tv_bumen = (TextView) headerSum.findViewById(R.id.tv_bumen);
		if (Vm != null) {
			tv_bumen.setText(Vm.getN());
		}
		tv_time = (TextView) headerSum.findViewById(R.id.tv_time);
		// Today in yyyy-MM-dd form, so the first request covers the week containing today.
		Time = UtilChen.getDanqianStringTime("yyyy-MM-dd");
		// Week number shown in the header is the week of the year plus one (getMonthWeek counts
		// only full weeks from Sunday); the query itself uses the week bounds from getPageData.
		int danqaiWeek_MM = UtilChen.getMonthWeek(UtilChen.getDanqianDateTime("yyyy-MM-dd HH:mm:ss"),
				"yyyy-MM-dd HH:mm") + 1;
		tv_time.setText(UtilChen.getDate(UtilChen.getDanqianDateTime("yyyy-MM-dd HH:mm:ss"), "yyyy") + "年第"
				+ danqaiWeek_MM + "周");
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// The adapter starts empty; each response clears it and adds at most one report.
		mAdapter = new GB_TongJiAdapter(type);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mAdapter.clearDemandList();
		mListView.setDividerHeight(LocalDisplay.dp2px(0));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListView.getItemAtPosition(position);
			}
		});
	}

	/**
	 * 分页加载统计数据
	 */
	protected void getPageData(int pageIndex, boolean refresh) {
		// Cp carries the page index, but the reply is one report object and the callback clears
		// the adapter first, so a later page replaces the list rather than appending to it.
		ApiInputParams input = new ApiInputParams("Cp", pageIndex);
		if (Vm != null) {
			input.put("depId", Vm.getI());
		} // 部门ID
		if (!StringUtils.isEmpty(Time)) {
			// Time is parsed back to a Date, and UtilChen's first and last day of that week become
			// whole-day bounds: the start gets 00:00:00 and the end gets 23:59:59 appended.
			Date d0 = UtilChen.stringToDate(Time, "yyyy-MM-dd");
			Sct = UtilChen.getDate(UtilChen.getFirstDayOfWeek(d0), "yyyy-MM-dd");
			Sct += " 00:00:00";
			Ect = UtilChen.getDate(UtilChen.getLastDayOfWeek(d0), "yyyy-MM-dd");
			Ect += " 23:59:59";
		}
		input.put("stime", Sct);// 日期
		input.put("etime", Ect);// 结束时间
		List<SyDictVm> ll = new ArrayList<SyDictVm>();
		// Only one type key is sent: when several entries are marked selected, the last in list
		// order wins, and when none is, no s parameter is sent.
		for (int i = 0; i < SyConstDict.BuMenTongJi_TypeList.size(); i++) {
			if (SyConstDict.BuMenTongJi_TypeList.get(i).isXuanZhong()) {
				input.put("s", SyConstDict.BuMenTongJi_TypeList.get(i).getKey());
			}
		}

		Gson gson = new Gson();

		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean fromCache, ApiBaseReturn abr) {
				// customerList is replaced on status 1; on any other status or a null reply
				// it is cleared so no previous result is shown.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					customerList = abr.fromExtend(GetStatisticalStatementVm.class);
				} else {
					customerList = null;
				}
				// loadComplete ends the loading state whether the call succeeded or failed, and
				// runs before the list is refilled.
				mPtrlContent.loadComplete();
				mAdapter.clearDemandList();
				if (customerList != null) {
					List<GetStatisticalStatementVm> rl = new ArrayList<GetStatisticalStatementVm>();
					rl.add(customerList);
					mAdapter.addDemandList(rl);
					mAdapter.notifyDataSetChanged();
				}
			}
		};
		mLastCb.setToast(false);
		OpenApi.GetStatisticalStatement(input, refresh, mLastCb);

	}

	@Override
	public void onClick(View v) {
		if (v == ll_bumen) {
			// This only opens the selector; the fragment changes Vm only in the ACTION_BmTj_Select
			// receiver set up in registBroadcast.
			ModSelectActivity.select(getActivity(), 0, "部门选择", "");

		} else if (v == ll_time) {
			String[] str = new String[] { "" };
			// 时间选择器
			TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {// 选中事件回调
					// The header shows the chosen date's year and week, while Time stores the
					// exact day; the reload then derives the week bounds from Time.
					int danqaiWeek_MM = UtilChen.getMonthWeek(date, "yyyy-MM-dd HH:mm") + 1;
					tv_time.setText(UtilChen.getDate(date, "yyyy") + "年第" + danqaiWeek_MM + "周");
					str[0] = UtilChen.getDate(date, "yyyy-MM-dd");
					Time = UtilChen.getDate(date, "yyyy-MM-dd");
					mPtrlContent.loadInitialPage(true);

				}
			})// 年月日时分秒 的显示与否，不设置则默认全部显示
					.setType(new boolean[] { true, true, true, false, false, false })
					.setCancelText("取消")// 取消按钮文字
					.setSubmitText("确定")// 确认按钮文字
					.setContentTextSize(18)// 滚轮文字大小
					.setTitleText("选择时间")// 标题文字
					.build();
			pvTime.show();// 弹出时间选择器
		}
	}

	private void registBroadcast() {
		// unregistBroadcast clears mReceiver, so the null check below always passes and a fresh
		// receiver is built and registered on each call.
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					// Only ACTION_BmTj_Select is acted on; the other three registered actions
					// reach this receiver and are ignored.
					String action = intent.getAction();

					if (BrokerBroadcast.ACTION_BmTj_Select.equals(action)) {
						Object o = intent.getExtras().get("Vm");
						// A missing TypeNum counts as 1; any other value skips the department
						// update but still reloads page one.
						int type = intent.getIntExtra("TypeNum", 1);
						if (type == 1) {
							if (o != null && o instanceof SyDictVm) {
								SyDictVm sVm = (SyDictVm) intent.getExtras().get("Vm");
								if (sVm != null) {
									// Vm is the object taken from GB_TongJiActivity.Vm, so these
									// setters change that shared instance as well; if Vm was null
									// a new one is created.
									if (Vm == null) {
										Vm = new GetPermissionDepartmentListVm();
									}
									Vm.setC(sVm.getKey());
									Vm.setI(sVm.getId());
									Vm.setN(sVm.getValue());
									tv_bumen.setText(sVm.getValue());
								}
							}
						}
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}
		// Called from onCreateView and paired with unregistBroadcast in onDestroy; a view
		// recreated before destroy first removes its earlier registration.
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_BmTj_Select, BrokerBroadcast.ACTION_JY_SEARCH,
						BrokerBroadcast.ACTION_JY_SEARCH1, BrokerBroadcast.BUNDLE_DINDANSEACH },
				mReceiver);
	}

	private void unregistBroadcast() {
		// Setting mReceiver to null makes a second call do nothing, so both onDestroy and
		// registBroadcast can call it.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
