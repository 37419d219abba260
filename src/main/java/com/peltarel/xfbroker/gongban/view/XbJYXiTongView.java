/*
 * Builds a collapsible card that shows a trading-system record as a title, twelve label/value rows
 * and a closing grey divider. The constructor inflates the card layout once and looks up its
 * views, then bindSaleDemand empties and refills the row container on each call. The show/hide
 * state is the static isView, so every instance of this class shares it. A click on the toggle
 * icon flips that flag, sets XbJYXinXiFragment.LiuChenCheck to 0 and sends the refresh broadcast,
 * and the next bind reads the flag to decide whether the rows are visible.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyTradingSys;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;

public class XbJYXiTongView {
	protected Activity mActivity;

	private View mView;
	private LinearLayout mContentHolder; // 布局
	private SyDemandDetail mDemand;
	private TextView tvBiaoHao;
	private TextView tvBiaoTi;
	/**
	 * Shared by all instances rather than held per card: true makes the rows visible and false
	 * hides them with GONE on the next bind.
	 */
	public static boolean isView = true;
	/**
	 * Per instance, so each card keeps its own toggle icon.
	 */
	private ImageView im_tuijian_show;

	/**
	 * A null activity makes the constructor return at once, which leaves mActivity and every view
	 * field null, so getView then returns null.
	 */
	public XbJYXiTongView(Activity activity) {
		if(null==activity)
		{
			return;
		}
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
	}

	public View getView() {
		return mView;
	}

	/**
	 * The container is emptied first, so binding the same record twice still leaves one set of
	 * rows, not two.
	 */
	public void bindSaleDemand(SyTradingSys syTradingSys) {
		try {

			tvBiaoTi.setText("系统关联");
			mContentHolder.removeAllViews();

			// This return leaves the whole method, so a null record ends with the title set, the
			// container empty and no toggle listener installed.
			if (syTradingSys == null) {
				return;
			}
		} catch (Exception ex) {
		}
		// Reached only with a non-null record or after the try block threw; any exception above is
		// swallowed and binding carries on.
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the shared flag, for example from true to false, and any card of this
				// class picks up the new state when it is next bound.
				if (isView) {
					isView = false;
				} else {
					isView = true;
				}
				// This card writes 0 here, while the invoice card in XbJYYeJiView writes 4 to the
				// same field.
				XbJYXinXiFragment.LiuChenCheck = 0;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		if (syTradingSys == null) {
			return;
		}

		// The rows below are added even when the card is hidden; GONE only stops the container
		// from showing or taking space.
		if (isView) {
			mContentHolder.setVisibility(View.VISIBLE);
		} else {
			mContentHolder.setVisibility(View.GONE);
		}

		// Each field gets its own XbLineModelView1 built with 1 and a fixed label, and a null
		// getter value is shown as an empty string rather than the text "null".
		XbLineModelView1 lm1 = new XbLineModelView1(mActivity, 1);
		lm1.bindContent("编号",
				syTradingSys.getTc() == null ? "" : syTradingSys.getTc());
		// Only the first row is given the dialog_bg1 colour through yanse.
		lm1.yanse(R.color.dialog_bg1);
		mContentHolder.addView(lm1.getView());

		XbLineModelView1 lm2 = new XbLineModelView1(mActivity, 1);
		lm2.bindContent("类型",
				syTradingSys.getTpn() == null ? "" : syTradingSys.getTpn());
		mContentHolder.addView(lm2.getView());
		

		XbLineModelView1 lm3 = new XbLineModelView1(mActivity, 1);
		lm3.bindContent("创建时间",
				syTradingSys.getCrt() == null ? "" : syTradingSys.getCrt());
		mContentHolder.addView(lm3.getView());
	

		XbLineModelView1 lm4 = new XbLineModelView1(mActivity, 1);
		lm4.bindContent("更新时间",
				syTradingSys.getUpt() == null ? "" : syTradingSys.getUpt());
		mContentHolder.addView(lm4.getView());
		
		XbLineModelView1 lm5 = new XbLineModelView1(mActivity, 1);
		lm5.bindContent("项目名称",
				syTradingSys.getPj() == null ? "" : syTradingSys.getPj());
		mContentHolder.addView(lm5.getView());
		
		XbLineModelView1 lm6 = new XbLineModelView1(mActivity, 1);
		lm6.bindContent("房源编号",
				syTradingSys.getIdt() == null ? "" : syTradingSys.getIdt());
		mContentHolder.addView(lm6.getView());
		
		XbLineModelView1 lm7 = new XbLineModelView1(mActivity, 1);
		lm7.bindContent("开发商",
				syTradingSys.getDev() == null ? "" : syTradingSys.getDev());
		mContentHolder.addView(lm7.getView());
		
		XbLineModelView1 lm8 = new XbLineModelView1(mActivity, 1);
		lm8.bindContent("房号",
				syTradingSys.getRn() == null ? "" : syTradingSys.getRn());
		mContentHolder.addView(lm8.getView());
		
		XbLineModelView1 lm9 = new XbLineModelView1(mActivity, 1);
		lm9.bindContent("推荐编号",
				syTradingSys.getRIid() == null ? "" : syTradingSys.getRIid());
		mContentHolder.addView(lm9.getView());
		
		XbLineModelView1 lm10 = new XbLineModelView1(mActivity, 1);
		lm10.bindContent("求购编号",
				syTradingSys.getDc() == null ? "" : syTradingSys.getDc());
		mContentHolder.addView(lm10.getView());
		
		XbLineModelView1 lm11 = new XbLineModelView1(mActivity, 1);
		lm11.bindContent("买方姓名",
				syTradingSys.getCna() == null ? "" : syTradingSys.getCna());
		mContentHolder.addView(lm11.getView());
		
		XbLineModelView1 lm12 = new XbLineModelView1(mActivity, 1);
		lm12.bindContent("联系电话",
				syTradingSys.getTel() == null ? "" : syTradingSys.getTel());
		mContentHolder.addView(lm12.getView());
		

		// 加一个分割线
		View view = new View(mActivity);
		view.setBackgroundColor(Color.parseColor("#999999"));
		// The divider spans the full width and is 1 dp tall, converted to pixels for the screen
		// density.
		mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,LocalDisplay.dp2px(1));

	}

}
