/*
 * Shows one selectable location row. The constructor inflates item_location and caches the name,
 * address and tick views, bindLocation fills the texts from a LocationInfo, and setChecked toggles
 * the tick.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.LocationInfo;
import com.peltarel.xfbroker.R;

public class LocationItemView {

	private View mView;
	private TextView mTvName;
	private TextView mTvAddress;
	private ImageView mTick;

	protected Activity mActivity;

	public LocationItemView(Activity parentActivity) {
		mActivity = parentActivity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_location,
				null);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvAddress = (TextView) mView.findViewById(R.id.tv_address);
		mTick = (ImageView) mView.findViewById(R.id.iv_tick);
	}

	public View getView() {
		return mView;
	}

	public void bindLocation(LocationInfo info) {
		mTvName.setText(info.getName());
		mTvAddress.setText(info.getAddress());
		// Binding always clears the tick, so setChecked(true) must come after bindLocation to mark
		// the row selected; info must be non-null.
		mTick.setVisibility(View.GONE);
	}

	public void setChecked(boolean checked) {
		mTick.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
}
