/*
 * Inflates one list row and fills it from a SyListContentVm record, then wires its click actions.
 * These open follow-up activities, a share screen and customer editing, confirm and place a phone
 * call, show the record id as a QR code, and submit an 11-digit phone number to the server. The
 * constructor inflates the layout and looks up every view once. The caller then adds getView() to
 * a container and calls bindDemand for each record. The handlers read the mDemand field at click
 * time. The QR dialog and the phone dialog share the dlg field, and whichever one opens last
 * replaces it.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.peltarel.xfbroker.sl.activity.TuiJianShareActivity1;
import com.peltarel.xfbroker.sl.activity.UpdateCustomerDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;
import com.peltarel.xfbroker.zxping.encoding.EncodingHandler;
import com.google.zxing.WriterException;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;

/**
 * One instance wraps one inflated row; binding another record into the same instance reuses its
 * views and overwrites mDemand.
 */
public class TuiJianListItemView {
	private int Res=1;
	protected Activity mActivity;
	private LayoutInflater inflater;

	private View mView;
	private TextView tvTJList1;
	private TextView tvTJList3;
	private TextView tvTJList4;
	
	private TextView tvTJList5;
	private TextView tvTJList6;
	private ImageView tvTJList7;

	private TextView tvTJList8;
	private TextView tvTJList9;
	private ImageView tvTJList10;
	private TextView tvTJList12;
	
	
	
	/** 分享码 Popup*/
	private PopupWindow mPopupWindow;
	
	/**
	 * Record from the latest bindDemand call; click handlers read this field when clicked, so they
	 * act on the current record, not the one bound when the listener was created.
	 */
	private SyListContentVm mDemand;

	/** 二维码 */
	private Bitmap qrCodeBitmap;
	private TextView tvTJList2;
	private TextView tv_tjItem_xm;
	private TextView tv_tjItem_xm1;
	private TextView tv_tjItem_gj;
	private TextView tv_tjItem_dk;
	private RelativeLayout rl2;
	private RelativeLayout rl3;
	private TextView tv_tjItem_buquan;
	private TextView tv_phone;
	private TextView tvTJList11;

	/**
	 * Shared by showCode and showChangePasswordDlg; each assigns a new dialog here, and their
	 * dismiss and result handlers act on whichever dialog the field holds at that moment.
	 */
	private SyMessageDialog dlg;
	private ImageView iv_tjItem7;
	private TextView tv_keren;

	/**
	 * Inflates with no parent view, so the row has no container until the caller attaches
	 * getView() somewhere; all view lookups happen here, once per instance.
	 */
	public TuiJianListItemView(Activity activity) {
		mActivity = activity;
		inflater = LayoutInflater.from(mActivity);

		mView = inflater.inflate(R.layout.xb_wodetuijian_item, null);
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
		tv_tjItem_gj = (TextView) mView.findViewById(R.id.tv_tjItem_gj);
		tv_tjItem_dk = (TextView) mView.findViewById(R.id.tv_tjItem_dk);
		rl2 = (RelativeLayout) mView.findViewById(R.id.rl2);
		rl3 = (RelativeLayout) mView.findViewById(R.id.rl3);
		tv_tjItem_buquan = (TextView) mView.findViewById(R.id.tv_tjItem_buquan);
		tv_phone = (TextView) mView.findViewById(R.id.tv_phone);
		iv_tjItem7 = (ImageView) mView.findViewById(R.id.iv_tjItem7);
		tv_keren = (TextView) mView.findViewById(R.id.tv_keren);
	}

	public View getView() {
		return mView;
	}

	
	
