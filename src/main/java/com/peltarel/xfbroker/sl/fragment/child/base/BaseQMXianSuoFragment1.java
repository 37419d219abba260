/*
 * Presents a paged, pull-to-refresh list of SyXianSuoVm entries loaded through
 * OpenApi.UserDelegateList, with XianSuoListAdapter1 rendering the rows and a tap opening the
 * entry's detail screen. onCreateView wraps a PtrlListContent whose page requests go to
 * getPageData, which builds parameters from the filter fields and merges the response into the
 * adapter. An ACTION_QMXianSuo_Select broadcast replaces the project, indent and approval filters
 * and reloads. ACTION_LOGIN reloads with the filters unchanged. The receiver lives from view
 * creation until onDestroy.
 */
package com.peltarel.xfbroker.sl.fragment.child.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyXianSuoList;
import com.peltarel.api.bean.SyXianSuoVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.sl.activity.XianSuo_DetailActivity;
import com.peltarel.xfbroker.sl.adapter.XianSuoListAdapter1;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;

/**
 * onCreateView does not call the superclass version, so no BaseTitlebarFragment title bar is
 * built, and initView is called directly from here.
 */
public class BaseQMXianSuoFragment1 extends BaseTitlebarFragment implements
        View.OnClickListener {
    private String id;
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected SyCityVm selectCityVm;
    protected SyAreaVm selectAreaVm;
    private SyCityVm mBaoBeiCity;
    protected SySecondAreaVm selectSecondAreaVm;
    private UnReadRelatedMeDao dao;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    public PtrlListContent mPtrlContent;
    private ListView mListView;
    private XianSuoListAdapter1 mAdapter;
    /**
     * Pending request callback. It is cancelled before a newer request starts and cleared once a
     * response arrives with the cancel flag set.
     */
    private ApiResponseBase mLastCb;
    private String Uid;
    protected String mXiaoQu;
    protected String mPhone;
    private BroadcastReceiver mReceiver;
    protected int type = 0;
    protected String ProjectName;
    protected String IndentId;
    /**
     * -1 is the no-filter value: no ApproveStatus parameter is sent while it holds.
     */
    private int ApproveStatus = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onCreateView has already created mPtrlContent. The initial load reaches getPageData
        // through the getPage override.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean updateToastIfShowNoNetWork) {
                getPageData(pageIndex, updateToastIfShowNoNetWork);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的推荐信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        // Must follow the creation of mPtrlContent, whose ListView initView configures.
        initView();
        registBroadcast();
        return mPtrlContent.getView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Removing the receiver before teardown stops broadcasts from reloading a destroyed
        // fragment.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        mAdapter = new XianSuoListAdapter1();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only items that are SyXianSuoVm open XianSuo_DetailActivity. Null and other row
                // objects fail the instanceof test.
                Object obj = mListView.getItemAtPosition(position);
                if (null != obj && obj instanceof SyXianSuoVm) {
                    XianSuo_DetailActivity.search(getActivity(), ((SyXianSuoVm) obj).getId());
                }
            }
        });
    }

    protected void getPageData(int pageIndex, boolean updateToastIfShowNoNetWork) {

        // Example: page 3 with IndentId "7" and no other filters sends Cp=3 and IndentId=7.
        ApiInputParams aip = new ApiInputParams();
        if (ApproveStatus != -1)
            aip.put("ApproveStatus", ApproveStatus);
        aip.put("Cp", pageIndex);
        // IsRecommend is added only for a non-empty mPhone: true for exactly "会员", false
        // otherwise.
        if (!StringUtils.isEmpty(mPhone)) {
            aip.put("IsRecommend", mPhone.equals("会员"));
        }
        if (!StringUtils.isEmpty(IndentId)) {
            aip.put("IndentId", IndentId);
        }
        if (!StringUtils.isEmpty(ProjectName)) {
            aip.put("ProjectName", ProjectName);
        }
        // Cancelling the older callback lets the newest page request replace any still pending.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean cancel, ApiBaseReturn abr) {
                SyXianSuoList info = null;
                // Parsing happens only on success. Page 1 clears the adapter first, so refreshing
                // replaces rows instead of appending to the old ones.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

                    info = abr.fromExtend(SyXianSuoList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.setShowShare(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (info != null) {
                    // Rows are added only on page 1 or with the cancel flag, and only when the
                    // list has entries.
                    if (pageIndex == 1 || cancel) {
                        if (info != null && info.getList() != null && info.getList().size() > 0) {
                            mAdapter.addDemandList(info.getList());
                            mAdapter.setShowCheckBox(false);
                            mAdapter.setShowShare(false);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (cancel) {
                        // Paging state comes from the response's Cp and Pc. Nulling mLastCb means
                        // the next request cancels nothing.
                        mPtrlContent.loadComplete(info.getCp(), info.getPc());
                        mLastCb = null;
                    }

                } else {
                    // Without a usable result, loadComplete is called with no page numbers, and
                    // only under the cancel flag.
                    if (cancel) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }

            }
        };
        mLastCb.setToast(false);
        OpenApi.UserDelegateList(aip, updateToastIfShowNoNetWork, mLastCb);
    }

    private void registBroadcast() {
        // The field is nulled by unregistBroadcast, so a fresh receiver is always created after
        // the old one is removed.
        unregistBroadcast();
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_QMXianSuo_Select.equals(action)) {
                        // All three filters are overwritten together. Extras absent from the
                        // intent reset them to null or -1.
                        ProjectName = (intent.getStringExtra("ProjectName"));
                        IndentId = (intent.getStringExtra("IndentId"));
                        ApproveStatus = (intent.getIntExtra("ApproveStatus", -1));
                        mPtrlContent.loadInitialPage(true);

                    } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                        // Login triggers a reload from the start and leaves the filters as they
                        // were.
                        mPtrlContent.loadInitialPage(true);
                    }

                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_QMXianSuo_Select,
                BrokerBroadcast.ACTION_LOGIN }, mReceiver);

    }

    private void unregistBroadcast() {
        // Safe to call repeatedly. Nulling the field allows registBroadcast to build a new
        // receiver.
        if (this.mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

}
