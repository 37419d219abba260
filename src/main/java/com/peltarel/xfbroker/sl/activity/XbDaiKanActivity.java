/*
 * Hosts two tabs of viewing records, 我的带看 and 带看管理. Each tab is a fragment, and the tabs are
 * switched with hide/show transactions under the tags DaiKan0 and DaiKan1. Filter state (a date
 * range and a phone number) lives in public static fields: it is set from the search screen's
 * result and cleared on any tab tap, on 清除筛选 and on destroy. Switching tabs, 清除筛选 and the 清除 title
 * button each send ACTION_CLEAN_CONDITION as a broadcast. The project id from show(Context,
 * String) is static as well; it is handed to the first fragment as an argument and reset in
 * onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.XbDaiKanGuanLiFragment;
import com.peltarel.xfbroker.sl.fragment.XbWoDeDaiKanFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Calendar;

/**
 * 带看推荐
 * 
 */
public class XbDaiKanActivity extends FragmentActivity implements View.OnClickListener {

	// 当前fragment
	int selectFragmentIndex;
	/**
	 * Index 0 holds the 我的带看 fragment and index 1 the 带看管理 fragment; buttonsArray uses the same
	 * indices.
	 */
	private Fragment[] fragmentsArray = new Fragment[2];
	private RadioButton[] buttonsArray = new RadioButton[2];
	private RadioButton raWoDe;
	private RadioButton raGuanLi;

	/**
	 * Index of the fragment now shown. The tab listener compares the tapped index with it to
	 * decide whether to switch.
	 */
	int currentFragmentIndex = 0;

	/****************************************************/
	/** 筛选条件 ***********************************************/
	/****************************************************/
	/* filter */

	// 标题栏
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private Button btnRight;
	private BroadcastReceiver mReceiver;
	private PtrlListContent mPtrlContent;

	// 筛选弹窗
	private PopupWindow mPopupWindow;

	// 已选条件
	public static String ProjectId; // 项目ID
	/**
	 * Static, so these values outlive any single instance; the tab listener, the clear menu item
	 * and unregistBroadcast all reset them to null.
	 */
	public static Calendar mStartDate;
	public static Calendar mEndDate;
	public static String mPhone;

