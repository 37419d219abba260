/*
 * Fills a read-only panel of text views from a SyTradingSys record and lets the user collapse it.
 * The collapse flag isView is public and static, so every instance, and any other class, shares
 * one state. Clicking the arrow only flips that flag and broadcasts a refresh, and the new state
 * appears when bindSaleDemand runs again. In mode 3 of XbJYEditXinXiActivity, the recommendation
 * field shows a static id taken from XbTuiJianDetailsActivity.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyTradingSys;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;

/**
 * Read-only "系统关联" section that shows linked system records on the trade edit screen. Each
 * instance owns its own views.
 */
public class XbJYEditXiTongView {
	protected Activity mActivity;
	private SyDemandDetail mDemand;
	private View mView;
	private LinearLayout mContentHolder;
	private  LinearLayout ll_TJBiaoHao;
	private ImageView im_tuijian_show;
	private TextView tvBiaoHao, tvBiaoTi;
	/**
	 * Survives across screens because it is static, and nothing in this class resets it.
	 */
	public static boolean isView = true;
	private TextView xtgl_Tc, xtgl_Tpn, xtgl_Crt, xtgl_Upt, xtgl_Pj,
			xtgl_Idt, xtgl_Dev, xtgl_Rn, xtgl_Cna, xtgl_Dc, xtgl_Tel,
			xtgl_TJDc;

	public XbJYEditXiTongView(Activity activity) {
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_editjy_xitong,
				null);
		mContentHolder = (LinearLayout) mView
				.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView
				.findViewById(R.id.im_tuijian_show);

		xtgl_Tc = (TextView) mView.findViewById(R.id.xtgl_Tc);
		xtgl_Tpn = (TextView) mView.findViewById(R.id.xtgl_Tpn);
		xtgl_Crt = (TextView) mView.findViewById(R.id.xtgl_Crt);
		xtgl_Upt = (TextView) mView.findViewById(R.id.xtgl_Upt);
		xtgl_Pj = (TextView) mView.findViewById(R.id.xtgl_Pj);
		xtgl_Idt = (TextView) mView.findViewById(R.id.xtgl_Idt);
		xtgl_Dev = (TextView) mView.findViewById(R.id.xtgl_Dev);
		xtgl_Rn = (TextView) mView.findViewById(R.id.xtgl_Rn);
		xtgl_Dc = (TextView) mView.findViewById(R.id.xtgl_Dc);
		xtgl_Cna = (TextView) mView.findViewById(R.id.xtgl_Cna);
		xtgl_Tel = (TextView) mView.findViewById(R.id.xtgl_Tel);
		ll_TJBiaoHao = (LinearLayout) mView.findViewById(R.id.ll_TJBiaoHao);
		xtgl_TJDc= (TextView) mView.findViewById(R.id.xtgl_TJDc);
	}

	public View getView() {
		return mView;
	}

	/**
	 * The title is set and the toggle wired before the null check. A null record therefore leaves
	 * the panel's visibility and the old field values unchanged.
	 */
	public void bindSaleDemand(SyTradingSys Sys) {
		tvBiaoTi.setText("系统关联");
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isView) {
					isView = false;
				} else {
					isView = true;
				}
				// Marks step 0 on the host activity before asking for a refresh, so the refreshed
				// screen knows which section was toggled.
				XbJYEditXinXiActivity.LiuChenCheck = 0;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}
		});
		if(Sys==null){
			return;
		}
			if (isView) {
				mContentHolder.setVisibility(View.VISIBLE);
			} else {
				mContentHolder.setVisibility(View.GONE);
			}
			
		xtgl_Tc.setText(Sys.getTc());
		xtgl_Tpn.setText(Sys.getTpn());
		xtgl_Crt.setText(Sys.getCrt());
		xtgl_Upt.setText(Sys.getUpt());
		xtgl_Pj.setText(Sys.getPj());
		xtgl_Idt.setText(Sys.getIdt());
		xtgl_Dev.setText(Sys.getDev());
		xtgl_Rn.setText(Sys.getRn());
		xtgl_Dc.setText(Sys.getDc());
		xtgl_Cna.setText(Sys.getCna());
		xtgl_Tel.setText(Sys.getTel());
		// Shows the record's RIid by default. The block below replaces it with
		// XbTuiJianDetailsActivity.RTid when XinZhengOrBianJi is 3.
		xtgl_TJDc.setText(Sys.getRIid());
		if (mActivity != null) {
			if (XbJYEditXinXiActivity.XinZhengOrBianJi == 3) {
				try {
					xtgl_TJDc.setText(XbTuiJianDetailsActivity.RTid);
				} catch (Exception e) {
				}
				
			}
		}

	}

}
