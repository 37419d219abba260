/*
 * Shows the processing flow of the record identified by XbDingDanDetailsActivity.Id as a vertical
 * list of nodes, and lets the user submit a note for a node. getContentView wraps the inflated
 * layout in a PtrScrollContent whose page requests are sent to getPageData. A reload comes from
 * onStart or from either watched broadcast; getPageData then calls OpenApi.getTradingFlowList, and
 * addLog turns a successful reply into rows. A row's process button opens setChuLi, which posts
 * the typed note and the node's flow type to OpenApi.SyTradingDispose and reloads the list when
 * the server reports success. mPtrScroll and view are created in getContentView, and initView and
 * onStart both depend on them.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyTradingFlowCntsVm;
import com.peltarel.api.bean.SyTradingFlowListVm;
import com.peltarel.api.bean.SyTradingFlowVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class XbJYDingDanLiuChengFragment extends BaseTitlebarFragment {

    /**
     * Created by registBroadcast during onCreate and removed in onDestroy, so the receiver lives
     * as long as the fragment and reloads the list on either watched action.
     */
    private BroadcastReceiver mReceiver;
    private PopupWindow mPopupWindow;

    /**
     * Callback of the most recent flow-list request; getPageData cancels it before creating the
     * next one, so at most one list callback is tracked at a time.
     */
    private ApiResponseBase mApiResponseBase;

    /**
     * Row container that addLog clears and refills with a single vertical column of node rows.
     */
    private LinearLayout llBasis;
    private PtrScrollContent mPtrScroll;
    /**
     * Root view returned by getContentView; initView looks up its children here, so getContentView
     * must have run first.
     */
    private View view;
    private View basis;
    private RelativeLayout rl1;
    private TextView tvTitle;
    private LinearLayout llTitle;
    private View view1;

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
        // Reloads the first page every time the fragment starts, passing the result of
        // checkLoginAndNetwork(false) as the first flag; mPtrScroll must already exist from
        // getContentView.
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
        // The anonymous subclass sends the scroll container's page requests to getPageData.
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
        // Only the row container is kept as a field; rl1, llTitle and view1 of the shared layout
        // are hidden and the heading text is set.
        llBasis = (LinearLayout) view.findViewById(R.id.ll_tuijian_biaoti);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl1.setVisibility(View.GONE);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvTitle.setText("当前审批环节:");
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        llTitle.setVisibility(View.GONE);
        view1 = view.findViewById(R.id.view1);
        view1.setVisibility(View.GONE);
    }

    protected void getPageData(int pagination, boolean dropdown) {
        ApiInputParams arg = new ApiInputParams();
        // The id is read from the static field on XbDingDanDetailsActivity at call time, so it
        // must be set before any page is requested.
        arg.put("Id", XbDingDanDetailsActivity.Id);
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase = new ApiResponseBase() {

            @Override
            public void onResponse(boolean status, ApiBaseReturn ret) {
                // A false status ends here without loadComplete; only replies with status true
                // reach the branches below.
                if (!status) {
                    return;
                }
                // On success the extend payload is parsed; non-null data is rendered before
                // loadComplete, while null data or a non-success code only ends loading and leaves
                // the current rows as they are.
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    SyTradingFlowListVm data = ret.fromExtend(SyTradingFlowListVm.class);
                    if (data != null) {
                        // 设置数据
                        addLog(data);
                        mPtrScroll.loadComplete();
                    } else {
                        // A successful response with no extend payload just ends the loading
                        // state.
                        mPtrScroll.loadComplete();
                    }
                } else {
                    if (status) {
                        mPtrScroll.loadComplete();
                    }
                }
            }
        };
        OpenApi.getTradingFlowList(arg, dropdown, mApiResponseBase);
    }

    /**
     * 添加流程节点列表
     */
    private void addLog(SyTradingFlowListVm data) {
        // Returns before llBasis is cleared when there is no data, the list is empty or no
        // activity is attached, so rows from the previous load stay on screen in those cases.
        if (data == null || data.getList().size() <= 0 || getActivity() == null) {
            return;
        }
        llBasis.removeAllViews();
        // All rows go into one vertical LinearLayout that is added to llBasis once at the end, so
        // margins are set on a single view.
        LinearLayout zhe = new LinearLayout(getActivity());
        zhe.setOrientation(LinearLayout.VERTICAL);
        // mm carries the previous row's status into the next row: 1 or 2 colors this row's top
        // connector with daishou1 or daishou2 and is then reset to 0. Example: current nodes with
        // status 2, then 1, then a non-current node give row 0 an invisible top line, row 1 a
        // daishou2 top line and row 2 a daishou1 top line.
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

            // Flow type and name are copied into finals so each row's click listener submits for
            // its own node.
            final SyTradingFlowVm vm = data.getList().get(i);

            final int flowType = vm.getFt();
            final String flowName = vm.getFna();
            tvChuLi.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    setChuLi(flowType, flowName);
                }
            });

            // The first row has no node above it, so its top connector is made invisible, which
            // keeps its space in the layout.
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
            tv_status.setText(vm.getFna());

            // For an isIsr node the operator and time are shown and the status picks the line
            // colors: 1 uses daishou1, 2 uses daishou2 plus the red icon, and any other status
            // keeps the layout's colors and leaves mm at 0.
            if (vm.isIsr()) {
                tv_chuliren.setText("操作人：" + vm.getUna());
                tv_shijian.setText(vm.getUt());
                if (vm.getSta() == 1) {
                    // 待处理 处理人 灰色线
                    im_shang_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou1));
                    im_xia_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou1));
                    mm = 1;
                } else if (vm.getSta() == 2) {
                    im_shang_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou2));
                    im_xia_line.setBackgroundColor(getResources().getColor(
                            R.color.daishou2));
                    mm = 2;
                    UiHelper.setImage(R.mipmap.ic_liucheng_red, im_icon, null);
                }
                // 处理意见
                if (vm.getCnts() != null && vm.getCnts().size() > 0) {
                    im_xia_line.setVisibility(View.VISIBLE);
                    tv_idea.setVisibility(View.VISIBLE);
                    String cntname = "";
                    for (SyTradingFlowCntsVm cnts : vm.getCnts()) {
                        if (cnts.getCon() != null) {
                            cntname = cntname + cnts.getPsn() + " "
                                    + cnts.getDt() + "\n" + "审批意见："
                                    + cnts.getCon() + "\n";
                        } else {
                            cntname = cntname + cnts.getPsn() + " "
                                    + cnts.getDt() + "\n";
                        }
                    }
                    tv_idea.setText(cntname);
                } else {
                    // With no entries, both the comment text and the bottom connector are removed.
                    tv_idea.setVisibility(View.GONE);
                    im_xia_line.setVisibility(View.GONE);
                }

            } else {
                // 不是当前节点 灰色状态
                ll_liucheng_content.setVisibility(View.GONE);
                im_xia_line.setVisibility(View.GONE);
                tv_status.setTextColor(Color.parseColor("#333333"));
                UiHelper.setImage(R.mipmap.ic_liucheng_false, im_icon, null);
            }
            // When isIsa is false the visible button opens setChuLi with this row's flow type and
            // name.
            if (vm.isIsa()) {
                // 隐藏处理按钮
                tvChuLi.setVisibility(View.GONE);
            } else {
                // 可以处理
                tvChuLi.setVisibility(View.VISIBLE);
            }
            // 去掉最后一条线
            if (data.getList().size() - 1 == i) {
                im_shang_line.setVisibility(View.GONE);
            }

            zhe.addView(view);

        }
        // The column is attached before setMargin so that getLayoutParams returns the
        // LinearLayout.LayoutParams that llBasis created; a view that has not yet been added has
        // no layout params to cast.
        llBasis.addView(zhe, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setMargin(zhe);
    }

    private void setChuLi(final int flowType, String flowName) {
        // Builds a dialog that cannot be closed, in which the panel_change_daikanchuli rows and
        // dividers are hidden and only its text field remains for the note.
        final SyMessageDialog dlg = new SyMessageDialog(getActivity(), 0);
        dlg.setWidthRatio(.85f);
        View customView = getActivity().getLayoutInflater().inflate(
                R.layout.panel_change_daikanchuli, null);
        int pandding = LocalDisplay.dp2px(10);
        customView.setPadding(pandding, pandding, pandding, pandding);
        View dkcl_v_1 = customView.findViewById(R.id.dkcl_v_1);
        View dkcl_v_2 = customView.findViewById(R.id.dkcl_v_2);
        LinearLayout dkcl_ll_1 = (LinearLayout) customView
                .findViewById(R.id.dkcl_ll_1);
        LinearLayout dkcl_ll_2 = (LinearLayout) customView
                .findViewById(R.id.dkcl_ll_2);
        dkcl_v_1.setVisibility(View.GONE);
        dkcl_v_2.setVisibility(View.GONE);
        dkcl_ll_1.setVisibility(View.GONE);
        dkcl_ll_2.setVisibility(View.GONE);

        final EditText edtPasswordConf = (EditText) customView
                .findViewById(R.id.dkcl_ed);
        dlg.setTitleText("处理" + flowName).setCustomView(customView)
                .setColseable(false)
                .setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
                    @Override
                    public void onClick(SyMessageDialog dialog) {
                        // On confirm, the same dialog becomes a progress state titled 正在提交处理, with
                        // its custom view and both buttons removed while the request runs.
                        dlg.setTitleText("正在提交处理").setCustomView(null)
                                .setPositiveButton(0, null)
                                .setNegativeButton(0, null)
                                .changeAlertType(6)
                                .show();
                        // The request carries the record id, the node's flow type as Ft and the
                        // typed note as Re; the text is read when the button is pressed, so an
                        // empty field sends an empty string.
                        ApiInputParams arg = new ApiInputParams();
                        arg.put("Id", XbDingDanDetailsActivity.Id);
                        arg.put("Ft", flowType);
                        arg.put("Re", edtPasswordConf.getText().toString());
                        OpenApi.SyTradingDispose(arg,
                                new ApiResponseBase(false) {
                                    @Override
                                    public void onResponse(boolean status,
                                                           ApiBaseReturn ret) {
                                        // The defaults describe a failure, so a null reply shows
                                        // 操作失败 with no message; success switches to 操作成功 and
                                        // reloads the first page, and any other code shows the
                                        // server's title and content where they are non-null.
                                        String messageText = null;
                                        String titleText = "操作失败";
                                        int alertType = 4;
                                        if (ret != null) {
                                            if (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                                                messageText = null;
                                                titleText = "操作成功";
                                                alertType = 3;
                                                mPtrScroll.loadInitialPage(true);
                                            } else {
                                                if (ret.getTitle() != null) {
                                                    titleText = ret.getTitle();
                                                }
                                                if (ret.getContent() != null) {
                                                    messageText = ret.getContent();
                                                }
                                            }
                                        }
                                        // The result is shown in the same dialog, with a single 确定
                                        // button that has no listener.
                                        dlg.setTitleText(titleText)
                                                .setMessageText(messageText)
                                                .setPositiveButton("确定", null)
                                                .setNegativeButton(0, null)
                                                .changeAlertType(alertType)
                                                .show();
                                    }
                                });
                    }
                }).setNegativeButton("取消", null);
        dlg.show();
    }

    /**
     * Applies a 20 dp top margin and a 15 dp bottom margin, converted with LocalDisplay.dp2px, and
     * no side margins.
     */
    private void setMargin(View view) {
        setMargin(view, 0, LocalDisplay.dp2px(20), 0,
                LocalDisplay.dp2px(15));
    }

    private void setMargin(View view, int left, int top, int right, int bottom) {
        // The cast requires the view to already sit in a LinearLayout, which holds for the column
        // added to llBasis in addLog.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view
                .getLayoutParams();
        params.setMargins(left, top, right, bottom);
    }

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Both watched actions reload the first page in the same way.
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
        // Skips unregistering when no receiver was ever created.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

}
