/*
 * Shows the detail screen for one new-house listing, identified by the id passed in the launching
 * intent. It stacks a 52dp title bar, a pull-to-refresh area wrapping a detail view, and an 80dp
 * footer, then loads the listing over the API. A successful load stores the record in
 * mNewHouseInfo, puts its name in the title and binds the detail view. Flags in the record colour
 * and enable the footer buttons; when its Ce flag is 1, a recommendation request runs first and
 * the footer is shown from that callback. Most buttons read mNewHouseInfo, so they do nothing, or
 * show a toast, until the first load succeeds.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyNewHouseRecommendation;
import com.peltarel.api.bean.SyTelInfo;
import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BaseConfig;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.adapter.XFTelListAdapter;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.sl.view.NewHouseDetailView1;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.Effectstype;
import com.peltarel.xfbroker.zxping.encoding.EncodingHandler;
import com.google.zxing.WriterException;
import com.tencent.tencentmap.mapsdk.map.MapActivity;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.utils.Log;

// 新房详情页
public class XinFangDetailActivity extends MapActivity{
	private RelativeLayout ll_titlebar;
	private LinearLayout ll_laidian, ll_daofang, ll_qiugou, ll_fanghao, ll_renchou,
	ll_dinggou, ll_qianyue, ll_baogao, ll_souhou, ll_tuijian,ll_daikan;
	/**
	 * Filled by showCode; the QR popup's click and dismiss handlers call recycle on it.
	 */
	private Bitmap qrCodeBitmap; //二维码
	private LinearLayout ll_bottom;
	private Button btn_tuijian,btn_tel;
	/**
	 * Contact-phone dialog built by showChangePasswordDlg.
	 */
	private SyMessageDialog dlg;
	/**
	 * Shared by showMore and showCode, so it holds whichever popup was opened last; the
	 * more-menu's dismiss listener sets it back to null.
	 */
	private PopupWindow mPopupWindow;

	protected LinearLayout mLlHolder;
	private View titlebar;
	private TextView mTvTitle;
	private View mBtnLeft, mBtnMore ,mBtnShare, mBtnErWeiMa;
	
	private View mViewFooter;
	
	private SyViewNewHouseInfo mNewHouseInfo;
	private NewHouseDetailView1 mDetailView;
	/**
	 * LouPanId is sent as the request's "Id"; Num is handed to the detail view, and the value "0"
	 * also adds sl=1 to the request; name is read from the intent extras.
	 */
	private String Num,name, LouPanId; ;
	
	private PtrScrollContent mPtrScroll;
	private Button mBtnBaoBei;
	private Button xfd_btn_fx;
	/**
	 * Set by showBottom to true only when the record's Ce equals 1; it gates the recommend button.
	 */
	private boolean isCheck = false;
	/**
	 * Set by showBottom to false when the record's Is differs from 1; it gates the footer share
	 * button. Both flags start false, so these buttons only toast before a load completes.
	 */
	private boolean isFX = false;
	//跳转方式
	public static void showDemandDetail(Context context, String num) {
		Intent i = new Intent(context, XinFangDetailActivity.class);
		i.putExtra("LouPanId", num);
		context.startActivity(i);
	}
	/**
	 * Launcher that also passes num and name; num2 equal to "0" switches the request to include
	 * sl=1.
	 */
	public static void showDemandDetail(Context context, String num,String num2,String name) {
		Intent i = new Intent(context, XinFangDetailActivity.class);
		i.putExtra("LouPanId", num);
		i.putExtra("num", num2);
		i.putExtra("name", name);
		context.startActivity(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// The extras must be read before the views are built, because Num goes into the
		// NewHouseDetailView1 constructor below.
		this.LouPanId = i.getStringExtra("LouPanId");
		this.Num = i.getStringExtra("num");
		this.name = i.getStringExtra("name");
		
		
		mLlHolder = new LinearLayout(this);
		mLlHolder.setOrientation(LinearLayout.VERTICAL);
		titlebar = getLayoutInflater().inflate(R.layout.titlebar_xinfang_detail, null);
		mLlHolder.addView(titlebar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(52)));
		
		mDetailView = new NewHouseDetailView1(this, Num);

		// Any page request, whatever its page number, reloads the whole detail and passes
		// fromCache through to the API call.
		mPtrScroll = new PtrScrollContent(this, mDetailView.getView()) {
			@Override
			protected void getPage(int page, boolean fromCache) {
				loadDemandDetail(fromCache);
			}
		};

		// Weight 1 lets the scroll area take all height left between the fixed title bar and the
		// footer.
		mLlHolder.addView(mPtrScroll.getView(), new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

		mViewFooter = LayoutInflater.from(this).inflate(R.layout.item_loupan_detail_footer, null);
		mLlHolder.addView(mViewFooter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(80)));
		
		setContentView(mLlHolder);

		// Runs after setContentView because findViewById searches the content view that was just
		// set.
		initView();
	
		// Starts the first load, which reaches loadDemandDetail through getPage.
		mPtrScroll.loadInitialPage(true);
	}

	protected void initView() {
		ll_titlebar = (RelativeLayout) findViewById(R.id.titlebar);
		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvTitle.setText(R.string.xinfang_detail);

		mBtnLeft = findViewById(R.id.btn_titlebar_left);
		mBtnLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mBtnShare = findViewById(R.id.btn_titlebar_share);
		mBtnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares only when a record is loaded and its Is equals 1; otherwise the tap is
				// ignored silently.
				if(mNewHouseInfo!=null&&mNewHouseInfo.getIs()==1){
					SocialShare.share(XinFangDetailActivity.this, mNewHouseInfo.getFx());
				}
			}
		});
		
		mBtnErWeiMa = findViewById(R.id.btn_titlebar_erweima);
		mBtnErWeiMa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(mNewHouseInfo != null){
					showCode(mNewHouseInfo.getId());
				}
			}
		});
		
		// The button row stays hidden until showBottom runs after a successful load.
		ll_bottom = (LinearLayout) mViewFooter.findViewById(R.id.ll_bottom);
		ll_bottom.setVisibility(View.GONE);
		
		btn_tel = (Button) mViewFooter.findViewById(R.id.btn_tel);
		btn_tel.setVisibility(View.GONE); //默认不显示
		btn_tel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Opens the phone list only when the record has a contact list; a record without
				// one gets a toast instead.
				if(mNewHouseInfo!=null ){
					if(mNewHouseInfo.getAC() != null){	
						showChangePasswordDlg();
					}else{
						UiHelper.showToast(BrokerApplication.gApplication, "请添加联系专员电话！");
						}
					
				}
			}
		});
		
		btn_tuijian =(Button) mViewFooter.findViewById(R.id.btn_tuijian);
		btn_tuijian.setText("我要推荐");
		btn_tuijian.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// isCheck is still false before any load, so an early tap shows the not-allowed
				// toast.
				if(isCheck){
					tuiJian();
				}else{
					UiHelper.showToast(XinFangDetailActivity.this, "该楼盘未允许推荐");
				}
				
			}
		});
		
		xfd_btn_fx = (Button) mViewFooter.findViewById(R.id.xfd_btn_fx);
		xfd_btn_fx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isFX is true only after showBottom, which has just checked that Is equals 1, so
				// the inner check repeats that rule.
				if(isFX){
					if(mNewHouseInfo.getIs() == 1){
						SocialShare.share(XinFangDetailActivity.this, mNewHouseInfo.getFx());
					}else{
						UiHelper.showToast(XinFangDetailActivity.this, "该楼盘未允许分享");
					}
				}else{
					UiHelper.showToast(XinFangDetailActivity.this, "该楼盘未允许分享");
				}
			}
		});
		
		
		//右上角更多
		mBtnMore = findViewById(R.id.btn_titlebar_more);
		mBtnMore.setVisibility(View.GONE);  //更多隐藏
		// Like the other title buttons, the menu opens only once a record is loaded, because every
		// row uses the record's id.
		mBtnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mNewHouseInfo != null)
				showMore();
			}
		});
	}
	/**
	 * Inflates a new menu view on each call and shows it in a focusable popup under the title bar.
	 * Each row opens a screen scoped to this listing's id. Five order rows open XbDingDanActivity,
	 * each with its own integer code from 2 to 6.
	 */
	private void showMore() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.titlebar_xinfang_more, null);
		ll_laidian =(LinearLayout) view.findViewById(R.id.ll_laidian);
		ll_daofang =(LinearLayout) view.findViewById(R.id.ll_daofang);
		ll_qiugou =(LinearLayout) view.findViewById(R.id.ll_qiugou);
		ll_fanghao =(LinearLayout) view.findViewById(R.id.ll_fanghao);
		ll_renchou =(LinearLayout) view.findViewById(R.id.ll_renchou);
		ll_dinggou =(LinearLayout) view.findViewById(R.id.ll_dinggou);
		ll_qianyue =(LinearLayout) view.findViewById(R.id.ll_qianyue);
		ll_baogao =(LinearLayout) view.findViewById(R.id.ll_baogao);
		ll_souhou =(LinearLayout) view.findViewById(R.id.ll_souhou);
		ll_tuijian =(LinearLayout) view.findViewById(R.id.ll_tuijian);
		ll_daikan =(LinearLayout) view.findViewById(R.id.ll_daikan);
		
		//点击事件
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
						if(v==ll_laidian){
							XbLaiDianActivity.show(XinFangDetailActivity.this,"My",
									mNewHouseInfo.getId());
						}else if(v==ll_daofang){
						
						}else if(v==ll_qiugou){
							QiuGouActivity.XMshow(XinFangDetailActivity.this, mNewHouseInfo.getId());
						}else if(v==ll_fanghao){
							
						}else if(v==ll_renchou){
							XbDingDanActivity.XMshow(XinFangDetailActivity.this, 2, mNewHouseInfo.getId());
						}else if(v==ll_dinggou){
							XbDingDanActivity.XMshow(XinFangDetailActivity.this, 3,mNewHouseInfo.getId());
						}else if(v==ll_qianyue){
							XbDingDanActivity.XMshow(XinFangDetailActivity.this, 4,mNewHouseInfo.getId());
						}else if(v==ll_baogao){
							XbDingDanActivity.XMshow(XinFangDetailActivity.this, 5,mNewHouseInfo.getId());
						}else if(v==ll_souhou){
							XbDingDanActivity.XMshow(XinFangDetailActivity.this, 6,mNewHouseInfo.getId());
						}else if(v==ll_daikan){
							XbDaiKanActivity.show(XinFangDetailActivity.this, mNewHouseInfo.getId());
						}else if(v==ll_tuijian){
							TuiJianFragmentActivity.show(XinFangDetailActivity.this);
						}
						// Runs after every branch, including rows with no action, and fires the
						// dismiss listener that nulls mPopupWindow.
						mPopupWindow.dismiss();
					
			}
		};
		ll_laidian.setOnClickListener(listener);
		ll_qiugou.setOnClickListener(listener);
		ll_daofang.setOnClickListener(listener);
		ll_fanghao.setOnClickListener(listener);		
		ll_renchou.setOnClickListener(listener);
		ll_dinggou.setOnClickListener(listener);
		ll_qianyue.setOnClickListener(listener);
		ll_baogao.setOnClickListener(listener);
		ll_souhou.setOnClickListener(listener);
		ll_daikan.setOnClickListener(listener);
		ll_tuijian.setOnClickListener(listener);
	
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		// Focusable, so back presses and outside touches go to the popup; the empty bitmap
		// background is what lets older platforms dismiss it on outside touches.
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow = null;
			}
		});
		//android API24
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        titlebar.getHeight(); //标题栏高度
	        int popupheight=titlebar.getHeight()+LocalDisplay.dp2px(42);
	    	mPopupWindow.showAtLocation(this.titlebar, Gravity.NO_GRAVITY, 0, popupheight);
        }else {
        	//非24
        	mPopupWindow.showAsDropDown(this.titlebar);
        }
	}
	
	
	
	
	/**
	 * Reveals the footer and sets button colours from the loaded record: share is yellow unless Is
	 * differs from 1, and recommend is greyed unless Ce equals 1.
	 */
	private void showBottom() {
		ll_bottom.setVisibility(View.VISIBLE);
		btn_tuijian.setVisibility(View.VISIBLE);
		if(mNewHouseInfo!=null&&mNewHouseInfo.getIs()!=1){
			isFX = false;
			xfd_btn_fx.setBackgroundColor(ContextCompat.getColor(this, R.color.gray999999));
		}else{
			xfd_btn_fx.setBackgroundColor(ContextCompat.getColor(this, R.color.yellowffd124));
			isFX = true;
		}
		
		if(mNewHouseInfo!=null&&mNewHouseInfo.getCe()==1){
			isCheck = true;
		}else{
			isCheck = false;
			btn_tuijian.setBackgroundColor(ContextCompat.getColor(this, R.color.gray999999));
		}
		
		// The phone button appears whenever a record exists. btn_tuijian was just made visible, so
		// the footer always ends up visible here.
		btn_tel.setVisibility(mNewHouseInfo != null ? View.VISIBLE : View.GONE);
		mViewFooter.setVisibility(btn_tuijian.getVisibility() == View.GONE && btn_tel.getVisibility() == View.GONE ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Asks the API for the listing. The callback may run more than once; only the final call stops
	 * the refresh indicator, and only a final failure hides the footer and shows an error toast. A
	 * failed non-final call, such as a cache miss, is ignored.
	 */
	private void loadDemandDetail(final boolean fromCache) {
		ApiInputParams p = new ApiInputParams("Id", LouPanId);
		if("0".equals(Num)){
			p.put("sl", 1);
		}
		ApiResponseBase response = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isFinal, ApiBaseReturn apiReturn) {
				if (isFinal) {
					mPtrScroll.loadComplete();
				}
				if (apiReturn == null || apiReturn.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					if (isFinal) {
						mViewFooter.setVisibility(View.GONE);
						UiHelper.showToast(BrokerApplication.gApplication, "访问新房详情失败！", R.drawable.error);
					}
					return;
				}
				mNewHouseInfo = apiReturn.fromExtend(SyViewNewHouseInfo.class);
				// A response that cannot be parsed leaves the earlier binding and footer as they
				// were.
				if (mNewHouseInfo == null) return;
				if (mNewHouseInfo != null && mNewHouseInfo.getPn() != null)  mTvTitle.setText(mNewHouseInfo.getPn());
                // With Ce equal to 1, showBottom waits for the recommendation request; otherwise
                // the footer shows at once.
                if (mNewHouseInfo != null && mNewHouseInfo.getCe() == 1){
              	  getNewHouseRecommendation();
                }
                else{
             	   showBottom();
                }
				mDetailView.bindDemand(mNewHouseInfo);
			}
		};

		response.setToast(false);

		OpenApi.getNewHouseInfo(p, fromCache, response);
	}
	
	
	
	
	/**
	 * 判断是否是楼盘推荐属性
	 * */
	protected void getNewHouseRecommendation(){
		if(mNewHouseInfo==null)
			return;
		final BaseConfig config = BaseConfig.getInstance();
		
		ApiInputParams p = new ApiInputParams();
		p.put("Id", mNewHouseInfo.getId());
		
		ApiResponseBase response = new ApiResponseBase() {
			
			@Override
			public void onResponse(boolean fromCache, ApiBaseReturn apiBaseReturn) {
				// Runs first on every response, so the footer appears even when this request
				// fails.
				showBottom();
				if(apiBaseReturn==null||apiBaseReturn.getStatusCode()!=ApiBaseReturn.SC_SUCCESS){
					if(config!=null){
						config.saveNewHouseRecommendation(mNewHouseInfo.getId(), false);
					}
					return;
				}
					
				SyNewHouseRecommendation c = apiBaseReturn.fromExtend(SyNewHouseRecommendation.class);
				if(c!=null){
					boolean check = c.isIsCainRecommendation();
					
					if(config!=null){
						config.saveNewHouseRecommendation(mNewHouseInfo.getId(), check);
					}
				}else{
					if(config!=null){
						config.saveNewHouseRecommendation(mNewHouseInfo.getId(), false);
					}
				}
			}
		};
		response.setToast(false);
		OpenApi.getNewHouseRecommendation(p, true, response);
	}
	
	/**
	 * 展示二维码 显示楼盘id
	 * */
	protected void showCode(String loupanId){
		View view = LayoutInflater.from(this).inflate(
				R.layout.panel_er_wei_ma_info, null);

		final ImageView iv = (ImageView) view.findViewById(R.id.iv_qr_image);
		
		try {  
			if(!loupanId.equals("")){
	            qrCodeBitmap =  EncodingHandler.createQRCode(loupanId, 360);
	            Log.i("TAG", "" + qrCodeBitmap);
	            iv.setImageBitmap(qrCodeBitmap);
			}
	        } catch (WriterException e) {  
	        	  
	        }  
	
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
				qrCodeBitmap.recycle();
			}
		};
		view.setOnClickListener(listener);
		iv.setOnClickListener(listener);

		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();

		LocalDisplay.dp2px(10);
		
		//PopupWindow
		mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		mPopupWindow.showAsDropDown(titlebar, 0, 0);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
				qrCodeBitmap.recycle();
			}
		});
	}
	
	/**
	 * Asks before dialling; cancel only closes, confirm dials and then closes. Touches outside do
	 * not dismiss the dialog.
	 */
	protected void showTip(final String phone) {
		final NiftyDialogBuilder dialogBuilder= NiftyDialogBuilder.getInstance(this);
		dialogBuilder
		.withTitle("温馨提示").withTitleColor("#000000")
				.withDividerColor("#000000").withMessage("确定拨打电话:"+ phone +"吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff").withDuration(700)
				.withEffect(Effectstype.Slidetop).withButton1Text("取消")
				.withButton1TextColor("#ffffff").withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
		.withButton2Text("确定").withButton2TextColor("#ffffff").withButtonDrawable2(R.drawable.btn_blue_round_bg_selector).isCancelableOnTouchOutside(false) 
		.setButton1Click(new View.OnClickListener() { 
		    @Override
		    public void onClick(View v) {
		        dialogBuilder.dismiss();

		    }
		}) 
		.setButton2Click(new View.OnClickListener() { 
		 @Override
		 public void onClick(View v) {
		 	tackTel(phone);
		    dialogBuilder.dismiss();

		 }
		}) 
		    .show();
	}
	
	
	
	/**
	 * Lists the record's contact entries from getAC in a dialog. Tapping an entry sends that
	 * entry's phone to showTip for confirmation.
	 */
	private void showChangePasswordDlg() {
		View view = getLayoutInflater().inflate(R.layout.panel_xfd_tel, null);		
		int padding = LocalDisplay.dp2px(10);		
		view.setPadding(padding, padding, padding, padding);
		final ListView lv = (ListView) view.findViewById(R.id.item_tap_lv);
		// One-element array, so the anonymous listener below can store the chosen number.
		final String [] p ={""}; 
		

		
		XFTelListAdapter adapter = new XFTelListAdapter(this);
		lv.setAdapter(adapter);
		int h = lv.getHeight();
		 
		// The adapter is cleared and then filled from the same AC list, so list positions match
		// the indexes read in the click handler.
		if(mNewHouseInfo.getAC() != null){
			adapter.clearList();
		adapter.addXiKeList(mNewHouseInfo.getAC());		
		}		
       
		   lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				p[0] = mNewHouseInfo.getAC().get(position).getPhone().toString();
				showTip(p[0]);
				
			}
		});
		dlg = new SyMessageDialog(this, 0);
		dlg.setWidthRatio(0.85f);
		dlg.setTitleText("联系电话").setCustomView(view).setNegativeButton("取消", null);
		
		dlg.show();
	}
	/**
	 * 我要推荐
	 * */
	private void tuiJian(){
		// Reached only when isCheck is true; passes the listing id and name, with the other
		// arguments left null or false.
		TJkehuActivity.show(this, mNewHouseInfo.getId(), mNewHouseInfo.getPn(), null, null,false);
	}
	/**
	 * 打电话
	 * */
	private void tackTel(String phone){
		try {
			Intent intent=new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+phone));
			startActivity(intent);
		}catch (Exception e){
			UiHelper.showToast(this, "该设备无法拨打电话");
		}
	}


	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig()
				.getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Shows msg as the title of a dialog with one acknowledge button.
	 */
	private void showFunction(String msg){
		SyMessageDialog dlg = new SyMessageDialog(this, 1);
		dlg.setTitleText(msg);
		dlg.setPositiveButton("知道了", null);
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
			@Override
			public void onDismiss(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		dlg.show();
	}
}
