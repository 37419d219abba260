/*
 * Shows a tabbed pager of recommendation lists, one tab per entry of SyConstDict.WoDeTuiJianHeads,
 * and holds the filter conditions that arrive by broadcast. onCreateView inflates the layout,
 * binds the ViewPager to the tab strip through myPagerAdapter, and then registers a receiver that
 * overwrites or clears the filter fields. The receiver and the adapter share those fields: getItem
 * copies them into each WoDeTuiJianChildFragment it builds, so a page keeps the conditions that
 * held when it was created. The receiver is registered in onCreateView and released in onDestroy.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.child.WoDeTuiJianChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的推荐
 */
public class WoDeTuiJianFragment extends Fragment {
	/**
	 * Built lazily in registBroadcast and set back to null by unregistBroadcast, so the next
	 * registration creates a new receiver.
	 */
	private BroadcastReceiver mReceiver;

	private View view;
	/**
	 * The fields from here to selectAreaVm are written by the receiver and passed to every page
	 * that getItem builds; the clean action resets them all to null.
	 */
	private String mXiaoQu;
	private Calendar mStartDate;
	private Calendar mEndDate;
	private String mPhone;
	private SyCityVm selectCityVm;
	private SySecondAreaVm selectSecondAreaVm;
	private SyAreaVm selectAreaVm;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	/**
	 * Set together with mXiaoQu by the building broadcast; the clean action leaves it unchanged,
	 * and the adapter does not pass it on.
	 */
	private SyCityVm mBaoBeiCity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; the fragment framework attaches the returned view to the
		// container.
		view = inflater.inflate(R.layout.wo_de_tuijian_fragment, null);
		initView();
		registBroadcast();

		return view;
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy means no later broadcast writes fields of a
		// destroyed fragment.
		unregistBroadcast();
		super.onDestroy();
	}

	private void initView() {
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));

		tabs.setViewPager(viewPager);
	}

	private void registBroadcast() {
		// An existing receiver is reused rather than replaced; the registration below runs in
		// either case.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Clearing resets every field handed to the pages, but not mBaoBeiCity.
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION
							.equals(action)) {
						mXiaoQu = null;
						mStartDate = null;
						mEndDate = null;
						mPhone = null;
						selectCityVm = null;
						selectSecondAreaVm = null;
						selectAreaVm = null;
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME
							.equals(action)) {
						// A missing extra yields null, which replaces any earlier value, so each
						// time broadcast sets all six fields at once.
						mStartDate = (Calendar) intent
								.getSerializableExtra("StartDate");
						mEndDate = (Calendar) intent
								.getSerializableExtra("EndDate");
						mPhone = intent.getStringExtra("Phone");

						selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
						selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");	
						selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");


					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN
							.equals(action)) {
						// Only a SyAutomaticHouseRepository selection is used; a null or
						// differently typed selection leaves mXiaoQu and mBaoBeiCity as they were.
						Object selected = intent.getExtras().get("Selected");
						if (selected != null) {
							if (selected instanceof SyAutomaticHouseRepository) {
								SyCityVm city = (SyCityVm) intent.getExtras()
										.get("City");// 那个城市的楼盘

								SyAutomaticHouseRepository houseTmp = (SyAutomaticHouseRepository) selected;
								mXiaoQu = houseTmp.getPn();
								mBaoBeiCity = city;
							}
						}
					} 
				}
			};
		}
		// Six actions are subscribed, but onReceive handles only the first three; the other three
		// match no branch and change nothing.
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_CLEAN_CONDITION,
				BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
				BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
				BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN, }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			// Nulling the reference after unregistering keeps a repeated call from unregistering
			// twice.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

	class myPagerAdapter extends FragmentPagerAdapter {
		List<String> titles;
		List<SyDictVm> list;

		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			titles = new ArrayList<String>();
			list = new ArrayList<SyDictVm>();
			// The dictionary entries are copied once at construction, and titles is filled from
			// them in the same order, so titles.get(i) is the value of list.get(i).
			list.addAll(SyConstDict.WoDeTuiJianHeads);

			for (int i = 0; i < list.size(); i++) {
				SyDictVm syDictVm = list.get(i);
				titles.add(syDictVm.getValue());
			}
		}

		/**
		 * FragmentPagerAdapter calls this only when no fragment yet exists for the position, so
		 * later filter broadcasts reach only pages created afterwards.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// Positions 0 to 3 build a child with the same leading 0, the dictionary entry at that
			// position, and the current filter fields; for example, position 2 receives
			// list.get(2) and whatever mPhone holds at that moment.
			switch (position) {
			case 0:
				fragment = WoDeTuiJianChildFragment.newInstance(0, list
						.get(0), mXiaoQu, mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 1:
				fragment = WoDeTuiJianChildFragment.newInstance(0, list
						.get(1), mXiaoQu, mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 2:
				fragment = WoDeTuiJianChildFragment.newInstance(0, list
						.get(2), mXiaoQu, mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 3:
				fragment = WoDeTuiJianChildFragment.newInstance(0, list
						.get(3), mXiaoQu, mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The count comes from the same dictionary as the titles, so every position has a
			// title.
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

}