	/**
	 * 
	 * 显示
	 *
	 * @param context
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, XbDaiKanActivity.class);
		context.startActivity(intent);
	}

	public static void show(Context context, String ProjectId) {
		// Stored before the activity starts because setView reads it when building the first
		// fragment's arguments.
		XbDaiKanActivity.ProjectId = ProjectId;
		Intent intent = new Intent(context, XbDaiKanActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comes before setContentView, because Android requires window features to be requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_tuijian_daikan);

		setView();

		setLinster();

		registBroadcast();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (Button) findViewById(R.id.btn_titlebar_right);

		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		Fragment fragment1 = new XbWoDeDaiKanFragment();
		Bundle bundle = new Bundle();
		bundle.putString("ProjectId", ProjectId);
		fragment1.setArguments(bundle);
		Fragment fragment2 = new XbDaiKanGuanLiFragment();
		fragmentsArray[0] = fragment1;
		fragmentsArray[1] = fragment2;

		raWoDe = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raGuanLi = (RadioButton) findViewById(R.id.btn_my_guangbo);
		raWoDe.setText("我的带看");
		raGuanLi.setText("带看管理");
		buttonsArray[0] = raWoDe;
		buttonsArray[1] = raGuanLi;

		// Starts at tab 0, then moves to whichever restored fragment is not hidden. For example,
		// if DaiKan1 comes back visible, tab 1 stays current and its button is checked.
		currentFragmentIndex = 0;
		FragmentManager fragmentManager = getSupportFragmentManager();
		// After a restore the fragments the manager brought back are reused, and the tab that was
		// shown stays current.
		for (int i = 0; i < fragmentsArray.length; i++) {
			Fragment restored = fragmentManager.findFragmentByTag("DaiKan" + i);
			if (restored != null) {
				fragmentsArray[i] = restored;
				if (!restored.isHidden()) currentFragmentIndex = i;
			}
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Only the current fragment is added here; the other one is added the first time its tab
		// is tapped.
		if (!fragmentsArray[currentFragmentIndex].isAdded())
			transaction.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex], "DaiKan" + currentFragmentIndex);
		transaction.commit();

		buttonsArray[currentFragmentIndex].setChecked(true);
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		// Cleared so that a later launch through show(Context) does not pick up an old project id.
		ProjectId = null;
		super.onDestroy();
	}

	private void setLinster() {
		MyLinster MyLinster = new MyLinster();
		for (int i = 0; i < buttonsArray.length; i++) {
			buttonsArray[i].setOnClickListener(MyLinster);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		} else if (v == btnRight) {
			// The right button's text decides its role: 清除 broadcasts the clear action directly,
			// and any other text opens the menu popup.
			if ("清除".equals(btnRight.getText())) {
				Intent intent = new Intent();
				intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
				sendBroadcast(intent);
			} else {
				showRightTitleBar();
			}
		}
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String act = intent.getAction();
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(act)) {

					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION }, mReceiver);
	}

	private void unregistBroadcast() {
		// Unregistering also resets the filter fields, so they are cleared whenever the activity
		// is destroyed.
		mStartDate = null;
		mEndDate = null;
		mPhone = null;
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	private void showRightTitleBar() {
		View view = LayoutInflater.from(this).inflate(R.layout.filter_temp_tuijian_main_more1, null);
		LinearLayout llSearch = (LinearLayout) view.findViewById(R.id.ll_xiegenjin);
		TextView tv1 = (TextView) view.findViewById(R.id.tv1);
		tv1.setText("清除筛选");
		final LinearLayout llMore = (LinearLayout) view.findViewById(R.id.ll_saoma);
		TextView tv2 = (TextView) view.findViewById(R.id.tv2);
		tv2.setText("更多筛选");

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 清除筛选 drops all filters and broadcasts the clear action. 更多筛选 opens the search
				// screen, passing 2 and the current filters; results that arrive with request code
				// 2 are read in onActivityResult.
				if (v == llSearch) {
					mStartDate = null;
					mEndDate = null;
					mPhone = null;
					Intent intent = new Intent();
					intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
					sendBroadcast(intent);
				} else if (v == llMore) {
					SearchDaiKanActivity.search(XbDaiKanActivity.this, 2, mStartDate, mEndDate, mPhone);
				}
				// Runs after either choice, so the menu closes every time.
				mPopupWindow.dismiss();
			}
		};

		llSearch.setOnClickListener(listener);
		llMore.setOnClickListener(listener);

		int width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		int height = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		int padding = LocalDisplay.dp2px(10);

		// The menu is a third of the screen wide and sits near the right edge. With a 1080 px
		// screen and 10 dp equal to 30 px, it is 360 px wide, shifted 690 px right and 30 px down
		// below the title bar.
		mPopupWindow = new PopupWindow(view, width / 3, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAsDropDown(titleBar, (width / 3) * 2 - padding, padding);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == RESULT_OK) {
			Object selectObj = data.getExtras().get("Selected");
			if (selectObj != null) {
				if (selectObj instanceof SyAutomaticHouseRepository) {

					SyCityVm selectCity = (SyCityVm) data.getExtras().get("City");
					SyAutomaticHouseRepository mProject = (SyAutomaticHouseRepository) selectObj;
				}
			}
		} else if (requestCode == 2 && resultCode == RESULT_OK) {
			// Copies the search screen's date range and phone into the static filter fields.
			mStartDate = (Calendar) data.getSerializableExtra("StartDate");
			mEndDate = (Calendar) data.getSerializableExtra("EndDate");
			mPhone = data.getStringExtra("Phone");
		}
	}

	class MyLinster implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
				case R.id.btn_all_guangbo:
					// Tab 0 stores st as true in the DaiKanList preferences, and tab 1 stores
					// false. Both branches clear the filters even when the tab is already current.
					getSharedPreferences("DaiKanList", Context.MODE_PRIVATE).edit().putBoolean("st", true).commit();
					selectFragmentIndex = 0;
					mStartDate = null;
					mEndDate = null;
					mPhone = null;
					break;
				case R.id.btn_my_guangbo:
					mStartDate = null;
					mEndDate = null;
					mPhone = null;
					selectFragmentIndex = 1;
					getSharedPreferences("DaiKanList", Context.MODE_PRIVATE).edit().putBoolean("st", false).commit();
					break;
				}
				// Switching hides the current fragment, adds the target under its tag if it was
				// never added, shows it, swaps the button checks and broadcasts the clear action.
				// Tapping the current tab skips all of this.
				if (selectFragmentIndex != currentFragmentIndex) {
					FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
					transaction.hide(fragmentsArray[currentFragmentIndex]);
					if (!fragmentsArray[selectFragmentIndex].isAdded()) {
						transaction.add(R.id.fragment_container, fragmentsArray[selectFragmentIndex], "DaiKan" + selectFragmentIndex);
					}
					transaction.show(fragmentsArray[selectFragmentIndex]);
					transaction.commit();
					buttonsArray[selectFragmentIndex].setChecked(true);
					buttonsArray[currentFragmentIndex].setChecked(false);
					currentFragmentIndex = selectFragmentIndex;

					Intent intent = new Intent();
					intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
					sendBroadcast(intent);
				}
			} catch (Exception e) {
			}
		}
	}
}
