/*
 * Shows a paged, pull-to-refresh list of follow-up records for the item whose Id is held in the
 * static XbTuiJianDetailsActivity.Id. The PtrlListContent built in getContentView sends every page
 * request to getPageData, which calls getDemandFollowList; the reply callback fills the
 * ReleaseListAdapter and passes paging values back to the list content. Each start, and each
 * broadcast other than logout, reloads the first page; a logout broadcast empties the adapter.
 * initView and onStart both use mPtrlContent, so getContentView must have built it first.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class GenJinFragment extends BaseTitlebarFragment {

    private ListView mListView;
    /**
     * Callback of the request now in flight. A newer page request uses it to cancel the older one,
     * and it is set to null once an isOk reply has been handled.
     */
    private ApiResponseBase mLastCb;
    private PtrlListContent mPtrlContent;
    private ReleaseListAdapter mAdapter;
    private BroadcastReceiver mReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered here and unregistered in onDestroy, so it outlives the view;
        // onReceive checks for a null mPtrlContent for that reason.
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();

        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloads from the first page each time the fragment starts, so data changed elsewhere
        // appears on return.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void initView() {

        mAdapter = new ReleaseListAdapter();
        mAdapter.setShowTypeTag(true);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Object itemObj = mListView.getItemAtPosition(position);
                // A tap on a SyMyReleaseVm row shows a toast; taps on rows of any other type do
                // nothing.
                if (itemObj != null && itemObj instanceof SyMyReleaseVm) {
                    SyMyReleaseVm item = (SyMyReleaseVm) itemObj;
                    UiHelper.showToast(getActivity(), "点击");
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // This anonymous subclass routes every page request from the list content to getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {

            @Override
            protected void getPage(int pageIndex, boolean showPd) {
                getPageData(pageIndex, showPd);
            }

        };

        mPtrlContent.setHint("抱歉，没有找到相关内容！");

        return mPtrlContent.getView();
    }

    private void getPageData(final int pageIndex, boolean showPd) {
        // "Cp" carries the page index. Page 1 is treated as a fresh load in the callback.
        ApiInputParams param = new ApiInputParams("Cp", Integer.valueOf(pageIndex));

        // Cancelling the previous callback stops a slow earlier page from adding rows after a
        // newer request has started.
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        param.put("Id", XbTuiJianDetailsActivity.Id);

        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isOk, ApiBaseReturn abr) {

                SyCustomerFollowList customerFollowList = null;

                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

                    customerFollowList = abr.fromExtend(SyCustomerFollowList.class);

                    // A successful page-1 reply removes the old rows before new ones are added, so
                    // a reload replaces the list instead of appending to it.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (customerFollowList != null) {

                    // Rows are added for page 1 on any successful reply, and for later pages only
                    // when isOk. For example, page 2 with isOk false adds nothing, and page 1 with
                    // an empty list leaves the adapter empty.
                    if ((pageIndex == 1 || isOk) && customerFollowList != null && customerFollowList.getList() != null && customerFollowList.getList().size() > 0) {

                        mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);
                        mAdapter.addGenJinList(customerFollowList.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }

                    if (isOk) {
                        // Passes back the reply's Cp and Pc values. The paging state is closed out
                        // and mLastCb released only on an isOk reply.
                        mPtrlContent.loadComplete(customerFollowList.getCp(), customerFollowList.getPc());
                        mLastCb = null;
                    }

                } else {

                    // A failed or unparsable reply clears the rows only while the view type is not
                    // VIEW_ALL. Once a successful page has set VIEW_ALL, the rows already shown
                    // are kept.
                    if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    if (isOk) {
                        // This form of loadComplete ends the load without page values, because no
                        // list was parsed.
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }

        };

        OpenApi.getDemandFollowList(param, showPd, mLastCb);
    }

    private void registBroadcast() {
        String[] bs = new String[]{
                BrokerBroadcast.ACTION_LOGOUT, BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_ZAN,
                BrokerBroadcast.ACTION_PINGLUN, BrokerBroadcast.ACTION_GUANG_BO_PING_LUN
        };
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast can arrive before getContentView has built the list content.
                if (mPtrlContent == null) {
                    return;
                }
                // A logout empties the list; the other actions reload it.
                if (BrokerBroadcast.ACTION_LOGOUT.equals(intent.getAction())) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(bs, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }
}
