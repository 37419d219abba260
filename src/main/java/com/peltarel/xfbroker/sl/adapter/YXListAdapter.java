/*
 * Shows KRDetailInfo rows through YXListItemView, building one new item view per getView call.
 * Unlike the XianSuo adapters, bindDemand gets both flags: the row, its position, showShare and
 * showCheckBox, each read when the row is drawn. Both flags default to false. addDemandList
 * appends non-empty batches after existing rows, and clearDemandList empties the list.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.KRDetailInfo;
import com.peltarel.xfbroker.sl.view.YXListItemView;

import java.util.ArrayList;
import java.util.List;

public class YXListAdapter extends BaseAdapter {
	private List<KRDetailInfo> List = new ArrayList<KRDetailInfo>();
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
	public void addDemandList(List<KRDetailInfo> data) {
		// A null or empty batch leaves the rows as they are.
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

	public YXListAdapter() {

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
		// Id 0 for each row.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;
		// convertView is ignored and a fresh item view is built and tagged each time.
		YXListItemView item = new YXListItemView((Activity) parent.getContext());
		view = item.getView();
		view.setTag(item);

		// Flag changes made through setShowShare or setShowCheckBox apply only to rows drawn after
		// the change, so rows already on screen change only once the list redraws them.
		item.bindDemand(List.get(position),position,showShare,this.showCheckBox);

		return view;
	}
}
