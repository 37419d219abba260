/*
 * Binds TakeLookForView entries to TJDListItemView rows and passes each row its position and the
 * adapter-wide showShare and showCheckBox flags. Item views are kept as the row tag and reused
 * when a row is recycled. The checks list is only held here for callers to set and read. None of
 * the mutators call notifyDataSetChanged, so a list reflects a change only after the caller makes
 * that call.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.TakeLookForView;
import com.peltarel.xfbroker.sl.view.TJDListItemView;

import java.util.ArrayList;
import java.util.List;

public class TJDListAdapter extends BaseAdapter {

    /**
     * Set and returned as given; getView does not read it.
     */
    private ArrayList<BulkModificationStateVm> checks;
    private boolean showPhoto;
    private boolean showCount;
    private List<TakeLookForView> List = new ArrayList<TakeLookForView>();
    /**
     * Both flags start off and apply to every row at its next bind.
     */
    private boolean showShare = false;
    private boolean showCheckBox = false;

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Appends; null or empty input is ignored.
     */
    public void addDemandList(List<TakeLookForView> mClientBuyDemandList) {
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TJDListItemView mDemandItem;
        if (convertView == null) {
            mDemandItem = new TJDListItemView((Activity) parent.getContext());
            convertView = mDemandItem.getView();
            convertView.setTag(mDemandItem);
        } else {
            mDemandItem = (TJDListItemView) convertView.getTag();
        }

        if (mDemandItem != null) {
            // The flags are read at bind time, so a change affects rows only as they are next
            // drawn.
            mDemandItem.bindDemand(List.get(position), position, showShare, showCheckBox);
        }

        return convertView;
    }

}
