/*
 * Shows two tab fragments in one container and switches between them with two radio buttons. A
 * switch hides the current fragment and shows the selected one, adding it the first time it is
 * chosen. currentFragmentIndex is shared by setView and MyLinster and always names the visible
 * tab. Fragments are added with the tags "hs_tab_0" and "hs_tab_1", so after recreation setView
 * reuses the restored ones. Each real tab change, and the right title button, broadcasts
 * ACTION_CLEAN_CONDITION. A receiver for that action is registered in onCreate and unregistered in
 * onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.HSDHFragment;
import com.peltarel.xfbroker.sl.fragment.HSDHFragment1;

/**
 * 话术列表
 */

public class HSListActivity extends FragmentActivity implements View.OnClickListener {
	private RadioButton raWoDe, raGuanLi;
	private RelativeLayout titleBar;
	private ImageButton btnLeft;
	private ImageView btnRight;
	/**
	 * Parallel arrays: index 0 pairs HSDHFragment with btn_all_guangbo, and index 1 pairs
	 * HSDHFragment1 with btn_my_guangbo. The index is also the suffix of the fragment tag.
	 */
	private Fragment fragmentsArray[] = new Fragment[2];
	private RadioButton buttonsArray[] = new RadioButton[2];
	int currentFragmentIndex = 0;
	/**
	 * Set by each click; a transaction runs only when it differs from currentFragmentIndex.
	 */
	int selectFragmentIndex = 0;
	private BroadcastReceiver mReceiver;

	public static void show(Context ct, String id) {
		Intent i = new Intent(ct, HSListActivity.class);
		ct.startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xb_hs_titlebar);
		// setView must run before setLinster, which loops over the buttonsArray that setView
		// fills.
		setView();
		setLinster();
		registBroadcast();
	}

	private void setView() {
		titleBar = (RelativeLayout) findViewById(R.id.titlebar);
		btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		
		btnLeft.setOnClickListener(this);
		btnRight.setOnClickListener(this);

		HSDHFragment hsdhFragment = new HSDHFragment();
		HSDHFragment1 hsdhFragment1 = new HSDHFragment1();

		fragmentsArray[0] = hsdhFragment;
		fragmentsArray[1] = hsdhFragment1;
		// After recreation the fragment manager has restored the earlier fragments; reuse them.
		for (int i = 0; i < fragmentsArray.length; i++) {
			Fragment restored = getSupportFragmentManager().findFragmentByTag("hs_tab_" + i);
			if (restored != null) {
				fragmentsArray[i] = restored;
			}
		}

		raWoDe = (RadioButton) findViewById(R.id.btn_all_guangbo);
		raGuanLi = (RadioButton) findViewById(R.id.btn_my_guangbo);
		buttonsArray[0] = raWoDe;
		buttonsArray[1] = raGuanLi;

		// On a fresh start only slot 0 is added here; slot 1 is added lazily on its first selection.
		currentFragmentIndex = 0;
		// Example: the user is on tab 1 and rotates the device. The restored "hs_tab_1" is added
		// and not hidden, so the index becomes 1 and the hidden tab 0 stays hidden.
		if (fragmentsArray[1].isAdded() && !fragmentsArray[1].isHidden()) {
			currentFragmentIndex = 1;
		}
		// Runs only on a fresh start, because a restored fragment is already added. The tag lets
		// the next recreation find this fragment again.
		if (!fragmentsArray[currentFragmentIndex].isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.add(R.id.fragment_container,
					fragmentsArray[currentFragmentIndex], "hs_tab_" + currentFragmentIndex);
			transaction.commit();
		}
		buttonsArray[currentFragmentIndex].setChecked(true);
		// 1 - index flips 0 and 1, which only works with exactly two tabs.
		buttonsArray[1 - currentFragmentIndex].setChecked(false);

	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void setLinster() {
		MyLinster linster = new MyLinster();
		for (int i = 0; i < buttonsArray.length; i++) {
			buttonsArray[i].setOnClickListener(linster);
		}
	}

	class MyLinster implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			try {
				int id = arg0.getId();
				switch (id) {
				case R.id.btn_all_guangbo:
					selectFragmentIndex = 0;
					break;
				case R.id.btn_my_guangbo:
					selectFragmentIndex = 1;
					break;
				}

				if (selectFragmentIndex != currentFragmentIndex) {
					FragmentTransaction transaction = getSupportFragmentManager()
							.beginTransaction();
					// Hiding before showing leaves only one fragment visible in the container.
					transaction.hide(fragmentsArray[currentFragmentIndex]);
					if (!fragmentsArray[selectFragmentIndex].isAdded()) {
						transaction.add(R.id.fragment_container,
								fragmentsArray[selectFragmentIndex], "hs_tab_" + selectFragmentIndex);
					}
					transaction.show(fragmentsArray[selectFragmentIndex]);
					transaction.commit();
					buttonsArray[selectFragmentIndex].setChecked(true);
					buttonsArray[currentFragmentIndex].setChecked(false);
					// Updated after the setChecked calls, which still need the old index to
					// uncheck the previous button.
					currentFragmentIndex = selectFragmentIndex;
					
					// Notifies every receiver of ACTION_CLEAN_CONDITION, including this activity's
					// own receiver.
					Intent i = new Intent();
					i.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
					HSListActivity.this.sendBroadcast(i);

				}
			} catch (Exception ex) {
			}

		}

	}

	@Override
	public void onClick(View v) {
		if (v == btnLeft) {
			finish();
		}else if (v == btnRight){
			Intent i = new Intent();
			i.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
			HSListActivity.this.sendBroadcast(i);
		}
	}
	
	private void registBroadcast(){
		// The receiver object is created once and reused on later calls.
		if(mReceiver == null){
			mReceiver = new BroadcastReceiver() {		
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)){
						
					}
					
				}
			};
	 	}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION }, mReceiver);
	}

	private void unregistBroadcast(){
		if(mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Cleared so that a second call does nothing.
			mReceiver = null;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
