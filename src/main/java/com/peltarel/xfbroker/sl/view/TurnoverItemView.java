/*
 * Fills one turnover list row from a SyAgreementVm. The constructor inflates the layout and caches
 * its text views, and bindAgreement writes the agreement's title, type, amounts, creation date and
 * lock status into them.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyAgreementVm;
import com.peltarel.xfbroker.R;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

public class TurnoverItemView {

	protected  Activity mActivity;
	private View mView;
	private TextView mTvTitle;
	private TextView mTvType;
	private TextView mTvYeJi;
	private TextView mTvTitleTiCheng;
	private TextView mTvTiCheng;
	private TextView mTvTime;
	private TextView mTvStatus;
	
	public TurnoverItemView(Activity act) {
		mActivity = act;
		mView = LayoutInflater.from(act).inflate(R.layout.item_turnover, null);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvType = (TextView) mView.findViewById(R.id.tv_type);
		mTvYeJi = (TextView) mView.findViewById(R.id.tv_yeji);
		mTvTitleTiCheng = (TextView) mView.findViewById(R.id.tv_title_ticheng);
		mTvTiCheng = (TextView) mView.findViewById(R.id.tv_ticheng);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mTvStatus = (TextView) mView.findViewById(R.id.tv_status);
	}
	
	public View getView() {
		return mView;
	}
	
	public void bindAgreement(SyAgreementVm vm) {
		// A null agreement returns early and leaves the row showing whatever was bound before.
		if (vm == null) {
			return;
		}
		
		NumberFormat  nf = NumberFormat.getNumberInstance();
		
		// Joins the type and address with two spaces; a null address leaves only the type followed
		// by the spaces.
		String title = String.format("%s  %s", vm.getProType(),vm.getProAddr()==null?"":vm.getProAddr());
		mTvTitle.setText(title);
		mTvType.setText(vm.getDmdType());
		// Amounts use the default locale's number format, so 1234567 becomes "1,234,567元" in a
		// locale that groups digits with commas.
		mTvYeJi.setText(nf.format(vm.getSumYeJi())+"元");
		// The commission label and value are both hidden, although the value text is still set.
		mTvTitleTiCheng.setVisibility(View.GONE);
		mTvTiCheng.setText(nf.format(vm.getAssAm())+"元");
		mTvTiCheng.setVisibility(View.GONE);
		
		// SimpleDateFormat copies characters outside a-z and A-Z unchanged, so the Chinese text
		// around the date fields appears literally.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日创建");
        mTvTime.setText(sdf.format(vm.getDlTm()));
        
        mTvStatus.setText(vm.getIsLock());
        // Green only when the status equals "已确认" exactly. Any other value, null included, uses
        // the comment text colour.
        mTvStatus.setTextColor(mActivity.getResources().getColor("已确认".equals(vm.getIsLock())?R.color.app_green:R.color.comment_text_color));
	}
}
