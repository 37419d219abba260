/*
 * Lists call-center records as CallRecordListItemView rows. Records are cleared with
 * clearDemandList and appended with addDemandList, and getView binds each record with its position
 * and the IsMine flag.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyCallCenterRecordVm;
import com.peltarel.xfbroker.gongban.view.CallRecordListItemView;

import java.util.ArrayList;
import java.util.List;

public class CallRecordListAdapter extends BaseAdapter {
    /**
     * Defaults to true and is passed to every row at bind time, so a change shows on rows as they
     * are next drawn.
     */
    private boolean IsMine = true;

    /**
     * The field named List hides the type name, so the parameter below has to be written as
     * java.util.List.
     */
    private List<SyCallCenterRecordVm> List = new ArrayList<SyCallCenterRecordVm>();

    public void clearDemandList() {
        List.clear();
    }

    public void addDemandList(final java.util.List<SyCallCenterRecordVm> list) {
        if (list != null && list.size() > 0) {
            List.addAll(list);
        }
    }

    public boolean isIsMine() {
        return IsMine;
    }

    public void setIsMine(boolean isMine) {
        IsMine = isMine;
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
        // Ids are row positions, not record ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CallRecordListItemView view;
        // A new row stores its item view as the tag, and a recycled row reads it back from there.
        if (convertView == null) {
            view = new CallRecordListItemView((Activity) parent.getContext());

            convertView = view.getView();

            convertView.setTag(view);
        } else {
            view = (CallRecordListItemView) convertView.getTag();
        }

        if (convertView != null) {
            SyCallCenterRecordVm model = List.get(position);
            view.bindDemand(model, position, IsMine);
        }

        return convertView;
    }
}
