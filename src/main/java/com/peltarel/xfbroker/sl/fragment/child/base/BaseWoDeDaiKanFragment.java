/*
 * Shows a paged, pull-to-refresh list of the broker's own viewing records from one endpoint,
 * OpenApi.GetTakeLookApprovalList, and refetches from page one when filter broadcasts arrive.
 * onCreateView builds a PtrlListContent whose getPage hook calls getPageData. getPageData turns
 * the status, date, phone and project filters into ApiInputParams and sends them with one
 * ApiResponseBase callback held in mLastCb. The broadcast receiver sets the filter fields and
 * calls loadInitialPage(true). The first load comes from onActivityCreated, since no onResume
 * reload is defined.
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
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.DaiKanListAdapter;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 我的带看
 * 
 */
public class BaseWoDeDaiKanFragment extends BaseTitlebarFragment implements View.OnClickListener {

    private UnReadRelatedMeDao dao;
    private String id;
    /**
     * Public, so code outside the class can reach the list content directly.
     */
    public PtrlListContent mPtrlContent;
    /**
     * Latest request callback. It is cleared only after a cache-flagged response, otherwise the
     * next getPageData cancels it.
     */
    private ApiResponseBase mLastCb;
    private ListView mListView;

    private DaiKanListAdapter mAdapter;

    private BroadcastReceiver mReceiver;

    private SyCityVm mBaoBeiCity;

    protected String mPhone;
    protected String mXiaoQu;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected SyAreaVm selectAreaVm;
    protected SySecondAreaVm selectSecondAreaVm;
    /**
     * getPageData compares this by identity with ConstDefine.BuXian: the default value adds no Ds
     * parameter.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected SyCityVm selectCityVm;
    protected int type = 0;
    /**
     * Filled from the "Cutomer" extra of the customer-condition broadcast.
     */
    private String Uid;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Requests page one and shows the loading state before any response.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // Forwards each page request from the list content, with its fromCache flag, to
        // getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {

            @Override
            protected void getPage(int pageIndex, boolean fromCache) {
                getPageData(pageIndex, fromCache);
            }

        };

        mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        // initView reads the ListView from mPtrlContent, so it has to follow its creation.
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
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        mAdapter = new DaiKanListAdapter();
        mListView = mPtrlContent.getListView();

        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resolves through the adapter and ignores rows that are not SyListContentVm.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyListContentVm) {
                    // Opens the detail screen with only the item id.
                    XbTuiJianDetailsActivity.show(getActivity(), ((SyListContentVm) obj).getId());
                }
            }

        });
    }

    @Override
    public void onClick(View arg0) {

    }

    protected void getPageData(final int pageIndex, final boolean fromCache) {
        // Ismy is always true and always the first parameter.
        ApiInputParams params = new ApiInputParams("Ismy", true);
        // Examples: status key 2 sends Ds=2, key 100 sends an empty Ds, and the default BuXian
        // sends none.
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
        	if(mStatus.getKey() == 100){
        		params.put("Ds", "");
        	}else{
        		params.put("Ds", mStatus.getKey());
        	}
        }
        // Cp carries the page index. The keys after it are added only when their filter is set.
        params.put("Cp", pageIndex);
        if (mStartDate != null) {
            params.put("St", sdf.format(mStartDate.getTime()));
        }
        if (mEndDate != null) {
            params.put("Et", sdf.format(mEndDate.getTime()));
        }

        if (!StringUtils.isEmpty(mPhone)) {
        	 // The phone filter is sent under Cnt2.
        	 params.put("Cnt2", mPhone); //客户电话
        }

        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu); // 楼盘名称
        }

        // ProjectId is taken from the status item's id and sent only when that id is not empty.
        if (!StringUtils.isEmpty(mStatus.getId())) {
            params.put("ProjectId", mStatus.getId());
        }
        
        // Cancels the previous callback before a new one replaces it.
        if (mLastCb != null)
		mLastCb.cancel();

		mLastCb = new ApiResponseBase() {
		
		@Override
		public void onResponse(boolean cache, ApiBaseReturn ret) {
			SyDaiKanList demandList = null;
			if ((ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)) {
				demandList = ret.fromExtend(SyDaiKanList.class);
				// A successful first page clears the adapter even when no items follow, so an
				// empty result empties the list.
				if (pageIndex == 1) {
					mAdapter.clearDemandList();
					mAdapter.setShowShare(false);
					mAdapter.notifyDataSetChanged();
				}
			}
			
			if (demandList != null) {
				// Items are added only for page one or a cache-flagged callback, and only when the
				// list has at least one entry.
				if ((pageIndex == 1 || cache)
						&& demandList != null
						&& demandList.getList() != null
						&& demandList.getList().size() > 0){
					mAdapter.addDemandList(demandList.getList());
					// Hides checkboxes and sharing each time items are added.
					mAdapter.setShowCheckBox(false);
					mAdapter.setShowShare(false);
					mAdapter.notifyDataSetChanged();

					mPtrlContent.showContent();
				}
				// On the cache-flagged call, loadComplete gets the result's Cp and Pc and mLastCb
				// is cleared. With no data, the no-argument loadComplete runs instead.
				if (cache) {
					mPtrlContent.loadComplete(
							demandList.getCp(),
							demandList.getPc());
					mLastCb = null;
				}
			} else {
				if (cache) {
					mPtrlContent.loadComplete(); // 通知结束，界面显示问题
					mLastCb = null;
				}
			}
		}
	};
	// Every status goes to the same endpoint, with fromCache passed through; toasts are off for
	// this callback.
	mLastCb.setToast(false);
        // 带看接口
	OpenApi.GetTakeLookApprovalList(params, fromCache, mLastCb);
    }

    private void registBroadcast() {
        // Unregistering first leaves mReceiver null, so a new receiver is always built.
        unregistBroadcast();
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    // Clears dates, phone, project name and areas, but keeps mStatus and Uid, then
                    // reloads.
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

                        // 请求接口
                        mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
                        // An absent extra comes back as null and clears its filter.
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");
                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        // The project name changes only when Selected is an
                        // SyAutomaticHouseRepository, but the reload happens in every case.
                        Object inSition = intent.getExtras().get("Selected");
                        SyAutomaticHouseRepository housRp = null;
                        if (inSition != null && inSition instanceof SyAutomaticHouseRepository) {
                            mBaoBeiCity = (SyCityVm) intent.getExtras().get("City");
                            housRp = (SyAutomaticHouseRepository) inSition;
                            mXiaoQu = housRp.getPn();
                        }
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION.equals(action)) {
                        // Stores the customer extra in Uid and reloads page one.
                        Uid=intent.getStringExtra("Cutomer");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        // Registers this receiver for six actions through BrokerBroadcast.
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION,
                BrokerBroadcast.ACTION_HUODE_CONDITION_TIME, BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN, BrokerBroadcast.ACTION_CUSTOMER_CONDITION, BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                BrokerBroadcast.ACTION_LOGIN }, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
