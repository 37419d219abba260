/*
 * Lays out cities as a grid of buttons, three per row, and reports the tapped city to a registered
 * listener. setCityList rebuilds every row on each call, and setCity wraps a single city in a
 * list. Each row is a horizontal LinearLayout of equally weighted cells. Empty placeholder views
 * fill out a short final row so that the buttons keep the same width.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.xfbroker.R;

import java.util.ArrayList;
import java.util.List;

public class CityListItemView extends LinearLayout {

	/**
	 * This is the number of cells per row and also the step used when slicing the list into rows.
	 */
	private static final int COL_NUM = 3;

	public interface OnCityItemSelectedListener {
		void onCityItemSelected(SyCityVm city);
	}

	private OnCityItemSelectedListener mListener;

	public CityListItemView(Context context) {
		super(context);
	}

	public CityListItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CityListItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnCityItemSelectedListener(OnCityItemSelectedListener listener) {
		mListener = listener;
	}

	public void setCity(SyCityVm city) {
		if (city == null) return;
		List<SyCityVm> cities = new ArrayList<SyCityVm>();
		cities.add(city);
		setCityList(cities);
	}

	public void setCityList(List<SyCityVm> cities) {
		setOrientation(LinearLayout.VERTICAL);

		// Old rows are removed, so repeated calls replace the grid instead of appending to it.
		this.removeAllViews();

		int padding = LocalDisplay.dp2px(10);
		this.setPadding(padding, padding, padding, padding);

		// A null or empty list leaves the view empty apart from its padding.
		if (cities != null && cities.size() > 0) {
			int totalNum = cities.size();
			for (int i = 0; i < totalNum; /* 自增 */) { // size用于取范围
				// The end index is clamped to the list size; with 7 cities the slices are [0,3),
				// [3,6) and [6,7).
				List<SyCityVm> subList = cities.subList(i, i + COL_NUM >= cities.size() ? cities.size() : i + COL_NUM);
				addRow(subList);
				i += COL_NUM;
			}
		}
	}

	private void addRow(List<SyCityVm> cities) {
		LinearLayout ll = new LinearLayout(getContext());
		ll.setOrientation(LinearLayout.HORIZONTAL);

		int padding = LocalDisplay.dp2px(10);

		for (int i = 0; i < COL_NUM; i++) {
			View view = null;
			// Cells past the slice get a blank view with the same weight, so a last row holding
			// one city still gives it a third of the width.
			if (i < cities.size()) {
				Button btn = new Button(getContext());
				btn.setBackgroundResource(R.drawable.btn_default_round_bg_selector);
				btn.setPadding(padding, padding, padding, padding);
				btn.setText(cities.get(i).getName());
				// The city is stored as the tag so that the shared click listener can recover it.
				btn.setTag(cities.get(i));
				btn.setOnClickListener(cityClick);
				view = btn;
			} else {
				view = new View(getContext());
			}

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f); // 每组所占空间相同
			// A left margin is added only between cells, not before the first one.
			if (ll.getChildCount() > 0) {
				lp.setMargins(padding, 0, 0, 0);
			}

			ll.addView(view, lp);
		}

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A top margin is added only from the second row on.
		if (getChildCount() > 0) {
			lp.setMargins(0, padding, 0, 0);
		}

		this.addView(ll, lp);
	}

	private View.OnClickListener cityClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Anything that is not a button carrying a city tag is ignored, and nothing is
			// reported when no listener is set.
			if (!(v instanceof Button))
				return;
			if (v.getTag() == null || !(v.getTag() instanceof SyCityVm))
				return;
			SyCityVm city = (SyCityVm) v.getTag();
			if (mListener != null)
				mListener.onCityItemSelected(city);
		}
	};

}
