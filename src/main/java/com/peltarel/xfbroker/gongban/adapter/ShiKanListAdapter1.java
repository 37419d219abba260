/*
 * Feeds a ListView with SyDemandVm rows. Each row is drawn by an XbShiKanListItemView, which is
 * kept in the row's tag so a recycled row reuses it instead of building a new one. Callers fill
 * the list with clearDemandList and addDemandList and set the flag with state. None of these
 * refresh the list view, so the caller must call notifyDataSetChanged after using them.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.gongban.view.XbShiKanListItemView;

import java.util.ArrayList;
import java.util.List;

public class ShiKanListAdapter1 extends BaseAdapter{

    /**
     * Backing list. It is only cleared or appended to and never replaced, so it is never null.
     */
    private List<SyDemandVm> mDemandList = new ArrayList<>();
	private boolean status;
    private int mDemandCategory;
    
    public ShiKanListAdapter1(int demandCategory){
    	mDemandCategory = demandCategory;
    }
    
    public void clearDemandList(){
    	mDemandList.clear();
    }
    
    /**
     * Null or empty input is ignored. Otherwise entries are appended after the current ones, and
     * duplicates are kept.
     */
    public void addDemandList(List<SyDemandVm> mDemandList2){
    	if(mDemandList2 != null && mDemandList2.size() > 0){
    		mDemandList.addAll(mDemandList2);
    	}
    }
    
    /**
     * The flag is read on every getView, so a change only shows on rows drawn after it.
     */
    public void state(boolean sta){
    	status = sta;
    }
    
    @Override
    public int getCount() {
        return mDemandList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDemandList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	XbShiKanListItemView dragView;
        View rowView = convertView;
        if (convertView == null) {
        	// The cast requires the ListView to be hosted in an Activity context.
        	dragView = new XbShiKanListItemView((Activity)parent.getContext());
        	rowView = dragView.getView();
            rowView.setTag(dragView);
        } else {
        	dragView = (XbShiKanListItemView) rowView.getTag();
        }
        if(dragView != null)
        	dragView.bindDaiKanList(mDemandList.get(position),status);
        return rowView;
    }

}
