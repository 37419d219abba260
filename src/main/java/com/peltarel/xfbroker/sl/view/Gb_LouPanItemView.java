/*
 * Builds one project list row from the gb_xiangmu_list layout and handles taps on it. bindView
 * fills the row from a SyListContentVm, showing getBn(), getMu() and getUt() with a dash for empty
 * fields, and sets isCheck from getCe() for onClick to read. Sharing is decided at tap time from
 * mDemand.getIs() instead. bindView must run before any tap, since onClick reads mDemand.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyStatVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.sl.activity.AddQiuGouDetailActivity;
import com.peltarel.xfbroker.sl.activity.TJkehuActivity;
import com.peltarel.xfbroker.sl.activity.XinFangDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class Gb_LouPanItemView implements OnClickListener {

	private ImageView imLpicon;
	private TextView tvLpName;
	private TextView tvLpDanJia;
	private TextView tvLpTuiJian;
	private TextView tvLpDaoFang;
	private TextView tvLpChengJiao;
	private TextView tvLpYongJin;
	private TextView tvLpFenxiang;
	private TextView tvLpWYTuiJian;
	private TextView tvlpTJKeRen;
	private LinearLayout ll_loupan;
	private LinearLayout lpl_ll_tj;
	private LinearLayout lpl_ll_add;
	private LinearLayout lpl_ll_fx;

	private Activity activity;

	private SyListContentVm mDemand;
	/**
	 * Sent to the detail screen as "1" or "0", and used by bindView to pick which action bar to
	 * show.
	 */
	private boolean showDetail = true;
	private View view;

	/**
	 * Mirrors getCe() == 1 from the last bind and gates the recommend tap.
	 */
	private boolean isCheck = false;

	public Gb_LouPanItemView(Activity context) {
		activity = context;
		// Inflated without a parent; the caller attaches the view returned by getView.
		view = LayoutInflater.from(activity).inflate(R.layout.gb_xiangmu_list,
				null);
		imLpicon = (ImageView) view.findViewById(R.id.icon_lpIcom);
		tvLpName = (TextView) view.findViewById(R.id.tv_lpName);
		tvLpDanJia = (TextView) view.findViewById(R.id.tv_lpDanJia);
		tvLpTuiJian = (TextView) view.findViewById(R.id.tv_lpTuiJian);
		tvLpDaoFang = (TextView) view.findViewById(R.id.tv_lpDaoFang);
		tvLpChengJiao = (TextView) view.findViewById(R.id.tv_lpChengJiao);
		tvLpYongJin = (TextView) view.findViewById(R.id.tv_lpYongJin);
		tvLpFenxiang = (TextView) view.findViewById(R.id.tv_lpFenxiang);
		tvLpWYTuiJian = (TextView) view.findViewById(R.id.tv_lpWYTuiJian);
		tvlpTJKeRen = (TextView) view.findViewById(R.id.tv_lpTJKeRen);
		ll_loupan = (LinearLayout) view.findViewById(R.id.ll_louPan);
		lpl_ll_tj = (LinearLayout) view.findViewById(R.id.lpl_ll_tj);
		lpl_ll_add = (LinearLayout) view.findViewById(R.id.lpl_ll_add);
		lpl_ll_fx = (LinearLayout) view.findViewById(R.id.lpl_ll_fx);

		// One listener serves all four views, and onClick switches on the view id.
		ll_loupan.setOnClickListener(this);
		tvLpFenxiang.setOnClickListener(this);
		tvLpWYTuiJian.setOnClickListener(this);
		tvlpTJKeRen.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_louPan:// 查看详情
			// showDetail true becomes "1" and false becomes "0".
			String dtl = showDetail ? "1" : "0";
			XinFangDetailActivity.showDemandDetail(activity, mDemand.getId(),
					dtl, mDemand.getLg());
			break;
		case R.id.tv_lpFenxiang:// 分享
			// The share button is gated on getIs(), the share flag.
			if (mDemand.getIs() == 1) {// 能分享
				SocialShare.share(activity, mDemand.getFx());
			} else {
				UiHelper.showToast(activity, "该楼盘未允许分享");
			}
			break;
		case R.id.tv_lpWYTuiJian:// 推荐
			if (isCheck) {
				// Opens the recommend screen with the item id and title, two nulls and false.
				TJkehuActivity.show(activity, mDemand.getId(),
						mDemand.getLg(), null, null, false);
			} else {
				UiHelper.showToast(activity, "该楼盘未允许推荐");
			}
			break;
		case R.id.tv_lpTJKeRen:// 添加客人
			// Opens the add-guest screen with the literal 1, the item id and its title.
			AddQiuGouDetailActivity.show(activity, 1, mDemand.getId(),
					mDemand.getLg());
			break;

		default:
			break;
		}
	}

	public View getView() {
		return view;
	}

	public void bindView(SyListContentVm d, boolean showDetail) {
		// Binding the same object by reference skips the whole bind, including any new showDetail
		// value.
		if (d == mDemand) {
			return;
		}
		mDemand = d;
		this.showDetail = showDetail;

		String icon = d.getPic();// 楼盘图片
		String title = d.getLg();// 楼盘标题
		String yongjin = d.getRg();// 佣金
		SyStatVm stat = d.getStat();// 数据统计

		if (mDemand != null) {
			// Only tints the share bar and stores no flag; the share tap reads getIs() itself.
			if (mDemand.getIs() == 1) {
				lpl_ll_fx.setBackgroundColor(ContextCompat.getColor(activity,
						R.color.tuijian_hui));
			} else {
				lpl_ll_fx.setBackgroundColor(ContextCompat.getColor(activity,
						R.color.gray999999));
			}
		}

		if (mDemand != null) {
			// When allowed, both the recommend text and its bar get rede34444; otherwise both get
			// gray999999.
			if (mDemand.getCe() == 1) {
				isCheck = true;
				tvLpWYTuiJian.setBackgroundColor(ContextCompat.getColor(
						activity, R.color.rede34444));
				lpl_ll_tj.setBackgroundColor(ContextCompat.getColor(activity,
						R.color.rede34444));
			} else {
				isCheck = false;
				tvLpWYTuiJian.setBackgroundColor(ContextCompat.getColor(
						activity, R.color.gray999999));
				lpl_ll_tj.setBackgroundColor(ContextCompat.getColor(activity,
						R.color.gray999999));
			}
		}

		UiHelper.setImage(icon, imLpicon, null);

		int numed = 0;
		int numlk = 0;
		int numddf = 0;
		if (stat.getYc() > 0) {
			numed = stat.getYc();
		}
		if (stat.getDk() > 0) {
			numlk = stat.getDk();
		}
		if (stat.getSc() > 0) {
			numddf = stat.getSc();
		}

		tvLpName.setText(title);
		// Each of these three lines shows "-" when StringUtils.isEmpty reports the field empty.
		// Otherwise getBn() is shown as is, and getMu() and getUt() appear after their labels; for
		// example, getMu() "3室" gives "主力户型：3室".
		tvLpTuiJian.setText(!StringUtils.isEmpty(mDemand.getBn()) ? mDemand
				.getBn() : "-");
		tvLpDaoFang
				.setText(!StringUtils.isEmpty(mDemand.getMu()) ? "主力户型："
						+ mDemand.getMu() : "-");
		tvLpYongJin
				.setText(!StringUtils.isEmpty(mDemand.getUt()) ? "更新时间："
						+ mDemand.getUt() : "-");

		if (mDemand != null) {
			// getCn() must be non-null.
			if (mDemand.getCn().size() > 0) {
				// Only the first getCn() entry is shown as the unit price, and an empty list hides
				// the view.
				String danjia = mDemand.getCn().get(0);
				tvLpDanJia.setText(danjia);
				tvLpDanJia.setVisibility(View.VISIBLE);
			} else {
				tvLpDanJia.setVisibility(View.GONE);
			}

		}

		// One of the two action bars is hidden per bind and the other is shown.
		if (showDetail) {
			// true shows the recommend bar, and false shows the add-guest bar.
			lpl_ll_add.setVisibility(View.GONE);
			lpl_ll_tj.setVisibility(View.VISIBLE);
		} else {
			lpl_ll_tj.setVisibility(View.GONE);
			lpl_ll_add.setVisibility(View.VISIBLE);
		}

	}

}
