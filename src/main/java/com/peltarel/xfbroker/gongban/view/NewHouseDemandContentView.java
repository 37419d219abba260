/*
 * Renders the demand-intention panel using the same panel_xinfang_content layout.
 * bindNewHouseDemand stores the data and rebuilds ll_content_holder, adding each con1 string as a
 * 16sp TextView and then the con2 strings two per StringRowView.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.R;

import java.util.List;

/**
 * 用于显示小区推荐意向
 * 
 */
public class NewHouseDemandContentView {

	private SyViewNewHouseDemandInfo mDemand;
	private View mView;
	private LinearLayout mContentHolder;

	protected Activity mActivity;

	public NewHouseDemandContentView(Activity parentActivity) {
		mActivity = parentActivity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_xinfang_content, null);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_content_holder);
		
	}

	public View getView() {
		return mView;
	}

	public void bindNewHouseDemand(SyViewNewHouseDemandInfo demand) {
		mDemand = demand;
		updateContent();
	}

	private void updateContent() {
		mContentHolder.removeAllViews();
		// Five dp converted to pixels at the device density, used as bottom padding between con1
		// lines.
		int gap = LocalDisplay.dp2px(5);
		List<String> con1 = mDemand.getCon1();
		if (con1 != null && con1.size() > 0) {
			for (int i = 0; i < con1.size(); i++) {
				TextView textView = new TextView(mActivity);
				textView.setText(con1.get(i));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				// The last con1 line gets no bottom padding, so the gap appears only between
				// lines.
				if (i != con1.size() - 1) {
					textView.setPadding(0, 0, 0, gap);
				}
				// Only the second con1 line, at index 1, is coloured app_blue.
				if (i != 0 && i==1) {
					textView.setTextColor(mView.getResources().getColor(R.color.app_blue));
				}
				mContentHolder.addView(textView);
			}
		}

		List<String> con2 = mDemand.getCon2();
		if (con2 != null && con2.size() > 0) {

			for (int i = 0; i < con2.size();) {
				// Pairs are clamped at the end of the list, so three items give rows [0,2) and
				// [2,3).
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
