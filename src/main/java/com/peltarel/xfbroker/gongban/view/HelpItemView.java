/*
 * Inflates one help list row and fills its title, category and relative time from a
 * SyHelpCategoryVm. A caller builds it once, places getView() in a container, then calls bindHelp
 * for each item.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyHelpCategoryVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

public class HelpItemView {

	protected Activity mActivity;
	private View mView;

	private TextView mTvTitle;
	private TextView mTvCategory;
	private TextView mTvTime;

	public HelpItemView(Activity activity) {
		mActivity = activity;

		mView = LayoutInflater.from(mActivity).inflate(R.layout.item_help, null);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvCategory = (TextView) mView.findViewById(R.id.tv_category);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
	}

	public View getView() {
		return mView;
	}

	public void bindHelp(SyHelpCategoryVm vm) {
		// A null item changes nothing, so a reused row keeps the texts of its previous bind.
		if (vm != null) {
			mTvTitle.setText(vm.getBt());
			mTvCategory.setText(vm.getFl());
			mTvTime.setText(StringUtils.friendlyTime(vm.getCt(), false));
		}
	}
}
