/*
 * Shows the commission rules of one new-house listing as a list. show passes the
 * SyViewNewHouseInfo under the "Date" extra and onCreate reads it back. initView keeps the rules
 * whose isIS flag is set and loads them into the adapter, or shows a hint when none remain. The
 * list is filled once from that object.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltarel.api.bean.SyCommissionRuleVm;
import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.sl.adapter.XbCommissionDetailAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class XbCommissionDetailActivity extends BaseBackActivity {
    /******
     * 参数
     ********/
    private SyViewNewHouseInfo mDemand;

    /******
     * 控件
     ********/
    private PtrlListContent mPtrlContent;
    private ListView mListView;

    private XbCommissionDetailAdapter mAdapter;

    private List<SyCommissionRuleVm> list = new ArrayList<>();

    public static void show(Context context, SyViewNewHouseInfo Demand) {
        Intent intent = new Intent(context, XbCommissionDetailActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("Date", Demand);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; initView dereferences mDemand, so it has to be set by the
        // time initView runs.
        mDemand = (SyViewNewHouseInfo) getIntent().getSerializableExtra("Date");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int page, boolean isRefresh) {
            }
        };

        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.VISIBLE);
        mTvTitle.setText("佣金详情");

        mPtrlContent.setHint("抱歉，没有相关的佣金详情！");
        mAdapter = new XbCommissionDetailAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setDividerHeight(0);
        mListView.setAdapter(mAdapter);

        // For example, four rules with two marked isIS give two rows; with none marked, the hint
        // is shown instead.
        for (SyCommissionRuleVm vm : mDemand.getCR()) {
            if (vm.isIS()) {
                list.add(vm);
            }
        }

        if (list.size() > 0) {
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(list);
            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        } else {
            mPtrlContent.showHint();
        }
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }
}
