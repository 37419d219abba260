/*
 * Shows the detail of one sales-control unit as label/value rows inside a pull-to-refresh scroll
 * view. A static show() call stores the unit id in a static field, and onCreate then starts the
 * first load. The PtrScrollContent's getPage forwards to getPageData, which posts the id to
 * OpenApi.getPinControlDetail. A status-1 reply is parsed into SyViewNewHouseDemandInfo, and
 * updateBasis rebuilds every row from it. Only one request is live at a time, because each new
 * load cancels the previous response handler.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.view.LineModelView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

/*
销控表详情
 */
public class XKBDetailActivty extends BaseBackActivity implements View.OnClickListener{
    private View view;
    private PtrScrollContent mPtrlContent;
    private LinearLayout linearLayout;
    /**
     * Static, so every instance shares it: show(Context, String) overwrites it before starting,
     * while show(Context) starts the screen with whatever id was stored last.
     */
    private static String Id = "";
    private ApiResponseBase mApiResponseBase;
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    private View basis;
    private LinearLayout llBasis;
    //排序
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private String FLAG = "add";
    private LinearLayout content;
    private ImageButton btnRight;
    private LinearLayout ll_moban;
    public static void show(Context context){
        context.startActivity(new Intent(context, XKBDetailActivty.class));
    }
    public static void show(Context context, String Id){
        Intent intent=new Intent(context, XKBDetailActivty.class);
        // The id travels through the static field rather than an Intent extra, so the new instance
        // reads it in getPageData.
        XKBDetailActivty.Id = Id;
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent is assigned in getContentView, so that method must already have run by this
        // point; passing true asks for the first page as a refresh.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        // The outer layout holds one inflated detail item, and the rows go into that item's
        // ll_tuijian_biaoti container (llBasis).
        content = (LinearLayout) getLayoutInflater().inflate(R.layout.xb_linearlayout_moban, null);
        basis = LayoutInflater.from(this).inflate(R.layout.xb_tuijian_details_item, null);
        llBasis= (LinearLayout) basis.findViewById(R.id.ll_tuijian_biaoti);
        content.addView(basis);
        // Wrapping the content in PtrScrollContent adds pull-to-refresh; each refresh reaches
        // getPageData through getPage.
        mPtrlContent = new PtrScrollContent(this, content) {
            @Override
            protected void getPage(int pageIndex, boolean refresh) {
                getPageData(pageIndex,refresh);
            }
        };
        view = mPtrlContent.getView();
        return view;

    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        mTvTitle.setText("销控详情");
        mBtnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        mBtnRight.setVisibility(View.GONE);
    }

