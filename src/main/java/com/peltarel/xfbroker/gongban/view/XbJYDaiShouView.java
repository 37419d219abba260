/*
 * Renders the contract section of a trading detail screen as rows added to a linear container
 * inflated from a shared details layout. bindSaleDemand sets a numbered header. When the section
 * is expanded, it appends buyer blocks, contract fields, optional payment totals, each payment
 * record, and an image grid when images exist. The expand state lives in a static flag shared by
 * every instance. Tapping the header image flips that flag, records a step value on
 * XbJYXinXiFragment and broadcasts a refresh, and the next bind call reads the flag to decide
 * whether to draw rows.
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
import com.peltarel.api.bean.SyCommonDictVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyEditDgVm;
import com.peltarel.api.bean.SyPaymentDetailVm;
import com.peltarel.api.bean.SyTradingBuyerVm;
import com.peltarel.api.bean.SyTradingImg;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CommonDict;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYDaiShouView {
	/**
	 * Static, so every instance of this view in the process shares one expand/collapse state; true
	 * means rows are drawn, false leaves only the header after binding.
	 */
	public static boolean isView = true;
	/**
	 * The header image of this view.
	 */
	private ImageView im_tuijian_show;
	protected Activity mActivity;
	private LinearLayout mContentHolder;
	private TextView tvBiaoHao, tvBiaoTi;
	private View mView;
	private SyDemandDetail mDemand;

	/**
	 * The layout is inflated with a null parent, so the root has no layout params until a caller
	 * adds it somewhere; child views are looked up once here and reused by every bind.
	 */
	public XbJYDaiShouView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenpi_details_item1, null);
		mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_tuijian_biaoti);
		tvBiaoHao = (TextView) mView.findViewById(R.id.tv_tuijian_biaohao);
		tvBiaoTi = (TextView) mView.findViewById(R.id.tv_tuijian_biaoti);
		im_tuijian_show = (ImageView) mView.findViewById(R.id.im_tuijian_show);
	}

	public View getView() {
		return mView;
	}

	/**
	 * 绑定合同信息界面
	 */
	public void bindSaleDemand(final SyEditDgVm dgVm) {
		// The header number and title are set before the null check, so a null model still updates
		// the header but leaves any previously added rows and the earlier click listener in place.
		tvBiaoHao.setText("4");
		tvBiaoTi.setText("合同信息");
		if (dgVm == null) {
			return;
		}
		// Rows are cleared before the collapse check, so a collapsed section shows only the
		// header; each row instance is added to the container before this shared variable is
		// reassigned.
		XbLineModelView1 view = null;
		mContentHolder.removeAllViews();
		// The listener only flips the shared flag, records step 3 in
		// XbJYXinXiFragment.LiuChenCheck and broadcasts with false; it does not redraw this view,
		// so rows change only when bindSaleDemand runs again.
		im_tuijian_show.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isView == true) {
					isView = false;
				} else {
					isView = true;
				}
				XbJYXinXiFragment.LiuChenCheck = 3;
				BrokerBroadcast.broadcastJiaoYiShuaXin(false);
			}

		});
		if (isView == false) {

			return;
		}
		// Each buyer yields six rows: a title numbered from 1, then name, ID type, ID number,
		// phone and address, with null text shown as empty; a null or empty buyer list adds no
		// buyer rows.
		if (dgVm.getBuyer() == null || dgVm.getBuyer().size() <= 0) {

		} else {
			for (int i = 0; i < dgVm.getBuyer().size(); i++) {
				view = new XbLineModelView1(mActivity, 2);
				view.bindContent("买方" + (i + 1));
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("买方姓名", dgVm.getBuyer().get(i).getPna() == null ? "" : dgVm.getBuyer().get(i).getPna());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				// The ID type text is found by index: UtilChen.getDictListNum gives a position in
				// SyConstDict.ZhengJianSearchListHeads for the buyer's type code, and the entry at
				// that position supplies the shown value.
				view.bindContent("证件类型", SyConstDict.ZhengJianSearchListHeads
						.get(UtilChen.getDictListNum(SyConstDict.ZhengJianSearchListHeads, dgVm.getBuyer().get(i).getItp())).getValue());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("身份证号", dgVm.getBuyer().get(i).getIcd() == null ? "" : dgVm.getBuyer().get(i).getIcd());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("联系电话", dgVm.getBuyer().get(i).getTel() == null ? "" : dgVm.getBuyer().get(i).getTel());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("联系地址", dgVm.getBuyer().get(i).getAdr() == null ? "" : dgVm.getBuyer().get(i).getAdr());
				mContentHolder.addView(view.getView());
			}
		}

		view = new XbLineModelView1(mActivity, 2);
		view.bindContent("合同信息");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("合同编号", dgVm.getCc() == null ? "" : dgVm.getCc());
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("签约房号", dgVm.getRn() == null ? "" : dgVm.getRn());
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("签约日期", dgVm.getStm() == null ? "" : dgVm.getStm() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("房间结构", dgVm.getStru() == null ? "" : dgVm.getStru() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		// Null shows empty; 0 shows "建筑面积" and any other number shows "套内面积", so for example 1
		// gives "套内面积".
		view.bindContent("计价方式", dgVm == null || dgVm.getMed() == null ? "" : dgVm.getMed() == null ? "" : dgVm.getMed().intValue() == 0 ? "建筑面积" : "套内面积");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		// Areas and prices pass through UtilChen.getDoube before a unit suffix is added, so a null
		// value shows nothing rather than a bare unit.
		view.bindContent("建筑面积", dgVm.getFa() == null ? "" : UtilChen.getDoube(dgVm.getFa()) + "m²");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("套内面积", dgVm.getHa() == null ? "" : UtilChen.getDoube(dgVm.getHa()) + "m²");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("签约单价", dgVm.getUn() == null ? "" : UtilChen.getDoube(dgVm.getUn()) + "元/m2");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("签约总价", dgVm.getTot() == null ? "" : UtilChen.getDoube(dgVm.getTot()) + "元");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		// Payment method uses the same index lookup as the ID type, against
		// SyConstDict.DGFuKuanListHeads.
		view.bindContent("付款方式", dgVm == null || dgVm.getPmed() == null ? "" : SyConstDict.DGFuKuanListHeads.get(UtilChen.getDictListNum(SyConstDict.DGFuKuanListHeads, dgVm.getPmed()))
				.getValue());
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("享受优惠", dgVm.getDis() == null ? "" : dgVm.getDis() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("签约业务员", dgVm.getSan() == null ? "" : dgVm.getSan() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("售后", dgVm.getShn() == null ? "" : dgVm.getShn() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("发函日期", dgVm.getSdt() == null ? "" : dgVm.getSdt() + "");
		mContentHolder.addView(view.getView());

		view = new XbLineModelView1(mActivity, 1);
		view.bindContent("备注", dgVm.getRe() == null ? "" : dgVm.getRe() + "");
		mContentHolder.addView(view.getView());

		// The totals block is drawn only when the totals object exists; its three rows are income,
		// expense and overall total, colored customer1, customer2 and customer1.
		if (dgVm.getPtol() == null) {

		} else {
			view = new XbLineModelView1(mActivity, 2);
			view.bindContent("款项流水");
			mContentHolder.addView(view.getView());
			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计收入", dgVm.getPtol() == null || dgVm.getPtol().getSsl() == null ? "" : UtilChen.getDoube(dgVm.getPtol().getSsl()) + "元");
			view.yanse(R.color.customer1);
			mContentHolder.addView(view.getView());

			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计支出", dgVm.getPtol() == null || dgVm.getPtol().getSzc() == null ? "" : UtilChen.getDoube(dgVm.getPtol().getSzc()) + "元");
			view.yanse(R.color.customer2);
			mContentHolder.addView(view.getView());

			view = new XbLineModelView1(mActivity, 1);
			view.bindContent("合计款项", dgVm.getPtol() == null || dgVm.getPtol().getStol() == null ? "" : UtilChen.getDoube(dgVm.getPtol().getStol()) + "元");
			view.yanse(R.color.customer1);
			mContentHolder.addView(view.getView());
		}

		// Each payment record adds a numbered title plus type, in/out, due amount, due time and
		// paid amount. The type text comes from CommonDict's payment-type dictionary, and the
		// in/out text comes from SyConstDict.KuanXiangSZTSearchListHeads by index.
		if (dgVm.getPays() == null || dgVm.getPays().size() <= 0) {

		} else {
			for (int i = 0; i < dgVm.getPays().size(); i++) {
				view = new XbLineModelView1(mActivity, 2);
				view.bindContent("款项" + (i + 1));
				mContentHolder.addView(view.getView());
				String str = "";
				str = UtilChen.getDictListName(CommonDict.getInstance().getCommonDict(SyCommonDictVm.KEY_KUANXIANGLEIXING), dgVm.getPays().get(i).getPt());
				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("款项类型", str);
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				int num = UtilChen.getDictListNum(SyConstDict.KuanXiangSZTSearchListHeads, dgVm.getPays().get(i).getSzt());
				view.bindContent("收/支", SyConstDict.KuanXiangSZTSearchListHeads.get(num).getValue());
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("应收金额", dgVm.getPays().get(i).getPay() + "");
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("应收时间", dgVm.getPays().get(i).getRt() + "");
				mContentHolder.addView(view.getView());

				view = new XbLineModelView1(mActivity, 1);
				view.bindContent("实收金额", dgVm.getPays().get(i).getAmt() + "");
				mContentHolder.addView(view.getView());
			}
			// A full-width gray divider, 1 dp high, closes the payment list; it is added only when
			// at least one payment exists.
			View viewLine;
			viewLine = new View(mActivity);
			viewLine.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(viewLine, LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
		}
		// The image grid is added only for a non-null, non-empty image list, so a contract without
		// images ends after the text rows.
		if (dgVm != null && dgVm.getImg() != null) {
			if (dgVm.getImg().size() > 0) {
				addPhotoSelector(dgVm);
			}

		}
	}

	/**
	 * Adds a PhotoSelectorView1 as the last row of the container. The activity is cast to both
	 * listener interfaces, so the hosting Activity must implement
	 * PhotoSelectorView1.OnSelectedPhotoChangeListener and UiHelper.TakePhotoListener, or this
	 * throws ClassCastException.
	 */
	private void addPhotoSelector(final SyEditDgVm dgVm) {
		final PhotoSelectorView1 HtPsView = new PhotoSelectorView1(mActivity, 9);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		HtPsView.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		HtPsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
		mContentHolder.addView(HtPsView.getView(), lp);
		// Posting defers filling the grid to a later turn of the UI thread's message queue, after
		// the selector view has been added to the container.
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				if (dgVm != null && dgVm.getImg() != null) {
					List<File> imgDate = new ArrayList<File>();
					if (imgDate.size() > 0) {
						imgDate.clear();
					}
					// Each image's URL string is wrapped in a File in list order, one per image,
					// and the whole list is handed to the selector in a single call.
					for (int i = 0; i < dgVm.getImg().size(); i++) {
						imgDate.add(new File(dgVm.getImg().get(i).getUrl()));
					}
					HtPsView.setSelectedPhotoList(imgDate, 1, false);
				}
			}
		});
	}
}
