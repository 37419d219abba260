/*
 * Builds a collapsible detail section that shows how a transaction's performance is split, with
 * one block of thirteen labelled rows per distribution entry. The constructor inflates the layout
 * and caches its views. bindSaleDemand sets the header and, while the class-wide isView flag is
 * true, rebuilds the rows. The toggle flips that flag, sets XbJYXinXiFragment.LiuChenCheck to 8
 * and calls BrokerBroadcast.broadcastJiaoYiShuaXin(false) rather than redrawing. Money and
 * percentage fields are formatted through UtilChen.getDoube and given a unit suffix.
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
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyDistributionVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.List;

public class XbJYChaiFenView {

    protected Activity mActivity;

    private View mView;

    private LinearLayout mContentHolder;
    private ImageView im_tuijian_show;
    private TextView tvBiaoHao,tvBiaoTi;
    private SyDemandDetail mDemand;

    /**
     * Static and separate from the participant section's flag, so all instances of this class
     * share one expanded state, which starts expanded.
     */
    public static boolean isView = true;

    public XbJYChaiFenView(Activity activity) {
        this.mActivity = activity;

        // Built without a parent view; the caller attaches getView() wherever the section should
        // appear.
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
     * 绑定业绩拆分列表
     */
    public void bindSaleDemand(List<SyDistributionVm> value) {
        // Set before the null check, so a null list keeps the header titled while rows from any
        // earlier bind remain.
        tvBiaoHao.setText("9");
        tvBiaoTi.setText("业绩拆分");
        if (value == null)
            return;
        // Rows are cleared on every non-null bind, including a collapsed one, which then leaves
        // only the header visible.
        mContentHolder.removeAllViews();
        // 切换展开/收起，并通知交易页刷新
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isView){
                    isView = false;
                }else{
                    isView = true;
                }
                // Flipping the flag does not redraw anything; the rows follow the new state on the
                // next bindSaleDemand call.
                XbJYXinXiFragment.LiuChenCheck=8;
                BrokerBroadcast.broadcastJiaoYiShuaXin(false);
            }
        });
        // Collapsed binds stop here, after the toggle listener is in place but before the rows and
        // the divider are added.
        if(!isView){
            return;
        }
        // Each entry adds a numbered title row in mode 2 and twelve field rows in mode 1, so three
        // entries give 39 rows and 40 children with the divider.
        for (int i = 0; i < value.size(); i++) {
            XbLineModelView1 linxVM = new XbLineModelView1(mActivity, 2);
            linxVM.bindContent("业绩拆分"+(i+1));
            mContentHolder.addView(linxVM.getView());

            XbLineModelView1 dataVmshuxing1 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing1.bindContent("分配对象", (value.get(i).getPna() == null ? "" : (value.get(i).getPna())));
            mContentHolder.addView(dataVmshuxing1.getView());

            XbLineModelView1 dataVmshuxing2 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing2.bindContent("所属部门", (value.get(i).getDep() == null ? "" : (value.get(i).getDep())));
            mContentHolder.addView(dataVmshuxing2.getView());

            XbLineModelView1 dataVmshuxing3 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing3.bindContent("角色", (value.get(i).getRo() == null ? "" : (value.get(i).getRo())));
            mContentHolder.addView(dataVmshuxing3.getView());

            // Computed before its row is created, with the Dtp code converted through intValue for
            // the dictionary lookup.
            String kuanxiangName = value.get(i).getDtp() == null ? "" : UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING),value.get(i).getDtp().intValue());

            // The payment type name is looked up by its Dtp code in the payment type dictionary.
            // A null Dtp shows as an empty string.
            XbLineModelView1 dataVmshuxing4 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing4.bindContent("款项类型", kuanxiangName);
            mContentHolder.addView(dataVmshuxing4.getView());

            XbLineModelView1 dataVmshuxing5 = new XbLineModelView1(mActivity, 1);
            // Percentages pass through UtilChen.getDoube before the percent sign is appended; a
            // null Tpt shows as an empty string, not as 0%.
            dataVmshuxing5.bindContent("占类型百分比", (value.get(i).getTpt() == null ? "" : UtilChen.getDoube(value.get(i).getTpt())+"%"));
            mContentHolder.addView(dataVmshuxing5.getView());

            XbLineModelView1 dataVmshuxing6 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing6.bindContent("占提成百分比",(value.get(i).getEpt() == null ? "" : UtilChen.getDoube(value.get(i).getEpt())+"%"));
            mContentHolder.addView(dataVmshuxing6.getView());

            XbLineModelView1 dataVmshuxing7 = new XbLineModelView1(mActivity, 1);
            // Amounts are formatted with UtilChen.getDoube and then given the yuan suffix; the
            // payable and paid commission rows below follow the same pattern.
            dataVmshuxing7.bindContent("业绩", (value.get(i).getAmt() == null ? "" : UtilChen.getDoube(value.get(i).getAmt())+"元"));
            mContentHolder.addView(dataVmshuxing7.getView());

            XbLineModelView1 dataVmshuxing8 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing8.bindContent("佣金点数", (value.get(i).getCpt() == null ? "" : UtilChen.getDoube(value.get(i).getCpt())+"%"));
            mContentHolder.addView(dataVmshuxing8.getView());

            XbLineModelView1 dataVmshuxing9 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing9.bindContent("应发提成", (value.get(i).getPam() == null ? "" : UtilChen.getDoube(value.get(i).getPam())+"元"));
            mContentHolder.addView(dataVmshuxing9.getView());

            XbLineModelView1 dataVmshuxing10 = new XbLineModelView1(mActivity, 1);
            dataVmshuxing10.bindContent("已发提成", (value.get(i).getApay() == null ? "" : UtilChen.getDoube(value.get(i).getApay())+"元"));
            mContentHolder.addView(dataVmshuxing10.getView());

            XbLineModelView1 dataVmshuxing11 = new XbLineModelView1(mActivity, 1);
            // Npay is appended without going through UtilChen.getDoube, so its text is the value's
            // own string form followed by the yuan suffix.
            dataVmshuxing11.bindContent("未发提成", (value.get(i).getNpay() == null ? "" : value.get(i).getNpay()+"元"));
            mContentHolder.addView(dataVmshuxing11.getView());

            XbLineModelView1 dataVmshuxing12 = new XbLineModelView1(mActivity, 1);
            // Concatenating an empty string turns the remark into text; a null remark shows as
            // empty.
            dataVmshuxing12.bindContent("备注", (value.get(i).getRe() == null ? "" : value.get(i).getRe()+""));
            mContentHolder.addView(dataVmshuxing12.getView());
        }
        // A grey, full-width, 1dp divider closes the section, and it is added even when the list
        // is empty.
        View divider = new View(mActivity);
        divider.setBackgroundColor(Color.parseColor("#999999"));
        mContentHolder.addView(divider, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
    }
}
