/*
 * Shows one tab per entry of SyConstDict.NewHouseDemandManagerList, and each page is a
 * XiaShuTuiJianChildFragment built from that entry and the filter values held in this fragment's
 * fields. A broadcast receiver is registered when the view is created and released in onDestroy,
 * and it rewrites those fields when filter broadcasts arrive. This fragment hands the filter to a
 * page only when the adapter's getItem builds it.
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
import com.peltarel.xfbroker.sl.fragment.child.XiaShuTuiJianChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XiaShuTuiJianFragment extends Fragment {

	private View view;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabs;

	private BroadcastReceiver mReceiver;
	/**
	 * mXiaoQu holds the building name taken from a selected SyAutomaticHouseRepository, and mPhone
	 * comes from the time-condition broadcast; both go to every newly built page.
	 */
	private String mXiaoQu,mPhone;
	/**
	 * City sent along with a selected building; it is the only filter-related field that the
	 * clean-condition broadcast leaves untouched.
	 */
	private SyCityVm mBaoBeiCity;
	/**
	 * Date range read from the time-condition broadcast's StartDate and EndDate extras; a
	 * clean-condition broadcast sets both to null.
	 */
	private Calendar mStartDate, mEndDate;
	
	
	/**
	 * City, second-level area and area selections, all three replaced together by one
	 * time-condition broadcast.
	 */
	private SyCityVm selectCityVm;

	private SySecondAreaVm selectSecondAreaVm;

	private SyAreaVm selectAreaVm;

	/**
	 * Builds the titles from the dictionary list once, in the constructor, so the tab count and
	 * titles stay fixed for the adapter's life.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list = new ArrayList<SyDictVm>();

		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			list.addAll(SyConstDict.NewHouseDemandManagerList);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm item = list.get(i);
				titles.add(item.getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls this only when the page's fragment is not already held by
			// the child fragment manager, so the filter values are captured at that moment. Every
			// case passes 1 and the list entry at the same index. Only positions 0 to 3 have a
			// case, and any other position returns null.
			switch (position) {
			case 0:
				return XiaShuTuiJianChildFragment.newInstance(1, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm,selectAreaVm);
			case 1:
				return XiaShuTuiJianChildFragment.newInstance(1, list.get(1), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm,selectAreaVm);
			case 2:
				return XiaShuTuiJianChildFragment.newInstance(1, list.get(2), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm,selectAreaVm);
			case 3:
				return XiaShuTuiJianChildFragment.newInstance(1, list.get(3), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm,selectAreaVm);
			default:
				return null;
			}
		}

		@Override
		public int getCount() {
			return titles.size();
		}
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xia_shu_tuijian_fragment, null);
		initView();
		// Paired with unregistBroadcast in onDestroy.
		registBroadcast();
		return view;
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void initView() {
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs1);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager1);
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		tabs.setViewPager(viewPager);
		
	}
	
	private void registBroadcast() {
		// The receiver object is created only when none exists, so a repeated call reuses it.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Clearing resets the filter, so pages built afterwards receive null values.
					if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
						mXiaoQu = null;// 楼盘
						mStartDate = null; mEndDate = null;
						mPhone = null;
						selectCityVm = null;
						selectSecondAreaVm =null;
						selectAreaVm =null;
					}
					else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
						// Each extra is read unconditionally, so an extra missing from the intent
						// sets its field to null and replaces any earlier value.
						mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
						mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
						mPhone = intent.getStringExtra("Phone");
						selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
						selectSecondAreaVm =(SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
						selectAreaVm =(SyAreaVm) intent.getSerializableExtra("SyAreaVm");
					} 
					else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
						// Only a Selected extra of type SyAutomaticHouseRepository changes state:
						// its getPn value becomes the building filter, and the City extra is
						// stored with it.
						Object obj = intent.getExtras().get("Selected");
						if (obj != null && obj instanceof SyAutomaticHouseRepository) {
							SyCityVm _City = (SyCityVm) intent.getExtras().get("City");
							String _LoupanName = ((SyAutomaticHouseRepository) obj).getPn();
							mXiaoQu = _LoupanName;
							mBaoBeiCity = _City; // 楼盘所在城市
						}
					}
				}
			};
		}
		// Six actions are registered, but onReceive acts only on the first three. The others match
		// no branch and leave the fields as they are.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION, BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
				BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN, BrokerBroadcast.ACTION_CUSTOMER_CONDITION, BrokerBroadcast.ACTION_BAOBEI_CHANGED, BrokerBroadcast.ACTION_LOGIN	}, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			// Nulling the field makes a second call do nothing and lets a later registBroadcast
			// create a fresh receiver.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
