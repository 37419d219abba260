/*
 * Shows SyDepartmentJsonVm entries in XbSectionChooseListItemView rows. The item view is created
 * only for a new row and is otherwise reused from the row's tag. Entries are appended by
 * addDemandList and removed all at once by clearDemandList. Neither notifies the list view, so the
 * caller refreshes after changing the data.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDepartmentJsonVm;
import com.peltarel.xfbroker.gongban.view.XbSectionChooseListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbSectionChooseListAdapter extends BaseAdapter {

    private List<SyDepartmentJsonVm> List  = new ArrayList<>();

    public XbSectionChooseListAdapter() {
    }


    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Otherwise entries are appended, and duplicates are kept.
     */
    public void addDemandList(java.util.List<SyDepartmentJsonVm> mDemandList2) {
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
        XbSectionChooseListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            // The cast requires an Activity context. Recycled rows take the item view back from
            // the tag instead.
            dragView = new XbSectionChooseListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbSectionChooseListItemView) rowView.getTag();
        }
        if (dragView != null) {
            dragView.bindDaiKanList(List.get(position));
        }
        return rowView;
    }
}
