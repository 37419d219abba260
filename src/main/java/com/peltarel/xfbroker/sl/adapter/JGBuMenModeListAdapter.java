/*
 * Lists GetPermissionDepartmentListVm entries through JG_BuMenModelView rows, binding each entry
 * together with one name string shared by all rows. addHaiBaoList appends entries and sets that
 * name. clearHaiBaoList empties the entries but keeps the name. getView reuses item views kept in
 * the root view's tag.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.xfbroker.sl.view.JG_BuMenModelView;

import java.util.ArrayList;
import java.util.List;

public class JGBuMenModeListAdapter extends BaseAdapter{
    private List<GetPermissionDepartmentListVm> mHaiBaoList = new ArrayList<GetPermissionDepartmentListVm>();

    /**
     * Held per instance; the last addHaiBaoList call on this adapter decides what it shows.
     */
    private String Name="";

    public JGBuMenModeListAdapter() {
    }

    ;

    public void clearHaiBaoList() {
        this.mHaiBaoList.clear();
    }

    public void addHaiBaoList(List<GetPermissionDepartmentListVm> newList,String name) {
        if (newList != null && newList.size() > 0) {
            mHaiBaoList.addAll(newList);
        }
        // The name is replaced even when newList is null or empty. For example, adding [] with "B"
        // after [x] with "A" keeps x, and the next getView binds x with "B".
        Name=name;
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        JG_BuMenModelView itemView;
        if (convertView == null) {
            // Cast to Activity, so the parent's context must be an Activity.
            itemView = new JG_BuMenModelView((Activity) parent.getContext());
            view = itemView.getView();
            view.setTag(itemView);
        } else {
            itemView = (JG_BuMenModelView) convertView.getTag();
            view = convertView;
        }
        if (itemView != null) {
            itemView.bindContent(Name,mHaiBaoList.get(position));
        }

        return view;
    }
}
