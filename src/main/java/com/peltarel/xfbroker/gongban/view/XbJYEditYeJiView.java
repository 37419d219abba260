/*
 * Builds the numbered section 5 for income and deduction details. Tapping the header row toggles
 * the content's visibility for this instance only, without rebinding. bindSaleDemand clears the
 * content, then adds a totals block when Ptol is present, one block per payment entry, and a grey
 * divider. In add mode it also adds editable entry headers, a type-6 row after each entry and a
 * final add-payment row.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyPaymentDetailExtVm;
import com.peltarel.api.bean.SyViewTransactionVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.util.SenLeiUtil;
import com.peltarel.xfbroker.util.StringUtils;

public class XbJYEditYeJiView implements View.OnClickListener{
	protected Activity mActivity;
	private View mView;
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao,tvBiaoTi;
	private ImageView imgShow;
	private RelativeLayout rl_tuijian;
	private LinearLayout ll_tuijian_biaoti;
	private SyDemandDetail mDemand;

	public XbJYEditYeJiView(Activity activity) {
		mActivity=activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_shenpi_details_item1, null);
		mContentHolder=(LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		rl_tuijian=(RelativeLayout) mView.findViewById(R.id.rl_tuijian);
		rl_tuijian.setOnClickListener(this);
		// Uses the same id as mContentHolder, so both fields refer to the one layout that holds
		// the bound rows.
		ll_tuijian_biaoti=(LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao=(TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi=(TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		imgShow=(ImageView) mView.findViewById(R.id.im_tuijian_show);
	}
	public View getView() {
		return mView;
	}
	@Override
	public void onClick(View v) {
		if(v==rl_tuijian){
			// Only the visibility changes, so the rows built by bindSaleDemand are kept and come
			// back intact when the section is shown again.
			if(ll_tuijian_biaoti.getVisibility()==View.VISIBLE){
				ll_tuijian_biaoti.setVisibility(View.GONE);
			}else{
				ll_tuijian_biaoti.setVisibility(View.VISIBLE);
			}
		}
		
	}
	public void bindSaleDemand(final SyViewTransactionVm payExt,boolean isAdd) {//业绩收入/减除信息
		tvBiaoHao.setText("5");
		tvBiaoTi.setText("业绩收入/减除信息");
		mContentHolder.removeAllViews();
		if(payExt!=null){
			if(payExt.getPtol()!=null){
				XbLineModelView1 view=new XbLineModelView1(mActivity, 2);
				view.bindContent("款项流水");
				mContentHolder.addView(view.getView());
				XbLineModelView1 view2=new XbLineModelView1(mActivity, 1);
				// An empty total shows -; otherwise 元 is appended, for example a Ssl of 1200 shows
				// as 1200元.
				view2.bindContent("合计收入", StringUtils.isEmpty(payExt.getPtol().getSsl())?"-":payExt.getPtol().getSsl()+"元");
				view2.yanse(R.color.text2aac45);
				mContentHolder.addView(view2.getView());
				XbLineModelView1 view3=new XbLineModelView1(mActivity, 1);
				view3.bindContent("合计支出", StringUtils.isEmpty(payExt.getPtol().getSzc())?"-":payExt.getPtol().getSzc()+"元");
				view3.yanse(R.color.textff6969);
				mContentHolder.addView(view3.getView());
				XbLineModelView1 view4=new XbLineModelView1(mActivity, 1);
				view4.bindContent("合计款项", StringUtils.isEmpty(payExt.getPtol().getStol())?"-":payExt.getPtol().getStol()+"元");
				view4.yanse(R.color.text2aac45);
				mContentHolder.addView(view4.getView());
			}
			
			// The null check appears twice; together the conditions mean the list must be non-null
			// and non-empty.
			if (payExt.getPayExt() != null &&payExt.getPayExt()!=null&&payExt.getPayExt().size()>0) {
				for(int i=0;i<payExt.getPayExt().size();i++){
					if(isAdd){
						XbLineModelView1 view=new XbLineModelView1(mActivity, 4);
						view.bindBianJi("款项"+(i+1),0);
						mContentHolder.addView(view.getView());
					}else{
						XbLineModelView1 view=new XbLineModelView1(mActivity, 2);
						view.bindContent("款项"+(i+1));
						mContentHolder.addView(view.getView());
					}
					XbLineModelView1 view2=new XbLineModelView1(mActivity, 1);
					view2.bindContent("款项类型", SenLeiUtil.getSyDictVmName(payExt.getPayExt().get(i).getPt(),SyCommonDictVm.KEY_JY_KXLX));
					mContentHolder.addView(view2.getView());
					XbLineModelView1 view3=new XbLineModelView1(mActivity, 1);
					// Only Szt equal to 0 shows 收入; any other value, for example 1, shows 支出.
					view3.bindContent("收/支", payExt.getPayExt().get(i).getSzt()==0?"收入":"支出");
					mContentHolder.addView(view3.getView());
					XbLineModelView1 view4=new XbLineModelView1(mActivity, 1);
					view4.bindContent("应收金额", payExt.getPayExt().get(i).getPay()==null?"-":payExt.getPayExt().get(i).getPay()+"元");
					mContentHolder.addView(view4.getView());
					XbLineModelView1 view5=new XbLineModelView1(mActivity, 1);
					// A null Rt shows -; otherwise concatenating with an empty string turns the
					// value into text.
					view5.bindContent("应收时间", payExt.getPayExt().get(i).getRt()==null?"-":payExt.getPayExt().get(i).getRt()+"");
					mContentHolder.addView(view5.getView());
					// In add mode a type-6 row is appended after each entry, with no content bound
					// to it.
					if(isAdd){
						XbLineModelView1 viewUp=new XbLineModelView1(mActivity, 6);
						mContentHolder.addView(viewUp.getView());
					}
				}
			}
			// The divider is added whenever payExt is non-null, even when there are no totals and
			// no entries.
			View v = new View(mActivity);
			v.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
			
		}
		// This sits outside the payExt null check, so in add mode the add-payment row appears even
		// when payExt is null.
		if(isAdd){
			XbLineModelView1 viewUp=new XbLineModelView1(mActivity, 5);
			viewUp.bindContent5("+新增款项",0);
			mContentHolder.addView(viewUp.getView());
		}
	}
}
