/*
 * Shows one statistics statement for a department over a whole calendar year chosen in the header.
 * mPtrlContent requests pages through getPage, which calls getPageData. The year is read back from
 * the text of tv_time, so that label is the only store of the selected year. The department lives
 * in Vm. The header's year picker and the ACTION_BmTj_Select receiver each change this state and
 * reload the first page, and the single statement returned becomes the adapter's only row.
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
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GB_BaseTongJiFragment5 extends BaseTitlebarFragment implements View.OnClickListener {
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");


	public PtrlListContent mPtrlContent;
	private View header;
	private ListView mListView;
	private GB_TongJiAdapter mAdapter;
	private UnReadRelatedMeDao dao;
	private String id, Uid;
	private BroadcastReceiver mReceiver;
	private SyCityVm mBaoBeiCity;

	protected SyCityVm selectCityVm;
	protected SyAreaVm selectAreaVm;
	protected SySecondAreaVm selectSecondAreaVm;

	protected SyDictVm mStatus = ConstDefine.BuXian;
	protected Calendar mStartDate, mEndDate;
	protected String mPhone;
	protected String mXiaoQu;
	protected int type = 0;

	private PopupWindow mPopupWindow;
	/**
	 * Department filter taken from GB_TongJiActivity.Vm in initView; its id goes out as depId and
	 * its name fills tv_bumen.
	 */
	private GetPermissionDepartmentListVm Vm;
	private GetStatisticalStatementVm customerList = null;
	private String Sct = "";
	private String Ect = "";
	private String cd = "";
	private String tlna = "";
	private String sl = "";
	private String ProjectId = "";
	private   View headerSum ;
	private TextView tvSum;
	private LinearLayout ll_bumen, ll_time;
	private TextView tv_bumen, tv_time, tv_hang1, tv_hang2, tv_hang3, tv_hang4, tv_hang5, tv_hang6, tv_hang7;



	/**
	 * 排序
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	private ApiResponseBase mLastCb;

	private int onC = 1;



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout view = new LinearLayout(getActivity());
		view.setOrientation(LinearLayout.VERTICAL);

		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// Inflated before initView, which finds the department and year selectors inside it.
		headerSum = getLayoutInflater().inflate(R.layout.header_tongji_gb, null);
		view.addView(headerSum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);



		// getPage receives the page number and cache flag from the list and hands them to
		// getPageData unchanged.
		mPtrlContent = new PtrlListContent(getActivity()) {

			@Override
			protected void getPage(int onC, boolean fromCache) {
				getPageData(onC, fromCache);
			}
		};
		mPtrlContent.setHint("抱歉，没有相关的申请信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		view.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		initView();
		// Registered after initView, so tv_bumen is already assigned when the receiver updates it.
		registBroadcast();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// showLoading follows the request so that the loading view appears for this first load.
		this.mPtrlContent.loadInitialPage(true);
		this.mPtrlContent.showLoading();
	}

	@Override
	public void onStart() {
		// No reload here, so coming back to this fragment keeps the statement already shown; later
		// loads come from the year picker, the department broadcast or the list requesting a page.
		super.onStart();
	}


	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}


	/***
	 * 初始化
	 */
	@Override
	protected void initView() {
		if(GB_TongJiActivity.Vm!=null){
			// Stays null when the activity has no department, and requests then go out without
			// depId.
			Vm=GB_TongJiActivity.Vm;
		}
		tvSum = (TextView) headerSum.findViewById(R.id.tvSum);
		tvSum.setVisibility(View.GONE);
		ll_bumen = (LinearLayout) headerSum.findViewById(R.id.ll_bumen);
		ll_bumen.setOnClickListener(this);
		ll_time = (LinearLayout) headerSum.findViewById(R.id.ll_time);
		ll_time.setOnClickListener(this);
		tv_bumen = (TextView) headerSum.findViewById(R.id.tv_bumen);

		if(Vm!=null){
			tv_bumen.setText(Vm.getN());
		}
		tv_time = (TextView) headerSum.findViewById(R.id.tv_time);
		// The label holds just the year digits, which getPageData turns into the query range, so
		// its text must stay a bare year.
		tv_time.setText(UtilChen.getDanqianStringTime("yyyy"));

		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		mAdapter = new GB_TongJiAdapter(type);
		mListView = mPtrlContent.getListView();

		mListView.setAdapter(mAdapter);

		mAdapter.clearDemandList();
		mListView.setDividerHeight(LocalDisplay.dp2px(0.0f));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mListView.getItemAtPosition(position);
			}
		});

	}

	/***
	 * 获取数据
	 * @param cp
	 * @param isC
	 */
	protected void getPageData(int cp, final boolean isC) {
		// Cp is the page number handed over by the list.
		ApiInputParams para = new ApiInputParams("Cp", cp);
		if(Vm!=null){
			para.put("depId", Vm.getI());
		}
		//年度
		Sct=tv_time.getText().toString()+"-01-01 00:00:00";
		Ect=tv_time.getText().toString()+"-12-31 23:59:59";
		para.put("stime", Sct);
		para.put("etime", Ect);
		List<SyDictVm> listdata=new ArrayList<SyDictVm>();
		// The key of each entry flagged isXuanZhong is put under s.
		for(int i=0;i<SyConstDict.BuMenTongJi_TypeList.size();i++){
			if( SyConstDict.BuMenTongJi_TypeList.get(i).isXuanZhong()){
				para.put("s",  SyConstDict.BuMenTongJi_TypeList.get(i).getKey());
			}
		}
		Gson gson = new Gson();

		(mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn msg) {
				// customerList is cleared first, so a failed response shows no statistics.
				customerList = null;
				if (msg != null) {
					if (msg.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
						customerList = msg.fromExtend(GetStatisticalStatementVm.class);
					}
				}

				// Loading ends and the adapter is emptied on every response, so the list shows
				// either the one returned statement or nothing.
				mPtrlContent.loadComplete();
				mAdapter.clearDemandList();
				// 如果查询到数据
				if(customerList!=null){
					List<GetStatisticalStatementVm> tempList = new ArrayList<>();
					tempList.add(customerList);
					mAdapter.addDemandList(tempList);// 添 加 到 adapter 中
					mAdapter.notifyDataSetChanged();
				}

			}

		}).setToast(false);

		// isC is forwarded as given; mLastCb holds the callback just configured with
		// setToast(false).
		OpenApi.GetStatisticalStatement(para, isC, mLastCb);
	}


	/**
	 * 单击事件
	 */
	@Override
	public void onClick(View v) {

		if (v == ll_bumen) {
			// No result is read here; a department choice arrives through the ACTION_BmTj_Select
			// broadcast handled in registBroadcast.
			ModSelectActivity.select(getActivity(),0, "部门选择","");

		}else if (v == ll_time) {

			final String[] Reservationtime=new String[]{""};
			// Only the year column is shown. The chosen year replaces the label text that
			// getPageData reads, and then the first page reloads.
			new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					tv_time.setText(UtilChen.getDate(date,"yyyy"));
					Reservationtime[0]=UtilChen.getDate(date,"yyyy");
					mPtrlContent.loadInitialPage(true);
				}
			}).setType(new boolean[]{true, false, false, false, false, false})// 只显示年
					.setCancelText("取消")//取消按钮文字
					.setSubmitText("确定")//确认按钮文字
					.setContentTextSize(18)
					.setTitleText("选择时间")
					.build()
					.show();
		}

	}

	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		// Clearing mReceiver first means a new receiver is always built and any earlier one is
		// unregistered.
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();


					if (BrokerBroadcast.ACTION_BmTj_Select.equals(action)) {
						Object o=intent.getExtras().get("Vm");//查询数据
						// A missing TypeNum counts as 1, the department case.
						int typei=intent.getIntExtra("TypeNum", 1);



						if(typei==1){//部门信息
							if(o!=null&&o instanceof SyDictVm){
								SyDictVm Vm1=(SyDictVm) intent.getExtras().get("Vm");//查询数据
								if(Vm1!=null){
									// Vm is the shared object from GB_TongJiActivity, so these
									// setters also change the department seen elsewhere; a new
									// one is created when none was shared.
									if(Vm==null){
										Vm=new GetPermissionDepartmentListVm();
									}
									Vm.setC(Vm1.getKey());
									Vm.setI(Vm1.getId());
									Vm.setN(Vm1.getValue());
									tv_bumen.setText(Vm1.getValue());
								}
							}

						}

						// Reloads for any ACTION_BmTj_Select, including ones whose Vm extra was
						// not a SyDictVm.
						mPtrlContent.loadInitialPage(true);

					}


				}
			};
		}
		// ACTION_JY_SEARCH, ACTION_JY_SEARCH1 and BUNDLE_DINDANSEACH also reach onReceive but
		// match no branch there.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_BmTj_Select,
				BrokerBroadcast.ACTION_JY_SEARCH,  BrokerBroadcast.ACTION_JY_SEARCH1, BrokerBroadcast.BUNDLE_DINDANSEACH }, mReceiver);
	}



	/**
	 * 注销广播
	 */
	private void unregistBroadcast() {

		// Setting the field to null lets the next registBroadcast create a fresh receiver and
		// keeps repeated calls from unregistering twice.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
