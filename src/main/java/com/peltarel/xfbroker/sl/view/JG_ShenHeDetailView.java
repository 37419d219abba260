/*
 * Inflates a review detail card and fills its content holder with fourteen labelled rows for one
 * JG_ShenHeDetailVm, then ends the holder with a grey divider. The constructor finds every child
 * view once and keeps it in fields. bindSaleDemand reads only those fields, so it must run after a
 * constructor that received a non-null activity. The caller puts the card on screen by adding
 * getView() to its own container.
 */
package com.peltarel.xfbroker.sl.view;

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
import com.peltarel.api.bean.JG_ShenHeDetailVm;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

public class JG_ShenHeDetailView {

	public static boolean isView=true;
	
	protected Activity mActivity;
	private View mView;
	private SyDemandDetail mDemand;

	private TextView tvBiaoHao;
	private TextView tvBiaoTi;
	/**
	 * The toggle image of this instance.
	 */
	private ImageView im_tuijian_show;
	private RelativeLayout rl_tuijian;
	

	/**
	 * With a null activity nothing is inflated and every view field stays null, so getView then
	 * returns null.
	 */
	public JG_ShenHeDetailView(Activity activity) {
		if (activity == null) {
			return;
		}
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_shenpi_details_item1, null);
		// Every row built in bindSaleDemand is appended to this holder, not to mView directly.
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_tuijian_biaoti);
        tvBiaoHao=(TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi=(TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show=(ImageView) mView.findViewById(R.id.im_tuijian_show);
		rl_tuijian=(RelativeLayout) mView.findViewById(R.id.rl_tuijian);
	}

	public View getView() {
		return mView;
	}

	private LinearLayout mContentHolder;

	/**
	 * Each call clears the holder and rebuilds all rows, so binding twice replaces the rows
	 * instead of duplicating them. A null demand stops after the title is set and the holder is
	 * cleared, which leaves a card with only its heading.
	 */
	public void bindSaleDemand(JG_ShenHeDetailVm demand) {
		// Hidden on every bind, so the rl_tuijian section never shows in this card.
		rl_tuijian.setVisibility(View.GONE);
		
		try {

			tvBiaoTi.setText("系统关联");
			mContentHolder.removeAllViews();
			if(demand==null)
				return;
		} catch (Exception e) {
		}
		// Checked again because the return inside the try is skipped when an earlier call in that
		// block throws and the exception is swallowed.
		if(demand==null)
			return;
	
			// Rows built with mode 1 take a label and text through bindContent, and rows built
			// with mode 7 take a label and an image source through bindImg. Every getter result
			// that StringUtils.isEmpty reports as empty, null included, becomes "", so a missing
			// name gives a row with label and blank value.
			XbLineModelView1 line1 = new XbLineModelView1(mActivity, 1);
			line1.bindContent("真实姓名",
					StringUtils.isEmpty(demand.getName())?"":demand.getName());
			mContentHolder.addView(line1.getView());
			XbLineModelView1 line2 = new XbLineModelView1(mActivity, 1);
			line2.bindContent("手机号码",
					StringUtils.isEmpty(demand.getTel())?"":demand.getTel());
			mContentHolder.addView(line2.getView());
			XbLineModelView1 line3 = new XbLineModelView1(mActivity, 1);
			line3.bindContent("身份证号",
					StringUtils.isEmpty(demand.getSFZH())?"":demand.getSFZH());
			mContentHolder.addView(line3.getView());
			XbLineModelView1 line4 = new XbLineModelView1(mActivity, 1);
			line4.bindContent("银行卡号",
					StringUtils.isEmpty(demand.getYHKH())?"":demand.getYHKH());
			mContentHolder.addView(line4.getView());
			
			
			XbLineModelView1 line5 = new XbLineModelView1(mActivity, 1);
			line5.bindContent("开户行",
					StringUtils.isEmpty(demand.getKHH())?"":demand.getKHH());
			mContentHolder.addView(line5.getView());
			
			XbLineModelView1 line6 = new XbLineModelView1(mActivity, 1);
			line6.bindContent("支行名称",
					StringUtils.isEmpty(demand.getZHMC())?"":demand.getZHMC());
			mContentHolder.addView(line6.getView());
			
			XbLineModelView1 line7 = new XbLineModelView1(mActivity, 1);
			line7.bindContent("所属行业",
					StringUtils.isEmpty(demand.getSSHY())?"":demand.getSSHY());
			mContentHolder.addView(line7.getView());
			XbLineModelView1 line8 = new XbLineModelView1(mActivity, 1);
			line8.bindContent("区域",
					StringUtils.isEmpty(demand.getQY())?"":demand.getQY());
			mContentHolder.addView(line8.getView());
			XbLineModelView1 line9 = new XbLineModelView1(mActivity, 1);
			line9.bindContent("推荐人姓名",
					StringUtils.isEmpty(demand.getTJRMC())?"":demand.getTJRMC());
			mContentHolder.addView(line9.getView());
			
			XbLineModelView1 line10 = new XbLineModelView1(mActivity, 1);
			line10.bindContent("注册机构",
					StringUtils.isEmpty(demand.getZCJG())?"":demand.getZCJG());
			mContentHolder.addView(line10.getView());
			
			// From here on the rows are image rows; an empty source string is still passed to
			// bindImg, so the row is still added.
			XbLineModelView1 line11 = new XbLineModelView1(mActivity, 7);
			line11.bindImg("真实头像", StringUtils.isEmpty(demand.getZSTX())?"":demand.getZSTX());
			mContentHolder.addView(line11.getView());
			
			XbLineModelView1 line12 = new XbLineModelView1(mActivity, 7);
			line12.bindImg("身份证正面", StringUtils.isEmpty(demand.getSFZZM())?"":demand.getSFZZM());
			mContentHolder.addView(line12.getView());
			XbLineModelView1 line13 = new XbLineModelView1(mActivity, 7);
			line13.bindImg("身份证反面", StringUtils.isEmpty(demand.getSFZFM())?"":demand.getSFZFM());
			mContentHolder.addView(line13.getView());
			XbLineModelView1 line14 = new XbLineModelView1(mActivity, 7);
			line14.bindImg("银行卡正面", StringUtils.isEmpty(demand.getYHKZM())?"":demand.getYHKZM());
			mContentHolder.addView(line14.getView());
			    

			// A one-dp-high, full-width line placed after the fourteen rows, so a bound holder
			// ends with fifteen children.
			View v1=new View(mActivity);
			v1.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(v1, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
			
		

	}

	
}
