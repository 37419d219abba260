/*
 * Shows one monthly statistics report for a department as a single-row list, under a header for
 * department and month. The tv_time text, kept in yyyy-MM form, is the only source of the date
 * range: getPageData reads it back to build the first and last moments of that month before
 * calling OpenApi.GetStatisticalStatement. onCreateView builds the header and list, initView wires
 * the views and the adapter, and registBroadcast listens for department changes. A month pick or a
 * department broadcast reloads page one, and the reply replaces the list content.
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
public class GB_BaseTongJiFragment3 extends BaseTitlebarFragment implements View.OnClickListener {
	private LinearLayout ll_bumen, ll_time;
	protected SyDictVm mStatus = ConstDefine.BuXian;

	/**
	 * Given to the GB_TongJiAdapter constructor in initView, so it only has an effect if set
	 * before onCreateView runs.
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
	 * Department filter sent as depId via getI(); while null, requests carry no department.
	 */
	private GetPermissionDepartmentListVm Vm;// 部门Vm
	/**
	 * Last report parsed from a reply, shown as the single list row and set to null on any failed
	 * reply.
	 */
	private GetStatisticalStatementVm customerList = null;// 保存数据
	private BroadcastReceiver mReceiver;

	protected String mXiaoQu;

	/**
	 * Sct and Ect are recomputed from tv_time on every request, so they never carry a stale range.
	 */
	private String Sct = "";// 起始时间
	private String Ect = "";// 结束时间
	private String cd = "";
	private String tlna = "";
	private String sl = "";
	private String ProjectId = "";// 楼盘id
	private String id;
	private String Uid;

	private PopupWindow mPopupWindow;

	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Callback of the newest request, replaced each time getPageData runs.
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
		// The list exists by now since onCreateView ran first; page one is requested and the
		// loading view shown.
		super.onActivityCreated(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// headerSum and mPtrlContent are created before initView, which needs both, and the
		// receiver is registered last, once tv_bumen is set.
		LinearLayout root = new LinearLayout(getActivity()); // 整个return的View
		root.setOrientation(LinearLayout.VERTICAL);
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// 查询条件的
		headerSum = getLayoutInflater().inflate(R.layout.header_tongji_gb, null);
		root.addView(headerSum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Page requests from the pull-to-refresh list go straight to getPageData.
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
		// Each start of the fragment reloads page one for the current month and department.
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

		// Reuses the activity's department object when one exists; otherwise Vm stays null until a
		// selection broadcast creates one.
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
		// Current month as yyyy-MM; getPageData splits this text on '-' and parses both parts as
		// integers, so anything written here must keep that form.
		tv_time.setText(UtilChen.getDanqianStringTime("yyyy-MM"));
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// The adapter starts empty and only ever holds the one report from the latest reply.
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
		// Cp holds the page index, yet the reply is a single report and the adapter is cleared on
		// each reply, so every page replaces the list.
		ApiInputParams input = new ApiInputParams("Cp", pageIndex);
		if (Vm != null) {
			input.put("depId", Vm.getI());
		} // 部门ID

		// Worked example: text Y-MM gives Sct "Y-MM-01 00:00:00" and Ect "Y-MM-D 23:59:59", where
		// D is what UtilChen.getMonthOfDay returns for that year and month. With empty text, day
		// stays 0, giving "-01 00:00:00" and "-0 23:59:59".
		Sct = tv_time.getText().toString() + "-01" + " 00:00:00";
		int day = 0;
		if (!StringUtils.isEmpty(tv_time.getText().toString())) {
			String[] st0 = tv_time.getText().toString().split("-");
			day = UtilChen.getMonthOfDay(Integer.parseInt(st0[0]), Integer.parseInt(st0[1]));
		}
		Ect = tv_time.getText().toString() + "-" + day + " 23:59:59";
		input.put("stime", Sct);// 日期
		input.put("etime", Ect);// 结束时间

		List<SyDictVm> ll = new ArrayList<SyDictVm>();
		// The s parameter takes the key of the last selected entry in list order and is left out
		// when no entry is selected.
		for (int i = 0; i < SyConstDict.BuMenTongJi_TypeList.size(); i++) {
			if (SyConstDict.BuMenTongJi_TypeList.get(i).isXuanZhong()) {
				input.put("s", SyConstDict.BuMenTongJi_TypeList.get(i).getKey());
			}
		}

		Gson gson = new Gson();

		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean fromCache, ApiBaseReturn abr) {
				// A failed or non-1 reply clears customerList, so the list stays empty after
				// the clear.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					customerList = abr.fromExtend(GetStatisticalStatementVm.class);
				} else {
					customerList = null;
				}
				// Called before the adapter update so the loading state ends on success and on
				// failure alike.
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
			// Only opens the selector; the fragment changes Vm only when an ACTION_BmTj_Select
			// broadcast arrives.
			ModSelectActivity.select(getActivity(), 0, "部门选择", "");

		} else if (v == ll_time) {
			String[] str = new String[] { "" };
			// 时间选择器
			TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {// 选中事件回调
					// The picker shows only year and month wheels, and the yyyy-MM text written
					// here is exactly what the next request reads back to build its range.
					tv_time.setText(UtilChen.getDate(date, "yyyy-MM"));
					str[0] = UtilChen.getDate(date, "yyyy-MM");
					mPtrlContent.loadInitialPage(true);

				}
			})// 年月日时分秒 的显示与否，不设置则默认全部显示
					.setType(new boolean[] { true, true, false, false, false, false })
					.setCancelText("取消")// 取消按钮文字
					.setSubmitText("确定")// 确认按钮文字
					.setContentTextSize(18)// 滚轮文字大小
					.setTitleText("选择时间")// 标题文字
					.build();
			pvTime.show();// 弹出时间选择器
		}
	}

	private void registBroadcast() {
		// Unregistering first sets mReceiver to null, so a new receiver is always created below.
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();

					// Of the four registered actions, only ACTION_BmTj_Select has any effect here.
					if (BrokerBroadcast.ACTION_BmTj_Select.equals(action)) {
						Object o = intent.getExtras().get("Vm");
						// TypeNum defaults to 1; other values leave the department unchanged but
						// still trigger a reload.
						int type = intent.getIntExtra("TypeNum", 1);
						if (type == 1) {
							if (o != null && o instanceof SyDictVm) {
								SyDictVm sVm = (SyDictVm) intent.getExtras().get("Vm");
								if (sVm != null) {
									// These setters change the instance shared with
									// GB_TongJiActivity.Vm, or a new one if none was shared.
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
		// Registered from onCreateView and removed in onDestroy; because unregistBroadcast ran
		// first, a recreated view does not leave two receivers registered.
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_BmTj_Select, BrokerBroadcast.ACTION_JY_SEARCH,
						BrokerBroadcast.ACTION_JY_SEARCH1, BrokerBroadcast.BUNDLE_DINDANSEACH },
				mReceiver);
	}

	private void unregistBroadcast() {
		// Nulling mReceiver makes repeated calls harmless, since both onDestroy and
		// registBroadcast call this.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
