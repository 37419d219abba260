/*
 * Shows a pull-to-refresh list under a header with year and month labels, each of which opens a
 * wheel picker. Picking a year or month sets startTime and endTime to the same yyyy-MM string and
 * reloads the list from its first page. The list container asks for pages through getPageData,
 * which builds the page parameters, cancels any earlier pending callback and installs a new one
 * that fills the adapter. onCreateView must run before onStart, since onStart and the broadcast
 * receiver both use the container it creates. Tapping a row opens XbAddYueJiHuaActivity for that
 * row's id.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_YueJiHua_ListVm;
import com.peltarel.api.bean.GB_YueJiHua_Vm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbAddYueJiHuaActivity;
import com.peltarel.xfbroker.gongban.adapter.GB_YueJiHua_Adapter;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GB_YueJiHuaFragment extends Fragment {
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private ApiResponseBase mLastApiResponseBase;
    private PtrlListContent mPtrlContent;
    private GB_YueJiHua_Adapter mAdapter;
    private ListView mListView;
    private BroadcastReceiver mReceiver;
    private View header;
    private View headerFilter;
    private TextView tvYears;
    private TextView tvMonth;
    /**
     * Only the value "sub" changes the layout, hiding the time row; it starts empty.
     */
    private String Type = "";
    private LinearLayout llBasis,llTime;
    /**
     * startTime and endTime stay null until a picker is used, so the first loads add no St or Et
     * and are not limited to the month shown in the labels.
     */
    private String startTime;
    private String endTime;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The header and the list container are stacked in one vertical layout built in code; the
        // header wraps its content and the list fills the rest.
        LinearLayout contentView = new LinearLayout(getActivity());
        contentView.setOrientation(LinearLayout.VERTICAL);

        header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_yuejihua, null);
        contentView.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        llBasis = (LinearLayout) header.findViewById(R.id.ll_content);
        llTime = (LinearLayout) header.findViewById(R.id.ll_time);
        // This check runs only here, so Type has to be set before the view is created to take
        // effect.
        if ("sub".equals(Type)){
            llTime.setVisibility(View.GONE);
        }
        tvYears = (TextView) header.findViewById(R.id.btn_years);
        tvMonth = (TextView) header.findViewById(R.id.btn_month);

        // 先获取当期时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Labels start at the current year and month: a four-digit year followed by 年 and a
        // two-digit month followed by 月.
        Date date = new Date(System.currentTimeMillis());
        tvYears.setText(ConverToString(date, true)+"年");
        tvMonth.setText(ConverToString(date, false)+"月");

        tvYears.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date,View v) {
                        tvYears.setText(ConverToString(date, true)+"年");
                        // Joins the chosen year with the month label minus its trailing 月, so year
                        // yyyy and label 07月 give yyyy-07. endTime gets the same value, so the
                        // range covers that one month.
                        startTime = ConverToString(date, true) + "-" + tvMonth.getText().toString().substring(0, tvMonth.getText().toString().length() - 1);
                        endTime = startTime;
                        mPtrlContent.loadInitialPage(true);
                    }
                }).setType(new boolean[]{true, false, false, false, false, false}).setCancelText("取消") //取消按钮文字
                        .setSubmitText("确定") //确认按钮文字
                        .setContentTextSize(18) //滚轮文字大小
                        .setTitleText("选择年份");
                pvTime.build().show();
            }
        });

        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date,View v) {
                        startTime = ConverToString(date, true)+"-"+ConverToString(date, false);
                        // Replaces the value from the line above: the year part is the year label
                        // with its trailing 年 cut off, not the year of the picked Date.
                        startTime = tvYears.getText().toString().substring(0,tvYears.getText().toString().length()-1) + "-" + ConverToString(date, false);
                        endTime = startTime;
                        endTime = startTime;
                        // The label is updated after the range is set, and the reload then
                        // restarts from page one.
                        tvMonth.setText(ConverToString(date, false)+"月");
                        mPtrlContent.loadInitialPage(true);
                    }
                }).setType(new boolean[]{false, true, false, false, false, false}).setCancelText("取消") //取消按钮文字
                        .setSubmitText("确定") //确认按钮文字
                        .setContentTextSize(18) //滚轮文字大小
                        .setTitleText("选择月份");
                pvTime.build().show();
            }
        });

        // getPage is the container's hook for a page request; it forwards the page index and
        // refresh flag to getPageData.
        mPtrlContent = new PtrlListContent(getActivity()) {

            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getPageData(pageIndex, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关带看信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        contentView.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // initView uses mPtrlContent and header, so it must run after both exist.
        initView();


        return contentView;
    }


    /**
     * Formats a single field. flag true gives the four-digit year; false gives the month padded to
     * two digits, so March becomes 03. A new SimpleDateFormat is made on each call, using the
     * default locale and time zone.
     */
    public static String ConverToString(Date date,boolean flag) {
        SimpleDateFormat sdf;
        if (flag){
            sdf = new SimpleDateFormat("yyyy");
        }else {
            sdf = new SimpleDateFormat("MM");
        }
        return sdf.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the receiver lives as long as the
        // fragment, not just its view.
        registBroadcast();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the first page each time the fragment starts. The first flag is the result of
        // BrokerApplication's login-and-network check.
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregistBroadcast();
    }

    private void initView() {
        mAdapter = new GB_YueJiHua_Adapter(2);
        mListView = mPtrlContent.getListView();
        // Dividers between rows are set to zero height.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows that yield null or an object of another type are ignored.
                Object o = mListView.getItemAtPosition(position);
                if (o == null || !(o instanceof GB_YueJiHua_Vm)) {
                    return;
                }
                GB_YueJiHua_Vm mv = (GB_YueJiHua_Vm) o;
                // The click can arrive after the fragment is detached, when getActivity returns
                // null.
                if (getActivity() != null) {
                    XbAddYueJiHuaActivity.show(getActivity(), 2, mv.getId());
                }
            }
        });
        headerFilter = header.findViewById(R.id.header_filter_keren);
    }

    protected void getPageData(final int pageIndex, boolean refresh) {
        Log.i("TAG","pageIndex"+pageIndex);
        // Page numbers come from the list container; page 1 marks a fresh load.
        ApiInputParams inParams = new ApiInputParams("Cp", pageIndex);

        // Cancelling the earlier callback stops a slower, older response from overwriting a newer
        // one.
        if (mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }
        (mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn result) {
                GB_YueJiHua_ListVm json = null;
                // On success, a first-page response clears the adapter at once, so a reload that
                // returns no rows leaves the list empty.
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    json = result.fromExtend(GB_YueJiHua_ListVm.class);

                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (json != null) {
                    // The adapter is cleared again before adding, so it holds only the latest
                    // received list instead of appending pages.
                    if (pageIndex == 1 || complete) {
                        if (json != null && json.getList() != null && json.getList().size() > 0) {
                            mAdapter.clearDemandList();
                            mAdapter.addDemandList(json.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    // On completion the response's Cp and Pc go to the container, and clearing the
                    // field marks that no callback is pending.
                    if (complete) {
                        mPtrlContent.loadComplete(json.getCp(), json.getPc());
                        mLastApiResponseBase = null;
                    }
                } else if (complete) {
                    mPtrlContent.loadComplete();
                    mLastApiResponseBase = null;
                }
                // After completion with no rows, the empty-list hint text is replaced.
                if (complete && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                }
            }
        }).setToast(false);
        // IsMy is always true; St and Et are added only when a picker has set them.
        inParams.put("IsMy", true);
        if (!StringUtils.isEmpty(startTime)){
            inParams.put("St", startTime);
        }
        if (!StringUtils.isEmpty(endTime)){
            inParams.put("Et", endTime);
        }
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Only this one action triggers a reload.
                if (BrokerBroadcast.ACTION_INTO_SIXIN.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_INTO_SIXIN}, mReceiver);
    }

    private void unregistBroadcast() {
        // The guard covers the case where registBroadcast never set a receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }


}
