/*
 * Shows one rotation record as a list row. The constructor inflates the layout and finds four text
 * views, and bindLunGangList copies a name, a time and two counts from an SyWsRecordVm into them.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyWsRecordVm;
import com.peltarel.xfbroker.R;

/**
 * 轮岗记录列表项
 */
public class XbLGJiLuListItemView implements View.OnClickListener {
	protected Activity mActivity;
	private View mView;
	private TextView tv_tjItem3;
	private TextView tv_tjItem4;
	private TextView tv_tjItem6;
	private TextView tv_tjItem8;
	private SyWsRecordVm syListContentVm;

	public XbLGJiLuListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_lungang_item, null);
		tv_tjItem3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tv_tjItem4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tv_tjItem6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
		tv_tjItem8=(TextView) mView.findViewById(R.id.tv_tjItem8);
	}

	public View getView() {
		return mView;
	}

	/**
	 * Rebinding the same instance returns without redrawing. The two counts are concatenated with
	 * "" so they are shown as text; if they are ints, setText would otherwise take them as
	 * resource ids. The name and time are set as returned.
	 */
	public void bindLunGangList(SyWsRecordVm syListContentVm) {
		if (this.syListContentVm == syListContentVm) {
			return;
		}
		this.syListContentVm = syListContentVm;
		tv_tjItem3.setText(syListContentVm.getPna());
		tv_tjItem4.setText(this.syListContentVm.getLtime());
		tv_tjItem6.setText(this.syListContentVm.getWprc()+"");
		tv_tjItem8.setText(this.syListContentVm.getLprc() + "");
	}

	@Override
	public void onClick(View v) {

	}
}
