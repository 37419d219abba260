/*
 * Paged list of performance-appraisal records, filtered by year and month. getContentView stacks a
 * filter header above a PtrlListContent, whose getPage callback calls getData. onCreate then loads
 * page 1 and registers a broadcast receiver, which onDestroy unregisters. getData cancels any
 * request still pending and sends the page index and the strYears/strMonth filters to
 * OpenApi.GetPerformanceAppraisalList, adding the returned rows to XbJiXiaoListAdapter. Choosing a
 * year or month reloads from the first page, and tapping a row opens XbShenPiDetailsActivity for
 * that record.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyPerformanceList;
import com.peltarel.api.bean.SyPerformanceListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.XbJiXiaoListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.Date;

public class XbJiXiaoActivity extends BaseBackActivity implements View.OnClickListener {
    private CheckBox Years, Month, Day;
    private XbJiXiaoListAdapter mAdapter;
    private PtrlListContent mPtrlContent;
    private LinearLayout linearLayout;
    private BroadcastReceiver mReceiver;
    private View header;
    private ListView mListView;
    private ApiResponseBase mApiResponseBase;
    /**
     * This private field hides any inherited mBtnRight; initView binds it to btn_titlebar_right
     * and hides it.
     */
    private Button mBtnRight;
    /**
     * Both filters start empty and are sent as-is until the user picks a value; a picked value is
     * stored without the "年" or "月" suffix shown on the checkbox.
     */
    private String strYears = "", strMonth = "";
    public static void  show(Context context) {
        Intent intent = new Intent(context, XbJiXiaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent is only assigned in getContentView, so this line needs that method to have
        // run inside super.onCreate.
        mPtrlContent.loadInitialPage(true);
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        header = getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
        linearLayout.addView(header, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The anonymous subclass is the only link from the pull and paging control to getData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getData(pageIndex, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关的绩效考核！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        linearLayout.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return linearLayout;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.xb_titlebar_mine;
    }

    @Override
    protected void initView() {
        mBtnRight = (Button) findViewById(R.id.btn_titlebar_right);
        mBtnRight.setText("新增");
        mBtnRight.setVisibility(View.GONE);
        setTitle("绩效考核");
        // The header's status, sort and day checkboxes are reused as the year and month filters,
        // and the day one is hidden.
        Years = (CheckBox) linearLayout.findViewById(R.id.btn_status);
        Month = (CheckBox) linearLayout.findViewById(R.id.btn_sort);
        Day = (CheckBox) linearLayout.findViewById(R.id.btn_day);
        Day.setVisibility(View.GONE);
        Years.setOnClickListener(this);
        Month.setOnClickListener(this);
        mAdapter = new XbJiXiaoListAdapter(1);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Asks the ListView rather than the adapter, so the position is resolved against
				// any header rows; the instanceof check skips anything that is not a record.
				Object item = mListView.getItemAtPosition(position);
				if (item != null && item instanceof SyPerformanceListVm) {
                    SyPerformanceListVm vm = (SyPerformanceListVm) item;
                    if (vm != null) {
                        XbShenPiDetailsActivity.show(XbJiXiaoActivity.this, vm.getRId(), vm.getPName(),2,3);
                    }
				}
            }
        });
    }

    private void getData(final int pageIndex, boolean refresh) {
        // "Cp" carries the paging control's index, and pageIndex also decides when to clear the
        // list.
        ApiInputParams uip = new ApiInputParams("Cp", pageIndex);
        // Cancelling the pending request keeps a late reply for an older page or filter from being
        // added after a newer one.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        (mApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean result, ApiBaseReturn abr) {
                // Only successful responses (status code 1, result true) fill the list. On a failed
                // final reply the list is left as it is and loading is marked complete; a cached
                // reply that a network reply follows changes nothing.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS && result) {
                    SyPerformanceList refResult = null;
                    if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        refResult = abr.fromExtend(SyPerformanceList.class);
                        // Page 1 clears the adapter before appending, so a reload replaces the
                        // rows rather than adding to them.
                        if (pageIndex == 1) {
                            mAdapter.clearDemandList();
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                    if (refResult != null) {
                        if (pageIndex == 1 || result) {
                            if (refResult != null) {
                                if (refResult.getList() != null && refResult.getList().size() > 0) {
                                    mAdapter.addDemandList(refResult.getList());
                                    mAdapter.notifyDataSetChanged();
                                    mPtrlContent.showContent();
                                }
                            }
                        }
                        if (result) {
                            // Hands the control the current page and page count from the reply so
                            // it can tell whether more pages exist.
                            mPtrlContent.loadComplete(refResult.getCp(), refResult.getPc());
                            mApiResponseBase = null;
                        }
                    } else if (result) {
                        mPtrlContent.loadComplete();
                        mApiResponseBase = null;
                    }
                    // Only a final reply that leaves the adapter empty restores the empty-list
                    // hint.
                    if (result && mAdapter.getCount() == 0) {
                        mPtrlContent.setHint("抱歉，没有找到相关的绩效考核！");
                    }
                } else if (result) {
                    mPtrlContent.loadComplete();
                }
            }
        }).setToast(false);
        // The filter strings go under the keys "moth" and "year"; "xs" is always 1.
        uip.put("xs", 1);
        uip.put("moth", strMonth);
        uip.put("year", strYears);
        // The refresh flag from the paging control is passed straight to the API call.
        OpenApi.GetPerformanceAppraisalList(uip, refresh, mApiResponseBase);
    }

    @Override
    public void onClick(View v) {

        if (v == Years) {
            TimePickerBuilder builder = new TimePickerBuilder(XbJiXiaoActivity.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The year-only picker stores four digits (e.g. "2023"), and any change
                    // reloads from page 1 while keeping the month filter.
                    Years.setText(UtilChen.getDate(date, "yyyy") + "年");
                    strYears = UtilChen.getDate(date, "yyyy");
                    mPtrlContent.loadInitialPage(true);
                }
            });
            builder.setType(new boolean[]{true, false, false, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleText("选择时间")
                    .build()
                    .show();
        } else if (v == Month) {
            TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The month-only picker stores two digits, e.g. "03" for March, under the same
                    // reload rule as the year.
                    Month.setText(UtilChen.getDate(date, "MM") + "月");
                    strMonth = UtilChen.getDate(date, "MM");
                    mPtrlContent.loadInitialPage(true);
                }
            });
            builder.setType(new boolean[]{false, true, false, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleText("选择时间")
                    .build()
                    .show(); 
        }
    }

    private void registBroadcast(){

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                     
            }
        };
        // Listens for the two actions listed; unregistBroadcast must run before the activity is
        // gone, which onDestroy does.
        BrokerBroadcast.registBroadcastReceiver(new String[] { 
                BrokerBroadcast.ACTION_RELATEDME_REMIND,
                BrokerBroadcast.ACTION_LOGIN }
        , mReceiver);

    }

    private void unregistBroadcast(){
        // Skips unregistering when registBroadcast never ran.
        if(mReceiver!=null){

            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }

    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
