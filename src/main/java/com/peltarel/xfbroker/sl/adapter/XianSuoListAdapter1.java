/*
 * Shows SyXianSuoVm rows through XianSuoListItemView the same way as XianSuoListAdapter, except
 * that bindDemand receives false as its third argument. addDemandList appends non-empty batches,
 * clearDemandList empties the list, and neither triggers a redraw. The share and check-box flags
 * and the checks list are held for callers through getters and setters; showCheckBox is the flag
 * passed to each row.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyXianSuoVm;
import com.peltarel.xfbroker.sl.view.XianSuoListItemView;

import java.util.ArrayList;
import java.util.List;

public class XianSuoListAdapter1 extends BaseAdapter {
	private List<SyXianSuoVm> List = new ArrayList<SyXianSuoVm>();
	private boolean showPhoto;
	private boolean showCount;
	private boolean showShare = false;
	private boolean showCheckBox = false;

	private ArrayList<BulkModificationStateVm> checks;

	/**
	 * 清空数据
	 */
	public void clearDemandList() {
		List.clear();
	}

	/**
	 * 添加数据
	 *
	 * @param data
	 */
	public void addDemandList(List<SyXianSuoVm> data) {
		// A null or empty batch is skipped; others go after the rows already held.
		if (data != null && data.size() > 0) {
			this.List.addAll(data);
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

	public XianSuoListAdapter1() {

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
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// Every call builds and tags a fresh item view and never reuses convertView, so each row's
		// widgets start from the item view's initial state before bindDemand runs.
		XianSuoListItemView item = new XianSuoListItemView((Activity) parent.getContext());
		view = item.getView();
		view.setTag(item);

		// False here, in place of the true that XianSuoListAdapter passes; the fourth argument is
		// read at bind time, so a setShowCheckBox change shows once rows are redrawn.
		item.bindDemand(List.get(position),position,false,this.showCheckBox);

		return view;
	}
}
