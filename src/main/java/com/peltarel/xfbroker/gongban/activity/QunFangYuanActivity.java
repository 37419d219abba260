/*
 * Shows a paged, filterable list of property listings for one work group, which show() passes in
 * as a Serializable extra. The filter criteria live in fields. The four header checkboxes open a
 * category popup, a city/area dialog, SearchDemandActivity for the remaining criteria, and a sort
 * popup. Each of these writes the fields and then calls loadInitialPage on mPtrlContent.
 * PtrlListContent calls back getPage, getPageData turns the fields into an ApiInputParams query
 * for the current category's OpenApi method, and its callback fills DemandListAdapter. After
 * changes, updateAllFilterBtn recomputes every header checkbox from the fields, and a refreshed
 * first page briefly shows a count popup.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.api.bean.SyDictRegionVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.gongban.adapter.DemandListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import static com.peltarel.xfbroker.util.ConstDefine.AllOfCity;
import static com.peltarel.xfbroker.util.ConstDefine.BuXian;
import static com.peltarel.xfbroker.util.ConstDefine.BuXianRegion;
import static com.peltarel.xfbroker.util.ConstDefine.DefaultAllDemandForRentSort;
import static com.peltarel.xfbroker.util.ConstDefine.DefaultAllDemandForSaleSort;
import static com.peltarel.xfbroker.util.ConstDefine.DefaultMyDemandForRentSort;
import static com.peltarel.xfbroker.util.ConstDefine.DefaultMyDemandForSaleSort;
import static com.peltarel.xfbroker.util.ConstDefine.Nearby1Km;
import static com.peltarel.xfbroker.util.ConstDefine.Nearby2Km;
import static com.peltarel.xfbroker.util.ConstDefine.Nearby3Km;
import static com.peltarel.xfbroker.util.ConstDefine.NearbyArea;
import static com.peltarel.xfbroker.util.ConstDefine.dealCategoryOfDemand;

/**
 * Implements OnClickListener itself, so one onClick serves both the four header checkboxes and the
 * eight category rows of the type popup. The checkboxes are told apart by reference and the rows
 * by view id.
 */
public class QunFangYuanActivity extends BaseBackActivity implements OnClickListener {
    /**
     * Label resources in menu order: four sale categories, then four rent categories.
     * updateFangYuanType maps a category code to an index here, because the rent codes skip 4 and
     * 5.
     */
    private int[] mFangYuanTypeStr = {R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.sale_warehouse,
            R.string.rent_house, R.string.rent_shop, R.string.rent_office, R.string.rent_warehouse};
    /**
     * Starts at 0 and changes only through updateFangYuanType. It selects the OpenApi endpoint in
     * getPageData, and it decides which status and sort defaults clearSearchCondition restores.
     */
    private int mDemandCategory = 0; // 0-3 出售，6-9 出租

    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private DemandListAdapter mAdapter;
    /**
     * Callback of the request in flight. getPageData cancels it before issuing a new query, and
     * the callback clears it when a response arrives with loadingComplete set.
     */
    private ApiResponseBase mLastCb;

    /**
     * Filter header inflated in getContentView. Every popup and the area dialog anchors below it
     * with a 1 px vertical offset.
     */
    private View headerFilter;
    private CheckBox btnFangYuanType;
    private CheckBox btnQuYu;
    private CheckBox btnMore;
    private CheckBox btnSort;
    /**
     * Shared by the category popup and the sort popup, so it holds whichever was created last. The
     * category rows' handlers and both root-view click handlers dismiss through it.
     */
    private PopupWindow mPopupWindow;

    /**
     * Starts this screen for a group. The group travels as the "Group" extra that onCreate reads
     * back with getSerializableExtra, and it must be non-null because initView dereferences it for
     * the title.
     */
    public static void show(Context context, SyWorkGroupVm group) {
        Intent intent = new Intent(context, QunFangYuanActivity.class);
        intent.putExtra("Group", group);
        context.startActivity(intent);
    }

    /**
     * Never reassigned after onCreate; its id goes into every query as "Wg".
     */
    private SyWorkGroupVm mGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both mGroup and mCity are assigned before super.onCreate, because initView and
        // getPageData read them and need them set before either runs.
        mGroup = (SyWorkGroupVm) getIntent().getSerializableExtra("Group");
        mCity = CityArea.getInstance().getCurrentCityArea();
        super.onCreate(savedInstanceState);

