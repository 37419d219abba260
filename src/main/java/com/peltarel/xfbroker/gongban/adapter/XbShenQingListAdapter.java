/*
 * Shows SyExamList entries in one of two modes fixed at construction. Mode ShenPi binds each row
 * with bindShenPiList, and mode ShenQing binds with bindDaiKanList. Both modes use
 * XbShengQingListItemView rows kept in the row's tag, so a recycled row can be reused in either
 * mode. Data is changed with clearDemandList and addDemandList, and the caller must refresh the
 * list view afterwards.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyExamList;
import com.peltarel.xfbroker.gongban.view.XbShengQingListItemView;

import java.util.ArrayList;
import java.util.List;

public class XbShenQingListAdapter extends BaseAdapter {
    private final int ShenPi = 1;
    private final int ShenQing = 2;
    /**
     * Set only by the int constructor. The no-argument constructor leaves it at 0, which matches
     * neither mode.
     */
    private int Type;
    private List<SyExamList> List = new ArrayList<>();


    public XbShenQingListAdapter() {
    }

    public XbShenQingListAdapter(int type) {
        this.Type = type;
    }


    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored. Otherwise entries are appended in the given order.
     */
    public void addDemandList(java.util.List<SyExamList> mDemandList2) {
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
        // With Type 2, every position goes to getShenQingView. With a Type other than 1 or 2, the
        // convertView passed in comes back unchanged, and that is null for a row never drawn
        // before.
        if (Type == ShenPi) {
            return getShenPiView(position, convertView, parent);
        } else if (Type == ShenQing) {
            return getShenQingView(position, convertView, parent);
        }
        return convertView;
    }


    /**
     * Uses the same recycling steps as getShenQingView; only the bind call differs.
     */
    private View getShenPiView(int position, View convertView, ViewGroup parent) {
        XbShengQingListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            dragView = new XbShengQingListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbShengQingListItemView) rowView.getTag();
        }
        if (dragView != null) {

            dragView.bindShenPiList(List.get(position));

        }
        return rowView;
    }

    private View getShenQingView(int position, View convertView, ViewGroup parent) {
        XbShengQingListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
            dragView = new XbShengQingListItemView((Activity) parent.getContext());
            rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
            dragView = (XbShengQingListItemView) rowView.getTag();
        }
        if (dragView != null) {
            dragView.bindDaiKanList(List.get(position));
        }
        return rowView;
    }


}
