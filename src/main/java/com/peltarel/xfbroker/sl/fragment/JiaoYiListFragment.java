/*
 * Shows a paged list of SyJiaoYiVm entries for the id stored under "id" in the "ViewCustomerInfo"
 * preferences, inside a vertical LinearLayout. getContentView builds the PtrlListContent, which
 * sends page requests to getPageData. getContentView then calls initView itself, which wires up
 * the DaiDingDanAdapter and a row click that opens XbDingDanDetailsActivity for that entry's id.
 * Each start reloads page 1, and the broadcast receiver is unregistered in onDestroy.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyJiaoYiList;
import com.peltarel.api.bean.SyJiaoYiVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.DaiDingDanAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class JiaoYiListFragment extends BaseTitlebarFragment {

    private UnReadRelatedMeDao dao;
    private String id;
    private BroadcastReceiver mReceiver;

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private DaiDingDanAdapter mAdapter;
    /**
     * Holds the last parsed reply and is shared between callbacks.
     */
    private SyJiaoYiList customerList = null;
    private View header;
    /**
     * Passed to DaiDingDanAdapter when initView builds it, so any change must be made before that
     * call.
     */
    protected int type = 1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registBroadcast();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads from the first page each time the fragment starts.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected View getContentView() {
        LinearLayout rss = new LinearLayout(getActivity());
        rss.setOrientation(LinearLayout.VERTICAL);

        mPtrlContent = new PtrlListContent(getActivity()) {

            @Override
            protected void getPage(int pageIndex, boolean showPd) {
                getPageData(pageIndex, showPd);
            }

        };
        mPtrlContent.setHint("抱歉，没有相关的申请信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        // The list content fills the whole wrapper in both directions.
        rss.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView is called here, after mPtrlContent exists, because it reads that content's
        // ListView.
        initView();
        registBroadcast();
        return rss;
    }

    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        mAdapter = new DaiDingDanAdapter(type);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        // dp2px(0) is 0, so the rows have no divider.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Object itemObj = mListView.getItemAtPosition(position);
                // Rows that are not SyJiaoYiVm are ignored. The details screen receives the
                // entry's own id.
                if (itemObj != null && itemObj instanceof SyJiaoYiVm) {
                    SyJiaoYiVm item = (SyJiaoYiVm) itemObj;
                    String s = item.getId();
                    XbDingDanDetailsActivity.show(getActivity(), s);
                }
            }
        });
    }

    //接口
    private ApiResponseBase mApiResponseBase;

    protected void getPageData(final int pageIndex, boolean showPd) {
        ApiInputParams param = new ApiInputParams();
        // Cancelling the earlier callback stops a stale page from being appended after a newer
        // request.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isOk, ApiBaseReturn abr) {
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // customerList is a field; a failed reply clears it so no earlier page is
                    // reused for paging and appending.
                    customerList = abr.fromExtend(SyJiaoYiList.class);

                    // A successful page-1 reply clears the existing rows, so a reload replaces the
                    // list.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    customerList = null;
                }
                if (customerList != null) {
                    // Rows are appended for page 1 or for isOk replies, and only when the list is
                    // non-empty.
                    if (pageIndex == 1 || isOk) {
                        if (customerList != null && customerList.getList() != null && customerList.getList().size() > 0) {
                            mAdapter.addDemandList(customerList.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isOk) {
                        // Passes back the reply's Cp and Pc values and releases the callback once
                        // the reply is final.
                        mPtrlContent.loadComplete(customerList.getCp(), customerList.getPc());
                        mApiResponseBase = null;
                    }

                } else {
                    if (isOk) {
                        mPtrlContent.loadComplete();
                        mApiResponseBase = null;
                    }
                }
                // After a final reply, an empty adapter swaps the hint set in getContentView for a
                // different empty-list message.
                if (isOk && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                }
            }

        };
        // "st" is sent as an empty string. "Did" comes from preferences and is "" when the key is
        // missing.
        param.put("st", "");
        SharedPreferences sharedPreferences3 = getContext().getSharedPreferences("ViewCustomerInfo", Context.MODE_PRIVATE);
        String date = sharedPreferences3.getString("id", "");
        param.put("Did", date);
        OpenApi.TradingManageList(param, showPd, mApiResponseBase);
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    private void registBroadcast() {
        // The receiver is built only once and reused whenever it is registered again.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context arg0, Intent arg1) {
                    String action = arg1.getAction();
                    if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                    }
                }
            };
        }
        String[] bs = new String[]{
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
        };
        BrokerBroadcast.registBroadcastReceiver(bs, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Setting the field to null lets a later registBroadcast build a new receiver.
            mReceiver = null;
        }
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }
}
