/*
 * Lists public new-house demand entries page by page with optional filters and opens a demand's
 * detail on tap. Filter state lives in fields: the title-bar button opens a popup that starts a
 * community search (request 1) or a date, phone and region search (request 2), onActivityResult
 * stores what comes back, and each filter change reloads page one. getPageData turns the fields
 * into ApiInputParams and keeps one pending callback in mLastCb, which fills TuiJianListAdapter. A
 * receiver registered in onCreate and removed in onDestroy reloads the list on
 * BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyLouPanList;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.sl.adapter.TuiJianListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 客户池
 */
public class CustomerPoolActivity extends BaseBackActivity implements View.OnClickListener {
    /**
     * Formats the start and end filters as day-only text, so the time of day in either Calendar is
     * dropped.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private Button btnRight;//右侧的按钮
    private PopupWindow mPopupWindow;
    /**
     * City passed to the community search; it starts as the current city area and is replaced by
     * the city returned with a chosen community.
     */
    private SyCityVm mBaoBeiCity;
    private BroadcastReceiver mReceiver;//接受的广播
    private SyCityVm selectCityVm;//所选的城市行政区
    private SySecondAreaVm selectSecondAreaVm;//所选的市辖区
    private SyAreaVm selectAreaVm;//所选的子区域
    private Calendar mStartDate;//开始时间
    private Calendar mEndDate;//结束时间
    /**
     * Sent as "Ap" only when it differs from the BuXian sentinel, which is compared by reference.
     */
    protected SyDictVm mStatus = ConstDefine.BuXian;
    private String Uid;
    private String mXiaoQu;
    private String mPhone;
    /**
     * Lets getPageData cancel a request still in flight before starting another; set back to null
     * once a response arrives with ret true.
     */
    private ApiResponseBase mLastCb;//最近一次请求的回调
    private TuiJianListAdapter mAdapter;



    public static void show(Context context) {
        Intent intent = new Intent(context, CustomerPoolActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
        super.onCreate(savedInstanceState);
        // mPtrlContent is assigned only in getContentView, so this call relies on super.onCreate
        // having built the content view first.
        mPtrlContent.loadInitialPage(true);
        registBroadcast();
    }


    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_customer_pool;
    }

