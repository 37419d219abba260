/*
 * Shows SyDemandVm demand records as rows. Each row is drawn by a NewHouseDemandItemView that is
 * created once per recycled row and kept in its tag. addDemandList appends records and only
 * clearDemandList removes them. showPhoto is forwarded to every bind, so changing it takes effect
 * on the next redraw.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.gongban.view.NewHouseDemandItemView;

import java.util.ArrayList;
import java.util.List;

public class NewHouseListAdapter extends BaseAdapter {
    private List<SyDemandVm> mDemandList = new ArrayList<SyDemandVm>();

    private boolean showPhoto;

    public void clearDemandList() {
        mDemandList.clear();
    }

    /**
     * Appends; null or empty input is ignored.
     */
    public void addDemandList(List<SyDemandVm> vms) {
        if (vms != null && vms.size() > 0) {
            mDemandList.addAll(vms);
        }
    }


    public boolean isShowPhoto() {
        return showPhoto;
    }

    public void setShowPhoto(boolean showPhoto) {
        this.showPhoto = showPhoto;
    }

    @Override
    public int getCount() {
        return mDemandList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDemandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewHouseDemandItemView itemView = null;
        View loutView = null;

        if (convertView == null) {
            // The parent's context is cast to Activity, so the list must be hosted in one.
            itemView = new NewHouseDemandItemView((Activity)parent.getContext());
            loutView = itemView.getView();
            loutView.setTag(itemView);
        } else {
            // Reuses the helper stored when this row was first created; the bind below overwrites
            // the previous record's values.
            itemView = (NewHouseDemandItemView)convertView.getTag();
            loutView = convertView;
        }

        if (itemView != null) {
            itemView.bindDemand(mDemandList.get(position), showPhoto);
        }

        return loutView;
    }

}
