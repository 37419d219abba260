/*
 * Shows a paged, pull-to-refresh list of work-shift records fetched from
 * OpenApi.GetWorkShiftJobShareRecord, under a header with a project filter button and a date
 * filter button. onCreateView builds the layout and mPtrlContent before initView, which needs both
 * the header and the list view. mPtrlContent routes each page request to getPageData, which reads
 * the current filters from projectId and the date button's text. Picking a date, receiving
 * ACTION_LUNGANG_REFRESH or ACTION_SP_REFRESH, and onResume all reload page 1. The receiver
 * registered in onCreateView is removed in onDestroy.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyWsRecordListVm;
import com.peltarel.api.bean.SyWsRecordVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.ProjectSearchActivity;
import com.peltarel.xfbroker.sl.activity.XbLGJiLuDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbLunGangActivity;
import com.peltarel.xfbroker.sl.adapter.XbLGJiLuListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XbLGJiLuFragment extends BaseTitlebarFragment implements View.OnClickListener {
    /**
     * 列表控件
     */
    private ListView mListView;
    /**
     * 适配器
     */
    private XbLGJiLuListAdapter mAdapter;
    /**
     * Filter bar inflated in onCreateView; initView looks up its checkboxes, so it must exist
     * first.
     */
    private View header;
    /**
     * Created in onCreateView as an anonymous subclass whose getPage forwards to getPageData.
     */
    public PtrlListContent mPtrlContent;
    private PopupWindow mPopupWindow;
    protected SyDictVm mStatus = ConstDefine.BuXian;
    private SyPorcessTypeVm mSort;
    // 调用API的记录
    private ApiResponseBase mLastCb;
    /**
     * Pending GetManageProjectInfo request from getData; a repeat call cancels it, and its parsed
     * array lands in syGetProcessType.
     */
    private ApiResponseBase mProject;
    private BroadcastReceiver mReceiver;
    /**
     * Last user info received with ACTION_LUNGANG_REFRESH; its id and name become the project
     * filter.
     */
    private SyUserInfo Vm;
    //项目筛选
    private CheckBox cheLeiXing;
    private CheckBox cheName;
    //日程筛选
    private CheckBox cheDate;
    private View headerFilter;
    /**
     * Null means no Pid is sent, so records are not narrowed to one project.
     */
    private String projectId = null;
    /**
     * Filled from SyConstDict.MemberRoleDict in initView; its first entry becomes mJue and
     * jueseId.
     */
    private List<SyDictVm> list = new ArrayList<SyDictVm>();
    private SyDictVm mJue;
    private int jueseId;
    private boolean is = true;
    /**
     * Today's date as yyyy-MM-dd, set in initView.
     */
    private String mTime;
    /**
     * Latest parsed page; reset to null at the start of each response.
     */
    private SyWsRecordListVm syMyExamList = null;
    private SyPorcessTypeVm[] syGetProcessType;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Starts loading page 1 and shows the loading state; onResume also reloads page 1.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Vertical stack: filter header on top, then the list filling the remaining height.
        LinearLayout rootView = new LinearLayout(getActivity());
        rootView.setOrientation(LinearLayout.VERTICAL);

        //日历
        header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
        rootView.addView(header, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getPageData(pageIndex, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关轮岗记录!");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);


        rootView.addView(mPtrlContent.getView(), FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Runs after mPtrlContent exists because initView takes its list view and reads views from
        // header.
        initView();
        registBroadcast();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /*
     * 当面Activity显示的时候 获取数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment becomes visible, e.g. after returning from the
        // details or search screen.
        mPtrlContent.loadInitialPage(true);
    }

    /*
     * 当面Activity关闭时，清理数据
     */
    @Override
    public void onDestroy() {
        // Removes the receiver so broadcasts no longer touch this fragment's views after it is
        // destroyed.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        mAdapter = new XbLGJiLuListAdapter();
        // list.get(0) needs MemberRoleDict to hold at least one entry.
        list.addAll(SyConstDict.MemberRoleDict);
        mJue = list.get(0);
        jueseId = mJue.getKey();

        mTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row taps open details only when hosted by XbLunGangActivity; in any other host
                // they do nothing.
                if (XbLGJiLuFragment.this.getActivity() instanceof XbLunGangActivity) {
                    Object obj = mListView.getItemAtPosition(position);
                    // Skips positions whose item is null or not a record, so the cast below cannot
                    // fail.
                    if (obj == null||!(obj instanceof SyWsRecordVm)){
                        return;
                    }
                    SyWsRecordVm we=(SyWsRecordVm)obj;
                    String ltime = we.getLtime();
                    String pid = we.getPid();
                    XbLGJiLuDetailsActivity.show(getActivity(), ltime,pid);
                }
            }
        });
        //筛选
        headerFilter = header.findViewById(R.id.header_filter_keren);
        cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
        cheName = (CheckBox) header.findViewById(R.id.btn_sort);
        cheDate = (CheckBox) header.findViewById(R.id.btn_day);
        // The sort button is hidden, leaving only the project and date filters.
        cheName.setVisibility(View.GONE);
        cheLeiXing.setText("项目名称");
        cheDate.setText("轮岗时间");
        cheLeiXing.setOnClickListener(this);
        cheDate.setOnClickListener(this);
    }

    protected void getPageData(final int pageIndex, boolean refresh) {

        // "Cp" carries the page index; page 1 is treated as the first page, whose response
        // replaces the adapter contents.
        ApiInputParams input = new ApiInputParams("Cp", pageIndex);
        // Cancels an older request so its late response cannot append to the list after a newer
        // load starts.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        (mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isok, ApiBaseReturn abr) {
                syMyExamList = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syMyExamList = abr.fromExtend(SyWsRecordListVm.class);
                    // Only a successful page-1 response clears the rows, so a failed refresh keeps
                    // the old list visible.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (syMyExamList != null) {
                    // Rows are appended for page 1 or when isok is true; a page-2 response with
                    // isok false adds nothing.
                    if ((pageIndex == 1 || isok)) {
                        // An empty or missing list adds no rows and does not call showContent.
                        if (syMyExamList != null && syMyExamList.getList() != null && syMyExamList.getList().size() > 0) {
                            mAdapter.addDemandList(syMyExamList.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isok) {
                        // Passes the response's Cp and Pc to the list so it can tell whether more
                        // pages remain.
                        mPtrlContent.loadComplete(syMyExamList.getCp(), syMyExamList.getPc());
                        mLastCb = null;
                    }
                } else {
                    // Nothing parsed: the load is still completed so the list leaves its loading
                    // state.
                    if (isok) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        }).setToast(false);
        // Set only after a project arrives through the ACTION_LUNGANG_REFRESH broadcast.
        if (projectId != null) {
            input.put("Pid", projectId);
        }
        // The button text holds the label from initView until a date is picked; only then does it
        // contain '-' (yyyy-MM-dd) and get sent as Ntime.
        if (cheDate.getText().toString().indexOf("-")!=-1){
            input.put("Ntime", cheDate.getText().toString());
        }
        OpenApi.GetWorkShiftJobShareRecord(input, refresh, mLastCb);
    }

    private void getData() {
        ApiInputParams input = new ApiInputParams();
        if (mProject != null) {
            mProject.cancel();
        }
        (mProject = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isok, ApiBaseReturn abr) {
                syGetProcessType = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syGetProcessType = abr.fromExtend(SyPorcessTypeVm[].class);
                }
            }
        }).setToast(false);
        OpenApi.GetManageProjectInfo(input, true, mProject);
    }

    @Override
    public void onClick(View v) {
        if (v == cheLeiXing) {
            // Opens project search; projectId changes only when the receiver gets
            // ACTION_LUNGANG_REFRESH.
            ProjectSearchActivity.search1(getActivity(), 3, 5);
        } else if (v == cheDate) {
            // The type flags enable year, month and day and disable the three time fields.
            new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The button text is the date filter state that getPageData later reads as
                    // Ntime.
                    cheDate.setText(UtilChen.getDate(date, "yyyy-MM-dd"));
                    mPtrlContent.loadInitialPage(true);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")//取消按钮文字
                    .setSubmitText("确定")//确认按钮文字
                    .setContentTextSize(18)//滚轮文字大小
                    .setTitleText("选择时间")//标题文字
                    .build()
                    .show();
        }
    }

    private void registBroadcast() {
        // Drops any earlier receiver so a second onCreateView does not leave two registered.
        unregistBroadcast();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.equals(action)) {
                    // The "LunGangVm" extra supplies the id used as Pid and the name shown on the
                    // project button.
                    Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
                    projectId = Vm.getId();
                    cheLeiXing.setText(Vm.getName());
                    mPtrlContent.loadInitialPage(true);
                }else if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_LUNGANG_REFRESH,
                BrokerBroadcast.ACTION_SP_REFRESH
        }, mReceiver);
    }

    private void unregistBroadcast() {
        // Nothing is registered before the first registBroadcast call, so a null receiver is
        // skipped.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
