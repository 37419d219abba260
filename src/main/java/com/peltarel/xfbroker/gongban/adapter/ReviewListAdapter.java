/*
 * Shows an optional header row for one GuangBo or one GenJin, followed by a list of reviews. When
 * either header object is set, getCount adds one row, row 0 becomes the header, and each review
 * sits one row lower. For example, with mGuangBo set and three reviews, the count is 4, row 0 is a
 * GuangBo header, and rows 1 to 3 show reviews 0 to 2. Header setters and list mutators do not
 * notify the list view, so callers must call notifyDataSetChanged afterwards.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.xfbroker.gongban.view.GenJinHeaderView;
import com.peltarel.xfbroker.gongban.view.GuangBoHeaderView;
import com.peltarel.xfbroker.gongban.view.ReviewItemView;

import java.util.ArrayList;
import java.util.List;

public class ReviewListAdapter extends BaseAdapter {

    /**
     * When non-null it takes row 0, and it takes priority over mGenJin if both are set.
     */
    private SyGuangBo mGuangBo;
    /**
     * Used as the header only while mGuangBo is null.
     */
    private SyCustomerFollow mGenJin;
    private List<SyCustomerFollowReview> mReviewList = new ArrayList<SyCustomerFollowReview>();
    
    public void setGuangBo(SyGuangBo guangBo) {
        mGuangBo = guangBo;
    }
    
    public void setGenJin(SyCustomerFollow genJin) {
        mGenJin = genJin;
    }
    
    public void clearReviewList() {
        mReviewList.clear();
    }
    
    public void addReviewList(List<SyCustomerFollowReview> reviewList) {
        if (reviewList != null && reviewList.size() > 0) {
            mReviewList.addAll(reviewList);
        }
    }
    
    /**
     * Prepends the review so it becomes the first row after the header.
     */
    public void addReviewToFirst(SyCustomerFollowReview review) {
        if (review != null) {
            mReviewList.add(0, review);
        }
    }
    
    /**
     * Two-pass removal avoids ConcurrentModificationException and drops every review with the id;
     * each review in the list must have a non-null id.
     */
    public void removeReview(String reviewId) {
        List<SyCustomerFollowReview> removeList = new ArrayList<SyCustomerFollowReview>();
        for (SyCustomerFollowReview item : mReviewList) {
            if (item.getId().equals(reviewId)) {
                removeList.add(item);
            }
        }
        
        if (removeList.size() > 0) {
            mReviewList.removeAll(removeList);
        }
    }
    
    public List<SyCustomerFollowReview> getReviewList() {
        return mReviewList;
    }
    
    @Override
    public int getCount() {
        int count = mReviewList.size();
        // One extra row is added for the header whenever either header object is present.
        if (mGuangBo != null || mGenJin != null) {
            count++;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here, so callers must read data through getReviewList() instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Row 0 is a review row (type 2) only when neither header object is set.
        if (position == 0) {
            if (mGuangBo != null) {
                return 0;
            }
            if (mGenJin != null) {
                return 1;
            }
        }
        return 2;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 0) {
            GuangBoHeaderView headerView = null;
            // A new header is built unless convertView's tag is already a GuangBoHeaderView; the
            // parent's context must be an Activity.
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof GuangBoHeaderView)) {
                headerView = new GuangBoHeaderView((Activity) parent.getContext());
                convertView = headerView.getView();
                convertView.setTag(headerView);
            } else {
                headerView = (GuangBoHeaderView) convertView.getTag();
            }

            if (headerView != null) {
                // The true flag is passed on every bind of the GuangBo header.
                headerView.bindGuangBo(mGuangBo, true);
                convertView = headerView.getView();
            }
        } else if (itemViewType == 1) {
            GenJinHeaderView headerView = null;
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof GenJinHeaderView)) {
                headerView = new GenJinHeaderView((Activity) parent.getContext());
                convertView = headerView.getView();
                convertView.setTag(headerView);
            } else {
                headerView = (GenJinHeaderView) convertView.getTag();
            }

            if (headerView != null) {
                headerView.bindGenJin(mGenJin);
                convertView = headerView.getView();
            }
        } else {
            // SyCustomerFollowReview
            ReviewItemView reviewItem = null;
            if (convertView == null || convertView.getTag() == null
                    || !(convertView.getTag() instanceof ReviewItemView)) {
                reviewItem = new ReviewItemView((Activity) parent.getContext());
                // set tag
                View view = reviewItem.getView();
                view.setTag(reviewItem);
                convertView = view;
            } else {
                reviewItem = (ReviewItemView) convertView.getTag();
            }
            
            if (reviewItem != null) {
                // Subtracts the header row: with a header, position 1 maps to review 0; without
                // one, positions map to reviews one to one.
                int pos = mGuangBo != null || mGenJin != null ? position - 1 : position;
                // Reviews are bound with true here, unlike rt 3 rows in ReleaseListAdapter.
                reviewItem.bindReview(mReviewList.get(pos), true);
                convertView = reviewItem.getView();
            }
        }
        return convertView;
    }
}
