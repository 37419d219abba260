/*
 * Displays TkListContentVm entries with one of two item-view classes, chosen by a type code fixed
 * at construction. Type 1 uses XbHaiBaoItemView and any other value uses XbRuanWenItemView, both
 * bound through bindHaiBao. Entries are appended with addHaiBaoList and removed with
 * clearHaiBaoList, and item views are kept in the root view's tag for reuse.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.sl.view.XbHaiBaoItemView;
import com.peltarel.xfbroker.sl.view.XbRuanWenItemView;

import java.util.ArrayList;
import java.util.List;

public class HaiBaoListAdapter extends BaseAdapter {
    private List<TkListContentVm> mHaiBaoList = new ArrayList<TkListContentVm>();
    /**
     * Defaults to 1, so the no-argument constructor gives XbHaiBaoItemView rows.
     */
    private int Type = 1;

    public HaiBaoListAdapter() {
    }

    ;

    public HaiBaoListAdapter(int type) {
        this.Type = type;
    }

    ;

    public void clearHaiBaoList() {
        this.mHaiBaoList.clear();
    }

    public void addHaiBaoList(List<TkListContentVm> newList) {
        if (newList != null && newList.size() > 0) {
            mHaiBaoList.addAll(newList);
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Type is set only by the constructors, so within one adapter every row comes from the
        // same branch, which keeps a recycled view's tag of the class cast here.
        if (Type == 1) {
            XbHaiBaoItemView itemView;
            if (convertView == null) {
                itemView = new XbHaiBaoItemView((Activity) parent.getContext());
                view = itemView.getView();
                view.setTag(itemView);
            } else {
                itemView = (XbHaiBaoItemView) convertView.getTag();
                view = convertView;
            }
            if (itemView != null) {
                itemView.bindHaiBao(mHaiBaoList.get(position));
            }
        } else {
            XbRuanWenItemView itemView;
            // Same create-or-reuse steps as the type 1 branch, using the other item-view class.
            if (convertView == null) {
                itemView = new XbRuanWenItemView((Activity) parent.getContext());
                view = itemView.getView();
                view.setTag(itemView);
            } else {
                itemView = (XbRuanWenItemView) convertView.getTag();
                view = convertView;
            }
            if (itemView != null) {
                itemView.bindHaiBao(mHaiBaoList.get(position));
            }
        }


        return view;
    }
}