    /*
     请求信息
     */
    protected void getPageData(final int pageIndex, final boolean refresh){
        final ApiInputParams params=new ApiInputParams();
        params.put("Id",Id);
        // Cancelling the previous handler keeps a slow earlier reply from redrawing rows after a
        // newer request has started.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
        }
        mApiResponseBase=new ApiResponseBase() {
            @Override
            public void onResponse(boolean ok, ApiBaseReturn response) {
                // A cached reply that the network's reply follows is skipped.
                if(!ok){return;}
                if(response!=null&& response.getStatusCode()==ApiBaseReturn.SC_SUCCESS){
                    mNewHouseDemand=response.fromExtend(SyViewNewHouseDemandInfo.class);
                    if(mNewHouseDemand!=null){
                        updateBasis(mNewHouseDemand);}
                    // A reply whose extension does not parse only ends the loading.
                    mPtrlContent.loadComplete();
                }else{

                    // A reply with a status other than 1 ends loading and leaves the rows that are
                    // already shown.
                    if(ok){mPtrlContent.loadComplete();}
                }
            }
        };
        OpenApi.getPinControlDetail(params, refresh, mApiResponseBase);
    }

    /*
    加载楼楼盘主信息
     */
    private void updateBasis(SyViewNewHouseDemandInfo mNewHouseDemand) {
        // Clearing first means each refresh replaces the rows rather than appending a second copy.
        llBasis.removeAllViews();

        if(mNewHouseDemand!=null){
            if (mNewHouseDemand.getRN() !=null){
                LineModelView areDemand =new LineModelView(this);
                areDemand.bindContent("房间",mNewHouseDemand.getRN());
                llBasis.addView(areDemand.getView());
            }
            if (mNewHouseDemand.getS() +""!=null){
                LineModelView areDemand =new LineModelView(this);
                // getStateName turns the numeric status into its label, for example 5 becomes
                // "认购"; any code outside 0–7 gives an empty value.
                areDemand.bindContent("销售状态",getStateName(mNewHouseDemand.getS()) + "");
                llBasis.addView(areDemand.getView());
            }
            // The Sc code is the key into the KEY_XKZHUANGTAI common dictionary, and the entry's
            // value fills the 景观 row.
            SyDictVm sy = CommonDict.getInstance().getCommonDictAt(SyCommonDictVm.KEY_XKZHUANGTAI, mNewHouseDemand.getSc());
            LineModelView B=new LineModelView(this);
            B.bindContent("景观",sy!=null?sy.getValue():"");
            llBasis.addView(B.getView());
            // The O code is looked up in the KEY_ORIENTATIONS dictionary to get the orientation
            // text.
            SyDictVm o = CommonDict.getInstance().getCommonDictAt(SyCommonDictVm.KEY_ORIENTATIONS, mNewHouseDemand.getO());
            LineModelView C=new LineModelView(this);
            C.bindContent("朝向",o!=null?o.getValue():"");
            llBasis.addView(C.getView());
            //户型
            if (mNewHouseDemand.getD()!=null){
                LineModelView Huxing =new LineModelView(this);

                Huxing.bindContent("户型",mNewHouseDemand.getD());
                llBasis.addView(Huxing.getView());
            }
            //房间结构
            LineModelView jiegou =new LineModelView(this);
            // The three counts are joined with unit words, for example NR=3, NH=2 and NT=1 give
            // "3房2室1卫".
            jiegou.bindContent("房间结构",mNewHouseDemand.getNR()
                    +"房"+mNewHouseDemand.getNH()+"室"+mNewHouseDemand.getNT()+"卫");
            llBasis.addView(jiegou.getView());
            //建筑面积
            LineModelView areaDemand =new LineModelView(this);
            // The numeric area is shown with "m²" appended as text; no unit conversion is done.
            areaDemand.bindContent("建筑面积",mNewHouseDemand.getFA()+"m²");
            llBasis.addView(areaDemand.getView());
            //套内面积
            LineModelView Inside =new LineModelView(this);
            Inside.bindContent("套内面积",mNewHouseDemand.getEA()+"m²");
            llBasis.addView(Inside.getView());
            //计价模式
            LineModelView Model =new LineModelView(this);
            // getModelName maps 0 to "建筑面积" and 1 to "套内面积"; any other pricing mode shows as
            // blank.
            Model.bindContent("计价模式",getModelName(mNewHouseDemand.getPM()));
            llBasis.addView(Model.getView());
            //建筑单价
            LineModelView Danjia =new LineModelView(this);
            Danjia.bindContent("建筑单价",mNewHouseDemand.getP()+"");
            llBasis.addView(Danjia.getView());
            //套内单价
            LineModelView Jian =new LineModelView(this);
            Jian.bindContent("套内单价",mNewHouseDemand.getIP()+"");
            llBasis.addView(Jian.getView());
            //建筑总价
            LineModelView ZongJia =new LineModelView(this);
            ZongJia.bindContent("建筑总价",mNewHouseDemand.getPT()+"");
            llBasis.addView(ZongJia.getView());
        }
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK reacts, by making the right-hand button visible.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            btnRight.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Returns the label for a pricing-mode code, with an empty string for any unlisted code.
     */
    private String getModelName(int i){
        String s="";
        switch (i){
            case 0:
                s="建筑面积";
                break;
            case 1:
                s="套内面积";
                break;

        }
        return s;
    }
    /**
     * Returns the label for a sales-status code 0–7 (待售, 销控, 预约, 预留, 小订, 认购, 签约, 非售), with an
     * empty string for any other code.
     */
    private String getStateName(int i){
        String s="";
        switch (i){
            case 0:
                s="待售";
                break;
            case 1:
                s="销控";
                break;

            case 2:
                s="预约";
                break;
            case 3:
                s="预留";
                break;

            case 4:
                s="小订";
                break;
            case 5:
                s="认购";
                break;
            case 6:
                s="签约";
                break;
            case 7:
                s="非售";
                break;
        }
        return s;

    }
    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_dongtai;
    }
}
