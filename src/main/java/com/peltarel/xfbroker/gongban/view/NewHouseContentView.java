/*
 * Renders a new-house info panel into the ll_content_holder of panel_xinfang_content. bindNewHouse
 * stores the data and rebuilds the holder, placing each con1 string in its own StringRowView and
 * then the con2 strings two per row.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.R;

import java.util.List;

/**
 * 用于显示房源基本信息，价格信息
 * 
 * 
 */
public class NewHouseContentView {

	private SyViewNewHouseInfo mDemand;
	private View mView;
	private LinearLayout mContentHolder;

	protected Activity mActivity;

	public NewHouseContentView(Activity parentActivity) {
		mActivity = parentActivity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_xinfang_content, null);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_content_holder);

	}

	public View getView() {
		return mView;
	}

	public void bindNewHouse(SyViewNewHouseInfo demand) {
		mDemand = demand;
		updateContent();
	}

	private void updateContent() {
		// Clearing first stops a rebind from stacking new rows on the old ones; the bound info
		// must be non-null when this runs.
		mContentHolder.removeAllViews();
		List<String> con1 = mDemand.getCon1();
		if (con1 != null && con1.size() > 0) {
			for (int i = 0; i < con1.size(); ) {
				
				StringRowView rowView = new StringRowView(
						mView.getContext());
				rowView.setStrings(con1.subList(i, i + 1));
				mContentHolder.addView(rowView);
				
				i++ ; 
			}
		}

		List<String> con2 = mDemand.getCon2();
		if (con2 != null && con2.size() > 0) {

			for (int i = 0; i < con2.size();) {
				// Each row takes up to two items, and the end index is clamped so an odd count
				// ends with a single-item row. Example: five items give rows [0,2), [2,4) and
				// [4,5).
				int skip = i + 2;
				if (skip >= con2.size()) {
					skip = con2.size();
				}
				StringRowView rowView = new StringRowView(
						mView.getContext());
				rowView.setStrings(con2.subList(i, skip));
				mContentHolder.addView(rowView);
				i = skip;
			}
		}

	}
}
