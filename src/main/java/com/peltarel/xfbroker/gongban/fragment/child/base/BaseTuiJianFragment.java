/*
 * Shows a paged, pull-to-refresh list of recommendation records for the logged-in broker and keeps
 * its filters in fields that getPageData turns into request parameters. The PtrlListContent asks
 * getPageData for each page, which sends the request through one of two OpenApi list calls, chosen
 * by type, and fills TuiJianListAdapter from the callback. Filters arrive as broadcasts through a
 * receiver registered in onCreateView and removed in onDestroy, and each handled broadcast updates
 * fields and calls loadInitialPage(true). A new request cancels the callback of the previous one,
 * so only the latest response reaches the adapter.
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

import androidx.fragment.app.FragmentActivity;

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

public class BaseTuiJianFragment extends BaseTitlebarFragment implements
        View.OnClickListener {
    /**
     * Shared by every instance and used only to format the St and Et dates as year-month-day
     * strings.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Public so callers outside the fragment can reach the list container; it is created in
     * onCreateView, so it is null before the view exists.
     */
    public PtrlListContent mPtrlContent;
    private ListView mListView;
    private UnReadRelatedMeDao dao;
    /**
     * Id of the last logged-in broker, read in initView and used as the key when the unread count
     * is reset.
     */
    private String id;
    private BroadcastReceiver mReceiver;
    private TuiJianListAdapter mAdapter;

    protected Calendar mStartDate;
    protected Calendar mEndDate;
    protected String mPhone;
    protected String mXiaoQu;
    /**
     * BuXian is the no-filter status; while mStatus is BuXian or null, no Ap parameter is sent.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    private SyCityVm mBaoBeiCity;
    /**
     * 0 我录入的。 1 我管理的。
     */
    protected int type = 0;

    // 选中区域
    protected SyCityVm selectCityVm;
    // 选中街道
    protected SySecondAreaVm selectSecondAreaVm;
    // 服务范围
    protected SyAreaVm selectAreaVm;
    //客户ID
    private String Uid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The first load shows the loading state; onResume loads the first page again each time
        // the fragment comes back.
        super.onActivityCreated(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored from the current city, and replaced when a building-selection broadcast carries a
        // City extra.
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        // The anonymous subclass sends every page request from the list container to getPageData,
        // so subclasses change the loading by overriding getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean isRefresh) {
                getPageData(pageIndex, isRefresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        // initView needs mPtrlContent, so it must run after the container is built and before its
        // view is returned.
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
    public void onResume() {
        super.onResume();
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected void initView() {
        // The dao, broker id and adapter are created here, so getPageData depends on initView
        // having run first.
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        mAdapter = new TuiJianListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(this.getResources()
                .getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                // Header, footer or empty rows give no SyListContentVm and are ignored.
                if (obj != null && obj instanceof SyListContentVm) {
                    FragmentActivity act = getActivity();
                    SyListContentVm cst= (SyListContentVm) obj;
                    // Opens the detail screen with the record id, the fixed mode value 1 and the
                    // whole record.
                    XbTuiJianDetailsActivity.show(act,
                            cst.getId(),
                             1, cst);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Callback of the request still in flight; it is cancelled when a newer request starts and set
     * to null once a pull response has finished.
     */
    private ApiResponseBase mLastCb;

    protected void getPageData(final int pageIndex, boolean isPull) {
        // Cp carries the 1-based page index that the callback compares with 1 to decide whether to
        // clear the list.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
            // A status whose key is 100 sends Ap as an empty string, and any other key sends the
            // key itself.
            params.put("Ap", mStatus.getKey() == 100 ? "" : mStatus.getKey());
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
        if(!StringUtils.isEmpty(Uid) && Uid!=null){
            params.put("Uid", Uid);
        }
        // Only one Cid is sent, from the most specific level chosen: with a city and a street both
        // set, the street id is used.
        if (selectAreaVm != null) {
            // 优先使用三级区域
            params.put("Cid", selectAreaVm.getId());
        } else if (selectSecondAreaVm != null) {
            // 否则选择的是二级区域
            params.put("Cid", selectSecondAreaVm.getId());
        } else if(selectCityVm != null) {
            // 选择的城市
            params.put("Cid", selectCityVm.getId());
        }

        // The project id is a static value on the hosting activity, so it applies to every
        // instance of this list.
        if (!StringUtils.isEmpty(TuiJianFragmentActivity.ProjectId)) {

            params.put("pj", TuiJianFragmentActivity.ProjectId);
        }

        // Cancelling first keeps a slow earlier response from writing an old page into the adapter
        // after a filter change.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        // A pull request sets the stored unread count for this broker to 0.
        if (isPull) {
            dao.setNewHouseDemand(id, 0);
        }

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isPull, ApiBaseReturn abr) {
                SyLouPanList page = null;
                // Only a successful response with page 1 clears the adapter, so a failed refresh
                // keeps the rows already shown.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    page = abr.fromExtend(SyLouPanList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.setShowShare(true);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (page != null) {
                    // Rows are added only for page 1 or a pull response; an empty list adds
                    // nothing and showContent is not called.
                    if (pageIndex == 1 || isPull) {
                        if (page != null && page.getList() != null
                                && page.getList().size() > 0) {
                            mAdapter.addDemandList(page.getList());
                            mAdapter.setShowShare(true);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isPull) {
                        // Passes the current page and page count from the response so the
                        // container can tell whether more pages exist.
                        mPtrlContent.loadComplete(page.getCp(), page.getPc());
                        mLastCb = null;
                    }
                } else if (isPull) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
            }
        };
        // Errors are not shown as toasts; a failed load simply leaves the list as it is.
        mLastCb.setToast(false);
        if (type == 0) {
            OpenApi.getMyNewHouseDemand(params, isPull, mLastCb);
        } else {
            OpenApi.getNewHouseDemandManagerList(params, isPull, mLastCb);
        }
    }

    private void registBroadcast() {
        // An earlier registration is removed first, so a recreated view registers the receiver once.
        unregistBroadcast();
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Clearing resets building, dates, phone and the three area levels, but keeps
                    // Uid and mStatus.
                    if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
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
                        // Each extra replaces its field, so a missing extra clears that filter,
                        // since getSerializableExtra and getStringExtra return null when absent.
                        mStartDate = (Calendar) intent
                                .getSerializableExtra("StartDate");
                        mEndDate = (Calendar) intent
                                .getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");
                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN
                            .equals(action)) {
                        // The building name becomes the Q filter only when the Selected extra is a
                        // house repository entry; the list is reloaded either way.
                        Object obj = intent.getExtras().get("Selected");
                        if (obj != null
                                && obj instanceof SyAutomaticHouseRepository) {
                            SyCityVm city = (SyCityVm) intent.getExtras().get(
                                    "City");
                            SyAutomaticHouseRepository house = (SyAutomaticHouseRepository) obj;
                            mXiaoQu = house.getPn();
                            mBaoBeiCity = city;
                        }

                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_CUSTOMER_CONDITION
                            .equals(action)) {
                        // The customer id is read from the extra key Cutomer and sent as Uid on
                        // the next requests.
                        Uid = intent.getStringExtra("Cutomer");
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_BAOBEI_CHANGED
                            .equals(action)) {
                        // Report changes and a new login carry no filter data and only reload the
                        // list.
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }
        // One receiver covers all six actions, and onReceive tells them apart by the intent
        // action.
        BrokerBroadcast.registBroadcastReceiver(
                new String[]{BrokerBroadcast.ACTION_CLEAN_CONDITION,
                        BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
                        BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
                        BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
                        BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                        BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field makes the next registBroadcast build a new receiver and lets a
            // second call here do nothing.
            mReceiver = null;
        }
    }

}
