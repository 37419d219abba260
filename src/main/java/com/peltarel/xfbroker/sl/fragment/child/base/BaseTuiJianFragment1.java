/*
 * Shows a paged, pull-to-refresh list of recommendation records and refetches it from page one
 * whenever filter conditions arrive by broadcast. onCreateView builds a PtrlListContent whose
 * getPage hook forwards to getPageData. getPageData turns the protected filter fields (dates,
 * phone, project name, area chain, status) into ApiInputParams and picks one OpenApi call by the
 * status key. Within this class the broadcast receiver is what rewrites those filter fields, and
 * most of its branches end with loadInitialPage(true). One request callback is kept in mLastCb,
 * and it is cancelled before the next one is made.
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
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.TuiJianListAdapter1;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 意向推荐
 * 
 */
public class BaseTuiJianFragment1 extends BaseTitlebarFragment implements View.OnClickListener {

    /**
     * Used in getPageData to write 0 for the broker id below whenever a page is requested with
     * fromCache true.
     */
    private UnReadRelatedMeDao dao;
    /**
     * Broker id of the last broker in BrokerConfig, read once in initView.
     */
    private String id;
    private PtrlListContent mPtrlContent;
    /**
     * Callback of the latest request. It is set to null only when a response arrives with cache
     * true, so a callback that has seen only non-cache responses is still cancelled by the next
     * getPageData call.
     */
    private ApiResponseBase mLastCb;
    private ListView mListView;

    private TuiJianListAdapter1 mAdapter;

    private BroadcastReceiver mReceiver;

    /**
     * Set from CityArea in onCreateView and replaced by the "City" extra of the project-selection
     * broadcast.
     */
    private SyCityVm mBaoBeiCity;

    protected String mPhone;
    protected String mXiaoQu;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected SyAreaVm selectAreaVm;
    protected SySecondAreaVm selectSecondAreaVm;
    /**
     * getPageData picks the endpoint by this value's key, and keys other than 100, 1, 2 and 3 send
     * no request at all.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected SyCityVm selectCityVm;
    protected int type = 0;
    
    private int sx = 100;

    /**
     * One formatter shared by all instances; St and Et are sent as four-digit year, two-digit
     * month and two-digit day joined by hyphens.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks for page one, then puts the content view in its loading state.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // The list content asks for pages through getPage, and this forwards each request, with
        // its fromCache flag, to getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {

            @Override
            protected void getPage(int pageIndex, boolean fromCache) {
                getPageData(pageIndex, fromCache);
            }

        };

        mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        // initView takes the ListView from mPtrlContent, so it must run after mPtrlContent is
        // built.
        initView();
        registBroadcast();

        return mPtrlContent.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page one on every resume, so the first display asks for page one here and
        // in onActivityCreated; a second getPageData call cancels the first callback through
        // mLastCb.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        mAdapter = new TuiJianListAdapter1();
        mListView = mPtrlContent.getListView();

        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition resolves through the ListView's adapter, which accounts for
                // any header rows; rows that are not SyListContentVm are ignored.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyListContentVm) {
                    // Opens the detail screen with the item id, the constant 3 and the item
                    // itself.
                    XbTuiJianDetailsActivity.show(getActivity(), ((SyListContentVm) obj).getId(), 3, (SyListContentVm)obj);
                }
            }

        });
    }

    @Override
    public void onClick(View arg0) {

    }

    protected void getPageData(final int pageIndex, final boolean fromCache) {
        // Cp always carries the requested page index. Every other key is added only when its
        // filter is set, so a null or empty filter is left out rather than sent blank.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        if (mStartDate != null) {
            params.put("St", sdf.format(mStartDate.getTime()));
        }
        if (mEndDate != null) {
            params.put("Et", sdf.format(mEndDate.getTime()));
        }

        if (!StringUtils.isEmpty(mPhone)) {
            params.put("Tel", mPhone);
        }

        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu); // 将楼盘名称赋值给Q
        }

        // Only one Cid is sent, from the first non-null of selectAreaVm, selectSecondAreaVm and
        // selectCityVm; with an area and a city both set, the area's id is used.
        if (selectAreaVm != null) {
            params.put("Cid", selectAreaVm.getId());
        } else if (selectSecondAreaVm != null) {
            params.put("Cid", selectSecondAreaVm.getId());
        } else if (selectCityVm != null) {
            params.put("Cid", selectCityVm.getId());
        }
        
        if (mLastCb != null)
            mLastCb.cancel();
        // Writes 0 for this broker through the DAO, only on requests flagged fromCache.
        if(fromCache){
           dao.setNewHouseDemand(id, 0);
            }
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean cache, ApiBaseReturn ret) {
                SyLouPanList demandList = null;
                // A null result or a non-success status leaves demandList null and falls through
                // to the else branch below.
                if ((ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)) {
                    demandList = ret.fromExtend(SyLouPanList.class);
                    // A successful first page clears the adapter even when the result holds no
                    // items, so an empty result empties the list.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.setShowShare(true);
                        mAdapter.notifyDataSetChanged();
                    }
                   
                }
                
                if (demandList != null) {
                    // Items are added only for page one or for a callback with cache true; for
                    // example, page 2 arriving with cache false adds nothing here.
                    if ((pageIndex == 1 || cache) && demandList != null && demandList.getList() != null && demandList.getList().size() > 0){
                        mAdapter.addDemandList(demandList.getList());
                        mAdapter.setShowShare(true);
                        mAdapter.notifyDataSetChanged();
                        
                        mPtrlContent.showContent();
                    }
                    // loadComplete gets the result's Cp and Pc only on the cache-flagged call,
                    // which also clears mLastCb.
                    if (cache) {
                        mPtrlContent.loadComplete(demandList.getCp(), demandList.getPc());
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
        mLastCb.setToast(false);

        // Key 100 calls an endpoint that takes no fromCache flag, while keys 1, 2 and 3 pass it
        // on.
        if (mStatus.getKey() == 100) {
        	OpenApi.GetNewHouseALLDemandNewList(params, mLastCb);
        } else if (mStatus.getKey() == 1) {
            OpenApi.getNewHouseDemandNewlList(params, fromCache, mLastCb);
        } else if (mStatus.getKey() == 2) {
            OpenApi.getMyDauBanFragment(params, fromCache, mLastCb);
        } else if (mStatus.getKey() == 3) {
            OpenApi.getNewHouseDemandManagerListUrl(params, fromCache, mLastCb);
        }
    }

    private void registBroadcast() {
        // Unregistering first leaves mReceiver null, so a fresh receiver is always built and the
        // old one is never left registered.
        unregistBroadcast();
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                    // Clears every filter field except mStatus, then reloads page one.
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
                        // Each extra replaces its field outright. getSerializableExtra and
                        // getStringExtra return null for a missing key, so an absent extra clears
                        // that filter.
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");
                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        // mXiaoQu and mBaoBeiCity change only when Selected is an
                        // SyAutomaticHouseRepository, but the list reloads either way.
                        Object inSition = intent.getExtras().get("Selected");
                        SyAutomaticHouseRepository housRp = null;
                        if (inSition != null && inSition instanceof SyAutomaticHouseRepository) {
                            mBaoBeiCity = (SyCityVm) intent.getExtras().get("City");
                            housRp = (SyAutomaticHouseRepository) inSition;
                            mXiaoQu = housRp.getPn();
                        }
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION.equals(action)) {
                    } else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        // One receiver covers six actions. The customer-condition branch is empty, so that action
        // changes nothing here.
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
