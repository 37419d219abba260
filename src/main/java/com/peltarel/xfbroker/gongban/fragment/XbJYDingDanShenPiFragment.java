/*
 * Shows the approval steps of the record identified by XbDingDanDetailsActivity.Id as a
 * display-only vertical list, with the current step's name in tvTitle1. getContentView wraps the
 * shared layout in a PtrScrollContent whose page requests are sent to getPageData. A reload comes
 * from onStart or from either watched broadcast, and getPageData calls OpenApi.getSyGetStepLine. A
 * successful reply sets the heading and is rendered by addLog, which hides every row's process
 * button, so nothing is submitted from here.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbJYDingDanShenPiFragment extends BaseTitlebarFragment {

    /**
     * Created in onCreate and removed in onDestroy, so reloads on either watched action can happen
     * throughout the fragment's life.
     */
    private BroadcastReceiver mReceiver;
    private PopupWindow mPopupWindow;

    /**
     * Callback of the latest step-line request; it is cancelled before a new one replaces it.
     */
    private ApiResponseBase mApiResponseBase;

    private LinearLayout llBasis;
    private PtrScrollContent mPtrScroll;
    private View view;

    private View basis;
    private RelativeLayout rl1;
    private TextView tvTitle;
    private TextView tvTitle1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Reloads the first page on every start, passing the login and network check as the first
        // flag; mPtrScroll must already exist from getContentView.
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false),
                false);
    }

    @Override
    protected boolean isTitlebarShow() {
        return false;
    }

    @Override
    protected View getContentView() {
        basis = LayoutInflater.from(getActivity()).inflate(
                R.layout.xb_shenpi_chuli, null);
        mPtrScroll = new PtrScrollContent(getActivity(), basis) {

            @Override
            protected void getPage(int pagination, boolean dropdown) {
                getPageData(pagination, dropdown);
            }
        };
        mPtrScroll.getmScrollView().setBackgroundColor(
                Color.parseColor("#ffffff"));
        view = mPtrScroll.getView();
        return view;
    }

    @Override
    protected void initView() {
        llBasis = (LinearLayout) view.findViewById(R.id.ll_tuijian_biaoti);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl1.setVisibility(View.GONE);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("当前审批环节：");
        // tvTitle1 is shown here and later filled with the step name from the reply.
        tvTitle1 = (TextView) view.findViewById(R.id.tvTitle1);
        tvTitle1.setVisibility(View.VISIBLE);

    }

    protected void getPageData(int pagination, boolean dropdown) {
        ApiInputParams arg = new ApiInputParams();
        arg.put("Id", XbDingDanDetailsActivity.Id);
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean status, ApiBaseReturn ret) {
                // A false status returns without loadComplete.
                if (!status) {
                    return;
                }
                // Non-null data sets tvTitle1 from csn and rebuilds the rows; a non-success code
                // only ends loading.
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyStepLineListVm data = ret.fromExtend(SyStepLineListVm.class);
                    if (data != null) {
                        // 设置数据
                        tvTitle1.setText(data.getCsn());
                        addLog(data);
                        mPtrScroll.loadComplete();
                    } else {
                        // With no payload, a non-empty server title is shown in place of the step
                        // name.
                        if (ret.getTitle() != null && !"".equals(ret.getTitle())) {
                            tvTitle1.setText(ret.getTitle());
                        }
                        mPtrScroll.loadComplete();
                    }
                } else {
                    if (status) {
                        mPtrScroll.loadComplete();
                    }
                }
            }
        };
        OpenApi.getSyGetStepLine(arg, dropdown, mApiResponseBase);
    }

    /**
     * 添加审批节点列表
     */
    private void addLog(SyStepLineListVm data) {
        // An empty list returns before llBasis is cleared, but a missing activity returns after
        // clearing, which leaves no rows.
        if (data == null || data.getList().size() <= 0) {
            return;
        }
        llBasis.removeAllViews();
        if (getActivity() == null) {
            return;
        }
        LinearLayout zhe = new LinearLayout(getActivity());
        zhe.setOrientation(LinearLayout.VERTICAL);
        // mm passes the previous row's line color to this row's top connector and is reset, so
        // after that step it is always 0. Example: a status-2 row followed by a status-3 row gives
        // the second row a daishou2 top line; status 3 sets nothing, so a third row keeps its
        // layout's top color.
        int mm = 0;
        for (int i = 0; i < data.getList().size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.xb_shenpi_dispose_item, null);
            View im_xia_line = view.findViewById(R.id.im_xia_line);
            View im_tou_line = view.findViewById(R.id.im_tou_line);
            View im_shang_line = view.findViewById(R.id.im_shang_line);
            ImageView im_icon = (ImageView) view.findViewById(R.id.im_icon);
            LinearLayout ll_liucheng_content = (LinearLayout) view
                    .findViewById(R.id.ll_liucheng_content);
            TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
            TextView tv_chuliren = (TextView) view
                    .findViewById(R.id.tv_chuliren);
            TextView tv_shijian = (TextView) view.findViewById(R.id.tv_shijian);
            TextView tv_idea = (TextView) view.findViewById(R.id.tv_idea);
            TextView tvChuLi = (TextView) view.findViewById(R.id.tvChuLi);
            final SyStepLineVm vm = data.getList().get(i);

            if (i == 0) {
                im_tou_line.setVisibility(View.INVISIBLE);
            } else {
                im_tou_line.setVisibility(View.VISIBLE);
            }
            if (mm == 1) {
                im_tou_line.setBackgroundColor(getResources().getColor(
                        R.color.daishou1));
                mm = 0;
            } else if (mm == 2) {
                im_tou_line.setBackgroundColor(getResources().getColor(
                        R.color.daishou2));
                mm = 0;
            }
            tv_status.setText(vm.getSna());
            // An isNr row sets no carry-over, so the row after it keeps its layout's top connector
            // color.
            if (vm.isNr()) {
                // 不是当前节点 灰色状态
                tv_status.setTextColor(Color.parseColor("#333333"));
                UiHelper.setImage(R.mipmap.ic_liucheng_false, im_icon, null);
                im_xia_line.setVisibility(View.GONE);
                ll_liucheng_content.setVisibility(View.GONE);
            } else {
                // 是当前节点 根据状态来
                if (vm.getSta() == 2) {
                    tv_status.setTextColor(Color.parseColor("#FB8A8A"));
                    UiHelper.setImage(R.mipmap.ic_liucheng_red, im_icon, null);
                    tv_chuliren.setText("操作人：" + vm.getUna());
                    tv_shijian.setText(vm.getUt());
                    im_shang_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou2));
                    im_xia_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou2));
                    mm = 2;
                } else if (vm.getSta() == 1 || vm.getSta() == 0) {
                    // 待处理 处理人 灰色线
                    tv_chuliren.setText("操作人：" + vm.getUna());
                    tv_shijian.setText(vm.getUt());
                    im_shang_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou1));
                    im_xia_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou1));
                    mm = 1;

                }
                // 状态为3时隐藏内容和连线
                if (vm.getSta() == 3) {
                    ll_liucheng_content.setVisibility(View.GONE);
                    im_shang_line.setVisibility(View.GONE);
                    im_xia_line.setVisibility(View.GONE);
                }
            }

            // With iss set, the opinion text is assigned first and then hidden, along with the
            // bottom connector, when re is null or empty; without iss both are hidden.
            if (vm.getIss()) {
                // 审批处理 审批意见
                tv_idea.setText("审批意见：" + vm.getRe());
                if (vm.getRe() == null || "".equals(vm.getRe())) {
                    tv_idea.setVisibility(View.GONE);
                    im_xia_line.setVisibility(View.GONE);
                }
            } else {
                tv_idea.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
            }
            // 去掉最后一条线
            if (data.getList().size() - 1 == i) {
                im_shang_line.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
            }
            // 隐藏处理按钮
            tvChuLi.setVisibility(View.GONE);

            zhe.addView(view);

        }
        // The column is attached before setMargin so that its layout params exist and are the
        // LinearLayout kind that the cast expects.
        llBasis.addView(zhe, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setMargin(zhe);
    }

    private void setMargin(View view) {
        // Applies 15 dp above and below, converted with LocalDisplay.dp2px, and no side margins.
        setMargin(view, 0, LocalDisplay.dp2px(15), 0,
                LocalDisplay.dp2px(15));
    }

    private void setMargin(View view, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Either watched action reloads the first page.
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                    // 未读消息提醒
                    mPtrScroll.loadInitialPage(true);
                } else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                    mPtrScroll.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_RELATEDME_REMIND,
                BrokerBroadcast.ACTION_LOGIN}, mReceiver);
    }

    private void unregistBroadcast() {
        // Skips unregistering when no receiver was created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
