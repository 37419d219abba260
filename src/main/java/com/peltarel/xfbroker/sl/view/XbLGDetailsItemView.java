/*
 * Shows one rotation entry as a list row. The constructor inflates the layout, finds four text
 * views and gives the number view a red-dot background once, and bindLunGangList fills them from
 * an SyWorkShiftVm plus its list position.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.R;

/**
 * 轮岗详情列表项
 */
public class XbLGDetailsItemView implements View.OnClickListener {
	protected Activity mActivity;
	private View mView;
	private TextView tvNum;
	private TextView tvName;
	private TextView tvJie;
	private TextView tvKong;
	private SyWorkShiftVm syListContentVm;

	public XbLGDetailsItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_lungang_details, null);
		tvNum = (TextView) mView.findViewById(R.id.iv_icon);
		tvName=(TextView) mView.findViewById(R.id.tv_content2);
		tvJie=(TextView)mView.findViewById(R.id.tv_content3);
		tvKong=(TextView) mView.findViewById(R.id.tv_content4);
		tvNum.setBackgroundResource(R.drawable.design_red_point);
	}

	public View getView() {
		return mView;
	}

	/**
	 * A repeated bind with the same instance returns early. The number is computed as i + 1 before
	 * the concatenation, so i = 0 shows "1", not "01"; the two counts get the "接待" and "轮空"
	 * prefixes.
	 */
	public void bindLunGangList(SyWorkShiftVm syListContentVm,int i) {
		if (this.syListContentVm == syListContentVm) {
			return;
		}
		this.syListContentVm = syListContentVm;
		tvNum.setText(i + 1+"");
		tvName.setText(this.syListContentVm.getUname());
		tvJie.setText("接待"+this.syListContentVm.getWrc());
		tvKong.setText("轮空"+this.syListContentVm.getLrc());
	}
	@Override
	public void onClick(View v) {

	}
}
