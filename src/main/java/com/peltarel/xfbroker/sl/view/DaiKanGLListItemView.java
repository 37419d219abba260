/*
 * Builds one row of a list of viewing applications and handles that row's actions. The constructor
 * inflates the row once and caches its child views. bindDemand then writes a SyTakeLookAppVm into
 * those views and attaches click handlers, so it must run before any handler fires; it can be
 * called again to reuse the row for another record. The action button's label decides what a click
 * does: either open a review dialog that submits through OpenApi.SubmitExamResult, or open a
 * date-time picker that submits through OpenApi.UpdateTakeLookTime. Phone icons open a
 * confirmation dialog, and confirming it starts a call.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyTakeLookAppVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.Date;

/**
 * A plain holder, not an Android View. It owns the inflated row in mView and the references to its
 * children, so callers place getView() in the list.
 */
public class DaiKanGLListItemView {
	protected Activity mActivity;
	private SyMessageDialog dlg;
	private View mView;
	/**
	 * The record bound most recently. The click handlers read this field when they are clicked,
	 * not when they are attached, so after a rebind they act on the new record.
	 */
	private SyTakeLookAppVm mDemand;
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
	private TextView tvTJList12;
	private TextView tvTJList13;
	private TextView tvTJList14;
	private TextView tvTJList15;
	private TextView tvTJList16;
	private TextView tv_tjPhone;
	private ImageView iv_tjPhone;
	private ImageView iv_tjPhone1;
	private TextView tv_tjItem_xm;
	private TextView tv_tjItem_xm1;
	private TextView tv_tjItem_gj;
	private TextView tv_tjItem_dk;
	private LinearLayout rl2;
	private LinearLayout rl3;
	private RelativeLayout rl4;
	private View YXview;

