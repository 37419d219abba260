/*
 * A popup action menu for one trading order. It builds collapsible sections of rows for requests,
 * approvals, change requests, locks, freeze, void and delete, and enables each row only when the
 * SyTradingFunc permission flags and the SyJiaoYiIdVm state allow it. Callers must call setData,
 * and setAnchor for placement, before showDlg, because onCreateDialog reads those fields while it
 * inflates and positions the view. A click either opens a change-request activity and closes the
 * menu, or asks for confirmation and then calls an OpenApi endpoint. On success each endpoint
 * callback broadcasts a trading refresh, and each reports the outcome in a SyMessageDialog.
 */
package com.peltarel.xfbroker.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyEditTradingVm;
import com.peltarel.api.bean.SyJiaoYiIdVm;
import com.peltarel.api.bean.SyTradingFunc;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.XbAJBiangGengActivity;
import com.peltarel.xfbroker.sl.activity.XbAddSQGengMingActivity;
import com.peltarel.xfbroker.sl.activity.XbAddSQHuanFangActivity;
import com.peltarel.xfbroker.sl.activity.XbAddSQQYYanQiActivity;
import com.peltarel.xfbroker.sl.activity.XbDGTuiKuanActivity;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbFKFSBGActivity;
import com.peltarel.xfbroker.sl.activity.XbJYEditXinXiActivity;
import com.peltarel.xfbroker.sl.activity.XbJiaGeBianGengActivity;
import com.peltarel.xfbroker.sl.activity.XbKPXinXiActivity;
import com.peltarel.xfbroker.sl.activity.XbKXZFYQActivity;
import com.peltarel.xfbroker.sl.activity.XbRCCheXiaoActivity;
import com.peltarel.xfbroker.sl.activity.XbTuiFangActivity;
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * Dialog fragment whose rows share this class as their single click listener. Rows that never get
 * the listener stay inert, so onClick only sees clicks from rows that initView enabled.
 */
