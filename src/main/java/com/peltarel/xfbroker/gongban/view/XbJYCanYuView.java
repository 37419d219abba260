/*
 * Builds a collapsible detail section that lists a transaction's participants, with one block of
 * labelled rows per participant. The constructor inflates the section layout and keeps its header
 * texts, row container and toggle image. bindSaleDemand fills in the header and, while the
 * class-wide isView flag is true, rebuilds the rows. Tapping the toggle does not redraw the
 * section: it flips that flag, sets XbJYXinXiFragment.LiuChenCheck to 7 and calls
 * BrokerBroadcast.broadcastJiaoYiShuaXin(false).
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyJoinsVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.List;

public class XbJYCanYuView {

    protected Activity mActivity;

    private View mView;

    private LinearLayout mContentHolder;
    /**
     * The toggle image of this instance.
     */
    private ImageView im_tuijian_show;
    private TextView tvBiaoHao,tvBiaoTi;
    private SyDemandDetail mDemand;
    /**
     * Static, so every instance of this class shares one expanded/collapsed state, which lasts
     * across binds and starts expanded.
     */
    public static boolean isView = true;

    public XbJYCanYuView(Activity activity) {
        this.mActivity = activity;

        // Inflated with a null parent, so the caller must attach getView() to a container itself.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_details_item1, null);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
    }

    public View getView() {
        return mView;
    }

    /**
     * 绑定参与人列表
     */
    public void bindSaleDemand(List<SyJoinsVm> value) {
        // The header is set before the null check, so a null list still shows a titled header, and
        // rows from an earlier bind stay in place.
        tvBiaoHao.setText("8");
        tvBiaoTi.setText("参与人");
        if (value == null)
            return;
        // Clearing first stops repeated binds from stacking rows; a collapsed bind leaves the
        // container empty.
        mContentHolder.removeAllViews();
        // 切换展开/收起，并通知交易页刷新
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the flag changes here; the rows follow the new state the next time
                // bindSaleDemand runs.
                if(isView){
                    isView = false;
                }else{
                    isView = true;
                }
                XbJYXinXiFragment.LiuChenCheck=7;
                BrokerBroadcast.broadcastJiaoYiShuaXin(false);
            }
        });
        // A collapsed bind returns after the listener is attached, so the toggle keeps working,
        // but before any rows or the divider are added.
        if(!isView){
            return;
        }
        // Each participant adds one title row in mode 2, numbered from 1, and four field rows in
        // mode 1, so two participants give 10 rows and 11 children with the divider.
        for (int i = 0; i < value.size(); i++) {
            XbLineModelView1 linxVM = new XbLineModelView1(mActivity, 2);
            linxVM.bindContent("参与人"+(i+1));
            mContentHolder.addView(linxVM.getView());

            XbLineModelView1 dataVmshuxing1 = new XbLineModelView1(mActivity, 1);
            // A null Btp shows as empty; otherwise UtilChen.getDictListNum gives the index of the
            // Btp code in SyConstDict.YeJiBuMenSearchListHeads, and that entry's value is shown.
            dataVmshuxing1.bindContent("归属名称", (value.get(i).getBtp() == null ? "" : (SyConstDict.YeJiBuMenSearchListHeads.get(UtilChen.getDictListNum(SyConstDict.YeJiBuMenSearchListHeads, value.get(i).getBtp())).getValue())));
            mContentHolder.addView(dataVmshuxing1.getView());

            XbLineModelView1 dataVmshuxing2 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing2.bindContent("人员", (value.get(i).getPna() == null ? "" : (value.get(i).getPna())));
            mContentHolder.addView(dataVmshuxing2.getView());

            XbLineModelView1 dataVmshuxing3 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing3.bindContent("角色", (value.get(i).getRo() == null ? "" : (value.get(i).getRo())));
            mContentHolder.addView(dataVmshuxing3.getView());

            XbLineModelView1 dataVmshuxing4 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing4.bindContent("所属部门", (value.get(i).getDep() == null ? "" : (value.get(i).getDep())));
            mContentHolder.addView(dataVmshuxing4.getView());
        }
        // A grey, full-width, 1dp divider closes the section; it is added even for an empty list,
        // which then shows only the divider under the header.
        View divider = new View(mActivity);
        divider.setBackgroundColor(Color.parseColor("#999999"));
        mContentHolder.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
    }
}
