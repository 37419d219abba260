/*
 * Shows a pull-to-refresh list of paged records fetched with OpenApi.GetTakeLookApprovalList. The
 * request filters come from protected fields that subclasses fill from their arguments.
 * PtrlListContent asks for pages through getPageData, which builds the parameters, cancels any
 * request still running, and hands results to DaiKanGLListAdapter. A receiver registered while the
 * view is created rewrites the filter fields from local broadcasts and reloads from the first
 * page. It is unregistered in onDestroy.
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
import com.peltarel.api.bean.SyDaiKanList;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.sl.adapter.DaiKanGLListAdapter;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseDaiKanGuanLiFragment extends BaseTitlebarFragment implements
		View.OnClickListener {

	private ApiResponseBase mLastCb;
	private String Uid;
	private String id;
	private BroadcastReceiver mReceiver;
	private UnReadRelatedMeDao dao;
	/**
	 * This is a single formatter shared by every instance. It turns a Calendar into a four-digit
	 * year, month and day joined by hyphens, which is the form sent as St and Et.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private SyCityVm mBaoBeiCity;
	/**
	 * With the default BuXian status, getPageData sends no As parameter at all.
	 */
	protected SyDictVm mStatus = ConstDefine.BuXian;
	protected String mXiaoQu;
	protected Calendar mStartDate;
	protected Calendar mEndDate;
	protected String mPhone;
	protected int type = 0;
	protected SyCityVm selectCityVm;
	protected SySecondAreaVm selectSecondAreaVm;
	protected SyAreaVm selectAreaVm;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// mPtrlContent already exists at this point, because onCreateView runs before
		// onActivityCreated.
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// Every page request from the pull-to-refresh wrapper is routed into getPageData, so the
		// request logic lives in one place.
		mPtrlContent = new PtrlListContent(getActivity()) {

			@Override
			protected void getPage(int pageIndex, boolean fromUser) {
				getPageData(pageIndex, fromUser);
			}

		};
		mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		initView();
		// The receiver is registered with the view but only released in onDestroy. registBroadcast
		// unregisters first, so a recreated view does not register twice.
		registBroadcast();
		return mPtrlContent.getView();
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
		dao = new UnReadRelatedMeDao();
		mAdapter = new DaiKanGLListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDivider(getResources().getDrawable(R.drawable.divider));
		mListView.setDividerHeight(LocalDisplay.dp2px(1f));
		mListView
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Object obj = mListView.getItemAtPosition(position);
						if (obj != null) {
							if (obj instanceof SyListContentVm) {
							}
						}
					}
				});

	}

	protected void getPageData(int pageIndex, final boolean fromUser) {

		ApiInputParams pms = new ApiInputParams("Ismy",false);
		pms.put("Cp", pageIndex);
		// Status is mapped as follows: null or BuXian omits As, key 100 sends an empty As, and any
		// other key is sent as is, so key 3 gives As=3.
		if (mStatus != null && mStatus != ConstDefine.BuXian) {
			if (mStatus.getKey() == 100) {
				// 全部
				pms.put("As", "");
			} else {
				pms.put("As", mStatus.getKey());
			}
		}

		if (mStartDate != null) {
			pms.put("St", sdf.format(mStartDate.getTime()));
		}
		if (mEndDate != null) {
			pms.put("Et", sdf.format(mEndDate.getTime()));
		}
		// An empty phone or name is left out of the request instead of being sent blank.
		if (!StringUtils.isEmpty(mPhone)) {
			pms.put("Cnt2", mPhone);
		}
		if (!StringUtils.isEmpty(mXiaoQu)) {
			pms.put("Q", mXiaoQu); // 楼盘名称
		}

		// Cancelling the pending callback keeps a slower earlier request from writing stale rows
		// into the list after the filters or page have changed.
		if (null != mLastCb) {
			mLastCb.cancel();
		}
		if (null != mLastCb) {
			mLastCb.cancel();
			mLastCb = null;
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean finish, ApiBaseReturn abr) {

				SyDaiKanList data = null;

				// A successful first-page response clears the old rows and hides sharing before
				// anything is added. The list is cleared even if the response body then parses to
				// null.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					data = abr.fromExtend(SyDaiKanList.class);
					if (pageIndex == 1) {
						// 清空列表
						mAdapter.clearDemandList();
						boolean selectAll = false;
						mAdapter.setShowShare(selectAll);
						mAdapter.notifyDataSetChanged();

					}
				}

				if (data != null) {
					// Rows are added only for the first page or a finished response, and only when
					// the list is non-empty. An empty result therefore leaves the list cleared.
					if (pageIndex == 1 || finish) {
						if ((pageIndex == 1 || finish) && data != null) {
							if (data != null && data.getList() != null
									&& data.getList().size() > 0) {
								mAdapter.addDemandList(data.getList());
								mAdapter.setShowCheckBox(true);
								mAdapter.notifyDataSetChanged();
								mPtrlContent.showContent();
							}
						}
					}
					if (finish) {
						// The page index and page count from the response tell the wrapper whether
						// more pages can be requested. Clearing mLastCb stops the next request
						// from cancelling a call that has already completed.
						mPtrlContent.loadComplete(data.getCp(), data.getPc());
						mLastCb = null;
					}
				} else {
					if (finish) {
						// On failure or an empty body the wrapper finishes loading without paging
						// information.
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		}.setToast(false);

		OpenApi.GetTakeLookApprovalList(pms, fromUser, mLastCb);

	}

	private ListView mListView;
	private DaiKanGLListAdapter mAdapter;
	public PtrlListContent mPtrlContent;// 下拉刷新封装

	private SyDaiKanList louPanList = null;

	private void registBroadcast() {
		// The receiver is created once per registration and listens for the six actions below.
		// Each handled action ends by reloading the first page.
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
						// Clearing conditions resets the name, dates, phone and area selections
						// but leaves mStatus and Uid unchanged.
						mXiaoQu = null;
						mStartDate = null;
						mEndDate = null;
						mPhone = null;
						selectCityVm = null;
						selectSecondAreaVm = null;
						selectAreaVm = null;
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME
							.equals(action)) {
						// Any extra missing from the intent sets its field to null, so this
						// broadcast replaces the whole time, phone and area set.
						mStartDate = (Calendar) intent
								.getSerializableExtra("StartDate");
						mEndDate = (Calendar) intent
								.getSerializableExtra("EndDate");
						mPhone = intent.getStringExtra("Phone");
						selectCityVm = (SyCityVm) intent
								.getSerializableExtra("SyCityVm");
						selectSecondAreaVm = (SySecondAreaVm) intent
								.getSerializableExtra("SySecondAreaVm");
						selectAreaVm = (SyAreaVm) intent
								.getSerializableExtra("SyAreaVm");
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN
							.equals(action)) {
						Object obj = intent.getExtras().get("Selected");
						if (obj != null) {
							// The name and city change only when Selected is an
							// SyAutomaticHouseRepository. The list reloads either way.
							if (obj instanceof SyAutomaticHouseRepository) {
								SyCityVm cvm = (SyCityVm) intent.getExtras()
										.get("City");
								SyAutomaticHouseRepository h = (SyAutomaticHouseRepository) obj;
								mXiaoQu = h.getPn();
								mBaoBeiCity = cvm;
							}
						}
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION
							.equals(action)) {
						// The customer id is read from the Cutomer extra.
						Uid = intent.getStringExtra("Cutomer");
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED
							.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION,
						BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
						BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
						BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
						BrokerBroadcast.ACTION_BAOBEI_CHANGED,
						BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	private void unregistBroadcast() {
		// The receiver reference is cleared so that the next registBroadcast builds a new
		// receiver.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onClick(View v) {

	}
}
