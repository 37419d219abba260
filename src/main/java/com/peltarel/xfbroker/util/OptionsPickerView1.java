/*
 * Shows a bottom-anchored dialog of up to three wheels fed by nested lists. items2.get(i) holds
 * the choices under the i-th first-level entry, and items3.get(i).get(j) holds those under the
 * j-th second-level entry. The private constructor builds everything in code from a Builder's
 * title, colors and text size. setPicker must run before show(): it fills the first wheel and
 * cascades through fillSecond and fillThird, and the wheel listeners repeat that cascade whenever
 * an earlier wheel turns. The right-hand bar button reports the current positions and closes the
 * dialog, while the left one only closes it.
 */
package com.peltarel.xfbroker.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.util.wheel.StrericWheelAdapter;
import com.peltarel.xfbroker.util.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of up to three linked wheels (e.g. province / city / district): turning a wheel
 * refills the wheels after it; 确定 reports the three positions.
 */
public class OptionsPickerView1 implements View.OnClickListener {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int options2, int options3, View v);
	}

	public static class Builder {
		private final Context context;
		private final OnOptionsSelectListener listener;
		/**
		 * An empty title leaves the middle of the bar blank.
		 */
		private String titleText = "";
		private int dividerColor = Color.parseColor("#dddddd");
		private int textColorCenter = Color.parseColor("#333333");
		private int contentTextSize = 18;

		public Builder(Context context, OnOptionsSelectListener listener) {
			this.context = context;
			this.listener = listener;
		}

		public Builder setTitleText(String titleText) {
			this.titleText = titleText;
			return this;
		}

		public Builder setDividerColor(int dividerColor) {
			this.dividerColor = dividerColor;
			return this;
		}

		public Builder setTextColorCenter(int textColorCenter) {
			this.textColorCenter = textColorCenter;
			return this;
		}

		public Builder setContentTextSize(int contentTextSize) {
			this.contentTextSize = contentTextSize;
			return this;
		}

		public OptionsPickerView1 build() {
			return new OptionsPickerView1(this);
		}
	}

	private final OnOptionsSelectListener listener;
	private final Dialog dialog;
	private final TextView btnSubmit;
	private final WheelView wv1;
	private final WheelView wv2;
	private final WheelView wv3;
	/**
	 * Lists from the last setPicker; a null items2 or items3 hides that wheel, and the wheel then
	 * reports 0.
	 */
	private ArrayList<String> items1;
	private ArrayList<ArrayList<String>> items2;
	private ArrayList<ArrayList<ArrayList<String>>> items3;

	private OptionsPickerView1(Builder b) {
		Context context = b.context;
		listener = b.listener;
		float d = context.getResources().getDisplayMetrics().density;

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout bar = new LinearLayout(context);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(Color.parseColor("#f5f5f5"));
		TextView btnCancel = barText(context, "取消", d);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		TextView title = barText(context, b.titleText, d);
		title.setTextColor(Color.BLACK);
		title.setGravity(Gravity.CENTER);
		btnSubmit = barText(context, "确定", d);
		btnSubmit.setOnClickListener(this);
		bar.addView(btnCancel);
		// Weight 1 with zero width gives the title all the space between the two buttons.
		bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		bar.addView(btnSubmit);
		root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * d)));

		LinearLayout wheels = new LinearLayout(context);
		// The three wheels share the row equally, and a wheel set GONE gives its share to the
		// others.
		wv1 = wheel(context, b, wheels);
		wv2 = wheel(context, b, wheels);
		wv3 = wheel(context, b, wheels);
		root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		wv1.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Turning the first wheel resets the second to its first entry, which in turn
				// refills the third.
				fillSecond(newValue, 0);
			}
		});
		wv2.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only the third wheel follows the second; the first keeps its position.
				fillThird(wv1.getCurrentItem(), newValue);
			}
		});

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			// Pins the dialog to the bottom of the screen at full width.
			window.setGravity(Gravity.BOTTOM);
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
	}

	private static TextView barText(Context context, String text, float d) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(Color.parseColor("#208dff"));
		tv.setPadding((int) (15 * d), 0, (int) (15 * d), 0);
		return tv;
	}

	private static WheelView wheel(Context context, Builder b, LinearLayout parent) {
		WheelView wv = new WheelView(context);
		wv.setTextColorCenter(b.textColorCenter);
		wv.setDividerColor(b.dividerColor);
		wv.setTextSize(b.contentTextSize);
		parent.addView(wv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wv;
	}

	private static StrericWheelAdapter adapter(List<String> items) {
		// A null list becomes an empty wheel.
		return new StrericWheelAdapter(items == null ? new String[0] : items.toArray(new String[0]));
	}

	public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items) {
		setPicker(options1Items, options2Items, null);
	}

	public void setPicker(ArrayList<String> options1Items, ArrayList<ArrayList<String>> options2Items,
			ArrayList<ArrayList<ArrayList<String>>> options3Items) {
		items1 = options1Items;
		items2 = options2Items;
		items3 = options3Items;
		wv1.setAdapter(adapter(items1));
		wv1.setCurrentItem(0);
		wv2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
		wv3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
		// Starts the cascade at (0, 0) so the second and third wheels match the first entry.
		fillSecond(0, 0);
	}

	private void fillSecond(int o1, int o2) {
		if (items2 == null) {
			return;
		}
		// When o1 is past the end of items2, e.g. there are fewer second-level lists than
		// first-level entries, the second wheel is empty.
		wv2.setAdapter(adapter(o1 < items2.size() ? items2.get(o1) : null));
		wv2.setCurrentItem(o2);
		// Passes the wheel's own current position on to the third wheel.
		fillThird(o1, wv2.getCurrentItem());
	}

	private void fillThird(int o1, int o2) {
		if (items3 == null) {
			return;
		}
		List<String> list = null;
		// Each level is bounds-checked, so a missing or short nested list yields an empty third
		// wheel instead of an exception.
		if (o1 < items3.size() && items3.get(o1) != null && o2 < items3.get(o1).size()) {
			list = items3.get(o1).get(o2);
		}
		wv3.setAdapter(adapter(list));
		wv3.setCurrentItem(0);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// A hidden wheel reports 0 instead of a position left over from earlier data.
			listener.onOptionsSelect(wv1.getCurrentItem(), items2 == null ? 0 : wv2.getCurrentItem(),
					items3 == null ? 0 : wv3.getCurrentItem(), v);
		}
		// The dialog closes after the click whether or not a listener was given.
		dismiss();
	}
}
