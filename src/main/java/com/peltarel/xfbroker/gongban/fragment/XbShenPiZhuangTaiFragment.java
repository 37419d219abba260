/*
 * Shows the approval step timeline for the record whose id sits in XbShenPiDetailsActivity.Id. A
 * PtrScrollContent wraps the layout and sends each load to getPageData. getPageData cancels any
 * earlier request, asks OpenApi.getMySyGetStepLine for the steps, broadcasts whether processing is
 * allowed, and passes the reply to addLog. addLog rebuilds one row per step inside llBasis. A
 * broadcast receiver lives from onCreate to onDestroy and reloads the first page on remind or
 * login events, so mPtrScroll must already exist when these arrive.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyStepLineListVm;
import com.peltarel.api.bean.SyStepLineVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbShenPiDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbShenPiZhuangTaiFragment extends BaseTitlebarFragment {
    private View basis;
    private RelativeLayout rl1;
    private PtrScrollContent mPtrScroll;
    private LinearLayout llTitle;
    private PopupWindow mPopupWindow;
    private LinearLayout llBasis;
    private BroadcastReceiver mReceiver;

    private View view;
    /**
     * This holds the request in flight, so the next load can cancel it before it starts its own.
     */
    private ApiResponseBase mApiResponseBase;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver is registered for the fragment's whole life, not only while it is visible,
        // and onDestroy removes it.
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        unregistBroadcast();
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start triggers a fresh first-page load, which passes the result of
        // BrokerApplication.checkLoginAndNetwork(false) as the first argument.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected View getContentView() {
        basis = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_chuli, null);


        // The anonymous subclass sends paging callbacks here; getPageData does not add the page
        // number to its parameters, so every page sends the same request.
        mPtrScroll = new PtrScrollContent(getActivity(), basis) {
            @Override
            protected void getPage(int page, boolean isRefresh) {
                getPageData(page, isRefresh);
            }
        };

        mPtrScroll.getmScrollView().setBackgroundColor(Color.parseColor("#ffffff"));
        // The returned view is the scroll wrapper around basis, and initView looks up all its ids
        // inside this wrapper.
        view = mPtrScroll.getView();
        return view;
    }

    @Override
    protected void initView() {

        // llBasis is the container that addLog clears and refills; the header views below are
        // hidden because this screen shows only the timeline.
        llBasis = (LinearLayout) view.findViewById(R.id.ll_tuijian_biaoti);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl1.setVisibility(View.GONE);
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
        View view1 = view.findViewById(R.id.view1);
        view1.setVisibility(View.GONE);
    }

    protected void getPageData(int page, boolean isRefresh) {
        ApiInputParams params = new ApiInputParams();
        // The id comes from a static field on the details activity, so that field must be set
        // before any load starts.
        params.put("Id", XbShenPiDetailsActivity.Id);
        // The previous request is cancelled before the new callback is created and stored in the
        // same field.
        if (mApiResponseBase != null) mApiResponseBase.cancel();
        OpenApi.getMySyGetStepLine(params, isRefresh,
                mApiResponseBase = new ApiResponseBase() {
                    @Override
                    public void onResponse(boolean isSuccess, ApiBaseReturn data) {
                        // A failed call returns here without calling loadComplete.
                        if (!isSuccess) {
                            return;
                        }
                        // A missing body or a status other than SC_SUCCESS only ends the loading
                        // state and leaves the rows already shown unchanged.
                        if (data == null || data.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                            if (isSuccess) {
                                mPtrScroll.loadComplete();
                            }
                            return;
                        }
                        SyStepLineListVm syStepLineListVm = data.fromExtend(SyStepLineListVm.class);
                        if (syStepLineListVm != null) {
                            //判断是否显示处理按钮
                            BrokerBroadcast.broaIsChuLi(syStepLineListVm.isOpt());
                            // The rows are rebuilt before loadComplete ends the loading state.
                            addLog(syStepLineListVm);
                            mPtrScroll.loadComplete();
                        } else {
                            // A body that cannot be parsed only ends the loading.
                            mPtrScroll.loadComplete();
                        }
                    }
                });
    }


    /**
     * 添加流程
     */
    private void addLog(SyStepLineListVm syStepLineListVm) {
        // If the list is empty or the fragment has no activity, the method returns at once and the
        // earlier rows stay on screen.
        if (syStepLineListVm == null || syStepLineListVm.getList().size() <= 0 || getActivity() == null) {
            return;
        }
        // The old rows are cleared first, so a refresh replaces the timeline instead of adding to
        // it.
        llBasis.removeAllViews();
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // qianState carries the colour of one row into the top line of the next row: 1 gives
        // daishou1, 2 gives daishou2, and 0 keeps the layout colour. For example, if row 0 has sta
        // 2, then row 1's top line turns daishou2 and the state goes back to 0.
        int qianState = 0;
        for (int i = 0; i < syStepLineListVm.getList().size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.xb_shenpi_dispose_item, null);
            View im_xia_line = view.findViewById(R.id.im_xia_line);
            View im_tou_line = view.findViewById(R.id.im_tou_line);
            View im_shang_line = view.findViewById(R.id.im_shang_line);
            ImageView im_icon = (ImageView) view.findViewById(R.id.im_icon);
            LinearLayout ll_liucheng_content = (LinearLayout) view.findViewById(R.id.ll_liucheng_content);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            TextView tv_chuliren = (TextView) view.findViewById(R.id.tv_chuliren);
            TextView tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
            TextView tv_idea = (TextView) view.findViewById(R.id.tv_idea);
            TextView tvChuLi = (TextView) view.findViewById(R.id.tvChuLi);
            SyStepLineVm bean = syStepLineListVm.getList().get(i);
            // The first row has no step above it, so its top connector is hidden but still takes
            // up space.
            if (i == 0) {
                im_tou_line.setVisibility(View.INVISIBLE);
            } else {
                im_tou_line.setVisibility(View.VISIBLE);
            }
            if (qianState == 1) {
                im_tou_line.setBackgroundColor(getResources().getColor(R.color.daishou1));
                qianState = 0;
            } else if (qianState == 2) {
                im_tou_line.setBackgroundColor(getResources().getColor(R.color.daishou2));
                qianState = 0;
            }

            tv_status.setText(bean.getSna());
            // isNr is checked before sta: such a row gets grey text and the false icon, and has no
            // content and no lower line; it leaves qianState at 0.
            if (bean.isNr()) {
                tv_status.setTextColor(Color.parseColor("#333333"));
                UiHelper.setImage(R.mipmap.ic_liucheng_false, im_icon, null);
                im_xia_line.setVisibility(View.GONE);
                ll_liucheng_content.setVisibility(View.GONE);
            } else if (bean.getSta() == 2) {
                tv_status.setTextColor(Color.parseColor("#FB8A8A"));
                UiHelper.setImage(R.mipmap.ic_liucheng_red, im_icon, null);
                tv_chuliren.setText("操作人：" + bean.getUna());
                tv_shijian.setText(bean.getUt());
                im_shang_line.setBackgroundColor(getResources().getColor(R.color.daishou2));
                im_xia_line.setBackgroundColor(getResources().getColor(R.color.daishou2));
                qianState = 2;
            } else if (bean.getSta() == 1 || bean.getSta() == 0) {
                tv_chuliren.setText("操作人：" + bean.getUna());
                tv_shijian.setText(bean.getUt());
                im_shang_line.setBackgroundColor(getResources().getColor(R.color.daishou1));
                im_xia_line.setBackgroundColor(getResources().getColor(R.color.daishou1));
                qianState = 1;
            } else if (bean.getSta() == 3) {
                //不显示，保持原色
                ll_liucheng_content.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
                im_shang_line.setVisibility(View.GONE);
            }
            // The opinion shows only when iss is set and re is not empty; in every other case the
            // opinion and the lower line are hidden.
            if (bean.getIss()) {
                tv_idea.setText("审批意见：" + bean.getRe());
                if (bean.getRe() == null || "".equals(bean.getRe())) {
                    tv_idea.setVisibility(View.GONE);
                    im_xia_line.setVisibility(View.GONE);

                }
            } else {
                tv_idea.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
            }
            // The last row hides both lines, whatever its status.
            if (syStepLineListVm.getList().size() - 1 == i) {
                im_shang_line.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
            }

            // The processing button is always hidden in the rows; whether processing is allowed is
            // broadcast instead.
            tvChuLi.setVisibility(View.GONE);

            linearLayout.addView(view);
        }
        // All rows go into one vertical layout, which is added with full width.
        llBasis.addView(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This call must follow addView, because addView gives linearLayout the
        // LinearLayout.LayoutParams that setMargin casts and changes; the result is a 15dp top
        // margin.
        setMargin(linearLayout);

    }

    private void setMargin(View view) {
        setMargin(view, 0, LocalDisplay.dp2px(15), 0, 0);
    }

    private void setMargin(View view, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The params are changed in place and setLayoutParams is never called, so the new margin
        // takes effect at the layout pass that addView already requested.
        lp.setMargins(left, top, right, bottom);
    }

    @Override
    protected boolean isTitlebarShow() {
        // This fragment sits inside another screen, so the base class title bar is not shown.
        return false;
    }

    /**
     * 注册广播事件
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Both actions trigger the same full reload of the first page.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }
            }

        };
        BrokerBroadcast.registBroadcastReceiver(
                new String[]{
                        BrokerBroadcast.ACTION_RELATEDME_REMIND,
                        BrokerBroadcast.ACTION_LOGIN
                },
                mReceiver);
    }

    /**
     * 释放广播事件
     */
    private void unregistBroadcast() {
        // The null check covers a destroy that happens before registBroadcast has run.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
