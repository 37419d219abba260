/*
 * Shows SyHappyNewspaperViewModel entries, each bound by bindXiBao into an XBXiBaoItemView. The
 * item view is made once per row and then reused through the row's tag. clearHaiBaoList and
 * addHaiBaoList change the data without notifying the list view, so the caller refreshes after
 * calling them.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyHappyNewspaperViewModel;
import com.peltarel.xfbroker.ui.view.XBXiBaoItemView;

import java.util.ArrayList;
import java.util.List;

public class XiBaoListAdapter extends BaseAdapter {

    private List<SyHappyNewspaperViewModel> mHaiBaoList = new ArrayList<>();
    
    public void clearHaiBaoList(){
    	mHaiBaoList.clear();
    }
    
    /**
     * Null or empty input is ignored. Otherwise entries are appended after the current ones.
     */
    public void addHaiBaoList(List<SyHappyNewspaperViewModel> list){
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
    	XBXiBaoItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
        	// The cast requires an Activity context. The item view is stored in the tag so that
        	// recycled rows skip rebuilding it.
        	dragView = new XBXiBaoItemView((Activity)parent.getContext());
        	rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
        	dragView = (XBXiBaoItemView) rowView.getTag();
        }
        if(dragView != null){
        	dragView.bindXiBao(mHaiBaoList.get(position));
        }
        return rowView;
    }

}
