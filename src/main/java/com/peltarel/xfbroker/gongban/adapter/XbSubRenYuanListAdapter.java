/*
 * Shows SyListContentVm entries in XbSubRenYuanListItemView rows, passing each entry together with
 * the adapter's status flag to bindDaiKanList. The item view is created for a new row and taken
 * back from the row's tag when a row is recycled. Callers change the data with clearDemandList and
 * addDemandList and must refresh the list view afterwards.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.gongban.view.XbSubRenYuanListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSubRenYuanListAdapter extends BaseAdapter {

    private List<SyListContentVm> List = new ArrayList<>();
    /**
     * Fixed at construction: false with the no-argument constructor, or the given value otherwise.
     * Every row is bound with the same value.
     */
    private boolean status;
    public XbSubRenYuanListAdapter() {
    }

    public XbSubRenYuanListAdapter(boolean status) {
        this.status = status;
    }

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Otherwise entries are appended, and duplicates are kept.
     */
    public void addDemandList(java.util.List<SyListContentVm> mDemandList2) {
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
        XbSubRenYuanListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            // The cast requires the list to be hosted in an Activity context.
            dragView = new XbSubRenYuanListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbSubRenYuanListItemView) rowView.getTag();
        }
        if (dragView != null) {
            dragView.bindDaiKanList(List.get(position),status);
        }
        return rowView;
    }
}
