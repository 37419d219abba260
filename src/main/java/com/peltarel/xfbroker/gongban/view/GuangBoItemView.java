/*
 * Builds and fills one list row for a broadcast post from an SyGuangBo. The constructor inflates
 * the row layout once and caches its child views. bindGuangBo then redraws the header, the
 * content, the photo grid, the attached demand, the like and review rows, and the action bar. The
 * same instance handles clicks on all these parts, and every handler reads mGuangBo, so a post
 * must be bound before any click arrives. Liking starts a background task, edits the bound bean in
 * place and redraws only the affected sections.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCustomerFollowDecide;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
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
 * One instance owns one row view and is reused for other posts through bindGuangBo. It receives
 * both plain view clicks and broker-name clicks coming from ReviewTextView spans.
 */
public class GuangBoItemView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener {

	protected Activity mActivity;
	private View mView;
	private ImageView mIcon;
	private TextView mPublisherName;
	private TextView mPublishTime;
	private TextView mQunGuangBo;
	private TextView mAddr;
	private ReviewTextView mContent;
	private GridView mPhotoGrid;
	private LinearLayout mReviewActions;
	private LinearLayout mReviewHolder;
	private LinearLayout mDemandHolder;
	private ImageView mDemandPic;
	private TextView mDemandTitle;
	private LinearLayout mDemandTitleHolder;
	
	private TextView mTvZan;
	private TextView mTvPingLun;
	/**
	 * Set only when the row is attached directly to a ListView; it stays null otherwise, and it is
	 * passed as-is to ReviewInputView.
	 */
	private ListView mParentListView;

