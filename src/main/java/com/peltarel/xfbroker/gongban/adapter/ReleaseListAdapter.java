/*
 * Keeps one mixed list of SyMyReleaseVm wrappers built from three bean types and shows each as a
 * row chosen by its getRt() value and the adapter's view mode. Callers append, prepend, replace or
 * delete entries by id, and each lookup first checks getRt() so that it reads only the matching
 * wrapped object. None of these mutators call notifyDataSetChanged, so the caller must do so
 * afterwards. getView asks getItemViewType for one of five row types and hands off to a builder
 * for that type. Each builder reuses the holder stored in convertView's tag when its class
 * matches, binds the data, and tags the view again.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.api.bean.SyMyReleaseVm;
import com.peltarel.xfbroker.gongban.view.GenJinItemView;
import com.peltarel.xfbroker.gongban.view.GenJinSummaryView;
import com.peltarel.xfbroker.gongban.view.GuangBoItemView;
import com.peltarel.xfbroker.gongban.view.GuangBoSummaryView;
import com.peltarel.xfbroker.gongban.view.ReviewItemView;

import java.util.ArrayList;
import java.util.List;

// release type (getRt): 1 = GenJin, 2 = GuangBo, 3 = review
public class ReleaseListAdapter extends BaseAdapter {

    /**
     * Compared only with mViewType: VIEW_ALL picks the full item views for rt 1 and 2 rows, and
     * any other value picks their summary views.
     */
    public static int VIEW_ALL = 0;
    public static int VIEW_MY = 1;
    /**
     * Passed to both GuangBo binders, so it affects only rt 2 rows.
     */
    private boolean mShowTypeTag;
    
    private int mViewType = VIEW_ALL;
    /**
     * When true, getGuangBoView calls isMReviewHolder() on each GuangBo row after binding it; it
     * is false unless the one-argument constructor sets it.
     */
    private boolean isShow;
    
    public ReleaseListAdapter() {
        
    }
    
    public ReleaseListAdapter(boolean isShow) {
        this.isShow = isShow;
    }
    
    public void setShowTypeTag(boolean showTypeTag) {
        mShowTypeTag = showTypeTag;
    }

    public int getViewType() {
        return mViewType;
    }

    public void setViewType(int mViewType) {
        this.mViewType = mViewType;
    }

    /**
     * The backing list; list order is display order, and adapter positions index it directly.
     */
    private List<SyMyReleaseVm> mDataList = new ArrayList<SyMyReleaseVm>();
    
    /**
     * Returns the backing list itself, so changes made through it affect the adapter's rows.
     */
    public List<SyMyReleaseVm> getDataList() {
        return mDataList;
    }
    
    public void clear() {
        mDataList.clear();
    }
    
    /**
     * Wraps each bean and appends it in the given order; a null or empty list adds nothing.
     */
    public void addGuangBoList(List<SyGuangBo> guangBoList) {
        if (guangBoList != null && guangBoList.size() > 0) {
            for (SyGuangBo item : guangBoList) {
                mDataList.add(new SyMyReleaseVm(item));
            }
        }
    }
    
    /**
     * Prepends the item so it shows at position 0 and every other row moves down by one.
     */
    public void addGuangBoToFirst(SyGuangBo guangBo) {
        if (guangBo != null) {
            mDataList.add(0, new SyMyReleaseVm(guangBo));
        }
    }
    
    /**
     * Replaces the wrapped object of the first rt 2 entry whose id matches and then stops; if
     * nothing matches, nothing changes. guangBo.getId() must be non-null because equals is called
     * on it.
     */
    public void updateGuangBo(SyGuangBo guangBo) {
        if (guangBo != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getRt() == 2
                        && guangBo.getId().equals(mDataList.get(i).getGb().getId())) {
                    mDataList.get(i).setGb(guangBo);
                    break;
                }
            }
        }
    }
    
    /**
     * Matches are gathered in a first pass and removed afterwards, because removing inside the
     * for-each loop would throw ConcurrentModificationException. Every duplicate with the id is
     * removed, and a null id matches nothing.
     */
    public void removeGuangBo(String guangBoId) {
        List<SyMyReleaseVm> removeList = new ArrayList<SyMyReleaseVm>();
        for (SyMyReleaseVm item : mDataList) {
            if (item.getRt() == 2 && item.getGb().getId().equals(guangBoId)) {
                removeList.add(item);
            }
        }
        
        if (removeList.size() > 0) {
            mDataList.removeAll(removeList);
        }
    }
    
    /**
     * Appends rt 1 wrappers in order; a null or empty list adds nothing.
     */
    public void addGenJinList(List<SyCustomerFollow> genJinList) {
        if (genJinList != null && genJinList.size() > 0) {
            for (SyCustomerFollow item : genJinList) {
                mDataList.add(new SyMyReleaseVm(item));
            }
        }
    }
    
    public void addGenJinToFirst(SyCustomerFollow genJin) {
        if (genJin != null) {
            mDataList.add(0, new SyMyReleaseVm(genJin));
        }
    }
    
    /**
     * Same first-match replacement as updateGuangBo, for rt 1 entries compared through getFo().
     */
    public void updateGenJin(SyCustomerFollow genJin) {
        if (genJin != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getRt() == 1
                        && genJin.getId().equals(mDataList.get(i).getFo().getId())) {
                    mDataList.get(i).setFo(genJin);
                    break;
                }
            }
        }
    }
    
    /**
     * Same two-pass removal as removeGuangBo, for rt 1 entries compared through getFo().
     */
    public void removeGenJin(String genJinId) {
        List<SyMyReleaseVm> removeList = new ArrayList<SyMyReleaseVm>();
        for (SyMyReleaseVm item : mDataList) {
            if (item.getRt() == 1 && item.getFo().getId().equals(genJinId)) {
                removeList.add(item);
            }
        }
        
        if (removeList.size() > 0) {
            mDataList.removeAll(removeList);
        }
    }
    
    public void addReviewList(List<SyCustomerFollowReview> reviewList) {
        if (reviewList != null && reviewList.size() > 0) {
            for (SyCustomerFollowReview item : reviewList) {
                mDataList.add(new SyMyReleaseVm(item));
            }
        }
    }
    
    public void addReviewToFirst(SyCustomerFollowReview review) {
        if (review != null) {
            mDataList.add(0, new SyMyReleaseVm(review));
        }
    }
    
    /**
     * Same two-pass removal, for rt 3 entries compared through getRe(); there is no matching
     * update method for this type.
     */
    public void removeReview(String reviewId) {
        List<SyMyReleaseVm> removeList = new ArrayList<SyMyReleaseVm>();
        for (SyMyReleaseVm item : mDataList) {
            if (item.getRt() == 3 && item.getRe().getId().equals(reviewId)) {
                removeList.add(item);
            }
        }
        
        if (removeList.size() > 0) {
            mDataList.removeAll(removeList);
        }
    }
    
    /**
     * Appends already-wrapped items as given, without checking their rt values.
     */
    public void addReleaseList(List<SyMyReleaseVm> releaseList) {
        if (releaseList != null && releaseList.size() > 0) {
            mDataList.addAll(releaseList);
        }
    }
    
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five codes 0 to 4 that getItemViewType returns, so the ListView keeps a
        // separate recycle pool for each builder.
        return 5;
    }
    
    @Override
    public int getItemViewType(int position) {
        // Example: an rt 1 row gives 2 under VIEW_ALL and 3 under VIEW_MY; an rt 2 row gives 0 or
        // 1; an rt 3 row gives 4 in either mode. Any other rt falls through to 0.
        SyMyReleaseVm data = mDataList.get(position);
        if (data.getRt() == 1) {
            if (mViewType == VIEW_ALL) {
                return 2;
            } else {
                return 3;
            }
        } else if (data.getRt() == 2) {
            if (mViewType == VIEW_ALL) {
                return 0;
            } else {
                return 1;
            }
        } else if (data.getRt() == 3) {
            return 4;
        }
        
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // A row is clickable only when its wrapped object exists and isSending() is false; a row
        // with any other rt stays enabled.
        SyMyReleaseVm data = mDataList.get(position);
        if (data.getRt() == 1) {
            return (data.getFo() != null && !data.getFo().isSending());
        } else if (data.getRt() == 2) {
            return (data.getGb() != null && !data.getGb().isSending());
        } else if (data.getRt() == 3) {
            return (data.getRe() != null && !data.getRe().isSending());
        }
        return true;
    }
    
    /**
     * convertView is reused only when its tag is a GuangBoItemView; otherwise a new holder is
     * built. Building one casts the parent's context to Activity, so the list must sit in an
     * Activity.
     */
    private View getGuangBoView(int position, View convertView, ViewGroup parent) {
        GuangBoItemView guangBoItem = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof GuangBoItemView) {
                guangBoItem = (GuangBoItemView) convertView.getTag();
            }
        }

        if (guangBoItem == null) {
            guangBoItem = new GuangBoItemView((Activity) parent.getContext());
        }
        Log.e("convertView", "position-"+position);
        
        // mShowTypeTag is passed with the data, so changing it affects only rows bound after the
        // change.
        guangBoItem.bindGuangBo(mDataList.get(position).getGb(), mShowTypeTag);
        if(isShow){
        	guangBoItem.isMReviewHolder();
        }
        // set tag
        View view = guangBoItem.getView();
        // The tag is set on every call so that the next reuse of this view finds its holder.
        view.setTag(guangBoItem);
        return view;
    }

    /**
     * Summary variant of getGuangBoView for VIEW_MY mode; it has the same reuse rule but does not
     * check isShow.
     */
    private View getGuangBoSummaryView(int position, View convertView, ViewGroup parent) {
        GuangBoSummaryView summaryView = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof GuangBoSummaryView) {
                summaryView = (GuangBoSummaryView) convertView.getTag();
            }
        }

        if (summaryView == null) {
            summaryView = new GuangBoSummaryView((Activity) parent.getContext());
        }
        
        summaryView.bindGuangBo(mDataList.get(position).getGb(), mShowTypeTag);
        
        // set tag
        View view = summaryView.getView();
        view.setTag(summaryView);
        return view;
    }
    
    /**
     * Same reuse and tagging as getGuangBoView, binding getFo() with no extra flags.
     */
    private View getGenJinView(int position, View convertView, ViewGroup parent) {
        GenJinItemView genJinItem = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof GenJinItemView) {
                genJinItem = (GenJinItemView) convertView.getTag();
            }
        }

        if (genJinItem == null) {
            genJinItem = new GenJinItemView((Activity) parent.getContext());
        }
        genJinItem.bindGenJin(mDataList.get(position).getFo());
        // set tag
        View view = genJinItem.getView();
        view.setTag(genJinItem);
        return view;
    }
    
    private View getGenJinSummaryView(int position, View convertView, ViewGroup parent) {
        GenJinSummaryView summaryView = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof GenJinSummaryView) {
                summaryView = (GenJinSummaryView) convertView.getTag();
            }
        }

        if (summaryView == null) {
            summaryView = new GenJinSummaryView((Activity) parent.getContext());
        }
        
        // The summary binder always gets true here; mShowTypeTag is not used for rt 1 rows.
        summaryView.bindGenJin(mDataList.get(position).getFo(), true);
        
        View view = summaryView.getView();
        view.setTag(summaryView);
        return view;
    }
    
    private View getReviewView(int position, View convertView, ViewGroup parent) {
        ReviewItemView reviewItem = null;
        if (convertView != null) {
            Object tag = convertView.getTag();
            if (tag != null && tag instanceof ReviewItemView) {
                reviewItem = (ReviewItemView) convertView.getTag();
            }
        }

        if (reviewItem == null) {
            reviewItem = new ReviewItemView((Activity) parent.getContext());
        }
        
        // Review rows here are bound with false, whereas ReviewListAdapter binds the same view
        // with true.
        reviewItem.bindReview(mDataList.get(position).getRe(), false);
        
        View view = reviewItem.getView();
        view.setTag(reviewItem);
        return view;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The final null is reached only if getItemViewType returns a code outside 0 to 4.
        int type = getItemViewType(position);
        if (type == 0) {
            return getGuangBoView(position, convertView, parent);
        } else if (type == 1) {
            return getGuangBoSummaryView(position, convertView, parent);
        } else if (type == 2) {
            return getGenJinView(position, convertView, parent);
        } else if (type == 3) {
            return getGenJinSummaryView(position, convertView, parent);
        } else if (type == 4) {
            return getReviewView(position, convertView, parent);
        }
        return null;
    }

}
