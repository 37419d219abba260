/*
 * Builds the invoice card: header number 5 and a title, then, when shown, five label/value rows, a
 * grey divider and a photo grid of the invoice images. bindSaleDemand refills the row container on
 * each call but leaves it empty for the two company ids it checks against BrokerConfig's last
 * company. Visibility is the static isView, which every instance of this class shares. A click on
 * the toggle icon flips it, sets XbJYXinXiFragment.LiuChenCheck to 4 and sends the refresh
 * broadcast, and the next bind then either draws the rows or returns with the container empty.
 * addPhotoSelector needs the hosting activity to implement the photo-change and take-photo
 * listener interfaces.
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
import com.peltarel.api.bean.SyEditTickFilingVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.sl.view.XbLineModelView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.PhotoSelectorView1;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class XbJYYeJiView {
	protected Activity mActivity;

	private View mView;
	private LinearLayout mContentHolder; // 布局
	private SyDemandDetail mDemand;
	private TextView tvBiaoHao;
	private TextView tvBiaoTi;
	/**
	 * Toggle of this instance's card.
	 */
	private ImageView im_tuijian_show;
	/**
	 * Static, so a single show/hide state covers all cards of this class; unlike XbJYXiTongView,
	 * false means no rows are built at all, not that they are built and hidden.
	 */
	public static boolean isView = true;

	/**
	 * Unlike XbJYXiTongView there is no null check on the activity, and LayoutInflater.from needs
	 * a real context.
	 */
	public XbJYYeJiView(Activity activity) {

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

	public void bindSaleDemand(final SyEditTickFilingVm syEditTickFilingVm)

	{

		tvBiaoHao.setText("5");
		tvBiaoTi.setText("开票信息");
		// Null data returns before the container is cleared, so rows from an earlier bind stay on
		// screen under the new header.
		if (syEditTickFilingVm == null) {
			return;
		}
		mContentHolder.removeAllViews();

		// Either matching company id ends the bind with an empty container, and no toggle listener
		// is installed on this path.
		if (BrokerConfig.getInstance().getLastCompany().getId()
				.equals("1032")
				|| BrokerConfig.getInstance().getLastCompany().getId()
						.equals("1005")) {
			mContentHolder.removeAllViews();
		} else {

			im_tuijian_show.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (isView) {
						isView = false;
					} else {
						isView = true;
					}
					XbJYXinXiFragment.LiuChenCheck = 4;
					BrokerBroadcast.broadcastJiaoYiShuaXin(false);
				}
			});
			// Returning here, after the clear, collapses the card to its header; the listener is
			// already set, so a later click can expand it again.
			if (!isView) {
				return;
			}

			XbLineModelView1 xbLineModelView1 = new XbLineModelView1(
					mActivity, 1);
			// The amount goes through UtilChen.getDoube and is joined with an empty string to form
			// the text, and a null amount shows as empty.
			xbLineModelView1
					.bindContent(
							"开票金额",
							syEditTickFilingVm.getMon() == null ? ""
									: (UtilChen
											.getDoube(syEditTickFilingVm
													.getMon()) + ""));
			mContentHolder.addView(xbLineModelView1.getView());

			XbLineModelView1 lm = new XbLineModelView1(mActivity, 1);
			// The empty-string prefix turns the value into text whatever its type, and null still
			// maps to an empty string.
			lm.bindContent("开票日期",
					syEditTickFilingVm.getDt() == null ? "" : ""
							+ syEditTickFilingVm.getDt());
			mContentHolder.addView(lm.getView());

			XbLineModelView1 lm1 = new XbLineModelView1(mActivity, 1);
			lm1.bindContent("发票编号",
					syEditTickFilingVm.getNo() == null ? "" : ""
							+ syEditTickFilingVm.getNo());
			mContentHolder.addView(lm1.getView());

			XbLineModelView1 lm2 = new XbLineModelView1(mActivity, 1);
			lm2.bindContent("合同备案号",
					syEditTickFilingVm.getCno() == null ? "" : ""
							+ syEditTickFilingVm.getCno());
			mContentHolder.addView(lm2.getView());

			XbLineModelView1 lm3 = new XbLineModelView1(mActivity, 1);
			lm3.bindContent("备注",
					syEditTickFilingVm.getRe() == null ? "" : ""
							+ syEditTickFilingVm.getRe());
			mContentHolder.addView(lm3.getView());

			// 加一个分割线
			View view = new View(mActivity);
			view.setBackgroundColor(Color.parseColor("#999999"));
			mContentHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
					LocalDisplay.dp2px(1));
			// The photo grid is added only when there is at least one image, and it is placed
			// after the divider.
			if (null != syEditTickFilingVm
					&& null != syEditTickFilingVm.getImg()
					&& syEditTickFilingVm.getImg().size() > 0) {
				addPhotoSelector(syEditTickFilingVm);
			}
		}
	}

	/**
	 * The grid is built with 9 and appended to the row container at full width and wrapped height.
	 */
	private void addPhotoSelector(final SyEditTickFilingVm Ticket) {
		final PhotoSelectorView1 KaiPiaoPsView = new PhotoSelectorView1(
				mActivity, 9);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Both casts require mActivity to implement these listener interfaces; any other activity
		// type throws ClassCastException here.
		KaiPiaoPsView
				.setOnSelectedPhotoChangeListener((PhotoSelectorView1.OnSelectedPhotoChangeListener) mActivity);
		KaiPiaoPsView.setTakePhotoListener((UiHelper.TakePhotoListener) mActivity);
		mContentHolder.addView(KaiPiaoPsView.getView(), params);

		// Filling the grid is posted to the container's message queue, so it runs after the
		// current bind has returned and the grid is already in the container.
		mContentHolder.post(new Runnable() {
			@Override
			public void run() {
				if (Ticket != null && Ticket.getImg() != null) {
					List<File> list = new ArrayList<File>();
					if (list.size() > 0) {
						list.clear();
					}
					// Each image's URL string becomes a File path, one per image, in list order.
					for (int i = 0; i < Ticket.getImg().size(); i++) {
						list.add(new File(Ticket.getImg().get(i).getUrl()));
					}
					KaiPiaoPsView.setSelectedPhotoList(list, 1, false);
				}
			}

		});
	}
}
