/*
 * Lets the user pick one entry from a shared dictionary list and returns it to the calling
 * activity. Callers launch it through a select overload with a dictionary key ("SyDictVmSta") and
 * an optional name. onCreate looks the list up in CommonDict, each onStart triggers a load that
 * reaches inData through getPage, and inData fills the adapter. Tapping a row sends the entry's
 * value and key back through setResult and closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.xbui.adapter.CommonDictModeListAdapter;

import java.util.List;

public class CommonDictSelectActivity extends BaseBackActivity {
    private View view;
    private View basis;
    private LinearLayout content;
    /**
     * Static, so all instances share it; each onCreate overwrites it, and it is null when the
     * caller passed no name.
     */
    private static String CName;
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private CommonDictModeListAdapter mAdapter;
    /**
     * The entries shown, in the same order as the adapter rows; null when CommonDict has nothing
     * for the key.
     */
    private List<SyDictVm> HunYinType;

    /**
     * The caller gets the choice in onActivityResult under the given requestCode, with the extras
     * "HunYin" (value) and "id" (key).
     */
    public static void select(Activity act, int requestCode,
                              String SyDictVmSta) {
        Intent intent = new Intent(act, CommonDictSelectActivity.class);
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        act.startActivityForResult(intent, requestCode);
    }

    public static void select(Activity act, int requestCode, String name,
                              String SyDictVmSta) {
        Intent intent = new Intent(act, CommonDictSelectActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        act.startActivityForResult(intent, requestCode);
    }

    public static void select(Activity act, int requestCode, String name,
                              String SyDictVmSta, String orderId) {
        Intent intent = new Intent(act, CommonDictSelectActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("SyDictVmSta", SyDictVmSta);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        CName = intent.getStringExtra("name");

        // Read before super.onCreate, so the list is in place before the view is built.
        HunYinType = CommonDict.getInstance().getCommonDict(intent.getStringExtra("SyDictVmSta"));

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to the screen rebuilds the list; the login and
        // network check result is passed as the first argument.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected int getTitleResId() {
        return R.string.qiugou;
    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isRefresh) {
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
            public void onItemClick(AdapterView<?> arg0, View view, int position,
                                    long arg3) {
                // position indexes HunYinType directly, which relies on inData adding the list to
                // the adapter in its own order.
                setResult(HunYinType.get(position).getValue(), HunYinType.get(position).getKey());
            }
        });
    }

    /**
     * Clears before adding, so repeated loads from onStart do not duplicate rows; with a null or
     * empty list the hint is built from the title text instead.
     */
    private void inData() {
        mAdapter.notifyDataSetChanged();
        if (HunYinType != null) {
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(HunYinType, CName);
            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        }
        if (mAdapter.getCount() == 0) {
            mPtrlContent.setHint("抱歉，没有相关的" + mTvTitle.getText()
                    + "信息！");
        }

    }

    /**
     * Puts the value under "HunYin" and the integer key under "id", then finishes so the caller's
     * onActivityResult runs with RESULT_OK.
     */
    private void setResult(String HunYinTypeId, int enum_id) {

        Intent result = new Intent();
        result.putExtra("HunYin", HunYinTypeId);
        result.putExtra("id", enum_id);
        setResult(RESULT_OK, result);
        finish();

    }

}
