/*
 * Lists SyDictVm1 items, each drawn by a CommonDictModelView1 that is cached in the row's tag and
 * reused when the row is recycled. Every row is bound with the same Name, the one given by the
 * latest addHaiBaoList call.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDictVm1;
import com.peltarel.xfbroker.sl.view.CommonDictModelView1;

import java.util.ArrayList;
import java.util.List;

public class CommonDictModeListAdapter1 extends BaseAdapter {
    private List<SyDictVm1> mHaiBaoList = new ArrayList<SyDictVm1>();

    /**
     * Held per instance, so a call changes the name shown by this adapter only.
     */
    private String Name="";

    public void clearHaiBaoList() {
        mHaiBaoList.clear();
    }

    /**
     * Name is replaced on every call, even when newslist is null or empty and the items are left
     * unchanged.
     */
    public void addHaiBaoList(List<SyDictVm1> newslist, String name) {
        if (newslist != null && newslist.size() > 0) {
            mHaiBaoList.addAll(newslist);
        }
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonDictModelView1 cml = null;
        View view = convertView;
        if (convertView == null) {
            // The parent's context is cast to Activity, so the list must sit in an Activity
            // context.
            cml = new CommonDictModelView1((Activity) parent.getContext());
            view = cml.getView();
            view.setTag(cml);

        } else {
            cml = (CommonDictModelView1) convertView.getTag();
        }

        if (cml != null) {
            cml.bindContent(Name, mHaiBaoList.get(position));
        }
        return view;
    }

}
