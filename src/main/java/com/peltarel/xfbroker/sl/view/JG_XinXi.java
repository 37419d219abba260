/*
 * Builds a panel whose root holder shows exactly one JG_ShenHeDetailView card for the item passed
 * to bindDemand. Each bind stores the item and rebuilds the card from scratch. The class also
 * keeps an optional popup that dismissPopupWindow can close.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_FY_GuanXiVm;
import com.peltarel.api.bean.JG_ShenHeDetailVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.widget.ViewPagerExtend;

import java.util.List;

public class JG_XinXi {

	protected Activity mActivity;
	
	private JG_ShenHeDetailVm mDemand;
	private View mView;
	private LinearLayout mRootHolder;
   
	private String customerId;
	public JG_XinXi(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
	}
	
	
	private boolean isQiu=false;
	/**
	 * Inflates the same panel as the one-argument constructor and also stores isQiu.
	 */
	public JG_XinXi(Activity activity,boolean isQiu) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_demand_detail, null);
		mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
		this.isQiu=isQiu;
	}

	public View getView() {
		return mView;
	}

	private int mDemandCategory;
	/**
	 * Keeps the item for later use and refreshes the panel at once. A null item still produces a
	 * card, which then shows only its heading.
	 */
	public void bindDemand(JG_ShenHeDetailVm item) {
		this.mDemand = item;
		updateDemand();
	}

	private void updateDemand() {

		// Clearing first keeps the root at one child after repeated binds.
		mRootHolder.removeAllViews();
	
			// A new card is built on every update rather than rebinding the old one.
			JG_ShenHeDetailView sdv = new JG_ShenHeDetailView(mActivity);
			sdv.bindSaleDemand(mDemand);
			View vv=sdv.getView();
			
		
			mRootHolder.addView(vv);
		
		
		
	}

	
	private PopupWindow mPopupWindow;

	/**
	 * Does nothing unless a popup exists and is showing, so it can be called any number of times.
	 */
	public void dismissPopupWindow() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	private SyMessageDialog dlg;

	private ImageView imageView;

	private TextView tv_yezhu;

	private List<GB_FY_GuanXiVm> list;

	private ViewPagerExtend mPicPager;

	private void AddDemandMoreCustomer() {
		if (StringUtils.isEmpty(customerId)) {
			UiHelper.showToast(mActivity, "请选择业主");
			return;
		}

		ApiInputParams params = new ApiInputParams("demandId", mDemand.getId());
		params.put("customerId", customerId);
		new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn obj) {
				if (obj != null && obj.getStatusCode() == ApiBaseReturn.SC_SUCCESS && success) {
					UiHelper.showToast(mActivity, obj.getExtend());
				}
				if (dlg != null) {
					dlg.dismiss();
				}
			}
		};
	}

}
