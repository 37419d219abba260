/*
 * Shows one after-sale plan as a row holding its Stn and Ptm values, with a dash for empty values.
 * Binding the same plan object again does nothing.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyAfterSalePlanVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

public class XbJYEditShouHouListItemView {
	protected Activity mActivity;
	private View mView;
	private TextView tvName,tvTime;
	private SyAfterSalePlanVm syListContentVm;
	public XbJYEditShouHouListItemView(Activity activity) {
		mActivity=activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_jyedit_shouhou_item, null);
		tvName=(TextView) mView.findViewById(R.id.tvName);
		tvTime=(TextView) mView.findViewById(R.id.tvTime);
	}
	public View getView() {
		return mView;
	}
	public void bindDaiKanList(SyAfterSalePlanVm syListContentVm) {
		// Identity check: rebinding the very same plan object skips the text updates. A first call
		// with null returns here, because the field starts as null.
		if (this.syListContentVm == syListContentVm) return;
		this.syListContentVm = syListContentVm;
		// Empty values display as - in both fields.
		tvName.setText(StringUtils.isEmpty(syListContentVm.getStn())?"-":syListContentVm.getStn());
		tvTime.setText(StringUtils.isEmpty(syListContentVm.getPtm())?"-":syListContentVm.getPtm());
	}


}
