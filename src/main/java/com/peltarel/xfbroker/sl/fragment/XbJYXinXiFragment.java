/*
 * Shows one order's transaction details as nine stacked sections inside a pull-to-refresh scroll
 * area, with a row of nine index labels that jump to each section. Data is loaded through
 * OpenApi.SyViewTradingManage, using the order id held statically in XbDingDanDetailsActivity. A
 * successful response stores the current step in the static LiuChenCheck, broadcasts the stage ids
 * through BrokerBroadcast and rebuilds the sections. Each section's height is recorded after
 * layout, and both the one-time auto-scroll and the index clicks scroll to a prefix sum of those
 * heights. A receiver registered in onCreate and removed in onDestroy reloads the data on login,
 * reminder or refresh broadcasts.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJiaoYiIdVm;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.view.XbJYCanYuView;
import com.peltarel.xfbroker.gongban.view.XbJYChaiFenView;
import com.peltarel.xfbroker.gongban.view.XbJYDaiShouView;
import com.peltarel.xfbroker.gongban.view.XbJYHeTongView;
import com.peltarel.xfbroker.gongban.view.XbJYShouHouView;
import com.peltarel.xfbroker.gongban.view.XbJYXiTongView;
import com.peltarel.xfbroker.gongban.view.XbJYYeJiView;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.sl.view.XbJYShouRuView;
import com.peltarel.xfbroker.sl.view.XbJYYiXiangJinView;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbJYXinXiFragment extends BaseTitlebarFragment {

    private FrameLayout dingdan;
    private View view;
    /**
     * Callback of the request in flight; set to null once a pull-to-refresh response has been
     * handled.
     */
    private ApiResponseBase mLastCb;
    private LinearLayout llxinxi;
    private PtrScrollContent mPtrScroll;
    private ScrollView mScrollView;
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    private LinearLayout mLlIndexHolder;
    private BroadcastReceiver mReceiver;
    /**
     * Pixel heights of the first eight sections in the order setView adds them, written by the
     * runnables it posts. HeTong holds the XbJYDaiShouView height, KaiPiao the XbJYYeJiView height
     * and AnJie the XbJYShouHouView height. The ninth section's height is never stored, because no
     * offset reaches past its top.
     */
    private int xiTong;
    private int RenChou;
    private int DingGou;
    private int HeTong;
    private int KaiPiao;
    private int AnJie;
    private int ShouRu;
    private int canYu;
    /**
     * Static, so the value is shared by every instance. getData sets it from the response's
     * getCtp() before setView runs, and the layout listener reads it to pick the section to scroll
     * to; values outside 0..8 cause no scroll.
     */
    public static int LiuChenCheck = 1;
    public static int LiuChengType = 1;
    public static int XinZhengOrBianJi = 1;
    /**
     * Reset to 0 on every successful load, then set to the mortgage stage's getSta() only when
     * both the Ns and Mort parts of the response are present.
     */
    public static int AnJieType = 0;
    /**
     * Last successful response. A failed load sets it to null, so a later refresh broadcast with
     * "shuaxin" false leaves the screen as it is.
     */
    private SyEditTradingVm customerList;
    private LinearLayout content;
    private View basis;
    private LinearLayout llBasis;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 注册接收广播
        registBroadcast();
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }
    @Override
    public void onDestroy() {
        // Sets the static isView flag of each of the nine section view classes back to true before
        // the receiver is removed.
        XbJYXiTongView.isView=true;
        XbJYYiXiangJinView.isView=true;
        XbJYHeTongView.isView=true;
        XbJYDaiShouView.isView=true;
        XbJYYeJiView.isView=true;
        XbJYShouHouView.isView=true;
        XbJYShouRuView.isView=true;
        XbJYCanYuView.isView=true;
        XbJYChaiFenView.isView=true;
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the first load each time the fragment becomes visible; the first argument is the
        // result of the login and network check.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void initView() {


    }

    @Override
    protected View getContentView() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        // The outer layout has two holders: ll_xinxi receives the pull-to-refresh view, and
        // ll_index_holder receives the index labels built later by initLetterIndex.
        dingdan = (FrameLayout) inflater.inflate(R.layout.xb_jy_dingdan_xinxi, null);
        llxinxi = (LinearLayout) dingdan.findViewById(R.id.ll_xinxi);
        mLlIndexHolder = (LinearLayout) dingdan.findViewById(R.id.ll_index_holder);

        // The inner layout that setView fills with the section views; it is wrapped by the
        // PtrScrollContent below.
        content = (LinearLayout) inflater.inflate(R.layout.xb_linearlayout_moban, null);

        // Each page request from the loader goes to getData, with the loader's fromUser flag
        // passed on as showToast.
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int page, boolean fromUser) {
                getData(page, fromUser);
            }
        };
        mScrollView = mPtrScroll.getmScrollView();
        mScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        llxinxi.addView(mPtrScroll.getView());

        return dingdan;
    }

    private void setView(final SyEditTradingVm customerList) {

        // Old sections are cleared before the activity check, so a fragment without an activity is
        // left with an empty content area.
        content.removeAllViews();
        if (getActivity() == null) {
            return;
        }
        XbJYXiTongView xiTongItem = new XbJYXiTongView(getActivity());
        xiTongItem.bindSaleDemand(customerList.getSys());
        final View xitongview = xiTongItem.getView();
        content.addView(xitongview);
        // The post runs after the view has been laid out, so getHeight() returns the measured
        // height, not 0 as it would be right after addView.
        xitongview.post(new Runnable() {
            @Override
            public void run() {
                xiTong = xitongview.getHeight();
            }
        });

        XbJYYiXiangJinView yiXiangJinItem = new XbJYYiXiangJinView(getActivity());
        yiXiangJinItem.bindSaleDemand(customerList.getRc(), customerList);
        final View yixiangjinview = yiXiangJinItem.getView();
        content.addView(yixiangjinview);
        yixiangjinview.post(new Runnable() {
            @Override
            public void run() {
                RenChou = yixiangjinview.getHeight();
            }
        });

        XbJYHeTongView heTongItem = new XbJYHeTongView(getActivity());
        heTongItem.bindSaleDemand(customerList.getDg(), customerList);
        final View hetongview = heTongItem.getView();
        content.addView(hetongview);
        hetongview.post(new Runnable() {
            @Override
            public void run() {
                DingGou = hetongview.getHeight();
            }
        });

        XbJYDaiShouView daiShouItem = new XbJYDaiShouView(getActivity());
        daiShouItem.bindSaleDemand(customerList.getNs());
        final View daishouview = daiShouItem.getView();
        content.addView(daishouview);
        daishouview.post(new Runnable() {
            @Override
            public void run() {

                HeTong = daishouview.getHeight();
            }
        });

        XbJYYeJiView yeJiItem = new XbJYYeJiView(getActivity());
        yeJiItem.bindSaleDemand(customerList.getTicket());
        final View kaipiaoview = yeJiItem.getView();
        content.addView(kaipiaoview);
        kaipiaoview.post(new Runnable() {
            @Override
            public void run() {

                KaiPiao = kaipiaoview.getHeight();
            }
        });

        XbJYShouHouView shouHouItem = new XbJYShouHouView(getActivity());
        shouHouItem.bindSaleDemand(customerList.getMort());
        final View shouhouview = shouHouItem.getView();
        content.addView(shouhouview);
        shouhouview.post(new Runnable() {
            @Override
            public void run() {

                AnJie = shouhouview.getHeight();
            }
        });

        XbJYShouRuView shouRuItem = new XbJYShouRuView(getActivity());
        // Unlike the other sections, this one binds the whole response together with the fixed
        // arguments 1 and false.
        shouRuItem.bindSaleDemand(customerList, 1, false);
        final View jyiew = shouRuItem.getView();
        content.addView(jyiew);
        jyiew.post(new Runnable() {
            @Override
            public void run() {

                ShouRu = jyiew.getHeight();
            }
        });
        XbJYCanYuView canYuItem = new XbJYCanYuView(getActivity());
        canYuItem.bindSaleDemand(customerList.getJoins());
        final View caoyuview = canYuItem.getView();
        content.addView(caoyuview);
        caoyuview.post(new Runnable() {
            @Override
            public void run() {

                canYu = caoyuview.getHeight();
            }
        });

        // Last section. Its height is not recorded, since label 8 scrolls to the top of this
        // section and needs only the eight heights above it.
        XbJYChaiFenView chaiFenItem = new XbJYChaiFenView(getActivity());
        chaiFenItem.bindSaleDemand(customerList.getDist());
        View cahifen = chaiFenItem.getView();
        content.addView(cahifen);
        // The 30dp bottom padding leaves a gap below the last section inside the scroll view.
        content.setPadding(0, 0, 0, LocalDisplay.dp2px(30));

        // A new listener is added on every rebuild; it removes itself after its first callback, so
        // each rebuild triggers one auto-scroll.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // The labels are rebuilt together with the sections, so their click offsets use the
        // heights from this rebuild.
        initLetterIndex();
    }

    // 布局完成后滚动到当前流程对应的位置
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Case k scrolls to the sum of the first k section heights, which is the top of
            // section k. For example, with xiTong 400, RenChou 300 and DingGou 500, step 3 scrolls
            // to 1200, the top of the XbJYDaiShouView section.
            switch (LiuChenCheck) {
                case 0:
                    mScrollView.fullScroll(View.FOCUS_UP);
                    break;
                case 1:
                    mScrollView.smoothScrollTo(0, xiTong);
                    break;
                case 2:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou);
                    break;
                case 3:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou);
                    break;
                case 4:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong);
                    break;
                case 5:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao);
                    break;
                case 6:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie);
                    break;
                case 7:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie + ShouRu);
                    break;
                case 8:
                    mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie + ShouRu + canYu);
                    break;
                default:
                    break;
            }


            // 去除监听，只滚动一次
            mScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
        }
    };

    private void initLetterIndex() {

        // Shared by all nine labels. It reads the Integer tag set in the loop below and scrolls
        // with the same prefix-sum offsets as the layout listener, so label i goes to the top of
        // section i.
        View.OnClickListener onClick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // Views with no Integer tag, or views that are not a TextView, are ignored.
                if (tag != null && tag instanceof Integer) {
                    if (v instanceof TextView) {
                        switch ((Integer) tag) {
                            case 0:
                                mScrollView.fullScroll(ScrollView.FOCUS_UP);
                                break;
                            case 1:
                                mScrollView.smoothScrollTo(0, xiTong);
                                break;
                            case 2:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou);
                                break;
                            case 3:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou);
                                break;
                            case 4:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong);
                                break;
                            case 5:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao);
                                break;
                            case 6:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie);
                                break;
                            case 7:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie + ShouRu);
                                break;
                            case 8:
                                mScrollView.smoothScrollTo(0, xiTong + RenChou + DingGou + HeTong + KaiPiao + AnJie + ShouRu + canYu);
                                break;
                            default:
                                break;
                        }
                    }

                }
            }
        };

        // Nine label strings in the same order as the sections added in setView; the array index
        // becomes each label's tag.
        int[] letterNames = new int[]{R.string.xb_jy_xinxi1, R.string.xb_jy_xinxi2, R.string.xb_jy_xinxi3,
                R.string.xb_jy_xinxi4, R.string.xb_jy_xinxi5, R.string.xb_jy_xinxi6,
                R.string.xb_jy_xinxi7, R.string.xb_jy_xinxi8, R.string.xb_jy_xinxi9};

        // Cleared first, because setView calls this method on every rebuild and the labels would
        // otherwise pile up.
        mLlIndexHolder.removeAllViews();
        for (int i = 0; i < letterNames.length; i++) {
            TextView tvLetterIndex = new TextView(getActivity());
            tvLetterIndex.setText(letterNames[i]);
            tvLetterIndex.setTextColor(getActivity().getResources().getColorStateList(R.color.dialog_bg1));
            tvLetterIndex.setGravity(Gravity.CENTER);
            // Padding is given in raw pixels, not dp, so the label spacing changes with screen
            // density.
            tvLetterIndex.setPadding(35, 5, 5, 5);
            tvLetterIndex.setTag(i);
            tvLetterIndex.setOnClickListener(onClick);

            mLlIndexHolder.addView(tvLetterIndex);
        }
    }

    protected void getData(int page, boolean showToast) {
        ApiInputParams params = new ApiInputParams();
        // The order id comes from a static field of XbDingDanDetailsActivity, so that field must
        // be set before any load; the page number is not sent.
        params.put("Id", XbDingDanDetailsActivity.Id);

        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean pullToRefresh, ApiBaseReturn abr) {
                // Cleared before parsing, so a failed or non-success response leaves customerList
                // null and skips the rebuild.
                customerList = null;
                if(abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    customerList = abr.fromExtend(SyEditTradingVm.class);
                }

                // A non-null result updates the static LiuChenCheck before setView runs, so the
                // layout listener scrolls to the step the server reports. The loader is
                // marked complete when a pull-to-refresh ends, whether it succeeds or fails.
                if (customerList != null) {
                    LiuChenCheck = customerList.getCtp();
                    broadcasstSetCtp();
                    setView(customerList);
                    if (pullToRefresh) {
                        mPtrScroll.loadComplete();
                        mLastCb = null;
                    }
                } else if (pullToRefresh) {
                    mPtrScroll.loadComplete();
                    mLastCb = null;
                }

            }
        };
        // Toasts from the callback itself are turned off; the showToast value is passed separately
        // to the OpenApi call.
        mLastCb.setToast(false);
        OpenApi.SyViewTradingManage(params, showToast, mLastCb);
    }

    /**
     * Packs the id and lock flag of each stage part that is present into a SyJiaoYiIdVm and
     * broadcasts it together with the step and the whole response. It reads customerList, so it
     * must run after that field is set.
     */
    private void broadcasstSetCtp() {
        AnJieType = 0;
        int neng = customerList.getCtp();
        SyJiaoYiIdVm ids = new SyJiaoYiIdVm();
        // Each stage is copied only when both the part and its id are non-null; the Ticket part is
        // stored as Kp and the Mort part as Aj.
        if (customerList.getRc() != null) {
            if (customerList.getRc().getId() != null) {
                ids.setRc(customerList.getRc().getId());
                ids.setRclk(customerList.getRc().isLk());
            }
        }

        if (customerList.getDg() != null) {
            if (customerList.getDg().getId() != null) {
                ids.setDg(customerList.getDg().getId());
                ids.setDglk(customerList.getDg().isLk());
            }
        }

        if (customerList.getNs() != null) {
            if (customerList.getNs().getId() != null) {
                ids.setNs(customerList.getNs().getId());
                ids.setNslk(customerList.getNs().isLk());
            }
        }
        if (customerList.getTicket() != null) {
            if (customerList.getTicket().getId() != null) {
                ids.setKp(customerList.getTicket().getId());
                ids.setKplk(customerList.getTicket().isLk());
            }
        }

        if (customerList.getMort() != null) {
            if (customerList.getMort().getId() != null) {
                ids.setAj(customerList.getMort().getId());
                ids.setAjlk(customerList.getMort().isLk());
            }
        }

        ids.setId(customerList.getId());
        ids.setInvalid(customerList.getInvalid());
        ids.setOst(customerList.getOst());

        // There are three cases. With Ns and Mort present, the mortgage id is sent and AnJieType
        // is updated. With Ns present but no Mort, an empty mortgage id is sent. Without Ns, the
        // Pmed value is sent as -1 and the mortgage id as empty.
        if (customerList.getNs() != null) {
            if (customerList.getMort() != null) {
                BrokerBroadcast.broadcastSetCtp(neng, customerList.getNs().getPmed(), customerList.getCurId(),
                        customerList.getId(), customerList.getFunc(), customerList.getMort().getId(), customerList, ids);
                AnJieType = customerList.getMort().getSta();
            } else {
                BrokerBroadcast.broadcastSetCtp(neng, customerList.getNs().getPmed(), customerList.getCurId(),
                        customerList.getId(), customerList.getFunc(), "", customerList, ids);
            }
        } else {
            BrokerBroadcast.broadcastSetCtp(neng, -1, customerList.getCurId(), customerList.getId(),
                    customerList.getFunc(), "", customerList, ids);
        }
    }

    private void registBroadcast() {
        // Created in onCreate, so the receiver exists for the whole life of the fragment, not just
        // while it is visible.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A reminder or login broadcast reloads the data from the first page.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                    // 登录
                    mPtrScroll.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_JIAOYI_SHUAXIN.equals(action)) {
                    // 重新获取数据，或用已有数据刷新界面
                    boolean val = intent.getBooleanExtra("shuaxin", true);
                    // When the "shuaxin" extra is missing it defaults to true, so the data is
                    // fetched again as page 1 with a toast. When the extra is false, the screen is
                    // rebuilt only if an earlier load succeeded.
                    if (val) {
                        getData(1, true);
                    } else if (customerList != null) {
                        setView(customerList);
                    }
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_RELATEDME_REMIND,
                BrokerBroadcast.ACTION_JIAOYI_SHUAXIN, BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }

    private void unregistBroadcast() {
        // Guarded because mReceiver is set only once registBroadcast has run in onCreate.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