	public DaiKanGLListItemView(Activity activity) {
		super();
		this.mActivity = activity;

		// Inflated with no parent, so the row is not attached here. getView hands the same
		// instance to the caller every time.
		mView = LayoutInflater.from(activity).inflate(
				R.layout.xb_daikangl_list_item, null);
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
		// Field numbers do not follow the layout ids. tvTJList12 is bound to tv_tjItem_cb, and
		// tv_tjItem_dk is bound to tv_tjItem_cl.
		tvTJList12 = (TextView) mView.findViewById(R.id.tv_tjItem_cb);
		tvTJList13 = (TextView) mView.findViewById(R.id.tv_tjItem13);
		tvTJList14 = (TextView) mView.findViewById(R.id.tv_tjItem14);
		tvTJList15 = (TextView) mView.findViewById(R.id.tv_tjItem15);
		tvTJList16 = (TextView) mView.findViewById(R.id.tv_tjItem16);
		tv_tjPhone = (TextView) mView.findViewById(R.id.tv_tjPhone);
		iv_tjPhone = (ImageView) mView.findViewById(R.id.iv_tjPhone);
		iv_tjPhone1= (ImageView) mView.findViewById(R.id.iv_tjPhone1);
		tv_tjItem_xm = (TextView) mView.findViewById(R.id.tv_tjItem_xm);
		tv_tjItem_xm1= (TextView) mView.findViewById(R.id.tv_tjItem_xm1);
		tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem_gj);
		tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem_cl);
		rl2 = (LinearLayout) mView.findViewById(R.id.rl2);
		rl3 = (LinearLayout) mView.findViewById(R.id.rl3);
		rl4 = (RelativeLayout) mView.findViewById(R.id.rl4);
		 YXview = mView.findViewById(R.id.YXview);

	}

	public View getView() {
		return mView;
	}

	/**
	 * Fills every text field from the record and decides whether the action row is shown. The
	 * state switch can override the isEdit visibility and the button label.
	 */
	public void bindDemand(SyTakeLookAppVm mitem, int position,
			boolean positive, boolean isEdit) {
		this.mDemand = mitem;
		// Resets the label on every bind. Without this, a reused row would keep the "编辑带看时间" label
		// left by an earlier state-0 record, and the click handler would open the wrong action.
		tv_tjItem_dk.setText("处理");
		String busckerId = mDemand.getIdt();
		String floorId = mDemand.getDt();
		String buildingId = mDemand.getCt();
		
		
		
		
		
		// A first pass that the switch below may override. For example, isEdit false with state 0
		// ends visible with label "编辑带看时间", while isEdit true with state 0 stays visible with
		// label "处理".
		if ( isEdit ) {
			rl4.setVisibility(View.VISIBLE);
			YXview.setVisibility(View.VISIBLE);
		}else{
			rl4.setVisibility(View.GONE);
			YXview.setVisibility(View.GONE);
		}


		tv_tjItem_gj.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity, mDemand.getDId());
			}
			
		});
		
		// tvTJList7 and iv_tjPhone1 both dial getCp(). iv_tjPhone dials entry 2 of getTj().
		tvTJList7.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showTip(mDemand.getCp());
			}
		} );
		iv_tjPhone.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showTip(mDemand.getTj().get(2));
			}
		} );
		iv_tjPhone1.setOnClickListener( new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				showTip(mDemand.getCp());
			}
		} );
		
		String contactName = "";
		String contactTel = "";
		if ( mDemand.getTj().size() > 0 )
		{
			contactName = mDemand.getTj().get(0);
			if ( mDemand.getTj().size() > 1 )
				contactTel = mDemand.getTj().get( 1 );

		}

		int status = mDemand.getSt();
		String statusName = mDemand.getStn();
		String BuildName = mDemand.getPj();
		// The choice is made from the label's text at click time. "处理" opens the review dialog;
		// any other label, which here means "编辑带看时间", opens the time picker.
		tv_tjItem_dk.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				if ( tv_tjItem_dk.getText().equals("处理") ) {

					showChangePasswordDlg(mDemand);
				}else{

					getNYRTime(mActivity,mDemand);
				}
			}
			
		});
		
	
		String name12 = "";
		String tel12 = "";
		// Only the first two entries of each list are read. Each read is guarded by the list size,
		// and a missing entry keeps its initial value ("" for Zc, null for Sl).
		if (mDemand.getZc().size() > 0) {
			 name12 = mDemand.getZc().get(0);
			if (mDemand.getZc().size()>1) {
				tel12 = mDemand.getZc().get(1);
			}
		}
		String name1 = null;
		String tel1 = null;
		if (mDemand.getSl().size() > 0) {
			 name1 = mDemand.getSl().get(0);
			if (mDemand.getSl().size()>1) {
				 tel1 = mDemand.getSl().get(1);
			}
		}

		
		// getTj() entries are read by position: 0 goes to tvTJList9, 1 to tvTJList6, and 2 to
		// tv_tjPhone and the iv_tjPhone dialer.
		tv_tjPhone.setText( mDemand.getTj().get(2) );
		
		tvTJList1.setText(busckerId);
		tvTJList2.setText(floorId);
		tvTJList3.setText(mDemand.getCn());
		
		int state = mDemand.getSt();
		// Prefixes the status word with getTLCnt(). States 0, 1 and 2 are shown in green, red and
		// gray. Any other value leaves tvTJList4 text, its color and the action row's visibility
		// as they were.
		switch (state) {
		case 0:
			tvTJList4.setText(mDemand.getTLCnt() + "申请中");
			tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.app_green));
			
			// Only a pending (state 0) record outside edit mode gets a visible button, and that
			// button changes the viewing time instead of reviewing.
			if(!isEdit){
				YXview.setVisibility(View.VISIBLE);
				rl4.setVisibility(View.VISIBLE);
				tv_tjItem_dk.setText("编辑带看时间");
			}
			
			
			break;
		case 1:
			tvTJList4.setText(mDemand.getTLCnt() + "有效带看");
			tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.rede34444));
			if(!isEdit){
				YXview.setVisibility(View.GONE);
				rl4.setVisibility(View.GONE);
			}
			break;
		case 2:
			tvTJList4.setText(mDemand.getTLCnt() + "无效带看");
			tvTJList4.setTextColor(ContextCompat.getColor(mActivity, R.color.gray999999));
			if(!isEdit){
				YXview.setVisibility(View.GONE);
				rl4.setVisibility(View.GONE);
			}
			
			break;


		default:
			break;
		}
		
		
		tvTJList13.setText("联系电话:");
		tvTJList14.setText(mDemand.getCp());
		
		tvTJList15.setText("推荐项目:");
		tvTJList16.setText(mDemand.getPj());
		
		tvTJList5.setText("推荐人:");
		tvTJList6.setText(mDemand.getTj().get(1));
		
		SharedPreferences sp = mActivity.getSharedPreferences("Ap", Context.MODE_PRIVATE);
		int AP = sp.getInt("ap", 100);
		
		String zhuangtai = getStatusText(status);
		
		
		tvTJList9.setText(mDemand.getTj().get(0));
	
		tv_tjItem_xm1.setText(BuildName);
	
		tvTJList5.setVisibility(View.VISIBLE);
		tvTJList6.setVisibility(View.VISIBLE);
		tvTJList7.setVisibility(View.VISIBLE);
		// name1 stays null when getSl() is empty, and "-".equals(null) is false, so tvTJList10 is
		// hidden only when the first Sl entry is exactly "-". It is never made visible again here.
		if ("-".equals(name1)) {
			tvTJList10.setVisibility(View.GONE);
		}
	
	}
	/**
	 * This holds the choice made in the review dialog: 1 for the first option and 2 for the
	 * second. It is a field because the click handlers cannot assign a local variable. Each new
	 * dialog resets it to 1 and starts with the first option highlighted.
	 */
	private int Res = 1;
	/**
	 * Shows the review dialog for one record: two selectable options plus a comment field.
	 * Confirming checks login, network and the comment, turns the same dialog into a progress
	 * state, and then posts Fid, Res and Cn. The reply replaces the progress view with a success
	 * or failure result.
	 */
	private void showChangePasswordDlg(SyTakeLookAppVm item) {
		View root = mActivity.getLayoutInflater().inflate(R.layout.panel_change_daikanchuli, null);

		
		// Pads the custom content by 10dp on all sides, converted to pixels for the current screen
		// density.
		int dp10 = LocalDisplay.dp2px( 10 );
		root.setPadding( dp10, dp10 , dp10 , dp10 );
				
		
		final TextView t1 = ((TextView)root.findViewById(R.id.dkcl_tv_1) );
		final View v1 = root.findViewById( R.id.dkcl_v_1 );
		final TextView t2 = ((TextView)root.findViewById( R.id.dkcl_tv_2));
		final View v2 = root.findViewById( R.id.dkcl_v_2 );
		LinearLayout dkcl_ll_1 = (LinearLayout)root.findViewById(R.id.dkcl_ll_1);
		LinearLayout dkcl_ll_2 = (LinearLayout)root.findViewById(R.id.dkcl_ll_2);

		Resources res = mActivity.getResources();
		// The first option starts highlighted to match Res = 1. Each option's click handler
		// recolors both the text and the underline of both options, so exactly one option looks
		// selected.
		final ColorStateList unselectedTextcolor =  res.getColorStateList(R.color.gray333333);
		final ColorStateList selectedTextcolor =  res.getColorStateList(R.color.rede34444);
		Res = 1;
		t1.setTextColor(selectedTextcolor);
		v1.setBackgroundColor( mActivity.getResources().getColor(R.color.rede34444));
		
		
		dkcl_ll_1.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				t1.setTextColor(selectedTextcolor);
				v1.setBackgroundColor( mActivity.getResources().getColor(R.color.rede34444));
				
				t2.setTextColor(unselectedTextcolor);
				v2.setBackgroundColor( mActivity.getResources().getColor(R.color.gray333333));
				Res=1;
			}
		});
		
		 dkcl_ll_2.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					t1.setTextColor(unselectedTextcolor);
					v1.setBackgroundColor( mActivity.getResources().getColor(R.color.gray333333));
					
					t2.setTextColor(selectedTextcolor);
					v2.setBackgroundColor( mActivity.getResources().getColor(R.color.rede34444));
					Res=2;
				}
			});
	
		final EditText edtPasswordConf = (EditText)root.findViewById( R.id.dkcl_ed );
		

		
		// Kept in a field so the positive-button handler and the later API callback can retitle
		// and reuse this same dialog instead of creating new ones.
		dlg = new SyMessageDialog( mActivity , 0);
		dlg.setWidthRatio( 0.85f );
		// The title combines a prefix with the status label. For example, state 8 gives "带看：申请带看".
		dlg.setTitleText("带看："+getStatusText(item.getSt())).
			setCustomView(root).
			setColseable( false ).
			
		setPositiveButton("确定", new SyMessageDialog.OnClickListener(){
			@Override
			public void onClick(SyMessageDialog dialog) {
	            
				if ( !BrokerApplication.checkLoginAndNetwork( true )){
					return;
				}
				// Only an exactly empty comment is rejected. Text made only of spaces passes and
				// is sent.
				if ( "".equals( edtPasswordConf.getText().toString() )){
					UiHelper.showToast( mActivity, "请输入处理意见" );
					return;
				}
				
				// alert type 6: progress
				dlg.setTitleText("正在提交修改").
				setCustomView( null ).
				setPositiveButton( 0, null ).
				setNegativeButton( 0, null ).
				changeAlertType( 6 );
				dlg.show();
							
				ApiInputParams param = new ApiInputParams( "Fid" , item.getFid()  );

				// Res is read when the button is confirmed, so it carries the option selected
				// last.
				param.put( "Res", Res);
				param.put( "Cn", edtPasswordConf.getText().toString() );
				OpenApi.SubmitExamResult( param , new ApiResponseBase( false ){
					@Override
					public void onResponse(boolean success, ApiBaseReturn ret) {
						
						String tipText = null;
						String titleText= "操作失败";
						// alert type 4: failure, 3: success
						int alertType= 4;

						// A null reply keeps the defaults, alert type 4 and title "操作失败", with no
						// message. A non-success reply uses the server's title and content where
						// they are present.
						if ( ret != null ){
														
							if ( ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
								alertType= 3;
								titleText = "操作成功";								
							}else {
								if ( ret.getTitle() != null ){
									titleText = ret.getTitle();
								}								
								if ( ret.getContent() != null ){
									tipText = ret.getContent();
								}
							}
						}
						dlg.setTitleText(titleText).setMessageText(tipText)
							.setPositiveButton("确定", null)
							.setNegativeButton(0,null)
							.changeAlertType(alertType).show();
						
						// The change broadcast is sent after every reply, whether it succeeded or
						// failed.
						BrokerBroadcast.broadcastBaobeiChanged();
					}
				}) ;

			
			}
		})
		.setNegativeButton( "取消", null );
		dlg.show();
	}
	
	/**
	 * Opens a picker for year, month, day, hour and minute (no seconds). On selection it converts
	 * the date with UtilChen.ConverToString and sends it as Dt together with the record's DId. The
	 * one-element array lets the listener store the text, because an inner class cannot assign a
	 * local variable.
	 */
	private String getNYRTime(Context context,final SyTakeLookAppVm mDemand){
		
		 final String[] a = {""};
		TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
               @Override
                    public void onTimeSelect(Date date, View v) {
                       //选中事件回调
					a[0]=UtilChen.ConverToString(date);

					ApiInputParams param = new ApiInputParams("DId", mDemand.getDId());
					param.put("Dt", a[0]);
					OpenApi.UpdateTakeLookTime(param,new ApiResponseBase( false )
					{
						@Override
						public void onResponse(boolean success, ApiBaseReturn ret) {
							String tipText = null;
							String titleText="操作失败";

							// A success reply shows one toast. A failure shows the title toast and
							// then the content toast. A null reply shows no toast, but the
							// broadcast below still runs.
							if(ret != null){
								if(ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
									titleText = "操作成功";
									UiHelper.showToast(mActivity, titleText);
								}else{
									if(ret.getTitle() != null){
										titleText = ret.getTitle();
									}
									UiHelper.showToast(mActivity, titleText);
									if(ret.getContent() != null){
										tipText = ret.getContent();
									}
									UiHelper.showToast(mActivity, tipText);
								}
							}
							BrokerBroadcast.broadcastBaobeiChanged();
						}
					});
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleText("选择时间")//标题文字
                 .build();
        pvTime.show();
		return a[0];
	}

	/**
	 * Asks the user to confirm before dialing. The left button only closes the dialog; the right
	 * button starts the call and then closes it.
	 */
	protected void showTip(final String phone) {
		NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(mActivity);
		dialogBuilder.withTitle("温馨提示").withTitleColor("#000000")
				.withDividerColor("#000000").withMessage("确定拨打电话:" + phone + "吗？")
				.withMessageColor("#208dff").withDialogColor("#ffffff").withDuration(700)
				.withEffect(Effectstype.Slidetop).withButton1Text("取消").withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector).withButton2Text("确定")
				.withButton2TextColor("#ffffff").withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false)
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tackTel(phone);
						dialogBuilder.dismiss();
					}
				}).show();
	}
	
	/**
	 * ACTION_CALL dials without opening the dialer, so it needs call permission. Any exception,
	 * such as a missing permission or no phone app, is caught and shown as a toast.
	 */
	private void tackTel(final String phone) {
		 try {  
		       Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phone));  
		       mActivity.startActivity(intent);  
		   } catch (Exception e) {  
		       UiHelper.showToast( mActivity, "该设备无法拨打电话" ); 
		   }
	}
	
	
	/**
	 * Maps status codes 0 to 23 to display labels. Any other code, including a negative one,
	 * returns an empty string.
	 */
	private String getStatusText( int status )
	{
		String s = "";
		switch ( status )
		{
			case 0: s =  "界定中"; break;
			case 1: s =  "有效推荐"; break;
			case 2: s =  "无效推荐"; break;
			case 3: s =  "即将失效"; break;
			case 4: s =  "推荐失效"; break;
			case 5: s =  "流失"; break;
			case 6: s =  "申请到访"; break;
			case 7: s =  "到访"; break;
			case 8: s =  "申请带看"; break;
			case 9: s =  "带看"; break;
			case 10: s =  "申请认筹"; break;
			case 11: s =  "认筹"; break;
			case 12: s =  "申请认购"; break;
			case 13: s =  "认购"; break;
			case 14: s =  "申请成交"; break;
			case 15: s =  "成交"; break;
			case 16: s =  "申请结佣"; break;
			case 17: s =  "结佣"; break;
			case 18: s =  "无效到访"; break;
			case 19: s =  "无效带看"; break;
			case 20: s =  "无效认筹"; break;
			case 21: s =  "无效认购"; break;
			case 22: s =  "无效成交"; break;
			case 23: s =  "无效结佣"; break;
		}
		
		return s;
	}
	
	
}
