/*
 * Shows a pull-to-refresh, paged list of approval records whose rows open a detail screen, with
 * type and name filters picked from pop-up panels. onCreateView builds a PtrlListContent whose
 * page requests go to getPageData; the response callback clears or appends adapter rows and
 * reports paging back to the list. getData stores process types in syGetProcessType, and the two
 * selector popups build their rows from its parent and sub lists. A pick stores an id in Typeid or
 * Nameid and reloads page 1, as does the refresh broadcast registered while the view exists.
 */
package com.peltarel.xfbroker.gongban.fragment.child.base;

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
import android.widget.AdapterView;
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
import com.peltarel.api.bean.GB_DongTai_ListVm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyExamList;
import com.peltarel.api.bean.SyGetProcessType;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.peltarel.xfbroker.gongban.activity.XbShenPiDetails1Activity;
import com.peltarel.xfbroker.gongban.adapter.GB_FY_DongTai_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Base fragment for the approval list; the view is built in code as a vertical LinearLayout
 * holding only the PtrlListContent view.
 */
public class BaseFYShiKanFragment extends BaseTitlebarFragment implements View.OnClickListener {
    protected Calendar mStartDate, mEndDate;//开始时间  结束时间
    protected String mPhone;//电话
    protected String mXiaoQu;//小区
    protected SyAreaVm selectAreaVm;//行政区
    protected SySecondAreaVm selectSecondAreaVm;//商圈
    /**
     * Defaults to ConstDefine.BuXian, which getPageData treats as no status filter and so sends no
     * Type parameter.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;//进度
    protected SyCityVm selectCityVm;
    /**
     * Passed unchanged to XbShenPiDetails1Activity.show when a row is tapped.
     */
    protected int type = 0;

    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    private ListView mListView;
    private GB_FY_DongTai_ListAdapter mAdapter;

    /**
     * Callback of the page request in flight; a new page request cancels it first, and it is set
     * to null once a pull-to-refresh response has been handled.
     */
    private ApiResponseBase mLastCb;
    /**
     * Callback of the process-type request, cancelled the same way whenever getData runs again.
     */
    private ApiResponseBase mType;

    public PtrlListContent mPtrlContent;

    private SyCityVm mBaoBeiCity;

    private BroadcastReceiver mReceiver;

    /**
     * Last picked type and name entries, compared with equals to highlight the matching row when a
     * popup is rebuilt.
     */
    private SyPorcessTypeVm mSort;
    private SyPorcessTypeVm mName;
    private PopupWindow mPopupWindow;

    private String date = null;//时间
    private UnReadRelatedMeDao dao;
    private SyGetProcessType syGetProcessType;
    private String Typeid = null;//排序名称id
    private String Nameid = null;//审批名称id

    private View headerFilter;

    private CheckBox cheLeiXing;  //类型
    private CheckBox cheName;//名称
    private CheckBox cheDate;//日期
    private String Uid;

    @Override
    public void onActivityCreated(Bundle bundle) {
        // mPtrlContent already exists here because onCreateView runs first, so page 1 can be
        // requested and the loading state shown at once.
        super.onActivityCreated(bundle);
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);

