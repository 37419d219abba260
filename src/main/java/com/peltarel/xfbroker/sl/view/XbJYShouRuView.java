/*
 * Draws the "performance income/deduction" section of a trade detail screen and sends that trade's
 * payment list back to the server. The constructor inflates the section layout and caches its
 * child views. bindSaleDemand then clears the holder and refills it with XbLineModelView1 rows
 * built from an SyEditTradingVm. A static isView flag, shared by every instance, decides whether
 * those rows are drawn. Tapping the toggle icon flips the flag and broadcasts a refresh so the
 * host rebinds, while tapping the edit label posts the payments as JSON.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.google.gson.Gson;

/**
 * 交易信息-业绩收入/减除信息
 */
public class XbJYShouRuView {

    //接口回调
    private ApiResponseBase mLastCb;
    //Activity
    protected Activity mActivity;
    /**
     * Root of the inflated layout, built once in the constructor and handed to the host through
     * getView.
     */
    private View mView;

    //最外层LinearLayout布局，用来接收填充好的 条目
    private LinearLayout mContentHolder;
    //编号
    private TextView tvBiaoHao;
    //标题
    private TextView tvBiaoTi;
    private SyDemandDetail mDemand;

    /**
     * Edit label; clicking it saves the payments of the most recently bound vm, and bindSaleDemand
     * makes it visible only in edit mode.
     */
    private TextView tv_bianji;

    /**
     * 定义一个带参构造;
     *
     * @param activity1 Activity
     */
    public XbJYShouRuView(Activity activity1) {
        mActivity = activity1;
        /* 初始化mView*/
        mView = LayoutInflater.from(activity1).inflate(R.layout.xb_shenpi_details_item1, null);	// 将 xb_shenpi_details_item1 变成一个 View 对象

        //最外层LinearLayout布局，用来接收填充好的 条目
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
        //编号
        tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
        //标题
        tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
        // Toggle icon; its click listener is attached on each bind, not here.
        im_tuijian_show=(ImageView)mView.findViewById(R.id.im_tuijian_show);
        tv_bianji=(TextView)mView.findViewById(R.id.tv_bianji);

    }

    public View getView() {
        return mView;
    }
    /**
     * Static, so collapsing one section collapses every instance, and the state survives rebinds;
     * true draws the rows, false leaves only the header.
     */
    public static boolean  isView=true;
    /**
     * The toggle image of this instance.
     */
    private ImageView im_tuijian_show;
    /**
     * 绑定、填充业绩款项条目
     *
     * @param vm 交易编辑数据
     */