public class ChuLiDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Menu window created in onCreateDialog. Every completed action and every tap on the backdrop
	 * dismisses it.
	 */
	private Dialog mDlg;
	/**
	 * Anchor view and pixel offsets stored by setAnchor. positionDlg reads them once, at creation
	 * time, to place the window below the anchor.
	 */
	private View anchorView;
	private int xoff;
	private int yoff;
	/**
	 * Section bodies that onClick shows and hides when their header row is tapped.
	 */
	private LinearLayout llHolder, llKaoQin, llDingGou, llHeTong, llKaiPiao, llShouHou, llGuanLi;
	private BroadcastReceiver mReceiver;
	private chuLiListener mListener;
	/**
	 * All rows are looked up in initView. They keep the layout's default colour until a permission
	 * check darkens them to gray333333 and attaches the listener.
	 */
	private TextView tvKaoQinTitle, tvGuanLi, tvEdit, tvShouHou, tvDingGou, tvHeTong, tvKaiPiao,
			tvJieDan, tvGenJin, tvLeave, tvRCSP, tvDGSQ, tvDGSP, tvHTSQ, tvHTSP,
			tvKPSQ, tvKPSP, tvSHSQ, tvSHSP,tvRCCheXiao,
			tvDGTK, tvDGJGBG, tvQYJGBG, tvDGHF, tvQYHF, tvQYGM, tvDGGM, tvDGQYYQ, tvDGFKFSBG,
			tvQYFKFSBG, tvQYKXZFYQ, tvKPXinXi, tvAJZLBG, tvQYTF, tvDGTF, tvDongJie, tvZuoFei,tvDel;
	private String strCL;
	/**
	 * Ctp is sent as the request Type for the subscription, order and contract rows. Pmed and Ajid
	 * decide whether the mortgage rows can be enabled at all.
	 */
	private int Ctp;
	private int Pmed;
	private String Ajid;
	private String Jyid;

	private SyTradingFunc mSyTradingFunc;
	/**
	 * Title for the approval dialog. onClick sets it just before it calls showChangePasswordDlg.
	 */
	private String SPTitle;
	/**
	 * Approval choice sent as Res, either 1 or 2. It is rewritten by the choice rows inside
	 * showChangePasswordDlg.
	 */
	private int Res = 1;
	private SyEditTradingVm JyDate;
	/**
	 * Together these flags pick the Id that shenQing sends. isAj selects Ajid, isJd selects Jyid,
	 * and when neither is set the tid argument is used. onClick sets both before each request.
	 */
	private boolean isAj = false;
	private boolean isJd = false;
	/**
	 * Approval dialog kept in a field so the confirm callback and the API response can keep
	 * changing the same instance: first the form, then progress, then the result.
	 */
	private SyMessageDialog dlg;
	private String Tid;
	/**
	 * Per-order ids and state: section ids, lock flags, ost and the invalid flag. When it is null,
	 * the change, lock, void, freeze and delete rows stay disabled.
	 */
	private SyJiaoYiIdVm syJiaoYiIdVm;
	/**
	 * Lock toggle rows, one for each section plus one batch row.
	 */
	private TextView tvRcLk,tvDgLk,tvQyLk,tvKpLk,tvShLk,tvLk;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BrokerApplication.updateLocation();
		// The content view has to exist before the Dialog is built, because setContentView below
		// takes mView.
		initView();

		mDlg = new Dialog(getActivity(), R.style.CustomDialog);
		mDlg.setContentView(mView);
		mDlg.setCanceledOnTouchOutside(true);

		// Runs after the Dialog exists, because it edits that Dialog's window attributes.
		positionDlg();

		return mDlg;
	}

	private View mView;

	/**
	 * Inflates the outer filter_temp shell and places the xb_jydingdan_chuli menu inside its
	 * holder. It then finds every row and enables rows according to the stored permissions and
	 * order state. It dereferences mSyTradingFunc and Ajid without null checks, so setData must
	 * run first.
	 */
	private void initView() {
		mView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
		// Tapping the shell outside the rows closes the menu. Rows that have their own listener
		// consume their clicks, so those clicks do not reach here.
		mView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDlg.dismiss();
			}
		});
		llHolder = (LinearLayout) mView.findViewById(R.id.ll_filter_item_holder);

		// Once the inner layout is added to llHolder, mView.findViewById can find its rows.
		View view = getActivity().getLayoutInflater().inflate(R.layout.xb_jydingdan_chuli, null);
		llHolder.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvKaoQinTitle = (TextView) mView.findViewById(R.id.tvKaoQinTitle);
		tvKaoQinTitle.setOnClickListener(this);
		tvGuanLi = (TextView) mView.findViewById(R.id.tvGuanLi);
		tvGuanLi.setOnClickListener(this);
		tvEdit = (TextView) mView.findViewById(R.id.tvBianJiTitle);
		tvEdit.setOnClickListener(this);
		tvShouHou = (TextView) mView.findViewById(R.id.tvShouHou);
		tvShouHou.setOnClickListener(this);
		tvDingGou = (TextView) mView.findViewById(R.id.tvDingGou);
		tvDingGou.setOnClickListener(this);
		tvHeTong = (TextView) mView.findViewById(R.id.tvHeTong);
		tvHeTong.setOnClickListener(this);
		tvKaiPiao = (TextView) mView.findViewById(R.id.tvKaiPiao);
		tvKaiPiao.setOnClickListener(this);
		tvJieDan = (TextView) mView.findViewById(R.id.tvJieDan);
		tvGenJin = (TextView) mView.findViewById(R.id.tvGenJin);
		// The follow-up row becomes clickable only if Jyid was already non-empty when the view was
		// built.
		if (!StringUtils.isEmpty(Jyid)) {
			tvGenJin.setOnClickListener(this);
		}


		llKaoQin = (LinearLayout) mView.findViewById(R.id.llKaoQin);
		llDingGou = (LinearLayout) mView.findViewById(R.id.llDingGou);
		llHeTong = (LinearLayout) mView.findViewById(R.id.llHeTong);
		llKaiPiao = (LinearLayout) mView.findViewById(R.id.llKaiPiao);
		llShouHou = (LinearLayout) mView.findViewById(R.id.llShouHou);
		llGuanLi = (LinearLayout) mView.findViewById(R.id.llGuanLi);

		tvLeave = (TextView) mView.findViewById(R.id.tvLeave);
		tvRCSP = (TextView) mView.findViewById(R.id.tvRCSP);
		tvDGSQ = (TextView) mView.findViewById(R.id.tvDGSQ);
		tvDGSP = (TextView) mView.findViewById(R.id.tvDGSP);
		tvHTSQ = (TextView) mView.findViewById(R.id.tvHTSQ);
		tvHTSP = (TextView) mView.findViewById(R.id.tvHTSP);
		tvKPSQ = (TextView) mView.findViewById(R.id.tvKPSQ);
		tvKPSP = (TextView) mView.findViewById(R.id.tvKPSP);
		tvSHSQ = (TextView) mView.findViewById(R.id.tvSHSQ);
		tvSHSP = (TextView) mView.findViewById(R.id.tvSHSP);

		tvRCCheXiao=(TextView)mView.findViewById(R.id.tvRCCheXiao);

		tvDGTK = (TextView) mView.findViewById(R.id.tvDGTK);
		tvDGJGBG = (TextView) mView.findViewById(R.id.tvDGJGBG);
		tvQYJGBG = (TextView) mView.findViewById(R.id.tvQYJGBG);
		tvDGHF = (TextView) mView.findViewById(R.id.tvDGHF);
		tvQYHF = (TextView) mView.findViewById(R.id.tvQYHF);
		tvQYGM = (TextView) mView.findViewById(R.id.tvQYGM);
		tvDGGM = (TextView) mView.findViewById(R.id.tvDGGM);
		tvDGQYYQ = (TextView) mView.findViewById(R.id.tvDGQYYQ);
		tvDGFKFSBG = (TextView) mView.findViewById(R.id.tvDGFKFSBG);
		tvQYFKFSBG = (TextView) mView.findViewById(R.id.tvQYFKFSBG);
		tvQYKXZFYQ = (TextView) mView.findViewById(R.id.tvQYKXZFYQ);
		tvKPXinXi = (TextView) mView.findViewById(R.id.tvKPXinXi);
		tvAJZLBG = (TextView) mView.findViewById(R.id.tvAJZLBG);
		tvQYTF = (TextView) mView.findViewById(R.id.tvQYTF);
		tvDGTF = (TextView) mView.findViewById(R.id.tvDGTF);
		tvDongJie = (TextView) mView.findViewById(R.id.tvDongJie);
		tvZuoFei = (TextView) mView.findViewById(R.id.tvZuoFei);
		tvDel = (TextView) mView.findViewById(R.id.tvDel);
		// The labels for freeze and void follow ost. With ost 2 the void row offers cancelling the
		// void, and with ost 1 the freeze row offers unfreezing. These branches mirror the ost
		// checks in onClick.
		if(syJiaoYiIdVm!=null&&syJiaoYiIdVm.getOst() == 2){
			tvZuoFei.setText("取消作废订单");
		}
		if (syJiaoYiIdVm!=null&&syJiaoYiIdVm.getOst() == 1){
			tvDongJie.setText("取消冻结");
		}
		// Freeze, void and delete need only the permission flag and a non-null order id, so setTv1
		// applies here instead of setTv.
		setTv1(tvDongJie, mSyTradingFunc.isTR_FR());
		setTv1(tvZuoFei, mSyTradingFunc.isTR_IV());
		setTv1(tvDel, mSyTradingFunc.isTR_D());

		tvRcLk = (TextView)mView.findViewById(R.id.tvRcLk);
		tvDgLk = (TextView) mView.findViewById(R.id.tvDgLk);
		tvQyLk = (TextView) mView.findViewById(R.id.tvQyLk);
		tvKpLk = (TextView) mView.findViewById(R.id.tvKpLk);
		tvShLk = (TextView) mView.findViewById(R.id.tvShLk);
		tvLk = (TextView) mView.findViewById(R.id.tvLk);


		// Each change-request row needs its permission, an order that is not invalid, and a
		// non-null getDg(). For example, an order with no dg id leaves every one of these rows
		// disabled, including the contract (ns) ones.
		setTv(tvDGTK, mSyTradingFunc.isDG_TK_A());
		setTv(tvDGJGBG, mSyTradingFunc.isDG_JG_A());
		setTv(tvQYJGBG, mSyTradingFunc.isHT_JG_A());
		setTv(tvDGHF, mSyTradingFunc.isDG_HF_A());
		setTv(tvQYHF, mSyTradingFunc.isHT_HF_A());
		setTv(tvDGGM, mSyTradingFunc.isDG_GM_A());
		setTv(tvQYGM, mSyTradingFunc.isHT_GM_A());
		setTv(tvDGQYYQ, mSyTradingFunc.isDG_QY_A());
		setTv(tvQYFKFSBG, mSyTradingFunc.isHT_FK_A());
		setTv(tvDGFKFSBG, mSyTradingFunc.isDG_FK_A());
		setTv(tvQYKXZFYQ, mSyTradingFunc.isHT_ZF_A());
		setTv(tvKPXinXi, mSyTradingFunc.isKP_XG_A());
		setTv(tvAJZLBG, mSyTradingFunc.isAJ_XG_A());
		setTv(tvDGTF, mSyTradingFunc.isDG_TF_A());
		setTv(tvQYTF, mSyTradingFunc.isHT_TF_A());

		setTv(tvRCCheXiao,mSyTradingFunc.isRC_CX_A());

		// Lock rows get their label and click handling only when per-order state exists. Otherwise
		// they keep their layout text and stay inert.
		if(syJiaoYiIdVm!=null) {


			setSuoDing(tvRcLk, mSyTradingFunc.isRC_L(), syJiaoYiIdVm.isRclk());
			setSuoDing(tvDgLk, mSyTradingFunc.isDG_L(), syJiaoYiIdVm.isDglk());
			setSuoDing(tvQyLk, mSyTradingFunc.isHT_L(), syJiaoYiIdVm.isNslk());
			setSuoDing(tvKpLk, mSyTradingFunc.isKP_L(), syJiaoYiIdVm.isKplk());
			setSuoDing(tvShLk, mSyTradingFunc.isAJ_L(), syJiaoYiIdVm.isAjlk());
			// The batch row counts as locked if any one of the five sections is locked. That makes
			// its label offer to unlock, and onClick then sends Sta 0 for the whole order.
			setSuoDing(tvLk, mSyTradingFunc.isTR_L() , syJiaoYiIdVm.isRclk() || syJiaoYiIdVm.isDglk() || syJiaoYiIdVm.isNslk() || syJiaoYiIdVm.isKplk() || syJiaoYiIdVm.isAjlk());
		}

		// 认筹
		if (mSyTradingFunc.isRC_A()) {
			tvLeave.setOnClickListener(this);
			tvLeave.setTextColor(getResources().getColor(R.color.gray333333));
		}
		if (mSyTradingFunc.isRC_D()) {
			tvRCSP.setOnClickListener(this);
			tvRCSP.setTextColor(getResources().getColor(R.color.gray333333));
		}
		// 定购
		if (mSyTradingFunc.isDG_A()) {
			tvDGSQ.setOnClickListener(this);
			tvDGSQ.setTextColor(getResources().getColor(R.color.gray333333));
		}
		if (mSyTradingFunc.isDG_D()) {
			tvDGSP.setOnClickListener(this);
			tvDGSP.setTextColor(getResources().getColor(R.color.gray333333));
		}

		// 合同
		if (mSyTradingFunc.isHT_A()) {
			tvHTSQ.setOnClickListener(this);
			tvHTSQ.setTextColor(getResources().getColor(R.color.gray333333));
		}
		if (mSyTradingFunc.isHT_D()) {
			tvHTSP.setOnClickListener(this);
			tvHTSP.setTextColor(getResources().getColor(R.color.gray333333));
		}
		// 开票
		if (mSyTradingFunc.isKP_A()) {
			tvKPSQ.setOnClickListener(this);
			tvKPSQ.setTextColor(getResources().getColor(R.color.gray333333));
		}
		if (mSyTradingFunc.isKP_D()) {
			tvKPSP.setOnClickListener(this);
			tvKPSP.setTextColor(getResources().getColor(R.color.gray333333));
		}

		// 按揭
		if(Pmed == 0 && !Ajid.equals("")){
			if (mSyTradingFunc.isAJ_A()) {
				tvSHSQ.setOnClickListener(this);
				tvSHSQ.setTextColor(getResources().getColor(R.color.gray333333));
			}
			if (mSyTradingFunc.isAJ_D()) {
				tvSHSP.setOnClickListener(this);
				tvSHSP.setTextColor(getResources().getColor(R.color.gray333333));
			}
		}

		// 按揭(AnJieType 为 1 时不可用)
		if(Pmed == 0 && !Ajid.equals("")){
			if (mSyTradingFunc.isAJ_A()) {
				tvSHSQ.setOnClickListener(this);
				tvSHSQ.setTextColor(getResources().getColor(R.color.gray333333));
			}
			if (mSyTradingFunc.isAJ_D()) {
				tvSHSP.setOnClickListener(this);
				tvSHSP.setTextColor(getResources().getColor(R.color.gray333333));
			}
			if(XbJYXinXiFragment.AnJieType == 1) {
				tvSHSQ.setEnabled(false);
				tvSHSQ.setTextColor(getResources().getColor(R.color.gray999999));
				tvSHSP.setEnabled(false);
				tvSHSP.setTextColor(getResources().getColor(R.color.gray999999));
			}
		}

		// 接单
		if (mSyTradingFunc.isJD_A()) {
			tvJieDan.setOnClickListener(this);
			tvJieDan.setTextColor(getResources().getColor(R.color.gray333333));
		}
	}

	/**
	 * Enables a change-request row. This requires per-order state, an order that is not invalid, a
	 * dg id, and the given permission; a false result from any of these leaves the row inert.
	 */
	private void setTv(TextView tv,boolean bool){
		if(syJiaoYiIdVm != null && !syJiaoYiIdVm.getInvalid()){
			if (bool&&syJiaoYiIdVm != null&&syJiaoYiIdVm.getDg() != null) {
				tv.setOnClickListener(this);
				tv.setTextColor(getResources().getColor(R.color.gray333333));
			}
		}
	}

	/**
	 * Enables an order-level row when the permission holds and the order id is known. Unlike
	 * setTv, it ignores the invalid flag.
	 */
	private void setTv1(TextView tv,boolean bool){
			if (bool&&syJiaoYiIdVm != null&&syJiaoYiIdVm.getId() != null) {
				tv.setOnClickListener(this);
				tv.setTextColor(getResources().getColor(R.color.gray333333));
			}
	}

	/**
	 * locked is the current lock state and picks between the lock and unlock label. canLock is
	 * the permission that decides whether the row is clickable.
	 */
	private void setSuoDing(TextView tv, boolean canLock, boolean locked){
		// The label reflects the current state, whatever the permission. For example, locked=true
		// and canLock=false shows the unlock label in the default colour and ignores taps.
		if(locked){
			tv.setText("解除锁定");
		}else{
			tv.setText("锁定");
		}
		if(canLock) {
			tv.setOnClickListener(this);
			tv.setTextColor(getResources().getColor(R.color.gray333333));
		}
	}

	/**
	 * Places the window just below the anchor and makes it fill the remaining screen height at
	 * full width. For example, an anchor at screen y 200 with height 100 and yoff 10 gives y 310,
	 * so lp.y is 155, and on a 1920-pixel screen lp.height is 1610. Without an anchor the window
	 * keeps its default attributes.
	 */
	private void positionDlg() {
		if (mDlg != null && anchorView != null) {
			int[] location = new int[] { 0, 0 };
			anchorView.getLocationOnScreen(location);
			int y = location[1] + anchorView.getHeight() + yoff;

			DisplayMetrics dm = getResources().getDisplayMetrics();
			WindowManager.LayoutParams lp = mDlg.getWindow().getAttributes();

			lp.x = xoff;
			lp.y = y / 2;
			lp.height = dm.heightPixels - y;
			lp.width = dm.widthPixels;

			mDlg.getWindow().setAttributes(lp);
		}
	}

	/**
	 * Only takes effect if called before the dialog is created, because positionDlg runs once in
	 * onCreateDialog.
	 */
	public void setAnchor(View view, int xoff, int yoff) {
		this.anchorView = view;
		this.xoff = xoff;
		this.yoff = yoff;
	}

	/**
	 * Callback that receives the strCL value whenever notifyChuLi is called.
	 */
	public interface chuLiListener {
		public void onChuLi(String strCl);
	}

	/**
	 * Stores the order context that initView and the click handlers read. It must be called before
	 * showDlg. Ajid and mSyTradingFunc must not be null, because initView dereferences them.
	 */
	public void setData(int ctp, int pmed, String tid,String jyid,SyTradingFunc mSyTradingFunc,String ajid,SyEditTradingVm jyDate,SyJiaoYiIdVm syJiaoYiIdVm) {
		this.Ctp = ctp;
		this.Pmed = pmed;
		this.Tid = tid;
		this.Jyid = jyid;
		this.Ajid = ajid;
		this.mSyTradingFunc = mSyTradingFunc;
		this.JyDate = jyDate;
		this.syJiaoYiIdVm = syJiaoYiIdVm;

	}

	public void setOnChuLiListener(chuLiListener l) {
		mListener = l;
	}

	/**
	 * Does nothing when no listener is set.
	 */
	public void notifyChuLi() {
		if (mListener != null) {
			mListener.onChuLi(strCL);
		}
	}

	/**
	 * Shows the menu under the fragment tag "chuLi".
	 */
	public void showDlg(FragmentManager fm) {
		show(fm, "chuLi");
	}

	/**
	 * Handles header toggles first, then at most one action, matched by comparing the view against
	 * the row fields. Actions that open an activity close the menu immediately. Actions that need
	 * confirmation leave it open until the API response dismisses it.
	 */
	@Override
	public void onClick(View v) {

		// Each header flips its section between GONE and VISIBLE and swaps the trailing arrow icon
		// to match. A section in INVISIBLE state would be left unchanged.
		if (v == tvKaoQinTitle) {
			if (llKaoQin.getVisibility() == View.GONE) {
				// setCompoundDrawables draws using the drawable's bounds, so the bounds are set to
				// the intrinsic minimum size first. Without them the icon would not appear.
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvKaoQinTitle.setCompoundDrawables(null, null, left, null); // 设置右图标
				llKaoQin.setVisibility(View.VISIBLE);
			} else if (llKaoQin.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvKaoQinTitle.setCompoundDrawables(null, null, left, null); // 设置右图标
				llKaoQin.setVisibility(View.GONE);
			}
		} else if (v == tvDingGou) {
			if (llDingGou.getVisibility() == View.GONE) {
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvDingGou.setCompoundDrawables(null, null, left, null); // 设置右图标
				llDingGou.setVisibility(View.VISIBLE);
			} else if (llDingGou.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvDingGou.setCompoundDrawables(null, null, left, null); // 设置右图标
				llDingGou.setVisibility(View.GONE);
			}
		} else if (v == tvHeTong) {
			if (llHeTong.getVisibility() == View.GONE) {
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvHeTong.setCompoundDrawables(null, null, left, null); // 设置右图标
				llHeTong.setVisibility(View.VISIBLE);
			} else if (llHeTong.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvHeTong.setCompoundDrawables(null, null, left, null); // 设置右图标
				llHeTong.setVisibility(View.GONE);
			}
		} else if (v == tvKaiPiao) {
			if (llKaiPiao.getVisibility() == View.GONE) {
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvKaiPiao.setCompoundDrawables(null, null, left, null); // 设置右图标
				llKaiPiao.setVisibility(View.VISIBLE);
			} else if (llKaiPiao.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvKaiPiao.setCompoundDrawables(null, null, left, null); // 设置右图标
				llKaiPiao.setVisibility(View.GONE);
			}
		} else if (v == tvShouHou) {
			if (llShouHou.getVisibility() == View.GONE) {
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvShouHou.setCompoundDrawables(null, null, left, null); // 设置右图标
				llShouHou.setVisibility(View.VISIBLE);
			} else if (llShouHou.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvShouHou.setCompoundDrawables(null, null, left, null); // 设置右图标
				llShouHou.setVisibility(View.GONE);
			}
		} else if (v == tvGuanLi) {
			if (llGuanLi.getVisibility() == View.GONE) {
				Drawable left = getResources().getDrawable(R.mipmap.next_dow);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvGuanLi.setCompoundDrawables(null, null, left, null); // 设置右图标
				llGuanLi.setVisibility(View.VISIBLE);
			} else if (llGuanLi.getVisibility() == View.VISIBLE) {
				Drawable left = getResources().getDrawable(R.drawable.next_sm);
				left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
				tvGuanLi.setCompoundDrawables(null, null, left, null); // 设置右图标
				llGuanLi.setVisibility(View.GONE);
			}
		}

		// Request rows use a confirmation and then shenQing. The subscription, order and contract
		// rows send the stored Ctp as Type; invoicing sends 4, mortgage sends 5 with Ajid, and
		// taking the order sends 6 with Jyid.
		if (v == tvLeave) {
			isAj = false;
			isJd = false;
			showTip(tvLeave.getText().toString(), Ctp,Tid);
		} else if (v == tvDGSQ) {
			isAj = false;
			isJd = false;
			showTip(tvDGSQ.getText().toString(), Ctp,Tid);
		} else if (v == tvHTSQ) {
			isAj = false;
			isJd = false;
			showTip(tvHTSQ.getText().toString(), Ctp,Tid);
		} else if (v == tvKPSQ) {
			isAj = false;
			isJd = false;
			showTip(tvKPSQ.getText().toString(),4,Tid);
		} else if (v == tvSHSQ) {
			isAj = true;
			isJd = false;
			showTip(tvSHSQ.getText().toString(),5,Tid);
		} else if (v == tvJieDan) {
			isAj = false;
			isJd = true;
			showTip(tvJieDan.getText().toString(),6,Tid);
		}

		// Direct-approval rows set the dialog title and pass a Sub code: 25, 26, 27, 56 or 57.
		// showChangePasswordDlg uses that code to choose which JyDate section supplies the
		// approved Id.
		if (v == tvRCSP) {
			isAj = false;
			isJd = false;
			SPTitle = "认筹审核-直接审批";
			showChangePasswordDlg(25);
		} else if (v == tvDGSP) {
			isAj = false;
			isJd = false;
			SPTitle = "定购审核-直接审批";
			showChangePasswordDlg(26);
		} else if (v == tvHTSP) {
			isAj = false;
			isJd = false;
			SPTitle = "合同审核-直接审批";
			showChangePasswordDlg(27);
		} else if (v == tvKPSP) {
			isAj = false;
			isJd = false;
			SPTitle = "开票审核-直接审批";
			showChangePasswordDlg(56);
		} else if (v == tvSHSP) {
			isAj = true;
			isJd = false;
			SPTitle = "按揭资料审核-直接审批";
			showChangePasswordDlg(57);
		}

		// Edits the order whose id is held in the static XbDingDanDetailsActivity.Id, not
		// syJiaoYiIdVm's id.
		if(v == tvEdit){
			XbJYEditXinXiActivity.show(getActivity(), XbDingDanDetailsActivity.Id, 1, 0);
			mDlg.dismiss();
		}

		if(v == tvGenJin){
			FaGuangBoActivity.followBaoBei(getActivity(),Jyid);
			mDlg.dismiss();
		}

		// 变更申请
		if(v == tvRCCheXiao){
			XbRCCheXiaoActivity.show(getActivity(),XbRCCheXiaoActivity.class,syJiaoYiIdVm.getRc(),61,1,"撤销认筹申请");
			mDlg.dismiss();
		}

		if(v == tvDGTK){
			XbDGTuiKuanActivity.show(getActivity(), XbDGTuiKuanActivity.class, syJiaoYiIdVm.getDg(),62, 2, "定购退款申请");
			mDlg.dismiss();
		}

		if(v == tvDGJGBG){
			XbJiaGeBianGengActivity.show(getActivity(), XbJiaGeBianGengActivity.class, syJiaoYiIdVm.getDg(),30, 2, "定购价格变更申请");
			mDlg.dismiss();
		}

		if(v == tvQYJGBG){
			XbJiaGeBianGengActivity.show(getActivity(), XbJiaGeBianGengActivity.class, syJiaoYiIdVm.getNs(),30, 3, "签约价格变更申请");
			mDlg.dismiss();
		}

		if(v == tvDGHF){
			XbAddSQHuanFangActivity.show(getActivity(), XbAddSQHuanFangActivity.class, syJiaoYiIdVm.getDg(),34, 2, "定购换房");
			mDlg.dismiss();
		}

		if(v == tvQYHF){
			XbAddSQHuanFangActivity.show(getActivity(), XbAddSQHuanFangActivity.class, syJiaoYiIdVm.getNs(),34, 3, "签约换房");
			mDlg.dismiss();
		}

		if(v == tvDGGM){
			XbAddSQGengMingActivity.show(getActivity(), XbAddSQGengMingActivity.class, syJiaoYiIdVm.getDg(),23, 2, "定购更名");
			mDlg.dismiss();
		}

		if(v == tvQYGM){
			XbAddSQGengMingActivity.show(getActivity(), XbAddSQGengMingActivity.class, syJiaoYiIdVm.getNs(),23, 3, "签约更名");
			mDlg.dismiss();
		}

		if(v == tvDGQYYQ){
			XbAddSQQYYanQiActivity.show(getActivity(), XbAddSQQYYanQiActivity.class, syJiaoYiIdVm.getDg(),32, 2, "定购签约延期");
			mDlg.dismiss();
		}

		if(v == tvDGFKFSBG){
			XbFKFSBGActivity.show(getActivity(), XbFKFSBGActivity.class, syJiaoYiIdVm.getDg(),31, 2, "定购付款方式变更");
			mDlg.dismiss();
		}

		if(v == tvQYFKFSBG){
			XbFKFSBGActivity.show(getActivity(), XbFKFSBGActivity.class, syJiaoYiIdVm.getNs(),31, 3, "签约付款方式变更");
			mDlg.dismiss();
		}

		if(v == tvQYKXZFYQ){
			XbKXZFYQActivity.show(getActivity(), XbKXZFYQActivity.class, syJiaoYiIdVm.getNs(),33, 3, "签约款项支付延期");
			mDlg.dismiss();
		}

		if(v == tvKPXinXi){
			XbKPXinXiActivity.show(getActivity(), XbKPXinXiActivity.class, syJiaoYiIdVm.getId(),64, 4, "开票信息修改");
			mDlg.dismiss();
		}

		if(v == tvAJZLBG){
			XbAJBiangGengActivity.show(getActivity(), XbAJBiangGengActivity.class, syJiaoYiIdVm.getId(),65, 5, "按揭资料变更");
			mDlg.dismiss();
		}

		if(v == tvDGTF){
			XbTuiFangActivity.show(getActivity(), XbTuiFangActivity.class, syJiaoYiIdVm.getDg(),21,2, "定购退房");
			mDlg.dismiss();
		}

		if(v == tvQYTF){
			XbTuiFangActivity.show(getActivity(), XbTuiFangActivity.class, syJiaoYiIdVm.getNs(),21,3, "签约退房");
			mDlg.dismiss();
		}

		// 锁定
		if(v == tvRcLk){
			showTip1(syJiaoYiIdVm.isRclk()?"解除认筹锁定":"认筹锁定", syJiaoYiIdVm.getRc(), syJiaoYiIdVm.isRclk()?0:1, 1);
		}
		if(v == tvDgLk){
			showTip1(syJiaoYiIdVm.isDglk()?"解除定购锁定":"定购锁定", syJiaoYiIdVm.getDg(), syJiaoYiIdVm.isDglk()?0:1, 2);
		}
		if(v == tvQyLk){
			showTip1(syJiaoYiIdVm.isNslk()?"解除签约锁定":"签约锁定", syJiaoYiIdVm.getNs(), syJiaoYiIdVm.isNslk()?0:1, 3);
		}
		if(v == tvKpLk){
			showTip1(syJiaoYiIdVm.isKplk()?"解除开票锁定":"开票锁定", syJiaoYiIdVm.getKp(), syJiaoYiIdVm.isKplk()?0:1, 4);
		}
		if(v == tvShLk){
			showTip1(syJiaoYiIdVm.isAjlk()?"解除按揭锁定":"按揭锁定", syJiaoYiIdVm.getAj(), syJiaoYiIdVm.isAjlk()?0:1, 5);
		}
		// The batch row targets the whole order with Sub 0. It unlocks when any section is locked
		// and locks otherwise.
		if(v == tvLk){
			showTip1(syJiaoYiIdVm.isRclk() || syJiaoYiIdVm.isDglk() || syJiaoYiIdVm.isNslk() || syJiaoYiIdVm.isKplk() || syJiaoYiIdVm.isAjlk()?"解除批量锁定":"批量锁定", syJiaoYiIdVm.getId(), syJiaoYiIdVm.isRclk() || syJiaoYiIdVm.isDglk() || syJiaoYiIdVm.isNslk() || syJiaoYiIdVm.isKplk() || syJiaoYiIdVm.isAjlk()?0:1, 0);
		}

		// Delete, void and cancel-void reuse the request endpoint, with the order id and Types
		// 116, 117 and 118 respectively.
		if(v == tvDel){
			showTip2("删除订单", 116, syJiaoYiIdVm.getId());
		}
		if(v == tvZuoFei){
			if(syJiaoYiIdVm.getOst() == 2){
				showTip2("取消作废订单", 118, syJiaoYiIdVm.getId());
			}else{
				showTip2("作废订单", 117, syJiaoYiIdVm.getId());

			}
		}
		// Freeze sends Sta 1 when ost is 0, and unfreezing sends Sta 0 when ost is 1. Any other
		// ost makes the tap do nothing.
		if(v == tvDongJie){
			if(syJiaoYiIdVm.getOst() == 0) {
				showTipDongJie("冻结", 1, syJiaoYiIdVm.getId());
			}else if(syJiaoYiIdVm.getOst() == 1){
				showTipDongJie("取消冻结", 0, syJiaoYiIdVm.getId());
			}
		}
	}

	/**
	 * Confirmation for request rows. Confirming calls shenQing with the captured Type and id and
	 * uses the isAj/isJd flags that onClick set just before; cancelling does nothing.
	 */
	protected void showTip(String cntValue, final int ctp,final String tid) {
		SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
		dlg.setTitleText(cntValue).setMessageText("您确定要发起" + cntValue + "吗？").setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

			@Override
			public void onClick(SyMessageDialog dialog) {
				shenQing(ctp,tid);
			}
		}).setNegativeButton("取消", null);
		dlg.show();
	}

	/**
	 * Confirmation for freeze and unfreeze. The second argument becomes dongJie's Sta.
	 */
	protected void showTipDongJie(String cntValue, final int ctp,final String tid) {
		SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
		dlg.setTitleText(cntValue).setMessageText("您确定要发起" + cntValue + "申请吗？").setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

			@Override
			public void onClick(SyMessageDialog dialog) {
				dongJie(tid, ctp);
			}
		}).setNegativeButton("取消", null);
		dlg.show();
	}

	/**
	 * Confirmation for delete and void. It clears both flags on confirm, so shenQing sends the
	 * given order id and not Ajid or Jyid left over from an earlier click.
	 */
	protected void showTip2(String cntValue, final int ctp,final String tid) {
		SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
		dlg.setTitleText(cntValue).setMessageText("您确定要发起" + cntValue + "申请吗？").setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

			@Override
			public void onClick(SyMessageDialog dialog) {
				isAj = false;
				isJd = false;
				shenQing(ctp,tid);
			}
		}).setNegativeButton("取消", null);
		dlg.show();
	}

	/**
	 * Confirmation for lock rows. If the section id is null or empty, confirming sends nothing and
	 * the menu stays open.
	 */
	protected void showTip1(String cntValue, final String Id, final int Sta, final int Sub) {
		SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
		dlg.setTitleText(cntValue).setMessageText("您确定要发起" + cntValue + "吗？").setPositiveButton("确定", new SyMessageDialog.OnClickListener() {
			@Override
			public void onClick(SyMessageDialog dialog) {
				if(Id != null && !Id.equals("")){
					suoDing(Id, Sta, Sub);
				}
			}
		}).setNegativeButton("取消", null);
		dlg.show();
	}

	/**
	 * 发起申请或接单
	 *
	 * @param ctp
	 *            申请类型
	 * @param tid
	 *            订单id
	 */
	private void shenQing(int ctp,final String tid) {
		ApiInputParams params = new ApiInputParams();
		// Id selection example: the mortgage request row sets isAj, so the request carries Id=Ajid
		// and Type=5 whatever tid holds. The take-order row sends Jyid with Type 6.
		if(!isAj) {
			if(!isJd) {
				params.put("Id", tid);
			}else{
				params.put("Id", Jyid);
			}
		}else{
			params.put("Id", Ajid);
		}
		params.put("Type", ctp);
		OpenApi.SyTradingFlowExam(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean isError, ApiBaseReturn result) {
				// Success shows a fixed success title. Failure shows the server's title and
				// content when present and otherwise the fixed failure title. A null result counts
				// as failure.
				String content = null;
				String title = "操作失败";
				if (result != null) {
					if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
						title = "操作成功";
					} else {
						if (result.getTitle() != null)
							title = result.getTitle();
						if (result.getContent() != null)
							content = result.getContent();
					}
				}

				// The response can arrive after the fragment has detached. Without an activity no
				// dialog can be built, so the result is dropped and the menu is not dismissed.
				if(getActivity() == null){
					return;
				}
				SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
				dlg.setTitleText(title).setMessageText(content).setPositiveButton("确定", null)
						.show();
				mDlg.dismiss();
			}
		});
	}

	/**
	 * Sends the lock or unlock request. The response handling is the same as in shenQing.
	 */
	private void suoDing(String Id, int Sta, final int Sub) {
		ApiInputParams params = new ApiInputParams();
		params.put("Id", Id);
		params.put("Sta", Sta);
		params.put("Sub", Sub);
		OpenApi.SyTradingLocked(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean isError, ApiBaseReturn result) {
				String content = null;
				String title = "操作失败";
				if (result != null) {
					if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
						title = "操作成功";
					} else {
						if (result.getTitle() != null)
							title = result.getTitle();
						if (result.getContent() != null)
							content = result.getContent();
					}
				}
				if(getActivity() == null){
					return;
				}
				SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
				dlg.setTitleText(title).setMessageText(content).setPositiveButton("确定", null)
						.show();
				mDlg.dismiss();
			}
		});
	}

	/**
	 * Sends the freeze state change for the order, where Sta 1 freezes and Sta 0 unfreezes. The
	 * response handling is the same as in shenQing.
	 */
	private void dongJie(String Id, final int Sta) {
		ApiInputParams params = new ApiInputParams();
		params.put("Id", Id);
		params.put("Sta", Sta);
		OpenApi.SyTradingFrozen(params, new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean isError, ApiBaseReturn result) {
				String content = null;
				String title = "操作失败";
				if (result != null) {
					if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						BrokerBroadcast.broadcastJiaoYiShuaXin(true);
						title = "操作成功";
					} else {
						if (result.getTitle() != null)
							title = result.getTitle();
						if (result.getContent() != null)
							content = result.getContent();
					}
				}
				if(getActivity() == null){
					return;
				}
				SyMessageDialog dlg = new SyMessageDialog(getActivity(), 2);
				dlg.setTitleText(title).setMessageText(content).setPositiveButton("确定", null).show();
				mDlg.dismiss();
			}
		});
	}


	/**
	 * The approval dialog sends agree or reject (Res) plus the comment text for the section chosen
	 * by Sub. Res is reset to 1 on each opening, with the first option shown chosen, so an
	 * untouched choice sends agree.
	 */
	private void showChangePasswordDlg(final int Sub) {

		// Builds the approval form: two choice rows, each with a label and an underline view, plus
		// a comment field, shown inside the shared dlg with closing disabled.
		View view = getActivity().getLayoutInflater().inflate(R.layout.panel_change_daikanchuli, null);
		int pad = LocalDisplay.dp2px(10f);
		view.setPadding(pad, pad, pad, pad);
		final TextView tv1 = (TextView) view.findViewById(R.id.dkcl_tv_1);
		tv1.setText("同意");
		final View v1 = view.findViewById(R.id.dkcl_v_1);
		final TextView tv2 = (TextView) view.findViewById(R.id.dkcl_tv_2);
		tv2.setText("拒绝");
		final View v2 = view.findViewById(R.id.dkcl_v_2);
		LinearLayout ll1 = (LinearLayout) view.findViewById(R.id.dkcl_ll_1);
		LinearLayout ll2 = (LinearLayout) view.findViewById(R.id.dkcl_ll_2);
		Resources res = getActivity().getResources();
		final ColorStateList tvcsl = res.getColorStateList(R.color.gray333333);
		final ColorStateList tvcsl1 = res.getColorStateList(R.color.yellow);
		// The reset is needed because the field outlives each dialog. Without it, a reject chosen
		// earlier would silently carry into the next approval.
		Res = 1;
		tv1.setTextColor(tvcsl1);
		v1.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
		// Choosing a row turns its label and underline yellow, greys the other row, and records 1
		// or 2 in Res.
		ll1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv2.setTextColor(tvcsl);
				v2.setBackgroundColor(getActivity().getResources().getColor(R.color.gray333333));
				tv1.setTextColor(tvcsl1);
				v1.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
				Res = 1;
			}
		});
		ll2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tv1.setTextColor(tvcsl);
				v1.setBackgroundColor(getActivity().getResources().getColor(R.color.gray333333));
				tv2.setTextColor(tvcsl1);
				v2.setBackgroundColor(getActivity().getResources().getColor(R.color.yellow));
				Res = 2;
			}
		});

		final EditText edtPasswordConf = (EditText) view.findViewById(R.id.dkcl_ed);

		// Replaces any earlier instance in the field. The callbacks below read the field, so they
		// act on this new instance.
		dlg = new SyMessageDialog(getActivity(), 0);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText(SPTitle).setCustomView(view).setColseable(false)
				.setPositiveButton("确定", new SyMessageDialog.OnClickListener() {

					@Override
					public void onClick(SyMessageDialog dialog) {
						// Switches the same dialog to a progress state without buttons before
						// validation. This is why each validation failure below must dismiss it
						// explicitly.
						dlg.setTitleText("正在提交修改").setCustomView(null).setPositiveButton(0, null)
								.setNegativeButton(0, null).changeAlertType(6).show();
						ApiInputParams params = new ApiInputParams();
						// Equivalent to Sub == 25. Each Sub needs its JyDate section; for example,
						// Sub 57 with no mortgage data shows a toast and sends nothing.
						if("25".equals(""+Sub)){
							if(JyDate.getRc() == null){
								UiHelper.showToast(getActivity(),"你还没填写认筹信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
							params.put("Id", JyDate.getRc().getId());
						}
						if("26".equals(""+Sub)){
							if(JyDate.getDg() == null){
								UiHelper.showToast(getActivity(),"你还没填写定购信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
							params.put("Id", JyDate.getDg().getId());
						}
						if("27".equals(""+Sub)){
							if(JyDate.getNs() == null){
								UiHelper.showToast(getActivity(),"你还没填写签约信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
							params.put("Id", JyDate.getNs().getId());
						}
						if("56".equals(""+Sub)){
							if(JyDate.getTicket() == null){
								UiHelper.showToast(getActivity(),"你还没填写开票信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
							params.put("Id", JyDate.getTicket().getId());
						}
						if("57".equals(""+Sub)){
							if(JyDate.getMort() == null){
								UiHelper.showToast(getActivity(),"你还没填写按揭信息，请填写完再审批");
								dlg.dismiss();
								return;
							}
							params.put("Id", JyDate.getMort().getId());
						}
						// Res, Sub and the free-text comment from the EditText are sent together
						// with the section Id chosen above.
						params.put("Res", Res);
						params.put("Sub", Sub);
						params.put("Cn",edtPasswordConf.getText().toString());
						OpenApi.SyDisposeTrading(params, new ApiResponseBase(false) {
							@Override
							public void onResponse(boolean isError, ApiBaseReturn result) {
								// The result is shown by reusing dlg with alert type 3 on success
								// or 4 on failure. Only the server title is used here, never its
								// content.
								int type = 4;
								String title = "操作失败";
								if (result != null) {
									if (result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
										type = 3;
										BrokerBroadcast.broadcastJiaoYiShuaXin(true);
										title = "操作成功";
									} else {
										if (result.getTitle() != null)
											title = result.getTitle();
									}
								}

								dlg.setTitleText(title).setPositiveButton("确定", null)
										.setNegativeButton(0, null).changeAlertType(type)
										.show();
								mDlg.dismiss();
							}
						});
					}
				}).setNegativeButton("取消", null);
		dlg.show();
	}

}
