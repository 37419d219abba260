/*
 * Shows SyAfterSalePlanVm entries, each bound into an XbJYEditShouHouListItemView. The item view
 * is built once per row and kept in the row's tag. The list changes only through clearDemandList
 * and addDemandList. These do not notify the list view, so callers must refresh it after either.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyAfterSalePlanVm;
import com.peltarel.xfbroker.gongban.view.XbJYEditShouHouListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbJYEditShouHouListAdapter extends BaseAdapter {

    private List<SyAfterSalePlanVm> List  = new ArrayList<>();
    private boolean status;

    public XbJYEditShouHouListAdapter() {
    }


    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Entries are appended in the given order, and duplicates are
     * kept.
     */
    public void addDemandList(java.util.List<SyAfterSalePlanVm> mDemandList2) {
        if (mDemandList2 != null && mDemandList2.size() > 0) {
            List.addAll(mDemandList2);
        }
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
        XbJYEditShouHouListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            // The cast requires the list to be hosted in an Activity context.
            dragView = new XbJYEditShouHouListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbJYEditShouHouListItemView) rowView.getTag();
        }
        if (dragView != null) {
            dragView.bindDaiKanList(List.get(position));

        }
        return rowView;
    }
}
