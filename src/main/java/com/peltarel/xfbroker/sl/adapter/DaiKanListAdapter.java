/*
 * Lists SyTakeLookAppVm records through DaiKanListItemView rows; bindDemand receives the record,
 * its position and the showShare and showCheckBox flags as they stand when the row is drawn.
 * Callers fill the list with addDemandList, empty it with clearDemandList, and set the flags and
 * checks through the setters.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyTakeLookAppVm;
import com.peltarel.xfbroker.sl.view.DaiKanListItemView;

import java.util.ArrayList;
import java.util.List;

public class DaiKanListAdapter extends BaseAdapter {

    private List<SyTakeLookAppVm> List = new ArrayList<SyTakeLookAppVm>();
    private boolean showShare = false;
    private boolean showCheckBox = false;
    /**
     * Stored by reference and handed back unchanged by getChecks; null until setChecks is called.
     */
    private ArrayList<BulkModificationStateVm> checks;
    private boolean showPhoto;
    private boolean showCount;

    public void clearDemandList() {
        List.clear();
    }

    /**
     * Skips null or empty lists; other items are added after the current ones, and the view is not
     * refreshed here.
     */
    public void addDemandList(List<SyTakeLookAppVm> newslist) {
        if (newslist != null && newslist.size() > 0) {
            List.addAll(newslist);
        }
    }


    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    /**
     * Takes effect only for rows drawn after the change, since getView reads the flag at bind
     * time.
     */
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
        // Ignores convertView and builds a new item view for every position drawn.
        DaiKanListItemView daiKanListItemView = new DaiKanListItemView((Activity) parent.getContext());
        view = daiKanListItemView.getView();
        view.setTag(daiKanListItemView);
        daiKanListItemView.bindDemand(List.get(position), position, showShare, showCheckBox);
        return view;
    }

}
