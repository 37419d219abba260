/*
 * Shows a paged, pull-to-refresh list of records below a header line that shows the total count;
 * the `type` field picks which OpenApi list call fills it. onCreateView builds the layout and a
 * PtrlListContent whose page requests go to getPageData. getPageData turns the filter fields into
 * ApiInputParams, and its callback fills DaiDingDanAdapter and the header. A broadcast receiver
 * rewrites those filter fields and reloads page 1. The fragment also reads and writes static
 * fields on XbDingDanActivity and XbDingDanFragment, so those must be set up before a request
 * runs.
 */
package com.peltarel.xfbroker.gongban.fragment.child.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyJiaoYiList;
import com.peltarel.api.bean.SyJiaoYiVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.fragment.XbDingDanFragment;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.DaiDingDanAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Values 1 to 7 of `type` each choose a request in getPageData; any other value sends no request.
 * Set `type` before onCreateView, because initView builds the adapter with the value it has at
 * that moment.
 */
public class BaseJiaoYiFragment extends BaseTitlebarFragment implements
        OnClickListener {
    public PtrlListContent mPtrlContent;
    protected String mXiaoQu;
    protected String mPhone;
    private ListView mListView;
    protected SyAreaVm selectAreaVm;
    protected SyCityVm selectCityVm;
    private View header;
    protected SySecondAreaVm selectSecondAreaVm;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    private BroadcastReceiver mReceiver;
    /**
     * Starts as ConstDefine.BuXian, which adds no "st" parameter. With type 6, its key also picks
     * which of the four calls is made.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected int type = 0;
    private String Uid;
    private DaiDingDanAdapter mAdapter;
    /**
     * Holds the list parsed from the latest response; each response resets it first.
     */
    private SyJiaoYiList customerList = null;
    private SyCityVm mBaoBeiCity;
    private UnReadRelatedMeDao dao;
    private String id;
    private View headerSum;
    private TextView tvSum;
    /**
     * The search filters go into every request, even when empty; remove() resets all of them to
     * "".
     */
    private String searchStartTime = "";
    private String searchEndTime = "";
    private String code = "";// 编号
    private String nameTel = "";// 客户姓名电话录入人
    private String name = "";
    private String ProjectId = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ProjectId from the activity is copied only when it is non-empty; otherwise the ""
        // default stays.
        if (!StringUtils.isEmpty(XbDingDanActivity.ProjectId)) {
            this.ProjectId = XbDingDanActivity.ProjectId;
        }
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LinearLayout ll = new LinearLayout(getActivity());
        ll.setOrientation(LinearLayout.VERTICAL);
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // The header is inflated with no parent, so addView supplies its width and height.
        headerSum = getLayoutInflater().inflate(R.layout.header_sum, null);
        ll.addView(headerSum, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Every page request from the list, whether the first load, a refresh or the next page,
        // goes to getPageData with its page index and refresh flag.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean isRefresh) {
                getPageData(pageIndex, isRefresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的申请信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        ll.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // initView must run after mPtrlContent exists, because it takes the ListView from it. The
        // receiver registered here is removed in onDestroy.
        initView();
        registBroadcast();
        return ll;
    }

    @Override
    public void onStart() {
        // Reloads the first page each time the fragment starts, so the list is requested again on
        // return from the details screen.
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
        tvSum = (TextView) headerSum.findViewById(R.id.tvSum);
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        // The adapter keeps the `type` value it is given here; changing `type` later does not
        // reach it.
        mAdapter = new DaiDingDanAdapter(type);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        // A divider height of 0 dp removes the gaps between rows.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                Object object = mListView.getItemAtPosition(position);
                // Positions whose item is null or not a SyJiaoYiVm, for example a non-data row,
                // are ignored.
                if (object == null || !(object instanceof SyJiaoYiVm)) {
                    return;
                }
                SyJiaoYiVm vm = (SyJiaoYiVm) object;
                String CustomerSeekId = vm.getId();
                // Opens the details screen with the clicked record's id.
                XbDingDanDetailsActivity.show(getActivity(), CustomerSeekId);
            }
        });

    }

    /**
     * Holds the callback of the latest request; it is set back to null once a refresh response has
     * been handled.
     */
    private ApiResponseBase mLastCb;

    protected void getPageData(final int pageIndex, boolean isRefresh) {
        // "Cp" carries the page number requested by the list, starting at 1 for the first page.
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        if (type != 6) {
            if (mStatus != null && mStatus != ConstDefine.BuXian) {
                // Status key 100 is sent as an empty string and any other key as itself. For
                // example, key 3 gives st=3 and key 100 gives st="".
                params.put("st", mStatus.getKey() == 100 ? "" : mStatus
                        .getKey());
            }
        } else {
            // For type 6, the current ViewPager tab is saved in the static num, and the filter
            // header is shown only on tabs 0 and 1.
            XbDingDanFragment.num = XbDingDanFragment.viewPager
                    .getCurrentItem();
            if (XbDingDanFragment.num == 0 || XbDingDanFragment.num == 1) {
                XbDingDanFragment.header_filter_keren.setVisibility(View.VISIBLE);
            } else {
                XbDingDanFragment.header_filter_keren.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(mXiaoQu)) {
                // mXiaoQu comes from a broadcast; the value "100" is sent as an empty string, like
                // status key 100 above.
                params.put("st", mXiaoQu.equals("100") ? "" : mXiaoQu);
            }
        }

        params.put("sct", searchStartTime);
        params.put("ect", searchEndTime);
        params.put("cd", code);
        params.put("tlna", nameTel);
        params.put("sl", name);
        params.put("ProjectId", ProjectId);
        // "xs" is set to 0 only when XiaShu is 2; otherwise the parameter is left out.
        if (XbDingDanActivity.XiaShu == 2) {
            params.put("xs", 0);
        }

        // setToast(false) is chained on this new callback, and its return value is what gets
        // stored.
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isRefresh, ApiBaseReturn abr) {
                // customerList is cleared first, so a failed or null response takes the else
                // branch below instead of reusing the previous page's list.
                customerList = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    customerList = abr.fromExtend(SyJiaoYiList.class);
                    // On a successful page 1, the old rows are cleared before the new ones are
                    // added. A failed response leaves the current rows on screen.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (customerList != null) {
                    // Rows are added only for page 1 or a refresh, and only when the list is
                    // non-empty. The header total comes from getIc(): for example, 37 shows as
                    // "共37条记录" with the number in red.
                    if (pageIndex == 1 || isRefresh) {
                        if (customerList != null
                                && customerList.getList() != null
                                && customerList.getList().size() > 0) {

                            final String needCustomer = "共<font color='#ff6666'>"
                                    + customerList.getIc() + "</font>条记录";
                            tvSum.setText(Html.fromHtml(needCustomer));
                            mAdapter.addDemandList(customerList.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isRefresh) {
                        // On success the response's getCp() and getPc() values go to the list. The
                        // failure branch below calls loadComplete() without them.
                        mPtrlContent.loadComplete(customerList.getCp(),
                                customerList.getPc());
                        mLastCb = null;
                    }
                } else {
                    if (isRefresh) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
                if (isRefresh) {
                    // If the adapter is still empty after a refresh, the header shows a count of 0
                    // and the empty-list hint changes.
                    if (mAdapter.getCount() == 0) {
                        tvSum.setText(Html
                                .fromHtml("共<font color='#ff6666'>0</font>条记录"));

                        mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                    }
                }
            }
        }.setToast(false);
        int uid = XbDingDanActivity.Uid;

        if (type == 1) {
            OpenApi.TradingManageList(params, isRefresh, mLastCb);
        } else if (type == 2) {
            OpenApi.AppointmentList(params, isRefresh, mLastCb);
        } else if (type == 3) {
            OpenApi.HouseOrderList(params, isRefresh, mLastCb);
        } else if (type == 4) {
            OpenApi.NetSignList(params, isRefresh, mLastCb);

        } else if (type == 5) {
            OpenApi.AgreementList(params, isRefresh, mLastCb);
        } else if (type == 6) {
            // Status keys 0 to 3 each select one call; any other key sends no request.
            switch (mStatus.getKey()) {
            case 0:
                OpenApi.NHTicketFiling(params, isRefresh, mLastCb);
                break;
            case 1:
                OpenApi.NHMortgageList(params, isRefresh, mLastCb);
                break;

            case 2:
                OpenApi.NHOneOffPaymentList(params, isRefresh, mLastCb);
                break;
            case 3:
                OpenApi.NHHirePurchaseList(params, isRefresh, mLastCb);
                break;
            }
        } else if (type == 7) {
            // Type 7 uses the same call as type 1 and adds "Did", read from the "ViewCustomerInfo"
            // preferences key "id", or "" if that key is missing.
            SharedPreferences sp = getContext().getSharedPreferences(
                    "ViewCustomerInfo", Activity.MODE_PRIVATE);
            String agentId = sp.getString("id", "");
            params.put("Did", agentId);
            OpenApi.TradingManageList(params, isRefresh, mLastCb);
        }
    }

    /**
     * Resets only the search filters; mXiaoQu and mStatus keep their values.
     */
    private void remove() {
        searchEndTime = "";
        searchStartTime = "";
        code = "";
        nameTel = "";
        name = "";
        ProjectId = "";
    }

    private void registBroadcast() {
        // The receiver is built once and reused on later calls.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_DINGDAN.equals(action)) {
                        String pnId = intent
                                .getStringExtra("DinDan");
                        // ACTION_DINGDAN replaces mXiaoQu with the "DinDan" extra and reloads page
                        // 1.
                        mXiaoQu = pnId;
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.BUNDLE_DINDANSEACH.equals(action)) {
                        Object obj = intent.getExtras().get(
                                "Selected");
                        // Only a selection of type SyAutomaticHouseRepository changes mXiaoQu, to
                        // its getPn(); for any other extra, the list reloads with the old value.
                        if (obj != null && obj instanceof SyAutomaticHouseRepository) {
                            SyCityVm outLastPre = (SyCityVm) intent.getExtras()
                                    .get("City");
                            SyAutomaticHouseRepository mOutInputRightPro = (SyAutomaticHouseRepository) obj;
                            mXiaoQu = mOutInputRightPro.getPn();
                        }
                        mPtrlContent.loadInitialPage(true);
                    } else if (BrokerBroadcast.ACTION_JY_SEARCH
                            .equals(action)) {
                        String ect = intent.getStringExtra("ect");
                        // ACTION_JY_SEARCH clears every filter, including ProjectId, and then sets
                        // only the two times. As a result, an earlier code, name or project filter
                        // is dropped.
                        remove();
                        searchEndTime = ect;
                        searchStartTime = intent.getStringExtra("sct");

                        mPtrlContent.loadInitialPage(true);

                    } else if (BrokerBroadcast.ACTION_JY_SEARCH1
                            .equals(action)) {
                        // ACTION_JY_SEARCH1 replaces all six filters; getStringExtra returns null
                        // for any extra that is absent, and that null goes into the request.
                        remove();
                        searchEndTime = intent.getStringExtra("ect");
                        searchStartTime = intent.getStringExtra("sct");
                        code = intent.getStringExtra("bianhao");// 编号
                        nameTel = intent.getStringExtra("nametel");// 电话姓名录入人
                        name = intent.getStringExtra("name");
                        ProjectId = intent.getStringExtra("id");
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }
        // One receiver handles all four actions, and onReceive tells them apart by the action
        // string.
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_DINGDAN, BrokerBroadcast.ACTION_JY_SEARCH,
                BrokerBroadcast.ACTION_JY_SEARCH1,
                BrokerBroadcast.BUNDLE_DINDANSEACH }, mReceiver);
    }

    private void unregistBroadcast() {
        // The null check makes a second unregister do nothing, and clearing the field lets
        // registBroadcast build a fresh receiver later.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * This does nothing, and nothing in this class sets the fragment as a click listener.
     */
    @Override
    public void onClick(View v) {

    }

}
