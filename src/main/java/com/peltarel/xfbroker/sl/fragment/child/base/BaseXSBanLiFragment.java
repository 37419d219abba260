/*
 * Shows a paged, pull-to-refresh list of subordinate new-house demand records that can be filtered
 * by date range, phone, community name, customer id and city or area. onCreateView builds a
 * PtrlListContent whose getPage hook calls getPageData, and it also registers a broadcast
 * receiver. getPageData turns the protected and private filter fields into request parameters and
 * fills TuiJianListAdapter1 from the response. Broadcasts rewrite those same fields and reload
 * page one, so the filters are state shared between the receiver and the request builder.
 * onCreateView must run before onActivityCreated, since the first load uses the list it creates.
 */
package com.peltarel.xfbroker.sl.fragment.child.base;

import android.annotation.SuppressLint;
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

@SuppressLint("SimpleDateFormat")
public class BaseXSBanLiFragment extends BaseTitlebarFragment implements View.OnClickListener {

    /**
     * Static, so it is shared by every instance; it keeps only the date part of a Calendar's time,
     * as year-month-day.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected String mPhone;
    protected String mXiaoQu;
    protected SyCityVm selectCityVm;
    protected SySecondAreaVm selectSecondAreaVm;
    protected SyAreaVm selectAreaVm;
    protected int type = 0;
    private SyCityVm mBaoBeiCity;
    /**
     * Callback of the request in flight; getPageData cancels it before sending another, and it is
     * cleared once the latest response has been handled.
     */
    private ApiResponseBase mLastCb;
    private PtrlListContent mPtrlContent;
    private TuiJianListAdapter1 mAdapter;
    private ListView mListView;
    private String Uid;


    private BroadcastReceiver mReceiver;
    private String id;
    private UnReadRelatedMeDao dao;

    private int sx = 100;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mPtrlContent is always non-null here because onCreateView, which builds it, runs before
        // this callback; the loading view covers the list until the first response arrives.
        mPtrlContent.loadInitialPage(true);// 先加载一页数据
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured once per view creation from the shared CityArea; the community broadcast can
        // replace it later.
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // Paging requests from the list are forwarded to getPageData, which is protected so
        // subclasses can change how a page is fetched.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int page, boolean bForceUpdate) {
                getPageData(page, bForceUpdate);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        initView();
        // Paired with unregistBroadcast in onDestroy, so the receiver lives from view creation
        // until the fragment is destroyed.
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

        // The broker id keys the unread counter that getPageData resets on forced loads, so a
        // logged-in broker must exist by this point.
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();

        mAdapter = new TuiJianListAdapter1();
        mListView = mPtrlContent.getListView();

        mListView.setAdapter(mAdapter);
        mListView.setDivider(this.getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                Object obj = mListView.getItemAtPosition(position);
                // Only rows holding a SyListContentVm open the detail screen, which is given that
                // row's id.
                if (obj != null && obj instanceof SyListContentVm) {
                    XbTuiJianDetailsActivity.show(getActivity(), ((SyListContentVm) obj).getId());
                }
            }
        });
    }


    protected void getPageData(final int page, boolean bForceUpdate) {
        // The page number goes in as "Cp"; each filter below is added only when set, so a null or
        // empty field leaves its key out entirely.
        ApiInputParams params = new ApiInputParams("Cp", page);

        if (mStatus != null && mStatus != ConstDefine.BuXian) {
        }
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
            params.put("Q", mXiaoQu);
        }
        if (!StringUtils.isEmpty(Uid) && Uid != null) {
            params.put("Uid", Uid);
        }

        // Only the most specific location is sent as Cid: if both an area and a city are selected,
        // only the area's id goes out.
        if (selectAreaVm != null) {
            params.put("Cid", selectAreaVm.getId());
        } else if (selectSecondAreaVm != null) {
            params.put("Cid", selectSecondAreaVm.getId());
        } else if (selectCityVm != null) {
            params.put("Cid", selectCityVm.getId());
        }

        // Cancelling the previous callback keeps a slow earlier request from appending rows after
        // the filters have changed.
        if (mLastCb != null)
            mLastCb.cancel();

        // A forced load resets this broker's new-house demand unread count to 0.
        if (bForceUpdate) {
            dao.setNewHouseDemand(id, 0);
        }

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean bResponseIsLatest, ApiBaseReturn obj) {

                SyLouPanList sy = null;

                // A null result or any status other than SC_SUCCESS is treated as no data.
                if (obj == null || obj.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    sy = null;
                } else {
                    sy = obj.fromExtend(SyLouPanList.class);
                    // Any successful page-one response clears the existing rows first, whether or
                    // not it is the latest, so a fresh first page replaces the list instead of
                    // appending to it.
                    if (page == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.setShowShare(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (sy != null) {
                    // Later pages are appended only from the latest response; an empty or null
                    // list adds nothing and leaves the content view as it was.
                    if (page == 1 || bResponseIsLatest) {
                        if (sy != null && sy.getList() != null && sy.getList().size() > 0) {
                            mAdapter.addDemandList(sy.getList());
                            mAdapter.setShowShare(false);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    // Only the latest response ends the load, so an older reply cannot end the
                    // loading state of a newer request.
                    if (bResponseIsLatest) {
                        // The response's getCp and getPc values are handed back to the list
                        // unchanged.
                        mPtrlContent.loadComplete(sy.getCp(), sy.getPc());
                        mLastCb = null;
                    }

                } else {
                    if (bResponseIsLatest) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        };
        // Toasting is turned off for this callback; a failure only ends the load through the
        // no-argument loadComplete.
        mLastCb.setToast(false);
        OpenApi.getHomeSubordinateNewHouseDemandManagerList(params, bForceUpdate, mLastCb);
    }

    private void registBroadcast() {
        // An earlier registration is removed first, and the same receiver is reused if one already
        // exists.
        unregistBroadcast();
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Clears the date, phone, community and location filters, then reloads; Uid
                    // and mStatus are left as they are.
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
                        // Each extra replaces its field, and a missing one makes it null, which
                        // drops that filter from the next request.
                        mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");

                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");

                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        Object selected = intent.getExtras().get("Selected");
                        // Only a SyAutomaticHouseRepository selection changes the community
                        // filter; anything else keeps the current mXiaoQu, but the list still
                        // reloads.
                        if (selected != null && selected instanceof SyAutomaticHouseRepository) {
                            SyCityVm city = (SyCityVm) intent.getExtras().get("City");
                            SyAutomaticHouseRepository loupan = (SyAutomaticHouseRepository) selected;
                            mXiaoQu = loupan.getPn();
                            mBaoBeiCity = city;
                        }
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION.equals(action)) {
                        // The extra key "Cutomer" must match the sender's spelling exactly; a null
                        // value removes the customer filter.
                        Uid = intent.getStringExtra("Cutomer");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }

        // One entry for each branch in onReceive; an action missing here would never reach the
        // receiver.
        String[] actions = new String[]{
                BrokerBroadcast.ACTION_CLEAN_CONDITION,
                BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
                BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
                BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
                BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                BrokerBroadcast.ACTION_LOGIN
        };

        BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);
    }

    private void unregistBroadcast() {
        // The null check lets both onDestroy and registBroadcast call this without unregistering
        // twice; nulling the field means registBroadcast then builds a new receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {
    }
}