        // Captures the current city once, at view creation.
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // Anonymous subclass that routes every page request from the list widget to getPageData,
        // so subclasses can override that one method.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean fromPTR) {
                getPageData(pageIndex, fromPTR);
            }
        };
        // Hint shown while the list is empty; getPageData swaps in a different hint after a
        // pull-to-refresh returns no rows.
        mPtrlContent.setHint("\u62b1\u6b49\uff0c\u6ca1\u6709\u76f8\u5173\u7684\u4fe1\u606f\uff01");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);

        layout.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // initView must run after mPtrlContent is created because it takes the ListView from it.
        initView();
        registBroadcast();
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Removes the receiver before the fragment goes away, so a later refresh broadcast does
        // not reach a dead list.
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // Creates the adapter and attaches it to the list, then wires row taps to the detail
        // screen.
        dao = new UnReadRelatedMeDao();
        mAdapter = new GB_FY_DongTai_ListAdapter(getActivity());
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0f));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition resolves the tapped position through the list's own adapter;
                // rows that are null or not SyExamList do nothing.
                Object objData = mListView.getItemAtPosition(position);
                if (objData != null) {
                    if (objData instanceof SyExamList) {
                        SyExamList item = (SyExamList) objData;
                        String id_shenpi = item.getId();
                        String prna = item.getPrna();
                        int sta = item.getSta();

                        XbShenPiDetails1Activity.show(getActivity(), id_shenpi, prna, type,sta);
                    }

                }
            }
        });
    }

    /**
     * Builds the parameters for one page; pageIndex is sent as Cp, and page 1 means a fresh list.
     */
    protected void getPageData(final int pageIndex, boolean fromPTR) {
        ApiInputParams p = new ApiInputParams("Cp", pageIndex);

        // Cancelling the previous callback keeps an older, slower response from adding rows after
        // a newer request.
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        // The Id filter comes from a static field of GB_FY_DongTaiLog_Activity and is added only
        // when that field is non-empty.
        if (!StringUtils.isEmpty(GB_FY_DongTaiLog_Activity.Id)) {

            p.put("Id", GB_FY_DongTaiLog_Activity.Id);
        }

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean fromPTR, ApiBaseReturn abr) {
                GB_DongTai_ListVm result = null;
                // Only a success status is parsed; any other status or a null reply leaves result
                // null and goes to the branch below.
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    result = abr.fromExtend(GB_DongTai_ListVm.class);

                    // Page 1 clears the adapter before any rows are added, so a reload replaces
                    // the list rather than appending to it.
                    if (pageIndex == 1) {
                        mAdapter.clearList();
                        mAdapter.notifyDataSetChanged();

                    }
                }

                if (result != null) {
                    // Rows are added for page 1 or any pull-to-refresh response; for example, page
                    // 1 with three items clears, adds three and shows content, while an empty list
                    // adds nothing and keeps the current view state.
                    if (pageIndex == 1 || fromPTR) {
                        if (result != null) {
                            if (result.getList() != null && result.getList().size() > 0) {
                                mAdapter.addXiKeList(result.getList(), -1);
                                mAdapter.notifyDataSetChanged();
                                mPtrlContent.showContent();
                            }
                        }

                    }
                    if (fromPTR) {
                        // Passes the page values from the response back to the list widget so it
                        // can decide whether more pages load.
                        mPtrlContent.loadComplete(result.getCp(), result.getPc());
                        mLastCb = null;
                    }

                } else {
                    if (fromPTR) {
                        // On failure the widget is still told loading ended, so its spinner stops.
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }

                }

                if (fromPTR) {
                    // After a pull-to-refresh that leaves the adapter empty, the hint text is
                    // replaced.
                    if (mAdapter.getCount() == 0) {
                        mPtrlContent.setHint("\u62b1\u6b49\uff0c\u6ca1\u6709\u627e\u5230\u76f8\u5173\u4fe1\u606f!");

                    }
                }

            }
        };

        mLastCb.setToast(false);

        SyDictVm status = mStatus;
        // Status is sent as Type only when it is a real choice: not null, not BuXian and not key
        // -1.
        if (status != null && status != ConstDefine.BuXian && status.getKey() != -1) {
            p.put("Type", status.getKey());
        }
        // The type and name chosen in the popups are sent as Pid and Sid, each only once chosen.
        if (Typeid != null) {
            p.put("Pid", Typeid);
        }
        if (Nameid != null) {
            p.put("Sid", Nameid);
        }
    }

    /**
     * Loads the process types used by both selector popups; xxId, when non-null, is sent as Id.
     */
    private void getData(String xxId) {

        ApiInputParams p = new ApiInputParams();


        if (mType != null) {
            mType.cancel();
        }
        mType = new ApiResponseBase() {

            @Override
            public void onResponse(boolean fromPTR, ApiBaseReturn abr) {
                // Reset first, so a failed or non-success reply leaves syGetProcessType null
                // instead of keeping the older list.
                syGetProcessType = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syGetProcessType = abr.fromExtend(SyGetProcessType.class);
                }

            }
        };

        mType.setToast(false);

        if (xxId != null) {
            p.put("Id", xxId);
        }
        OpenApi.SyGetProcessType(p, true, mType);
    }

    /**
     * The type and name checkboxes each open their own selector panel; other views are ignored.
     */
    @Override
    public void onClick(View v) {
        // 类型
        // 名称
        if (v == cheLeiXing) {
            showSortSelector();
        } else if (v == cheName) {
            showNameSelector();
        }
    }

    //排序
    private void showSortSelector() {
        // Panel filling the window; tapping its background area closes the popup.
        View panel = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);

        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llHolder = (LinearLayout) panel.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener clk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object data = v.getTag();
                if (data != null && data instanceof SyPorcessTypeVm) {

                    // Each row carries its SyPorcessTypeVm as the view tag, so one listener serves
                    // all rows.
                    mSort = (SyPorcessTypeVm) data;//获取点的那个

                    Typeid = mSort.getId();//获取id


                    cheLeiXing.setText(mSort.getPna());

                    // A new type resets the name filter and its label, so the previous Sid is not
                    // sent with the new Pid.
                    Nameid = null;
                    cheName.setText("\u5ba1\u6279\u540d\u79f0");

                    mPopupWindow.dismiss();
                    // Reloads from page 1 so the list reflects the new filter.
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        LocalDisplay.dp2px(12);

        View headingItem = null;
        TextView textTitle = null;
        ImageView imTitle = null;
        LinearLayout llTitle = null;

        // Reads the list that getData stored, so the type data must have arrived before the
        // selector is opened.
        List<SyPorcessTypeVm> parent = syGetProcessType.getParent();
        for (int i = 0; i < parent.size(); i++) {

            SyPorcessTypeVm code = parent.get(i);

            headingItem = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
            llTitle = (LinearLayout) headingItem.findViewById(R.id.ll_title);
            textTitle = (TextView) headingItem.findViewById(R.id.text_title);
            imTitle = (ImageView) headingItem.findViewById(R.id.im_title);

            textTitle.setTag(code);
            textTitle.setOnClickListener(clk);

            textTitle.setText(code.getPna());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The row equal to the current pick is drawn red with its marker image shown; others
            // use the normal text colour.
            if (code.equals(mSort)) {
                textTitle.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                imTitle.setVisibility(View.VISIBLE);
            } else {
                textTitle.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            llHolder.addView(headingItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Full-screen and focusable, so the popup takes input until dismissed.
        mPopupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set because PopupWindow on older platform versions needs one
        // before outside touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        // From Android N on, the popup is placed by absolute screen coordinates just below
        // headerFilter; for example, a header with top at y=200 and height 48 puts the popup at
        // y=248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    //查询 审批名称
    private void showNameSelector() {
        // Same panel as the type selector, but rows come from the sub list and a pick changes only
        // the name filter.
        View panel = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);

        panel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout llHolder = (LinearLayout) panel.findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener clk = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object data = v.getTag();
                if (data != null && data instanceof SyPorcessTypeVm) {
                    // Unlike a type pick, this keeps Typeid, so both Pid and Sid may be sent on
                    // the reload.
                    mName = (SyPorcessTypeVm) data; //获取点击的那个
                    Nameid = mName.getId();
                    cheName.setText(mName.getPna());
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        LocalDisplay.dp2px(12);

        View headingItem = null;
        TextView textTitle = null;
        ImageView imTitle = null;
        LinearLayout llTitle = null;

        // Also depends on syGetProcessType having been loaded by getData.
        List<SyPorcessTypeVm> sub = syGetProcessType.getSub();//获取条件
        for (int i = 0; i < sub.size(); i++) {

            SyPorcessTypeVm SyPorcessTypeVm = sub.get(i);

            headingItem = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
            llTitle = (LinearLayout) headingItem.findViewById(R.id.ll_title);
            textTitle = (TextView) headingItem.findViewById(R.id.text_title);
            imTitle = (ImageView) headingItem.findViewById(R.id.im_title);

            textTitle.setTag(SyPorcessTypeVm);
            textTitle.setOnClickListener(clk);

            textTitle.setText(SyPorcessTypeVm.getPna());
            textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Highlights the row equal to the last name pick.
            if (SyPorcessTypeVm.equals(mName)) {
                textTitle.setTextColor(getResources().getColor(R.color.app_redff4a4a));
                imTitle.setVisibility(View.VISIBLE);
            } else {
                textTitle.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llHolder.addView(headingItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }
        mPopupWindow = new PopupWindow(panel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    private void updateAllFilterBtn() {
        cheLeiXing.setChecked(true);

    }

    /**
     * Unregisters any earlier receiver first, so repeated calls leave a single receiver for the
     * refresh action.
     */
    private void registBroadcast() {
        unregistBroadcast();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A refresh broadcast reloads from page 1 with the current filters.
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    // 刷新数据
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_REFRESH}, mReceiver);
    }

    /**
     * Only acts when a receiver exists; mReceiver keeps its reference afterwards.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
