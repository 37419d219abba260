/*
 * Fills a vertical holder with one row per string of a demand's two content lists, then with tag
 * rows of up to four tags each. The constructor inflates the layout and finds the holder.
 * bindSaleDemand stores the demand and rebuilds every row, so it can be called again with a new
 * demand.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDemandTag;
import com.peltarel.xfbroker.R;

import java.util.List;

/**
 * 需求详情 - 内容view
 */
public class FYD_ContentView implements View.OnClickListener{

	private View mView;
	protected Activity mActivity;
	private SyDemandDetail mDemand;
	private LinearLayout mContentHolder;
	private boolean isQiu = false; // 是否是求购需求，否则是出售需求
	public FYD_ContentView(Activity a , boolean isQiu) {
		mActivity = a;
		this.isQiu = isQiu;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.fyd_contentview, null); 
		
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_content_holder);
	}

	public View getView() {
		return mView;
	}

	public void bindSaleDemand(SyDemandDetail SyDemand) {
		// A null demand is ignored, which leaves the previous rows in place.
		if (SyDemand == null) {
			return;
		}
		mDemand = SyDemand;
		updateContent();
	}


	private void updateContent() {
		// Clearing first keeps a rebind from stacking new rows under the old ones.
		mContentHolder.removeAllViews();
		
		List<String> content = null;
		content = mDemand.getCon1();
		if (content != null && content.size() > 0) {
			for (int i = 0; i < content.size(); i += 1) {
				StringRowView srv = new StringRowView(mView.getContext());
				srv.setStrings(content.subList(i, i + 1));
				mContentHolder.addView(srv);
			}
		}
		
		content = mDemand.getCon2();
		if (content != null && content.size() > 0) {
			for (int i = 0; i < content.size(); i += 1) {
				// endI always works out to i + 1 here, because i stays below the size, so each row
				// holds one string.
				int endI = i + 1 >= content.size() ? content.size() : i + 1;
				StringRowView srv = new StringRowView(mView.getContext());
				srv.setStrings(content.subList(i, endI));
				mContentHolder.addView(srv);
			}
		}
		
		List<SyDemandTag> tagList = null;
		tagList = mDemand.getTag();
		if (tagList != null) {
			// 每行最多4个标签
			for (int i = 0; i < tagList.size(); i += 4) {
				// Tags are cut in slices of four. For example, 10 tags give rows of 4, 4 and 2,
				// with the last endi clamped to the size.
				int endi = i + 4 >= tagList.size() ? tagList.size() : i + 4;
				TagRowView trv = new TagRowView(mView.getContext(), false);
				trv.setDemandTags(tagList.subList(i, endi), true);
				mContentHolder.addView(trv);
			}
		}
	}


	@Override
	public void onClick(View v) {

	}

}
