/*
 * Shows the sales-control detail of one housing unit: a pull-to-refresh page that fetches the
 * record for the id held in the static Id. It renders the record's attributes as label and value
 * rows, plus two collapsible lists of intention and subscription entries. getContentView builds
 * the page and stores its root in view, initView finds the widgets in it, and onCreate starts the
 * first load. Each load goes through getPageData, whose callback hands a non-null record to
 * updateBasis and ends the refresh. Tapping a list header expands or collapses that list, and the
 * trade header opens the order detail when the record has a tqid.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUnitsShowInfoVm;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.view.LineModelView;
import com.peltarel.xfbroker.sl.view.LineModelView1;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

public class XKBDetail1Activty extends BaseBackActivity implements View.OnClickListener {
    private View view;
    private View basis;
    private LinearLayout llBasis;
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    /**
     * Static, so the id outlives each screen: show(context, id) sets it before starting, and
     * show(context) without an id loads whatever id was set last.
     */
    private static String Id = "";
    private String FLAG = "add";
    private PtrScrollContent mPtrlContent;
    private LinearLayout content;
    private ImageButton btnRight;
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private ApiResponseBase mApiResponseBase;
    private TextView tvYiXiang;
    private TextView tvRenChou;
    private TextView tvJiaoYi;
    private LinearLayout llYiXiang;
    private LinearLayout llRenChou;
    private LinearLayout linearLayout;
    private LinearLayout ll_moban;

    public static void show(Context context) {
        Intent intent = new Intent(context, XKBDetail1Activty.class);
        context.startActivity(intent);

    }


    public static void show(Context context, String id) {
        Intent intent = new Intent(context, XKBDetail1Activty.class);
        Id = id;
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent must already exist here, so getContentView has to have run during
        // super.onCreate.
        mPtrlContent.loadInitialPage(true);

    }

    @Override
    protected View getContentView() {
        // The template layout holds the detail layout as a child; llBasis is the container that
        // updateBasis refills on every load.
        content = (LinearLayout) getLayoutInflater().inflate(R.layout.xb_linearlayout_moban, null);
        basis = LayoutInflater.from(this).inflate(R.layout.xb_xiaokong_details, null);
        llBasis = basis.findViewById(R.id.ll_tuijian_biaoti);
        content.addView(basis);
        mPtrlContent = new PtrScrollContent(this, content) {
            @Override
            protected void getPage(int pageIndex, boolean isShowProgress) {
                // The page index is passed through but never sent with the request, so each
                // refresh fetches the same record again.
                getPageData(pageIndex, isShowProgress);
            }
        };
        view = mPtrlContent.getView();
        return view;

    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_dongtai;
    }

    @Override
    protected void initView() {
        mTvTitle = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        mTvTitle.setText("销控详情");
        mBtnRight = (ImageButton)mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        mBtnRight.setVisibility(View.GONE);
        tvYiXiang = view.findViewById(R.id.tvYiXiang);
        tvRenChou = view.findViewById(R.id.tvRenChou);
        tvJiaoYi = view.findViewById(R.id.tvJiaoYi);
        // Only the trade header gets its listener here; the other two headers get theirs in
        // updateBasis, so they react only after a record has loaded.
        tvJiaoYi.setOnClickListener(this);
        llYiXiang = view.findViewById(R.id.llYiXiang);
        llRenChou = view.findViewById(R.id.llRenChou);
    }


    protected void getPageData(int pageIndex, final boolean isShowProgress) {
        ApiInputParams params = new ApiInputParams();
        params.put("Id", Id);
        // Cancels any request still running before starting another, so a stale response cannot
        // overwrite newer data or end a newer refresh.
        if (mApiResponseBase != null) {
            mApiResponseBase.cancel();
            mApiResponseBase = null;
        }
        mApiResponseBase = new ApiResponseBase() {  //复写ApiResponseBase的响应方法
            @Override
            public void onResponse(boolean hasLocalData, ApiBaseReturn abr) {
                // The callback acts only when hasLocalData is true; any other response returns
                // without ending the refresh.
                if (!hasLocalData) {
                    return;
                }
                // A missing result or a status code other than 1 ends the refresh and keeps
                // whatever is already shown.
                if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
                    if (hasLocalData) {
                        mPtrlContent.loadComplete();
                    }

                    return;
                }
                // A successful response whose extended payload does not parse into a record only
                // ends the refresh.
                mNewHouseDemand = abr.fromExtend(SyViewNewHouseDemandInfo.class);
                if (mNewHouseDemand != null) {
                    updateBasis(mNewHouseDemand);
                }
                mPtrlContent.loadComplete();

            }
        };
        OpenApi.getPinControlDetail(params, isShowProgress, mApiResponseBase);
    }

    /**
     * Clears and rebuilds the attribute rows in a fixed order, so repeated loads replace the rows
     * rather than append to them.
     */
    private void updateBasis(SyViewNewHouseDemandInfo demand) {
        llBasis.removeAllViews();
        if (demand == null) {
            return;
        }

        if (demand.getRN() != null) {
            LineModelView itemView2 = new LineModelView(this);
            itemView2.bindContent("房间", demand.getRN());
            llBasis.addView(itemView2.getView());
        }
        if (demand.getS() + "" != null) {
            LineModelView itemView2 = new LineModelView(this);
            itemView2.bindContent("销售状态", getStateName(demand.getS()) + "");
            llBasis.addView(itemView2.getView());
        }
        // The 景观 row looks up getSc() in the dictionary under KEY_XKZHUANGTAI, and the 朝向 row
        // below looks up getO() under KEY_ORIENTATIONS. Both rows are always added and read
        // getValue() from the entry they find, or show an empty value when there is none.
        SyDictVm syDictVm = CommonDict.getInstance().getCommonDictAt(SyCommonDictVm.KEY_XKZHUANGTAI, demand.getSc());
        LineModelView itemView2 = new LineModelView(this);
        itemView2.bindContent("景观", syDictVm != null ? syDictVm.getValue() : "");
        llBasis.addView(itemView2.getView());

        SyDictVm syDictVm1 = CommonDict.getInstance().getCommonDictAt(SyCommonDictVm.KEY_ORIENTATIONS, demand.getO());
        LineModelView itemView3 = new LineModelView(this);
        itemView3.bindContent("朝向", syDictVm1 != null ? syDictVm1.getValue() : "");
        llBasis.addView(itemView3.getView());
        if (demand.getD() != null) {
            LineModelView itemView4 = new LineModelView(this);
            itemView4.bindContent("户型", demand.getD());
            llBasis.addView(itemView4.getView());
        }
        LineModelView itemView5 = new LineModelView(this);
        // Joins three counts into one label: NR=3, NH=2, NT=1 gives "3房2室1卫".
        itemView5.bindContent("房间结构", ((demand.getNR()) + "房" + demand.getNH() + "室" + demand.getNT() + "卫"));
        llBasis.addView(itemView5.getView());

        LineModelView itemView6 = new LineModelView(this);

        itemView6.bindContent("建筑面积", demand.getFA() + "m²");
        llBasis.addView(itemView6.getView());

        LineModelView itemView7 = new LineModelView(this);
        itemView7.bindContent("套内面积", demand.getEA() + "m²");
        llBasis.addView(itemView7.getView());

        LineModelView itemView8 = new LineModelView(this);
        // getModelName turns the pricing-mode code into a label; 0 and 1 name the area basis, and
        // any other code shows an empty value.
        itemView8.bindContent("计价模式", getModelName(demand.getPM()));
        llBasis.addView(itemView8.getView());
        LineModelView itemView9 = new LineModelView(this);
        itemView9.bindContent("建筑单价", demand.getP() + "元/m2");
        llBasis.addView(itemView9.getView());
        LineModelView itemView10 = new LineModelView(this);
        itemView10.bindContent("套内单价", demand.getIP() + "元/m2");
        llBasis.addView(itemView10.getView());
        LineModelView itemView11 = new LineModelView(this);
        itemView11.bindContent("建筑总价", demand.getPT() + "元");
        llBasis.addView(itemView11.getView());
        // A grey divider 1dp high closes the attribute block.
        View view1 = new View(this);
        view1.setBackgroundColor(Color.parseColor("#dddddd"));
        llBasis.addView(view1, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
        // Header counts come from getYxN and getRcN; a count of 4 gives "意向量(4)".
        tvYiXiang.setText("意向量(" + demand.getYxN() + ")");
        tvRenChou.setText("认筹信息(" + demand.getRcN() + ")");
        tvYiXiang.setOnClickListener(this);
        tvRenChou.setOnClickListener(this);
        // Each list is cleared before it is refilled, so a null or empty list leaves it empty.
        // Each row gets its entry's indent id, customer and demand id, plus the kind tag "YX" or
        // "RC".
        llYiXiang.removeAllViews();
        boolean isNull1 = (demand == null) || (demand.getYxL() == null) || (demand.getYxL().size() <= 0);
        if (!isNull1) {
            for (int i = 0; i < demand.getYxL().size(); i++) {

                LineModelView1 itemYx = new LineModelView1(this);
                itemYx.bindContent(demand.getYxL().get(i).getIndentId(), demand.getYxL().get(i).getCustomer(), "YX", demand.getYxL().get(i).getDemandId());
                llYiXiang.addView(itemYx.getView());
            }
        }
        llRenChou.removeAllViews();
        boolean isNull2 = (demand == null) || (demand.getRcL() == null) || (demand.getRcL().size() <= 0);
        if (!isNull2) {
            for (int i = 0; i < demand.getRcL().size(); i++) {
                LineModelView1 itemRc = new LineModelView1(this);
                itemRc.bindContent(demand.getRcL().get(i).getIndentId(), demand.getRcL().get(i).getCustomer(), "RC", demand.getRcL().get(i).getDemandId());
                llRenChou.addView(itemRc.getView());
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                btnRight.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == tvYiXiang) {
            if (llYiXiang.getVisibility() == View.GONE) {
                // Each header toggles its list between GONE and VISIBLE and swaps the trailing
                // arrow to match. setBounds is needed because setCompoundDrawables draws a
                // drawable with the bounds it already has.
                Drawable dowm = getResources().getDrawable(R.mipmap.next_dow);
                dowm.setBounds(0, 0, dowm.getMinimumWidth(), dowm.getMinimumHeight());
                tvYiXiang.setCompoundDrawables(null, null, dowm, null);
                llYiXiang.setVisibility(View.VISIBLE);
            } else if (llYiXiang.getVisibility() == View.VISIBLE) {
                Drawable right = getResources().getDrawable(R.drawable.next_sm);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvYiXiang.setCompoundDrawables(null, null, right, null);
                llYiXiang.setVisibility(View.GONE);
            }

        }
        // This is a separate if rather than part of one chain with the block above, but a view
        // matches at most one field, so only one branch runs.
        if (v == tvRenChou) {
            if (llRenChou.getVisibility() == View.GONE) {
                Drawable dowm = getResources().getDrawable(R.mipmap.next_dow);
                dowm.setBounds(0, 0, dowm.getMinimumWidth(), dowm.getMinimumHeight());
                tvRenChou.setCompoundDrawables(null, null, dowm, null);
                llRenChou.setVisibility(View.VISIBLE);
            } else if (llRenChou.getVisibility() == View.VISIBLE) {
                Drawable right = getResources().getDrawable(R.drawable.next_sm);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                tvRenChou.setCompoundDrawables(null, null, right, null);
                llRenChou.setVisibility(View.GONE);
            }
        } else if (v == tvJiaoYi) {
            // Opens the order detail only after a record has loaded with a non-empty tqid;
            // otherwise the tap does nothing.
            if(mNewHouseDemand != null && !StringUtils.isEmpty(mNewHouseDemand.getTqid())) {
                XbDingDanDetailsActivity.show(this,mNewHouseDemand.getTqid());
            }

        }
    }

    private String getModelName(int a) {
        String s = "";
        switch (a) {
            case 0:
                s = "建筑面积";
                break;
            case 1:
                s = "套内面积";
                break;
        }
        return s;

    }
    /**
     * Maps sale-state codes 0 to 7 to labels, so 5 gives "认购"; codes outside that range give an
     * empty string.
     */
    private String getStateName(int a) {
        String s = "";
        switch (a) {
            case 0:
                s = "待售";
                break;
            case 1:
                s = "销控";
                break;
            case 2:
                s = "预约";
                break;
            case 3:
                s = "预留";
                break;
            case 4:
                s = "小订";
                break;
            case 5:
                s = "认购";
                break;
            case 6:
                s = "签约";
                break;
            case 7:
                s = "非售";
                break;
        }
        return s;

    }
}
