/*
 * Shows one statistics record for a chosen department and a single day. A header with a department
 * picker and a date picker sits above a PtrlListContent list, whose getPage goes to getPageData.
 * That method sends the department id, the start and end of the chosen day, and the selected type
 * key to GetStatisticalStatement, then shows the single returned object as a one-row list. Picking
 * a date reloads the list directly. Picking a department opens ModSelectActivity, and the result
 * comes back as an ACTION_BmTj_Select broadcast that updates Vm and reloads.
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

public class GB_BaseTongJiFragment extends BaseTitlebarFragment implements View.OnClickListener {
	private UnReadRelatedMeDao dao;

    private ListView  mListView;
    private GB_TongJiAdapter mAdapter;

    private String id;

    private ApiResponseBase mLastCb;
    public PtrlListContent mPtrlContent;
    
	protected SyAreaVm selectAreaVm;
	protected SyCityVm selectCityVm;
	protected SySecondAreaVm selectSecondAreaVm;

	private BroadcastReceiver mReceiver;

	private SyCityVm mBaoBeiCity;
	protected String mXiaoQu;
	protected Calendar mStartDate;
	protected Calendar mEndDate;
	protected String mPhone;
	
	private View header;
	private View  headerSum; //  搜索条件及统计数
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A vertical container places the search header above the list, and the list fills the
		// remaining height.
		LinearLayout line = new LinearLayout(getActivity());
		line.setOrientation(LinearLayout.VERTICAL);
		
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		
		//搜索条件及统计数
		headerSum = getLayoutInflater().inflate(R.layout.header_tongji_gb, null);
		line.addView(headerSum, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean reload) {
				getPageData(pageIndex, reload);
			}
		};
		
		mPtrlContent.setHint("抱歉，没有相关的申请信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		line.addView(mPtrlContent.getView(),LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		initView();

		registBroadcast();
		return line;
	}

	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
    protected void initView() {
		// Vm holds the same object as GB_TongJiActivity.Vm, so the setC, setI and setN calls in
		// the receiver also change the host's object.
		if (GB_TongJiActivity.Vm != null) {
			Vm =GB_TongJiActivity.Vm;
		}
		tvSum = (TextView) headerSum.findViewById(R.id.tvSum);
		tvSum.setVisibility(View.GONE);
		
		ll_bumen = (LinearLayout) headerSum.findViewById(R.id.ll_bumen);
		ll_bumen.setOnClickListener(this);
		ll_time= (LinearLayout) headerSum.findViewById(R.id.ll_time);
		ll_time.setOnClickListener(this);
		
		tv_bumen = (TextView) headerSum.findViewById(R.id.tv_bumen);
		if (Vm != null) {
			tv_bumen.setText(Vm.getN());
		}
		tv_time = (TextView) headerSum.findViewById(R.id.tv_time);
		// The date label starts at the current day, and getPageData reads its request dates from
		// this label's text.
		tv_time.setText(UtilChen.getDanqianStringTime("yyyy-MM-dd"));
		
        dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();


        mAdapter = new GB_TongJiAdapter(type);
        mListView = mPtrlContent.getListView();

        mListView.setAdapter(mAdapter);
        mAdapter.clearDemandList();
        // Dividers are given zero height.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
            }
        });
    }

	/**
	 * The query always covers one whole day, taken from the date label. Every response replaces
	 * the list instead of adding a page to it.
	 */
	protected void getPageData(final int pageIndex, boolean reload) {
		ApiInputParams p = new ApiInputParams("Cp", pageIndex);
		if (Vm != null) {//部门Id
			p.put("depId", Vm.getI());
		}
		// A label text D becomes "D 00:00:00" and "D 23:59:59", so the range covers that full day.
		Sct = tv_time.getText().toString() + " 00:00:00";
		Ect = tv_time.getText().toString() + " 23:59:59";
		p.put("stime", Sct);//开始时间
		p.put("etime", Ect);//结束时间
		
		List<SyDictVm> SelectList = new ArrayList<>();
		// Each selected type overwrites "s", so the last selected entry wins. When no entry is
		// selected, no "s" is sent.
		for (int i = 0; i < SyConstDict.BuMenTongJi_TypeList.size(); i++) {
			if (SyConstDict.BuMenTongJi_TypeList.get(i).isXuanZhong()) {
				p.put("s", SyConstDict.BuMenTongJi_TypeList.get(i).getKey());
			}
		}
		Gson g= new Gson();
		
		(mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn data) {
				if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					customerList= data.fromExtend(GetStatisticalStatementVm.class);
					
				} else {
					customerList = null;
				}
				// loadComplete is called without page numbers on both success and failure, and the
				// adapter is always cleared first.
				mPtrlContent.loadComplete();
				mAdapter.clearDemandList();
				// customerList is cleared on a failed response, so the list is shown empty.
				if (customerList != null) {
					// The response is a single object, so it is wrapped in a one-element list for
					// the adapter.
					List<GetStatisticalStatementVm> vmList = new ArrayList<>();
					vmList.add(customerList);
					mAdapter.addDemandList(vmList);
					mAdapter.notifyDataSetChanged();
				}
				
				
			}
		}).setToast(false);
		
		OpenApi.GetStatisticalStatement(p, reload, mLastCb);
	}

    @Override
	public void onClick(View view) {
    	// The department picker returns its choice through the ACTION_BmTj_Select broadcast, which
    	// is handled in registBroadcast.
    	if (view == ll_bumen) {
    		ModSelectActivity.select(getActivity(), 0, "部门选择", "");
    	}
    	else if (view == ll_time) {
    		final String[] st = {""};
    		TimePickerBuilder timePickerBuilder =     new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
    			@Override
    			public void onTimeSelect(Date date, View v) {//选中事件回调
    				// Setting the label before reloading matters, because getPageData builds stime
    				// and etime from this text.
    				tv_time.setText(UtilChen.getDate(date,"yyyy-MM-dd"));
    				st[0] = UtilChen.getDate(date,"yyyy-MM-dd");;
    				mPtrlContent.loadInitialPage(true);
    			}
    		});
    		// Only the year, month and day columns of the picker are enabled, which matches the
    		// day-only query.
    		timePickerBuilder .setType(new boolean[]{true,true,true,false,false,false})
																			.setCancelText("取消")
																			.setSubmitText("确定")
																			.setContentTextSize(18)
																			.setTitleText("选择时间")//标题文字
																			.build().show();
		}
    }
    
    /**
     * Unregistering first keeps a single receiver active when the view is created again.
     */
    private void registBroadcast() {
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_BmTj_Select.equals(action)) {
                    	Object obj = intent.getExtras().get("Vm");
    					// A missing TypeNum counts as 1. Vm is created here when the host set none.
    					if (intent.getIntExtra("TypeNum", 1) == 1 ) {
    						if ( null != obj && obj instanceof SyDictVm) {
    							SyDictVm vm = (SyDictVm) intent.getExtras().get("Vm");
    							if (vm != null) {
    								if (Vm == null) {
    									Vm = new GetPermissionDepartmentListVm();
    								}
    								Vm.setC(vm.getKey());
									Vm.setI(vm.getId());
									Vm.setN(vm.getValue());
									tv_bumen.setText(vm.getValue());
    							}
    						}
    					}
                    	// The list reloads for every ACTION_BmTj_Select broadcast, including those
                    	// whose TypeNum is not 1.
                    	mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}

		// Four actions are registered, but onReceive acts only on ACTION_BmTj_Select.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_BmTj_Select,
				BrokerBroadcast.ACTION_JY_SEARCH,BrokerBroadcast.ACTION_JY_SEARCH1,
				BrokerBroadcast.BUNDLE_DINDANSEACH
				}, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	private LinearLayout ll_bumen, ll_time;
	private TextView 		tv_bumen,tv_time;
	private TextView  		tvSum;
	/**
	 * Vm is the selected department. When it is null, getPageData sends no "depId".
	 */
	private GetPermissionDepartmentListVm Vm;
	protected int type = 0;
	private GetStatisticalStatementVm customerList =null;
	private TextView  tv_hang1,tv_hang2,tv_hang3,tv_hang4,tv_hang5,tv_hang6,tv_hang7;
	private String  Sct = "", Ect= "",cd="",tlna="",sl="",ProjectId ="";
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	private int onC = 1;
	protected SyDictVm mStatus = ConstDefine.BuXian;
	private PopupWindow mPopupWindow;
	
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	
	
}
