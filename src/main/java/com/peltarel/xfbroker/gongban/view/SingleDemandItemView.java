/*
 * Fills one demand list item, inflated once from item_single_demand, with a picture and a column
 * of title lines. bindDemand can be called again with another demand. Each call resets the
 * picture's visibility and clears the title holder before rebuilding it, so no lines from an
 * earlier bind remain.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

public class SingleDemandItemView {

	private View mView;

	public View getView() {
		return mView;
	}

	private ImageView mPic;
	private TextView mTvTitle;
	private LinearLayout mLlTitleHolder;

	protected Activity mActivity;

	public SingleDemandItemView(Activity activity) {
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.item_single_demand, null);
		mPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
		mLlTitleHolder = (LinearLayout) mView
				.findViewById(R.id.ll_demand_title_holder);

	}

	public void bindDemand(SySingleDemand sd) {
		// An empty or missing picture hides the image view completely so it takes no space.
		// Otherwise the image is loaded through UiHelper.
		if (!StringUtils.isEmpty(sd.getPic())) {
			mPic.setVisibility(View.VISIBLE);
			UiHelper.setImage(sd.getPic(), mPic, null);
		} else {
			mPic.setVisibility(View.GONE);
		}
		mLlTitleHolder.removeAllViews();
		List<String> titles = sd.getTi();
		if (titles != null && titles.size() > 0) {
			// The first line is the type prefix joined to the first title and reuses the inflated
			// title view. This assumes the layout holds that view inside the holder, so that
			// removeAllViews above frees it to be added again.
			mTvTitle.setText(sd.getTy() + titles.get(0));
			mLlTitleHolder.addView(mTvTitle);
			// Each further title gets its own line built in code: 12sp, content text colour, a
			// single line ending in an ellipsis, full width. For type prefix T and titles [A, B,
			// C], the holder shows TA, then B, then C.
			for (int i = 1; i < titles.size(); i++) {
				TextView textView = new TextView(mActivity);
				textView.setText(titles.get(i));
				textView.setTextColor(textView.getResources().getColor(
						R.color.content_text_color));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				textView.setMaxLines(1);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				textView.setLayoutParams(params);
				mLlTitleHolder.addView(textView);
			}
		}
	}
}
