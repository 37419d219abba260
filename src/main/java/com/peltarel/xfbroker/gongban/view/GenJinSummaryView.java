/*
 * Builds and fills one summary row for a customer follow-up record, inflated once per instance and
 * reused through getView. A caller builds the row, then calls bindGenJin with each record to show;
 * binding fills the publisher, time, visibility, type, address and mode fields. For a record not
 * marked deleted, binding also fills the content text, a photo grid sized to its photo count and,
 * when asked, a demand card. The bound record is kept in mGenJin, which the click handlers read to
 * open the detail screen, the demand link, the publisher card or the image browser.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.adapter.GuangBoPhotoGridAdapter;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the row, content, icon and demand card, and as the
 * broker-link listener for spans in the content text.
 */
public class GenJinSummaryView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener {
    protected Activity mActivity;
    private View mView;
    private ImageView mIcon;
    private TextView mPublisherName;
    private TextView mPublishTime;
    private TextView mBrowseStatus;
    private TextView mFollowType;
    private ReviewTextView mContent;
    private GridView mPhotoGrid;
    private LinearLayout mDemandHolder;
    private ImageView mDemandPic;
    private TextView mDemandTitle;
    private LinearLayout mDemandTitleHolder;
    private TextView mAddr;
    private TextView mTvMode;
    /**
     * Created on the first bind that has photos and reused by later binds of this row.
     */
    private GuangBoPhotoGridAdapter mAdapter;
    /**
     * The record last bound; the click handlers read it, so no click is handled correctly until
     * bindGenJin has run once.
     */
    private SyCustomerFollow mGenJin;
    public GenJinSummaryView(Activity context){
        mActivity = context;
        // Inflated with a null parent, so the caller attaches the returned view to its own
        // container.
        mView = LayoutInflater.from(context).inflate(R.layout.item_genjin_summary, null);
        mView.setOnClickListener(this);
        mIcon = (ImageView)mView.findViewById(R.id.iv_publisher_icon);
        mIcon.setOnClickListener(this);
        mPublisherName = (TextView)mView.findViewById(R.id.tv_publisher_name);
        mPublishTime = (TextView)mView.findViewById(R.id.tv_publish_time);
        mBrowseStatus = (TextView)mView.findViewById(R.id.tv_kejian);
        mFollowType = (TextView)mView.findViewById(R.id.tv_gj_type);
        mContent = (ReviewTextView)mView.findViewById(R.id.tv_gj_content);
        mContent.setOnClickListener(this);
        // Clicks on broker spans in the content go to onBrokerClick, while clicks elsewhere in the
        // text open the detail screen through onClick.
        mContent.setOnBrokerClickListener(this);
        mPhotoGrid = (GridView)mView.findViewById(R.id.gv_gj_photo);
        mDemandHolder = (LinearLayout)mView.findViewById(R.id.ll_demand_holder);
        mDemandHolder.setClickable(true);
        mDemandHolder.setOnClickListener(this);
        mDemandPic = (ImageView)mView.findViewById(R.id.iv_demand_pic);
        mDemandTitle = (TextView)mView.findViewById(R.id.tv_demand_title);
        mDemandTitleHolder = (LinearLayout)mView.findViewById(R.id.ll_demand_title_holder);
        mAddr = (TextView)mView.findViewById(R.id.tv_addr);
        mTvMode = (TextView)mView.findViewById(R.id.tv_gj_mode);
    }
    public View getView() {
        return mView;
    }
    /**
     * Fills every field from genJin; shouldShowDemand false hides the demand card even when the
     * record has one.
     */
    public void bindGenJin(SyCustomerFollow genJin, boolean shouldShowDemand){
    	// Rebinding the same object is skipped by identity, so changes made inside an already
    	// bound record do not reach the view.
    	if (genJin == mGenJin) {
    		return ;
    	}
    	mGenJin = genJin;
    	UiHelper.setIconImage(genJin.getBi(), mIcon, null);
    	mPublisherName.setText(genJin.getBn());
    	mPublishTime.setText(StringUtils.friendlyTime(genJin.getTm(), false));
    	mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
    	mBrowseStatus.setText(genJin.getBsy());
    	mBrowseStatus.setVisibility(StringUtils.isEmpty(genJin.getBsy()) ? View.GONE : View.VISIBLE);
    	mFollowType.setText(genJin.getTy());
    	mFollowType.setVisibility(genJin.getTyi() <= 0 || StringUtils.isEmpty(genJin.getTy()) ? View.GONE : View.VISIBLE);
    	String addr = genJin.getAd();
    	addr = StringUtils.simpleAddress(addr);
    	mAddr.setText(addr);
    	mAddr.setVisibility(StringUtils.isEmpty(addr) ? View.GONE : View.VISIBLE);
    	String mode = genJin.getFw();
    	mTvMode.setText(mode);
    	// The mode label is hidden when the address is empty or when the mode equals the literal
    	// string in this condition.
    	mTvMode.setVisibility((StringUtils.isEmpty(addr) || "未知".equals(mode)) ? View.GONE : View.VISIBLE);
    	// A del value of 1 replaces the content with the deleted notice and hides the photos and
    	// the demand card.
    	if(genJin.getDel() == 1){
    		updateDeleted();
    	} else {
        	mContent.setContent(genJin.getCn());
        	updatePhoto();
        	if (shouldShowDemand) {
        		updateDemand();
        	} else {
        		mDemandHolder.setVisibility(View.GONE);
        	}
    	}
    }

