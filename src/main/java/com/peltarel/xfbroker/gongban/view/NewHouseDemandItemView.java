/*
 * Builds one community-recommendation list row from item_demand. The constructor caches the views,
 * and bindDemand fills them from a SyDemandVm. The cn list feeds the title and three content lines
 * by position, and missing positions are shown as empty text. Lg and the fourth line are hidden
 * when empty, the right-hand text comes from Rg, and tags are drawn by a fresh TagRowView.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

/**
 * 用于显示小区推荐信息
 * 
 * 
 */
public class NewHouseDemandItemView {

	private SyDemandVm mDemand;
	private View mView;

	private ImageView mPhoto;
	private TextView mTitle;
	private TextView mContentLine1;
	private TextView mContentLine2;
	private TextView mContentLine3;
	private TextView mContentRight;
	private TextView mLg;
	private LinearLayout mTagHolder;

	protected Activity mActivity;

	public NewHouseDemandItemView(Activity parentActivity) {
		mActivity = parentActivity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_demand,
				null);
		mPhoto = (ImageView) mView.findViewById(R.id.iv_pic);
		mTitle = (TextView) mView.findViewById(R.id.tv_title);
		mContentLine1 = (TextView) mView.findViewById(R.id.tv_content1);
		mContentLine2 = (TextView) mView.findViewById(R.id.tv_content2);
		mContentLine3 = (TextView) mView.findViewById(R.id.tv_content3);

		mContentRight = (TextView) mView.findViewById(R.id.tv_content_right);
		mLg = (TextView) mView.findViewById(R.id.tv_lg);
		mTagHolder = (LinearLayout) mView.findViewById(R.id.ll_tag_holder);
	}

	public View getView() {
		return mView;
	}

	public void bindDemand(SyDemandVm dm, boolean usePhoto) {
		// Binding the same object again is skipped by identity, so a changed usePhoto for an
		// unchanged item is ignored. Because mDemand starts null, a first bind with null also
		// returns here.
		if (dm == mDemand) {
			return;
		}
		mDemand = dm;
		if (usePhoto) {
			mPhoto.setVisibility(View.VISIBLE);
			// FrameLayout params give the photo a fixed size of 124 by 96 dp, converted to pixels.
			mPhoto.setLayoutParams(new FrameLayout.LayoutParams(LocalDisplay.dp2px(124),
					LocalDisplay.dp2px(96)));
			UiHelper.setImage(mDemand.getPic(), mPhoto, null);
		} else {
			mPhoto.setVisibility(View.GONE);
		}
		mLg.setText(mDemand.getLg());
		mLg.setVisibility(StringUtils.isEmpty(mDemand.getLg()) ? View.GONE
				: View.VISIBLE);
		List<String> cn = mDemand.getCn();
		String firstLine = "";
		if (cn != null && cn.size() > 0) {
			firstLine = cn.get(0);
		}
		mTitle.setText(firstLine);

		String secondLine = "";
		if (cn != null && cn.size() > 1) {
			secondLine = cn.get(1);
		}
		mContentLine1.setText(secondLine);

		String thirdLine = "";
		if (cn != null && cn.size() > 2) {
			thirdLine = cn.get(2);
		}

		mContentLine2.setText(thirdLine);

		String forthLine = "";
		if (cn != null && cn.size() > 3) {
			forthLine = cn.get(3);
		}
		mContentLine3.setText(forthLine);
		// Only the fourth line collapses when it is absent or empty; the title and the first two
		// content lines keep their space even when blank.
		mContentLine3.setVisibility((cn != null && cn.size() > 3
				&& !StringUtils.isEmpty(cn.get(3))) ? View.VISIBLE : View.GONE);
		mContentRight.setText(mDemand.getRg());// 右边的
		// Old tags are removed before a new TagRowView is added, so rebinding never stacks tag
		// rows. A 10-pixel top padding separates the tags from the text only when tags exist.
		mTagHolder.removeAllViews();
		if (mDemand.getTag() != null) {
			TagRowView tagRowView = new TagRowView(mView.getContext());
			tagRowView.setDemandTags(mDemand.getTag(), true);
			mTagHolder.addView(tagRowView);
			mTagHolder.setPadding(0, 10, 0, 0);
		} else {
			mTagHolder.setPadding(0, 0, 0, 0);
		}
	}
}