    @Override
    protected View getContentView() {
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int currentPage, boolean isRefresh) {
                getPageData(currentPage, isRefresh);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        return mPtrlContent.getView();
    }
    @Override
    protected void initView() {
        btnRight = (Button) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        btnRight.setOnClickListener(this);
        mAdapter = new TuiJianListAdapter();
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDividerHeight(LocalDisplay.dp2px(1));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The type check skips any row that is not a SyListContentVm; the entry's id opens
                // the detail screen.
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null && obj instanceof SyListContentVm) {
                    SyListContentVm syListContentVm = (SyListContentVm) obj;
                    XinFangBaoBeiDetailActivity.verifyDemand(CustomerPoolActivity.this, syListContentVm.getId(), true);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    /**
     * 获取page数据
     */
    protected void getPageData(final int pageIndex, boolean foeceUpdate) {
        // "Cp" carries the page number, and each filter is added only when set, so an empty field
        // widens the search instead of sending an empty value.
        ApiInputParams mParams = new ApiInputParams("Cp", pageIndex);
        if (mStatus != null && mStatus != ConstDefine.BuXian) {//需求状态
            mParams.put("Ap", mStatus.getKey());
        }
        if (mStartDate != null) {
            mParams.put("St", sdf.format(mStartDate.getTime()));
        }
        if (mEndDate != null) {
            mParams.put("Et", sdf.format(mEndDate.getTime()));
        }
        if (!StringUtils.isEmpty(mPhone)) {//手机号
            mParams.put("Tel", mPhone);
        }
        if (!StringUtils.isEmpty(mXiaoQu)) {//小区
            mParams.put("Q", mXiaoQu);
        }
        if (!StringUtils.isEmpty(Uid)) {
            mParams.put("Uid", Uid);
        }
        // Only the narrowest chosen region is sent as "Cid": with a city and a second area picked
        // but no sub-area, Cid is the second area's id.
        if (selectAreaVm != null) {
            mParams.put("Cid", selectAreaVm.getId());
        } else if (selectSecondAreaVm != null) {
            mParams.put("Cid", selectSecondAreaVm.getId());
        } else if (selectCityVm != null) {
            mParams.put("Cid", selectCityVm.getId());
        }
        // Cancelling the previous callback keeps a slower, older response from filling the list
        // after the filters or page changed.
        if (mLastCb != null) {
            this.mLastCb.cancel();
        }
        this.mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean ret, ApiBaseReturn data) {
                SyLouPanList model = null;
                if (data != null && data.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    model = data.fromExtend(SyLouPanList.class);
                    // Every successful page-one response clears the adapter first, so a second
                    // page-one callback replaces the rows instead of appending them again.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.setShowShare(false);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (model != null) {
                    // Page one shows rows whatever ret is, while later pages add rows only when
                    // ret is true; an empty list adds nothing and leaves the earlier view as it
                    // is.
                    if (pageIndex == 1 || ret) {
                        if (model != null && model.getList() != null && model.getList().size() > 0) {
                            mAdapter.addDemandList(model.getList());
                            mAdapter.setShowShare(false);
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (ret) {
                        // Only a response with ret true ends the load and frees mLastCb; when no
                        // model was parsed, loadComplete is called without page counts.
                        mPtrlContent.loadComplete(model.getCp(), model.getPc());
                        mLastCb = null;
                    }
                } else {
                    if (ret) {
                        mPtrlContent.loadComplete();
                        mLastCb = null;
                    }
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.getHomeNewHouseDemandPublicList(mParams, foeceUpdate, this.mLastCb);
    }


    private void showRightTitleBar() {
        View v = LayoutInflater.from(this).inflate(R.layout.filter_temp_tuijian_main_more1, null);
        final LinearLayout llSearch = (LinearLayout) v.findViewById(R.id.ll_xiegenjin);
        final LinearLayout llMore = (LinearLayout) v.findViewById(R.id.ll_saoma);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == llSearch) {
                    // The request codes 1 and 2 are the ones onActivityResult tests to tell the
                    // two searches apart.
                    XiaoQuSearchActivity.searchLouPan(CustomerPoolActivity.this, 1, mBaoBeiCity, false);
                } else if (view == llMore) {
                    SearchXinFangActivity.search(CustomerPoolActivity.this, 2, mStartDate, mEndDate, mPhone);
                }
                mPopupWindow.dismiss();
            }
        };
        llSearch.setOnClickListener(onClickListener);
        llMore.setOnClickListener(onClickListener);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);

        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int leftmargin = LocalDisplay.dp2px(10);
        // The popup is a third of the screen wide and sits at x = width/3*2 - 10dp: on a 1080 px
        // screen where 10dp is 30 px, it spans 690 to 1050, leaving 30 px to the right edge.
        mPopupWindow = new PopupWindow(v, width / 3, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background drawable lets a touch outside the popup dismiss it on older
        // Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(mTitlebarHolder, (width / 3 * 2 - leftmargin), 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == btnRight) {
            // The button text doubles as filter state: "清除" means filters are active, so a tap
            // resets them; any other text opens the popup.
            if ("清除".equals(btnRight.getText())) {
                btnRight.setText("筛选");
                // Resets community, dates, phone and region, but keeps mStatus and mBaoBeiCity,
                // then reloads page one.
                mXiaoQu = null;
                mStartDate = null;
                mEndDate = null;
                mPhone = null;
                selectCityVm = null;
                selectSecondAreaVm = null;
                selectAreaVm = null;
                mPtrlContent.loadInitialPage(true);
            } else {
                showRightTitleBar();
            }
        }
    }

    //注册广播接受器
    private void registBroadcast() {
        // The receiver is created once and reused, so a second registration uses the same object
        // that unregistBroadcast removes.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS.equals(action)) {
                        mPtrlContent.loadInitialPage(true);
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_TUIJIAN_AGAIN_SUCCESS,
        }, mReceiver);
    }

    //注销广播接受器
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without a SyAutomaticHouseRepository under "Selected" still switches the button
        // to "清除" and reloads with the filters unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            btnRight.setText("清除");
            Object obj = data.getExtras().get("Selected");
            if (obj != null && obj instanceof SyAutomaticHouseRepository) {//选择小区
                SyCityVm cityVm = (SyCityVm) data.getExtras().get("City");
                mXiaoQu = ((SyAutomaticHouseRepository) obj).getPn();
                mBaoBeiCity = cityVm;
            }
            mPtrlContent.loadInitialPage(true);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            btnRight.setText("清除");
            // Each extra is read unconditionally, so any value the search screen leaves out
            // becomes null and clears that filter.
            mStartDate = (Calendar) data.getSerializableExtra("StartDate");
            mEndDate = (Calendar) data.getSerializableExtra("EndDate");
            mPhone = data.getStringExtra("Phone");
            selectCityVm = (SyCityVm) data.getSerializableExtra("SyCityVm");
            selectSecondAreaVm = (SySecondAreaVm) data.getSerializableExtra("SySecondAreaVm");
            selectAreaVm = (SyAreaVm) data.getSerializableExtra("SyAreaVm");
            mPtrlContent.loadInitialPage(true);
        }
    }
}
