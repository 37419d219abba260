/*
 * Builds one list row for a demand's on-site survey record. The constructor inflates the layout
 * and caches its child views once, and getView hands the row to a list. bindDaiKanList then fills
 * it from the demand's SyRealsurvey: number, survey status, first intention entry, and a rent or
 * deal price row chosen by isRent.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.api.bean.SyRealsurvey;
import com.peltarel.xfbroker.R;

public class XbShiKanListItemView {

	protected Activity mActivity;
	private View mView;
	private TextView tvItem1, tvItem2,tvItem4, tvItem6,tvItem8;
	private RelativeLayout rl4, rl5;
	private SyDemandVm syListContentVm;
	private ImageView imSK1;
	private View view;

	public XbShiKanListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(R.layout.xb_shikan_item,
				null);
		tvItem1 = (TextView) mView.findViewById(R.id.tv_tjItem3);// 编号
		tvItem2 = (TextView) mView.findViewById(R.id.tv_tjItem4);// 实勘
		tvItem4 = (TextView) mView.findViewById(R.id.tv_tjItem6);// 购房意向
		tvItem6 = (TextView) mView.findViewById(R.id.tv_tjItem8);// 租房价格
		tvItem8 = (TextView) mView.findViewById(R.id.tv_tjItem10);// 成交价格
		rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);// 租房价格布局
		rl5 = (RelativeLayout) mView.findViewById(R.id.rl5);// 成交价格布局
		imSK1 = (ImageView) mView.findViewById(R.id.imSK1);
		view=mView.findViewById(R.id.YXview1);
	}

	public View getView() {
		return mView;
	}

	public void bindDaiKanList(SyDemandVm syListContentVm, boolean isRent) {
		// Compares references, not contents: passing the same instance again skips all work, so
		// changes made inside that object are not redrawn until a different instance is bound.
		if (this.syListContentVm == syListContentVm) {
			return;
		}
		this.syListContentVm = syListContentVm;
		// Callers must pass a demand whose getRealsurvey() is non-null, because its getters are
		// called here with no check.
		SyRealsurvey syRealsurvey = syListContentVm.getRealsurvey();
		tvItem1.setText(syRealsurvey.getBh());
		// Only getIrl() equal to 1 shows the surveyed label; 0 or any other value shows the
		// pending label.
		if (syRealsurvey.getIrl() == 1) {
			tvItem2.setText("已实勘");
		} else {
			tvItem2.setText("待办实勘");
		}
		// Shows the first entry of getCn(), or nothing when the list is null or empty.
		if (this.syListContentVm.getCn() != null && !this.syListContentVm.getCn().isEmpty()) {
			tvItem4.setText(this.syListContentVm.getCn().get(0));
		} else {
			tvItem4.setText("");
		}
		// Each branch sets both price rows' visibility, because a reused row may still show the
		// other mode's row from its last bind.
		if (isRent) {
			tvItem6.setText(syRealsurvey.getRlpt());
			rl4.setVisibility(View.VISIBLE);
			rl5.setVisibility(View.GONE);
		} else {
			// A null price fails the second test, since "".equals(null) is false, so both null and
			// empty hide the deal price row.
			if (!"".equals(syRealsurvey.getCpr()) && syRealsurvey.getCpr() != null) {
				tvItem8.setText(syRealsurvey.getCpr());
				rl5.setVisibility(View.VISIBLE);
			} else {
				rl5.setVisibility(View.GONE);
			}
			rl4.setVisibility(View.GONE);
		}
		imSK1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

}
