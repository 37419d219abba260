/*
 * Hosts two list fragments, WoDeTuiJianFragment and XiaShuTuiJianFragment, in one container and
 * switches between them with two radio buttons. Switching hides the current fragment, adds the
 * chosen one the first time it is needed, and then shows it. The right title bar button either
 * clears the date and phone filter at once or opens a popup that clears it or starts
 * SearchXinFangActivity with request code 2, whose result refills the filter fields in
 * onActivityResult. Every clear or switch broadcasts ACTION_CLEAN_CONDITION, and the receiver
 * registered in onCreate and removed in onDestroy resets the right button label. The static show
 * overloads start the screen, optionally storing a static ProjectId or passing a customer that
 * limits the screen to one tab and supplies the value returned by getUid.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.sl.fragment.WoDeTuiJianFragment;
import com.peltarel.xfbroker.sl.fragment.XiaShuTuiJianFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TuiJianFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	private ImageButton btnLeft;
	private Button btnRight;
	/**
	 * Filter conditions: filled from the request code 2 result, set back to null by both clear
	 * paths, and passed into SearchXinFangActivity.search each time the more-filter item is
	 * chosen.
	 */
	private Calendar mStartDate;
	private Calendar mEndDate;
	private String mPhone;
	
	/**
	 * Static SimpleDateFormat shared by all instances; that class is not thread-safe, so use it
	 * from one thread only.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	public static int sx = 100;
 

	private Fragment woDeTuiJian;
	private Fragment xiaShuTuiJian;
	private RadioButton raWoDe;
	private RadioButton raXiaShu;
	private RelativeLayout titleBar;
	private PopupWindow mPopupWindow;
	/**
	 * Area picks stored from the request code 2 result; extras that are absent leave them null.
	 */
	private SyCityVm selectCityVm;
	private SySecondAreaVm selectSecondAreaVm;
	private SyAreaVm selectAreaVm;
	/**
	 * Read from CityArea in onCreate and passed to XiaoQuSearchActivity.searchLouPan by
	 * showRightTitleBar1.
	 */
	private SyCityVm mBaoBeiCity;
	
	//传递过来的Customer
	private SyViewCustomerVm syViewCustomerVm = null;

	private int isMy = -1;

	/**
	 * Starts the screen with no extras and leaves the static ProjectId as it is.
	 */
	public static void show(Context context) {
		Intent showIntent = new Intent(context, TuiJianFragmentActivity.class);
		context.startActivity(showIntent);
	}

	/**
	 * Static, so all instances share it; it keeps its value from show(context, id) until onDestroy
	 * resets it to null.
	 */
	public static String ProjectId;

	public static void show(Context context, String id) {
		ProjectId = id;
		Intent showIntent = new Intent(context, TuiJianFragmentActivity.class);
		context.startActivity(showIntent);
	}
	
	/**
	 * The customer must be Serializable, because onCreate reads it back with getSerializableExtra.
	 */
	public static void show(Context context, SyViewCustomerVm customerVm){
		Intent showIntent  = new Intent(context,TuiJianFragmentActivity.class);
		showIntent.putExtra("Customer", customerVm);
		context.startActivity(showIntent);
	}

	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  syViewCustomerVm = (SyViewCustomerVm) getIntent().getSerializableExtra(
					"Customer");
		  if(syViewCustomerVm!=null){
			 Uid= syViewCustomerVm.getId();
		  }
		  // Read before super.onCreate, so the city is known before any restored fragments are
		  // created.
		  mBaoBeiCity = CityArea.getInstance().getCurrentCityArea();
		    super.onCreate(savedInstanceState);
		    // requestWindowFeature has to run before setContentView, or the platform throws.
		    requestWindowFeature(Window.FEATURE_NO_TITLE);
		    setContentView(R.layout.tuijian_fragment_activity);
		    // setView must run before setLinster, because setLinster attaches listeners to
		    // buttonsArray, which setView fills.
		    setView();
		    setLinster();
		    registBroadcast();
		  }
	  

		@Override
		protected void onDestroy() {
		
			unregistBroadcast();
			ProjectId = null;
			super.onDestroy();
		}
		private void setView()
		  {
		    this.titleBar = ((RelativeLayout)findViewById(R.id.titlebar));
		   
		    this.btnLeft = ((ImageButton)findViewById(R.id.btn_titlebar_left));
		    this.btnRight = ((Button)findViewById(R.id.btn_titlebar_right));
		    this.btnLeft.setOnClickListener(this);
		    this.btnRight.setOnClickListener(this);
		   
		    WoDeTuiJianFragment wodeFragment = new WoDeTuiJianFragment();
		   
		    XiaShuTuiJianFragment xiashuFragment = new XiaShuTuiJianFragment();
		   
		    this.fragmentsArray[0] = wodeFragment;
		    this.fragmentsArray[1] = xiashuFragment;
		    // After the activity is recreated, the FragmentManager already holds the earlier
		    // fragments. Reusing them instead of the new instances stops a second copy being
		    // added, and the visible one becomes current: if the XiaShuTuiJianFragment was
		    // showing, the index becomes 1.
		    for (Fragment f : getSupportFragmentManager().getFragments()) {
		    	int i = f instanceof WoDeTuiJianFragment ? 0 : f instanceof XiaShuTuiJianFragment ? 1 : -1;
		    	if (i < 0) continue;
		    	this.fragmentsArray[i] = f;
		    	if (!f.isHidden()) this.currentFragmentIndex = i;
		    }

		   
		   
		    this.raWoDe = ((RadioButton)findViewById(R.id.btn_wo_tuijian));
		    this.raXiaShu = ((RadioButton)findViewById(R.id.btn_xia_tuijian));
		   
		   
		    this.buttonsArray[0] = this.raWoDe;
		    this.buttonsArray[1] = this.raXiaShu;
		    
		    // With a customer, the first tab is forced even if restored state pointed at the
		    // second, and the second button is hidden so no switch is possible.
		    if(syViewCustomerVm!=null){
		    	this.raWoDe.setText(syViewCustomerVm.getNa()+"推荐列表");
		    	this.raWoDe.setTextColor(Color.WHITE);
		    	this.raXiaShu.setVisibility(View.GONE);
		    	currentFragmentIndex = 0;
		    	 Uid= syViewCustomerVm.getId();
		    }

		   
		    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		    // On a fresh start index 0 is used here, because currentFragmentIndex starts at 0 and the
		    // customer branch also sets it to 0.
		    if (!this.fragmentsArray[this.currentFragmentIndex].isAdded()) {
		    	ft.add(R.id.fragment_container, this.fragmentsArray[this.currentFragmentIndex]);
		    }
		    // Committed even when nothing was added, which happens when the current fragment came
		    // back from restored state.
		    ft.commit();

		    // Both arrays share the same index, so this checks the button that matches the shown
		    // fragment.
		    this.buttonsArray[this.currentFragmentIndex].setChecked(true);
		    
		  }

		 

		 
		    private void setLinster()
		    {
		      // One listener instance serves both radio buttons and turns a click into a tab
		      // index.
		      class MyLinster
		        implements View.OnClickListener
		      {
		        MyLinster()
		        {
		        }

		        @Override
				public void onClick(View v)
		        {
		          try
		          {
		        	  // Any other view id leaves selectFragmentIndex at its last value, which is 0
		        	  // before the first click.
		        	  switch (v.getId()) {
						case R.id.btn_wo_tuijian: 
							selectFragmentIndex = 0;
							break;
						case R.id.btn_xia_tuijian: 
							selectFragmentIndex = 1;
							break;

					}
		           
		            // A click on the tab already shown does nothing. Going from 0 to 1 for the
		            // first time hides the first fragment, adds the second and shows it; later
		            // switches only hide and show.
		            if (selectFragmentIndex != currentFragmentIndex)
		            {
		              FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		              ft.hide(fragmentsArray[currentFragmentIndex]);
		              if (!fragmentsArray[selectFragmentIndex].isAdded()) {
		                ft.add(R.id.fragment_container, fragmentsArray[selectFragmentIndex]);
		              }
		              ft.show(fragmentsArray[selectFragmentIndex]);
		              ft.commit();
		             
		              // The checked state is set on both buttons so that only the selected one
		              // ends up checked.
		              buttonsArray[selectFragmentIndex].setChecked(true);
		              buttonsArray[currentFragmentIndex].setChecked(false);

		              currentFragmentIndex = selectFragmentIndex;
		            
		              // Switching tabs clears the filter conditions through the same broadcast,
		              // which also resets the right button label.
		              Intent intent = new Intent();  
		              intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);  
		              sendBroadcast(intent);
		            }
		          }
		          catch (Exception e) {}
		        }
		      }
		      MyLinster ml = new MyLinster();
		      for (int i = 0; i < this.buttonsArray.length; i++)
		        this.buttonsArray[i].setOnClickListener(ml);
		    }
		
		    /**
		     * Sends the same clean broadcast as the title bar clear, but leaves mStartDate,
		     * mEndDate and mPhone unchanged.
		     */
		    public void sendCread(){
		    	Intent intent = new Intent();  
		        intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);  
		        sendBroadcast(intent);
		    }

			@Override
			public void onClick(View v) {

				if (v == btnLeft) {
					finish();
				} else if (v == btnRight) {
					// The receiver sets the label to "筛选" on each clean broadcast, so after a
					// clear the next tap opens the popup instead.
					if("清除".equals(btnRight.getText())){
						mStartDate = null;
						mEndDate = null;
						mPhone = null;
						Intent intent = new Intent();
						intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
						sendBroadcast(intent);
					}else{
						showRightTitleBar();
					}
				}
			}
			@SuppressWarnings("deprecation")
			private void showRightTitleBar1() {
				View layout = LayoutInflater.from(this).inflate(
						R.layout.filter_temp_tuijian_main_more1, null);
				LinearLayout llSearch = (LinearLayout) layout
						.findViewById(R.id.ll_xiegenjin);
				LinearLayout llMore = (LinearLayout) layout.findViewById(R.id.ll_saoma);
			

				View.OnClickListener linstener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v == llSearch) {
							
							XiaoQuSearchActivity.searchLouPan(TuiJianFragmentActivity.this, 1,mBaoBeiCity, false);
						} else if (v == llMore) {
							SearchXinFangActivity.search(
									TuiJianFragmentActivity.this, 2, mStartDate, mEndDate, mPhone);
							
						} 
						mPopupWindow.dismiss();
					}
				};
				llSearch.setOnClickListener(linstener);
				llMore.setOnClickListener(linstener);

				WindowManager wm = (WindowManager) this
						.getSystemService(Context.WINDOW_SERVICE);

				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				// Worked example: a screen width of 1080 and a padding of 30 give a popup 360 wide
				// at x offset 690, so its right edge sits 30 from the screen edge.
				int padding = LocalDisplay.dp2px(10);
				mPopupWindow = new PopupWindow(layout, width / 3,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mPopupWindow.setTouchable(true);

				mPopupWindow.setOutsideTouchable(true);
				// A non-null background is set so that outside touches can dismiss the popup on
				// platform versions that require one.
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
						getResources(), (Bitmap) null));
				mPopupWindow.showAsDropDown(titleBar, 2 * (width / 3) - padding,
						padding);
				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						mPopupWindow.dismiss();
					}
				});
			}
			@SuppressWarnings("deprecation")
			private void showRightTitleBar() {
				View layout = LayoutInflater.from(this).inflate(
						R.layout.filter_temp_tuijian_main_more1, null);
				LinearLayout llSearch = (LinearLayout) layout
						.findViewById(R.id.ll_xiegenjin);
				TextView tv1 = (TextView) layout.findViewById(R.id.tv1);
				tv1.setText("清除筛选");
				LinearLayout llMore = (LinearLayout) layout.findViewById(R.id.ll_saoma);
				TextView tv2 = (TextView) layout.findViewById(R.id.tv2);
				tv2.setText("更多筛选");
			

				View.OnClickListener linstener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v == llSearch) {
							mStartDate = null;
							mEndDate = null;
							mPhone = null;
							Intent intent = new Intent();
							intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
							sendBroadcast(intent);
						} else if (v == llMore) {
							SearchXinFangActivity.search(
									TuiJianFragmentActivity.this, 2, mStartDate, mEndDate, mPhone);
							
						} 
						mPopupWindow.dismiss();
					}
				};
				llSearch.setOnClickListener(linstener);
				llMore.setOnClickListener(linstener);

				WindowManager wm = (WindowManager) this
						.getSystemService(Context.WINDOW_SERVICE);
 
				int width = wm.getDefaultDisplay().getWidth();
				int height = wm.getDefaultDisplay().getHeight();
				int padding = LocalDisplay.dp2px(10);
				mPopupWindow = new PopupWindow(layout, width / 3,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mPopupWindow.setTouchable(true);

				mPopupWindow.setOutsideTouchable(true);
				mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
						getResources(), (Bitmap) null));
				mPopupWindow.showAsDropDown(titleBar, 2 * (width / 3) - padding,
						padding);
				mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						mPopupWindow.dismiss();
					}
				});
			}

			private BroadcastReceiver mReceiver;

			/**
			 * The receiver is created once, and each call registers it through BrokerBroadcast for
			 * the clean action only.
			 */
			private void registBroadcast() {
				if (mReceiver == null) {
					mReceiver = new BroadcastReceiver() {

						@Override
						public void onReceive(Context context, Intent intent) {
							String action = intent.getAction();

							if (BrokerBroadcast.ACTION_CLEAN_CONDITION
									.equals(action)) {
								btnRight.setText("筛选");
							}
						}
						
					};
				}
				BrokerBroadcast
						.registBroadcastReceiver(
								new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION },
								mReceiver);
			}

			private void unregistBroadcast() {
				// Setting the receiver to null makes a second unregister call do nothing.
				if (mReceiver != null) {
					BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
					mReceiver = null;
				}
			}
			 
			

			@Override
			public void onActivityResult(int requestCode, int resultCode,
					Intent data) {
				
				// Request code 1 comes from XiaoQuSearchActivity. This code expects data to be
				// non-null whenever the result is RESULT_OK, and returns early when there is no
				// "Selected" extra.
				if (requestCode ==  1 && resultCode == Activity.RESULT_OK) {
					Object selected = data.getExtras().get(
							"Selected");
					if (selected == null)
						return;
					if (selected instanceof SyAutomaticHouseRepository) {
						SyCityVm city = (SyCityVm) data.getExtras().get("City");
						SyAutomaticHouseRepository arpository = (SyAutomaticHouseRepository) selected;
					}
				}else  if (requestCode ==  2 && resultCode == Activity.RESULT_OK) {
					 
					// Request code 2 comes from SearchXinFangActivity; these fields are what the
					// next more-filter search receives.
					mStartDate = (Calendar) data.getSerializableExtra("StartDate");
					mEndDate = (Calendar) data.getSerializableExtra("EndDate"); 
					mPhone = data.getStringExtra("Phone"); 
 
					selectCityVm = (SyCityVm) data.getSerializableExtra("SyCityVm");
					selectSecondAreaVm = (SySecondAreaVm) data.getSerializableExtra("SySecondAreaVm");
					selectAreaVm = (SyAreaVm) data.getSerializableExtra("SyAreaVm");
				 
				}
			}
			
			/**
			 * fragmentsArray and buttonsArray are indexed by the same tab number, 0 or 1, and must
			 * stay aligned.
			 */
			private Fragment[] fragmentsArray = new Fragment[2];

			private RadioButton[] buttonsArray = new RadioButton[2];

			int currentFragmentIndex = 0;

			/**
			 * Kept as a field rather than a local, so it holds the last tab clicked between
			 * clicks.
			 */
			int selectFragmentIndex;
			
			/**
			 * Stays an empty string unless a customer was passed in; getUid returns it as it is.
			 */
			private String Uid="";
			
			public String getUid(){
				return Uid;
			}

			@Override
			public void onBackPressed() {
				// Finishes the activity directly, the same as the left title bar button.
				this.finish();
			}
		    
}
