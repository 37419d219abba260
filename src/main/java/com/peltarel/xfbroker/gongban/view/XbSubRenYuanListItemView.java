/*
 * Builds a list row that shows a person's name. The layout is inflated and its views are looked up
 * once in the constructor. bindDaiKanList fills the name, hides the tick and shows or hides the
 * department view.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.R;

public class XbSubRenYuanListItemView {

	protected Activity mActivity;
	private View mView;
	private ImageView imgTick;
	private TextView tvName,tvBuMen;
	private SyListContentVm syListContentVm;
	
	public XbSubRenYuanListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xbsub_jihua_renyuan_item, null);
		tvName = (TextView) mView.findViewById(R.id.tvName);
		tvBuMen = (TextView) mView.findViewById(R.id.tvBuMen);
		imgTick=(ImageView) mView.findViewById(R.id.imgTick);
	}

	public View getView() {
		return mView;
	}
	
	public void bindDaiKanList(SyListContentVm syListContentVm,boolean isShowBuMen){
		// Same reference check as a cache: rebinding the identical object returns early, and any
		// other instance is bound again.
		if (this.syListContentVm == syListContentVm) {
			return;
		}
		this.syListContentVm = syListContentVm;
		// The tick is hidden on every new bind, so a reused row never keeps a tick left by an
		// earlier item.
		imgTick.setVisibility(View.GONE);
		if (isShowBuMen) {
			tvBuMen.setVisibility(View.VISIBLE);
		}else {
			tvBuMen.setVisibility(View.GONE);
		}
		tvName.setText(this.syListContentVm.getLg());
	}
	
	
}
