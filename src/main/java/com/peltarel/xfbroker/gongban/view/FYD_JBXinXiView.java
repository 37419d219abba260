/*
 * Wraps a demand-detail panel whose root holder shows one FYD_ContentView for the bound demand.
 * bindDemand and setDemand both store the demand and category and rebuild the panel. The content
 * view is created on first use and reused afterwards.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;

/**
 * 需求详情 - 基本信息
 */
public class FYD_JBXinXiView{

	private View mView;
	protected Activity mActivity;
	private int mDemandCategory;
	private SyDemandDetail mDemand;
	private LinearLayout mRootHolder;
	private FYD_ContentView cv;
	private boolean isQiu = false; // 是否是求购需求，否则是出售需求

	public FYD_JBXinXiView(Activity a , boolean isQiu) {
		mActivity = a;

		mView = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
		this.isQiu = isQiu;
	}

	public View getView() {
		return mView;
	}

	public void bindDemand(SyDemandDetail d, int demandCategory) {
		mDemand = d;
		mDemandCategory = demandCategory;
		updateDemand();
	}

	public void setDemand(SyDemandDetail d, int demandCategory) {
		mDemand = d;
		mDemandCategory = demandCategory;
		updateDemand();
	}

	private void updateDemand() {
		// The holder is emptied before the reused content view is added back, because Android
		// throws when a view that already has a parent is added again.
		mRootHolder.removeAllViews();
	
		addContent();
	}

	private void addContent() {
		if (cv == null) {
			cv = new FYD_ContentView(mActivity,isQiu);
			// A null demand leaves the new content view empty, since bindSaleDemand ignores null.
			cv.bindSaleDemand(mDemand);
		}
		else {
			cv.bindSaleDemand(mDemand);
		}
		mRootHolder.addView(cv.getView());	
	}
}
