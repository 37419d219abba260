/*
 * Shows a fixed dictionary list chosen by a label and returns the tapped entry to the caller. A
 * select overload starts it for a result with extras, and onCreate copies one SyConstDict list
 * into HunYinType before super.onCreate. Each onStart reloads the first page, and the list
 * content's getPage callback runs inData, which refills the adapter from HunYinType. A tap puts
 * the entry's value under "HunYin" and its key under "id", sets RESULT_OK and finishes.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.xbui.adapter.CommonDictModeListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CommonDictSelectActivity1 extends BaseBackActivity {
    private PtrlListContent mPtrlContent;
    private View basis;
    private LinearLayout content;
    /**
     * Filled once in onCreate and read by inData and by the click handler, whose row position
     * indexes this list directly.
     */
    private List<SyDictVm> HunYinType = new ArrayList<>();
    private ListView mListView;
    private CommonDictModeListAdapter mAdapter;
    private View view;
    /**
     * Static, so the "name" extra read in onCreate is shared by every instance of this screen;
     * inData hands it to the adapter with the list.
     */
    private static String CName;
    /**
     * Only the five-argument select writes this static field, and the value stays there for later
     * launches.
     */
    private static String  TName = "";

    /**
     * With no label the list stays empty, so the screen ends on the empty hint.
     */
    public static void select(Activity activity, int resultCode, String HunYin) {
        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("HunYin", HunYin);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * The label picks the list: select(a, 7, x, "性别") fills HunYinType from SyConstDict.XingBie,
     * and the tapped row comes back to a's onActivityResult under request code 7.
     */
    public static void select(Activity activity, int resultCode,  String name , String SyDictVmSta ) {
        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("name", name );
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        activity.startActivityForResult(intent, resultCode);
    }

    public static void select(Activity activity, int resultCode,  String name , String SyDictVmSta , String TName  ) {
        CommonDictSelectActivity1.TName =TName;
        Intent intent = new Intent(activity, CommonDictSelectActivity1.class);
        intent.putExtra("name", name );
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        CName = it.getStringExtra("name");
        String sta = it.getStringExtra("SyDictVmSta");
        // A switch on a String throws on null, so a missing "SyDictVmSta" is switched as an empty
        // label. The single-argument select only sets "HunYin", so it reaches this switch
        // with null.
        switch (sta == null ? "" : sta) {
            case "需求状态":
                HunYinType.addAll(SyConstDict.ServiceStatusNewDemandInfo);
                break;
            case "线索处理":
                HunYinType.addAll(SyConstDict.XianSuo_ChuLi_TypeList);
                break;
            case "推荐状态":
                HunYinType.addAll(SyConstDict.BuMenTongJi_TypeList);
                break;
            case "机构岗位":
                HunYinType.addAll(SyConstDict.JGBuMen_GangWei);
                break;
            case "性别":
                HunYinType.addAll(SyConstDict.XingBie);
                break;
        }
        // The list is filled before this call, so it already holds its entries during any setup
        // the base class runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so inData can run many times for one instance.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_dongtai;
    }

    @Override
    protected View getContentView() {
        // The title text is fixed whatever list is shown, and the right title-bar button is
        // hidden.
        TextView mTitle = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        mTitle.setText("求购筛选");
        mBtnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        mBtnRight.setVisibility(View.GONE);
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int currentPage, boolean isRefresh) {
                inData();
            }
        };
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {
        mAdapter = new CommonDictModeListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes HunYinType directly, so the adapter rows must stay in that
                // list's order; the value and the int key go back through the private setResult.
                setResult(HunYinType.get(i).getValue(), HunYinType.get(i).getKey());
            }
        });
    }

    private void inData() {
        mAdapter.notifyDataSetChanged();
        if (HunYinType != null) {
            // Clearing before adding keeps rows from doubling when a later onStart reloads the
            // page, since HunYinType itself is filled only once.
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(HunYinType, CName);
            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        }
        // A label that matches no case leaves HunYinType empty, so the count is zero and the hint,
        // built with the current title text, is shown instead.
        if (mAdapter.getCount() == 0) {
            mPtrlContent.setHint("抱歉，没有相关的" + mTvTitle.getText() + "信息！");
        }
    }


    /**
     * Overloads Activity.setResult; the caller reads the value under "HunYin" and the key under
     * "id".
     */
    private void setResult(String name, int key) {
        Intent intent = new Intent();
        intent.putExtra("HunYin", name);
        intent.putExtra("id", key);
        setResult(RESULT_OK, intent);
        finish();
    }
}
