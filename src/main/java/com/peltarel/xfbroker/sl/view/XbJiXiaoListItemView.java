/*
 * Shows one performance record as a list row. The constructor inflates the row layout and finds
 * five text views, and bindJiXiaoList fills them from an SyPerformanceListVm, passing the two text
 * fields through setStr and the three numbers through UtilChen.doubleZString.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyPerformanceListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.xbui.util.UtilChen;

/**
 * 绩效列表项
 */
public class XbJiXiaoListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tv_tjItem1;
	private TextView tv_tjItem2;
	private TextView tvZi;
	private TextView tvShang;
	private TextView tvZui;
	private SyPerformanceListVm syListContentVm;

	public XbJiXiaoListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_myjixiao_item, null);
		tv_tjItem1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tv_tjItem2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvZi = (TextView) mView.findViewById(R.id.tvZi);
		tvShang=(TextView) mView.findViewById(R.id.tvShang);
		tvZui=(TextView) mView.findViewById(R.id.tvZui);
	}

	public View getView() {
		return mView;
	}

	/**
	 * Binding the same object instance again returns at once, so changes made inside that instance
	 * are not redrawn; a null argument is skipped only while nothing is bound yet, otherwise the
	 * getters throw.
	 */
	public void bindJiXiaoList(SyPerformanceListVm syListContentVm) {
		if (this.syListContentVm == syListContentVm) {
			return;
		}
		this.syListContentVm = syListContentVm;
		tv_tjItem1.setText(setStr(syListContentVm.getApYm()));
		tv_tjItem2.setText(setStr(this.syListContentVm.getApTime()));
		tvZi.setText(UtilChen.doubleZString(this.syListContentVm.getSg()));
		tvShang.setText(UtilChen.doubleZString(this.syListContentVm.getCg()));
		tvZui.setText(UtilChen.doubleZString(this.syListContentVm.getFg()));
	}
	
	// 空值显示为 "-"
	private String setStr(String str){
		if(str == null || str.equals("")){
			return "-";
		}
		return str;
	}
}
