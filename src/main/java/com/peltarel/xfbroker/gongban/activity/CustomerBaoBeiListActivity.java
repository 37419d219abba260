/*
 * Shows a paged, filterable list of new-house demands for one customer, who arrives as a
 * serialized extra in the launch intent, and lets the user start a new report for that customer
 * from the title bar. onCreate sets the customer and the current city before super.onCreate, then
 * registers a logout receiver and loads the first page. Each filter (the status popup, the sort
 * popup, the building popup, the area dialog, and the date and phone search screen through
 * onActivityResult) stores its choice in a field and calls loadInitialPage. That call comes back
 * through getPage to getPageData, which turns the fields into request params. Responses fill the
 * shared NewHouseListAdapter, and updateAllFilterBtn re-derives every button's label and checked
 * state from the same fields.
 */
package com.peltarel.xfbroker.gongban.activity;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.gongban.adapter.NewHouseListAdapter;
import com.peltarel.xfbroker.sl.activity.SearchXinFangActivity;
import com.peltarel.xfbroker.sl.activity.XinFangBaoBeiActivity;
import com.peltarel.xfbroker.sl.activity.XinFangBaoBeiDetailActivity;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnClickListener so that the five filter checkboxes share one onClick that dispatches
 * by view identity.
 */
public class CustomerBaoBeiListActivity extends BaseBackActivity implements OnClickListener {
    /**
     * Values of mDemandType. The field starts as NEW_HOUSE and becomes NEW_HOUSE_DEMAND after the
     * first response arrives. It decides which detail screen a row click opens and whether a
     * failed page clears the list.
     */
    private static final int NEW_HOUSE = 0;
    private static final int NEW_HOUSE_DEMAND = 1;

    /**
     * Formats the start and end Calendars into year-month-day strings for the St and Et request
     * params.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Header bar that anchors every filter popup, the area dialog and the count popup, each shown
     * 1px below it.
     */
    private View headerFilter;
    private CheckBox btnQuYu, btnStatus, btnLouPan, btnMore, btnSort;

    /**
     * Popup showing the result count. It is null whenever no count popup is on screen, which both
     * dismiss paths keep true.
     */
    private PopupWindow mDemandCountWindow;

    private ListView mListView;
    private NewHouseListAdapter mAdapter;
    private PtrlListContent mPtrlContent;
    /**
     * Shared by the status, sort and building selectors. Only the most recently built popup is
     * held here, and their click handlers dismiss whatever this field points to.
     */
    private PopupWindow mPopupWindow;

    private String flag;

    /**
     * Callback of the latest page request. getPageData cancels it before issuing a new request,
     * and a failed network response sets it to null.
     */
    private ApiResponseBase mLastCb;

    /**
     * mXinFangCity feeds the area dialog and the area button label. mBaoBeiCity is passed to the
     * building search and replaced by the city that search returns.
     */
    private SyCityVm mXinFangCity, mBaoBeiCity;
    private SySecondAreaVm mSecondArea;
    private SyAreaVm mArea;
    private String mXiaoQu;
    /**
     * BuXian acts as the "no status filter" sentinel. It is compared by reference, so only that
     * exact instance suppresses the Ap param.
     */
    private SyDictVm mStatus = ConstDefine.BuXian;
    /**
     * Optional date bounds for the request. Null means no St or Et param is sent.
     */
    private Calendar mStartDate, mEndDate;
    private String mPhone;

    private int mDemandType = NEW_HOUSE;
    private SyDictVm mSort = ConstDefine.DefaultNewHouseSort;

    private BroadcastReceiver mReceiver;
    /**
     * Customer whose demands are listed. Its id is sent as Uid on every page, and the title-bar
     * action reads its name and phones, so the launching intent must carry it.
     */
    private SyViewCustomerVm syViewCustomerVm;
    private RadioButton btnMyBaoBei;

