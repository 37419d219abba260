/*
 * Builds one row of a recommendation list from a SyListContentVm and handles the actions that row
 * offers. The constructor inflates the row layout once and caches its child views. A list can then
 * reuse the row by calling either bindDemand overload for each item; both write the item's fields
 * into the cached views and show or hide groups of them. Click handlers registered by the first
 * overload read the mDemand field when tapped, so they act on the item bound most recently. From a
 * row the user can confirm and place a phone call, open the follow-up or verification screen, or
 * open a dialog that sends an 11-digit phone number to the server for the item's id and shows the
 * result in the same dialog.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.BulkModificationStateVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.activity.TuiJianHandleActivity;
import com.peltarel.xfbroker.sl.activity.UpdateCustomerDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;

public class TuiJianListItemView1 {
	
	 protected  Activity mActivity;
	 private View mView;
	 private TextView tvTJList1;
	 private TextView tvTJList2;
	 private TextView tvTJList3;
	 private TextView tvTJList4;
	 private TextView tvTJList5;
	 private TextView tvTJList6;
	 private ImageView tvTJList7;
	 private TextView tvTJList8;
	 private TextView tvTJList9;
	 private ImageView tvTJList10;
	 private TextView tvTJList11;
	 private TextView tvTJList12;
	 private TextView tv_tjItem_xm;
	 private TextView tv_tjItem_xm1;
	 private RelativeLayout rl2,rl3,ll_tj_xinxi;
	 private TextView tv_tjItem_gj;
	 private TextView tv_tjItem_dk;
	 private TextView tv_tjItem_buquan,tv_phone;
	 private ImageView iv_tjItem7,iv_tj_phone;
	 private TextView tv_keren,tv_tj_name;
	 /**
	  * Shared by showChangePasswordDlg and its callbacks. Each call replaces it with a new dialog,
	  * and the OK and server callbacks read this field rather than a local, so they drive
	  * whichever dialog was created last.
	  */
	 private SyMessageDialog dlg;
	/**
	 * Inflates the row with no parent and finds every child once, so binding never has to search
	 * the view tree again. The cached references stay valid for the life of this object.
	 */
	public TuiJianListItemView1(Activity fragmentActivity)
	{
		this.mActivity = fragmentActivity;
		mView = LayoutInflater.from(fragmentActivity).inflate(R.layout.xb_wodetuijian_item1, null);
		tvTJList1 = (TextView) mView.findViewById(R.id.tv_tjItem1);
		tvTJList2 = (TextView) mView.findViewById(R.id.tv_tjItem2);
		tvTJList3 = (TextView) mView.findViewById(R.id.tv_tjItem3);
		tvTJList4 = (TextView) mView.findViewById(R.id.tv_tjItem4);
		tvTJList5 = (TextView) mView.findViewById(R.id.tv_tjItem5);
		tvTJList6 = (TextView) mView.findViewById(R.id.tv_tjItem6);
		tvTJList7 = (ImageView) mView.findViewById(R.id.tv_tjItem7);
		tvTJList8 = (TextView) mView.findViewById(R.id.tv_tjItem8);
		tvTJList9 = (TextView) mView.findViewById(R.id.tv_tjItem9);
		tvTJList10 = (ImageView) mView.findViewById(R.id.tv_tjItem10);
		tvTJList11 = (TextView) mView.findViewById(R.id.tv_tjItem11);
		tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
		tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
		tv_tjItem_xm1 = (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
		rl2 = (RelativeLayout) mView.findViewById(R.id.rl2);
		rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
		ll_tj_xinxi = (RelativeLayout) mView.findViewById(R.id.ll_tj_xinxi);
		tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem28);
		tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem27);
		tv_tjItem_buquan = (TextView) mView.findViewById(R.id.tv_tjItem_buquan);
		tv_phone = (TextView) mView.findViewById(R.id.tv_phone);
		iv_tjItem7 = (ImageView) mView.findViewById(R.id.iv_tjItem7);
		iv_tj_phone = (ImageView) mView.findViewById(R.id.iv_tj_phone);
		tv_keren = (TextView) mView.findViewById(R.id.tv_keren);
		tv_tj_name = (TextView) mView.findViewById(R.id.tv_tj_name);
	}
	
	public View getView()
	{
		return mView;
	}
	/**
	 * Full binding for the main row layout. Listeners are attached again on every call and replace
	 * the previous ones. Because they read mDemand at tap time rather than vm, each one sees the
	 * item currently bound.
	 */
	public void bindDemand(final SyListContentVm vm,int position,boolean mIsSelectState,boolean setSelected)
	{
		// Must be set before any handler below can run, because every handler reads this field and
		// not the parameter.
		mDemand = vm;
		
		iv_tjItem7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A call is offered only when the item has a number; a null or empty one makes the
				// tap do nothing.
				if(!StringUtils.isEmpty(mDemand.getCp()))
				{
					showTip(mDemand.getCp());
				}
				
			}
		});
		tv_tjItem_buquan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!StringUtils.isEmpty(mDemand.getId())&&!StringUtils.isEmpty(mDemand.getCp()))
				{
					showChangePasswordDlg(mDemand.getId(),mDemand.getCp());
				}
				
			}
		});
		// Opens the customer editor in "edit" mode with a view model that carries only the
		// customer id. A null id ignores the tap.
		tv_keren.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mDemand.getCid()==null)
				{
					return;
				}
				SyViewCustomerVm vm=new SyViewCustomerVm();
				vm.setId(mDemand.getCid());
				UpdateCustomerDetailActivity.show(mActivity,vm,"edit");
				
				
			}
		});
		
		// Both views are hidden on every bind through this overload, whatever the item holds.
		tv_tjItem_buquan.setVisibility(View.GONE);
		tv_keren.setVisibility(View.GONE);
		
		// A null or empty number shows "-" instead of a blank.
		tv_phone.setText(StringUtils.isEmpty(mDemand.getCp())?"-":mDemand.getCp());
		
		String iId = mDemand.getIId();
		String dt = mDemand.getDt();
		String lg = mDemand.getLg();
		
		int nrs = mDemand.getNRS();
		String plainTel = mDemand.getPlainTel();
		String rg = mDemand.getRg();
		String xqkf = mDemand.getZc();
		String xcqy = mDemand.getZp();
		String jysj = mDemand.getSm();
		String jybs = mDemand.getSp();
		
		tvTJList2.setText(dt);
		tvTJList3.setText("推荐客户："+lg);
		tvTJList1.setText(iId);
		SharedPreferences preferences = mActivity.getSharedPreferences("Ap", Context.MODE_PRIVATE);
    	int SPint = preferences.getInt("ap", 100);
		// Nrs turns the status code into its label; for example, 9 gives "带看".
		tvTJList4.setText(Nrs(nrs));
		tvTJList6.setText(xqkf);
		tvTJList9.setText(jysj);
		tv_tjItem_xm1.setText(rg);
		// Both buttons pass only the item id; the verification and follow-up screens are started
		// from the activity this row belongs to.
		tv_tjItem_dk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TuiJianHandleActivity.verifyDemand(mActivity, mDemand.getId());
				
			}
		});
		tv_tjItem_gj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				FaGuangBoActivity.followBaoBei(mActivity, mDemand.getId());
				
			}
		});
		iv_tj_phone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the number dialog only when Dp has at least 11 characters, which the
				// substring calls in showChangePasswordDlg depend on.
				if(!StringUtils.isEmpty(mDemand.getId())&&!StringUtils.isEmpty(mDemand.getDp())&&mDemand.getDp().length()>=11)
				{
				showChangePasswordDlg(mDemand.getId(),mDemand.getDp());
				}
				
			}
		});
		
		// Views hidden here for a null value are shown again otherwise, so a reused row shows
		// these fields for later items that carry them.
		if(xqkf==null)
		{
			tvTJList5.setVisibility(View.GONE);
			tvTJList6.setVisibility(View.GONE);
			tvTJList7.setVisibility(View.GONE);
		}
		else
		{
			tvTJList5.setVisibility(View.VISIBLE);
			tvTJList6.setVisibility(View.VISIBLE);
			tvTJList7.setVisibility(View.VISIBLE);
		}
		// The name is written first, and the whole information block is then hidden when Dn is
		// null or empty.
		tv_tj_name.setText(mDemand.getDn());
		if(StringUtils.isEmpty(mDemand.getDn()))
		{
			ll_tj_xinxi.setVisibility(View.GONE);
		}
		else
		{
			ll_tj_xinxi.setVisibility(View.VISIBLE);
		}
		// These views follow jysj in the same way, but only null hides them; an empty string keeps
		// them visible.
		if(jysj==null)
		{
			tvTJList8.setVisibility(View.GONE);
			tvTJList9.setVisibility(View.GONE);
			tvTJList10.setVisibility(View.GONE);
		}
		else
		{
			tvTJList8.setVisibility(View.VISIBLE);
			tvTJList9.setVisibility(View.VISIBLE);
			tvTJList10.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Item last bound. The second overload compares against it by reference, and every click
	 * handler reads it.
	 */
	private SyListContentVm mDemand;
	/**
	 * Lighter binding that sets texts and toggles the same two view groups but attaches no
	 * listeners. Binding the same object again returns at once, even if that object's fields have
	 * changed since the last bind.
	 */
	public void bindDemand(final SyListContentVm vm,int position,boolean mIsSelectState,boolean setSelected,ArrayList<BulkModificationStateVm> stateModels,int batchType)
	{
		if(mDemand == vm)
		{
			return;
		}
		mDemand = vm;
		String iId = mDemand.getIId();
		String dt = mDemand.getDt();
		String rg = mDemand.getRg();
		int nrs = mDemand.getNRS();
		String xqkf = mDemand.getZc();
		String xcqy = mDemand.getZp();
		String jysj = mDemand.getSm();
		String jybs = mDemand.getSp();
		
		tvTJList2.setText(dt);
		tvTJList3.setText(rg);
		tvTJList1.setText(iId);
		tvTJList4.setText(Nrs(nrs));
		// Here tvTJList5 receives xqkf and tvTJList6 receives jysj, which differs from the first
		// overload. The two overloads do not give each view the same field.
		tvTJList5.setText(xqkf);
		tvTJList6.setText(jysj);
		tvTJList8.setText(jybs);
		if(xqkf==null)
		{
			tvTJList5.setVisibility(View.GONE);
			tvTJList6.setVisibility(View.GONE);
			tvTJList7.setVisibility(View.GONE);
		}
		else
		{
			tvTJList5.setVisibility(View.VISIBLE);
			tvTJList6.setVisibility(View.VISIBLE);
			tvTJList7.setVisibility(View.VISIBLE);
		}
		if(jysj==null)
		{
			tvTJList8.setVisibility(View.GONE);
			tvTJList9.setVisibility(View.GONE);
			tvTJList10.setVisibility(View.GONE);
		}
		else
		{
			tvTJList8.setVisibility(View.VISIBLE);
			tvTJList9.setVisibility(View.VISIBLE);
			tvTJList10.setVisibility(View.VISIBLE);
		}
	}
	   /**
	    * Asks the user to confirm before dialing cp. Touching outside does not close the dialog,
	    * so only one of its two buttons does: cancel just dismisses, and confirm dials through
	    * tackTel and then dismisses.
	    */
	   protected void showTip(final String cp){
		   NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(mActivity);
	        dialogBuilder
			.withTitle("温馨提示").withTitleColor("#000000").withDividerColor("#000000")
			.withMessage("确定拨打电话:"+cp+"吗？").withMessageColor("#208dff")
			.withDialogColor("#ffffff").withDuration(700).withEffect(Effectstype.Slidetop)
			.withButton1Text("取消").withButton1TextColor("#ffffff").withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
			.withButton2Text("确定").withButton2TextColor("#ffffff").withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
			.isCancelableOnTouchOutside(false)
			.setButton1Click( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialogBuilder.dismiss();
				}}).
			setButton2Click(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				
						tackTel(cp);
					
					dialogBuilder.dismiss();
				}
			}).show();
	    }
		/**
		 * Starts a direct call using ACTION_CALL with a "tel:" URI built from cp. Any exception
		 * thrown while starting the activity is caught and shown as a toast saying the device
		 * cannot place calls.
		 */
		private void tackTel(String cp) {
			try{
				Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+cp));
				mActivity.startActivity(intent);
			}catch (Exception e) {
				UiHelper.showToast(mActivity, "该设备无法拨打电话");
			}
			
			
		}
			/**
			 * Opens a form where the user types the full 11-digit number for the item; the first
			 * three and last four characters of cp are shown as a hint. The same dialog then moves
			 * through the entry, progress and result states.
			 */
			private void showChangePasswordDlg(final String demandId, String cp) {
		    	View view = mActivity.getLayoutInflater().inflate(R.layout.panel_buquan_phone, null);
		        // A padding of zero clears any padding the inflated root declared.
		        int p = LocalDisplay.dp2px(0);
		        view.setPadding(p, p, p, p);
		        
		    	TextView tvCancel = (TextView)view.findViewById(R.id.tv_back);
		    	TextView tvOk = (TextView)view.findViewById(R.id.tv_ok);
		    	TextView tv_qian3 = (TextView)view. findViewById(R.id. tv_qian3);
		    	TextView tv_hou4 = (TextView)view. findViewById(R.id. tv_hou4);
		    	final EditText edtPasswordConf = (EditText) view.findViewById(R.id.dkcl_ed);
		    	// Needs cp to have at least 11 characters, as the phone button checks; for example
		    	// "138****5678" shows "138" and "5678".
		    	tv_qian3.setText(cp.substring(0, 3));
		    	tv_hou4.setText(cp.substring(7, 11));
		    	
		    	dlg = new SyMessageDialog(mActivity, 0);
		    	dlg.setWidthRatio(0.85f);
		    	dlg.setCustomView(view).setColseable(false);
		    	dlg.show();
		    	
		    	tvCancel.setOnClickListener(new View.OnClickListener() {
		    		
		    		@Override
		    		public void onClick(View v) {
		    			dlg.dismiss();
		    		}
		    	});
		    	
		    	tvOk.setOnClickListener(new View.OnClickListener() {
		    		
		    		@Override
		    		public void onClick(View arg0) {
		    			
		    			// Input is checked in this order: login and network first, then non-empty
		    			// text, then exactly 11 characters that UtilChen.isNumeric accepts. For
		    			// example, a 10-digit entry shows the toast asking for a correct 11-digit
		    			// number and leaves the form open.
		    			if(!BrokerApplication.checkLoginAndNetwork(true))
		    			{
		    				return;
		    			}
		    			if("".equals(edtPasswordConf.getText().toString()))
		    			{
		    				return;
		    			}
		    			int ItaLink=edtPasswordConf.getText().toString().length();
		    			if(11==edtPasswordConf.getText().toString().length()&&UtilChen.isNumeric(edtPasswordConf.getText().toString()))
		    			{
		    				
		    			}else{
		    				UiHelper.showToast(mActivity, "请输入正确11位号码");
		    				return;
		    			}
		    			// While the request runs, the same dialog switches to a progress state
		    			// with no custom view and no buttons, using alert type 6.
		    			dlg.setTitleText("正在提交修改").setCustomView(null).setPositiveButton(0, null).setNegativeButton(0, null).changeAlertType(6).show();
		    			
		    			// The request carries only the demand id and the typed number, read again
		    			// from the field at this point.
		    			ApiInputParams ap = new ApiInputParams("demandId", demandId);
		    			ap.put("phone", edtPasswordConf.getText().toString());
		    			OpenApi.EditHidingPhoneToOpen(ap, new ApiResponseBase(false) {
		    				@Override
		    				public void onResponse(boolean success, ApiBaseReturn abr) {
		    					// The result starts as failure text with alert type 4, and a null
		    					// response keeps it that way. On SC_SUCCESS it becomes type 3 and
		    					// broadcastBaobeiChanged is sent. Otherwise the server's title,
		    					// when present, replaces the failure text, and its content becomes
		    					// the message.
		    					String tips = null;int type=4;
		    					String message = null;
		    					tips = "操作失败";
		    					if (abr != null) {
		                    		if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
		                    			type=3;
		                    			BrokerBroadcast.broadcastBaobeiChanged();
		                    			tips = "操作成功";
		                			} else {
		                				if (abr.getTitle() != null) {
		                					tips = abr.getTitle();
		                				}
		                				message = abr.getContent();
		                			}
		    					}
		    					// Shows the result in the same dialog with a single confirm button
		    					// and no negative button.
		    					dlg.setTitleText(tips).setMessageText(message).setPositiveButton("确定", null).setNegativeButton(0, null).changeAlertType(type).show();
		    					
		    				}
		    			});
		    		}
		    	});
		    
		    }
	
	/**
	 * Maps status codes 0 to 23 to their labels. Any other value, negative ones included, returns
	 * an empty string, which leaves the view blank.
	 */
	private String Nrs(int nrs) {
		String str = "";
		if (nrs==0){
			str = "界定中";
		}else if (nrs==1){
			str = "有效推荐";
		}else if (nrs==2){
			str = "无效推荐";
		}else if (nrs==3){
			str = "即将失效";
		}else if (nrs==4){
			str = "推荐失效";
		}else if (nrs==5){
			str = "流失";
		}else if (nrs==6){
			str = "申请到访";
		}else if (nrs==7){
			str = "到访";
		}else if (nrs==8){
			str = "申请带看";
		}else if (nrs==9){
			str = "带看";
		}else if (nrs==10){
			str = "申请认筹";
		}else if (nrs==11){
			str = "认筹";
		}else if (nrs==12){
			str = "申请认购";
		}else if (nrs==13){
			str = "认购";
		}else if (nrs==14){
			str = "申请成交";
		}else if (nrs==15){
			str = "成交";
		}else if (nrs==16){
			str = "申请结佣";
		}else if (nrs==17){
			str = "结佣";
		}else if (nrs==18){
			str = "无效到访";
		}else if (nrs==19){
			str = "无效带看";
		}else if (nrs==20){
			str = "无效认筹";
		}else if (nrs==21){
			str = "无效认购";
		}else if (nrs==22){
			str = "无效成交";
		}else if (nrs==23){
			str = "无效结佣";
		}
		return str;
	}
}
