/*
 * Builds the workbench screen: two icon grids, business and OA, filled with fixed local entries,
 * inside one pull-to-refresh scroll view. A refresh (getPageData) rebuilds both lists without any
 * server call and resizes each grid to its rows. A tap matches the entry's label text and opens
 * the matching activity. Access to the statistics entry depends on isXiaShu, set from the broker's
 * function codes in initView and again on a login broadcast. A broadcast receiver, registered in
 * onCreate and removed in onDestroy, reloads the screen on remind and login events.
 * onActivityResult turns a selected contact into a chat.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.gongban.activity.CustomerActivty;
import com.peltarel.xfbroker.gongban.activity.KaoQinActivity1;
import com.peltarel.xfbroker.gongban.activity.XbShenPiActivity;
import com.peltarel.xfbroker.gongban.activity.XbShengQinActivity;
import com.peltarel.xfbroker.gongban.activity.XbYueJiHuaActivity;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.sl.activity.CustomerPoolActivity;
import com.peltarel.xfbroker.sl.activity.GB_RenWuActivity;
import com.peltarel.xfbroker.sl.activity.GB_TJGL_Activity;
import com.peltarel.xfbroker.sl.activity.Gb_QMXianSuoActivity;
import com.peltarel.xfbroker.sl.activity.GenJinActivity;
import com.peltarel.xfbroker.sl.activity.QiuGouActivity;
import com.peltarel.xfbroker.sl.activity.XbDaiKanActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbLunGangActivity;
import com.peltarel.xfbroker.sl.activity.XbSubTongJiActivity;
import com.peltarel.xfbroker.sl.activity.XbWoJiaoYiActivity;
import com.peltarel.xfbroker.sl.activity.XiaoKongListActivty;
import com.peltarel.xfbroker.sl.adapter.GB_GZTBtn_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 工作台
 */
public class GB_GZTFragment extends BaseTitlebarFragment {

    private BroadcastReceiver mReceiver;
    private PtrScrollContent mPtrScroll;
    private GB_GZTBtn_ListAdapter OAAdapter;
    private GridView OAGridView;
    private GB_GZTBtn_ListAdapter YWAdapter;
    private GridView YWGridView;
    private View view;
    private View OAView;
    private View YWView;

    /**
     * Entry lists for the two grids; each is cleared and refilled on every refresh, so entries
     * never pile up across reloads.
     */
    private List<SyDictVm> YWList = new ArrayList<SyDictVm>();
    private List<SyDictVm> OAList = new ArrayList<SyDictVm>();

