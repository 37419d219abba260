/*
 * Shows SyListContentVm entries as TuiJianListItemView rows, each bound with its position and the
 * adapter-wide share and checkbox flags. The checks list is only stored and handed back. Data is
 * appended with addDemandList and emptied with clearDemandList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.sl.view.TuiJianListItemView;

import java.util.ArrayList;
import java.util.List;

public class TuiJianListAdapter extends BaseAdapter {
	
	private ArrayList<BulkModificationStateVm> checks;
	private boolean showPhoto;
	private boolean showCount;
	private List<SyListContentVm> List = new ArrayList<SyListContentVm>();
	private boolean showShare = false;
	private boolean showCheckBox = false;

	public void clearDemandList() {
		List.clear();
	}

	/**
	 * Appends; null or empty input is ignored.
	 */
	public void addDemandList(List<SyListContentVm> mClientBuyDemandList) {
		if (mClientBuyDemandList != null && mClientBuyDemandList.size() > 0) {
			List.addAll(mClientBuyDemandList);
		}
	}
	
	public boolean isShowShare() {
		return showShare;
	}

	public void setShowShare(boolean showShare) {
		this.showShare = showShare;
	}

	public boolean isShowCheckBox() {
		return showCheckBox;
	}

	public void setShowCheckBox(boolean showCheckBox) {
		this.showCheckBox = showCheckBox;
	}

	public ArrayList<BulkModificationStateVm> getChecks() {
		return checks;
	}

	public void setChecks(ArrayList<BulkModificationStateVm> checks) {
		this.checks = checks;
	}

	@Override
	public int getCount() {
		return List.size();
	}

	@Override
	public Object getItem(int position) {
		return List.get(position);
	}

	@Override
	public long getItemId(int position) {
		// All rows report id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new item view is built on every call, and the offered convertView is replaced rather
		// than reused, so each bind starts from a fresh layout.
		TuiJianListItemView mDemandItem = new TuiJianListItemView((Activity)parent.getContext());


		convertView = mDemandItem.getView();
		// The tag holds the item view for any caller that reads it back from the row.
		convertView.setTag(mDemandItem);

		mDemandItem.bindDemand(List.get(position),position,showShare,showCheckBox);

		return convertView;
	}

}
