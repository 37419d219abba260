/*
 * Builds a pick list of entries from the BmTj list held by BrokerConfig and shows it in a
 * pull-to-refresh list. onCreate registers a broadcast receiver, reads the launch extras and fills
 * HunYinType by matching each entry's parent field, all before super.onCreate. Each page load from
 * onStart goes through getPage to inData, which copies HunYinType and the title CName into
 * ModListAdapter without any network call. The screen closes itself when an ACTION_BmTj_Select
 * broadcast arrives, and it drops the receiver in onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.ModListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ModSelectActivity extends BaseBackActivity {


    /**
     * Sets no "TypeNum", so onCreate uses its default of 1 with a null "TypeId".
     * String.equals(null) is false, so no entry matches and the list shows empty.
     */
    public static void select(Activity activity, int code, String hunyin) {
        Intent intent = new Intent(activity, ModSelectActivity.class);

        intent.putExtra("HunYin", hunyin);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The code is both the request code and the "TypeNum" selector. 0 lists entries with no
     * parent, 1 lists the children of id, and any other value matches no case, so HunYinType stays
     * empty.
     */
    public static void select(Activity activity, int code, String value, String id) {
        Intent intent = new Intent(activity, ModSelectActivity.class);
        intent.putExtra("name", value);
        intent.putExtra("TypeId", id);
        intent.putExtra("TypeNum", code);
        activity.startActivityForResult(intent, code);
    }

    /**
     * TName is a static field, so the value is shared by every instance and is overwritten by each
     * call. No "TypeNum" is passed, so the list is built as type 1 with no "TypeId".
     */
    public static void select(Activity activity, int code, String value, String Sta, String TName2) {
        TName = TName2;
        Intent intent = new Intent(activity, ModSelectActivity.class);
        intent.putExtra("name", value);
        intent.putExtra("SyDictVmSta", Sta);
        activity.startActivityForResult(intent, code);
    }

    private ModListAdapter mAdapter;
    private ListView mListView;
    private PtrlListContent mPtrlContent;
    /**
     * Filled once in onCreate and then read again on every page load; later pull-to-refresh loads
     * reuse it unchanged.
     */
    private List<SyDictVm> HunYinType = new ArrayList<>();
    /**
     * Static, so a newer screen's "name" replaces the older value for every instance; it is both
     * the title text and the label passed to the adapter.
     */
    private static String CName;
    private View basis;
    private LinearLayout content;
    private View view;

    private BroadcastReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registered first and paired with unregistBroadcast in onDestroy.
        registBroadcast();
        Intent intent = getIntent();

        CName = intent.getStringExtra("name");
        // Type 0 lists departments without a parent; type 1 lists the children of "TypeId".
        switch (intent.getIntExtra("TypeNum", 1)) {
            case 0: {
                // With no BmTj list, HunYinType keeps its empty initial contents and inData shows
                // an empty list.
                if (BrokerConfig.getInstance().getBmTjList() != null) {
                    HunYinType.clear();
                    for (int i = 0; i < BrokerConfig.getInstance().getBmTjList().getBmTjList().size(); i++) {
                        if (StringUtils.isEmpty(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getP())) {
                            SyDictVm vmTYpe = new SyDictVm();
                            vmTYpe.setValue(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getN());
                            vmTYpe.setId(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getI());
                            vmTYpe.setKey(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getC());
                            HunYinType.add(vmTYpe);
                        }
                    }
                }
                break;
            }
            case 1: {
                if (BrokerConfig.getInstance().getBmTjList() != null) {
                    HunYinType.clear();
                    for (int i = 0; i < BrokerConfig.getInstance().getBmTjList().getBmTjList().size(); i++) {
                        // The emptiness test runs first so equals is never called on a null
                        // parent. For example, an entry with parent "12" is kept only when
                        // "TypeId" is "12".
                        if (!StringUtils.isEmpty(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getP())) {
                            if (BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getP().
                                    equals(intent.getStringExtra("TypeId"))) {
                                SyDictVm vmTYpe = new SyDictVm();
                                vmTYpe.setValue(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getN());
                                vmTYpe.setId(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getI());
                                vmTYpe.setKey(BrokerConfig.getInstance().getBmTjList().getBmTjList().get(i).getC());
                                HunYinType.add(vmTYpe);
                            }

                        }
                    }
                }
                break;
            }

        }
        // HunYinType and CName are already set when the base class's onCreate runs.
        super.onCreate(savedInstanceState);


    }

    private static String TName = "";

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, so the list is rebuilt from
        // HunYinType each time.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistBroadcast();
    }

    @Override
    protected View getContentView() {

        TextView textView = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        textView.setText(CName);

        mBtnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        mBtnRight.setVisibility(ImageButton.GONE);

        // Both page and isManual are ignored; the first load and any pull reload redraw the same
        // in-memory list.
        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int page, boolean isManual) {
                inData();
            }
        };
        return mPtrlContent.getView();
    }

    @Override
    protected void initView() {

        mAdapter = new ModListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Clears the adapter before adding, so repeated loads do not duplicate rows; then it switches
     * the container to its content view.
     */
    private void inData() {
        mAdapter.notifyDataSetChanged();
        if (HunYinType != null) {
            mAdapter.clearHaiBaoList();
            mAdapter.addHaiBaoList(HunYinType, CName);
            mAdapter.notifyDataSetChanged();
            mPtrlContent.showContent();
        }
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_dongtai;
    }


    /**
     * Sends the name back under "HunYin", the same key the first select overload passes in, then
     * closes the screen.
     */
    private void setResult(String name, int id) {
        Intent intent = new Intent();
        intent.putExtra("HunYin", name);
        intent.putExtra("id", id);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Four actions are registered, but only ACTION_BmTj_Select has an effect; the others arrive
     * and are ignored.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_BmTj_Select.equals(action)) {
                        finish();
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(
                new String[]{BrokerBroadcast.ACTION_BmTj_Select, BrokerBroadcast.ACTION_JY_SEARCH, BrokerBroadcast.ACTION_JY_SEARCH1, BrokerBroadcast.BUNDLE_DINDANSEACH, },
                mReceiver);
    }

    /**
     * Setting the field to null makes a second call do nothing and lets registBroadcast build a
     * fresh receiver.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
