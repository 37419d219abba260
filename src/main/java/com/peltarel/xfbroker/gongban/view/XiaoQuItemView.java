/*
 * Builds a list row for a residential compound showing its name and how far it is from the
 * device's last known position. The position comes from the CityArea singleton at bind time, and
 * Distance computes the raw distance, which is then formatted as metres or kilometres.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.util.Distance;

public class XiaoQuItemView {

	protected Activity mActivity;
	private View mView;
	private TextView mTvName;
	private TextView mTvDistance;

	public XiaoQuItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_xiaoqu,
				null);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvDistance = (TextView) mView.findViewById(R.id.tv_distance);
	}

	public View getView() {
		return mView;
	}

	public void bindAddressBook(SyAutomaticHouseRepository rep) {
		// A null item returns early, so the row keeps whatever text it showed before.
		if (rep == null)
			return;
		mTvName.setText(rep.getPn());
		mTvDistance.setText(calcDistance(rep.getLon(), rep.getLat()));
	}

	private String calcDistance(double poiLong, double poiLat) {
		double mLong = CityArea.getInstance().getLastLongitude();
		double mLat = CityArea.getInstance().getLastLatitude();
		// Returns null when either stored coordinate is within 0.00001 of zero or the point lies
		// outside ±180 longitude or ±90 latitude; TextView shows null as empty text.
		if (!(Math.abs(mLong) > 0.00001 && Math.abs(mLat) > 0.00001
				&& poiLong >= -180 && poiLong <= 180 && poiLat >= -90
				&& poiLat <= 90))
			return null;
		double distance = Distance.GetDistance(mLong, mLat, poiLong, poiLat);
		return formatDistance(distance);
	}

	/**
	 * Treats the value as metres: 2500 gives remainder 500 > 100, so "2.5千米"; 2050 gives remainder
	 * 50, so "2千米"; exactly 1000 is not above 1000, so "1000米".
	 */
	private String formatDistance(double distance) {
		String str;
		if (distance > 1000) {
			double hm = distance / 1000.0;
			if (distance % 1000 > 100) {
				str = String.format("%.1f千米", hm);
			} else {
				str = String.format("%.0f千米", hm);
			}
		} else {
			str = String.format("%.0f米", distance);
		}
		return str;
	}

}