    /**
     * Entry point for opening the list. The extra key must match the one read in onCreate, or the
     * customer comes back null.
     */
    public static void show(Context context, SyViewCustomerVm model) {
        Intent i = new Intent(context, CustomerBaoBeiListActivity.class);
        i.putExtra("SyViewCustomerVm", model);
        context.startActivity(i);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both cities and the customer are set before super.onCreate, so they are in place for any
        // view setup that call triggers.
        mXinFangCity = CityArea.getInstance().getCurrentCityArea();
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        syViewCustomerVm = (SyViewCustomerVm) getIntent().getSerializableExtra("SyViewCustomerVm");
        super.onCreate(savedInstanceState);
        // mPtrlContent is only assigned in getContentView, so this load depends on super.onCreate
        // having built the content view.
        registBroadcast();
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onPause() {
        // Closes the count popup when the activity pauses. showDemandCount also refuses to open
        // one while paused.
        dismissDemandCount();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        btnMyBaoBei = (RadioButton) findViewById(R.id.btn_my_baobei);

        // The "my" tab resets the visible filter buttons and every search condition, then reloads.
        // The load flag comes from the current network state here instead of being fixed to true.
        btnMyBaoBei.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                updateFilter();
                clearSearchCondition();
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        });

        headerFilter = findViewById(R.id.header_filter_xinfang);
        btnQuYu = (CheckBox) findViewById(R.id.btn_quyu);
        btnQuYu.setOnClickListener(this);

        btnStatus = (CheckBox) findViewById(R.id.btn_status);
        btnStatus.setOnClickListener(this);

        btnLouPan = (CheckBox) findViewById(R.id.btn_loupan);
        btnLouPan.setOnClickListener(this);

