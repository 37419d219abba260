/*
 * Inflates one list row for a customer follow-up record (SyCustomerFollow) and fills it on each
 * bind. It shows the publisher header, the content text, a photo grid, an attached demand card,
 * like and review rows, and a like/comment action bar. bindGenJin is the single entry point: it
 * fills the header fields and then either shows the deleted state or runs the photo, demand,
 * review and action refreshes. Clicks on its own subviews, and broker-name taps inside
 * ReviewTextView, all come back to this object. From there they open detail, card, image-browser
 * or reply screens, or record a like. The record is held in mGenJin and is changed in place when a
 * like is added.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowDecide;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.adapter.GuangBoPhotoGridAdapter;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for its own subviews, so onClick tells sources apart by reference and
 * by type rather than by view id.
 */
public class GenJinItemView implements View.OnClickListener,BrokerSpan.OnBrokerClickListener{

	private LinearLayout mReviewActions;
	private LinearLayout mDemandHolder;
	private LinearLayout mDemandTitleHolder;
	private LinearLayout mReviewHolder;
	protected Activity mActivity;
	private SyCustomerFollow mGenJin;
	private View mView;
	private ImageView mIcon;
	private TextView mPublisherName;
	private TextView mPublishTime;
	private TextView mBrowseStatus;
	private TextView mFollowType;
	private TextView mAddr;
	private ReviewTextView mContent;
	private GridView mPhotoGrid;
	private ImageView mDemandPic;
	private TextView mDemandTitle,mTvZan,mTvPingLun,mTvMode;
	/**
	 * Stays null until the row is attached to a window whose direct parent is a ListView, and is
	 * passed to the reply input as-is, so it may still be null then.
	 */
	private ListView mParentListView;
	/**
	 * Created once and reused on later binds; each bind sets a new photo list on it.
	 */
	private GuangBoPhotoGridAdapter mAdapter;
	