	/**
	 * The post shown now; bindGuangBo compares by reference against it.
	 */
	private SyGuangBo mGuangBo;
	/**
	 * Created on the first bind that has photos, then reused on later binds.
	 */
	private GuangBoPhotoGridAdapter mAdapter;
	/**
	 * Review count from the last updateReview run, read by isMReviewHolder; it is zero when the
	 * post has neither likes nor reviews.
	 */
	private int sum;
	public GuangBoItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.item_guangbo, null);
		// The root, the icon, the content, the demand box and both action labels all route to
		// onClick, which tells them apart by reference.
		mView.setOnClickListener(this);
		
		mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
		mIcon.setOnClickListener(this);
		mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
		mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
		mQunGuangBo = (TextView) mView.findViewById(R.id.tv_qun_guangbo);
		mAddr = (TextView) mView.findViewById(R.id.tv_addr);
		mContent = (ReviewTextView) mView.findViewById(R.id.tv_guangbo_content);
		mContent.setOnClickListener(this);
		// Broker names tapped inside the content arrive in onBrokerClick.
		mContent.setOnBrokerClickListener(this);
		
		mPhotoGrid = (GridView) mView.findViewById(R.id.gv_gb_photo);
		
		mReviewActions = (LinearLayout) mView.findViewById(R.id.ll_review_actions);
		mReviewHolder = (LinearLayout) mView.findViewById(R.id.ll_review_holder);
		
		mDemandHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_holder);
		mDemandHolder.setClickable(true);
		mDemandHolder.setOnClickListener(this);
		mDemandPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
		mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
		mDemandTitleHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_title_holder);
		
		mTvZan = (TextView) mView.findViewById(R.id.tv_zan);
		mTvZan.setOnClickListener(this);
		
		mTvPingLun = (TextView) mView.findViewById(R.id.tv_pinglun);
		
		mTvPingLun.setOnClickListener(this);
		
		
		// Reference to its parent
		mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			
			@Override
			public void onViewDetachedFromWindow(View v) {
			}
			
			@Override
			public void onViewAttachedToWindow(View v) {
				// This runs on every attach, so a reused row picks up its current ListView. A
				// parent that is not a ListView leaves the previous value unchanged.
				ViewParent parent = mView.getParent();
				if (parent != null && parent instanceof ListView) {
					mParentListView = (ListView) parent;
				}
			}
		});
	}
	
	public View getView() {
		return mView;
	}
	
	/**
	 * 绑定数据，刷新显示
	 * @param guangbo
	 * @param isShowQunTag
	 */
	public void bindGuangBo(SyGuangBo guangbo, boolean isShowQunTag) {
		// Passing the same object again does nothing, so in-place edits to that bean are not shown
		// by rebinding it; decide() redraws through the update methods for this reason.
		if (guangbo == mGuangBo) {
			return;
		}
		mGuangBo = guangbo;
		UiHelper.setIconImage(guangbo.getBi(), mIcon, null);
		mPublisherName.setText(guangbo.getBn());
		Log.e("内容", "内容-"+guangbo.getCn());
		if (guangbo.isSending()) {
			mPublishTime.setText(R.string.status_sendding);
			mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.link_text_color_bl));
		} else {
			mPublishTime.setText(StringUtils.friendlyTime(guangbo.getTm(), false));
			mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
		}
		// Type "1" shows the group tag. getTy() is read only when isShowQunTag is true, and it
		// must then be non-null.
		mQunGuangBo.setVisibility(isShowQunTag && guangbo.getTy().equals("1") ? View.VISIBLE : View.GONE);
		String addr = StringUtils.simpleAddress(guangbo.getAd());
		if (!StringUtils.isEmpty(addr)) {
			mAddr.setText(addr);
			mAddr.setVisibility(View.VISIBLE);
		} else {
			mAddr.setVisibility(View.GONE);
		}
		
		// A deleted post shows placeholder text and hides the photos, actions, reviews and demand.
		// The header, time and address are still filled in.
		if (guangbo.getDel() == 1) {
			updateDeleted();
		} else {
			mContent.setContent(guangbo.getCn());
			updatePhoto();
			updateDemand();
			updateReview();
			updateReviewActions();
		}
	}
	
	/**
	 * 本条广播已被删除
	 */
	private void updateDeleted() {
		mContent.setText(R.string.deleted_guangbo_content);
		mPhotoGrid.setVisibility(View.GONE);
		mReviewActions.setVisibility(View.GONE);
		mReviewHolder.setVisibility(View.GONE);
		mDemandHolder.setVisibility(View.GONE);
	}
	
	/**
	 * 更新照片列表
	 */
	private void updatePhoto() {
		// The cast requires getCp() to return an ArrayList; any other List type throws
		// ClassCastException.
		final ArrayList<String> photos = (ArrayList<String>) mGuangBo.getCp();
		if (photos == null || photos.size() == 0) {
			mPhotoGrid.setVisibility(View.GONE);
		} else {
			mPhotoGrid.setVisibility(View.VISIBLE);
			
			// 计算最大行数
			final int row = ((photos.size() > 9 ? 9 : photos.size()) + 2) / 3;
			
			// 计算每行图片的个数
			final int col;
			// Rows cap the photo count at 9 and round up by threes, e.g. 5 photos gives (5+2)/3 =
			// 2 rows. Columns are 1 for one photo, 2 for two or four (four makes a 2x2 grid), and
			// 3 otherwise.
			if (photos.size() == 1) {
				col = 1;
			} else if (photos.size() == 2 || photos.size() == 4) {
				col = 2;
			} else {
				col = 3;
			}
			
			mPhotoGrid.setNumColumns(col);
			// 设置间距
			mPhotoGrid.setHorizontalSpacing(5);
			// These spacings are in pixels and must match the 5 used in the height formula below.
			mPhotoGrid.setVerticalSpacing(5);
			
			DisplayMetrics dm = mView.getResources().getDisplayMetrics();
			// The screen width is used, not the grid's measured width.
			final int width = dm.widthPixels;
			
			// 计算GridView的高度
			int contentWidth = col < 3 ? (int)(width*0.8) : width;
			
			// Tile height keeps a 1.31 width-to-height ratio. Example at 1080 px with 3 columns: w
			// = (1080-10)/3 = 356, h = 271, and 2 rows give 271*2+5 = 547. With 2 columns the
			// width shrinks to 864, so w = 429 and h = 327.
			int w = (contentWidth - (col - 1) * 5) / col;
			int h = (int) (w / 1.31);
			int height = h*row + 5*(row-1);
			
			// The grid must sit inside a LinearLayout, or this cast fails.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mPhotoGrid.getLayoutParams();
			params.height = height;
			mPhotoGrid.setLayoutParams(params);
			// 布局完成后再次设置高度
			mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					DisplayMetrics dm = mView.getResources().getDisplayMetrics();
					int width = dm.widthPixels;
					
					// 计算GridView的高度
					int contentWidth = col < 3 ? (int)(width*0.8) : width;
					
					int w = (contentWidth - (col - 1) * 5) / col;
					int h = (int) (w / 1.31);
					int height = h*row + 5*(row-1);
					
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mPhotoGrid.getLayoutParams();
					params.height = height;
					Log.e("GridView","width-"+w);
					Log.e("GridView","height-"+params.height);
					mPhotoGrid.setLayoutParams(params);
					// Removing itself keeps the listener from firing on every later layout.
					mPhotoGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			});
			
			if (mAdapter == null) {
				mAdapter = new GuangBoPhotoGridAdapter();
			}
			
			mPhotoGrid.setAdapter(mAdapter);
			// The adapter gets the list together with the sending flag.
			mAdapter.setPhotoList(photos,mGuangBo.isSending());
			mAdapter.notifyDataSetChanged();
			
			// The listener reads mGuangBo at click time, so it always uses the post bound at that
			// moment.
			mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// While the post is sending, getCp() entries are opened as local files;
					// otherwise they go to the browser as a URL list.
					if (mGuangBo.isSending()) {
						ArrayList<File> files = new ArrayList<File>();
						for (String path : mGuangBo.getCp()) {
							files.add(new File(path));
						}
						ImageBrowserActivity.browseImageFileList(mActivity, files, position);
					} else {
						ImageBrowserActivity.browseImageUrlList(mActivity, mGuangBo.getCp(), position, true);
					}
				}
			});
		}
	}
	
	/**
	 * 更新动作栏
	 */
	private void updateReviewActions() {
		mReviewActions.setVisibility(View.VISIBLE);
		// Like and review are disabled until the post has finished sending.
		if (mGuangBo.isSending()) {
			mTvZan.setEnabled(false);
			mTvPingLun.setEnabled(false);
		} else {
			mTvZan.setEnabled(true);
			mTvPingLun.setEnabled(true);
		}
		
		if (isDecided()) {
			mTvZan.setText(mActivity.getResources().getText(R.string.yizan));
			mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_hl_sm), null, null, null);
		} else {
			mTvZan.setText(mActivity.getResources().getText(R.string.zan));
			mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_sm), null, null, null);
		}
	}
	
	/**
	 * 更新评论
	 */
	private void updateReview() {
		List<SyCustomerFollowDecide> decides = mGuangBo.getDl();
		List<SyCustomerFollowReview> reviews = mGuangBo.getRl();
		// With no likes and no reviews, the holder is hidden and sum is reset.
		if ((decides == null || decides.size() == 0) && (reviews == null || reviews.size() == 0)) { //没有人评论也没有人赞
			mReviewHolder.setVisibility(View.GONE);
			sum = 0;
		} else { //有人评论或者有赞
			mReviewHolder.setVisibility(View.VISIBLE);
			// The holder is rebuilt from scratch on each call, so rows from an earlier bind or an
			// earlier like do not pile up.
			mReviewHolder.removeAllViews();

			// All likers share one text row. A 1-pixel divider follows it only when reviews come
			// after.
			if (decides != null && decides.size() > 0) {
				ReviewTextView decideTextView = new ReviewTextView(mActivity);
				decideTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				decideTextView.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
				decideTextView.setPadding(0, 8, 0, 4);
				
				decideTextView.setOnBrokerClickListener(this);
				decideTextView.setDecides(decides);
				mReviewHolder.addView(decideTextView);
				
				if (reviews != null && reviews.size() > 0) {
					View divider = new View(mActivity);
					divider.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_line_color));
					mReviewHolder.addView(divider, LayoutParams.MATCH_PARENT, 1);
				}
			}

			int len = reviews == null ? 0 : reviews.size();
			// sum counts reviews only; likes are not included.
			sum = len;
			for (int i = 0; i < len; ++i) {
				ReviewTextView reviewTextView = new ReviewTextView(mActivity);
				reviewTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				reviewTextView.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
				reviewTextView.setPadding(0, 8, 0, 4);
				
				reviewTextView.setOnBrokerClickListener(this);
				reviewTextView.setReview(reviews.get(i));
				reviewTextView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				reviewTextView.setBackgroundResource(R.drawable.review_row_bg_selector);
				
				// Clicking a review row reaches the ReviewTextView branch of onClick, which
				// replies to that review. The likers row has no click listener.
				reviewTextView.setOnClickListener(this);
				mReviewHolder.addView(reviewTextView);
			}
		}
	}
	
	/**
	 * 更新需求
	 */
	private void updateDemand() {
		SySingleDemand demand = mGuangBo.getSd();
		if (demand == null) {
			mDemandHolder.setVisibility(View.GONE);
		} else {
			mDemandHolder.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(demand.getPic())) {
				mDemandPic.setVisibility(View.VISIBLE);
				UiHelper.setImage(demand.getPic(), mDemandPic, null);
			} else {
				mDemandPic.setVisibility(View.GONE);
			}
			
			// Clearing also detaches mDemandTitle, which is re-added below; adding a view that
			// still has a parent throws IllegalStateException.
			mDemandTitleHolder.removeAllViews();
			List<String> titles = demand.getTi();
			// With a null or empty title list the holder stays empty.
			if (titles == null || titles.size() == 0) {
				return;
			}
			
			// Only the first title carries the demand type as a prefix.
			mDemandTitle.setText(demand.getTy()+titles.get(0));
			mDemandTitleHolder.addView(mDemandTitle);
			
			// Each further title gets its own single-line row, cut off with an ellipsis.
			for (int i = 1; i < titles.size(); ++i) {
				TextView tv = new TextView(mActivity);
				tv.setText(titles.get(i));
				tv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				tv.setMaxLines(1);
				tv.setEllipsize(android.text.TextUtils.TruncateAt.END);
				tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				mDemandTitleHolder.addView(tv);
			}
		}
	}

	/**
	 * 判断当前经纪人是否已赞
	 */
	private boolean isDecided() {
		// The post counts as liked when any liker id equals the last logged-in broker's id. With
		// no broker, or with no likes, it returns false.
		SyBroker broker = BrokerConfig.getInstance().getLastBroker(); 
		List<SyCustomerFollowDecide> decides = mGuangBo.getDl();
		if (decides != null && decides.size() > 0) {
			for (SyCustomerFollowDecide decide : decides) {
				if (broker != null && decide.getId().equals(broker.getBrokerId())) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Hides the review rows and moves the review count into the comment button label instead. With
	 * no review the label reads 评论.
	 */
	public void isMReviewHolder(){

		// bindGuangBo shows the rows again through updateReview. For example, 3 reviews give the
		// label 评论【3】.
		mReviewHolder.setVisibility(View.GONE);
		mTvPingLun.setText(sum > 0 ? "评论【" + sum + "】" : "评论");
	}
	/**
	 * 赞
	 */
	private void decide() {
		// An existing like returns early, so the count and list never get a duplicate entry.
		if (isDecided()) {
			return;
		}
		
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}
		
		// The request runs in the background, and the local state below changes without waiting
		// for its result.
		AddFollowDecideTask task = new AddFollowDecideTask();
		task.setId(mGuangBo.getId());
		AddFollowDecideTask.doBackground(task);
		
		mGuangBo.setPc(mGuangBo.getPc()+1);
		List<SyCustomerFollowDecide> decides = mGuangBo.getDl();
		// A missing like list is created here and stored back by setDl.
		if (decides == null) {
			decides = new ArrayList<SyCustomerFollowDecide>();
		}
		SyCustomerFollowDecide decide = new SyCustomerFollowDecide();
		decide.setId(BrokerApplication.currBroker.getBrokerId());
		decide.setNa(BrokerApplication.currBroker.getName());
		// The new like comes first, so it opens the likers row.
		decides.add(0, decide);
		mGuangBo.setDl(decides);
		// The sections are redrawn directly because bindGuangBo would skip the same bean.
		updateReviewActions();
		
		updateReview();
	}

	@Override
	public void onClick(View v) {
		// mContent is itself a ReviewTextView, so the reference checks must come before the
		// instanceof branch, or content taps would open a reply.
		if (v == mIcon) {//头像
			BrokerCardActivity.show(mActivity, mGuangBo.getBid(),mGuangBo.getBn());
		} else if (v == mContent || v == mView) {
			GuangBoDetailActivity.showGuangBo(mActivity, mGuangBo);
		} else if (v == mTvZan) {//赞
			decide();
		} else if (v == mTvPingLun) {//整条评论
			showReviewInput(v, null);
		} else if (v == mDemandHolder) {
			showDemandDetail();
		} else if (v instanceof ReviewTextView) {//条目评论
			SyCustomerFollowReview review = ((ReviewTextView)v).getReview();
			showReviewInput(v, review);
		}
	}

	@Override
	public void onBrokerClick(String id, String name) {
		BrokerCardActivity.show(mActivity, id, name);
	}
	
	/**
	 * 打开需求详情
	 */
	private void showDemandDetail() {
		// Without a demand the tap does nothing. Otherwise its type number and id go to
		// UiHelper.jumpLink.
		SySingleDemand demand = mGuangBo.getSd();
		if (demand != null) {
			int tyi = demand.getTyi();
			
			String id = demand.getId();
			UiHelper.jumpLink(mActivity, tyi, id);
		}
	}
	
	/** 评论
	 * @param attachedView
	 * @param review
	 */
	private void showReviewInput(View attachedView, SyCustomerFollowReview review) {
		// If the login or network check fails, the input view is never opened.
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}
		ReviewInputView inputView = new ReviewInputView(mActivity);
		// A null review replies to the post itself, and a review replies to that comment. The
		// tapped view and the parent list, which may be null, are passed along.
		inputView.replyGuangBo(mGuangBo, review, attachedView, mParentListView);
	}
}
