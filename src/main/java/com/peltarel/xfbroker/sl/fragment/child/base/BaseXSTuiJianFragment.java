/*
 * Shows a paged list of recommendation records that are fetched from one of two server calls and
 * filtered by criteria that arrive through broadcasts. The anonymous PtrlListContent sends every
 * page request to getPageData. getPageData builds request parameters from the filter fields and
 * sends them, and its callback fills TuiJianListAdapter1. A receiver registered in onCreateView
 * and removed in onDestroy rewrites those filter fields, or Uid, and asks for the first page
 * again. Whether Uid is empty decides which server call is used, and tapping a row opens the
 * details screen for that row's id.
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
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyLouPanList;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.sl.activity.XSTuiJianListActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.TuiJianListAdapter1;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseXSTuiJianFragment extends BaseTitlebarFragment implements View.OnClickListener {
	private UnReadRelatedMeDao dao;

	private ListView mListView;
	private TuiJianListAdapter1 mAdapter;

	private String id;

	private ApiResponseBase mLastCb;
	private PtrlListContent mPtrlContent;
	
	protected SyAreaVm selectAreaVm;
	protected SyCityVm selectCityVm;
	protected SySecondAreaVm selectSecondAreaVm;
	
	protected String DepartmentFId;//部门Id
	protected String BrokerName;
	

	private BroadcastReceiver mReceiver;

	private SyCityVm mBaoBeiCity;
	protected String mXiaoQu;
	protected Calendar mStartDate;
	protected Calendar mEndDate;
	protected String mPhone;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Uid is set before the first load below so that the first request already carries it and
		// goes to the matching server call.
		Uid = XSTuiJianListActivity.getId();
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		
		// The override sends every page request, first page or next page, to getPageData, so the
		// paging request logic lives in this fragment.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean reload) {
				getPageData(pageIndex, reload);
			}
		};
		
		mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		
		// initView must run after mPtrlContent exists, because it takes the list view from it.
		initView();

		registBroadcast();
		return mPtrlContent.getView();
	}

	

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onDestroy() {
		// Removing the receiver before the fragment goes away stops later broadcasts from starting
		// loads on a destroyed fragment.
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		dao = new UnReadRelatedMeDao();
		// The logged-in broker's id is used as the key when the unread count is reset on reload.
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();

		mAdapter = new TuiJianListAdapter1();
		mListView = mPtrlContent.getListView();

		mListView.setAdapter(mAdapter);
		mListView.setDivider(getResources().getDrawable(R.drawable.divider));
		mListView.setDividerHeight(LocalDisplay.dp2px(1));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows that are not SyListContentVm are ignored, so a tap on them opens nothing.
				Object obj = mListView.getItemAtPosition(position);
				if (null != obj && obj instanceof SyListContentVm) {
					SyListContentVm vm = (SyListContentVm) obj;
					if (vm != null) {
						XbTuiJianDetailsActivity.show(getActivity(),vm.getId());
					}
				}
			}
		});
	}

	/**
	 * pageIndex 1 is treated as the first page, and the adapter is cleared for it. Parameters that
	 * are null or empty are left out of the request, so the server sees only the filters that are
	 * set.
	 */
	protected void getPageData(final int pageIndex, boolean reload) {
		ApiInputParams p = new ApiInputParams("Cp", pageIndex);
		// The status is compared by reference with the BuXian constant, and when it matches no
		// "Ap" is sent. A status with key 100 sends an empty "Ap", while a key such as 3 sends 3.
		if (mStatus != null && mStatus != ConstDefine.BuXian) {
			p.put("Ap", mStatus.getKey() == 100 ? "" : mStatus.getKey());
		}
		if (mStartDate != null) {
			// Both bounds are sent as day-only strings in the yyyy-MM-dd pattern of the shared
			// sdf.
			p.put("St", sdf.format(mStartDate.getTime()));
		}
		if (mEndDate != null) {
			p.put("Et", sdf.format(mEndDate.getTime()));
		}
		if (!StringUtils.isEmpty(mPhone)) {
			p.put("Tel", mPhone);
		}

		if (!StringUtils.isEmpty(mXiaoQu)) {
			p.put("Q", mXiaoQu);
		}
		if (!StringUtils.isEmpty(Uid)) {
			if (Uid != null) {
				p.put("Uid", Uid);
			}
		}
		//获取期望区域
		if (null != selectAreaVm) {
			// Only one "Cid" is sent: the area wins over the second-level area, which wins over
			// the city.
			p.put("Cid", selectAreaVm.getId());
		} else if (null != selectSecondAreaVm) {
			p.put("Cid", selectSecondAreaVm.getId());
		} else if (null != selectCityVm) {
			p.put("Cid", selectCityVm.getId());
		}
		
		// Cancelling the previous request keeps a slower, older response from writing its rows
		// into the list after a newer request.
		if (mLastCb != null) {
			mLastCb.cancel();
		}

		if (reload) {
			// A reload marks the new-house demand records as read by setting this broker's unread
			// count to 0.
			dao.setNewHouseDemand(id, 0); // 重新加载，将未读数置为0条
		}

		(mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn data) {
				SyLouPanList vmList = null;

				if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					vmList = data.fromExtend(SyLouPanList.class);
					// The adapter is cleared only when a first-page response succeeds, so a failed
					// refresh keeps the rows already shown.
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.setShowShare(false);
						mAdapter.notifyDataSetChanged();
					}
				}

				if (vmList != null) {
					if (null != vmList) {
						// Rows are appended only when the page holds at least one item. An empty
						// first page therefore leaves the cleared adapter and does not call
						// showContent.
						if (pageIndex == 1 || success) {
							if (null != vmList && vmList.getList() != null && vmList.getList().size() > 0) {
								mAdapter.addDemandList(vmList.getList());
								mAdapter.setShowShare(false);
								mAdapter.notifyDataSetChanged();
								mPtrlContent.showContent();
							}
						}
					}

					// Paging ends only when success is true, using the server's current page (Cp)
					// and page count (Pc). Clearing mLastCb stops the next request from cancelling
					// a callback that has already finished.
					if (success) {
						mPtrlContent.loadComplete(vmList.getCp(), vmList.getPc());
						mLastCb = null;
					}
				} else {
					if (success) {
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		}).setToast(false);
		
		// These parameters are added after the callback is built but before the call below, so
		// they are still part of the request.
		if(!StringUtils.isEmpty(DepartmentFId)){
			p.put("DepartmentFId", DepartmentFId);
		}
		if (!StringUtils.isEmpty(BrokerName)) {
			p.put("BrokerName", BrokerName);
		}
		
		// An empty Uid requests the subordinates' records, and a set Uid requests that user's own
		// records.
		if (StringUtils.isEmpty(Uid)) {
			OpenApi.getSubordinateNewHouseDemand(p, reload, mLastCb);
		} else {
			OpenApi.getMyNewHouseDemand(p, reload, mLastCb);
		}

	}

	
	/**
	 * Unregistering first means that a view recreated without a destroy drops its earlier receiver
	 * and keeps only one.
	 */
	private void registBroadcast() {
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Clearing resets the text, date, phone and region filters, but it leaves Uid
					// and mStatus unchanged.
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {

						mXiaoQu = null;
						mStartDate = null;
						mEndDate = null;
						mPhone = null;

						selectCityVm = null;
						selectSecondAreaVm = null;
						selectAreaVm = null;
						
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
						// Each field takes the new extra. A missing extra sets that field to null,
						// which drops that filter from the next request.
						mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
						mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
						mPhone = intent.getStringExtra("Phone");

						selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
						selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
						selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");

						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
						// mXiaoQu changes only when the selection is a SyAutomaticHouseRepository,
						// but the list reloads in every case.
						Object obj = intent.getExtras().get("Selected");
						if (null != obj && obj instanceof SyAutomaticHouseRepository) {
							SyCityVm city = (SyCityVm) intent.getExtras().get("City");

							SyAutomaticHouseRepository auto = (SyAutomaticHouseRepository) obj;
							mXiaoQu = auto.getPn();
							mBaoBeiCity = city;
						}
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION.equals(action)) {
						// The customer id can switch the server call used, because getPageData
						// chooses the call by whether Uid is empty.
						Uid = intent.getStringExtra("Cutomer");
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}

		// The receiver is registered in onCreateView and removed in onDestroy; a view recreated
		// without a destroy first removes its earlier registration.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION,
				BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
				BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
				BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN}, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onClick(View view) {

	}
	
	
	protected int type = 0;

	/**
	 * Starting at BuXian means that no "Ap" filter is sent until a subclass sets another status.
	 */
	protected SyDictVm mStatus = ConstDefine.BuXian;
	private String Uid;
	
	/**
	 * This date format is static, so all instances of the fragment share it.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private int sx = 100;
	
}
