/*
 * Shows the recommendation process of one demand as a column of stage rows and lets the user act
 * on each stage. The pull-to-refresh wrapper calls getData, and getData passes a successful
 * response to addLog. addLog rebuilds every row and stores, in Chuli1 to Chuli6, the index in
 * getRSL() of the record that fills each row. Each row's action button opens showChuliDlg or
 * showShenQingDlg, which post through submitProcess or shenQing. A successful post reloads the
 * page, and the static XbTuiJianDetailsActivity.TypeNum picks between the normal mode and apply
 * mode (value 1).
 */
package com.peltarel.xfbroker.sl.fragment;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.api.bean.TJDetail_LiuChengVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.adapter.CommonDictModeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述：推荐流程
 */

public class TuiJianProcessFragment extends BaseTitlebarFragment {
    // view
    private CommonDictModeListAdapter adapter;
    /**
     * Root container of the page. getContentView adds a 10dp grey spacer here, but addLog calls
     * removeAllViews before adding its own layout, so the spacer is gone after the first
     * successful load.
     */
    private LinearLayout content;//内容出力

    private PopupWindow mPopupWindow;
    /**
     * The pull-to-refresh root built in getContentView; it is both stored here and returned to the
     * base class.
     */
    private View view;//当前view
    /**
     * The dialog opened most recently by showChuliDlg or showShenQingDlg. The cancel buttons and
     * both request callbacks dismiss whatever this field holds when they run, so it must be
     * assigned before the dialog is shown.
     */
    private SyMessageDialog dialog;

    //广播
    private BroadcastReceiver mReceiver; // 广播
    // 请求
    private ApiResponseBase mApiResponseBase; // 获取需求详情请求
    private boolean isFirstLoad = true;//是否是第一次加载
    private List<SyDictVm> listZhuangTai = new ArrayList<SyDictVm>();
    // 网络实体
    private SyViewNewHouseDemandInfo mNewHouseDemand = null;//需求详情
    private List<SyDictVm> listSele = new ArrayList<SyDictVm>();
    /**
     * Status key chosen in the open dialog, sent as "s" by submitProcess. It is separate from the
     * static XbTuiJianDetailsActivity.TypeNum that selects apply mode. showChuliDlg resets it to
     * -1, so it stays -1 if the user confirms without ticking an option.
     */
    private int TypeNum = -1;//点击的类型值
    private Map<Integer, List<Integer>> mapZhuangTai;
    private Map<Integer, Integer> mapGroup;
    private List<Integer> pendingIds;
    private int Chuli7;
    /**
     * Option list reused by every row listener: it is cleared and refilled with three SyDictVm
     * entries before a normal-mode dialog opens. The dialogs read positions 0, 1 and 2, so a
     * non-apply dialog needs all three entries.
     */
    private List<SyDictVm> ChuLiType = new ArrayList<>();//操作的展示数据
    /**
     * Chuli1 to Chuli6 hold the RSL index for record groups 0, 2, 3, 4, 5 and 6 in that order, so
     * Chuli2 belongs to group 2 (tv_chuli3), not to a group 1. -1 means the group had no record,
     * and the click listeners then open the dialog without a ticked option or remark.
     */
    private int Chuli1 = -1;//第一步操作的下标
    private int Chuli2 = -1;//第二步操作的下标
    private int Chuli3 = -1;//第三步操作的下标
    private int Chuli4 = -1;//第四步操作
    private int Chuli5 = -1;//第五步操作
    private int Chuli6 = -1;//第六步操作


///////////////////////////////自定义控件区/////////////////////////////////////////////

    // 下拉加载组件
    private PtrScrollContent mPtrScroll; //刷新
    /**
     * These six rows hold the handler and time details. addLog makes a row visible only when a
     * record of its group is found, so any other row keeps the visibility set in the layout file.
     */
    private LinearLayout tj_ll_chuli;//第一步显示的
    private LinearLayout tj_ll_chuli3;//第三步的
    private LinearLayout tj_ll_chuli4;//第四步的
    private LinearLayout tj_ll_chuli5;//第五步的
    private LinearLayout tj_ll_chuli6;//第六步
    private LinearLayout tj_ll_chuli7;//第七步
/////////////////////////////生命周期区域/////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver is registered here and removed in onDestroy, so it lives for the whole
        // fragment lifetime rather than only while the fragment is visible.
        super.onCreate(savedInstanceState);

