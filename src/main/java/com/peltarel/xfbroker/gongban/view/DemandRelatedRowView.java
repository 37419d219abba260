/*
 * Shows two tappable lines for a demand, one for all listings in the same community and one for
 * listings at the same price. Each line is labelled with the community name, a caption chosen by
 * category, and a count. bindDemand fills both texts and stores the demand and category. Tapping a
 * line opens DemandSearchResultActivity with them, but only when that line's count is positive.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.DemandSearchResultActivity;
import com.peltarel.xfbroker.util.ConstDefine;

/**
 * 显示需求所有房源和相同价格房源同时存在控件
 * 
 */
public class DemandRelatedRowView {

    protected Activity mActivity;

    private LinearLayout mView;
    private TextView mTvAll;
    private TextView mTvSamePrice;
    private SyDemandDetail mDemand;
    /**
     * One of ConstDefine's DEMAND_CATEGORY values. It picks the captions here and is passed
     * unchanged to the search screen.
     */
    private int mDemandCategory;

    public DemandRelatedRowView(Activity activity) {
        mActivity = activity;
        mView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.panel_demand_related, null);
        mTvAll = (TextView) mView.findViewById(R.id.tv_all);
        mTvAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showAll();
            }
        });
        mTvSamePrice = (TextView) mView.findViewById(R.id.tv_same_price);
        mTvSamePrice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showSamePrice();
            }
        });
    }

    public View getView() {
        return mView;
    }

    /**
     * Each line reads name, caption and " (count)": for example, name "A", caption "X" and count
     * 12 give "AX (12)". getHc feeds the first line and getHspc the second. The same two counts
     * gate the taps.
     */
    public void bindDemand(SyDemandDetail demand, int demandCategory) {
        mDemand = demand;
        mDemandCategory = demandCategory;
        String xiaoQuName = "";
        if (mDemand.getPn() != null)
            xiaoQuName = mDemand.getPn();
        // A category matching none of these branches leaves both texts as inflated. The demand and
        // category are still stored, so taps can still open the search.
        if (demandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE) {
            mTvAll.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.all_sale_house),
                    mDemand.getHc()));
            mTvSamePrice.setText(String.format("%s%s (%d)", xiaoQuName,
                    mActivity.getString(R.string.same_price_sale_house),
                    mDemand.getHspc()));
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP
                || demandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP) {
            mTvAll.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.all_shop),
                    mDemand.getHc()));
            mTvSamePrice.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.same_price_shop),
                    mDemand.getHspc()));
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE
                || demandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE) {
            mTvAll.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.all_office),
                    mDemand.getHc()));
            mTvSamePrice.setText(String.format("%s%s (%d)", xiaoQuName,
                    mActivity.getString(R.string.same_price_office),
                    mDemand.getHspc()));
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE) {
            mTvAll.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.all_rent_house),
                    mDemand.getHc()));
            mTvSamePrice.setText(String.format("%s%s (%d)", xiaoQuName,
                    mActivity.getString(R.string.same_price_rent_house),
                    mDemand.getHspc()));
        } else if (demandCategory == ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE
                || demandCategory == ConstDefine.DEMAND_CATEGORY_RENT_WAREHOUSE) {
            mTvAll.setText(String.format("%s%s (%d)", xiaoQuName, mActivity.getString(R.string.all_warehouse),
                    mDemand.getHc()));
            mTvSamePrice.setText(String.format("%s%s (%d)", xiaoQuName,
                    mActivity.getString(R.string.same_price_sale_warehouse),
                    mDemand.getHspc()));
        }
    }

    /**
     * Does nothing before bindDemand or when the count is zero or below, so an empty result list
     * is never opened.
     */
    private void showAll() {
        if (mDemand == null || mDemand.getHc() <= 0)
            return;
        DemandSearchResultActivity.showSameXiaoQuDemand(mActivity, mDemand, mDemandCategory);
    }

    private void showSamePrice() {
        if (mDemand == null || mDemand.getHspc() <= 0)
            return;
        DemandSearchResultActivity.showSamePriceDemand(mActivity, mDemand, mDemandCategory);
    }

}
