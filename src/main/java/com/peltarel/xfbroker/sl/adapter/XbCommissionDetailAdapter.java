/*
 * Lists SyCommissionRuleVm entries as XbCommissionView rows. Each row is bound with its position,
 * and the item view is stored as the row tag so recycled rows reuse it. Callers append with
 * addHaiBaoList and empty the list with clearHaiBaoList.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyCommissionRuleVm;
import com.peltarel.xfbroker.sl.view.XbCommissionView;

import java.util.ArrayList;
import java.util.List;

public class XbCommissionDetailAdapter extends BaseAdapter {

	private List<SyCommissionRuleVm> mHaiBaoList = new ArrayList<SyCommissionRuleVm>();
	
	public void clearHaiBaoList() {
		mHaiBaoList.clear();
	}

	/**
	 * Null or empty input leaves the list as it was.
	 */
	public void addHaiBaoList(List<SyCommissionRuleVm> lyHaiBao) {
		if (lyHaiBao != null && lyHaiBao.size() > 0) {
			mHaiBaoList.addAll(lyHaiBao);
		}
	}
	
	
	@Override
	public int getCount() {
		return mHaiBaoList.size();
	}
	
	@Override
	public Object getItem(int position) {
		return mHaiBaoList.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		XbCommissionView mHaiBaoItem;
		if (convertView == null) {
			mHaiBaoItem = new XbCommissionView((Activity)parent.getContext());
			convertView = mHaiBaoItem.getView();
			convertView.setTag(mHaiBaoItem);
		}else {
			mHaiBaoItem = (XbCommissionView)convertView.getTag();
		}
		
		if (mHaiBaoItem != null) {
			// Passes the position along with the rule.
			mHaiBaoItem.bindXiBao(mHaiBaoList.get(position),position);
		}
		return convertView;
	}

}
