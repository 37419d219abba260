/*
 * Shows the detail screen for one recommendation record. A static show() overload stores the
 * record Id, and sometimes a type number, in static fields. onCreate then builds the title bar,
 * adds XbTuiJianDetailsFragment to the container, and requests the demand record for Id. The
 * loaded record is kept in mNewHouseDemand, and its Cid is copied into the static RTid, which
 * onDestroy resets to an empty string. The right title button opens a popup menu; until the record
 * has loaded, its entries only close the popup.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.FaGuangBoActivity;
import com.peltarel.xfbroker.sl.fragment.XbTuiJianDetailsFragment;

public class XbTuiJianDetailsActivity extends FragmentActivity{

	private TextView tvTitle;
	private ImageView btnRight;
	private ImageButton btnLeft;
	private LinearLayout mRootHolder;
	private SyViewNewHouseDemandInfo mNewHouseDemand;
	private ApiResponseBase mApiResponseBase;
	/**
	 * Shared by all instances and never cleared here. Every show overload except the no-argument
	 * one sets it, and both getData and the follow-up popup actions read it.
	 */
	public static String Id;
	/**
	 * Holds the Cid of the most recently loaded record, and is reset to an empty string in
	 * onDestroy.
	 */
	public static String RTid;
	private  PopupWindow mPopupWindow;
	/**
	 * Only the three- and four-argument show overloads write this. After show(a, id, 3) and then
	 * show(a, id2), it is still 3 and the next popup still hides its entry.
	 */
	public static int TypeNum = 0;
	public static void show(Activity activity) {
		Intent intent = new Intent(activity, XbTuiJianDetailsActivity.class);
		activity.startActivity(intent);
	}
	/**
	 * The new activity's onCreate runs on the main thread after this method returns, so Id is
	 * already assigned when getData reads it.
	 */
	public static void show(Activity activity,String Id) {
		Intent intent = new Intent(activity, XbTuiJianDetailsActivity.class);
		activity.startActivity(intent);
		XbTuiJianDetailsActivity.Id = Id;
		
	}
	public static void show(Activity activity,String Id,int TypeNum ) {
		Intent intent = new Intent(activity, XbTuiJianDetailsActivity.class);
		activity.startActivity(intent);
		XbTuiJianDetailsActivity.TypeNum = TypeNum;
		XbTuiJianDetailsActivity.Id = Id;
	}
	/**
	 * Only this overload puts the "demand" extra, so the share entry gets a null object when the
	 * screen was opened any other way.
	 */
	public static void show(Activity activity,String Id,int TypeNum,SyListContentVm vm) {
		Intent intent = new Intent(activity, XbTuiJianDetailsActivity.class);
		intent.putExtra("demand", vm);
		activity.startActivity(intent);
		XbTuiJianDetailsActivity.TypeNum = TypeNum;
		XbTuiJianDetailsActivity.Id = Id;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xb_kerenguanli_title);
		init();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// After the activity is recreated, the saved state has already restored the fragment, so
		// this check keeps a second copy from being added.
		if (fragmentManager.findFragmentById(R.id.fragment_container) == null)
			transaction.add(R.id.fragment_container, new XbTuiJianDetailsFragment());
		transaction.commit();
		// getData ignores the page argument; true is passed as isNeedHub to the API call.
		getData(1, true);
		
	}
	
	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	        RTid = "";
	    }
	
 private void init(){
		 tvTitle = (TextView) findViewById(R.id.tv_title);
		 btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView)findViewById(R.id.btn_titlebar_right);
		 tvTitle.setText("推荐详情");
		 btnRight.setVisibility(View.VISIBLE);
		 
		 btnLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		 btnRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showRightTitleBar1();
			}
		});
	}
 
 
 /**
  * Each click inflates a new menu view and builds a new popup, whose fields are looked up by their
  * ids in that view.
  */
 private void showRightTitleBar1() {
		View viewget = LayoutInflater.from(this).inflate(R.layout.gb_tuijian_detail, null);
		LinearLayout llSearch = (LinearLayout) viewget.findViewById(R.id.ll_xiegenjin);
		TextView tv1 = (TextView)viewget.findViewById(R.id.tv1);
		tv1.setText("认筹登记");
		LinearLayout llMore = (LinearLayout) viewget.findViewById(R.id.ll_saoma);
		TextView tv2 = (TextView)viewget.findViewById(R.id.tv2);
		tv2.setText("订购登记");
		LinearLayout ll_genjin = (LinearLayout)viewget.findViewById(R.id.ll_genjin);
		LinearLayout ll_daikan = (LinearLayout)viewget.findViewById(R.id.ll_daikan);
		View v_4 = viewget.findViewById(R.id.v_4);
		LinearLayout ll_fenxiang = (LinearLayout)viewget.findViewById(R.id.ll_fenxiang);
		
		// Type 3 hides one entry together with the divider v_4 that goes with it.
		if (TypeNum == 3) {
			ll_daikan.setVisibility(View.GONE);
			v_4.setVisibility(View.GONE);
		}
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mNewHouseDemand stays null until a successful response arrives. Before that, any
				// tap just closes the popup.
				if (mNewHouseDemand != null) {
					
					if (v == llSearch) {
						// The two registration entries differ only in the last argument, 1 or 2,
						// passed with the loaded record's id.
						XbJYEditXinXiActivity.show(XbTuiJianDetailsActivity.this, mNewHouseDemand.getId(),2,1);
					} else if (v == llMore) {
						XbJYEditXinXiActivity.show(XbTuiJianDetailsActivity.this, mNewHouseDemand.getId(),2,2);
					} else if (v == ll_genjin) {
						// The follow-up actions pass the static Id rather than the loaded record's
						// id.
						FaGuangBoActivity.followBaoBei(XbTuiJianDetailsActivity.this, Id);
					} else if (v == ll_daikan) {
						FaGuangBoActivity.followDaiKan(XbTuiJianDetailsActivity.this, Id);
					} else if (v == ll_fenxiang) {
						SyListContentVm syListContentVm = (SyListContentVm) getIntent().getSerializableExtra("demand");
						TuiJianShareActivity1.show(XbTuiJianDetailsActivity.this, syListContentVm);
					}
				}
				mPopupWindow.dismiss();
			}
		};
		llSearch.setOnClickListener(listener);
		llMore.setOnClickListener(listener);
		ll_genjin.setOnClickListener(listener);
		ll_daikan.setOnClickListener(listener);
		ll_fenxiang.setOnClickListener(listener);
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int wide = wm.getDefaultDisplay().getWidth();
		int heigh = wm.getDefaultDisplay().getHeight();
		int padding = LocalDisplay.dp2px(10);
		
		// 宽度为屏幕的三分之一，高度自适应
		mPopupWindow = new PopupWindow(viewget, wide /3, LayoutParams.WRAP_CONTENT, true);

		// PopupWindow设置可触摸
		mPopupWindow.setTouchable(true);
		// 设置点击外围可以退出
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		// The x offset is the width integer-divided by 3, times 2, minus 10 dp. With a 1080 px
		// screen and 10 dp = 30 px, that is 720 - 30 = 690 px from the button's left edge, and the
		// y offset is 30 px.
		mPopupWindow.showAsDropDown(btnRight, wide / 3 * 2 - padding, padding);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}
 
 
 
 /**
  * Any request still in flight is cancelled first, so only the newest response can set
  * mNewHouseDemand and RTid.
  */
 protected void getData(int cp, boolean isNeedHub) {
		ApiInputParams params = new ApiInputParams();
		params.put("Id", Id);
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}

		mApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean httpSuccess, ApiBaseReturn ret) {
				// On an HTTP failure, the earlier record and RTid are kept.
				if (httpSuccess == false)
					return;
				
				// A non-success status, or a body that does not parse, leaves the fields as they
				// were.
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mNewHouseDemand = ret.fromExtend(SyViewNewHouseDemandInfo.class);
					if (mNewHouseDemand != null) {
						RTid = mNewHouseDemand.getCid();
					}
				}
			}
		};

		OpenApi.getNewHouseDemandInfo(params, isNeedHub, mApiResponseBase);

	}
	
	}