	/**
	 * Builds the view tree once per instance, so one instance can be rebound to many records by
	 * calling bindGenJin.
	 */
	public GenJinItemView(Activity context) {
		this.mActivity = context;
		mView = LayoutInflater.from(context).inflate(R.layout.item_gengjin, null);
		mView.setOnClickListener(this);
		mIcon = (ImageView)mView.findViewById(R.id.iv_publisher_icon);
		mIcon.setOnClickListener(this);
		mPublisherName = (TextView)mView.findViewById(R.id.tv_publisher_name);
		mPublishTime = (TextView)mView.findViewById(R.id.tv_publish_time);
		mBrowseStatus = (TextView) mView.findViewById(R.id.tv_kejian);
		mFollowType = (TextView) mView.findViewById(R.id.tv_gj_type);
		mAddr = (TextView) mView.findViewById(R.id.tv_addr);
		mContent = (ReviewTextView)mView.findViewById(R.id.tv_gengjin_content);
		mContent.setOnClickListener(this);
		mContent.setOnBrokerClickListener(this);
		mPhotoGrid = (GridView)mView.findViewById(R.id.gv_gb_photo);
		mReviewActions = (LinearLayout)mView.findViewById(R.id.ll_review_actions);
		mReviewHolder = (LinearLayout) mView.findViewById(R.id.ll_review_holder);
		mDemandHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_holder);
		mDemandHolder.setClickable(true);
		mDemandHolder.setOnClickListener(this);
		mDemandPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
		mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
		mDemandTitleHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_title_holder);
		mTvZan = (TextView)mView.findViewById(R.id.tv_zan);
		mTvZan.setOnClickListener(this);
		mTvPingLun = (TextView)mView.findViewById(R.id.tv_pinglun);
		mTvPingLun.setOnClickListener(this);
		mTvMode =  (TextView)mView.findViewById(R.id.tv_gj_mode);
		
		mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			
			@Override
			public void onViewDetachedFromWindow(View v) {
			}
			
			@Override
			public void onViewAttachedToWindow(View v) {
				// Only a direct ListView parent is kept; a row wrapped in another container leaves
				// the field unchanged.
				ViewParent vp = mView.getParent();
				if(vp != null && vp instanceof ListView)
				{
					mParentListView = (ListView)vp;
				}
			}
		});
	}
	
	public View getView()
	{
		return mView;
	}
	
	/**
	 * Passing the same object again returns at once. For that reason decide() refreshes the rows
	 * itself after changing mGenJin in place, instead of rebinding.
	 */
	public void bindGenJin(SyCustomerFollow gengjin)
	{	
		if(gengjin == this.mGenJin)
			return;
		
		this.mGenJin = gengjin;

		UiHelper.setIconImage(mGenJin.getBi(), mIcon,null);
		mPublisherName.setText(mGenJin.getBn());
		if(mGenJin.isSending())
		{
			mPublishTime.setText(R.string.status_sendding);
			mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.link_text_color_bl));
		}
		else
		{
			mPublishTime.setText(StringUtils.friendlyTime(mGenJin.getTm(), false));
			mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
		}
		mBrowseStatus.setText(mGenJin.getBsy());
		mBrowseStatus.setVisibility(StringUtils.isEmpty(mGenJin.getBsy()) ? View.GONE : View.VISIBLE);
		mFollowType.setText(mGenJin.getTy());
		// The type label needs both a positive getTyi() and non-empty text; a text with getTyi()
		// of 0 stays hidden.
		mFollowType.setVisibility(mGenJin.getTyi() > 0 && !StringUtils.isEmpty(mGenJin.getTy()) ? View.VISIBLE : View.GONE);
		String addr = StringUtils.simpleAddress(mGenJin.getAd());
		mAddr.setText(addr);
		mAddr.setVisibility(StringUtils.isEmpty(addr) ? View.GONE : View.VISIBLE);
		mTvMode.setText(mGenJin.getFw());
		// Hidden when empty or equal to the fixed literal, so that placeholder value never shows
		// as a mode.
		mTvMode.setVisibility(StringUtils.isEmpty(mGenJin.getFw()) || "未知".equals(mGenJin.getFw())  ? View.GONE : View.VISIBLE);
		// A getDel() value of 1 skips every content refresh; updateDeleted hides all the sections
		// those refreshes would otherwise set.
		if(mGenJin.getDel() == 1)
		{
			updateDeleted();
		}
		else
		{
			mContent.setContent(mGenJin.getCn());
			updatePhoto();
			updateDemand();
			updateReview();
			updateReviewActions();
		}
	}
	
	private void updateDeleted()
	{
		mContent.setText(R.string.deleted_guangbo_content);
		mPhotoGrid.setVisibility(View.GONE);
		mDemandHolder.setVisibility(View.GONE);
		mReviewActions.setVisibility(View.GONE);
		mReviewHolder.setVisibility(View.GONE);
	}
	
	/**
	 * Gap in pixels between grid cells; the height calculation below uses the same values, so the
	 * two must stay in step.
	 */
	final int mColumnSpacing = 5 , mRowSpacing = 5;
	private void updatePhoto()
	{
		final ArrayList<String> photoUrlList = (ArrayList<String>) mGenJin.getCp();
		if(photoUrlList == null || photoUrlList.size() == 0)
		{
			mPhotoGrid.setVisibility(View.GONE);
		}
		else
		{
			mPhotoGrid.setVisibility(View.VISIBLE);
			
			int photoCount = photoUrlList.size();
			photoCount = photoCount > 9 ? 9 : photoCount;
			// At most nine photos count toward rows, so rows range from 1 to 3; for example, 4
			// photos give (4+2)/3 = 2 rows.
			final int row = (photoCount + 2) / 3;
			final int col;
			// The column count is taken from the full list size, not the capped count, so 10 or
			// more photos still get three columns.
			if(photoUrlList.size() == 1)
			{
				col = 1;
			}
			else if(photoUrlList.size() == 2 || photoUrlList.size() == 4)
			{
				col = 2;
			}
			else
			{
				col = 3;
			}

			mPhotoGrid.setNumColumns(col);
			mPhotoGrid.setHorizontalSpacing(mColumnSpacing);
			mPhotoGrid.setVerticalSpacing(mRowSpacing);

			// Grids with fewer than three columns use 80% of the screen width
			int width = mView.getResources().getDisplayMetrics().widthPixels;
			if(col < 3)
				width *= 0.8;
			// Worked case: 4 photos on a 1080 px screen give col 2 and width 864, so (864 - 5) / 2
			// = 429. Then 429 / 1.31 gives 327, and the height is 327*2 + 5 = 659.
			int photoWidth = (width - (col - 1) * mColumnSpacing) / col;
			photoWidth = (int) (photoWidth / 1.31);
			int height = photoWidth * row + (row - 1) * mRowSpacing;
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
			lp.height = height;
			mPhotoGrid.setLayoutParams(lp);
			
			// Apply the height again once the grid has been laid out
			mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					int width = mView.getResources().getDisplayMetrics().widthPixels;
					if(col < 3)
						width *= 0.8;
					int photoWidth = (width - (col - 1) * mColumnSpacing) / col;
					photoWidth = (int) (photoWidth / 1.31);
					int height = photoWidth * row + (row - 1) * mRowSpacing;
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
					lp.height = height;
					mPhotoGrid.setLayoutParams(lp);
					
					// Removes itself after the first layout pass, so each bind adds one listener
					// that fires once.
					mPhotoGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
			
			if(mAdapter == null)
			{
				mAdapter = new GuangBoPhotoGridAdapter();
			}
			mPhotoGrid.setAdapter(mAdapter);
			
			mAdapter.setPhotoList(photoUrlList, mGenJin.isSending());
			mAdapter.notifyDataSetChanged();
			
			mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// While the record is still sending, its photo entries are local file paths;
					// once sent, they are passed on as URLs. The tapped position sets the starting
					// image.
					if(mGenJin.isSending())
					{
						ArrayList<File> fileList = new ArrayList<>();
						for(String path : mGenJin.getCp())
						{
							fileList.add(new File(path));
						}
						ImageBrowserActivity.browseImageFileList(mActivity, fileList, position);
					}
					else
					{
						ImageBrowserActivity.browseImageUrlList(mActivity, mGenJin.getCp(), position, true);
					}
				}
			});
		}
	}
	
	private void updateDemand()
	{
		SySingleDemand demand = mGenJin.getSd();
		if(demand == null)
		{
			mDemandHolder.setVisibility(View.GONE);
		}
		else
		{
			mDemandHolder.setVisibility(View.VISIBLE);
			
			if(!StringUtils.isEmpty(demand.getPic()))
			{
				mDemandPic.setVisibility(View.VISIBLE);
				UiHelper.setImage(demand.getPic(), mDemandPic,null);
			}
			else
			{
				mDemandPic.setVisibility(View.GONE);
			}
			
			// The layout's own mDemandTitle is removed here and added back below, so rebinding
			// never adds it twice. If the title list is empty, the holder stays empty.
			mDemandTitleHolder.removeAllViews();
			List<String> ti = demand.getTi();
			TextView textView;
			if(ti != null && ti.size() > 0)
			{
				// The first title line carries the demand type as a prefix. This line reads
				// element 0, which the check above guarantees exists.
				mDemandTitle.setText(demand.getTy() + ti.get(0));
				mDemandTitleHolder.addView(mDemandTitle);
				for(int i=1;i<ti.size();i++)
				{
					// Title lines after the first are built at runtime: one line each, 12sp, cut
					// off with an ellipsis at the end.
					textView = new TextView(mActivity);
					textView.setText(ti.get(i));
					textView.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
					textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
					textView.setMaxLines(1);
					textView.setEllipsize(TextUtils.TruncateAt.END);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					textView.setLayoutParams(lp);
					mDemandTitleHolder.addView(textView);
				}
			}
		}
	}
	
	private void updateReviewActions()
	{
		mReviewActions.setVisibility(View.VISIBLE);
		
		// Like and comment are disabled while the record is sending, so neither action can target
		// a record that has not been sent yet.
		if(mGenJin.isSending())
		{
			mTvZan.setEnabled(false);
			mTvPingLun.setEnabled(false);
		}
		else
		{
			mTvZan.setEnabled(true);
			mTvPingLun.setEnabled(true);			
		}
		
		if(isDecided())
		{
			mTvZan.setText(mActivity.getResources().getText(R.string.yizan));
			mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_hl_sm), null, null, null);
		}
		else
		{
			mTvZan.setText(mActivity.getResources().getText(R.string.zan));
			mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_sm), null, null, null);
		}
	}
	
	private void updateReview()
	{
		// The section is hidden only when both lists are null or empty. Otherwise it is rebuilt
		// from scratch, with all likes in one row, then a divider, then one row per review.
		List<SyCustomerFollowDecide> decideList = mGenJin.getDl();
		List<SyCustomerFollowReview> reviewList = mGenJin.getRl();
		if((decideList == null || decideList.size() == 0) 
				&& (reviewList == null || reviewList.size() == 0))
		{
			mReviewHolder.setVisibility(View.GONE);
		}
		else
		{
			mReviewHolder.setVisibility(View.VISIBLE);
			mReviewHolder.removeAllViews();
			if(decideList != null && decideList.size() > 0)
			{
				ReviewTextView rtv = new ReviewTextView(mActivity);
				rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				rtv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
				rtv.setPadding(0, 8, 0, 4);
				rtv.setOnBrokerClickListener(this);
				rtv.setDecides(decideList);
				mReviewHolder.addView(rtv);
				
				if(reviewList != null && reviewList.size() > 0)
				{
					View v = new View(mActivity);
					v.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_line_color));
					// The 1-pixel divider is added only when both likes and reviews exist, so it
					// always sits between the two groups.
					mReviewHolder.addView(v, LinearLayout.LayoutParams.MATCH_PARENT, 1);
				}
			}
			int n = reviewList == null ? 0 : reviewList.size();
			for(int i=0;i<n;i++)
			{
				final SyCustomerFollowReview review = reviewList.get(i);
				ReviewTextView rtv = new ReviewTextView(mActivity);
				rtv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				rtv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
				rtv.setPadding(0, 8, 0, 4);
				rtv.setOnBrokerClickListener(this);
				rtv.setReview(review);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				rtv.setLayoutParams(lp);
				rtv.setBackgroundResource(R.drawable.review_row_bg_selector);
				// Only review rows get this listener, so a click arriving through the
				// ReviewTextView branch of onClick carries a review to reply to.
				rtv.setOnClickListener(this);
				mReviewHolder.addView(rtv);
			}
		}
	}

	/**
	 * True when any entry's id equals the id of BrokerConfig's last broker; false when the list is
	 * null or empty or there is no last broker.
	 */
	private boolean isDecided()
	{
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		List<SyCustomerFollowDecide> dl = mGenJin.getDl();
		if(dl == null || dl.size() <= 0)
		{
			return false;
		}
		else
		{
			for(SyCustomerFollowDecide decide : dl)
			{
				if(broker != null && decide.getId().equals(broker.getBrokerId()))
				{
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Does nothing if already liked or if the login and network check fails. Otherwise it starts
	 * the background task and updates the local record right away, without waiting for the task's
	 * result.
	 */
	private void decide()
	{
		if(isDecided()){
			return;
		}
		if(!BrokerApplication.checkLoginAndNetwork(true)){
			return;
		}
		AddFollowDecideTask task = new AddFollowDecideTask();
		task.setId(mGenJin.getId());
		AddFollowDecideTask.doBackground(task);
		
		mGenJin.setFd(mGenJin.getFd()+1);
		List<SyCustomerFollowDecide> dl = mGenJin.getDl();
		if(dl == null)
		{
			dl = new ArrayList<>();
		}
		SyCustomerFollowDecide decide = new SyCustomerFollowDecide();
		decide.setId(BrokerApplication.currBroker.getBrokerId());
		decide.setNa(BrokerApplication.currBroker.getName());
		// Inserting at index 0 puts the new like first. If the list was null, the new list is
		// stored back on the record with setDl.
		dl.add(0, decide);
		mGenJin.setDl(dl);
		// Both refreshes are needed: the first switches the like text and icon, and the second
		// rebuilds the like and review rows.
		updateReviewActions();
		updateReview();
	}

	@Override
	public void onClick(View v) {
		if(v == mIcon)
		{
			BrokerCardActivity.show(mActivity, mGenJin.getBid(), mGenJin.getBn());
		}
		else if(v == mContent || v == mView)
		{
			GenJinDetailActivity.showGenJin(mActivity, mGenJin);
		}
		else if(v == mTvZan)
		{
			decide();
		}
		else if(v == mTvPingLun)
		{
			// A null review starts a new comment rather than a reply to an existing review.
			showReviewInput(v,null);
		}
		else if(v instanceof ReviewTextView)
		{
			ReviewTextView tv = (ReviewTextView) v;
			showReviewInput(tv,tv.getReview());
		}
		else if(v == mDemandHolder)
		{
			showDemandDetail();
		}
	}

	@Override
	public void onBrokerClick(String brokerId, String brokerName) {
		BrokerCardActivity.show(mActivity, brokerId, brokerName);
	}
	
	private void showReviewInput(View view,SyCustomerFollowReview rev)
	{
		if(!BrokerApplication.checkLoginAndNetwork(true)){
			return;
		}
		ReviewInputView rv = new ReviewInputView(mActivity);
		rv.replyGenJin(mGenJin,rev, view, mParentListView);
	}
	
	private void showDemandDetail()
	{
		SySingleDemand demand = mGenJin.getSd();
		if(demand != null)
		{
			int typeIndex = demand.getTyi();
			// Navigation depends on the demand's type index and id; when no demand is attached,
			// the tap does nothing.
			UiHelper.jumpLink(mActivity, typeIndex, demand.getId());
		}
	}
}
