/*
 * Shows a paged, pull-to-refresh list of registration records whose status filter comes from the
 * fragment's "TypeNum" argument. PtrlListContent drives paging: its getPage hook calls
 * getPageData, which sends page number, page size and filter to OpenApi and feeds the responses
 * back to the adapter and the list's load state. Only one request is live at a time, because
 * mLastCb is cancelled before each new one. initView relies on mPtrlContent, which getContentView
 * creates. Tapping a row opens its detail screen.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyDepartmentAdressBook;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.JG_ShenHeDetailActivity;
import com.peltarel.xfbroker.sl.adapter.JGShenHe_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class DaiShenHeFragment1 extends BaseTitlebarFragment {
    /**
     * Callback of the request in flight; kept so the next page request can cancel it, and set to
     * null once its final response has been handled.
     */
    private ApiResponseBase mLastCb;

    private Activity mActivity;
    private BroadcastReceiver mReceiver;
    private JGShenHe_ListAdapter                  mAdapter;
    private ListView mListView;
    private PtrlListContent mPtrlContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registBroadcast();
        mActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the list reloads from its first page whenever the fragment
        // becomes visible again.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void initView() {
        mAdapter = new JGShenHe_ListAdapter(getActivity());
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only SyAddressBook rows open the detail screen; the row's id and the same
                // TypeNum used for listing are passed on.
                Object obj = mListView.getItemAtPosition(position);
                if (null != obj && obj instanceof SyAddressBook) {
                    SyAddressBook dkhou = (SyAddressBook)obj;
                    JG_ShenHeDetailActivity.showDemandDetail(mActivity, dkhou.getId(),getArguments().getInt("TypeNum"));
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean isPullToRefresh) {
                // PtrlListContent calls this hook for both the first page and later pages; the
                // page index decides whether results replace or extend the list.
                getPageData(pageIndex, isPullToRefresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关内容！");
        return mPtrlContent.getView();
    }

    private void getPageData(final int pageIndex, final boolean isPullToRefresh) {

        // "Cp" carries the page index, "Verifyed" the TypeNum filter and "Ps" a fixed page size of
        // 20.
        ApiInputParams param = new ApiInputParams("Cp", pageIndex);
        if (null != mLastCb) {
            mLastCb.cancel();
        }
        param.put("Verifyed", getArguments().getInt("TypeNum"));
        param.put("Ps", 20);
        // The adapter gets the same TypeNum so its rows match the filter used for the request.
        mAdapter.setTypeNum(getArguments().getInt("TypeNum"));

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isFinal, ApiBaseReturn abr) {
                SyDepartmentAdressBook mlist = null;
                if (null != abr && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    mlist = abr.fromExtend(SyDepartmentAdressBook.class);
                    // A successful page 1 response clears old rows first, so a refresh never keeps
                    // rows from an earlier load.
                    if (pageIndex == 1) {
                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (mlist != null) {
                    // Page 1 adds rows on every response, later pages only on the final one.
                    // Example: page 1 answered twice gives clear+20, then clear+20, so 20 rows
                    // show, not 40; page 2 appends once.
                    if (pageIndex == 1 || isFinal) {
                        if (null != mlist && mlist.getList() != null && mlist.getList().size() > 0) {
                            mAdapter.addXiKeList(mlist.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isFinal) {
                        // Hands the server's current page and page count to the list so it can
                        // tell whether more pages remain.
                        mPtrlContent.loadComplete(mlist.getCp(), mlist.getPc());
                        mLastCb = null;
                    }
                } else {
                    // Failed or empty responses end loading without page info, and only on the
                    // final response.
                    if (isFinal) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        };
        OpenApi.ApplyAgencyRegisterList(param, isPullToRefresh, mLastCb);
    }

    private void registBroadcast() {
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT,
                        BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_ZAN,
                        BrokerBroadcast.ACTION_PINGLUN,
                        BrokerBroadcast.ACTION_GUANG_BO_PING_LUN }, mReceiver);
    }

    private void unregistBroadcast() {
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }
}
