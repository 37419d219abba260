/*
 * Shows a follow-up list without a title bar, reloaded from its first page on start, on resume and
 * on most broadcasts. Type comes from the arguments and defaults to QG; it picks where the Id sent
 * with each request comes from: a saved preference for QG, or a static field of
 * XbDingDanDetailsActivity or XbLaiDianDetailsActivity for JY and LD. getPageData cancels any
 * pending callback, requests a page through OpenApi.getDemandFollowList and fills
 * ReleaseListAdapter from the reply. Tapping a SyMyReleaseVm row only shows a toast.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCustomerFollowList;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.ReleaseListAdapter;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class QGGenJinFragment extends BaseTitlebarFragment{

    private PtrlListContent mPtrlContent;
    private ReleaseListAdapter mAdapter;
    private ListView mListView;
    private ApiResponseBase mLastCb;
    private BroadcastReceiver mReceiver;
    private String Type;

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null here, so the fragment has to be created with a Bundle; a
        // missing Type key falls back to QG.
        Type = getArguments().getString("Type", "QG");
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
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both reload. If the first load is still pending, the second call's
        // getPageData cancels it through mLastCb.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected void initView() {
        mAdapter = new ReleaseListAdapter();
        // Rows show their type tag.
        mAdapter.setShowTypeTag(true);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = mListView.getItemAtPosition(position);
                // Rows that yield null or another type are ignored.
                if (o == null || !(o instanceof SyMyReleaseVm)) {
                    return;
                }
                SyMyReleaseVm rv = (SyMyReleaseVm) o;
                UiHelper.showToast(getActivity(),"点击");
            }
        });
    }

    @Override
    protected View getContentView(){
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                // The container's page hook forwards the index and refresh flag to getPageData.
                getPageData(pageIndex, refresh);
            }
        };

        mPtrlContent.setHint("抱歉，没有找到相关内容！");
        return mPtrlContent.getView();

    }

    /**
     * 获取数据
     * @param pageIndex
     * @param refresh
     */
    private void getPageData(final int pageIndex, boolean refresh) {
        // For QG the Id is the string saved under key id in the ViewCustomerInfo preferences, or
        // empty if none was saved.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("ViewCustomerInfo", Context.MODE_PRIVATE);
        String cId = sharedPreferences.getString("id","");//取出id
        ApiInputParams inParams = new ApiInputParams(
                "Cp", pageIndex
        );
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        // Any Type other than QG, JY or LD adds no Id at all.
        if ("QG".equals(Type)){
            inParams.put("Id", cId);
        }else if ("JY".equals(Type)){
            inParams.put("Id", XbDingDanDetailsActivity.Id);
        }else if ("LD".equals(Type)){
            inParams.put("Id", XbLaiDianDetailsActivity.LdId);
        }


        // mLastCb is assigned inside the call so it always points to the newest callback, which
        // the next request can cancel.
        OpenApi.getDemandFollowList(inParams, refresh, mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn result) {
                SyCustomerFollowList list = null;
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    list = result.fromExtend(SyCustomerFollowList.class);
                    // A successful first-page reply clears the adapter before the rows are added.
                    if (pageIndex == 1) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (list != null) {
                    if (pageIndex == 1 || complete) {
                        // A non-empty list switches the adapter to VIEW_ALL before adding the
                        // rows; an empty list leaves the adapter unchanged.
                        if (list != null && list.getList() != null && list.getList().size() > 0) {
                            mAdapter.setViewType(ReleaseListAdapter.VIEW_ALL);
                            mAdapter.addGenJinList(list.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (complete) {
                        // On completion the reply's Cp and Pc go to the container, and clearing
                        // mLastCb marks that nothing is pending.
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                } else {
                    // On failure the rows are cleared only when the adapter is not in VIEW_ALL, so
                    // rows from an earlier success stay visible.
                    if (mAdapter.getViewType() != ReleaseListAdapter.VIEW_ALL) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (complete) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        });
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Registration happens in onCreate, so a broadcast can arrive before
                // getContentView has created the container.
                if (mPtrlContent == null) {
                    return;
                }
                // A logout empties the list; the other actions reload it.
                if (BrokerBroadcast.ACTION_LOGOUT.equals(intent.getAction())) {
                    mAdapter.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        // Of the five actions, logout clears the list and the other four reload it.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_LOGOUT,
                BrokerBroadcast.ACTION_WRITE_FOLLOW,
                BrokerBroadcast.ACTION_ZAN,
                BrokerBroadcast.ACTION_PINGLUN,
                BrokerBroadcast.ACTION_GUANG_BO_PING_LUN,
        }, mReceiver);
    }
    private void unregistBroadcast() {
        // The guard covers the case where registBroadcast never set a receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
