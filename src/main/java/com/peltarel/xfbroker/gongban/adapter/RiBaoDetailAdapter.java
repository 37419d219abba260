/*
 * Lists daily work reports, binding each one to a reused RiBaoDetailHeaderView that is kept in the
 * row view's tag.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyDailyWorkReport;
import com.peltarel.xfbroker.gongban.view.RiBaoDetailHeaderView;

import java.util.ArrayList;
import java.util.List;

public class RiBaoDetailAdapter extends BaseAdapter {

	private Context context;
	
    /**
     * Holds SyDailyWorkReport items despite its name, in the order they were added.
     */
    private List<SyDailyWorkReport> mReviewList = new ArrayList<SyDailyWorkReport>();

    public RiBaoDetailAdapter(Context context) {
    	this.context = context;
	}
    
    public void clearReviewList() {
        mReviewList.clear();
    }
    
    /**
     * Appends a single report; null is ignored, and the list view is not notified.
     */
    public void addReviewList(SyDailyWorkReport review) {
        if (review != null) {
            mReviewList.add(review);
        }
    }
    
    @Override
    public int getCount() {
        int count = mReviewList.size();
        return count;
    }

    @Override
    public Object getItem(int position) {
        return mReviewList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id equals the position.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            RiBaoDetailHeaderView headerView = null;
            // convertView is reused only when its tag is a RiBaoDetailHeaderView; the parent's
            // context must be an Activity.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof RiBaoDetailHeaderView)) {
                headerView = new RiBaoDetailHeaderView((Activity) parent.getContext());
                convertView = headerView.getView();
                convertView.setTag(headerView);
            } else {
                headerView = (RiBaoDetailHeaderView) convertView.getTag();
            }

            if (headerView != null) {
                headerView.bindRiBao(mReviewList.get(position));
                convertView = headerView.getView();
                // The tag is set again after binding so the holder stays attached to whatever view
                // getView() returns.
                convertView.setTag(headerView);
            }
        
        return convertView;
    }
    
}
