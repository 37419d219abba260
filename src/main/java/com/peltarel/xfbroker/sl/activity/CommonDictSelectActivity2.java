/*
 * Shows a caller-supplied SyDictVm1 list and returns the tapped entry's value. The list travels
 * through the static HunYinType field rather than the Intent: the list-taking select stores it,
 * then onCreate reads the "name" extra into CName before super.onCreate. Each onStart reloads the
 * first page, getPage runs inData to refill the adapter from HunYinType, and a tap returns the
 * value under "HunYin" with RESULT_OK and finishes.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.bean.SyDictVm1;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.adapter.CommonDictModeListAdapter1;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.List;

public class CommonDictSelectActivity2 extends BaseBackActivity {
    private PtrlListContent mPtrlContent;
    private View basis;
    private LinearLayout content;
    /**
     * Static and shared by every instance: only the list-taking select assigns it, so the other
     * overloads show whatever list an earlier call stored, or nothing while it is still null.
     */
    private static List<SyDictVm1> HunYinType;
    private ListView mListView;
    private CommonDictModeListAdapter1 mAdapter;
    private View view;
    private static String CName;
    public static void select(Activity activity, int resultCode, String HunYin) {
        Intent intent = new Intent(activity, CommonDictSelectActivity2.class);
        intent.putExtra("HunYin", HunYin);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * The list is stored before the Intent is sent, so it is in place when the new screen's inData
     * runs.
     */
    public static void select(Activity activity, int resultCode,  String name  , List<SyDictVm1> syDictVm1 ) {
        HunYinType = syDictVm1;
        Intent intent = new Intent(activity, CommonDictSelectActivity2.class);
        intent.putExtra("name", name );
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Puts "name" and "SyDictVmSta" extras, but onCreate reads only "name"; the rows come from
     * HunYinType as it currently stands.
     */
    public static void select(Activity activity, int resultCode,  String name , String SyDictVmSta ,  String TName  ) {
        Intent intent = new Intent(activity, CommonDictSelectActivity2.class);
        intent.putExtra("name", name );
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        activity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent it = getIntent();
        CName = it.getStringExtra("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so inData can run more than once per instance.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.zhuce;
    }

    @Override
    protected View getContentView() {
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
        mAdapter = new CommonDictModeListAdapter1();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes HunYinType directly, so the adapter must keep rows in the
                // list's order; only getValue is returned, with no key.
                setResult(HunYinType.get(i).getValue());
            }
        });
    }

    private void inData() {
        mAdapter.notifyDataSetChanged();
        // A null list skips filling, which leaves the adapter count at zero and shows the hint
        // below.
        if (HunYinType != null) {
            // Clearing first keeps repeated onStart reloads from adding the same rows again.
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(HunYinType, CName);
            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        }
        if (mAdapter.getCount() == 0) {
            mPtrlContent.setHint("抱歉，没有相关的" + mTvTitle.getText() + "信息！");
        }
    }


    /**
     * Overloads Activity.setResult and returns only the value, under "HunYin".
     */
    private void setResult(String name ) {
        Intent intent = new Intent();
        intent.putExtra("HunYin", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
