/*
 * A horizontal row that divides its width among single-line text cells. Every public method turns
 * its input into a string array and ends in the array version of setStrings, which clears the row
 * and rebuilds it. The convenience overloads use 14sp and the content text colour.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

public class StringRowView extends LinearLayout {

	public StringRowView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public StringRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public void setSplitString(String value, String regex) {
		// A null or empty string leaves the current cells in place. Otherwise each piece split by
		// the regex becomes a cell, so "a\tb" split on "\t" gives two cells.
		if (value != null && value.length() > 0) {
			String[] strs = value.split(regex);
			setStrings(strs, 14, getResources().getColor(
					R.color.content_text_color));
		}
	}

	public void setStrings(List<String> values) {
		setStrings(values, 14, getResources()
				.getColor(R.color.content_text_color));
	}

	public void setStrings(String[] values) {
		setStrings(values, 14, getResources()
				.getColor(R.color.content_text_color));
	}

	public void setStrings(List<String> values, int textSize, int textColor) {
		if (values != null && values.size() > 0) {
			String[] strs = new String[values.size()];
			values.toArray(strs);
			setStrings(strs, textSize, textColor);
		}
	}

	public void setStrings(String[] values, int textSize, int textColor) {
		int pp = 5;
		this.removeAllViews();
		this.setPadding(0, pp, 0, pp);
		TextView tv = null;
		// Empty entries get no cell. Each cell has weight 1 and a 10px right margin, so the cells
		// share the width equally.
		for (String value : values) {
			if (StringUtils.isEmpty(value)) {
				continue;
			}
			tv = new TextView(getContext());
			tv.setSingleLine(true);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setText(value);
			tv.setTextColor(textColor);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(0, 0, 10, 0);
			addView(tv, params);

		}
		// The last cell added loses its right margin so the row ends flush. tv stays null if every
		// entry was empty.
		if (tv != null) {
			LayoutParams params = (LayoutParams) tv.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			tv.setLayoutParams(params);
		}
	}
}