	/**
	 * Sets every click handler, fills the texts and toggles visibility from the record, restoring
	 * visible state where the record has a value. The index and flag arguments other than
	 * showShare are not read here.
	 */
	public void bindDemand(SyListContentVm demand,
			int index, boolean showShare,boolean showPhone) {
		mDemand = demand;
		// setOnClickListener replaces any earlier listener, so rebinding a reused row does not
		// stack handlers.
		tv_tjItem_dk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followDaiKan(mActivity, mDemand.getId());
			}
		});
		
		tv_tjItem_gj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FaGuangBoActivity.followBaoBei(mActivity,mDemand.getId());
			}
		});
		
		
	    tvTJList7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!StringUtils.isEmpty(mDemand.getZp())){
					showTip(mDemand.getZp());
				}
			}
		});
    	
	    iv_tjItem7.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The call prompt opens only when a phone is present, as in the tvTJList7
				// handler.
				if(!StringUtils.isEmpty(mDemand.getCp())){
					showTip(mDemand.getCp());
				}
			}
		});
    	    /*设置分享按钮的显示问题*/
    	tvTJList12.setVisibility(showShare?View.VISIBLE:View.GONE);
	    tvTJList12.setOnClickListener(new View.OnClickListener() {
	 				@Override
					public void onClick(View v) {
						TuiJianShareActivity1.show(mActivity, mDemand);
	 				}
	 			});
	    
	    tv_keren.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A record without a customer id does nothing; otherwise a view-model carrying
				// only that id is opened in "edit" mode.
				if(mDemand.getCid()==null){
					return;
				}
		 		 SyViewCustomerVm vm=new SyViewCustomerVm();
		  		 vm.setId(mDemand.getCid());
		  		 UpdateCustomerDetailActivity.show(mActivity, vm,"edit");
			}
		});
	    
	    // The completion button shows when the phone is missing or not purely numeric; a full
	    // numeric number hides both it and the customer link. Both are set visible again in the
	    // other branch, so a reused item does not keep what an earlier bind set.
	    if(StringUtils.isEmpty(mDemand.getCp())||!UtilChen.isNumeric(mDemand.getCp())){
     		tv_tjItem_buquan.setVisibility(View.VISIBLE);
     		tv_keren.setVisibility(View.VISIBLE);
	    }else{
     		tv_tjItem_buquan.setVisibility(View.GONE);
     		tv_keren.setVisibility(View.GONE);
     	}
	    
	    tv_tjItem_buquan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog needs at least 11 characters to cut its fixed slices. For example,
				// "138****1234" has 11 characters and passes, while "1380" shows the toast.
				if(StringUtils.isEmpty(mDemand.getId())||StringUtils.isEmpty(mDemand.getCp())||mDemand.getCp().length()<11) {
					UiHelper.showToast(mActivity, "请检查该号码是否有异，请联系工作人员补全");
					return;
				}
		 		 showChangePasswordDlg(mDemand.getId(),mDemand.getCp());
			}
		});

		String IId = mDemand.getIId();
		String Dt = mDemand.getDt();
		String Lg = mDemand.getLg();
		int  Nrs = mDemand.getNRS();
		mDemand.getPlainTel();
		String Rg = mDemand.getRg();
		String Zc = mDemand.getZc();
		mDemand.getZp();
		String Sm = mDemand.getSm();
		mDemand.getSp();
		
		tvTJList2.setText(Dt);
		// Concatenating with "" turns a null Lg into the text "null" rather than clearing the
		// view.
		tvTJList3.setText(Lg+"");
		tvTJList1.setText(IId);
		// An empty or null value shows "-" instead.
		tv_phone.setText(StringUtils.isEmpty(mDemand.getCp())?"-":mDemand.getCp());
		mActivity.getSharedPreferences("Ap", Context.MODE_PRIVATE).getInt("ap", 100);
		// Turns the integer status into its label; for example, 9 gives "带看" and 30 gives an empty
		// string.
		String Nrs1 = Nrs(Nrs);
		tvTJList4.setText(Nrs1);
		tvTJList6.setText(Zc);
		tvTJList9.setText(Sm);
		tv_tjItem_xm1.setText(Rg);
		// A null Zc or Sm hides its label, value and icon together; a non-null value makes
		// them visible again.
		if (Zc == null) {
			tvTJList5.setVisibility(View.GONE);
			tvTJList6.setVisibility(View.GONE);
			tvTJList7.setVisibility(View.GONE);
		} else {
			tvTJList5.setVisibility(View.VISIBLE);
			tvTJList6.setVisibility(View.VISIBLE);
			tvTJList7.setVisibility(View.VISIBLE);
		}
		if (Sm == null) {
			tvTJList8.setVisibility(View.GONE);
			tvTJList9.setVisibility(View.GONE);
			tvTJList10.setVisibility(View.GONE);
		} else {
			tvTJList8.setVisibility(View.VISIBLE);
			tvTJList9.setVisibility(View.VISIBLE);
			tvTJList10.setVisibility(View.VISIBLE);
		}

		// Tapping the first text shows the record id as a QR code.
		tvTJList1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 显示分享码
				if (mDemand != null) {
						showCode(mDemand.getId());
				}
			}
		});

	}
	
	/**
	 * Fills texts from the record without attaching any click handlers. Values go to different
	 * views than in the other overload: Zc to tvTJList5, Sm to tvTJList6, Sp to tvTJList8. Groups
	 * for null values are hidden, and nothing here sets them visible. mShowState and Res are not
	 * read.
	 */
	public void bindDemand(SyListContentVm demand,
			int index, boolean showShare,boolean showPhone,ArrayList<BulkModificationStateVm> mShowState,int Res) {
		mDemand = demand;
		
		String xm = mDemand.getRg();

		String Dt = mDemand.getDt();
		String IId = mDemand.getIId();
		int  Nrs = mDemand.getNRS();
		String Cp = mDemand.getZc();
		mDemand.getZp();
		String Cpm = mDemand.getSm();
		String Cpj= mDemand.getSp();
		
		tvTJList2.setText(Dt);
		tvTJList3.setText(xm);
		tvTJList1.setText(IId);
	    	String Nrs1=Nrs(Nrs);
	    	tvTJList4.setText(Nrs1);
	    	tvTJList5.setText(Cp);
	    	tvTJList6.setText(Cpm);
	    	tvTJList8.setText(Cpj);
	    	if(Cp==null){
	    		tvTJList5.setVisibility(View.GONE);
	    		tvTJList6.setVisibility(View.GONE);
	    		tvTJList7.setVisibility(View.GONE);
	    	}
	    	if(Cpm==null){
	    		tvTJList8.setVisibility(View.GONE);
	    		tvTJList9.setVisibility(View.GONE);
	    		tvTJList10.setVisibility(View.GONE);
	    	}

	}

	/**
	 * 显示二维码图片
	 * 
	 * @param id
	 *      二维码内容
	 */
	protected void showCode(String id) {

		// Builds a fresh layout per call and shows it in a new SyMessageDialog stored in dlg. A
		// WriterException from encoding is caught and leaves the image empty while the dialog
		// still opens.
		View qrCodeLayout = LayoutInflater.from(mActivity).inflate(
				R.layout.panel_er_wei_ma_info1, null);
		ImageView imageView = (ImageView) qrCodeLayout
				.findViewById(R.id.iv_qr_image);

		try {
			String barCodeContent;
			barCodeContent = id;
			// An empty or null id leaves the image view blank but the dialog still opens.
			if(barCodeContent != null && !barCodeContent.equals("")){
				qrCodeBitmap = EncodingHandler.createQRCode(barCodeContent, 360);
				Log.i("TAG", qrCodeBitmap+"");
				imageView.setImageBitmap(qrCodeBitmap);
			}
		} catch (WriterException e) {
		}

		View.OnClickListener dismissQRCodeImageView = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the image or its surrounding layout closes the dialog, then recycles the
				// bitmap held in qrCodeBitmap so its pixels are released.
				dlg.dismiss();
				//释放掉图片资源
				if (qrCodeBitmap != null) {
					qrCodeBitmap.recycle();
				}
			}
		};
		qrCodeLayout.setOnClickListener(dismissQRCodeImageView);
		imageView.setOnClickListener(dismissQRCodeImageView);

		WindowManager wm = (WindowManager) mActivity
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		LocalDisplay.dp2px(10);

		// Replaces whatever dialog dlg held before, including one opened by showChangePasswordDlg.
		dlg=new SyMessageDialog(mActivity, 0);
		dlg.setTitleText("").setCustomView(qrCodeLayout).setColseable(false);
		
		dlg.show();

	}
	
	
	/**
	 * Asks for confirmation before dialling msg. Cancel only closes the dialog; confirm calls
	 * tackTel and then closes it.
	 */
	protected void showTip(final String msg) {
		final NiftyDialogBuilder dialogBuilder=NiftyDialogBuilder.getInstance(mActivity);
		dialogBuilder
		.withTitle("温馨提示")
		.withTitleColor("#000000").withDividerColor("#000000")
		.withMessage("确定拨打电话:"+msg+"吗？").withMessageColor("#208dff")
		.withDialogColor("#ffffff")
		.withDuration(700).withEffect(Effectstype.Slidetop)
		.withButton1Text("取消").withButton1TextColor("#ffffff")
		.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
		.withButton2Text("确定").withButton2TextColor("#ffffff")
		.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
		.isCancelableOnTouchOutside(false).setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tackTel(msg);
						dialogBuilder.dismiss();
					}
				}).show();
		
	}

	
	/**
	 * Uses ACTION_CALL, which dials straight away rather than opening the dialer. Any exception
	 * from startActivity, such as no handling activity or a refused call permission, shows a toast
	 * instead.
	 */
	private void tackTel(String code) {

		try {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + code));
			mActivity.startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(mActivity, "该设备无法拨打电话");
		}
	}
	
	/**
	 * Shows the stored number's first three characters and characters 7 to 10 beside an input
	 * field, then lets the user submit a full number for record TjId. The dialog stored in dlg is
	 * reused later for the progress and result states.
	 */
	private void showChangePasswordDlg(final String TjId,String phone) {
	    View changePasswordControl = mActivity.getLayoutInflater().inflate(R.layout.panel_buquan_phone, null);
	 

	    int padding = LocalDisplay.dp2px(0);
	    changePasswordControl.setPadding(padding, padding, padding, padding);

	    final TextView tv_back = (TextView) changePasswordControl.findViewById(R.id.tv_back);
	    final TextView tv_ok = (TextView) changePasswordControl.findViewById(R.id.tv_ok);
	    final TextView tv_qian3 = (TextView) changePasswordControl.findViewById(R.id.tv_qian3);
	    final TextView tv_hou4 = (TextView) changePasswordControl.findViewById(R.id.tv_hou4);
	    // Reads fixed positions 0-3 and 7-11, so phone must be at least 11 characters; a shorter
	    // non-empty value throws StringIndexOutOfBoundsException. The only caller checks
	    // emptiness and length.
	    tv_qian3.setText(phone.substring(0,3));
	    tv_hou4.setText(phone.substring(7,11));
	     final EditText edtPasswordConf = (EditText) changePasswordControl
			.findViewById(R.id.dkcl_ed);

	     
	     dlg = new SyMessageDialog(mActivity,0);
		dlg.setWidthRatio(0.85f);
		dlg.setCustomView(changePasswordControl).setColseable(false);
		
		dlg.show();
		
		tv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();				
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Order matters: login and network first, then an empty input returns silently,
				// then anything that is not exactly 11 numeric characters gets a toast.
				if (!BrokerApplication.checkLoginAndNetwork(true)) {
					return ;
				}
				if("".equals(edtPasswordConf.getText().toString())){
					return;
				}

				if(edtPasswordConf.getText().toString().length()!= 11||!UtilChen.isNumeric(edtPasswordConf.getText().toString())){
					UiHelper.showToast(mActivity, "请输入正确11位号码");
					return;
				}
				// Turns the same dialog into a progress state by clearing its custom view and
				// buttons before the request starts.
				dlg.setTitleText("正在提交修改").setCustomView(null).setPositiveButton(0, null)
				.setNegativeButton(0, null).changeAlertType(6).show();
				// Sends the record id as demandId and the typed text as phone.
				ApiInputParams aip=new ApiInputParams("demandId",TjId);
				aip.put("phone", edtPasswordConf.getText().toString());
				OpenApi.EditHidingPhoneToOpen(aip,new ApiResponseBase(false) {

					@Override
					public void onResponse(boolean ok, ApiBaseReturn abr) {
						// Starts from failure values, so a null response shows the failure title
						// with no message. A non-success status keeps these defaults unless the
						// server supplies its own title or content.
						String title = "操作失败";
						int type = 4;
						String msg = null;
						if (abr != null) {
							if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
								// 提示成功
								type = 3;
								// Notifies listeners that record data changed so other screens can
								// refresh.
								BrokerBroadcast.broadcastBaobeiChanged();
								title = "操作成功";
							} else {
								if (abr.getTitle() != null) {
									title = abr.getTitle();
								}
								if (abr.getContent() != null) {
									msg = abr.getContent();
								}
							}
						}

						// The result replaces the progress state in the same dialog, with a single
						// confirm button that has no action.
						dlg.setTitleText(title).setMessageText(msg)
								.setPositiveButton("确定", null).setNegativeButton(0, null)
								.changeAlertType(type).show();

					}

				});

			}
		});
	}
	
	/**
	 * Maps status codes 0 to 23 to fixed labels.
	 */
	private String Nrs(int a){
		String s="";
		switch (a) {
		case 0:
			s="界定中";
			break;
		case 1:
			s="有效推荐";
			break;
		case 2:
			s="无效推荐";
			break;
		case 3:
			s="即将失效";
			break;
		case 4:
			s="推荐失效";
			break;
		case 5:
			s="流失";
			break;
		case 6:
			s="申请到访";
			break;
		case 7:
			s="到访";
			break;
		case 8:
			s="申请带看";
			break;
		case 9:
			s="带看";
			break;
		case 10:
			s="申请认筹";
			break;
		case 11:
			s="认筹";
			break;
		case 12:
			s="申请认购";
			break;
		case 13:
			s="认购";
			break;
		case 14:
			s="申请成交";
			break;
		case 15:
			s="成交";
			break;
		case 16:
			s="申请结佣";
			break;
		case 17:
			s="结佣";
			break;
		case 18:
			s="无效到访";
			break;
		case 19:
			s="无效带看";
			break;
		case 20:
			s="无效认筹";
			break;
		case 21:
			s="无效认购";
			break;
		case 22:
			s="无效成交";
			break;
		case 23:
			s="无效结佣";
			break;

		// Codes outside 0 to 23 fall through with the initial empty string.
		default:
			break;
		}
		return s;
	}
}
