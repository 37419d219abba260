/*
 * Shows SyTakeLookAppVm records as DaiKanGLListItemView rows, each bound with its item, its
 * position and the current share and checkbox flags. Items are appended with addDemandList and
 * cleared with clearDemandList, while callers set the flags and the checks list through the
 * setters.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyTakeLookAppVm;
import com.peltarel.xfbroker.sl.view.DaiKanGLListItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 待看列表适配器
 */
public class DaiKanGLListAdapter extends BaseAdapter {

    private List<SyTakeLookAppVm> List = new ArrayList<SyTakeLookAppVm>();
    private boolean showShare = false;
    private boolean showCheckBox = false;
    /**
     * Held by reference: getChecks returns the same list that setChecks received, or null if it
     * was never set.
     */
    private ArrayList<BulkModificationStateVm> checks;
    private boolean showPhoto;
    private boolean showCount;

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Null or empty input is ignored; the list view is not notified here.
     */
    public void addDemandList(List<SyTakeLookAppVm> newslist) {
        if (newslist != null && newslist.size() > 0) {
            List.addAll(newslist);
        }
    }


    public boolean isShowShare() {
        return showShare;
    }

    /**
     * Read on each getView, so the new value shows only on rows bound after the change.
     */
    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public ArrayList<BulkModificationStateVm> getChecks() {
        return checks;
    }

    public void setChecks(ArrayList<BulkModificationStateVm> checks) {
        this.checks = checks;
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
        View view = null;
        // A new item view is built on every call and convertView is never reused, so each scroll
        // creates fresh rows.
        DaiKanGLListItemView daiKanListItemView = new DaiKanGLListItemView((Activity) parent.getContext());
        view = daiKanListItemView.getView();
        view.setTag(daiKanListItemView);
        daiKanListItemView.bindDemand(List.get(position), position, showShare, showCheckBox);
        return view;
    }

}
