/*
 * Shows a menu of entries about the broker's subordinates inside a pull-to-refresh scroll, where
 * each entry opens an activity for that data. Nothing is loaded here, so a refresh only ends the
 * indicator. A receiver is registered in onCreate and removed in onDestroy for the same actions as
 * the personal page, but it acts on none of them. The whole title bar is hidden, while
 * getTitleResId still gives the base class a title string.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.sl.activity.LoginActivity;
import com.peltarel.xfbroker.sl.activity.SubKaoQinActivity;
import com.peltarel.xfbroker.sl.activity.SubQiuGouActivity;
import com.peltarel.xfbroker.sl.activity.XSBanLiListActivity;
import com.peltarel.xfbroker.sl.activity.XSTuiJianListActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbSubTongJiActivity;
import com.peltarel.xfbroker.sl.activity.XiaShuKRActivty;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.widget.BadgeView;

public class MyXiaShuFragment extends BaseTitlebarFragment implements View.OnClickListener {

	private View mView;

	
	private BadgeView mBadgeIntegral;
	private BadgeView mBadgeAboutMe;

	private BroadcastReceiver mReceiver;
	private PtrScrollContent mPtrScroll;

	private String id;
	private TextView tv_xs_shouhou;
	private TextView tv_xs_kaoqin;
	private TextView tv_xs_jihua;
	private TextView tv_xs_zongjie;
	private TextView tv_xs_tongji;
	private TextView tv_xs_laidian;
	private TextView tv_xs_keren;
	private TextView tv_xs_qiugou;
	private TextView tv_xs_banli;
	private TextView tv_xs_tuijian;
	private TextView tv_xs_jiaoyi;
	private TextView tv_xs_renchou;
	private TextView tv_xs_dinggou;
	private TextView tv_xs_qianyue;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();

	}

	

	@Override
	public void onDestroy() {

		unregistBroadcast();

		super.onDestroy();
	}



	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(getActivity(), R.layout.content_xiashu) {

			@Override
			protected void getPage(int pageIndex, boolean isPullDownToRefresh) {
				getData(isPullDownToRefresh);
			}
		};

		// initView finds each entry in mView, so this assignment has to come before initView runs.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {

		mBtnLeft.setVisibility(View.GONE);
		mBtnRight.setVisibility(View.GONE);
		// This hides the whole title bar, not only its side buttons, so the page has no visible
		// title.
		rl_title_bar.setVisibility(View.GONE);



		// 客人
		tv_xs_keren = (TextView) mView.findViewById(R.id.tv_xs_keren);
		tv_xs_keren.setOnClickListener(this);
		// 求购
		tv_xs_qiugou = (TextView) mView.findViewById(R.id.tv_xs_qiugou);
		tv_xs_qiugou.setOnClickListener(this);
		//办理
		tv_xs_banli = (TextView) mView.findViewById(R.id.tv_xs_banli);
		tv_xs_banli.setOnClickListener(this);
		// 推荐
		tv_xs_tuijian = (TextView) mView.findViewById(R.id.tv_xs_tuijian);
		tv_xs_tuijian.setOnClickListener(this);
		// 交易
		tv_xs_jiaoyi = (TextView) mView.findViewById(R.id.tv_xs_jiaoyi);
		tv_xs_jiaoyi.setOnClickListener(this);

		tv_xs_renchou = (TextView) mView.findViewById(R.id.tv_xs_renchou);
		tv_xs_renchou.setOnClickListener(this);

		tv_xs_dinggou = (TextView) mView.findViewById(R.id.tv_xs_dinggou);
		tv_xs_dinggou.setOnClickListener(this);

		tv_xs_qianyue = (TextView) mView.findViewById(R.id.tv_xs_qianyue);
		tv_xs_qianyue.setOnClickListener(this);
		//售后
		tv_xs_shouhou = (TextView) mView.findViewById(R.id.tv_xs_shouhou);
		tv_xs_shouhou.setOnClickListener(this);
		//考勤
		tv_xs_kaoqin = (TextView) mView.findViewById(R.id.tv_xs_kaoqin);
		tv_xs_kaoqin.setOnClickListener(this);
		//计划
		tv_xs_jihua = (TextView) mView.findViewById(R.id.tv_xs_jihua);
		tv_xs_jihua.setOnClickListener(this);
		//总结
		tv_xs_zongjie = (TextView) mView.findViewById(R.id.tv_xs_zongjie);
		tv_xs_zongjie.setOnClickListener(this);
		//统计
		tv_xs_tongji = (TextView) mView.findViewById(R.id.tv_xs_tongji);
		tv_xs_tongji.setOnClickListener(this);
		//来电
		tv_xs_laidian = (TextView) mView.findViewById(R.id.tv_xs_laidian);
		tv_xs_laidian.setOnClickListener(this);







	}







	/**
	 * isPullDownToRefresh is ignored. No data is fetched, so the refresh indicator is ended at
	 * once.
	 */
	private void getData(boolean isPullDownToRefresh) {

		mPtrScroll.loadComplete();

	}

	private void registBroadcast() {

		mReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// 收到的广播在此页面不做处理
			}
		};

		String[] actions = new String[] {
				BrokerBroadcast.ACTION_LOGIN,
				BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_MESSAGE_REMIND,
				BrokerBroadcast.ACTION_ICON_CHANGED,
				BrokerBroadcast.ACTION_INTEGRAL_REMIND,
				BrokerBroadcast.ACTION_RELATEDME_REMIND
		};

		BrokerBroadcast.registBroadcastReceiver(actions, mReceiver);

	}

	/**
	 * The null check allows for onDestroy running when no receiver was created.
	 */
	private void unregistBroadcast() {
		if (mReceiver != null) {

			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * Clicks are matched by view identity. Five entries open XbDingDanActivity with a second
	 * argument of 2 and their own first argument (1, 2, 3, 4 or 6). Keep each entry's pair in step
	 * with what that activity accepts. The plan and summary entries have listeners but do nothing.
	 */
	@Override
	public void onClick(View v) {

		if (v == tv_xs_tuijian) {// 下属推荐
			// An empty string is passed as the second argument.
			XSTuiJianListActivity.show(getActivity(),"");
		} else if (v == tv_xs_jiaoyi) {// 下属交易
			XbDingDanActivity.show(getActivity(), 1, 2);
		} else if (v == tv_xs_renchou) {// 下属认筹
			XbDingDanActivity.show(getActivity(), 2, 2);
		} else if (v == tv_xs_dinggou) {// 下属订购
			XbDingDanActivity.show(getActivity(), 3, 2);
		} else if (v == tv_xs_qianyue) {// 下属签约
			XbDingDanActivity.show(getActivity(), 4, 2);
		} else if (v == tv_xs_shouhou) {// 下属售后
			XbDingDanActivity.show(getActivity(), 6, 2);
		} else if (v == tv_xs_kaoqin) {// 下属考勤
			SubKaoQinActivity.show(getActivity());
		} else if (v == tv_xs_jihua) {// 下属计划，暂不处理
		} else if (v == tv_xs_zongjie) {// 下属总结，暂不处理
		} else if (v == tv_xs_keren) {// 我的下属客人
			XiaShuKRActivty.show(getActivity());
		} else if (v == tv_xs_banli) {// 下属办理
			XSBanLiListActivity.show(getActivity());
		} else if (v == tv_xs_qiugou) {// 下属求购客人
			SubQiuGouActivity.show(getActivity());
		} else if (v == tv_xs_laidian) {// 来电中心
			// The string "Sub" is passed to the call centre activity to separate this entry point
			// from others.
			XbLaiDianActivity.show(getActivity(),"Sub");
		} else if (v == tv_xs_tongji) {// 下属统计
			XbSubTongJiActivity.show(getActivity());
		}
	}

	private void doLogin() {

		if (BrokerApplication.checkNetwork()) {
			getActivity().finish();
			LoginActivity.showLoginActivity(getActivity());
		}
	}

	private void doLogout() {

		if (BrokerApplication.checkNetwork()) {
			if (BrokerApplication.isLogined()) {
				BrokerApplication.logout();
			}
			getActivity().finish();
			LoginActivity.showLoginActivity(getActivity());
		}
	}



	/**
	 * This string is still supplied as the title, although initView hides the title bar.
	 */
	@Override
	protected int getTitleResId() {
		return R.string.gongsi;
	}




}
