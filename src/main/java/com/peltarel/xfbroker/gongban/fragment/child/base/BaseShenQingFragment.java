/*
 * Shows a paged, pull-to-refresh list of new-house demand recommendations, with filters that other
 * screens set by broadcast. PtrlListContent asks for pages through getPageData, which builds the
 * request parameters from the filter fields and fills TuiJianListAdapter from the response. The
 * broadcast receiver changes those shared fields and then reloads the first page. The view must be
 * created before the activity callbacks run, because they use mPtrlContent.
 */
package com.peltarel.xfbroker.gongban.fragment.child.base;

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
import com.peltarel.xfbroker.sl.activity.TuiJianFragmentActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.TuiJianListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 新房需求推荐列表
 */
public class BaseShenQingFragment extends BaseTitlebarFragment implements View.OnClickListener {

	/**
	 * Shared formatter that turns the start and end dates into yyyy-MM-dd strings for the "St" and
	 * "Et" parameters.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * While this holds ConstDefine.BuXian, getPageData sends no "Ap" parameter.
	 */
	protected SyDictVm mStatus = ConstDefine.BuXian;
	protected Calendar mStartDate;
	protected Calendar mEndDate;

	protected String mPhone;
	protected String mXiaoQu;

	/**
	 * Picks the endpoint: 0 calls getMyNewHouseDemand, and any other value calls
	 * getNewHouseDemandManagerList.
	 */
	protected int type = 0;

	/**
	 * Three levels of location filter: the most specific non-null one becomes the single "Cid"
	 * parameter.
	 */
	protected SyCityVm selectCityVm;
	protected SySecondAreaVm selectSecondAreaVm;
	protected SyAreaVm selectAreaVm;

	/**
	 * 请求最后回调，可用来取消请求
	 */
	private ApiResponseBase mLastCb;
	/**
	 * 下拉刷新
	 */
	public PtrlListContent mPtrlContent;

	/**
	 * 广播接收者
	 */
	private BroadcastReceiver mReceiver;
	/**
	 * 用户报备的城市
	 */
	private SyCityVm mBaoBeiCity;

	/**
	 * 客户筛选条件
	 */
	private String Uid;

	/**
	 * 列表
	 */
	private ListView mListView;
	/**
	 * 适配器
	 */
	private TuiJianListAdapter mAdapter;

	/**
	 * 数据库dao
	 */
	private UnReadRelatedMeDao dao;
	/**
	 * 经纪人id
	 */
	private String id;

