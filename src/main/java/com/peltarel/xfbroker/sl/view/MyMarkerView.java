package com.peltarel.xfbroker.sl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;

import java.util.ArrayList;

/**
 * 自定义的气泡
 *
 */
@SuppressLint("ViewConstructor")
public class MyMarkerView extends MarkerView {

	private TextView tvContent;

	private ArrayList<String> xVals2;

	public TextView getTvContent() {
		return tvContent;
	}

	public ArrayList<String> getxVals2() {
		return xVals2;
	}

	public void setxVals2(ArrayList<String> xVals2) {
		this.xVals2 = xVals2;
	}

	public void setTvContent(TextView tvContent) {
		this.tvContent = tvContent;
	}

	/**
	 * The layout must contain a TextView with id tvContent, otherwise refreshContent fails.
	 */
	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		tvContent =(TextView) findViewById(R.id.tvContent);
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, int into) {

		// xVals2 must be set and cover every x index before the marker is drawn. Bar entries get
		// the unit 次, all others 套; values are truncated to int, so 3.7 shows as 3.
		if(e instanceof BarEntry){
			tvContent.setText(xVals2.get(e.getXIndex())+":\n"+(int)e.getVal()+"次");
		}else{
			tvContent.setText(xVals2.get(e.getXIndex())+":\n"+(int)e.getVal()+"套");
		}
	}

	@Override
	public int getXOffset() {
		// this will center the marker-view horizontally
		return -(getWidth() / 2);
	}

	@Override
	public int getYOffset() {
		// this will cause the marker-view to be above the selected value
		return -getHeight();
	}
}
