/*
 * Shows one record of type SyLaiDianVm as a list row whose layout is inflated once in the
 * constructor and then filled by one of four bind methods. All four bind methods share the same
 * text views and the one bound record. Each hides some sections, sets text, and some wire the
 * action labels to other activities. The "转求购" action shows a confirmation dialog and then makes a
 * network call through OpenApi. On success it opens the detail screen and finishes the host
 * activity.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyLDZhuanQGVm;
import com.peltarel.api.bean.SyLaiDianVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.QiuGouDetailActivity;
import com.peltarel.xfbroker.sl.activity.XbAddLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbFenPeiLDActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;

public class XbLaiDianListItemView {

	protected Activity mActivity;
	private View mView;

	private TextView tvItem1;
	private TextView tvItem2;
	private TextView tvItem3;
	private TextView tvItem4;
	private TextView tvItem5;
	private TextView tvItem6;
	private TextView tvItem7;
	private TextView tvItem8;
	private TextView tvBianJi;// 编辑
	private TextView tvGenJin;// 跟进
	private TextView tvQiuGou;// 求购




	private SyLaiDianVm syListContentVm;
	/**
	 * Callback of the latest 转求购 request. PostQG cancels it before starting another, so only the
	 * newest response can open a screen or close the activity.
	 */
	private ApiResponseBase mLastCb;
	private RelativeLayout rl1;
	private RelativeLayout rl4;
	private LinearLayout rl6;

	public XbLaiDianListItemView(Activity activity) {
		mActivity = activity;
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied until a container adds the view.
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xb_laidian_item, null);
		tvItem1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tvItem2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvItem3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tvItem4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tvItem5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
		tvItem6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
		tvItem7 = (TextView) mView.findViewById(R.id.tv_tjItem7);
		tvItem8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
		tvBianJi = (TextView) mView.findViewById(R.id.tv_tjItem13);
		tvGenJin = (TextView) mView.findViewById(R.id.tv_tjItem12);
		tvQiuGou = (TextView) mView.findViewById(R.id.tv_tjItem11);

		// bindSubLDKeHuList later replaces this label with "写跟进", and no other method sets it
		// back.
		tvQiuGou.setText("转求购");
		rl1=(RelativeLayout) mView.findViewById(R.id.rl1);
		rl4=(RelativeLayout) mView.findViewById(R.id.rl4);
		rl6=(LinearLayout) mView.findViewById(R.id.rl6);

	}

	public View getView() {
		return mView;
	}
	public void bindLDKeHuList(SyLaiDianVm vm) {
		// This compares references, not contents. Binding the same instance again after its fields
		// changed will not refresh the row.
		if (syListContentVm == vm)
			return;

		syListContentVm = vm;
		// The listeners read syListContentVm when clicked rather than capturing vm, so they act on
		// whatever record was bound last.
		tvQiuGou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTip(syListContentVm.getId(), syListContentVm.getNa());
			}
		});
		tvGenJin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, syListContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XbAddLaiDianActivity.show(mActivity, 2,syListContentVm.getId());
			}
		});
		
		rl1.setVisibility(View.GONE);
		rl4.setVisibility(View.GONE);
		tvItem3.setText("客户: " + syListContentVm.getNa());  
		tvItem4.setText(syListContentVm.getTel()); 
		tvItem4.setTextSize(13);
		tvItem4.setTextColor(mActivity.getResources().getColor(R.color.gray333333));

		tvItem5.setText("意向项目: " + syListContentVm.getC());
 		tvItem6.setText(syListContentVm.getCt());


		// For example, ISm true with an empty SdId shows 转求购, while ISm true with a non-empty SdId
		// hides it. 跟进 is always shown in this layout.
		if (syListContentVm.getISm()  && StringUtils.isEmpty(syListContentVm.getSdId())) {
			tvQiuGou.setVisibility(View.VISIBLE);
		}else {
			tvQiuGou.setVisibility(View.GONE);

		}
		if( StringUtils.isEmpty(syListContentVm.getSdId())){
			tvBianJi.setVisibility(View.VISIBLE);
		}else {
			tvBianJi.setVisibility(View.GONE);
		}
		tvGenJin.setVisibility(View.VISIBLE);
 	}
	

	/**
	 * Sets no click listeners and does not touch rl1, so those keep whatever state an earlier bind
	 * on this instance left.
	 */
	public void bindLDQiuGouList(SyLaiDianVm vm) {
		if (syListContentVm == vm)
			return;

		syListContentVm = vm;
		rl4.setVisibility(View.GONE);
		rl6.setVisibility(View.GONE);
		// The IId value goes into the HTML string unescaped and is rendered in blue after the
		// plain label.
		tvItem1.setText(Html.fromHtml("需求编号: "
				+ "<font color='#59b6ff'>" + syListContentVm.getIId()
				+ "</font>"));

		tvItem2.setText(syListContentVm.getSn());
		tvItem2.setTextColor(mActivity.getResources().getColor(R.color.gray333333));
		tvItem3.setText("客户: " + syListContentVm.getNa());  
		tvItem4.setText(syListContentVm.getTel()); 
		tvItem4.setTextSize(13);
		tvItem4.setTextColor(mActivity.getResources().getColor(R.color.gray333333));

		tvItem5.setText("意向项目: " + syListContentVm.getC()); 
		tvItem6.setText(syListContentVm.getCt()); 
	}
	public void bindSubLDQiuGouList(SyLaiDianVm vm) {
		if (syListContentVm == vm)
			return;

		syListContentVm = vm;
		rl6.setVisibility(View.GONE);
		tvItem1.setText(Html.fromHtml("需求编号: "
				+ "<font color='#59b6ff'>" + syListContentVm.getIId()
				+ "</font>"));

		// Unlike the other bind methods, null fields here are shown as "-", except Tel, which is
		// set as is.
		tvItem2.setText(syListContentVm.getSn()==null?"-":syListContentVm.getSn());
		tvItem2.setTextColor(mActivity.getResources().getColor(R.color.gray333333));
		String keHu="客户: " + (syListContentVm.getNa()==null?"-":syListContentVm.getNa());
		tvItem3.setText(keHu);  
		tvItem4.setText(syListContentVm.getTel()); 
		tvItem4.setTextSize(13);
		tvItem4.setTextColor(mActivity.getResources().getColor(R.color.gray333333));

		String yixiang="意向项目: " + (syListContentVm.getC()==null?"-":syListContentVm.getC());
		tvItem5.setText(yixiang); 
		tvItem6.setText(syListContentVm.getCt()==null?"-":syListContentVm.getCt()); 
		
		tvItem7.setText("经纪人:");
		tvItem8.setText(syListContentVm.getCNa() != null ? syListContentVm.getCNa() : "-");
	}
	
	/**
	 * Reuses the three action labels with different targets. tvQiuGou opens follow-up, tvGenJin
	 * opens XbFenPeiLDActivity in mode 2, and tvBianJi opens the edit screen.
	 */
	public void bindSubLDKeHuList(SyLaiDianVm vm) {
		if (syListContentVm == vm)
			return;

		syListContentVm = vm;
		rl1.setVisibility(View.GONE);
		tvQiuGou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, syListContentVm.getId());
			}
		});
		tvGenJin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XbFenPeiLDActivity.show(mActivity, 2,syListContentVm.getId());
			}
		});
		tvBianJi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				XbAddLaiDianActivity.show(mActivity, 2,syListContentVm.getId());
			}
		});
		tvItem3.setText("客户: " + syListContentVm.getNa());  
		tvItem4.setText(syListContentVm.getTel());  
		tvItem4.setTextSize(13);
		tvItem4.setTextColor(mActivity.getResources().getColor(R.color.gray333333));

		tvItem5.setText("意向项目: " + syListContentVm.getC());
 		tvItem6.setText(syListContentVm.getCt()); 
		
		tvItem7.setText("经纪人:");
		// In this layout, tvItem8 shows Sn rather than CNa as in bindSubLDQiuGouList.
		tvItem8.setText(syListContentVm.getSn()); 
		// Both are made visible first. The SdId check below then decides tvBianJi and tvGenJin
		// together, while tvQiuGou stays visible.
		tvQiuGou.setVisibility(View.VISIBLE); 
		tvBianJi.setVisibility(View.VISIBLE); 
		tvQiuGou.setText("写跟进");
		tvGenJin.setText("分配");
		
		if( StringUtils.isEmpty(syListContentVm.getSdId())){
			tvBianJi.setVisibility(View.VISIBLE);
			tvGenJin.setVisibility(View.VISIBLE);
		}else {
			tvBianJi.setVisibility(View.GONE);
			tvGenJin.setVisibility(View.GONE);
		}
		
	}

	/**
	 * The dialog cannot be closed by touching outside it. Only button 2 ("确定") sends the request,
	 * and it does so before dismissing.
	 */
	private void showTip(final String id, final String name) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(mActivity);
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage("确定转求购嘛？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff") 
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定").withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						PostQG(id, name);
						dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * Sends only the id. The name is kept in a final local so the anonymous callback can pass it
	 * to the detail screen.
	 */
	private void PostQG(String id, String name) {
		ApiInputParams params = new ApiInputParams();
		final String cname = name;

		if (mLastCb != null)
			mLastCb.cancel();

		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean hasError, ApiBaseReturn apiReturn) {
				// On success, the extended payload is parsed as SyLDZhuanQGVm and its demand id
				// opens the detail screen in mode 1. Then the title is toasted and the host
				// activity finishes.
				if (apiReturn != null && apiReturn.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyLDZhuanQGVm syLdZhuanQgVm = apiReturn.fromExtend(SyLDZhuanQGVm.class);
					QiuGouDetailActivity.show(mActivity, 1, syLdZhuanQgVm.getDemandId(), cname);
					UiHelper.showToast(mActivity, apiReturn.getTitle());
					mActivity.finish();
				} else if (apiReturn != null) {
					UiHelper.showToast(mActivity, apiReturn.getTitle());
				}
			}
		};
		params.put("id", id);
		OpenApi.ChangeToSalesDemand(params, true, mLastCb);
	}
}