        // 注册广播
        registBroadcast();
    }

    /**
     * Unregisters before super.onDestroy, mirroring the registration done after super.onCreate.
     */
    @Override
    public void onDestroy() {
        // 反注册广播
        unregistBroadcast();

        super.onDestroy();
    }

    /**
     * Every time the fragment starts again, the initial page is reloaded, so the stage rows
     * reflect any change made while another screen was in front. The first argument comes from
     * BrokerApplication.checkLoginAndNetwork(false).
     */
    @Override
    public void onStart() {
        super.onStart();
        isFirstLoad=true;
        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    /////////////////////////////布局加载区域//////////////////////////////////////////////

    @Override
    protected void initView() {
    }

    /**
     * Builds the page content once: a template LinearLayout with a 10dp #f2f2f2 spacer, wrapped in
     * a PtrScrollContent. The wrapper's getPage callback forwards to getData, which is the only
     * path that loads data.
     */
    @Override
    protected View getContentView() {
        content = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.xb_linearlayout_moban, null);
        View view = new View(getActivity());
        view.setBackgroundColor(Color.parseColor("#f2f2f2"));
        content.addView(view,LinearLayout.LayoutParams.FILL_PARENT, LocalDisplay.dp2px(10));
        // 下拉刷新布局
        mPtrScroll = new PtrScrollContent(getActivity(), content) {
            @Override
            protected void getPage(int page, boolean show) {
                // 加载数据
                getData(page, show);
            }
        };
        // 返回
        this.view = mPtrScroll.getView();
        return this.view;
    }
    // 回调获取信息
    protected void getData(int pageWith1, final boolean show) {
        // 输入参数
        ApiInputParams params = new ApiInputParams();
        // 上一次请求取消
        if (mApiResponseBase != null) {
            // Cancels any request still in flight, so only the newest response can rebuild the
            // rows. Without this, two quick refreshes could render out of order.
            mApiResponseBase.cancel();
        }
        // 响应回调
        mApiResponseBase = new ApiResponseBase() {
            // On a failed request the callback returns without calling loadComplete. On SC_SUCCESS
            // it parses the extend payload into mNewHouseDemand and redraws through addLog before
            // ending the refresh. Any other status code only ends the refresh and leaves the old
            // rows in place.
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // 失败
                if (!success) {
                    return;
                }
                // 成功并且有数据
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                     mNewHouseDemand = abr.fromExtend(SyViewNewHouseDemandInfo.class);
                    addLog(mNewHouseDemand);
                    mPtrScroll.loadComplete();
                }
                // 无数据也结束加载
                else if(success) {
                    mPtrScroll.loadComplete();
                }
            }
        };
        // The demand id is read from a static field of XbTuiJianDetailsActivity, so the fragment
        // always loads whichever demand that activity last set. The page number passed in is not
        // sent.
        params.put("Id", XbTuiJianDetailsActivity.Id);

        OpenApi.getNewHouseDemandInfo(params, show, mApiResponseBase);
    }
    /**
     * Rebuilds the whole process view from one response. The parameter shadows the field, and
     * every click listener created here captures this response object. Each reload therefore
     * creates fresh listeners bound to the fresh indices, and old listeners are dropped along with
     * the removed views.
     */
    private void addLog(final SyViewNewHouseDemandInfo mNewHouseDemand) {
        content.removeAllViews();
        // Listeners read Chuli1 to Chuli6 when clicked, not when created, so the fields must be
        // valid for the response the current views were built from.
        Chuli1 = Chuli2 = Chuli3 = Chuli4 = Chuli5 = Chuli6 = -1;
        pendingIds = new ArrayList<>();
        if (pendingIds.size()>0){
            pendingIds.clear();
        }
        // Stores the pl list and rd map from the response; nothing else in this file reads them.
        pendingIds =mNewHouseDemand.getPl();
        mapZhuangTai = mNewHouseDemand.getRd();
        mNewHouseDemand.getPur();
        mNewHouseDemand.getChn();
        mNewHouseDemand.getWtl();
        mNewHouseDemand.getMc();
        List<SyDictVm> SelectListB=new ArrayList<>();
        // If the fragment is no longer attached, it returns before inflating. The content has
        // already been cleared and the indices reset, so the page stays empty until the next load.
        if (getActivity()==null){
            return;
        }
        // A fresh tjliucheng_info layout is inflated on each load. All row views are looked up
        // inside its tuijianzhuangtai child.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.tjliucheng_info,null);
        LinearLayout linearLayout1 = (LinearLayout) linearLayout.findViewById(R.id.tuijianzhuangtai);

        final TextView tv_name1=linearLayout1.findViewById(R.id.tv_name1);
        TextView tv_name2=linearLayout1.findViewById(R.id.tv_name2);
        TextView tv_name3=linearLayout1.findViewById(R.id.tv_name3);
        TextView tv_name4=linearLayout1.findViewById(R.id.tv_name4);
        TextView tv_name5=linearLayout1.findViewById(R.id.tv_name5);
        TextView tv_name6=linearLayout1.findViewById(R.id.tv_name6);
        TextView tv_name7=linearLayout1.findViewById(R.id.tv_name7);
        TextView tv_name8=linearLayout1.findViewById(R.id.tv_name8);

        TextView tv_chuli1=linearLayout1.findViewById(R.id.tv_chuli1);
        TextView tv_chuli3=linearLayout1.findViewById(R.id.tv_chuli3);
        TextView tv_chuli4=linearLayout1.findViewById(R.id.tv_chuli4);
        TextView tv_chuli5=linearLayout1.findViewById(R.id.tv_chuli5);
        TextView tv_chuli6=linearLayout1.findViewById(R.id.tv_chuli6);
        TextView tv_chuli7=linearLayout1.findViewById(R.id.tv_chuli7);

        tj_ll_chuli=linearLayout1.findViewById(R.id.tj_ll_chuli);
        tj_ll_chuli3=linearLayout1.findViewById(R.id.tj_ll_chuli3);
        tj_ll_chuli4=linearLayout1.findViewById(R.id.tj_ll_chuli4);
        tj_ll_chuli5=linearLayout1.findViewById(R.id.tj_ll_chuli5);
        tj_ll_chuli6=linearLayout1.findViewById(R.id.tj_ll_chuli6);
        tj_ll_chuli7=linearLayout1.findViewById(R.id.tj_ll_chuli7);
        final TextView tv_name_chiuliren1=linearLayout1.findViewById(R.id.tv_chuliName);
        TextView tv_chauliTime1=linearLayout1.findViewById(R.id.tv_chuliTime);
        TextView tv_name_chiuliren3=linearLayout1.findViewById(R.id.tv_chuliName3);
        TextView tv_chauliTime3=linearLayout1.findViewById(R.id.tv_chuliTime3);
        TextView tv_name_chiuliren4=linearLayout1.findViewById(R.id.tv_chuliName4);
        TextView tv_chauliTime4=linearLayout1.findViewById(R.id.tv_chuliTime4);
        TextView tv_name_chiuliren5=linearLayout1.findViewById(R.id.tv_chuliName5);
        TextView tv_chauliTime5=linearLayout1.findViewById(R.id.tv_chuliTime5);
        TextView tv_name_chiuliren6=linearLayout1.findViewById(R.id.tv_chuliName6);
        TextView tv_chauliTime6=linearLayout1.findViewById(R.id.tv_chuliTime6);
        TextView tv_name_chiuliren7=linearLayout1.findViewById(R.id.tv_chuliName7);
        TextView tv_chauliTime7=linearLayout1.findViewById(R.id.tv_chuliTime7);
        ImageView iv_imgImageView=linearLayout1.findViewById(R.id.iv_img);
        ImageView iv_imgImageView1=linearLayout1.findViewById(R.id.iv_img3);
        ImageView iv_imgImageView2=linearLayout1.findViewById(R.id.iv_img4);
        ImageView iv_imgImageView3=linearLayout1.findViewById(R.id.iv_img5);
        ImageView iv_imgImageView4=linearLayout1.findViewById(R.id.iv_img6);
        ImageView iv_imgImageView5=linearLayout1.findViewById(R.id.iv_img7);
        // In apply mode every action button is relabelled 申请 (apply), and the listeners below
        // route clicks to the apply flow instead of the status-change flow.
        if (XbTuiJianDetailsActivity.TypeNum==1){
            tv_chuli1.setText("申请");
            tv_chuli3.setText("申请");
            tv_chuli4.setText("申请");
            tv_chuli5.setText("申请");
            tv_chuli6.setText("申请");
            tv_chuli7.setText("申请");
        }

        // Group 0 row. In apply mode it opens the apply dialog for group 0 with the stored remark,
        // if any. Otherwise it offers statuses 0, 1 and 2 with the record's current status ticked.
        // For example, a record with S=1 ticks 有效推荐, and showChuliDlg then presets TypeNum to 1.
        tv_chuli1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuLiType.clear();
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    showShenQingDlg(tv_name1.getText().toString(),ChuLiType,Chuli1!=-1?mNewHouseDemand.getRSL().get(Chuli1).getRe():"",0);
                }else{
                    if (Chuli1!=-1){
                        ChuLiType.add(new SyDictVm(0,"界定中",mNewHouseDemand.getRSL().get(Chuli1).getS()==0?true:false));
                        ChuLiType.add(new SyDictVm(1,"有效推荐",mNewHouseDemand.getRSL().get(Chuli1).getS()==1?true:false));
                        ChuLiType.add(new SyDictVm(2,"无效推荐",mNewHouseDemand.getRSL().get(Chuli1).getS()==2?true:false));
                        showChuliDlg(tv_name1.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli1).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(0,"界定中",false));
                        ChuLiType.add(new SyDictVm(1,"有效推荐",false));
                        ChuLiType.add(new SyDictVm(2,"无效推荐",false));
                        showChuliDlg(tv_name1.getText().toString(),ChuLiType,"");
                    }}
            }
        });
        // Group 2 row. Unlike the other rows, apply mode does not open a dialog here. It calls
        // FaGuangBoActivity.followDaiKan with the demand id. Normal mode offers statuses 8, 9 and
        // 19.
        tv_chuli3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    FaGuangBoActivity.followDaiKan(getActivity(),mNewHouseDemand.getId());
                }else{
                    ChuLiType.clear();
                    if (Chuli2!=-1){
                        ChuLiType.add(new SyDictVm(8,"申请带看",mNewHouseDemand.getRSL().get(Chuli2).getS()==8?true:false));
                        ChuLiType.add(new SyDictVm(9,"带看",mNewHouseDemand.getRSL().get(Chuli2).getS()==9?true:false));
                        ChuLiType.add(new SyDictVm(19,"无效带看",mNewHouseDemand.getRSL().get(Chuli2).getS()==19?true:false));
                        showChuliDlg(tv_name3.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli2).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(8,"申请带看",false));
                        ChuLiType.add(new SyDictVm(9,"带看",false));
                        ChuLiType.add(new SyDictVm(19,"无效带看",false));
                        showChuliDlg(tv_name3.getText().toString(),ChuLiType,"");
                    }
                }
            }
        });
        // Group 3 row: apply mode passes group 3, and normal mode offers statuses 10, 11 and 20.
        // In apply mode ChuLiType is not cleared, but showShenQingDlg hides the options there and
        // never reads the list.
        tv_chuli4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    showShenQingDlg(tv_name4.getText().toString(),ChuLiType,Chuli3!=-1?mNewHouseDemand.getRSL().get(Chuli3).getRe():"",3);
                }else{
                    ChuLiType.clear();
                    if (Chuli3!=-1){
                        ChuLiType.add(new SyDictVm(10,"申请认筹",mNewHouseDemand.getRSL().get(Chuli3).getS()==10?true:false));
                        ChuLiType.add(new SyDictVm(11,"认筹",mNewHouseDemand.getRSL().get(Chuli3).getS()==11?true:false));
                        ChuLiType.add(new SyDictVm(20,"无效认筹",mNewHouseDemand.getRSL().get(Chuli3).getS()==20?true:false));
                        showChuliDlg(tv_name4.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli3).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(10,"申请认筹",false));
                        ChuLiType.add(new SyDictVm(11,"认筹",false));
                        ChuLiType.add(new SyDictVm(20,"无效认筹",false));
                        showChuliDlg(tv_name4.getText().toString(),ChuLiType,"");
                    }
                }
            }
        });
        // Group 4 row: apply mode passes group 4, and normal mode offers statuses 12, 13 and 21,
        // ticking the one equal to the stored record's S.
        tv_chuli5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    showShenQingDlg(tv_name5.getText().toString(),ChuLiType,Chuli4!=-1?mNewHouseDemand.getRSL().get(Chuli4).getRe():"",4);
                }else{
                    ChuLiType.clear();
                    if (Chuli4!=-1){
                        ChuLiType.add(new SyDictVm(12,"申请认购",mNewHouseDemand.getRSL().get(Chuli4).getS()==12?true:false));
                        ChuLiType.add(new SyDictVm(13,"认购",mNewHouseDemand.getRSL().get(Chuli4).getS()==13?true:false));
                        ChuLiType.add(new SyDictVm(21,"无效认购",mNewHouseDemand.getRSL().get(Chuli4).getS()==21?true:false));
                        showChuliDlg(tv_name5.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli4).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(12,"申请认购",false));
                        ChuLiType.add(new SyDictVm(13,"认购",false));
                        ChuLiType.add(new SyDictVm(21,"无效认购",false));
                        showChuliDlg(tv_name5.getText().toString(),ChuLiType,"");
                    }
                }
            }
        });
        // Group 5 row: apply mode passes group 5, and normal mode offers statuses 14, 15 and 22.
        tv_chuli6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    showShenQingDlg(tv_name6.getText().toString(),ChuLiType,Chuli5!=-1?mNewHouseDemand.getRSL().get(Chuli5).getRe():"",5);
                }else{
                    ChuLiType.clear();
                    if (Chuli5!=-1){
                        ChuLiType.add(new SyDictVm(14,"申请成交",mNewHouseDemand.getRSL().get(Chuli5).getS()==14?true:false));
                        ChuLiType.add(new SyDictVm(15,"成交",mNewHouseDemand.getRSL().get(Chuli5).getS()==15?true:false));
                        ChuLiType.add(new SyDictVm(22,"无效成交",mNewHouseDemand.getRSL().get(Chuli5).getS()==22?true:false));
                        showChuliDlg(tv_name6.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli5).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(14,"申请成交",false));
                        ChuLiType.add(new SyDictVm(15,"成交",false));
                        ChuLiType.add(new SyDictVm(22,"无效成交",false));
                        showChuliDlg(tv_name6.getText().toString(),ChuLiType,"");
                    }
                }
            }
        });
        // Group 6 row: apply mode passes group 6, and normal mode offers statuses 16, 17 and 23.
        // The middle key of each triple is the status that hides the apply button in addLog.
        tv_chuli7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum==1){
                    showShenQingDlg(tv_name7.getText().toString(),ChuLiType,Chuli6!=-1?mNewHouseDemand.getRSL().get(Chuli6).getRe():"",6);
                }else{
                    ChuLiType.clear();
                    if (Chuli6!=-1){
                        ChuLiType.add(new SyDictVm(16,"申请结佣",mNewHouseDemand.getRSL().get(Chuli6).getS()==16?true:false));
                        ChuLiType.add(new SyDictVm(17,"结佣",mNewHouseDemand.getRSL().get(Chuli6).getS()==17?true:false));
                        ChuLiType.add(new SyDictVm(23,"无效结佣",mNewHouseDemand.getRSL().get(Chuli6).getS()==23?true:false));
                        showChuliDlg(tv_name7.getText().toString(),ChuLiType,mNewHouseDemand.getRSL().get(Chuli6).getRe());
                    }else{
                        ChuLiType.add(new SyDictVm(16,"申请结佣",false));
                        ChuLiType.add(new SyDictVm(17,"结佣",false));
                        ChuLiType.add(new SyDictVm(23,"无效结佣",false));
                        showChuliDlg(tv_name7.getText().toString(),ChuLiType,"");
                    }
                }
            }
        });
        // Walks every process record and fills the row matching its group g. Records whose group
        // has no case here, such as 1, are ignored. If several records share a group, the last one
        // wins, because each overwrites the row text and the stored index. Any exception is
        // printed, and the partly filled layout is still added below.
        try {
            mNewHouseDemand.getSta();
            final List<TJDetail_LiuChengVm> rsl = mNewHouseDemand.getRSL();
            if (rsl != null && rsl.size() > 0) {
                for (int j = 0; j < rsl.size(); j++) {
                    int g = rsl.get(j).getG();//分组
                    switch (g) {
                        case 0://推荐
                            setView(tv_name1, rsl.get(j).getS(),iv_imgImageView);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli.setVisibility(View.VISIBLE);
                                // An empty handler name still shows the 处理人： prefix with nothing
                                // after it, and an empty time shows a blank line.
                                tv_name_chiuliren1.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime1.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                // The ChuliN fields are reset at the start of addLog, so a group
                                // that is missing from a newer response has no stored index.
                                Chuli1=j;
                                // In apply mode the button is hidden once the group has reached
                                // its confirmed status: 1 here, then 9, 11, 13, 15 and 17 for
                                // groups 2 to 6. A record at status 0, for example, keeps the
                                // apply button visible.
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==1){
                                        tv_chuli1.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli.setVisibility(View.GONE);
                            }
                            break;
                        case 2://带看
                           setView(tv_name3, rsl.get(j).getS(),iv_imgImageView1);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli3.setVisibility(View.VISIBLE);
                                tv_name_chiuliren3.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime3.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                Chuli2=j;
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==9){
                                        tv_chuli3.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli3.setVisibility(View.GONE);
                            }
                            break;
                        case 3://认筹
                            setView(tv_name4, rsl.get(j).getS(),iv_imgImageView2);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli4.setVisibility(View.VISIBLE);
                                tv_name_chiuliren4.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime4.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                Chuli3=j;
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==11){
                                        tv_chuli4.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli4.setVisibility(View.GONE);
                            }
                            break;
                        case 4://认购
                               setView(tv_name5, rsl.get(j).getS(),iv_imgImageView3);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli5.setVisibility(View.VISIBLE);
                                tv_name_chiuliren5.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime5.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                Chuli4=j;
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==13){
                                        tv_chuli5.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli5.setVisibility(View.GONE);
                            }
                            break;
                        case 5://成交
                            setView(tv_name6, rsl.get(j).getS(),iv_imgImageView4);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli6.setVisibility(View.VISIBLE);
                                tv_name_chiuliren6.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime6.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                Chuli5=j;
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==15){
                                        tv_chuli6.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli6.setVisibility(View.GONE);
                            }
                            break;
                        case 6://结佣
                            setView(tv_name7, rsl.get(j).getS(),iv_imgImageView5);
                            if (mNewHouseDemand.getRSL().size()>0){
                                tj_ll_chuli7.setVisibility(View.VISIBLE);
                                tv_name_chiuliren7.setText("处理人："+(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUn())?"":mNewHouseDemand.getRSL().get(j).getUn()));
                                tv_chauliTime7.setText(StringUtils.isEmpty(mNewHouseDemand.getRSL().get(j).getUt())?"":mNewHouseDemand.getRSL().get(j).getUt());
                                Chuli6=j;
                                if (XbTuiJianDetailsActivity.TypeNum==1){
                                    if (mNewHouseDemand.getRSL().get(j).getS()==17){
                                        tv_chuli7.setVisibility(View.GONE);
                                    }
                                }
                            }else{//没有流程记录就隐藏
                                tj_ll_chuli7.setVisibility(View.GONE);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The rebuilt layout is attached only after all rows are filled, and this line is reached
        // even when the loop threw.
        content.addView(linearLayout);
        isFirstLoad = false;
    }

    //处理操作弹窗
    private void showChuliDlg(String remark, final List<SyDictVm> dictVms, String sremark) {
        // Builds the status-change dialog from gb_tuijian_type_list with 10dp padding. The three
        // option rows behave as a single-choice group that writes the chosen key into the TypeNum
        // field. Confirming sends that key and the remark through submitProcess.
        View loginView = getLayoutInflater().inflate(R.layout.gb_tuijian_type_list, null);
        int w = LocalDisplay.dp2px(10);
        loginView.setPadding(w, w, w, w);
        final TextView tvYiJiang1 = (TextView) loginView.findViewById(R.id.tvYiJiang1);
        final TextView tvYiJiang2 = (TextView) loginView.findViewById(R.id.tvYiJiang2);
        final TextView tvYiJiang3 = (TextView) loginView.findViewById(R.id.tvYiJiang3);
        final LinearLayout ll_type_selset= (LinearLayout) loginView.findViewById(R.id.ll_type_selset);
        final LinearLayout llYiJiang1 = (LinearLayout) loginView.findViewById(R.id.llYiJiang1);
        final LinearLayout llYiJiang2 = (LinearLayout) loginView.findViewById(R.id.llYiJiang2);
        final LinearLayout llYiJiang3 = (LinearLayout) loginView.findViewById(R.id.llYiJiang3);
        final ImageView imgTick1 = (ImageView) loginView.findViewById(R.id.imgTick1);
        final ImageView imgTick2 = (ImageView) loginView.findViewById(R.id.imgTick2);
        final ImageView imgTick3 = (ImageView) loginView.findViewById(R.id.imgTick3);
        final EditText edt_customer = (EditText) loginView.findViewById(R.id.edt_customer);
        TextView tvQu = (TextView) loginView.findViewById(R.id.tvQu);
        TextView tvQue = (TextView) loginView.findViewById(R.id.tvQue);
        // Reset so a choice left over from an earlier dialog is never submitted. If more than one
        // entry were flagged as selected, the last one checked below would win.
        TypeNum = -1;
        if (XbTuiJianDetailsActivity.TypeNum==1){//申请时隐藏选项
            ll_type_selset.setVisibility(View.GONE);
        }else{
            ll_type_selset.setVisibility(View.VISIBLE);
            // Prefills the remark box with the remark already stored on the record, so
            // resubmitting keeps it unless the user edits it.
            if (!StringUtils.isEmpty(sremark)){
                edt_customer.setText(sremark);
            }
            ////////////////////
            tvYiJiang1.setText(dictVms.get(0).getValue());
            if (dictVms.get(0).isXuanZhong()) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick1.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(0).getKey();
            }
            ////////////////////
            tvYiJiang2.setText(dictVms.get(1).getValue());
            if (dictVms.get(1).isXuanZhong()) {
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick2.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(1).getKey();
            }
            ////////////////////
            tvYiJiang3.setText(dictVms.get(2).getValue());
            if (dictVms.get(2).isXuanZhong()) {
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick3.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(2).getKey();
            }
        }
        final View.OnClickListener onOptionClick;
        // Each option row paints itself red with a tick and greys the other two, so only one tick
        // is visible after any click.
        llYiJiang1.setOnClickListener(onOptionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                TypeNum = dictVms.get(0).getKey();
                imgTick1.setVisibility(View.VISIBLE);
                imgTick2.setVisibility(View.GONE);
                imgTick3.setVisibility(View.GONE);
            }
        });
        llYiJiang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                TypeNum = dictVms.get(1).getKey();
                imgTick1.setVisibility(View.GONE);
                imgTick2.setVisibility(View.VISIBLE);
                imgTick3.setVisibility(View.GONE);
            }
        });
        llYiJiang3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                TypeNum = dictVms.get(2).getKey();
                imgTick1.setVisibility(View.GONE);
                imgTick2.setVisibility(View.GONE);
                imgTick3.setVisibility(View.VISIBLE);
            }
        });
        // Cancel closes the dialog through the shared field without sending anything.
        tvQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In apply mode confirm does nothing here, because apply mode is expected to go
                // through showShenQingDlg instead.
                if (XbTuiJianDetailsActivity.TypeNum == 1){
                    return;
                }
                submitProcess(TypeNum,edt_customer.getText().toString());
            }
        });
        (dialog = new SyMessageDialog(getActivity(), 0)).setWidthRatio(0.85f);
        // The title is the row's current status text, and the dialog takes 85% of the available
        // width.
        dialog.setTitleText(remark).setCustomView(loginView);
        dialog.show();
    }
    //申请处理的地方
    private void showShenQingDlg(String remark, final List<SyDictVm> dictVms, String sremark,final int group) {
        // Apply dialog, built from the same layout as showChuliDlg. In apply mode the option block
        // is hidden and confirm calls shenQing with the row's group and the typed remark. It does
        // not reset TypeNum, so the non-apply branch would submit whatever key the field already
        // held.
        View loginView = getLayoutInflater().inflate(R.layout.gb_tuijian_type_list, null);
        int w = LocalDisplay.dp2px(10);
        loginView.setPadding(w, w, w, w);
        final TextView tvYiJiang1 = (TextView) loginView.findViewById(R.id.tvYiJiang1);
        final TextView tvYiJiang2 = (TextView) loginView.findViewById(R.id.tvYiJiang2);
        final TextView tvYiJiang3 = (TextView) loginView.findViewById(R.id.tvYiJiang3);
        final LinearLayout ll_type_selset= (LinearLayout) loginView.findViewById(R.id.ll_type_selset);
        final LinearLayout llYiJiang1 = (LinearLayout) loginView.findViewById(R.id.llYiJiang1);
        final LinearLayout llYiJiang2 = (LinearLayout) loginView.findViewById(R.id.llYiJiang2);
        final LinearLayout llYiJiang3 = (LinearLayout) loginView.findViewById(R.id.llYiJiang3);
        final ImageView imgTick1 = (ImageView) loginView.findViewById(R.id.imgTick1);
        final ImageView imgTick2 = (ImageView) loginView.findViewById(R.id.imgTick2);
        final ImageView imgTick3 = (ImageView) loginView.findViewById(R.id.imgTick3);
        final EditText edt_customer = (EditText) loginView.findViewById(R.id.edt_customer);
        TextView tvQu = (TextView) loginView.findViewById(R.id.tvQu);
        TextView tvQue = (TextView) loginView.findViewById(R.id.tvQue);
        // In apply mode the stored remark is not prefilled, because that happens only in the
        // branch that shows the options.
        if (XbTuiJianDetailsActivity.TypeNum==1){//申请时隐藏选项
            ll_type_selset.setVisibility(View.GONE);
        }else{
            ll_type_selset.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(sremark)){
                edt_customer.setText(sremark);
            }
            ////////////////////
            tvYiJiang1.setText(dictVms.get(0).getValue());
            if (dictVms.get(0).isXuanZhong()) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick1.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(0).getKey();
            }
            ////////////////////
            tvYiJiang2.setText(dictVms.get(1).getValue());
            if (dictVms.get(1).isXuanZhong()) {
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick2.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(1).getKey();
            }
            ////////////////////
            tvYiJiang3.setText(dictVms.get(2).getValue());
            if (dictVms.get(2).isXuanZhong()) {
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                imgTick3.setVisibility(View.VISIBLE);
                TypeNum = dictVms.get(2).getKey();
            }
        }
        final View.OnClickListener onOptionClick;
        llYiJiang1.setOnClickListener(onOptionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                TypeNum = dictVms.get(0).getKey();
                imgTick1.setVisibility(View.VISIBLE);
                imgTick2.setVisibility(View.GONE);
                imgTick3.setVisibility(View.GONE);
            }
        });
        llYiJiang2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                TypeNum = dictVms.get(1).getKey();
                imgTick1.setVisibility(View.GONE);
                imgTick2.setVisibility(View.VISIBLE);
                imgTick3.setVisibility(View.GONE);
            }
        });
        llYiJiang3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvYiJiang1.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang2.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray333333));
                tvYiJiang3.setTextColor(ContextCompat.getColor(getActivity(), R.color.rede34444));
                TypeNum = dictVms.get(2).getKey();
                imgTick1.setVisibility(View.GONE);
                imgTick2.setVisibility(View.GONE);
                imgTick3.setVisibility(View.VISIBLE);
            }
        });
        tvQu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The group captured when the dialog opened (0, 3, 4, 5 or 6) is what is sent as
        // recommendGroup.
        tvQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (XbTuiJianDetailsActivity.TypeNum == 1){
                    shenQing(group,edt_customer.getText().toString());
                }else{
                    submitProcess(TypeNum,edt_customer.getText().toString());
                }
            }
        });
        (dialog = new SyMessageDialog(getActivity(), 0)).setWidthRatio(0.85f);
        dialog.setTitleText(remark).setCustomView(loginView);
        dialog.show();
    }
    //提交流程
    private void submitProcess(int type,String showname) {
        // Posts the chosen status: id and ver come from the loaded demand, s is the status key,
        // and re is the remark. Without a loaded demand it returns silently.
        ApiInputParams params = new ApiInputParams();
        if (mNewHouseDemand == null) {
            return;
        }
        params.put("id", mNewHouseDemand.getId());
        params.put("s", type);//操作的值
        params.put("ver", mNewHouseDemand.getVer());
        params.put("re",showname);//备注
        OpenApi.EditOneNewHouseRecommend(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // The tip defaults to 操作失败 (failed) and is replaced by the server title and
                // content when present. On success the page reloads, so addLog redraws with the
                // new status. If the fragment is detached, no alert is shown and the open dialog
                // is left undismissed.
                String tip = "操作失败";
                String desc = null;
                if (abr != null) {
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        tip = "操作成功";
                        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
                    } else {
                        if (abr.getTitle() != null)
                            tip = abr.getTitle();
                        if (abr.getContent() != null)
                            desc = abr.getContent();
                    }
                }
                if (getActivity() == null) {
                    return;
                }
                SyMessageDialog alerDialog = new SyMessageDialog(getActivity(), 2);
                alerDialog.setTitleText(tip).setMessageText(desc).setPositiveButton("确定", null)
                        .show();
                // Dismisses whichever dialog the shared field holds, which is the one that issued
                // this request unless another was opened meanwhile.
                dialog.dismiss();
            }
        });
    }
    //申请的跟新
    private void shenQing(int group, String showname) {
        // Posts an apply request for one stage: demandId, recommendGroup (the row's group number)
        // and remark. A null demand returns before anything is sent.
        ApiInputParams params = new ApiInputParams();
        if (mNewHouseDemand == null) {
            return;
        }
        params.put("demandId", mNewHouseDemand.getId());
        params.put("recommendGroup", group);//分组
        params.put("remark",showname);//备注
        OpenApi.RecommendProcessApply(params, new ApiResponseBase(false) {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // Same result handling as submitProcess: an alert with the server's title and
                // content or a default tip, a reload on SC_SUCCESS, and dismissal of the shared
                // dialog only while the fragment is still attached.
                String tip = "操作失败";
                String desc = null;
                if (abr != null) {
                    if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        tip = "操作成功";
                        mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
                    } else {
                        if (abr.getTitle() != null)
                            tip = abr.getTitle();
                        if (abr.getContent() != null)
                            desc = abr.getContent();
                    }
                }
                if (getActivity() == null) {
                    return;
                }
                SyMessageDialog alerDialog = new SyMessageDialog(getActivity(), 2);
                alerDialog.setTitleText(tip).setMessageText(desc).setPositiveButton("确定", null)
                        .show();
                dialog.dismiss();
            }
        });
    }

    /**
     * Marks a row as reached: it sets the log_true image as the row icon's background and shows
     * the status name from getStatusText in blue. For example, status 13 writes 认购 in the group 4
     * row.
     */
    private void setView(TextView mTextView, final int status,ImageView  iv_imgImageView2) {
        getResources().getDrawable(R.mipmap.log_true);
        iv_imgImageView2.setBackgroundResource(R.mipmap.log_true);
        getStatusText(status);
        mTextView.setText(getStatusText(status));
        mTextView.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue208dff));

    }

    // 注册广播
    private void registBroadcast() {

        // 接受广播
        mReceiver = new BroadcastReceiver() {
            // Listens for the related-to-me reminder and login actions, but neither branch does
            // any work, so these broadcasts currently cause no change in this fragment.
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // 与我相关提醒
                if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
                }
                // 登录
                else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
                }
            }
        };

        // 注册广播
        BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_RELATEDME_REMIND,
                BrokerBroadcast.ACTION_LOGIN
        }, mReceiver);
    }

    // 反注册广播
    private void unregistBroadcast() {
        // The null check covers the case where registration never ran, so onDestroy cannot pass a
        // null receiver to unregistBroadcastReceiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }

    /**
     * Tells BaseTitlebarFragment that this page shows no title bar.
     */
    @Override
    protected boolean isTitlebarShow() {
        return false;
    }

    /**
     * 状态 流程（0界定中 1有效推荐 2无效推荐 3即将失效 4推荐失效 5流失 6申请到访 7到访 8申请带看 9带看 10申请认筹 11认筹 12申请认购 13认购 14申请成交 15成交 16申请结佣 17结佣 18无效到访
     * 19无效带看 20无效认筹 21无效认购 22无效成交 23无效结佣）
     */
    private String getStatusText(int status) {
        // Maps the status codes 0 to 23 to their labels. Any other value, including negatives,
        // yields an empty string, so an unknown status leaves the row text blank. Codes 19 to 23
        // are the invalid results for groups 2 to 6; for example, 19 is 无效带看.
        switch (status) {
            case 0:// 0界定中
                return "界定中";
            case 1:// 1有效推荐
                return "有效推荐";
            case 2:// 2无效推荐
                return "无效推荐";
            case 3:// 3即将失效
                return "即将失效";
            case 4:// 4推荐失效
                return "推荐失效";
            case 5:// 5流失
                return "流失";
            case 6:// 6申请到访
                return "申请到访";
            case 7:// 7到访
                return "到访";
            case 8:// 8申请带看
                return "申请带看";
            case 9:// 9带看
                return "带看";
            case 10:// 10申请认筹
                return "申请认筹";
            case 11:// 11认筹
                return "认筹";
            case 12:// 12申请认购
                return "申请认购";
            case 13:// 13认购
                return "认购";
            case 14:// 14申请成交
                return "申请成交";
            case 15:// 15成交
                return "成交";
            case 16:// 16申请结佣
                return "申请结佣";
            case 17:// 17结佣
                return "结佣";
            case 18:// 18无效到访
                return "无效到访";
            case  19:
                return "无效带看";
            case 20:
                return "无效认筹";
            case 21:
                return "无效认购";
            case 22:
                return "无效成交";
            case 23:
                return "无效结佣";
        }
        return "";
    }

}
