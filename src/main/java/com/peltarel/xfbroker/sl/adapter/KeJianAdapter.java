/*
 * A string list adapter that renders each item through a KeJianItemView and shows a check icon
 * that follows the ListView's checked state for that position. getView casts the parent to
 * ListView and its context to Activity, so the adapter only works inside a ListView hosted by an
 * Activity.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.view.KeJianItemView;
import com.peltarel.xfbroker.ui.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class KeJianAdapter extends BaseAdapter {
    private List<String> lists = new ArrayList<String>();
    /**
     * The item view of the row bound last; noCheck and offCheck act only on it and throw a
     * NullPointerException if called before any getView.
     */
    KeJianItemView keJianItemView = null;

    public KeJianAdapter() {
    }

    public void clearRelatedMeList() {
        lists.clear();
    }

    public void addRelatedMeList(List<String> relatedList) {
        if (relatedList != null && relatedList.size() > 0) {
            lists.addAll(relatedList);
        }
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        keJianItemView = null;
        if (convertView == null) {
            keJianItemView = new KeJianItemView((Activity) parent.getContext());
            convertView = keJianItemView.getView();
            convertView.setTag(keJianItemView);
        } else {
            keJianItemView = (KeJianItemView) convertView.getTag();
        }
        // A recycled view with no KeJianItemView tag leaves the holder null, so binding is skipped
        // but the icon is still set.
        if (keJianItemView != null)
            keJianItemView.bindKeJian(lists.get(position));
        // The icon follows this row's checked state in the list, so a recycled view shows its own.
        UiHelper.setImage(((ListView) parent).isItemChecked(position) ? R.mipmap.sy_alertdialog_btn_check_on
                : R.mipmap.sy_alertdialog_btn_check_off, (ImageView) convertView.findViewById(R.id.im_noCheck), null);
        return convertView;
    }
    public void noCheck(){
        keJianItemView.noCheck();
    }

    public void offCheck(){
        keJianItemView.offCheck();
    }
}
