/*
 * Shows a paged, pull-to-refresh list of rotation records for one time value and one id taken from
 * the launching intent, filtered by a member role the user picks. The header's one visible filter
 * button opens a popup built from the role dictionary; a pick stores the role key and reloads from
 * page one. Each page request goes through getPageData, which cancels any pending callback, sends
 * page index, id, time and role, and feeds successful rows into the adapter, clearing it first for
 * page one. A broadcast receiver also reloads the list when either of two refresh actions arrives.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyWorkShiftListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.XbLunGangListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class XbLGJiLuDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Callback of the request in flight; it stays set until a response with complete set arrives,
     * and is cancelled when a newer page request starts.
     */
    private ApiResponseBase mLastCb;
    private String projectId = null;
    private View header;
    public PtrlListContent mPtrlContent;
    private ListView mListView;
    private XbLunGangListAdapter mAdapter;
    private BroadcastReceiver mReceiver;
    private SyUserInfo Vm;
    private CheckBox cheLeiXing, cheName, cheDate;
    private View headerFilter;
    private PopupWindow mPopupWindow;
    private ApiResponseBase mProject;
    private SyPorcessTypeVm[] syGetProcessType;
    private SyPorcessTypeVm mSort;
    /**
     * Role currently selected in the filter; its key is mirrored in jueseId and sent as the Role
     * parameter.
     */
    private SyDictVm mJue;

    /**
     * Role choices copied from SyConstDict.MemberRoleDict in initView; the first entry is the
     * default role, and the list order is the popup's row order.
     */
    private List<SyDictVm> list = new ArrayList<>();
    private boolean is = true;
    private SyWorkShiftListVm syMyExamList = null;
    private int jueseId;
    /**
     * Both come from the extras set by the three-argument show; the one-argument show leaves them
     * null, so no title is set and null values are sent in the request.
     */
    private String mTime;
    private String Id;


    public static void show(Context context) {
        Intent intent = new Intent(context, XbLGJiLuDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The time is shown in the title and sent as Ntime; the id is sent as Pid.
     */
    public static void show(Context context, String mTime, String Id) {
        Intent intent = new Intent(context, XbLGJiLuDetailsActivity.class);
        intent.putExtra("Time", mTime);
        intent.putExtra("Id", Id);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so any work that call starts already sees them.
        mTime = getIntent().getStringExtra("Time");
        Id = getIntent().getStringExtra("Id");
        super.onCreate(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
        registBroadcast();
    }

    @Override
    protected View getContentView() {
        LinearLayout rootView = new LinearLayout(this);
        rootView.setOrientation(LinearLayout.VERTICAL);
        header = getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
        rootView.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The list asks for pages through getPage, which is routed to getPageData with the page
        // index and the next-page flag.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean nextPage) {
                getPageData(pageIndex, nextPage);
            }

        };
        mPtrlContent.setHint("抱歉，没有找到相关轮岗信息!");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        View view = mPtrlContent.getView();
        rootView.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A receiver is registered here and again in onCreate. Each registration releases the
        // previous receiver first, so only the last one stays registered.
        registBroadcast();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from the first page, on top of the load started
        // in onCreate.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }


    @Override
    protected void initView() {
        if (mTime != null) {
            mTvTitle.setText(mTime + " 轮岗记录");
        }

        // The next line reads list.get(0), so the role dictionary must hold at least one entry.
        list.addAll(SyConstDict.MemberRoleDict);

        mJue = list.get(0);
        jueseId = mJue.getKey();
        mAdapter = new XbLunGangListAdapter(2);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0));

        headerFilter = header.findViewById(R.id.header_filter_keren);
        cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
        cheName = (CheckBox) header.findViewById(R.id.btn_sort);
        cheDate = (CheckBox) header.findViewById(R.id.btn_day);
        // Only the role button stays visible; the other two filter buttons are hidden, though the
        // receiver still writes a name into cheLeiXing.
        cheLeiXing.setVisibility(View.GONE);
        cheDate.setVisibility(View.GONE);
        cheName.setText(mJue.getValue());
        cheName.setOnClickListener(this);
        cheName.setGravity(Gravity.CENTER_HORIZONTAL);


    }

    /**
     * Requests one page; pageIndex 1 means a fresh load whose successful response clears the
     * adapter before rows are added.
     */
    protected void getPageData(final int pageIndex, boolean isUpPull) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        // The earlier callback is cancelled before a new one replaces it, so only the latest
        // request's callback is kept in mLastCb.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean complete, ApiBaseReturn result) {
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syMyExamList = result.fromExtend(SyWorkShiftListVm.class);
                    // Clearing happens only on success, so the old rows stay visible when a reload
                    // fails.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }

                } else {
                    syMyExamList = null;
                }
                // syMyExamList is reset on failure, so a failed call adds no rows.
                if (syMyExamList != null) {

                    // Rows are appended for page 1 on any successful call, but for later pages
                    // only when complete is true; for example, a page-2 response with complete
                    // false adds nothing.
                    if ((pageIndex == 1) || complete) {
                        if (syMyExamList != null) {

                            // showContent runs only when rows arrive; an empty page leaves the
                            // list state as it was, which after a page-1 clear is an empty
                            // adapter.
                            if (syMyExamList != null && syMyExamList.getList() != null && syMyExamList.getList().size() > 0) {
                                mAdapter.addDemandList(syMyExamList.getList());
                                mAdapter.notifyDataSetChanged();
                                mPtrlContent.showContent();
                            }

                        }


                    }
                    if (complete) {
                        // Passes the page values the response reports; clearing mLastCb afterwards
                        // keeps the next request from cancelling a finished callback.
                        mPtrlContent.loadComplete(syMyExamList.getCp(), syMyExamList.getPc());
                        mLastCb = null;
                    }
                } else if (complete) {
                    // Without data, the load is closed with no page values.
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }


            }
        };
        mLastCb.setToast(false);
        // The request filters by the intent's id and time plus the selected role key; projectId
        // set by the receiver is not part of it.
        params.put("Pid", Id);

        params.put("Ntime", mTime);
        params.put("Role", jueseId);
        OpenApi.GetWorkShiftJobShareDetail(params, isUpPull, mLastCb);

    }


    @Override
    protected void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == cheName) {
            showSortSelector();
        }
    }


    /**
     * Builds the role popup anew on each open from list, marking the row equal to mJue.
     */
    private void showSortSelector() {

        View root = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        // A tap on the popup's background closes it without changing the role.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout containerLayout = (LinearLayout) root.findViewById(R.id
                .ll_filter_item_holder);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // Each row's text view carries its SyDictVm as tag; taps on a view without one are
                // ignored.
                Object object = view1.getTag();
                if (object != null && object instanceof SyDictVm) {
                    mJue = (SyDictVm) object;
                    jueseId = mJue.getKey();
                    cheName.setText(mJue.getValue());
                    mPopupWindow.dismiss();
                    // A new role restarts paging at page one with the new Role value.
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        int offset = LocalDisplay.dp2px(12);
        for (int i = 0; i < list.size(); i++) {
            SyDictVm vm = list.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.panel_sort_item, null);
            LinearLayout lilious = (LinearLayout) itemView.findViewById(R.id
                    .ll_title);
            TextView tv = (TextView) itemView.findViewById(R.id
                    .text_title);
            ImageView im = (ImageView) itemView.findViewById(R.id.im_title);
            tv.setTag(vm);
            tv.setOnClickListener(onClickListener);
            tv.setText(vm.getValue());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The row of the currently selected role is highlighted.
            if (vm.equals(mJue)) {
                tv.setTextColor(getResources().getColor(R.color.yellowffd124));
                im.setVisibility(View.VISIBLE);
            } else {
                tv.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            containerLayout.addView(itemView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout
                    .LayoutParams.WRAP_CONTENT);
        }


        // The popup fills the window, so taps outside the rows land on root and close it.
        mPopupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Both branches put the popup's top edge just below headerFilter; from Android N it is
        // placed by screen position, e.g. a header at y 200 px with height 48 px gives y 248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] +
                    headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    private void registBroadcast() {
        unregistBroadcast();
        // Both actions reload from page one; ACTION_LUNGANG_REFRESH first reads the serialized
        // SyUserInfo extra "LunGangVm".
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.equals(action)) {
                    // The extra must be present, since its id and name are read right away; the
                    // name goes to the hidden cheLeiXing button.
                    Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
                    projectId = Vm.getId();
                    cheLeiXing.setText(Vm.getName());
                    mPtrlContent.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_LUNGANG_REFRESH, BrokerBroadcast.ACTION_SP_REFRESH}, mReceiver);
    }


    private void unregistBroadcast() {
        // mReceiver is left set here; registBroadcast replaces it right after.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