        btnMore = (CheckBox) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);

        btnSort = (CheckBox) findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        // updateFilter only changes visibility. updateAllFilterBtn still sets the labels of the
        // hidden area and sort buttons.
        updateFilter();
        updateAllFilterBtn();

        mAdapter = new NewHouseListAdapter();

        // mPtrlContent is created in getContentView, so the content view must exist before
        // initView runs for this line to work.
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is taken from the ListView, not the adapter, because getItemAtPosition
                // accounts for any header views the list has added.
                Object item = mListView.getItemAtPosition(position);
                if (item != null) {
                    if (item instanceof SyDemandVm) {
                        // Until the first response arrives, mDemandType is still NEW_HOUSE, so a
                        // click opens XinFangDetailActivity. After that, clicks open
                        // XinFangBaoBeiDetailActivity.
                        if (mDemandType == NEW_HOUSE) {
                            XinFangDetailActivity.showDemandDetail(CustomerBaoBeiListActivity.this, ((SyDemandVm) item).getId());
                        } else if (mDemandType == NEW_HOUSE_DEMAND) {
                            XinFangBaoBeiDetailActivity.showDemandDetail(CustomerBaoBeiListActivity.this, ((SyDemandVm) item).getId());
                        }
                    }
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // Stacks the filter header above the pull-to-refresh list. The list takes the remaining
        // height.
        final LinearLayout ll = new LinearLayout(this);
        ll.setOrientation(LinearLayout.VERTICAL);

        // Inflated without a parent. The header's buttons are later found with the activity's
        // findViewById, which works once this layout is the content view.
        View headerView = getLayoutInflater().inflate(R.layout.header_filter_xinfang, null);
        ll.addView(headerView, MATCH_PARENT, WRAP_CONTENT);

        // Routes every page request from the pull-to-refresh control, whether initial, refresh or
        // next page, into getPageData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getPageData(pageIndex, refresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的报备信息！");

        ll.addView(mPtrlContent.getView(), MATCH_PARENT, MATCH_PARENT);
        return ll;
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_customer_baobei_list;
    }

    /**
     * Creates the receiver only once and registers that same instance. On logout it drops all
     * filters and empties the list without reloading.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
                        clearSearchCondition();
                        clearList();
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_LOGOUT}, mReceiver);
    }

    /**
     * Clears the field after unregistering, so a later registBroadcast builds a fresh receiver.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    protected void onRightButtonClick() {
        // Starts a new report for this customer with the name and the first phone number, if any.
        XinFangBaoBeiActivity.show(this, null, null, syViewCustomerVm.getNa(),
                syViewCustomerVm.getPh().isEmpty() ? "" : syViewCustomerVm.getPh().get(0), false);
    }

    /**
     * Builds the request from the current fields. Cp (page) and Uid are always sent, and St, Et,
     * Ap, Tel and Q only when set. For example, page 2 with only a phone filter sends Cp=2, Uid
     * and Tel. Area, city and sort choices update the button labels but are not added to the
     * params here.
     */
    private void getPageData(final int pageIndex, final boolean refresh) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Uid", syViewCustomerVm.getId());
        if (mStartDate != null) {
            params.put("St", sdf.format(mStartDate.getTime()));
        }
        if (mEndDate != null) {
            params.put("Et", sdf.format(mEndDate.getTime()));
        }
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
            params.put("Ap", mStatus.getKey());
        }
        if (!StringUtils.isEmpty(mPhone)) {
            params.put("Tel", mPhone);
        }
        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu);
        }


        // Cancels the previous callback before replacing it, so mLastCb only ever refers to the
        // newest request.
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean fromNetwork, ApiBaseReturn data) {
                SyDemandList result = null;

                // On a successful page 1, the adapter is emptied before parsing is checked. A
                // successful first page with no extend data therefore still leaves an empty list.
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    result = data.fromExtend(SyDemandList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (result != null) {
                    // The count popup appears only for a refreshed first page that came from the
                    // network. It shows the Ic total, so cached results and later pages never
                    // trigger it.
                    if (result.getCp() == 1 && refresh && fromNetwork) {
                        showDemandCount(false, result.getIc());
                    }
                    //如果是下一页，则忽略缓存，只显示网络的结果。
                    if (pageIndex == 1 || fromNetwork) {
                        mAdapter.addDemandList(result.getList());
                        mAdapter.setShowPhoto(false);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Only a network reply ends the loading state, passing the current page and
                    // page count. A cached reply leaves loading running until the network answers.
                    if (fromNetwork) {
                        mPtrlContent.loadComplete(result.getCp(), result.getPc());
                    }
                } else {
                    // A failed or empty first page clears the list, so rows from earlier filters
                    // never stay; failures of later pages keep what is already shown.
                    if (mDemandType != NEW_HOUSE_DEMAND || pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                    if (fromNetwork) {
                        // Ends loading without page info and drops the finished callback, so the
                        // next request has nothing to cancel.
                        mPtrlContent.loadComplete();

                        mLastCb = null;
                    }
                }
                // Set after every response, whether success or failure. From then on, row clicks
                // open the demand detail screen, and failed later pages stop clearing the list.
                mDemandType = NEW_HOUSE_DEMAND;
                // Re-applies the empty-list hint whenever the adapter holds no rows after this
                // response.
                if (mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有相关的报备信息！");
                }
            };
        };
        // The refresh flag goes to the API call. The callback handles both cached and network
        // replies, as the fromNetwork checks show.
        OpenApi.getMyNewHouseDemand(params, refresh, mLastCb);
    }


    /**
     * Shows the total count under the header for five seconds. It is skipped when the activity is
     * paused. The count is grouped for the current locale; for example, 12345 becomes "12,345" in
     * an English locale. Callers here always pass isRent=false, which selects the baobei layout.
     */
    private void showDemandCount(boolean isRent, int count) {
        if (isPaused()) return;
        View contentView = LayoutInflater.from(this)
                .inflate(isRent ? R.layout.toast_xinfang_count : R.layout.toast_xinfang_baobei_count, null);

        TextView tvCount = (TextView) contentView.findViewById(R.id.tv_count);
        tvCount.setText(DecimalFormat.getNumberInstance().format(count));

        // Only one count popup is kept. A new count dismisses the one still showing.
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
        }

        mDemandCountWindow = new PopupWindow(contentView, MATCH_PARENT, WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        // An empty bitmap drawable gives the popup a non-null background, which older platform
        // versions need before outside touches and the back key will dismiss it.
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
        // Clears the field whichever way the popup closes: by touch, by the timer, or by
        // dismissDemandCount.
        mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDemandCountWindow = null;
            }
        });

        // Captures this popup so the delayed task only dismisses it if it is still the current
        // one. For example, if popup A opens at 0 s and popup B at 3 s, A's task at 5 s finds B
        // and does nothing, and B's task closes B at 8 s.
        final PopupWindow shownWindow = mDemandCountWindow;
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDemandCountWindow == shownWindow) {
                    dismissDemandCount();
                }
            }
        }, 5000);
    }

    /**
     * Does nothing when no popup is showing, so it is harmless to call from onPause and from the
     * timer.
     */
    private void dismissDemandCount() {
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
            mDemandCountWindow = null;
        }
    }

    /**
     * Hides the area and sort buttons and shows status and more. The building button's visibility
     * is left as the layout sets it.
     */
    private void updateFilter() {
        btnQuYu.setVisibility(View.GONE);
        btnStatus.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.VISIBLE);
        btnSort.setVisibility(View.GONE);
    }

    /**
     * Re-derives every filter button from the fields. The area label prefers area, then second
     * area, then city, so it stays checked while any city is set. "More" is checked when any date
     * or a phone is set. Sort is checked when mSort is not the default instance.
     */
    private void updateAllFilterBtn() {
        //有可能某个按钮状态是隐藏的

        //区域
        if (mArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mArea.getName());
        } else if (mSecondArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mSecondArea.getName());
        } else if (mXinFangCity != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mXinFangCity.getName());
        } else {
            btnQuYu.setChecked(false);
            btnQuYu.setText(R.string.quyu);
        }

        //状态
        if (mStatus != null && mStatus != ConstDefine.BuXian) {
            btnStatus.setText(mStatus.getValue());
            btnStatus.setChecked(true);
        } else {
            btnStatus.setText(R.string.zhuangtai);
            btnStatus.setChecked(false);
        }

        //楼盘
        if (StringUtils.isEmpty(mXiaoQu)) {
            btnLouPan.setText(R.string.loupan);
            btnLouPan.setChecked(false);
        } else {
            btnLouPan.setText(mXiaoQu);
            btnLouPan.setChecked(true);
        }

        //更多
        btnMore.setChecked(mStartDate != null
                || mEndDate != null
                || !StringUtils.isEmpty(mPhone)
                );

        // 排序
        btnSort.setChecked(ConstDefine.DefaultNewHouseSort != mSort);
    }

    /**
     * Resets every filter except the two cities and refreshes the buttons. It does not reload;
     * callers trigger loading themselves.
     */
    private void clearSearchCondition() {
        mSecondArea = null;
        mArea = null;
        mXiaoQu = null;
        mStatus = ConstDefine.BuXian;
        mStartDate = null;
        mEndDate = null;
        mPhone = null;
        mSort = ConstDefine.DefaultNewHouseSort;
        updateAllFilterBtn();
    }

    @Override
    public void onClick(View v) {
        if (v == btnQuYu) {
            showQuYuSelector();

        } else if (v == btnStatus) {
            showStatusSelector();

        } else if (v == btnLouPan) {
            showLouPanSelector();

        } else if (v == btnMore) {
            showSearchActivity();

        } else if (v == btnSort) {
            showSortSelector();

        }
    }

    /**
     * Opens the area dialog below the header. If the city, second area or area changed by
     * reference, the building filter is dropped, because it belonged to the old area. Any
     * confirmed selection then reloads page 1.
     */
    private void showQuYuSelector() {
        CityAreaDialog dialog = new CityAreaDialog();
        dialog.setAnchor(headerFilter, 0, 1);
        dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
            @Override
            public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
                if (city != mXinFangCity || secondArea != mSecondArea || area != mArea) {
                    mXiaoQu = null;
                }
                mXinFangCity = city;
                mSecondArea = secondArea;
                mArea = area;

                updateAllFilterBtn();
                mPtrlContent.loadInitialPage(true);
            }
        });
        dialog.selectCityArea(getFragmentManager(), mXinFangCity, mSecondArea, mArea, true, true, true);
    }

    /**
     * Builds a full-screen popup listing "no filter" followed by the verify-result dictionary. The
     * current status is shown in red. Tapping outside the rows dismisses it. Picking a row stores
     * the status and reloads. The dismiss listener refreshes the buttons even when nothing was
     * picked.
     */
    private void showStatusSelector() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        OnClickListener onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyDictVm) {
                    mStatus = (SyDictVm) tag;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int spacing = LocalDisplay.dp2px(12f);
        List<SyDictVm> items = new ArrayList<>();
        items.add(0, ConstDefine.BuXian);
        items.addAll(SyConstDict.NewHouseVerifyResultDict);

        for (int i = 0; i < items.size(); i++) {
            SyDictVm item = items.get(i);

            TextView itemView = new TextView(this);
            itemView.setTag(item);
            itemView.setOnClickListener(onItemClickListener);
            itemView.setText(item.getValue());
            // The last row gets the plain clickable background, and the rows above it get a bottom
            // border as a separator.
            if (i == items.size() - 1) {
                itemView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                itemView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            itemView.setPadding(spacing, spacing, spacing, spacing);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The highlight uses equals, while the request and the button label compare the
            // sentinel by reference.
            if (item.equals(mStatus)) {
                itemView.setTextColor(getResources().getColor(R.color.app_red));
            } else {
                itemView.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            linearLayout.addView(itemView, MATCH_PARENT, WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Same popup pattern as the status selector, listing the default rent sort followed by the
     * rent sort dictionary. Picking a row stores mSort and reloads.
     */
    private void showSortSelector() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        OnClickListener onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyDictVm) {
                    mSort = (SyDictVm) tag;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int spacing = LocalDisplay.dp2px(12f);
        List<SyDictVm> items = new ArrayList<>();
        items.add(0, ConstDefine.DefaultMyDemandForRentSort);
        items.addAll(SyConstDict.MyDemandForRentSort);

        for (int i = 0; i < items.size(); i++) {
            SyDictVm item = items.get(i);

            TextView itemView = new TextView(this);
            itemView.setTag(item);
            itemView.setOnClickListener(onItemClickListener);
            itemView.setText(item.getValue());
            if (i == items.size() - 1) {
                itemView.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                itemView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            itemView.setPadding(spacing, spacing, spacing, spacing);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            if (item.equals(mSort)) {
                itemView.setTextColor(getResources().getColor(R.color.app_red));
            } else {
                itemView.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            linearLayout.addView(itemView, MATCH_PARENT, WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Offers two fixed rows. The row tagged null clears the building filter and reloads at once.
     * The row tagged 1 opens the building search with request code 1, and its result is applied in
     * onActivityResult. The popup is dismissed either way.
     */
    private void showLouPanSelector() {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        OnClickListener onItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    mXiaoQu = null;
                    mPtrlContent.loadInitialPage(true);
                } else {
                    XiaoQuSearchActivity.searchLouPan(CustomerBaoBeiListActivity.this, 1, mBaoBeiCity, false);
                }

                mPopupWindow.dismiss();
            }
        };

        int spacing = LocalDisplay.dp2px(12f);
        TextView item1 = new TextView(this);
        item1.setTag(null);
        item1.setOnClickListener(onItemClickListener);
        item1.setText("不限");
        item1.setBackgroundResource(R.drawable.clickable_row_bg_selector);
        item1.setPadding(spacing, spacing, spacing, spacing);
        item1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item1.setTextColor(getResources().getColor(R.color.content_text_color));
        linearLayout.addView(item1, MATCH_PARENT, WRAP_CONTENT);

        TextView item2 = new TextView(this);
        item2.setTag(1);
        item2.setOnClickListener(onItemClickListener);
        item2.setText("搜索楼盘");
        item2.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        item2.setPadding(spacing, spacing, spacing, spacing);
        item2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        item2.setTextColor(getResources().getColor(R.color.content_text_color));
        linearLayout.addView(item2, MATCH_PARENT, WRAP_CONTENT);

        mPopupWindow = new PopupWindow(contentView, MATCH_PARENT, MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Opens the search screen with request code 2, pre-filled with the current dates and phone.
     * The chosen values come back through onActivityResult.
     */
    private void showSearchActivity() {
        SearchXinFangActivity.search(this, 2, mStartDate, mEndDate, mPhone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A building result replaces the search city and building name and clears both area
        // levels. Any OK result reloads, even one without a usable selection. For OK results the
        // intent must carry extras.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Object selected = data.getExtras().get("Selected");
            if (selected != null && selected instanceof SyAutomaticHouseRepository) {
                mBaoBeiCity = (SyCityVm) data.getExtras().get("City");
                mXiaoQu = ((SyAutomaticHouseRepository) selected).getPn();
                mSecondArea = null;
                mArea = null;
            }
            mPtrlContent.loadInitialPage(true);

        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // All three values are replaced as returned, so a null from the search screen removes
            // that filter.
            mStartDate = (Calendar) data.getSerializableExtra("StartDate");
            mEndDate = (Calendar) data.getSerializableExtra("EndDate");
            mPhone = data.getStringExtra("Phone");
            mPtrlContent.loadInitialPage(true);

        }

        // Runs for every result, including cancelled ones, so the buttons always match the fields.
        updateAllFilterBtn();
    }

    /**
     * Empties the adapter and redraws. Used on logout, so the previous account's rows disappear
     * without a new request.
     */
    private void clearList() {
        mAdapter.clearDemandList();
        mAdapter.notifyDataSetChanged();
    }
}