	/**
	 * Starts the first-page load with reset and shows the loading state until a non-empty page
	 * arrives.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPtrlContent.loadInitialPage(true);
		mPtrlContent.showLoading();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Starts from the current city in CityArea; a building-selection broadcast may replace it
		// later.
		mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		// 上下拉列表初始化
		mPtrlContent = new PtrlListContent(getActivity()) {

			// Every page request from the list comes through here, and its reset flag becomes
			// isRefresh in getPageData.
			@Override
			protected void getPage(int pageIndex, boolean reset) {
				getPageData(pageIndex, reset);
			}
		};
		mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);

		// Runs after mPtrlContent exists, because initView takes its ListView.
		initView();
		// Paired with unregistBroadcast in onDestroy.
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
	public void onResume() {
		super.onResume();
		// Every resume reloads the first page, so the list picks up changes made on other screens.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void initView() {
		
		// The dao and broker id are used on refresh to reset this broker's new-demand counter.
		dao = new UnReadRelatedMeDao();
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		mAdapter = new TuiJianListAdapter();
		mListView=mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
	
		// 设置divider
		mListView.setDivider(getResources().getDrawable(R.drawable.divider));
		// 设置divider高度
		mListView.setDividerHeight(LocalDisplay.dp2px(1));
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only rows that are SyListContentVm open the details screen; a null or different
				// item is ignored.
				Object obj = mListView.getItemAtPosition(position);
				if (obj != null && obj instanceof SyListContentVm) {
					SyListContentVm vm = (SyListContentVm) obj;
					XbTuiJianDetailsActivity.show(getActivity(),vm.getId(),1, vm);
				}
			}
		});
	}
	/**
	 * 获取页面数据
	 * 
	 * @param pageIndex
	 */
	protected void getPageData(final int pageIndex, final boolean isRefresh) {

		// "Cp" carries the page index, and each filter below is added only when it is set. For
		// example, a status whose key is 100 sends "Ap" as an empty string, while key 3 sends 3.
		final ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		// 执行类型
		if (mStatus != null && mStatus != ConstDefine.BuXian) {
			params.put("Ap", mStatus.getKey() == 100 ? "" : mStatus.getKey());
		}
		// 执行开始时间
		if (mStartDate != null) {
			params.put("St", sdf.format(mStartDate.getTime()));
		}
		// 执行结束时间
		if (mEndDate != null) {
			params.put("Et", sdf.format(mEndDate.getTime()));
		}
		// 客户电话
		if (!StringUtils.isEmpty(mPhone)) {
			params.put("Tel", mPhone);
		}
		// 楼盘名称
		if (!StringUtils.isEmpty(mXiaoQu)) {
			params.put("Q", mXiaoQu);
		}
		if (!StringUtils.isEmpty(Uid) && Uid != null) {
			params.put("Uid", Uid);
		}

		// Precedence example: with a city and an area both chosen, only the area's id goes out as
		// "Cid".
		if (selectAreaVm != null) {
			params.put("Cid", selectAreaVm.getId());
		} else {
			if (selectSecondAreaVm != null) {
				params.put("Cid", selectSecondAreaVm.getId());
			} else {
				if (selectCityVm != null) {
					params.put("Cid", selectCityVm.getId());
				}
			}
		}
		//项目ID
		if(!StringUtils.isEmpty(TuiJianFragmentActivity.ProjectId)){
			// Reads the project id held statically on TuiJianFragmentActivity, so any screen that
			// sets it changes this query.
			params.put("pj", TuiJianFragmentActivity.ProjectId);
		}
		// Cancels the previous request so its late response cannot write into the list after a
		// newer query starts.
		if (mLastCb != null)
			mLastCb.cancel();
		if(isRefresh){//清空新房新需通知数
			 // A refresh sets the broker's stored new-house-demand count to 0.
			 dao.setNewHouseDemand(id, 0);
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean loadMore, ApiBaseReturn abr) {
				SyLouPanList sChanheItem = null;
				// The reply is parsed only on a success status. Page 1 clears the adapter before
				// anything is added, so a failed first page leaves the old rows in place.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					sChanheItem = abr.fromExtend(SyLouPanList.class);
					if(pageIndex == 1){
						mAdapter.clearDemandList();
						mAdapter.setShowShare(false);
						mAdapter.notifyDataSetChanged();
					}
				}
				if(sChanheItem != null){
					// Rows are appended only for page 1 or a load-more call, and only when the
					// list is non-empty; an empty result keeps the empty hint.
					if ( pageIndex == 1||loadMore) {
						if(sChanheItem!=null&&sChanheItem.getList()!=null&&sChanheItem.getList().size()>0){
							mAdapter.addDemandList(sChanheItem.getList());
							mAdapter.setShowShare(false);
							mAdapter.notifyDataSetChanged();
							//结束当前加载框
							mPtrlContent.showContent();
						}
					}

					// Paging state is finished only when loadMore is true, using the current page
					// and page count from the reply. mLastCb is then cleared so no later cancel
					// targets a finished request.
					if (loadMore) {
						mPtrlContent.loadComplete(sChanheItem.getCp(),sChanheItem.getPc());
						mLastCb = null;
					}
				}else{
					if (loadMore) {
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
			}
		};
		mLastCb.setToast(false);
		// The same params and callback go to whichever endpoint type selects.
		if (type == 0) {
			OpenApi.getMyNewHouseDemand(params, isRefresh, mLastCb);
		} else {
			OpenApi.getNewHouseDemandManagerList(params, isRefresh, mLastCb);
		}
	}

	/**
	 * 注册广播
	 */
	private void registBroadcast() {
		// Unregisters first, so creating the view again does not leave a second receiver
		// registered.
		unregistBroadcast();
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Clears the text, date and location filters and reloads; Uid and mStatus keep
					// their values.
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
						mXiaoQu = null;
						mStartDate = null;
						mEndDate = null;
						mPhone = null;
						selectCityVm = null;
						selectSecondAreaVm = null;
						selectAreaVm = null;
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
						// Each extra replaces its field even when missing, so an absent value
						// clears that filter.
						mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
						mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
						mPhone = intent.getStringExtra("Phone");
						selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
						selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
						selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
						mPtrlContent.loadInitialPage(true);
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {

						// Only a SyAutomaticHouseRepository selection sets the building-name
						// filter from getPn, but the list reloads either way.
						Object obj = intent.getExtras().get("Selected");
						if (obj != null && obj instanceof SyAutomaticHouseRepository) {
							SyCityVm city = (SyCityVm) intent.getExtras().get(
									"City");
							SyAutomaticHouseRepository auto = (SyAutomaticHouseRepository) obj;
							mXiaoQu = auto.getPn();
							mBaoBeiCity = city;
						}
						mPtrlContent.loadInitialPage(true);
						
					} else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION.equals(action)) {
						// The extra key is read as "Cutomer", so the sender must use that same
						// spelling.
						Uid = intent.getStringExtra("Cutomer");
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED.equals(action)){
						mPtrlContent.loadInitialPage(true);
					}else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}
		// Listens for six actions, and each of them ends in a first-page reload.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION,
				BrokerBroadcast.ACTION_HUODE_CONDITION_TIME, BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
				BrokerBroadcast.ACTION_CUSTOMER_CONDITION,BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN}, mReceiver);
	}

	/**
	 * 移除广播
	 */
	private void unregistBroadcast() {
		// The null check makes repeated calls harmless, since registBroadcast and onDestroy both
		// call this.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onClick(View v) {
	}
}