        // mPtrlContent is created only in getContentView, so this first load must come after it
        // has run. Passing true makes this a refresh load, which is what lets the count popup
        // appear for page one.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onPause() {
        // Closes the count popup before the activity leaves the foreground; showDemandCount also
        // refuses to open one while paused.
        dismissDemandCount();
        super.onPause();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Requires mGroup to be non-null; the title uses its Tt value.
        setTitle(mGroup.getTt() + "-所有房源");
        mBtnRight.setVisibility(View.GONE);

        headerFilter = findViewById(R.id.header_filter_fangyuan);
        btnFangYuanType = (CheckBox) findViewById(R.id.btn_fangyuan_type);
        btnFangYuanType.setOnClickListener(this);
        btnQuYu = (CheckBox) findViewById(R.id.btn_quyu);
        btnQuYu.setOnClickListener(this);
        btnMore = (CheckBox) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);
        btnSort = (CheckBox) findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);
        // Sets the initial checked states and labels from the default field values before any
        // query runs.
        updateAllFilterBtn();

        mAdapter = new DemandListAdapter(mDemandCategory);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check skips any position whose item is null or is not a listing,
                // so only real SyDemandVm rows open the detail view.
                Object o = mListView.getItemAtPosition(position);
                if (o != null && o instanceof SyDemandVm) {
                    showFangYuanDetail((SyDemandVm) o);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        // Builds the screen in code: the filter header on top at its natural height, then the
        // pull-to-refresh list filling the rest.
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);

        view.addView(getLayoutInflater().inflate(R.layout.header_filter_fangyuan, null),
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Anonymous subclass that routes every page request from PtrlListContent into getPageData
        // with the page index and refresh flag it supplies.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(final int pageIndex, final boolean refresh) {
                getPageData(pageIndex, refresh);
            }
        };

        mPtrlContent.setHint("抱歉，没有找到相关房源！");

        view.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    /**
     * Translates the filter fields into request parameters and sends them to the endpoint for the
     * current category. The markers BuXian and BuXianRegion, null or empty strings, and a null
     * mCity add nothing, so the query carries only active criteria. The page index under "Cp",
     * "Wg" and the sort key "Sf" are put every time.
     */
    private void getPageData(final int pageIndex, final boolean refresh) {
        final ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        params.put("Wg", mGroup.getId());
        // 房源类型
        if (!BuXian.equals(mType)) {
            // House categories, sale or rent, send the type as "Pc"; every other category sends it
            // as "Xtp".
            if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) {
                params.put("Pc", mType.getKey());
            } else {
                params.put("Xtp", mType.getKey());
            }
        }
        // 城市
        if (mCity != null) {
            params.put("Cs", mCity.getValue());
        }
        // 地区
        if (mSecondArea != null) {
            // NearbyArea, AllOfCity and the Nearby*Km markers are compared by reference, so only
            // those exact ConstDefine instances match. With NearbyArea the last known longitude
            // and latitude are sent, and mArea picks the radius in metres: Nearby2Km sends R=2000.
            // Any other mArea sends the position with no radius.
            if (mSecondArea == NearbyArea) {
                params.put("Lon", CityArea.getInstance().getLastLongitude());
                params.put("Lat", CityArea.getInstance().getLastLatitude());
                if (mArea == Nearby1Km) {
                    params.put("R", 1000);
                } else if (mArea == Nearby2Km) {
                    params.put("R", 2000);
                } else if (mArea == Nearby3Km) {
                    params.put("R", 3000);
                }

            } else if (mSecondArea != AllOfCity) {
                params.put("Sar", mSecondArea.getValue());
                if (mArea != null) {
                    params.put("Ar", mArea.getValue());
                }
            }
        }
        // 状态
        if (!BuXian.equals(mStatus)) {
            params.put("St", mStatus.getKey());
        }
        // 审核
        if (!BuXian.equals(mShenHe)) {
            params.put("Sa", mShenHe.getKey());
        }
        // 总价
        if (!BuXianRegion.equals(mZongJia)) {
            params.put("Ta", mZongJia.getStart());
            params.put("Tb", mZongJia.getEnd());
        }
        // 租金
        if (!BuXianRegion.equals(mZuJin)) {
            params.put("Ta", mZuJin.getStart());
            params.put("Tb", mZuJin.getEnd());
        }
        // 单价
        if (!BuXianRegion.equals(mDanJia)) {
            params.put("Ua", mDanJia.getStart());
            params.put("Ub", mDanJia.getEnd());
        }
        // 房龄
        if (!BuXianRegion.equals(mFangLin)) {
            params.put("Aa", mFangLin.getStart());
            params.put("Ab", mFangLin.getEnd());
        }
        // 面积
        if (!BuXianRegion.equals(mMianJi)) {
            params.put("Da", mMianJi.getStart());
            params.put("Db", mMianJi.getEnd());
        }
        // 户型
        if (!BuXianRegion.equals(mHuXing)) {
            params.put("Ra", mHuXing.getStart());
            params.put("Rb", mHuXing.getEnd());
        }
        // 租房方式
        if (!BuXian.equals(mFangShi)) {
            params.put("Rt", mFangShi.getKey());
        }
        // 家具
        if (!BuXian.equals(mJiaJu)) {
            params.put("Fu", mJiaJu.getKey());
        }
        // 家电
        if (!BuXian.equals(mJiaDian)) {
            params.put("Ap", mJiaDian.getKey());
        }
        // 税费
        if (!BuXian.equals(mShuiFei)) {
            params.put("Tax", mShuiFei.getKey());
        }
        // 位置
        if (!BuXian.equals(mWeiZhi)) {
            params.put("Stp", mWeiZhi.getKey());
        }

        // 楼盘
        if (!StringUtils.isEmpty(mXiaoQu)) {
            params.put("Q", mXiaoQu);
        }
        // 楼栋
        if (!StringUtils.isEmpty(mDengZuo)) {
            params.put("Nh", mDengZuo);
        }
        // 单元
        if (!StringUtils.isEmpty(mDanYuan)) {
            params.put("Uh", mDanYuan);
        }
        // 楼层
        if (!StringUtils.isEmpty(mLouCen)) {
            params.put("Fc", mLouCen);
        }
        // 房号
        if (!StringUtils.isEmpty(mFangHao)) {
            params.put("Nr", mFangHao);
        }

        // 地址
        if (!StringUtils.isEmpty(mDiZhi)) {
            params.put("Nh", mDiZhi);
        }
        // 门牌号
        if (!StringUtils.isEmpty(mMenPaiHao)) {
            params.put("Nr", mMenPaiHao);
        }
        // 需求编号
        if (!StringUtils.isEmpty(mDemandId)) {
            params.put("Id", mDemandId);
        }
        // 业主
        if (!StringUtils.isEmpty(mYeZhu)) {
            params.put("Na", mYeZhu);
        }
        // 经纪人
        if (!StringUtils.isEmpty(mBroker)) {
            params.put("Opb", mBroker);
        }

        // 排序
        params.put("Sf", mSort.getKey());

        // Cancels the still-pending request before starting a new one, so mLastCb tracks only the
        // newest query's callback.
        if (mLastCb != null) {
            mLastCb.cancel();
        }

        final ApiResponseBase cb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean loadingComplete, ApiBaseReturn ret) {
                SyDemandList list = null;
                if ((ret != null) && (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS)) {
                    list = ret.fromExtend(SyDemandList.class);

                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if (list != null) {
                    // The count popup needs three things: the response's Cp equal to 1, a refresh
                    // load, and the final response. A non-refresh load never shows it.
                    if (list.getCp() == 1 && refresh && loadingComplete) {
                        showDemandCount(list.getIc());
                    }

                    // Example: page 1 answered twice, first with loadingComplete false and then
                    // true. Each time the rows are cleared and re-added. Page 3 answered the same
                    // way adds rows only on the second call.
                    if (pageIndex == 1 || loadingComplete) {
                        mAdapter.addDemandList(list.getList());
                        mAdapter.notifyDataSetChanged();

                        mPtrlContent.showContent();
                    }

                    // Only the final response ends loading and releases mLastCb. The response's Cp
                    // and Pc values are passed to loadComplete.
                    if (loadingComplete) {
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastCb = null;
                    }
                } else {
                    // A non-success status or a null list still ends the load on the final call,
                    // using the no-argument loadComplete; the rows shown stay as they were unless
                    // page one succeeded earlier.
                    if (loadingComplete) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        };
        mLastCb = cb;

        // Endpoint chosen by comparing mDemandCategory with the ConstDefine category constants.
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE) { // 出售住宅
            OpenApi.getAllSaleHouse(params, refresh, cb);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP) { // 出售商铺
            OpenApi.getAllSaleShop(params, refresh, cb);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE) { // 出售写字楼
            OpenApi.getAllSaleOffice(params, refresh, cb);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) { // 出租住宅
            OpenApi.getAllRentHouse(params, refresh, cb);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP) { // 出租商铺
            OpenApi.getAllRentShop(params, refresh, cb);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE) { // 出租写字楼
            OpenApi.getAllRentOffice(params, refresh, cb);
        } else { // 出售/出租仓库没有对应接口：清空列表并结束加载
            mAdapter.clearDemandList();
            mAdapter.notifyDataSetChanged();
            // The warehouse path sends no request, so it ends loading right away with pageIndex
            // passed as both values.
            mPtrlContent.loadComplete(pageIndex, pageIndex);
        }
    }

    /**
     * Count popup; it is null whenever no count popup is open, because both its dismiss listener
     * and dismissDemandCount reset it.
     */
    private PopupWindow mDemandCountWindow;

    /**
     * Shows the total from a refreshed first page in a popup under the filter header, replacing
     * any count popup already open, and closes it after 5000 ms. The default-locale number format
     * adds grouping: 12345 becomes "12,345" in an English locale.
     */
    private void showDemandCount(int count) {
        // Skipped while paused. Together with the dismissal in onPause, this keeps a count popup
        // from opening or staying open outside the foreground.
        if (isPaused()) {
            return;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.toast_fangyuan_count, null);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        tvCount.setText(DecimalFormat.getNumberInstance().format(count));

        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
        }

        // Focusable (last argument true) and closing on outside touches. The empty BitmapDrawable
        // gives the window a background, which PopupWindow needs for outside touches and Back to
        // dismiss it.
        mDemandCountWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mDemandCountWindow.setTouchable(true);
        mDemandCountWindow.setOutsideTouchable(true);
        mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
        mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDemandCountWindow = null;
            }
        });

        // The delayed task captures this exact window. If a newer count popup replaced it within
        // the 5 seconds, the task leaves the newer one alone instead of closing it early.
        final PopupWindow shownWindow = mDemandCountWindow;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDemandCountWindow == shownWindow) {
                    dismissDemandCount();
                }
            }
        }, 5000);
    }

    /**
     * Does nothing when no count popup is showing, so onPause can call it unconditionally.
     */
    private void dismissDemandCount() {
        if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
            mDemandCountWindow.dismiss();
            mDemandCountWindow = null;
        }
    }

    /**
     * Area selection from CityAreaDialog. mCity can also come from the search result when a
     * building complex name is set, and mSecondArea can hold the NearbyArea or AllOfCity markers.
     */
    private SyCityVm mCity;
    private SySecondAreaVm mSecondArea;
    private SyAreaVm mArea;

    /**
     * These criteria default to the BuXian and BuXianRegion markers, which getPageData skips and
     * updateAllFilterBtn treats as unset. They must stay non-null, because both methods call
     * equals against them and then call getters on them.
     */
    private SyDictVm mType = BuXian;
    private SyDictRegionVm mZongJia = BuXianRegion;
    private SyDictRegionVm mZuJin = BuXianRegion;
    private SyDictRegionVm mDanJia = BuXianRegion;
    private SyDictRegionVm mHuXing = BuXianRegion;
    private SyDictRegionVm mMianJi = BuXianRegion;
    private SyDictVm mFangShi = BuXian;
    private SyDictVm mJiaJu = BuXian;
    private SyDictVm mJiaDian = BuXian;
    private SyDictVm mWeiZhi = BuXian;

    /**
     * Status starts at entry 1 of the sale status list rather than BuXian, which matches what
     * clearSearchCondition picks for sale categories; isValidStatus treats that entry as the
     * default.
     */
    private SyDictVm mStatus = SyConstDict.DemandStatusForSale.get(1);
    private SyDictVm mShenHe = BuXian;// 审核
    private SyDictVm mShuiFei = BuXian;// 税费
    private SyDictRegionVm mFangLin = BuXianRegion;// 房龄

    private String mXiaoQu; // 楼盘，与城市当前地区 互斥
    private String mDengZuo; // 楼栋
    private String mDanYuan; // 单元
    private String mLouCen; // 楼层
    private String mFangHao; // 房号
    private String mDiZhi; // 地址
    private String mMenPaiHao; // 门牌号
    private String mDemandId; // 需求编号
    private String mYeZhu; // 业主
    private String mBroker; // 经纪人

    /**
     * Default sort for sale listings; clearSearchCondition switches it to the rent default when
     * the category's deal category is not sale.
     */
    private SyDictVm mSort = ConstDefine.DefaultAllDemandForSaleSort;

    /**
     * Returns true when mStatus is the default for the current category's group: entry 1 of the
     * sale or rent status list, compared by reference, or BuXian for a code in neither group.
     * updateAllFilterBtn uses it so the preset status does not check the More button.
     */
    private boolean isValidStatus() {
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP
                || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE) { // 出售
            return mStatus == SyConstDict.DemandStatusForSale.get(1);
        }
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP
                || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE) { // 出租
            return mStatus == SyConstDict.DemandStatusForRent.get(1);
        }

        return mStatus == BuXian;
    }

    /**
     * Recomputes every header checkbox from the filter fields. A CheckBox flips its own checked
     * state when clicked, so this runs after popups close and after the search screen returns, to
     * bring the visual state back in line with the stored criteria.
     */
    private void updateAllFilterBtn() {
        // 业务类型
        btnFangYuanType.setChecked(mDemandCategory != ConstDefine.DEMAND_CATEGORY_SALE_HOUSE);

        // 城市
        if (mArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mArea.getName());
        } else if (mSecondArea != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mSecondArea.getName());
        } else if (mCity != null) {
            btnQuYu.setChecked(true);
            btnQuYu.setText(mCity.getName());
        } else {
            btnQuYu.setChecked(false);
            btnQuYu.setText(R.string.quyu);
        }

        // 更多条件
        boolean isMore = false;
        // 房源类型
        if (!BuXian.equals(mType)) {
            isMore = true;
        }
        // 状态
        if (!isValidStatus()) {
            isMore = true;
        }
        // 审核
        if (!BuXian.equals(mShenHe)) {
            isMore = true;
        }

        // 总价
        if (!BuXianRegion.equals(mZongJia)) {
            isMore = true;
        }
        // 租金
        if (!BuXianRegion.equals(mZuJin)) {
            isMore = true;
        }
        // 单价
        if (!BuXianRegion.equals(mDanJia)) {
            isMore = true;
        }
        // 房龄
        if (!BuXianRegion.equals(mFangLin)) {
            isMore = true;
        }
        // 面积
        if (!BuXianRegion.equals(mMianJi)) {
            isMore = true;
        }

        // 户型
        if (!BuXianRegion.equals(mHuXing)) {
            isMore = true;
        }

        // 租房方式
        if (!BuXian.equals(mFangShi)) {
            isMore = true;
        }
        // 家具
        if (!BuXian.equals(mJiaJu)) {
            isMore = true;
        }
        // 家电
        if (!BuXian.equals(mJiaDian)) {
            isMore = true;
        }
        // 税费
        if (!BuXian.equals(mShuiFei)) {
            isMore = true;
        }
        // 位置
        if (!BuXian.equals(mWeiZhi)) {
            isMore = true;
        }

        // 楼盘
        if (!StringUtils.isEmpty(mXiaoQu)) {
            isMore = true;
        }
        // 楼栋
        if (!StringUtils.isEmpty(mDengZuo)) {
            isMore = true;
        }
        // 单元
        if (!StringUtils.isEmpty(mDanYuan)) {
            isMore = true;
        }
        // 楼层
        if (!StringUtils.isEmpty(mLouCen)) {
            isMore = true;
        }
        // 房号
        if (!StringUtils.isEmpty(mFangHao)) {
            isMore = true;
        }

        // 地址
        if (!StringUtils.isEmpty(mDiZhi)) {
            isMore = true;
        }
        // 门牌号
        if (!StringUtils.isEmpty(mMenPaiHao)) {
            isMore = true;
        }
        // 需求编号
        if (!StringUtils.isEmpty(mDemandId)) {
            isMore = true;
        }
        // 业主
        if (!StringUtils.isEmpty(mYeZhu)) {
            isMore = true;
        }
        // 经纪人
        if (btnFangYuanType.isChecked()) {
            if (!StringUtils.isEmpty(mBroker)) {
                isMore = true;
            }
        }

        btnMore.setChecked(isMore);

        // 排序
        boolean isSort = false;
        // Sort counts as active only if mSort is none of the four default sort instances. The
        // comparison is by reference, so an equal copy of a default would still count as active.
        if (DefaultAllDemandForSaleSort != mSort
                && DefaultAllDemandForRentSort != mSort
                && DefaultMyDemandForSaleSort != mSort
                && DefaultMyDemandForRentSort != mSort) {
            isSort = true;
        }

        // 排序
        btnSort.setChecked(isSort);
    }

    /**
     * Switches the category and its button label; a code equal to the current one returns without
     * touching the label. Example: code 8 gives index 6, the rent office label, and code 2 stays
     * at index 2. Only the codes 0-3 and 6-9 from onClick keep the index within the eight entries.
     */
    private void updateFangYuanType(int type) {
        if (type == mDemandCategory) {
            return;
        }

        mDemandCategory = type;

        // 出租类型 6-9 对应文字数组下标 4-7
        int index = mDemandCategory >= 6 ? mDemandCategory - 2 : mDemandCategory;
        btnFangYuanType.setText(mFangYuanTypeStr[index]);
        // Unchecked here; clearSearchCondition, which onClick runs right after, recomputes it.
        btnFangYuanType.setChecked(false);
    }

    /**
     * 清空每次查询的条件
     */
    private void clearSearchCondition() {
        // Resets every criterion except mCity. The city choice survives a category change, while
        // the second area and area are dropped.
        mSecondArea = null;
        mArea = null;
        mType = BuXian;
        mZongJia = BuXianRegion;
        mZuJin = BuXianRegion;
        mDanJia = BuXianRegion;
        mHuXing = BuXianRegion;
        mFangShi = BuXian;
        mJiaJu = BuXian;
        mJiaDian = BuXian;
        mWeiZhi = BuXian;

        // The default status depends on the category group, which is why onClick changes the
        // category before calling this.
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP
                || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE) { // 出售
            mStatus = SyConstDict.DemandStatusForSale.get(1);
        } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP
                || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE) { // 出租
            mStatus = SyConstDict.DemandStatusForRent.get(1);
        } else {
            mStatus = BuXian;
        }

        mShenHe = BuXian;
        mShuiFei = BuXian;
        mFangLin = BuXianRegion;

        mXiaoQu = null;
        mDengZuo = null;
        mDanYuan = null;
        mLouCen = null;
        mFangHao = null;
        mDiZhi = null;
        mMenPaiHao = null;
        mDemandId = null;
        mYeZhu = null;
        mBroker = null;

        // The sort default follows dealCategoryOfDemand: DEAL_CATEGORY_SALE gets the sale default,
        // and any other result gets DefaultAllDemandForRentSort.
        if (dealCategoryOfDemand(mDemandCategory) == ConstDefine.DEAL_CATEGORY_SALE) {
            mSort = ConstDefine.DefaultAllDemandForSaleSort;
        } else {
            mSort = ConstDefine.DefaultAllDemandForRentSort;
        }

        updateAllFilterBtn();
    }

    @Override
    public void onClick(View v) {
        // Header checkboxes are matched by reference; the category rows belong to the popup's
        // inflated view and are matched by id.
        int i = v.getId();
        if (v == btnFangYuanType) {
            showTypeSelector();
        } else if (v == btnQuYu) {
            showQuYuSelector();
        } else if (v == btnMore) {
            showSearchActivity();
        } else if (v == btnSort) {
            showSortSelector();
        }
        // 出售住宅
        else if (i == R.id.tv_sale_house) {
            // Order for each category row: set the category first so clearSearchCondition picks
            // its defaults, reload from page one, then close the popup. The popup's dismiss
            // listener refreshes the header once more. Picking the current category still clears
            // the criteria and reloads.
            updateFangYuanType(0);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            // mPopupWindow is the category popup here, because these rows are wired to this
            // listener only in showTypeSelector.
            mPopupWindow.dismiss();
        }
        // 出售商铺
        else if (i == R.id.tv_sale_shop) {
            updateFangYuanType(1);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出售写字楼
        else if (i == R.id.tv_sale_office) {
            updateFangYuanType(2);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出售仓库
        else if (i == R.id.tv_sale_warehouse) {
            updateFangYuanType(3);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出租住宅
        else if (i == R.id.tv_rent_house) {
            updateFangYuanType(6);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出租商铺
        else if (i == R.id.tv_rent_shop) {
            updateFangYuanType(7);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出租写字楼
        else if (i == R.id.tv_rent_office) {
            updateFangYuanType(8);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
        // 出租仓库
        else if (i == R.id.tv_rent_warehouse) {
            updateFangYuanType(9);
            clearSearchCondition();
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
    }

    // 房源类型选择
    private void showTypeSelector() {
        View view = LayoutInflater.from(this).inflate(R.layout.filter_fangyuan_type, null);
        // A tap outside the menu rows lands on the full-screen root view and closes the popup
        // without changing anything.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        // 出售住宅
        TextView tvSaleHouse = (TextView) view.findViewById(R.id.tv_sale_house);
        // Every row forwards to the activity's onClick, which dispatches by id. The row for the
        // current category is drawn in the blue colour with a tick on its right.
        tvSaleHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE) {
            tvSaleHouse.setTextColor(getResources().getColor(R.color.app_blue));
            tvSaleHouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出售商铺
        TextView tvSaleShop = (TextView) view.findViewById(R.id.tv_sale_shop);
        tvSaleShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP) {
            tvSaleShop.setTextColor(getResources().getColor(R.color.app_blue));
            tvSaleShop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出售写字楼
        TextView tvOffice = (TextView) view.findViewById(R.id.tv_sale_office);
        tvOffice.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE) {
            tvOffice.setTextColor(getResources().getColor(R.color.app_blue));
            tvOffice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出售仓库
        TextView tvRubbish = (TextView) view.findViewById(R.id.tv_sale_warehouse);
        tvRubbish.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE) {
            tvRubbish.setTextColor(getResources().getColor(R.color.app_blue));
            tvRubbish.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出租住宅
        TextView tvRentHouse = (TextView) view.findViewById(R.id.tv_rent_house);
        tvRentHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) {
            tvRentHouse.setTextColor(getResources().getColor(R.color.app_blue));
            tvRentHouse.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出租商铺
        TextView tvRentShop = (TextView) view.findViewById(R.id.tv_rent_shop);
        tvRentShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP) {
            tvRentShop.setTextColor(getResources().getColor(R.color.app_blue));
            tvRentShop.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出租写字楼
        TextView tvRentOffice = (TextView) view.findViewById(R.id.tv_rent_office);
        tvRentOffice.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE) {
            tvRentOffice.setTextColor(getResources().getColor(R.color.app_blue));
            tvRentOffice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // 出租仓库
        TextView tvRentRubbish = (TextView) view.findViewById(R.id.tv_rent_warehouse);
        tvRentRubbish.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE) {
            tvRentRubbish.setTextColor(getResources().getColor(R.color.app_blue));
            tvRentRubbish.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
        }

        // Full-size focusable popup below the header. Its dismiss listener reruns
        // updateAllFilterBtn, which undoes the toggle that opening it put on the category checkbox
        // when nothing was picked.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
     * Opens CityAreaDialog under the header with the current selection. A pick replaces all three
     * area fields and reloads page one, even when the same values come back.
     */
    private void showQuYuSelector() {
        CityAreaDialog dialog = new CityAreaDialog();
        dialog.setAnchor(headerFilter, 0, 1);
        dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
            @Override
            public void onCityAreaSelected(SyCityVm city, SySecondAreaVm sa, SyAreaVm area) {
                // The comparison is by reference, so a selection made of new but equal objects
                // also clears mXiaoQu.
                if (city != mCity || sa != mSecondArea || area != mArea) {
                    mXiaoQu = null; // 楼盘，与城市当前地区 互斥
                }
                mCity = city;
                mSecondArea = sa;
                mArea = area;

                updateAllFilterBtn();

                mPtrlContent.loadInitialPage(true);
            }
        });
        dialog.selectCityArea(getFragmentManager(), mCity, mSecondArea, mArea, true, true, true);
    }

    /**
     * Builds the sort menu in code: the deal category's default sort first, then the SyConstDict
     * options, with one TextView per entry tagged with its SyDictVm. Picking a row stores that tag
     * in mSort, closes the popup and reloads page one.
     */
    private void showSortSelector() {
        final View filterView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        filterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        LinearLayout filterItemHolder = (LinearLayout) filterView.findViewById(R.id.ll_filter_item_holder);
        OnClickListener clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Object o = v.getTag();
                // Only tags that are SyDictVm are accepted; every row built below carries one, so
                // a row tap always changes the sort.
                if (o != null && o instanceof SyDictVm) {
                    mSort = (SyDictVm) o;
                    mPopupWindow.dismiss();

                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        // 12 dp converted to pixels for the screen density, applied to all four sides of each row.
        int padding = LocalDisplay.dp2px(12);

        List<SyDictVm> list = new ArrayList<>();
        if (dealCategoryOfDemand(mDemandCategory) == ConstDefine.DEAL_CATEGORY_SALE) { // 0、出售需求，1、出租需求
            // Inserted at index 0 so the default sort always heads the menu, ahead of the options
            // added next.
            list.add(0, DefaultAllDemandForSaleSort);

            list.addAll(SyConstDict.AllDemandForSaleSort);
        } else {
            list.add(0, DefaultAllDemandForRentSort);

            list.addAll(SyConstDict.AllDemandForRentSort);
        }

        for (int i = 0; i < list.size(); i++) {
            SyDictVm vm = list.get(i);
            TextView tvItem = new TextView(this);
            tvItem.setTag(vm);
            tvItem.setOnClickListener(clickListener);
            tvItem.setText(vm.getValue());
            // The last row gets the plain clickable background and every other row the
            // bottom-border one, so borders appear only between rows.
            if (i == list.size() - 1) {
                tvItem.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            tvItem.setPadding(padding, padding, padding, padding);
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The selected row is found with equals here, unlike the reference checks in
            // updateAllFilterBtn, so an equal copy of the stored sort is still ticked.
            if (vm.equals(mSort)) {
                tvItem.setTextColor(getResources().getColor(R.color.app_blue));
                tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
            } else {
                tvItem.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            filterItemHolder.addView(tvItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);

        // As with the category popup, dismissal restores the sort checkbox from mSort, whether or
        // not a row was picked.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Hands every criterion to SearchDemandActivity under request code 0. onActivityResult reads
     * the results back under the same keys, so the names must match on both sides.
     */
    private void showSearchActivity() {
        Intent intent = new Intent(QunFangYuanActivity.this, SearchDemandActivity.class);
        intent.putExtra("DemandCategory", mDemandCategory);

        intent.putExtra("City", mCity);

        intent.putExtra("SecondArea", mSecondArea);

        intent.putExtra("Area", mArea);

        intent.putExtra("Type", mType);
        intent.putExtra("ZongJia", mZongJia);
        intent.putExtra("DanJia", mDanJia);
        intent.putExtra("ZuJin", mZuJin);
        intent.putExtra("HuXing", mHuXing);
        intent.putExtra("MianJi", mMianJi);
        intent.putExtra("WeiZhi", mWeiZhi);
        intent.putExtra("FangShi", mFangShi);
        intent.putExtra("JiaJu", mJiaJu);
        intent.putExtra("JiaDian", mJiaDian);
        intent.putExtra("Status", mStatus);
        intent.putExtra("ShenHe", mShenHe);
        intent.putExtra("ShuiFei", mShuiFei);
        intent.putExtra("FangLin", mFangLin);

        intent.putExtra("XiaoQu", mXiaoQu);
        intent.putExtra("DengZuo", mDengZuo);
        intent.putExtra("DanYuan", mDanYuan);
        intent.putExtra("LouCen", mLouCen);
        intent.putExtra("FangHao", mFangHao);
        intent.putExtra("DiZhi", mDiZhi);
        intent.putExtra("MenPaiHao", mMenPaiHao);
        intent.putExtra("DemandId", mDemandId);
        intent.putExtra("YeZhu", mYeZhu);
        intent.putExtra("Broker", mBroker);

        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed search (request code 0 and RESULT_OK) replaces the criteria. Each field
        // takes whatever its extra holds, null included, so the search screen has to send back
        // every key.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            mType = (SyDictVm) data.getSerializableExtra("Type");
            mZongJia = (SyDictRegionVm) data.getSerializableExtra("ZongJia");
            mZuJin = (SyDictRegionVm) data.getSerializableExtra("ZuJin");
            mDanJia = (SyDictRegionVm) data.getSerializableExtra("DanJia");
            mHuXing = (SyDictRegionVm) data.getSerializableExtra("HuXing");
            mMianJi = (SyDictRegionVm) data.getSerializableExtra("MianJi");
            mWeiZhi = (SyDictVm) data.getSerializableExtra("WeiZhi");
            mFangShi = (SyDictVm) data.getSerializableExtra("FangShi");
            mJiaJu = (SyDictVm) data.getSerializableExtra("JiaJu");
            mJiaDian = (SyDictVm) data.getSerializableExtra("JiaDian");
            mStatus = (SyDictVm) data.getSerializableExtra("Status");
            mShenHe = (SyDictVm) data.getSerializableExtra("ShenHe");
            mShuiFei = (SyDictVm) data.getSerializableExtra("ShuiFei");
            mFangLin = (SyDictRegionVm) data.getSerializableExtra("FangLin");

            mXiaoQu = data.getStringExtra("XiaoQu");
            mDengZuo = data.getStringExtra("DengZuo");
            mDanYuan = data.getStringExtra("DanYuan");
            mLouCen = data.getStringExtra("LouCen");
            mFangHao = data.getStringExtra("FangHao");
            mDiZhi = data.getStringExtra("DiZhi");
            mMenPaiHao = data.getStringExtra("MenPaiHao");
            mDemandId = data.getStringExtra("DemandId");
            mYeZhu = data.getStringExtra("YeZhu");
            mBroker = data.getStringExtra("Broker");

            // A non-empty building name takes the city from the result and clears the second area
            // and area, which keeps the two kinds of location filter exclusive. Otherwise the area
            // selection stays as it was.
            if (!StringUtils.isEmpty(mXiaoQu)) {
                mCity = (SyCityVm) data.getExtras().get("City");
                mSecondArea = null;
                mArea = null;
            }

            // Reloads from page one only after a confirmed search; a cancelled search keeps the
            // current list.
            mPtrlContent.loadInitialPage(true);
        }

        // Runs even when the search is cancelled, so the More checkbox, toggled by the click that
        // opened the search, returns to its computed state.
        updateAllFilterBtn();
    }

    private void showFangYuanDetail(SyDemandVm demand) {
    }
}
