/*
 * Shows the ownership list of a demand record inside a pull-to-refresh list. The rows come from
 * the SyDemandDetail passed as the serializable extra "Vm", through its getBls list, not from a
 * network page. getPage only ends the loading state and shows the content. A refresh broadcast
 * re-runs the initial page load, and the receiver registered in onCreate is removed in onDestroy.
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
import com.peltarel.api.bean.GB_ShenQin_ListVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.GB_FY_GuiShu_ListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;

public class GB_GuiShuList_Activity extends BaseBackActivity {

    private Date mTime;
    private ListView mListView;
    private GB_FY_GuiShu_ListAdapter mAdapter;
    private String type;
    private String id;
    private ApiResponseBase mLastCb;
    private static String Id = "";

    private BroadcastReceiver mReceiver;
    /**
     * The record read from the intent in setDateView. It is null when the activity was opened with
     * the id-only show overload.
     */
    private SyDemandDetail Vm;

    private PtrlListContent mPtrlContent;

    /**
     * Puts only "Id" in the intent, so setDateView finds no "Vm" and the list stays empty.
     */
    public static void show(Context context, String id) {
        Intent intent = new Intent(context, GB_GuiShuList_Activity.class);
        intent.putExtra("Id", id);

        context.startActivity(intent);
    }

    public static void show(Context context, SyDemandDetail vm) {

        Intent intent = new Intent(context, GB_GuiShuList_Activity.class);
        intent.putExtra("Vm", vm);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // mPtrlContent is assigned only in getContentView, so that method must already have run
        // during the base class setup in super.onCreate.
        mPtrlContent.loadInitialPage(true);

        registBroadcast();
    }


    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }


    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_sixin;
    }

    @Override
    protected View getContentView() {
        // Page requests finish at once: they mark loading complete and reveal the list, since the
        // rows were already supplied by setDateView.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int page, boolean isReLoad) {
                mPtrlContent.loadComplete();
                mPtrlContent.showContent();
                return;
            }
        };

        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        mTvTitle.setText("归属");
        // Shown by the list container when it has no rows, for example when "Vm" is absent.
        mPtrlContent.setHint("抱歉，没有相关的信息！");

        mAdapter = new GB_FY_GuiShu_ListAdapter(this);
        mListView = mPtrlContent.getListView();
        // Called before the adapter is attached, so the first layout already has the record's
        // rows.
        setDateView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

            }

        });
    }

    private void setDateView() {
        Vm = (SyDemandDetail) getIntent().getSerializableExtra("Vm");
        // The adapter gets the record even when it is null. Its rows are replaced only when a
        // record exists.
        mAdapter.setmDemand(Vm);
        if (Vm != null) {
            mAdapter.clearList();
            mAdapter.addXiKeList(Vm.getBls(),-1);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void getData(int page, boolean isReLoad) {
        // Builds the request body with page number "Cp" and the "Id" extra. The callback below is
        // kept in mLastCb.
        ApiInputParams aip = new ApiInputParams("Cp", page);
        aip.put("Id", getIntent().getStringExtra("Id"));

        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean isError,
                                   ApiBaseReturn apiBaseReturn) {
                if (apiBaseReturn != null && apiBaseReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

                    // A null, empty or "[]" extend means there are no rows, so it returns before
                    // the list is touched.
                    if (apiBaseReturn.getExtend() == null ||"".equals(apiBaseReturn.getExtend())  || "[]".equals(apiBaseReturn.getExtend()) ) {
                        return;
                    }
                    GB_ShenQin_ListVm typeBean = apiBaseReturn
                            .fromExtend(GB_ShenQin_ListVm.class);
                    if (typeBean == null) {
                        return;
                    }
                    // On a parsed result, clears the rows, redraws and reveals the content, then
                    // drops the callback reference.
                    mAdapter.clearList();
                    mAdapter.notifyDataSetChanged();
                    mPtrlContent.showContent();
                    mLastCb = null;
                }
            }
        };
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
        XbAddXiBaoMoBanActivity.show(this);
    }


    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only the refresh action is registered below. It restarts loading from the first
                // page with loadInitialPage(true).
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_SP_REFRESH}, mReceiver);
    }

    private void unregistBroadcast() {
        // The null check covers a destroy that happens before registration ran.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