    public void bindSaleDemand(final SyEditTradingVm vm, final int type,boolean BianBan) {
        tvBiaoHao.setText("7");
        tvBiaoTi.setText("业绩收入/减除信息");
        // The listener captures this call's vm, so each rebind replaces it and a click always
        // saves the latest bound data.
        tv_bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveSyEditPaymentDetail(vm);
            }
        });
        // Clearing first keeps repeated binds from stacking duplicate rows.
        mContentHolder.removeAllViews();
        // Flipping isView alone changes nothing on screen; the broadcast makes the host rebind,
        // and the early return below then hides or shows the rows.
        im_tuijian_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换展开/收起
                if(isView) {
                    isView = false;
                }else{
                    isView = true;
                }
                // type 1 means the host is the fragment, and any other value writes the activity's
                // static instead.
                if(type==1){
                    XbJYXinXiFragment.LiuChenCheck=6;
                }else {
                    XbJYEditXinXiActivity.LiuChenCheck=6;
                }
                BrokerBroadcast.broadcastJiaoYiShuaXin(false);

            }
        });
        // Both listeners are set before this return, so a collapsed section can still be expanded
        // or saved.
        if (!isView)
            return;


        // With a null list nothing but the optional add button is drawn. An empty list still gets
        // the heading and three totals, but no payment rows and no divider.
        if (vm.getPays()!=null) {
        if (vm!=null&&vm.getPays()!=null) {
            XbLineModelView1 fiv = new XbLineModelView1(mActivity, 2);
            fiv.setPayDate(vm.getPays());
        }
            XbLineModelView1 fv2 = new XbLineModelView1(mActivity, 2);
            fv2.bindContent("款项流水");
            mContentHolder.addView(fv2.getView());

            XbLineModelView1 fv = new XbLineModelView1(mActivity, 1);
            // Each total shows the formatted amount followed by 元, or an empty string when ptol or
            // that field is null.
            fv.bindContent("合计收入", ((vm.getPtol() != null && vm.getPtol().getSsl() != null) ? UtilChen.getDoube(vm.getPtol().getSsl()) + "元" : ""));
            fv.yanse(R.color.customer1);
            mContentHolder.addView(fv.getView());

            XbLineModelView1 fv6 = new XbLineModelView1(mActivity, 1);
            fv6.bindContent("合计支出", ((vm.getPtol() != null && vm.getPtol().getSzc() != null) ? UtilChen.getDoube(vm.getPtol().getSzc()) + "元" : ""));
            fv6.yanse(R.color.customer2);
            mContentHolder.addView(fv6.getView());

            XbLineModelView1 fv1 = new XbLineModelView1(mActivity, 1);
            fv1.bindContent("合计款项", ((vm.getPtol() != null && vm.getPtol().getStol() != null) ? UtilChen.getDoube(vm.getPtol().getStol()) + "元" : ""));
            fv1.yanse(R.color.customer1);
            mContentHolder.addView(fv1.getView());
            // Each payment adds a heading and then five rows; with three payments the headings
            // read 业绩款项1, 业绩款项2 and 业绩款项3. The heading uses the editable style 4 only when the vm
            // has an id and BianBan is true.
            if (vm.getPays()!=null&&vm.getPays().size()>0){
                for (int i=0;i<vm.getPays().size();i++){
                    if (!StringUtils.isEmpty(vm.getId())&&BianBan) {
                        XbLineModelView1 fiv1 = new XbLineModelView1(mActivity, 4);
                        fiv1.bindBianJi("业绩款项" + (i + 1));
                        mContentHolder.addView(fiv1.getView());
                    }else{
                        XbLineModelView1 fiv1 = new XbLineModelView1(mActivity, 2);
                        fiv1.bindContent("业绩款项" + (i + 1));
                        mContentHolder.addView(fiv1.getView());
                    }
                    XbLineModelView1 fiv2 = new XbLineModelView1(mActivity, 2);
                    XbLineModelView1 fiv3 = new XbLineModelView1(mActivity, 1);
                    // The payment type code is resolved through the shared dictionary, while the
                    // receive/pay code below is resolved through a constant list.
                    fiv3.bindContent("款项类型", "" + UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), vm.getPays().get(i).getPt()));
                    mContentHolder.addView(fiv3.getView());

                    XbLineModelView1 fiv4 = new XbLineModelView1(mActivity, 1);
                    fiv4.bindContent("收/支", "" + UtilChen.getDictListName(SyConstDict.KuanXiangSZTSearchListHeads, vm.getPays().get(i).getSzt()));
                    mContentHolder.addView(fiv4.getView());

                    XbLineModelView1 fiv5 = new XbLineModelView1(mActivity, 1);
                    fiv5.bindContent("应收金额", "" + UtilChen.getDoube(vm.getPays().get(i).getPay()));
                    mContentHolder.addView(fiv5.getView());

                    XbLineModelView1 fiv6 = new XbLineModelView1(mActivity, 1);
                    fiv6.bindContent("应收日期", "" + (vm.getPays().get(i).getRt()));
                    mContentHolder.addView(fiv6.getView());

                    XbLineModelView1 fiv7 = new XbLineModelView1(mActivity, 1);
                    fiv7.bindContent("实收金额", "" + UtilChen.getDoube(vm.getPays().get(i).getAmt()));
                    mContentHolder.addView(fiv7.getView());


                }
                // A 1dp grey divider follows the last payment, and it is added only when at least
                // one payment exists.
                View view=new View(mActivity);
                view.setBackgroundColor(Color.parseColor("#999999"));
                mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }

        }

        // 新增业绩款项的加号
        if (!StringUtils.isEmpty(vm.getId())&&BianBan) {
            // Shown only in edit mode for a trade with an id, and only while expanded, because the
            // collapsed path has already returned.
            XbLineModelView1 fiv6 = new XbLineModelView1(mActivity, 5);
            fiv6.bindContent5("+新增业绩款项");
            mContentHolder.addView(fiv6.getView());
            tv_bianji.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存款项明细
     *
     */
    private void SaveSyEditPaymentDetail(SyEditTradingVm vm) {
        // Returns without a request when vm or its list is null; an empty list is still sent,
        // serialized as "[]".
        if (vm==null||(vm!=null&&vm.getPays()==null)){
            return;
        }
        // 发出网络请求
        Gson mGSON = new Gson();
        ApiInputParams ap = new ApiInputParams();
        // The Id comes from a static on the detail activity rather than from vm, so that activity
        // must have set it before a save.
        ap.put("Id", XbDingDanDetailsActivity.Id);
        ap.put("kx", mGSON.toJson(vm.getPays()));
        // noData true counts as success here: it toasts the title and broadcasts a refresh with
        // true, while the other branch only toasts.
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean noData, ApiBaseReturn bean) {
                if (noData) {
                    UiHelper.showToast(mActivity, bean.getTitle());
                    BrokerBroadcast.broadcastJiaoYiShuaXin(true);
                } else {
                    UiHelper.showToast(mActivity, bean.getTitle());
                }
            }
        };
        // Both callback branches show the title themselves.
        mLastCb.setToast(false);
        OpenApi.SyEditPaymentDetail(ap, true, mLastCb);
    }




}
