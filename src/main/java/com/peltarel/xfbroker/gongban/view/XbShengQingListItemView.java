/*
 * Shows one approval request in a list, in one of two modes. Both bind methods fill the same
 * fields: two names joined by a dash, number, time, a short approver summary and a status label.
 * bindDaiKanList makes the action button open XbShenQingCuiBanActivity with the item id.
 * bindShenPiList makes it open a handle dialog. The dialog records one of two options in `Res`
 * plus optional text, and its confirm button calls CiLi. CiLi submits through
 * OpenApi.SubmitExamSpResult and, when the user presses OK on the result message, broadcasts a
 * list refresh. `isFangWen` blocks a second submission while one is in flight.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyExamList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XbShenPiActivity;
import com.peltarel.xfbroker.sl.activity.XbShenQingCuiBanActivity;
import com.peltarel.xfbroker.util.StringUtils;

public class XbShengQingListItemView {

	protected Activity mActivity;
	private View mView;
	/**
	 * Currently bound item; its id is sent both by the urge action and by the submission.
	 */
	private SyExamList syListContentVm;
	private TextView tvItem1;
	private TextView tvItem2;
	private TextView tvItem4;
	private TextView tvBianHao;
	private TextView tvTime;
	private TextView tvShenPiRen;
	private TextView tvChuLi;
	private PopupWindow mPopupWindow;
	/**
	 * Decision sent as "Res": 1 for the first option, 2 for the second. It is set by the option
	 * taps in showChuLi and reset to 1 when a dialog opens.
	 */
	private int Res = 1;
	private RelativeLayout rl;
	private RelativeLayout rl4;
	private View view1;
	/**
	 * True while no submission is in flight; CiLi clears it and its response handler sets it back.
	 */
	private boolean isFangWen = true;

	public XbShengQingListItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_shenqing_item, null);
		tvItem1 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tvItem2 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tvItem4 = (TextView) mView.findViewById(R.id.tv_tjItem6);
		tvChuLi = (TextView) mView.findViewById(R.id.tv_tjItem11);
		tvBianHao = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tvTime = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvShenPiRen = (TextView) mView.findViewById(R.id.tv_tjItem8);
		rl = (RelativeLayout) mView.findViewById(R.id.rl6);
		rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);
		view1 = mView.findViewById(R.id.YXview1);
	}

	public View getView() {
		return mView;
	}

	public void bindDaiKanList(SyExamList syListContentVm2) {
		// A reference check: the same object returns early, even if the other bind method wired
		// the row last.
		if (syListContentVm == syListContentVm2) {
			return;
		}
		syListContentVm = syListContentVm2;
		tvItem1.setText(syListContentVm.getPana() + "-" + syListContentVm.getPrna());
		tvBianHao.setText(syListContentVm.getNum());
		tvTime.setText(syListContentVm.getCt());
		if(syListContentVm.getApr()!=null){
			// Approver summary: null gives "--", empty gives "-", one or two names are shown in
			// full, and more names show the first two plus an ellipsis, e.g. [A,B,C] gives "A,B…".
			switch (syListContentVm.getApr().size()){
				case 0:
					tvShenPiRen.setText("-");
					break;
				case 1:
					tvShenPiRen.setText(syListContentVm.getApr().get(0));
					break;
				case 2:
					tvShenPiRen.setText(syListContentVm.getApr().get(0) + "," + syListContentVm.getApr().get(1));
					break;
				default:
					tvShenPiRen.setText(syListContentVm.getApr().get(0) + "," + syListContentVm.getApr().get(1) + "…");
					break;
			}
		}else{
			tvShenPiRen.setText("--");
		}
		// Only status 3 hides the action row, with the divider set to INVISIBLE so it keeps its
		// space; 0 and every other value show it.
		if (syListContentVm.getSta() == 0) {
			tvItem2.setText("待审批");
			rl.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
		}else if (syListContentVm.getSta() == 3) {
			tvItem2.setText("已完成");
			rl.setVisibility(View.GONE);
			view1.setVisibility(View.INVISIBLE);
		}else {
			tvItem2.setText("审批中");
			rl.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
		}
		
		tvItem4.setText(syListContentVm.getUna());
		tvChuLi.setText("催办");
		tvChuLi.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				// The urge screen receives only the item id.
				XbShenQingCuiBanActivity.show(mActivity, syListContentVm.getId());
				
			}
		});
	}
	

	public void bindShenPiList(SyExamList syListContentVm2) {
		if (syListContentVm == syListContentVm2) {
			return;
		}
		syListContentVm = syListContentVm2;
		tvItem1.setText(syListContentVm.getPana() + "-" + syListContentVm.getPrna());
		tvBianHao.setText(syListContentVm.getNum());
		tvTime.setText(syListContentVm.getCt());
		if(syListContentVm.getApr()!=null){
			switch (syListContentVm.getApr().size()){
			case 0:
				tvShenPiRen.setText("-");
				break;
			case 1:
				tvShenPiRen.setText(syListContentVm.getApr().get(0));
				break;
			case 2:
				tvShenPiRen.setText(syListContentVm.getApr().get(0) + "," + syListContentVm.getApr().get(1));
				break;
			default:
				tvShenPiRen.setText(syListContentVm.getApr().get(0) + "," + syListContentVm.getApr().get(1) + "…");
				break;
			}
		}else{
			tvShenPiRen.setText("--");
		}
		// Here status sets only the label; the action row's visibility comes from isOpt below.
		// Values other than 0 and 3 get a different label than in bindDaiKanList.
		if (syListContentVm.getSta() == 0) {
			tvItem2.setText("待审批");
		}else if (syListContentVm.getSta() == 3) {
			tvItem2.setText("已完成");
		}else {
			tvItem2.setText("处理中");
		}
		
		tvItem4.setText(syListContentVm.getUna());
		// The handle action is shown only when isOpt is true.
		if(!syListContentVm.isOpt()){
			rl.setVisibility(View.GONE);
			view1.setVisibility(View.INVISIBLE);
		}else{
			rl.setVisibility(View.VISIBLE);
			view1.setVisibility(View.VISIBLE);
		}
		// Text and listener are replaced on every bind, so a recycled row always acts in the mode
		// it was last bound with.
		tvChuLi.setText("处理");
		tvChuLi.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				showChuLi();
				
			}
		});
	}

	/**
	 * Builds the handle dialog with two mutually exclusive options. It starts with option 1 shown
	 * as selected, and Res set to match.
	 */
	private void showChuLi() {
		// Builds a fresh dialog on each call and replaces `mPopupWindow`, which the dismiss
		// handlers below then close.
		View mDialogView = LayoutInflater.from(mActivity).inflate(R.layout.base_dialog, null);
		TextView tv_dialog_title = (TextView) mDialogView.findViewById(R.id.tv_dialog_title);
		LinearLayout llDialogBody = (LinearLayout) mDialogView.findViewById(R.id.ll_dialog_body_holder);
		tv_dialog_title.setText("处理");
		View v_blank = mDialogView.findViewById(R.id.v_blank);
		v_blank.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Closes without submitting.
				mPopupWindow.dismiss();
			}
		});
		View view = LayoutInflater.from(mActivity).inflate(R.layout.xb_shenpi_chuli_show, null);
		LinearLayout llYiJiang1 = (LinearLayout) view.findViewById(R.id.llYiJiang1);
		LinearLayout llYiJiang2 = (LinearLayout) view.findViewById(R.id.llYiJiang2);
		final TextView tvYiJiang1 = (TextView) view.findViewById(R.id.tvYiJiang1);
		final TextView tvYiJiang2 = (TextView) view.findViewById(R.id.tvYiJiang2);
		final View viewYJ1 = view.findViewById(R.id.view1);
		final View viewYJ2 = view.findViewById(R.id.view2);
		final ImageView imgYJ1 = (ImageView) view.findViewById(R.id.imgTick1);
		final ImageView imgYJ2 = (ImageView) view.findViewById(R.id.imgTick2);
		final EditText edtContent = (EditText) view.findViewById(R.id.edt_customer);

		TextView tvQu = (TextView) view.findViewById(R.id.tvQu);
		TextView tvQue = (TextView) view.findViewById(R.id.tvQue);
		tvQu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel closes without submitting; the option picked here is discarded, because
				// the next dialog resets `Res`.
				mPopupWindow.dismiss();

			}
		});
		// The initial state repeats the llYiJiang1 tap handler; keep the two in step so what is
		// shown matches `Res`.
		tvYiJiang1.setTextColor(mActivity.getResources().getColorStateList(R.color.app_redff4a4a));
		tvYiJiang2.setTextColor(mActivity.getResources().getColorStateList(R.color.text_yijiang));
		viewYJ1.setBackgroundColor(mActivity.getResources().getColor(R.color.app_redff4a4a));
		viewYJ2.setBackgroundColor(mActivity.getResources().getColor(R.color.xiahuaxian1));
		imgYJ1.setVisibility(View.VISIBLE);
		imgYJ2.setVisibility(View.GONE);
		// Reset so a choice from an earlier dialog is not carried into this one.
		Res = 1;
		llYiJiang1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvYiJiang1.setTextColor(mActivity.getResources().getColorStateList(R.color.app_redff4a4a));
				tvYiJiang2.setTextColor(mActivity.getResources().getColorStateList(R.color.text_yijiang));
				viewYJ1.setBackgroundColor(mActivity.getResources().getColor(R.color.app_redff4a4a));
				viewYJ2.setBackgroundColor(mActivity.getResources().getColor(R.color.xiahuaxian1));
				imgYJ1.setVisibility(View.VISIBLE);
				imgYJ2.setVisibility(View.GONE);
				Res = 1;
			}
		});
		llYiJiang2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tvYiJiang1.setTextColor(mActivity.getResources().getColorStateList(R.color.text_yijiang));
				tvYiJiang2.setTextColor(mActivity.getResources().getColorStateList(R.color.app_redff4a4a));
				viewYJ1.setBackgroundColor(mActivity.getResources().getColor(R.color.xiahuaxian1));
				viewYJ2.setBackgroundColor(mActivity.getResources().getColor(R.color.app_redff4a4a));
				imgYJ1.setVisibility(View.GONE);
				imgYJ2.setVisibility(View.VISIBLE);
				Res = 2;
			}
		});
		tvQue.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// While a submission is pending, confirm only closes the dialog and the typed text
				// is dropped.
				if(isFangWen){
					CiLi(edtContent.getText().toString().trim());
				}
				mPopupWindow.dismiss();
			}
		});
		llDialogBody.addView(view);

		mPopupWindow = new PopupWindow(mDialogView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mActivity.getResources(), (Bitmap) null));
		// The activity must be an XbShenPiActivity, or this cast throws ClassCastException; its
		// frame layout supplies the window token.
		mPopupWindow.showAtLocation(((XbShenPiActivity) mActivity).getFrameLayout(), Gravity.NO_GRAVITY, 0, 0);

	}

	/**
	 * Sends "Fid" as the item id and "Res" as the chosen option. "Cn" is added only when the
	 * trimmed text is non-empty, so blank input omits the key.
	 */
	private void CiLi(String content) {
		isFangWen = false;
		ApiInputParams inputParams = new ApiInputParams();
		inputParams.put("Fid", syListContentVm.getId());
		inputParams.put("Res", Res);
		if(!StringUtils.isEmpty(content)){
			inputParams.put("Cn", content);
		}
		OpenApi.SubmitExamSpResult(inputParams, new ApiResponseBase(false) {
			
			@Override
			public void onResponse(boolean arg0, ApiBaseReturn result) {
				// Reset first, whatever the outcome, so a null or failed result still re-enables
				// submission.
				isFangWen = true;
				// Title selection: a null result keeps this default, success replaces it with the
				// success title, and a failure uses the server's title when it is non-null.
				String title = "网络出现异常，请重新处理";
				String content="";
				if(result!=null){
					if(result.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
						title = "操作成功";
					}else{
						if(result.getTitle()!=null){
							title = result.getTitle();
						}
						if(result.getContent()!=null){
							content = result.getContent();
						}
					}
				}
				// The refresh broadcast goes out only when OK is pressed, after both success and
				// failure.
				new SyMessageDialog(mActivity, 2).setTitleText(title).setPositiveButton("确定", new SyMessageDialog.OnClickListener(){
					@Override
					public void onClick(SyMessageDialog dialog) {
						BrokerBroadcast.broaRefreshSPList();
					}
				}).show();
			}
		});
	}

}
