/*
 * Shows TkListContentVm entries through HBaoItemView rows. getView builds an item view for a new
 * row and stores it in the root view's tag; on reuse it takes the item view back from the tag
 * before binding the entry at that position. addHaiBaoList appends entries, ignoring null or empty
 * input, and clearHaiBaoList empties them.
 */
package com.peltarel.xfbroker.sl.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.sl.view.HBaoItemView;

import java.util.ArrayList;
import java.util.List;

public class HBaoListAdapter extends BaseAdapter{
    private List<TkListContentVm> mHaiBaoList = new ArrayList<TkListContentVm>();

    public void addHaiBaoList(List<TkListContentVm> newList){
        if(newList!=null && newList.size()>0){
            mHaiBaoList.addAll(newList);
        }
    }

    public void clearHaiBaoList(){
        this.mHaiBaoList.clear();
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
        HBaoItemView itemView;
        View view;
        if(convertView==null){
            // Cast to Activity, so the list's parent context must be an Activity.
            itemView = new HBaoItemView((Activity) parent.getContext());
            view = itemView.getView();
            view.setTag(itemView);
        }else {
            itemView = (HBaoItemView) convertView.getTag();
            view = convertView;
        }
        // A recycled view with a null tag gives a null item view, and that row is returned
        // unbound.
        if(itemView!=null){
            itemView.bindData(mHaiBaoList.get(position));
        }

        return view;
    }
}
