/*
 * Lists happy-news entries in a pull-to-refresh container, and its right title button opens
 * XbAddXiBaoMoBanActivity. getContentView builds the container, whose getPage hook calls getData.
 * onCreate loads the first page and registers for ACTION_SP_REFRESH so that a broadcast can
 * trigger a reload; onDestroy unregisters. Each successful reply that has content clears the
 * adapter and refills it with that page's items.
 */
package com.peltarel.xfbroker.gongban.activity;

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
import com.peltarel.api.bean.SyHappyNewspaperListView;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.XiBaoListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;

public class XbXiBaoListActivity extends BaseBackActivity {
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private XiBaoListAdapter mAdapter;
    private Date mTime;
    private ApiResponseBase mLastCb;
    private String type;
    private String id;
    private BroadcastReceiver mReceiver;

    public static void show(Context context) {
        Intent intent = new Intent(context, XbXiBaoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent is assigned only in getContentView, so this call depends on that method
        // having already run during super.onCreate.
        mPtrlContent.loadInitialPage(true);
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps refresh broadcasts from reaching a screen
        // that is being torn down.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        // The anonymous subclass routes each page request from the container into getData with the
        // same page and progress flag.
        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int page, boolean showProgress) {
                getData(page, showProgress);
            }
        };
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {

        // The right button is made visible here because onRightButtonClick uses it to open the
        // template screen.
        mBtnRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("喜报");
        mPtrlContent.setHint("抱歉，没有相关的喜报信息！");
        mAdapter = new XiBaoListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    private void getData(int page, boolean showProgress) {
        // The page number is sent as "Cp" along with pf 11. The callback is kept in mLastCb and
        // cleared only after a reply that fills the list.
        ApiInputParams input = new ApiInputParams("Cp", page);
        input.put("pf", 11);
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean result, ApiBaseReturn apiReturn) {
                if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // A failed reply, or an extend that is empty, null or "[]", leaves the list
                    // and the container unchanged. Because the adapter is cleared before items are
                    // added, the list shows only the items of the most recent page reply.
                    if (!"".equals(apiReturn.getExtend()) && apiReturn.getExtend() != null && !"[]".equals(apiReturn.getExtend())) {
                        SyHappyNewspaperListView comm = apiReturn.fromExtend(SyHappyNewspaperListView.class);
                        if (comm != null) {
                            mAdapter.clearHaiBaoList();
                            mAdapter.addHaiBaoList(comm.getIList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                            mLastCb = null;
                        }
                    }
                }
            }
        };
        OpenApi.GetALLHappyNewsPaperList(input, showProgress, mLastCb);
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
        XbAddXiBaoMoBanActivity.show(this);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_sixin;
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A matching broadcast reloads from the first page, passing true just as onCreate
                // does.
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_SP_REFRESH}, mReceiver);
    }

    private void unregistBroadcast() {
        // Skips unregistering when no receiver was created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
