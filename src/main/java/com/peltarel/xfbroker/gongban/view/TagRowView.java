/*
 * A horizontal row of at most six tag labels built from demand tags. Both setDemandTags methods
 * clear the row, add a TextView for each non-null tag until six have been added, then remove the
 * right margin from the last label. The look of each label depends on the styled flag and the
 * style number set by the constructor. Styled with style 0 uses the per-code look of setTagStyle,
 * styled with any other style uses setTagStyle2, and unstyled uses setTagStyle1.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyDemandTag;
import com.peltarel.xfbroker.R;

import java.util.List;

public class TagRowView extends LinearLayout {

	/**
	 * True unless the boolean constructor passes false. The other constructors keep the styled
	 * look.
	 */
	private boolean styled = true;

	public TagRowView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public TagRowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public TagRowView(Context context, boolean styled) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		this.styled = styled;
	}

	/**
	 * Only setDemandTags reads this. Zero selects the per-code look, and any other value selects
	 * setTagStyle2.
	 */
	private int style = 0;

	public TagRowView(Context context, int style) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		this.style = style;
	}

	public void setDemandTags(List<SyDemandTag> tags, boolean flag) {

		int pp = 5;
		this.removeAllViews();
		this.setPadding(0, pp, 0, pp);
		int count = 0;
		TextView tv = null;
		// Null tags are skipped and do not count toward the six. Weight 1 on each label spreads
		// the labels across the row.
		for (SyDemandTag value : tags) {
			if (value == null) {
				continue;
			}
			count++;
			tv = new TextView(getContext());
			tv.setMaxLines(1);
			tv.setText(value.getText());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv.setGravity(Gravity.CENTER);
			if (styled) {
				if (style == 0) {
					// The flag adds inner padding here and also lets setTagStyle draw the tag
					// background. With the flag false, only the text colour is set.
					if (flag) {
						tv.setPadding(8, 4, 8, 4);
					}
					setTagStyle(tv, value.getCode(), flag);
				} else {
					tv.setPadding(3, 1, 3, 1);
					setTagStyle2(tv);
				}
			} else {
				tv.setPadding(3, 1, 3, 1);

				setTagStyle1(tv);
			}

			addView(tv);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, 1);
			params.setMargins(0, 0, 10, 0);
			tv.setLayoutParams(params);
			if (count >= 6) {
				break;
			}
		}
		if (tv != null) {
			LayoutParams params = (LayoutParams) tv.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			tv.setLayoutParams(params);
		}
	}

	/**
	 * Differs from setDemandTags in several ways: a 20px left inset on the row, 10sp text aligned
	 * to the bottom, labels without weight so they pack from the left, and larger padding when
	 * flagged. It also ignores the style number.
	 */
	public void setDemandTags1(List<SyDemandTag> tags, boolean flag) {

		int pp = 0;
		int py = 20;
		this.removeAllViews();
		this.setPadding(py, pp, pp, pp);
		int count = 0;
		TextView tv = null;

		for (SyDemandTag value : tags) {
			if (value == null) {
				continue;
			}
			count++;
			tv = new TextView(getContext());
			tv.setMaxLines(1);
			tv.setText(value.getText());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);

			tv.setGravity(Gravity.BOTTOM);
			if (styled) {
				if (flag) {
					tv.setPadding(8, 8, 8, 8);
				}
				setTagStyle(tv, value.getCode(), flag);
			} else {
				tv.setPadding(3, 1, 3, 1);

				setTagStyle1(tv);
			}

			addView(tv);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 10, 0);
			tv.setLayoutParams(params);
			if (count >= 6) {
				break;
			}
		}
		if (tv != null) {
			LayoutParams params = (LayoutParams) tv.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			tv.setLayoutParams(params);
		}
	}

	private void setTagStyle(TextView tv, int type, boolean flag) {
		int value = type;
		// Codes outside 1 to 8 are treated as 1. Only code 5 gets the tag5_bg background; every
		// other code gets tag1_bg. All codes get white text.
		if (value < 1 || value > 8) {
			value = 1;
		}

		if (value == 1) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 2) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 3) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 4) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 5) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag5_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 6) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 7) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else if (value == 8) {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		} else {
			if (flag)
				tv.setBackgroundResource(R.drawable.tag1_bg);
			tv.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void setTagStyle1(TextView tv) {
		tv.setBackgroundResource(R.drawable.xbtag_bg);
		tv.setTextColor(getResources().getColor(R.color.xbtag_text_color));
		// The one-argument setTextSize uses sp, so this 10sp replaces the size the caller set
		// earlier.
		tv.setTextSize(10);

	}

	private void setTagStyle2(TextView tv) {
		tv.setBackgroundResource(R.drawable.xbtag_bg1);
		tv.setTextColor(getResources().getColor(R.color.xbtag_text_color1));
		tv.setTextSize(13);

	}
}
