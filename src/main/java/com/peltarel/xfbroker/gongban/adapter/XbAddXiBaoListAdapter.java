/*
 * Shows a list of strings, each drawn by an XbAddXiBaoItemView stored in the row's tag for reuse.
 * The mode given to the constructor is passed unchanged with every string to bindXiBao, so all
 * rows of one adapter share the same mode. Callers change the data with clearHaiBaoList and
 * addHaiBaoList and then refresh the list view.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.xfbroker.gongban.view.XbAddXiBaoItemView;

import java.util.ArrayList;
import java.util.List;

public class XbAddXiBaoListAdapter extends BaseAdapter{

    private List<String> mHaiBaoList = new ArrayList<>();	
    /**
     * Starts at 1, but the only constructor always overwrites it.
     */
    private int mode = 1;
    
    public XbAddXiBaoListAdapter(int mod){
    	mode = mod;
    }
    
    public void clearHaiBaoList(){
    	mHaiBaoList.clear();
    }
    
    /**
     * Null or empty input is ignored. Otherwise the strings are appended, and duplicates are kept.
     */
    public void addHaiBaoList(List<String> list){
    	if(list != null && list.size() > 0){
    		mHaiBaoList.addAll(list);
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
    	XbAddXiBaoItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
        	// The cast requires an Activity context. The new item view is stored in the tag below
        	// so later recycles can fetch it.
        	dragView = new XbAddXiBaoItemView((Activity)parent.getContext());
        	rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
        	dragView = (XbAddXiBaoItemView) rowView.getTag();
        }
        if(dragView != null){
        	dragView.bindXiBao(mHaiBaoList.get(position),mode);
        }
        return rowView;
    }

}
