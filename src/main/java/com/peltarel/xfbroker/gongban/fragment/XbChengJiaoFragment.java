/*
 * Shows a ViewPager of XbJiaoYiChildFragment pages, one for each heading in
 * SyConstDict.ChengJiaoListHeads, with the tab strip hidden. Every page is created with type 4,
 * the label 成交 and the fragment's filter fields. onCreateView inflates the layout, sets up the
 * pager and then registers a receiver for ACTION_BAOBEI_CHANGED and ACTION_LOGIN, which onDestroy
 * removes.
 */
package com.peltarel.xfbroker.gongban.fragment;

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
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.fragment.child.XbJiaoYiChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbChengJiaoFragment extends Fragment {
	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	/**
	 * Filter values are passed to XbJiaoYiChildFragment.newInstance as they stand at the moment
	 * getItem creates a page.
	 */
	private SyCityVm mBaoBeiCity;
	private String mPhone;
	private String mXiaoQu;
	private Calendar mStartDate, mEndDate;

	SyCityVm selectCityVm;
	SySecondAreaVm selectSecondAreaVm;
	SyAreaVm selectAreaVm;
	private BroadcastReceiver mReceiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.xb_shengqin_fragment, null);

		initView();
		registBroadcast();

		return view;
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();

	}

	private void initView() {
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// The child fragment manager makes the pages belong to this fragment.
		myPagerAdapter adapter = new myPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		tabs.setViewPager(viewPager);
		// The tabs are still bound to the pager but hidden, so the user changes pages only by
		// swiping.
		tabs.setVisibility(View.GONE);

	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context arg0, Intent intent) {
					String action = intent.getAction();

				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Clearing the field lets a later registBroadcast build a fresh receiver instead of
			// reusing the removed one.
			mReceiver = null;
		}
	}

	class myPagerAdapter extends FragmentPagerAdapter {

		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list;

		public myPagerAdapter(FragmentManager fm) {
			super(fm);

			list = new ArrayList<SyDictVm>();
			// Titles are copied in heading order, so tab i shows the value of list.get(i).
			list.addAll(SyConstDict.ChengJiaoListHeads);

			for (int i = 0; i < list.size(); i++) {
				SyDictVm dictVm = list.get(i);
				titles.add(dictVm.getValue());
			}
		}

		@Override
		public Fragment getItem(int i) {

			// All four cases pass the same arguments apart from the heading list.get(i); any
			// position above 3 returns null.
			switch (i) {
			case 0:
				return XbJiaoYiChildFragment.newInstance(
						4, list.get(i),
						"成交", mStartDate, mEndDate, mPhone, selectCityVm,
						selectSecondAreaVm, selectAreaVm);
			case 1:
				return XbJiaoYiChildFragment.newInstance(
						4,
						list.get(i), "成交", mStartDate, mEndDate, mPhone,
						selectCityVm, selectSecondAreaVm, selectAreaVm);
			case 2:
				return XbJiaoYiChildFragment.newInstance(4, list.get(i),
						"成交", mStartDate, mEndDate, mPhone, selectCityVm,
						selectSecondAreaVm, selectAreaVm);

			case 3:
				return XbJiaoYiChildFragment.newInstance(
						4, list.get(i),
						"成交", mStartDate, mEndDate, mPhone, selectCityVm,
						selectSecondAreaVm, selectAreaVm);

			}
			return null;
		}

		@Override
		public int getCount() {
			// The page count equals the number of headings in ChengJiaoListHeads.
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

	}

}
