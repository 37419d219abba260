/*
 * Fills an agreement detail block, inflated from item_turnover_detail, with a title and rows of
 * StringRowView. bindAgreementInfo lays out the first content list one string per row and the
 * second list two per row. bindAgreementCommon makes one row per string, with its tab-separated
 * parts as cells. Both methods clear earlier rows before binding.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyAgreementCommonVm;
import com.peltarel.api.bean.SyAgreementInfo;
import com.peltarel.xfbroker.R;

import java.util.List;

public class TurnoverDetailView {
	private View mView;

	public View getView() {
		return mView;
	}

	private TextView mTvTitle;
	private LinearLayout mContentHolder;

	protected Activity mActivity;

	public TurnoverDetailView(Activity activity) {
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.item_turnover_detail, null);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_content_holder);

	}

	public void bindAgreementInfo(SyAgreementInfo info) {
		mTvTitle.setText(info.getTitle());
		mContentHolder.removeAllViews();
		List<String> con = info.getCon1();
		if (con != null && con.size() > 0) {
			for (int i = 0; i < con.size();) {
				StringRowView srv = new StringRowView(mView.getContext());
				srv.setStrings(con.subList(i, i + 1));
				mContentHolder.addView(srv);
				i += 1;
			}
		}

		con = info.getCon2();
		if (con != null && con.size() > 0) {
			for (int i = 0; i < con.size();) {
				// The last pair is cut off at the end of the list. With five strings the rows are
				// [0,2), [2,4) and [4,5), so an odd last item sits alone.
				int end = (i + 2 >= con.size()) ? (con.size()) : (i + 2);
				StringRowView srv = new StringRowView(mView.getContext());
				srv.setStrings(con.subList(i, end));
				mContentHolder.addView(srv);
				i += 2;
			}
		}
	}

	public void bindAgreementCommon(SyAgreementCommonVm info) {
		mTvTitle.setText(info.getTitle());
		mContentHolder.removeAllViews();
		List<String> con = info.getCon();
		if (con != null && con.size() > 0) {
			for (int i = 0; i < con.size(); i++) {
				StringRowView srv = new StringRowView(mView.getContext());
				// Splitting on a tab turns "x\ty" into two cells. A null or empty string still
				// adds a row, but it has no cells.
				srv.setSplitString(con.get(i), "\t");
				mContentHolder.addView(srv);
			}
		}
	}
}