    private void updateDeleted() {
		mContent.setText(R.string.deleted_guangbo_content);
		mPhotoGrid.setVisibility(View.GONE);
		mDemandHolder.setVisibility(View.GONE);
	}
	/**
	 * Sizes the grid from the photo count and a width-based cell height, then hands the list to
	 * the shared adapter.
	 */
	private void updatePhoto() {
    	ArrayList<String> photoList = (ArrayList<String>) mGenJin.getCp();
        if (photoList == null || photoList.size() == 0) {
            mPhotoGrid.setVisibility(View.GONE);
        } else {
	        mPhotoGrid.setVisibility(View.VISIBLE);
	        int photoCount = photoList.size();
	        // Row count uses at most nine photos, three per row: 5 photos give (5+2)/3 = 2 rows,
	        // and 12 photos are capped to 9, giving 3 rows.
	        if (photoCount > 9) {
	            photoCount = 9;
	        }
	        int row = (photoCount + 2) / 3;
	        int numColumns = 3;
	        // Column choice uses the uncapped list size: 1 photo gives 1 column, 2 or 4 give 2
	        // columns, any other count gives 3.
	        if (photoList.size() == 1) {
	            numColumns = 1;
	        } else if (photoList.size() == 2 || photoList.size() == 4) {
	            numColumns = 2;
	        }
	        mPhotoGrid.setNumColumns(numColumns);
	        mPhotoGrid.setHorizontalSpacing(5);
	        mPhotoGrid.setVerticalSpacing(5);
	        final int columnCount = numColumns;
	        final int rowCount = row;
	        // Cell height is the cell width divided by 1.31: a width of 320 with 3 columns gives
	        // (320 - 10) / 3 = 103, then 103 / 1.31 = 78, so 2 rows make 78 * 2 + 5 = 161.
	        int itemH = (int) ((mPhotoGrid.getWidth() - (columnCount - 1) * 5) / columnCount / 1.31);
	        int totalHeight = itemH * row + (row - 1) * 5;
	        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
	        params.height = totalHeight;
	        mPhotoGrid.setLayoutParams(params);
	        
	        // Recompute the grid height once the real width is known
	        mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
	                // Before the first layout getWidth can return 0, which makes every cell 0
	                // high, so the height is computed again here from the measured width.
	                int itemH = (int) ((mPhotoGrid.getWidth() - (columnCount - 1) * 5) / columnCount / 1.31);
	                int totalHeight = itemH * rowCount + (rowCount - 1) * 5;
	                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
	                params.height = totalHeight;
	                mPhotoGrid.setLayoutParams(params);
	                // The listener removes itself after one pass, so each bind resizes the grid
	                // only once.
	                mPhotoGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
	        if (mAdapter == null) {
	            mAdapter = new GuangBoPhotoGridAdapter();
	        }
	        mPhotoGrid.setAdapter(mAdapter);
	        mAdapter.setPhotoList(photoList, false);
	        mAdapter.notifyDataSetChanged();
	        
	        mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	            @Override
	            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	            	// A record still being sent holds local file paths, so they are wrapped as
	            	// File objects; otherwise the same strings are opened as URLs.
	            	if (mGenJin.isSending()) {
	            		ArrayList<File> photoList = new ArrayList<File>();
	            		for (String fileName : mGenJin.getCp()) {
	            			photoList.add(new File(fileName));
	            		}
	            		ImageBrowserActivity.browseImageFileList(mActivity, photoList, position);
	            	} else {
	            		ImageBrowserActivity.browseImageUrlList(mActivity, mGenJin.getCp(), position, true);
	            	}
	            }
	        });
        }
        
    }
	private void updateDemand() {
		SySingleDemand sd = mGenJin.getSd();
		if (sd == null) {
			mDemandHolder.setVisibility(View.GONE);
		} else {
			mDemandHolder.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(sd.getPic())) {
				mDemandPic.setVisibility(View.VISIBLE);
				UiHelper.setImage(sd.getPic(), mDemandPic, null);
			} else {
				mDemandPic.setVisibility(View.GONE);
			}
			// Clearing the holder first keeps titles from a previous bind from piling up on
			// rebind.
			mDemandTitleHolder.removeAllViews();
			List<String> titleList = sd.getTi();
			if (titleList != null && !titleList.isEmpty()) {
				// The first title reuses the inflated mDemandTitle, prefixed with the demand type;
				// the remaining titles get new single-line TextViews. An empty list adds no
				// title.
				mDemandTitle.setText(sd.getTy() + titleList.get(0));
				mDemandTitleHolder.addView(mDemandTitle);
				for (int i = 1; i < titleList.size(); ++i) {
					TextView tv = new TextView(mActivity);
					tv.setText(titleList.get(i));
					tv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					tv.setMaxLines(1);
					tv.setEllipsize(TextUtils.TruncateAt.END);
					tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					mDemandTitleHolder.addView(tv);
				}
			}
		}
	}
	/**
	 * Dispatches by view identity: the row or content opens the detail screen, the demand card
	 * opens its link, and the icon opens the publisher's card.
	 */
	@Override
	public void onClick(View v){
		if(v == mContent || v == mView) {
			GenJinDetailActivity.showGenJin(mActivity, mGenJin);
		} else if (v == mDemandHolder) {
			showDemandDetail();
		} else if (v == mIcon) {
			BrokerCardActivity.show(mActivity, mGenJin.getBid(), mGenJin.getBn());
		}
	}

	@Override
	public void onBrokerClick(String brokerId, String brokerName) {
		BrokerCardActivity.show(mActivity, brokerId, brokerName);
	}
	/**
	 * Opens the demand by its type id and id; with no demand on the record the click does nothing.
	 */
	private void showDemandDetail() {
		SySingleDemand sd = mGenJin.getSd();
		if (sd != null) {
			int typeId = sd.getTyi();
			UiHelper.jumpLink(mActivity, typeId, sd.getId());
		}
	}
}
