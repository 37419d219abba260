/*
 * Inflates one broadcast summary row and fills it from a SyGuangBo: publisher icon, name, relative
 * time, optional address, content, a photo grid and an attached demand card. A caller builds it
 * once, places getView() in a container, then calls bindGuangBo for each item. A deleted item
 * shows fixed text and hides the photos and demand card. Clicks on the row or content open the
 * detail screen, the icon or a broker span in the content opens a broker card, and the demand card
 * jumps by its type and id.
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

import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.adapter.GuangBoPhotoGridAdapter;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuangBoSummaryView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener {
	protected Activity mActivity;

	private View mView;
	private ImageView mIcon;
	private TextView mPublisherName;
	private TextView mPublishTime;
	private ReviewTextView mContent;
	private GridView mPhotoGrid;
	private TextView mQunGuangBo;
	private LinearLayout mDemandHolder;
	private ImageView mDemandPic;
	private TextView mDemandTitle;
	private LinearLayout mDemandTitleHolder;
	private TextView mAddr;
	private SyGuangBo mGuangBo;

	private GuangBoPhotoGridAdapter mAdapter;

	public GuangBoSummaryView(Activity activity) {
		mActivity = activity;
		// Inflated without a parent, so the layout root's own layout params are not applied until
		// a container adds this view.
		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_guangbo_summary, null);
		mView.setOnClickListener(this);
		mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
		mIcon.setOnClickListener(this);
		mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
		mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
		mQunGuangBo = (TextView) mView.findViewById(R.id.tv_qun_guangbo);
		mContent = (ReviewTextView) mView.findViewById(R.id.tv_gb_content);
		mContent.setOnClickListener(this);
		mContent.setOnBrokerClickListener(this);
		mPhotoGrid = (GridView) mView.findViewById(R.id.gv_gb_photo);
		mDemandHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_holder);
		mDemandHolder.setClickable(true);
		mDemandHolder.setOnClickListener(this);
		mDemandPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
		mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
		mDemandTitleHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_title_holder);
		mAddr = (TextView) mView.findViewById(R.id.tv_addr);
	}

	public View getView() {
		return mView;
	}

	public void bindGuangBo(SyGuangBo guangBo, boolean isQunGuangBo) {
		// Reference comparison: binding the identical object again skips all work, so edits made
		// inside that same object are not redrawn until a different instance is bound.
		if (guangBo == mGuangBo)
			return;
		mGuangBo = guangBo;
		UiHelper.setIconImage(guangBo.getBi(), mIcon, null);
		mPublisherName.setText(guangBo.getBn());
		mPublishTime.setText(StringUtils.friendlyTime(guangBo.getTm(), false));
		mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));

		// The group tag shows only when the caller asks for it and the type string equals "1";
		// getTy() must not be null here.
		mQunGuangBo.setVisibility(isQunGuangBo && guangBo.getTy().equals("1") ? View.VISIBLE : View.GONE);

		String addr = StringUtils.simpleAddress(guangBo.getAd());
		if (!StringUtils.isEmpty(addr)) {
			mAddr.setText(addr);
			mAddr.setVisibility(View.VISIBLE);
		} else {
			mAddr.setVisibility(View.GONE);
		}

		// Only a del value of 1 counts as deleted; content, photos and demand card are then left
		// unfilled or hidden.
		if (guangBo.getDel() == 1) {
			updateDeleted();
		} else {
			mContent.setContent(guangBo.getCn());
			updatePhoto();
			updateDemand();
		}

	}

	private void updateDeleted() {
		mContent.setText(R.string.deleted_guangbo_content);
		mPhotoGrid.setVisibility(View.GONE);
		mDemandHolder.setVisibility(View.GONE);
	}

	private void updatePhoto() {
		// Assumes getCp() returns an ArrayList; the same list is handed to the adapter and the
		// click handler.
		ArrayList<String> photoList = (ArrayList<String>) mGuangBo.getCp();

		if (photoList == null || photoList.size() == 0) {
			mPhotoGrid.setVisibility(View.GONE);
			return;
		}

		mPhotoGrid.setVisibility(View.VISIBLE);
		int count = photoList.size();
		// Rows use at most 9 photos: row = ceil(count / 3), so 5 photos give 2 rows and 10 photos
		// give 3.
		count = count > 9 ? 9 : count;
		int row = (count + 2) / 3;
		// Columns use the uncapped size: 1 photo gives 1 column, 2 or 4 give 2, anything else
		// gives 3; with 4 photos this yields 2 columns and (4+2)/3 = 2 rows.
		int col = photoList.size() == 1 ? 1 : (photoList.size() == 2 || photoList.size() == 4 ? 2 : 3);
		mPhotoGrid.setNumColumns(col);
		mPhotoGrid.setHorizontalSpacing(5);
		mPhotoGrid.setVerticalSpacing(5);

		// Height comes from width with a 1.31 aspect and 5px gaps: width 300 and 3 columns give
		// item (300-10)/3 = 96, height 73, and for 2 rows 73*2+5 = 151.
		int itemWidth = (mPhotoGrid.getWidth() - (col - 1) * 5) / col;
		int itemHeight = (int) (itemWidth / 1.31);
		int gridHeight = itemHeight * row + (row - 1) * 5;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
		params.height = gridHeight;
		mPhotoGrid.setLayoutParams(params);

		final int rows = row;
		final int col1 = col;
		ViewTreeObserver vto = mPhotoGrid.getViewTreeObserver();
		// getWidth() can still be 0 before the first layout, so the same height is computed again
		// once the grid has been laid out; the listener removes itself after one run.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int itemWidth2 = (mPhotoGrid.getWidth() - (col1 - 1) * 5) / col1;
				int itemHeight2 = (int) (itemWidth2 / 1.31);
				int gridHeight2 = itemHeight2 * rows + (rows - 1) * 5;
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
				params2.height = gridHeight2;
				mPhotoGrid.setLayoutParams(params2);
				mPhotoGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			}
		});

		// One adapter is created lazily and reused across every later bind.
		if (mAdapter == null) {
			mAdapter = new GuangBoPhotoGridAdapter();
		}
		mPhotoGrid.setAdapter(mAdapter);
		mAdapter.setPhotoList(photoList, false);
		mAdapter.notifyDataSetChanged();
		mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// While the broadcast is still sending, the photo strings are treated as local
				// file paths; otherwise they are passed on as URLs.
				if (mGuangBo.isSending()) {
					ArrayList<File> files = new ArrayList<File>();
					for (String url : mGuangBo.getCp()) {
						File imgFile = new File(url);
						files.add(imgFile);
					}
					ImageBrowserActivity.browseImageFileList(mActivity, files, position);
				} else {
					ImageBrowserActivity.browseImageUrlList(mActivity, mGuangBo.getCp(), position, true);
				}

			}
		});
	}

	private void updateDemand() {
		SySingleDemand demand = mGuangBo.getSd();
		if (demand == null) {
			mDemandHolder.setVisibility(View.GONE);
			return;
		}
		mDemandHolder.setVisibility(View.VISIBLE);
		if (!StringUtils.isEmpty(demand.getPic())) {
			mDemandPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(demand.getPic(), mDemandPic, null);
		} else {
			mDemandPic.setVisibility(View.GONE);
		}

		// Title rows from the previous bind are removed first. If titles is null or empty the holder
		// stays empty.
		mDemandTitleHolder.removeAllViews();
		List<String> titles = demand.getTi();
		if (titles == null || titles.isEmpty())
			return;

		// The first title is prefixed with the demand type and reuses the inflated TextView. An
		// empty list never reaches get(0).
		mDemandTitle.setText(demand.getTy() + titles.get(0));
		// The removeAllViews call above detaches this inflated view when it sits in this holder,
		// so it can be added again on each bind.
		mDemandTitleHolder.addView(mDemandTitle);
		for (int i = 1; i < titles.size(); i++) {
			TextView t = new TextView(mActivity);
			t.setText(titles.get(i));
			t.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
			t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			t.setMaxLines(1);
			t.setEllipsize(TextUtils.TruncateAt.END);
			t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			mDemandTitleHolder.addView(t);
		}

	}

	@Override
	public void onClick(View v) {
		// The whole row and the content text lead to the same detail screen.
		if (v == mContent || v == mView) {
			GuangBoDetailActivity.showGuangBo(mActivity, mGuangBo);
		} else if (v == mDemandHolder) {
			showDemandDetail();
		} else if (v == mIcon) {
			// The icon opens the publisher's card using the broadcast's own broker id and name.
			BrokerCardActivity.show(mActivity, mGuangBo.getBid(), mGuangBo.getBn());
		}

	}

	@Override
	public void onBrokerClick(String userId, String userName) {
		// Called for a broker span in the content; it opens that broker's card rather than the
		// publisher's.
		BrokerCardActivity.show(mActivity, userId, userName);

	}

	private void showDemandDetail() {
		SySingleDemand demand = mGuangBo.getSd();
		if (demand != null) {
			// The numeric type, not the type text used in the title, selects where jumpLink goes;
			// nothing happens when there is no demand.
			int type = demand.getTyi();
			UiHelper.jumpLink(mActivity, type, demand.getId());
		}
	}
}
