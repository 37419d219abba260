/*
 * List adapter that draws each dictionary entry with a CommonDictModelView, passing every row the
 * same shared label. Callers fill it through addHaiBaoList and empty it through clearHaiBaoList.
 */
package com.peltarel.xfbroker.xbui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.xbui.view.CommonDictModelView;

import java.util.ArrayList;
import java.util.List;

public class CommonDictModeListAdapter extends BaseAdapter {
    private List<SyDictVm> mHaiBaoList;
    /**
     * Each instance holds its own label. The last addHaiBaoList call on this adapter sets the
     * label bound into every row.
     */
    private String Name = "";

    public CommonDictModeListAdapter() {
        mHaiBaoList = new ArrayList<SyDictVm>();
    }

    public void clearHaiBaoList() {
        mHaiBaoList.clear();
    }

    /**
     * Appends rather than replaces, so callers clear first for a fresh list; a null or empty list
     * adds nothing but still replaces the label.
     */
    public void addHaiBaoList(List<SyDictVm> haiBaoList,String name) {
        if (haiBaoList != null && haiBaoList.size() > 0) {
            mHaiBaoList.addAll(haiBaoList);
        }
        Name = name;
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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonDictModelView mCommonDictModelView = null;
        View v;

        if (convertView == null) {
            // The parent's context is cast to Activity, so this adapter only works inside a view
            // hosted by an Activity.
            mCommonDictModelView = new CommonDictModelView((Activity) parent.getContext());
            v = mCommonDictModelView.getView();
            // The row view is stored as the tag so a recycled convertView gives back its
            // CommonDictModelView without being built again.
            v.setTag(mCommonDictModelView);
        } else {
            v = convertView;
            mCommonDictModelView = (CommonDictModelView) v.getTag();
        }

        if (mCommonDictModelView != null) {
            mCommonDictModelView.bindContent(Name,mHaiBaoList.get(position));
        }

        return v;
    }
}
