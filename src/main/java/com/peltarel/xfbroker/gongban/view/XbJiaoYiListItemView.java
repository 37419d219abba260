/*
 * Builds one row view for a transaction list and fills it from a SyJiaoYiVm in one of six layouts,
 * one bind method per list type. The constructor inflates a single layout and caches its child
 * views. A caller takes the root from getView and then calls the bind method that matches its
 * list. Each bind method writes labels and values into shared text slots, shows or hides rows
 * depending on whether values are empty, and replaces click listeners. Follow and edit taps open
 * other screens with the item id, while phone icons go through showTip, which asks for
 * confirmation before tackTel starts the call.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyJiaoYiVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

public class XbJiaoYiListItemView {
	private View mView;
	protected Activity mActivity;
	/**
	 * Last bound item. Each bind method compares against it by reference to skip rebinding, and
	 * most phone icon listeners read this field when tapped rather than capturing the parameter.
	 */
	private SyJiaoYiVm syListContentVm;

	/**
	 * Generic slots whose meaning depends on the bind method: tvItem1 to tvItem4 hold number,
	 * time, name and status, and from tvItem5 on an odd slot usually holds a label and the next
	 * even slot its value, e.g. tvItem7 "定购总价:" and tvItem8 the price in bindDingGouList.
	 */
	private TextView tvItem1, tvItem2, tvItem3, tvItem4, tvItem5, tvItem6,
			tvItem7, tvItem8, tvItem9, tvItem10, tvItem11, tvItem12, tvItem13,
			tvItem14, tvGenJin, tvBianJi, tvChuLi;

	/**
	 * Row containers toggled per list type; rl4 to rl6 and ll8 are LinearLayouts, as the casts in
	 * the constructor require, and ll8 is looked up under R.id.rl8.
	 */
	private RelativeLayout rl1, rl2, rl3, rl7;
	private LinearLayout rl4, rl5, rl6, ll8;
	private ImageView img1, img2, img3, img4, img5;
	private View view;

	public XbJiaoYiListItemView(Activity activity) {
		mActivity = activity;

		// With a null parent the root's own layout_ attributes from the XML are dropped, so the
		// container that later adds getView() supplies the layout params.
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xb_jianyi_guanli_item, null);
		// Each lookup is cast to the widget type the layout must declare for that id; a different
		// type fails here with ClassCastException.
		tvItem1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tvItem2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvItem3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tvItem4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tvItem5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
		tvItem6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
		tvItem7 = (TextView) mView.findViewById(R.id.tv_tjItem7);
		tvItem8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
		tvItem9 = (TextView) mView.findViewById(R.id.tv_tjItem9);
		tvItem10 = (TextView) mView.findViewById(R.id.tv_tjItem10);
		tvItem11 = (TextView) mView.findViewById(R.id.tv_tjItem11);
		tvItem12 = (TextView) mView.findViewById(R.id.tv_tjItem12);
		tvItem13 = (TextView) mView.findViewById(R.id.tv_tjItem13);
		tvItem14 = (TextView) mView.findViewById(R.id.tv_tjItem14);
		tvGenJin = (TextView) mView.findViewById(R.id.tv_genjin);
		tvBianJi = (TextView) mView.findViewById(R.id.tv_bianji);
		tvChuLi = (TextView) mView.findViewById(R.id.tv_chuli);

		rl1 = (RelativeLayout) mView.findViewById(R.id.rl1);
		rl2 = (RelativeLayout) mView.findViewById(R.id.rl2);
		rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
		rl4 = (LinearLayout) mView.findViewById(R.id.rl4);
		rl5 = (LinearLayout) mView.findViewById(R.id.rl5);
		rl6 = (LinearLayout) mView.findViewById(R.id.rl6);
		rl7 = (RelativeLayout) mView.findViewById(R.id.rl7);
		ll8 = (LinearLayout) mView.findViewById(R.id.rl8);

		img1 = (ImageView) mView.findViewById(R.id.img1);
		img2 = (ImageView) mView.findViewById(R.id.img2);
		img3 = (ImageView) mView.findViewById(R.id.img3);
		img4 = (ImageView) mView.findViewById(R.id.img4);
		img5 = (ImageView) mView.findViewById(R.id.img5);
		view = mView.findViewById(R.id.YXview1);
	}

	/**
	 * Returns the same root on every call, so the cached child views and this instance stay paired
	 * while the row is reused across binds.
	 */
	public View getView() {
		return mView;
	}

	/**
	 * Binding the same object again returns at once, so texts, visibility and listeners stay as
	 * the previous call left them. The customer and date rows are shown only when their values
	 * are present; the other rows are only ever set to GONE here.
	 */
	public void bindDingDanList(final SyJiaoYiVm listContentVm) { // 订单
		if (syListContentVm == listContentVm) {
			return;
		}
		syListContentVm = listContentVm;

		// Hidden without condition for this list type; rl6 and rl7 are decided from values by
		// other bind methods, while rl4 is set nowhere else in this class.
		rl4.setVisibility(View.GONE);
		rl6.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);

		// Follow and edit listeners capture the parameter, so they act on the item bound here;
		// replacing them on every bind keeps a reused row from opening an earlier item.
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the first number in the tel list is offered; an empty list shows a toast
				// instead of the dialog. Example: a list holding two numbers dials the first after
				// confirmation.
				if (syListContentVm.getTel().size() > 0) {
					showTip(syListContentVm.getTel().get(0));
				} else {
					UiHelper.showToast(mActivity, "暂时无法拨打电话");
				}
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});

		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		tvItem4.setText(syListContentVm.getTtp());

		tvItem6.setText(syListContentVm.getCna());

		tvItem10.setText(syListContentVm.getTtm());
		// rl3 follows the customer name and rl5 the getTtm value, so an item with an empty getTtm
		// hides that row rather than showing a blank.
		rl3.setVisibility(StringUtils.isEmpty(syListContentVm.getCna()) ? View.GONE : View.VISIBLE);
		rl5.setVisibility(StringUtils.isEmpty(syListContentVm.getTtm()) ? View.GONE : View.VISIBLE);

	}

	/**
	 * Fills all fourteen slots and wires two phone icons, img1 for getCtl and img4 for getStl.
	 */
	public void bindYuYueList(final SyJiaoYiVm listContentVm) { // 预约
		if (syListContentVm == listContentVm) {
			return;
		}
		if (syListContentVm == listContentVm) {
			return;
		}
		syListContentVm = listContentVm;
		// tvChuLi, img2 and img3 are hidden here and no bind method in this class makes them
		// visible again, so a reused row keeps them hidden.
		tvChuLi.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
		img3.setVisibility(View.GONE);
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCtl());
			}
		});
		img4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getStl());
			}
		});

		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		// sta maps 0 to "未审批", 1 to "审核中", and every other value, for instance 2 or -1, to "已审核".
		tvItem4.setText(syListContentVm.getSta() == 0 ? "未审批"
				: syListContentVm.getSta() == 1 ? "审核中" : "已审核");
		tvItem5.setText("认筹客户:");
		tvItem6.setText(syListContentVm.getCna());
		tvItem7.setText("项目排号:");
		// Concatenation hands setText a CharSequence, so a numeric value is shown as text instead
		// of being treated as a resource id by setText(int).
		tvItem8.setText(syListContentVm.getPh() + "");
		tvItem9.setText("认筹日期:");
		tvItem10.setText(syListContentVm.getRtm());
		tvItem11.setText("失效日期:");
		tvItem12.setText(syListContentVm.getItm());
		tvItem13.setText("售楼员:");
		tvItem14.setText(syListContentVm.getSl());
		// Each row's visibility follows one value: the date, the expiry and the salesperson; an
		// empty getItm hides rl6.
		rl5.setVisibility(StringUtils.isEmpty(syListContentVm.getRtm()) ? View.GONE : View.VISIBLE);
		rl6.setVisibility(StringUtils.isEmpty(syListContentVm.getItm()) ? View.GONE : View.VISIBLE);
		rl7.setVisibility(StringUtils.isEmpty(syListContentVm.getSl()) ? View.GONE : View.VISIBLE);

	}

	public void bindDingGouList(final SyJiaoYiVm listContentVm) { // 定购
		if (syListContentVm == listContentVm) {
			return;
		}
		syListContentVm = listContentVm;
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});
		// Only img1 gets a new listener in this method, so img3 and img4 keep whatever listener an
		// earlier bind on this instance set.
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
		img3.setVisibility(View.GONE);

		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCtl());
			}
		});

		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		tvItem4.setText(syListContentVm.getSta() == 0 ? "未审批"
				: syListContentVm.getSta() == 1 ? "审核中" : "已审核");
		tvItem5.setText("定购客户:");
		tvItem6.setText(syListContentVm.getCna());
		tvItem7.setText("定购总价:");
		// Shows the string form of getPr followed by the unit "元".
		tvItem8.setText(syListContentVm.getPr() + "元");
		tvItem9.setText("成交日期:");
		tvItem10.setText(syListContentVm.getOtm());
		tvItem11.setText("约定签约日期:");
		tvItem12.setText(syListContentVm.getStm());
		rl5.setVisibility(StringUtils.isEmpty(syListContentVm.getOtm()) ? View.GONE : View.VISIBLE);
		rl6.setVisibility(StringUtils.isEmpty(syListContentVm.getStm()) ? View.GONE : View.VISIBLE);
	}

	public void bindQianYueList(final SyJiaoYiVm listContentVm) { // 签约
		if (syListContentVm == listContentVm) {
			return;
		}
		syListContentVm = listContentVm;
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});

		tvChuLi.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
		// Three phone icons here: img1 dials getCtl, img3 getStl and img4 getFtl, each through the
		// confirmation dialog.
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCtl());
			}
		});
		img3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getStl());
			}
		});
		img4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getFtl());
			}
		});

		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		// Five-way status: 0 "未审批", 1 "审核中", 2 "已审核", 3 "已结算", and any other value, such as 4,
		// falls through to "作废".
		tvItem4.setText(syListContentVm.getSta() == 0 ? "未审批"
				: syListContentVm.getSta() == 1 ? "审核中" : syListContentVm
						.getSta() == 2 ? "已审核"
						: syListContentVm.getSta() == 3 ? "已结算" : "作废");
		tvItem5.setText("签约客户:");
		tvItem6.setText(syListContentVm.getCna());
		tvItem7.setText("签约总价:");
		tvItem8.setText(syListContentVm.getPr() + "元");
		tvItem9.setText("签约日期:");
		tvItem10.setText(syListContentVm.getStm());
		tvItem11.setText("售楼员:");
		tvItem12.setText(syListContentVm.getSl());
		tvItem13.setText("最后跟进人:");
		tvItem14.setText(syListContentVm.getFp());

		// Rows follow the signing date, salesperson and last follower values in that order.
		rl5.setVisibility(StringUtils.isEmpty(syListContentVm.getStm()) ? View.GONE : View.VISIBLE);
		rl6.setVisibility(StringUtils.isEmpty(syListContentVm.getSl()) ? View.GONE : View.VISIBLE);
		rl7.setVisibility(StringUtils.isEmpty(syListContentVm.getFp()) ? View.GONE : View.VISIBLE);
	}

	public void bindChengJiaoList(final SyJiaoYiVm listContentVm) { // 成交
		if (syListContentVm == listContentVm) {
			return;
		}
		// These listeners are set before syListContentVm is updated; the order does not matter
		// because they capture the parameter, and the img listeners read the field only when
		// tapped.
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});
		syListContentVm = listContentVm;

		rl5.setVisibility(View.GONE);
		rl7.setVisibility(View.GONE);
		tvChuLi.setVisibility(View.GONE);
		img2.setVisibility(View.GONE);
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCtl());
			}
		});
		img3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showTip(syListContentVm.getCrt());
			}
		});

		// tvItem9, tvItem10, tvItem13 and tvItem14 are not written here, so they keep any text
		// from a previous bind on this instance.
		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		// Status text comes ready-made from getTSta instead of being mapped from getSta.
		tvItem4.setText(syListContentVm.getTSta());
		tvItem5.setText("成交客户:");
		tvItem6.setText(syListContentVm.getCna());
		tvItem7.setText("业绩收入:");
		tvItem8.setText(syListContentVm.getPr() + "元");
		tvItem11.setText("发起人:");
		tvItem12.setText(syListContentVm.getCrna());

		rl3.setVisibility(StringUtils.isEmpty(syListContentVm.getCna()) ? View.GONE : View.VISIBLE);
		rl6.setVisibility(StringUtils.isEmpty(syListContentVm.getCrna()) ? View.GONE : View.VISIBLE);
	}

	public void bindShouHouList(final SyJiaoYiVm listContentVm) { // 售后
		if (syListContentVm == listContentVm) {
			return;
		}
		syListContentVm = listContentVm;
		tvGenJin.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, listContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				XbJYEditXinXiActivity.show(mActivity, listContentVm.getId(),
						1, 0);
			}
		});
		tvChuLi.setVisibility(View.GONE);
		// img2 is hidden yet still receives a listener below, so its click handler cannot be
		// reached while it stays hidden.
		img2.setVisibility(View.GONE);
		img1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCtl());
			}
		});
		img2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getCrt());
			}
		});
		img3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getStl());
			}
		});
		img4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getFtl());
			}
		});

		tvItem1.setText("订单编号：" + syListContentVm.getTc());
		tvItem2.setText(syListContentVm.getCtm());
		tvItem3.setText(syListContentVm.getPrn());
		tvItem4.setText(syListContentVm.getTtp());
		tvItem5.setText("成交客户:");
		tvItem6.setText(syListContentVm.getCna());
		tvItem7.setText("签约日期:");
		tvItem8.setText(syListContentVm.getStm());
		// The only place in this class that makes img5 visible; other bind methods leave it as
		// they find it.
		img5.setVisibility(View.VISIBLE);
		tvItem9.setText("发起人:");
		tvItem10.setText(syListContentVm.getCrna());
		tvItem11.setText("售楼员:");
		tvItem12.setText(syListContentVm.getSl());
		tvItem13.setText("售后:");
		tvItem14.setText(syListContentVm.getFp());

		// Unlike the other layouts, rl5 here follows the initiator name getCrna rather than a
		// date.
		rl5.setVisibility(StringUtils.isEmpty(syListContentVm.getCrna()) ? View.GONE : View.VISIBLE);
		rl6.setVisibility(StringUtils.isEmpty(syListContentVm.getSl()) ? View.GONE : View.VISIBLE);
		rl7.setVisibility(StringUtils.isEmpty(syListContentVm.getFp()) ? View.GONE : View.VISIBLE);
	}

	/**
	 * The parameter is final so the confirm listener can pass it to tackTel. Cancel only
	 * dismisses, and tapping outside does not close the dialog, so one of the two buttons must be
	 * used.
	 */
	protected void showTip(final String phone) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(mActivity);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
				.withDividerColor("#000000").withMessage("确定拨打电话:" + phone + "吗？")
				.withMessageColor("#208dff").withDialogColor("#ffffff")
				.withDuration(700).withEffect(Effectstype.Slidetop)
				.withButton1Text("取消").withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定").withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The call is started before dismissing; since tackTel catches its own
						// failure and shows a toast, the dialog still closes afterwards.
						tackTel(phone);

						dialogBuilder.dismiss();
					}
				}).show();
	}

	private void tackTel(String s) {
		try {
			// ACTION_CALL places the call without the dialer's own confirmation, so showTip's
			// dialog is the only prompt; it needs the CALL_PHONE permission, and a missing
			// permission or handler makes startActivity throw.
			Intent intent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + s));
			mActivity.startActivity(intent);
		} catch (Exception e) {
			// Any exception from building or starting the intent ends here with a toast; nothing
			// is rethrown to the click handler.
			UiHelper.showToast(mActivity, "该设备无法拨打电话");
		}
	}
}
