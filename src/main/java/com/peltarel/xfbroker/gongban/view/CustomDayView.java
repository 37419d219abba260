package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.view.DayView;

/**
 * Day cell of the attendance calendar: the day number (other months greyed, the selected day on a
 * blue circle) and a dot under days that have an attendance record, blue for status 0, orange for
 * the others.
 */
public class CustomDayView extends DayView {

	private final TextView dateTv;
	private final View marker;
	private final GradientDrawable selectedBg;
	private final GradientDrawable markerBg;

	public CustomDayView(Context context, int layoutResource) {
		super(context, layoutResource);
		float d = context.getResources().getDisplayMetrics().density;
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);

		dateTv = new TextView(context);
		dateTv.setGravity(Gravity.CENTER);
		dateTv.setTextSize(14);
		selectedBg = new GradientDrawable();
		selectedBg.setShape(GradientDrawable.OVAL);
		selectedBg.setColor(Color.parseColor("#208dff"));
		box.addView(dateTv, new LinearLayout.LayoutParams((int) (30 * d), (int) (30 * d)));

		marker = new View(context);
		markerBg = new GradientDrawable();
		markerBg.setShape(GradientDrawable.OVAL);
		marker.setBackground(markerBg);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams((int) (5 * d), (int) (5 * d));
		mlp.topMargin = (int) (2 * d);
		box.addView(marker, mlp);

		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(box, lp);
	}

	@Override
	public void refreshContent() {
		State state = day.getState();
		dateTv.setText(String.valueOf(day.getDate().getDay()));
		if (state == State.SELECT) {
			dateTv.setBackground(selectedBg);
			dateTv.setTextColor(Color.WHITE);
		} else {
			dateTv.setBackground(null);
			dateTv.setTextColor(state == State.CURRENT_MONTH ? Color.parseColor("#333333")
					: Color.parseColor("#cccccc"));
		}
		String mark = day.getMark();
		if (mark == null) {
			marker.setVisibility(INVISIBLE);
		} else {
			markerBg.setColor(Color.parseColor("0".equals(mark) ? "#208dff" : "#ff9800"));
			marker.setVisibility(VISIBLE);
		}
		super.refreshContent();
	}

	@Override
	public IDayRenderer copy() {
		return new CustomDayView(context, layoutResource);
	}
}
