/*
 * Shows a paged, pull-to-refresh list of approval records under a header holding two filter
 * buttons, and opens a details screen when a row is tapped. Each list load goes through
 * getPageData, which builds the request from the status, type id and name id filters and uses the
 * type field to pick one of two list endpoints. It then calls getData to refetch the filter
 * options, whose result is kept in syGetProcessType. Both selector popups build their rows from
 * that cached result, and choosing a row stores its id and reloads from page 1. A broadcast
 * receiver registered in onCreateView also triggers a reload.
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
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyExamList;
import com.peltarel.api.bean.SyGetProcessType;
import com.peltarel.api.bean.SyMyExamList;
import com.peltarel.api.bean.SyPorcessTypeVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.gongban.adapter.XbShenQingListAdapter;
import com.peltarel.xfbroker.sl.activity.XbShenPiDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BaseShenPiFragment extends BaseTitlebarFragment implements View.OnClickListener {

    /**
     * Created in initView; page loads that show the loading indicator call it with the broker id
     * and 0.
     */
    private UnReadRelatedMeDao dao;

    private View header;
    private View headerFilter;
    protected SyCityVm selectCityVm;
    protected SyAreaVm selectAreaVm;
    protected SySecondAreaVm selectSecondAreaVm;

    private SyCityVm mBaoBeiCity;
    protected String mPhone;
    protected String mXiaoQu;

    /**
     * Status filter; while it is BuXian no status is sent with the request.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    protected Calendar mStartDate;
    protected Calendar mEndDate;
    public PtrlListContent mPtrlContent;
    private CheckBox cheLeiXing, cheName, cheDate;
    private ListView mListView;
    private XbShenQingListAdapter mAdapter;
    private BroadcastReceiver mReceiver;
    /**
     * Broker id of the last broker in BrokerConfig, read once in initView and handed to the DAO.
     */
    private String id;
    /**
     * Chooses the list endpoint (2 or 1; any other value sends no list request) and is passed to
     * the adapter and the details screen. The adapter reads it in initView, so a subclass must set
     * it before onCreateView runs.
     */
    protected int type = 0;
    /**
     * Shared by both selectors and holds the popup shown most recently, which is the one the
     * backdrop and row listeners dismiss.
     */
    private PopupWindow mPopupWindow;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private String date = null;
    /**
     * Selected type id sent as "Pid"; null means no type filter. Choosing a new type sets Nameid
     * back to null.
     */
    private String Typeid = null;
    private String Nameid = null;
    /**
     * Last chosen type and name entries, compared with equals to highlight the matching row when a
     * selector is rebuilt.
     */
    private SyPorcessTypeVm mSort;
    private SyPorcessTypeVm mName;

    /**
     * Filter options from the latest getData response: the parent list feeds the type selector and
     * the sub list feeds the name selector.
     */
    private SyGetProcessType syGetProcessType;

    private String Uid;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the first load; loadInitialPage reaches getPageData through the PtrlListContent
        // override created in onCreateView.
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is built in code: the filter header on top, then the list filling the rest of
        // the space.
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
        linearLayout.addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();

        // Every page request from the list widget is routed to getPageData, so a subclass that
        // overrides getPageData changes all loads.
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean showLoading) {
                getPageData(pageIndex, showLoading);
            }
        };

        mPtrlContent.setHint("抱歉，没有相关的申请信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        linearLayout.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Must run after mPtrlContent exists, because initView takes the list view from it.
        initView();
        // The receiver from an earlier view is unregistered before a new one is registered, so
        // only one registration is active; the last one is removed in onDestroy.
        unregistBroadcast();
        registBroadcast();
        return linearLayout;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    /**
     * Sets up the adapter with the current type, the row tap handler and the filter buttons. The
     * date button is hidden and gets no listener, so only the type and name buttons reach onClick
     * from here.
     */
    @Override
    protected void initView() {
        dao = new UnReadRelatedMeDao();
        id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
        mAdapter = new XbShenQingListAdapter(type);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        // Dividers are set to zero height.
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        // 打开审批详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                // Rows whose item is not a SyExamList are ignored; otherwise the record id, prna,
                // the list type and the record status are passed to the details screen.
                if (obj != null && obj instanceof SyExamList) {
                    SyExamList mData = (SyExamList) obj;
                    String sid = mData.getId();
                    String prna = mData.getPrna();
                    int sta = mData.getSta();
                    XbShenPiDetailsActivity.show(getActivity(), sid, prna, type, sta);

                }
            }
        });


        // 筛选区
        headerFilter = header.findViewById(R.id.header_filter_keren);
        // The header layout's status, sort and day buttons are reused as the type, name and date
        // filters.
        cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
        cheName = (CheckBox) header.findViewById(R.id.btn_sort);
        cheDate = (CheckBox) header.findViewById(R.id.btn_day);
        cheLeiXing.setText("审批类型");
        cheName.setText("审批名称");
        cheDate.setText("申请日期");
        cheDate.setVisibility(View.GONE);

        cheLeiXing.setOnClickListener(this);
        cheName.setOnClickListener(this);


    }

    /**
     * Loads one page of the list with the current filters. A previous list request is cancelled
     * first, so a late response built from old filters cannot add rows to the adapter.
     */
    protected void getPageData(int pageIndex, boolean showLoading) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        if (showLoading) {
            dao.setNewHouseDemand(id, 0);
        }
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean finish, ApiBaseReturn result) {

                SyMyExamList data = null;
                // Page 1 clears the adapter only on a successful response, so a failed refresh
                // leaves the old rows on screen.
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    data = result.fromExtend(SyMyExamList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (data != null) {
                    // Rows are added for page 1 on every successful callback, but for later pages
                    // only on the final one. Example: page 2 with finish false adds nothing, then
                    // finish true appends. For page 1 each callback clears before adding, so two
                    // callbacks do not duplicate rows.
                    if (pageIndex == 1 || finish) {
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            mAdapter.addDemandList(data.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (finish) {
                        // Hands the response's Cp and Pc values to the list widget and drops both
                        // callback references, so the next getPageData and getData calls have
                        // nothing to cancel.
                        mPtrlContent.loadComplete(data.getCp(), data.getPc());
                        mLastCb = null;
                        mType = null;
                    }
                } else {
                    if (finish) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                        mType = null;
                    }
                }


                // Replaces the hint only once loading has finished with no rows at all.
                if (finish && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
                    return;
                }

            }
        };
        mLastCb.setToast(false);


        // Status key 100 is sent as an empty string and any other key as its own value; for
        // example, key 3 sends Sta=3.
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
            params.put("Sta", mStatus.getKey() == 100 ? "" : mStatus.getKey());
        }

        if (Typeid!=null){
            params.put("Pid",Typeid);
        }
        if (Nameid!=null){
            params.put("Sid",Nameid);
        }

        // Type 2 asks for person applications with Sf fixed at 0; type 1 asks for the broker's own
        // exam list.
        if (type == 2) {
            params.put("Sf", 0);
            OpenApi.getPsnApplication(params, showLoading, mLastCb);
        } else if (type == 1) {
            OpenApi.getSyGetMyExamList(params, showLoading, mLastCb);
        }

        // Every page load, later pages included, also refetches the filter options for the current
        // type id, so the name list follows the chosen type.
        getData(Typeid);


    }


    /**
     * Callback of the list request in flight; set to null once that request finishes.
     */
    private ApiResponseBase mLastCb;
    /**
     * Callback of the filter-options request in flight; cancelled before a new one is sent.
     */
    private ApiResponseBase mType;

    /**
     * Requests the filter options, adding "Id" only when a type id is set, so with no type chosen
     * the request carries no id.
     */
    private void getData(String typeId) {
        ApiInputParams params = new ApiInputParams();
        if (mType != null) {
            mType.cancel();
        }
        mType = new ApiResponseBase() {
            @Override
            public void onResponse(boolean finish, ApiBaseReturn result) {
                // Reset at the start of each callback, so a failed response leaves it null and
                // both selectors then return without showing a popup.
                syGetProcessType = null;
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syGetProcessType = result.fromExtend(SyGetProcessType.class);
                }

            }
        };
        mType.setToast(false);

        if (typeId != null) {
            params.put("Id", typeId);
        }


        OpenApi.SyGetProcessType(params, true, mType);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked view to each filter button.
        if (v == cheLeiXing) {
            showSortSelector();
        } else if (v == cheName) {
            showNameSelector();
        } else if (v == cheDate) {
            date = getTime(getActivity(), "yyyy-MM-DD", (TextView) cheDate);


        }

    }

    /**
     * Opens a year-month-day picker. Picking a date formats it with the given pattern, writes it
     * into the given text view and stores it in the one-element array that the listener shares
     * with this method.
     */
    public String getTime(Context ctx, String format, final TextView textView) {
        final String[] str = {""};


        if (!str[0].equals("")) {
            date = str[0];
            mPtrlContent.loadInitialPage(true);
        }
        TimePickerView pvTime = new TimePickerBuilder(ctx, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                textView.setText(getDate(date, format));
                str[0] = getDate(date, format);

            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleText("选择时间")//标题文字
                .build();

        pvTime.show();
        return str[0];
    }

    /**
     * Builds a new formatter for each call; the pattern comes from the caller.
     */
    public static String getDate(Date date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        String time = dateFormat.format(date);
        return time;
    }

    /**
     * Builds and shows the type selector from the parent list of the cached options. Nothing is
     * shown while the options are not loaded or the parent list is null or empty.
     */
    private void showSortSelector() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        // Tapping the backdrop outside the rows closes the popup.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
        // Choosing a type also clears the name filter and resets the name button text, because
        // names depend on the type. The reload from page 1 then fetches name options for the new
        // type.
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null && obj instanceof SyPorcessTypeVm) {
                    mSort = (SyPorcessTypeVm) obj;
                    Typeid = mSort.getId();
                    cheLeiXing.setText(mSort.getPna());
                    Nameid =null;
                    cheName.setText("审批名称");
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        int dp12 = LocalDisplay.dp2px(12);
        if (syGetProcessType != null) {
            if (syGetProcessType.getParent() == null || syGetProcessType.getParent().size() <= 0) {
                return;
            }
            List<SyPorcessTypeVm> parent = syGetProcessType.getParent();
            for (int i = 0; i < parent.size(); i++) {
                SyPorcessTypeVm s = parent.get(i);
                View item = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
                LinearLayout titleLayout = (LinearLayout) item.findViewById(R.id.ll_title);
                TextView v = (TextView) item.findViewById(R.id.text_title);
                ImageView imChoose = (ImageView) item.findViewById(R.id.im_title);
                v.setTag(s);
                v.setOnClickListener(mClickListener);
                v.setText(s.getPna());
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Only the entry equal to the current choice gets the highlight colour and the
                // check image; the image stays in its layout default for the other rows.
                if (s.equals(mSort)) {
                    v.setTextColor(getResources().getColor(R.color.yellowffd124));
                    imChoose.setVisibility(View.VISIBLE);
                } else {
                    v.setTextColor(getResources().getColor(R.color.content_text_color));
                }
                linearLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // A focusable popup that fills the screen. Together with the empty bitmap background,
            // the outside-touchable setting lets a touch outside the content dismiss it.
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            // From Android N on, the popup is placed at an explicit y equal to the header's top on
            // screen plus its height; for example, a top of 300 px and a height of 120 px give
            // 420.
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
    }

    /**
     * Works like the type selector but reads the sub list and does not touch Typeid. It only needs
     * the sub list to be non-null, so an empty sub list still opens a popup with no rows.
     */
    private void showNameSelector() {
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                // Choosing a name keeps the current type filter and reloads from page 1.
                if (obj != null && obj instanceof SyPorcessTypeVm) {
                    mName = (SyPorcessTypeVm) obj;
                    Nameid = mName.getId();
                    cheName.setText(mName.getPna());
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        int dp12 = LocalDisplay.dp2px(12);

        // 审批类型数据尚未加载时不弹出
        if (syGetProcessType == null || syGetProcessType.getSub() == null) {
            return;
        }
        List<SyPorcessTypeVm> sub = syGetProcessType.getSub();
        for (int i = 0; i < sub.size(); i++) {
            SyPorcessTypeVm s = sub.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.panel_sort_item, null);
            LinearLayout titleLayout = (LinearLayout) item.findViewById(R.id.ll_title);
            TextView v = (TextView) item.findViewById(R.id.text_title);
            ImageView imChoose = (ImageView) item.findViewById(R.id.im_title);
            v.setTag(s);
            v.setOnClickListener(mClickListener);
            v.setText(s.getPna());
            v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            if (s.equals(mName)) {
                v.setTextColor(getResources().getColor(R.color.yellowffd124));
                imChoose.setVisibility(View.VISIBLE);
            } else {
                v.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            linearLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
     * Each refresh broadcast reloads from page 1 with the loading indicator, which also makes
     * getPageData call the DAO again.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
                    mPtrlContent.loadInitialPage(true);
                }

            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_SP_REFRESH}, mReceiver);
    }

    /**
     * Does nothing when no receiver has been created yet, as on the first onCreateView.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