    private LinearLayout content;
    private SyCityVm mCity;
    private ApiResponseBase SaleApi;
    private ApiResponseBase RentApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registBroadcast();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();

    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_title_gzt;
    }

    @Override
    protected View getContentView() {
        setTitle("工作台");
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The same gb_gzt_yewu layout is inflated twice, so YeWu and OA look up identical view
        // ids, each inside its own copy. This must run before initView, which uses YWView and
        // OAView.
        content = (LinearLayout) inflater.inflate(R.layout.xb_linearlayout_moban, null);
        YWView = inflater.inflate(R.layout.gb_gzt_yewu, null);
        content.addView(YWView);
        OAView = inflater.inflate(R.layout.gb_gzt_yewu, null);
        content.addView(OAView);
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int pageIndex, boolean isPullToRefresh) {
                getPageData(pageIndex, isPullToRefresh);
            }
        };
        view = mPtrScroll.getView();
        return view;
    }

    /**
     * Set in initView from the logged-in broker's function codes and recomputed when a login
     * broadcast arrives.
     */
    private boolean isXiaShu=false;
    @Override
    protected void initView() {
        // isXiaShu becomes true if any function code equals "100001"; this loop only ever sets it
        // to true, never back to false.
        for (int i = 0; i < BrokerConfig.getInstance().getLastBroker().getFunction().size(); i++) {

            if(BrokerConfig.getInstance().getLastBroker().getFunction().get(i).equals("100001")){

                isXiaShu=true;
            }

        }


        YeWu();
        OA();
    }

    /**
     * Sets up the business section's title and grid; its entries come later from getYWData.
     */
    private void YeWu() {
        TextView tv_title = (TextView) YWView.findViewById(R.id.tv_xiangguan_title1);
        tv_title.setText("业务管理");
        LinearLayout ll_gengduo = (LinearLayout) YWView.findViewById(R.id.ll_gengduo);
        ll_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        YWAdapter = new GB_GZTBtn_ListAdapter(getActivity());
        YWGridView = (GridView) YWView.findViewById(R.id.gv_btn);
        YWGridView.setAdapter(YWAdapter);
        YWGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = YWGridView.getItemAtPosition(position);
                if (null != obj && obj instanceof SyDictVm) {
                    SyDictVm sy = (SyDictVm) obj;
                    // Dispatch is by the entry's label text, so a label here must match exactly
                    // the text used in getYWData, or the tap does nothing.
                    if (sy.getValue().equals("来电线索")) {
                        XbLaiDianActivity.show(getActivity(), "My");
                    }
                    else if (sy.getValue().equals("客户登记")) {
                        QiuGouActivity.show(getActivity(), "");
                    }
                    else if (sy.getValue().equals("跟进")) {
                       GenJinActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("到访")) {

                    }
                    else if (sy.getValue().equals("销控表")) {
                        XiaoKongListActivty.show(getActivity());
                    }
                    else if (sy.getValue().equals("轮岗")) {
                        XbLunGangActivity.show(getActivity(), "My");
                    }
                    else if (sy.getValue().equals("推荐管理")) {
                        GB_TJGL_Activity.show(getActivity(),3);
                    }
                    else if (sy.getValue().equals("带看管理")) {
                        XbDaiKanActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("电销任务")) {
                        GB_RenWuActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("公共池")) {
                        CustomerPoolActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("客人管理")) {
                       CustomerActivty.show(getActivity());
                    }
                    else if (sy.getValue().equals("全民线索")) {
                        Gb_QMXianSuoActivity.show(getActivity());
                    }
                }
            }
        });

    }

    /**
     * Sets up the OA section the same way as YeWu, on the second inflated copy of the layout;
     * entries come from getOAData.
     */
    private void OA() {
        TextView tv_title = (TextView) OAView.findViewById(R.id.tv_xiangguan_title1);
        tv_title.setText("OA管理");
        LinearLayout ll_gengduo = (LinearLayout) OAView.findViewById(R.id.ll_gengduo);
        ll_gengduo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        OAAdapter = new GB_GZTBtn_ListAdapter(getActivity());
        OAGridView = (GridView) OAView.findViewById(R.id.gv_btn);
        OAGridView.setAdapter(OAAdapter);
        OAGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = OAGridView.getItemAtPosition(position);
                if (null != obj && obj instanceof SyDictVm) {
                    SyDictVm sy = (SyDictVm) obj;
                    if (sy.getValue().equals("部门管理")) {

                    }
                    else if (sy.getValue().equals("考勤管理")) {
                        KaoQinActivity1.show(getActivity());
                    }
                    else if (sy.getValue().equals("计划与总结")) {
                        XbYueJiHuaActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("数据统计")) {
                        // Statistics opens only for brokers holding function code "100001"; all
                        // others get a toast instead.
                        if(isXiaShu){
                            XbSubTongJiActivity.show(getActivity());
                        }else{
                            UiHelper.showToast(getActivity(), "你没有权限");
                        }

                    }
                    else if (sy.getValue().equals("交易管理")) {
                        XbWoJiaoYiActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("申请管理")) {
                        XbShengQinActivity.show(getActivity());
                    }
                    else if (sy.getValue().equals("审批管理")) {
                        XbShenPiActivity.show(getActivity());
                    }
                }
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so both grids are rebuilt whenever the fragment becomes visible
        // again.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    private void getPageData(int pageIndex, boolean isPullToRefresh) {
        // Both sections are refilled for any page index or refresh mode, and each ends the scroll
        // view's loading state.
        getYWData(pageIndex, isPullToRefresh, 1);
        getOAData(pageIndex, isPullToRefresh, 1);
    }

    /**
     * Builds the ten business entries in display order, pairing each icon resource with the label
     * the click handler matches.
     */
    private void getYWData(int pageIndex, boolean isPullToRefresh, int sourceType) {
        YWList.clear();
        SyDictVm yw1 = new SyDictVm(R.mipmap.ic_gzt_laidian, "来电线索");
        SyDictVm yw2 = new SyDictVm(R.mipmap.ic_gzt_khdengji, "客户登记");
        SyDictVm yw3 = new SyDictVm(R.mipmap.ic_gzt_genjin, "跟进");
        SyDictVm yw5 = new SyDictVm(R.mipmap.ic_gzt_xiaokongbiao, "销控表");
        SyDictVm yw6 = new SyDictVm(R.mipmap.ic_gzt_lungang, "轮岗");
        SyDictVm yw7 = new SyDictVm(R.mipmap.ic_gzt_tjguanli, "推荐管理");
        SyDictVm yw8 = new SyDictVm(R.mipmap.ic_gzt_dkguanli, "带看管理");
        SyDictVm yw9 = new SyDictVm(R.mipmap.ic_gzt_dxrenwu, "电销任务");
        SyDictVm yw10 = new SyDictVm(R.mipmap.ic_gzt_gonggongchi, "客人管理");
        SyDictVm yw11 = new SyDictVm(R.mipmap.ic_gzt_qmxiansuo, "全民线索");
        YWList.add(yw1);
        YWList.add(yw2);
        YWList.add(yw3);
        YWList.add(yw5);
        YWList.add(yw6);
        YWList.add(yw7);
        YWList.add(yw8);
        YWList.add(yw9);
        YWList.add(yw10);
        YWList.add(yw11);
        YWAdapter.clearList();
        YWAdapter.addXiKeList(YWList);
        YWAdapter.notifyDataSetChanged();
        // The grid's height is set from its rows after the adapter changes, so all entries show
        // inside the scroll content.
        setHListViewHeight(YWGridView);
        mPtrScroll.loadComplete();
    }

    /**
     * Builds the five OA entries; the "数据统计" entry is listed for everyone and gated only when
     * tapped.
     */
    private void getOAData(int pageIndex, boolean isPullToRefresh, int sourceType) {
        OAList.clear();
        SyDictVm oa1 = new SyDictVm(R.mipmap.ic_gzt_kqguanli, "考勤管理");
        SyDictVm oa3 = new SyDictVm(R.mipmap.ic_gzt_sjtongji, "数据统计");
        SyDictVm oa4 = new SyDictVm(R.mipmap.ic_gzt_jyguanli, "交易管理");
        SyDictVm oa5 = new SyDictVm(R.mipmap.ic_gzt_sqguanli, "申请管理");
        SyDictVm oa6 = new SyDictVm(R.mipmap.ic_gzt_spguanli, "审批管理");
        OAList.add(oa1);
        OAList.add(oa3);
        OAList.add(oa4);
        OAList.add(oa5);
        OAList.add(oa6);
        OAAdapter.clearList();
        OAAdapter.addXiKeList(OAList);
        OAAdapter.notifyDataSetChanged();
        setHListViewHeight(OAGridView);
        mPtrScroll.loadComplete();

    }

    /**
     * Sizes a grid to show every row at once. It measures items with unspecified size and adds the
     * height of the first item in each row of 4. Nothing changes if the grid has no adapter.
     */
    public void setHListViewHeight(GridView mGridView) {
        ListAdapter listAdapter = mGridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int height = 0;
        int index = 0; //目的是让其每一行都是 4

        for (int i = 0; i < listAdapter.getCount(); i++) {

            View listItem = listAdapter.getView(i, null, mGridView);
            listItem.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED), android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
            // With 4 items per row, indices 0, 4, 8… each start a row. Example: 10 business
            // entries count items 0, 4 and 8, giving 3 rows; 5 OA entries count 0 and 4, giving 2
            // rows.
            if (index == i) {
                height += listItem.getMeasuredHeight();
                index += 4;
            }
        }
        ViewGroup.LayoutParams params = mGridView.getLayoutParams();
        // Height is in pixels from the measured views; grid spacing and padding are not added.
        params.height = height;
        mGridView.setLayoutParams(params);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK is handled; any other result is ignored.
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                List<SyAddressBook> items = (List<SyAddressBook>) data.getSerializableExtra("Selected");
                if (null != items && items.size() > 0) {
                    // Only the first selected contact is used, even if several are returned.
                    SyAddressBook contactales = items.get(0);

                    BrokerInfoDao dao = new BrokerInfoDao();
                    // The contact id is looked up in the local broker table, and the chat screen
                    // is opened with that stored record.
                    SyBrokerInfoVm info = dao.getBrokerInfo(contactales.getId());
                    ChatBrokerActivity.show(getActivity(), info);
                }
            }
        }
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                // A remind event only reloads the grids; the permission flag stays unchanged.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }else if(BrokerBroadcast.ACTION_LOGIN.equals(action)){
                    // Unlike initView, contains() can also reset the flag to false, so a newly
                    // logged-in broker without "100001" loses statistics access.
                    isXiaShu=BrokerConfig.getInstance().getLastBroker().getFunction().contains("100001");
                    mPtrScroll.loadInitialPage(true);
                }
            }
        };

        // The receiver listens only for remind and login actions; other broadcasts do not reach
        // this fragment.
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_RELATEDME_REMIND,
                        BrokerBroadcast.ACTION_LOGIN }, mReceiver);
    }

    private void unregistBroadcast() {
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
