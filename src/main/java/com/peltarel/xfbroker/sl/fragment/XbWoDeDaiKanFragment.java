/*
 * Shows a tabbed pager of four WoDeDaiKanChildFragment pages, one for each entry of
 * SyConstDict.WoDeDaiKanHeads. Before it builds the titles, the adapter stamps the ProjectId
 * argument onto every entry. Each page is then created with its entry plus the start date, end
 * date and phone held in static fields of XbDaiKanActivity.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.XbDaiKanActivity;
import com.peltarel.xfbroker.sl.fragment.child.WoDeDaiKanChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class XbWoDeDaiKanFragment extends Fragment  {

	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private BroadcastReceiver mReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wo_de_tuijian_fragment, null);
		initView();
		return view;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	private void initView(){
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		tabs.setViewPager(viewPager);
	}


	class myPagerAdapter extends FragmentPagerAdapter{
		
		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list = new ArrayList<SyDictVm>();;
		
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// addAll copies references, so the setId calls below change the shared dictionary
			// objects themselves. Every holder of that list then sees the ProjectId written most
			// recently.
			list.addAll(SyConstDict.WoDeDaiKanHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm pagesVm = list.get(i);
				// Requires this fragment to have an arguments bundle. Because getString returns
				// null for an absent key, a missing ProjectId sets each entry's id to null.
				pagesVm.setId(getArguments().getString("ProjectId"));
				titles.add(pagesVm.getValue());
			}
		}

		/**
		 * Each page receives its own entry by index, plus the XbDaiKanActivity static values as
		 * they stand when the page is created. FragmentPagerAdapter keeps created pages, so later
		 * changes to those statics do not reach pages that are already built.
		 */
		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			switch (index) {
			case 0:
				 fragment = WoDeDaiKanChildFragment.newInstance(list.get(0), XbDaiKanActivity.mStartDate ,
				 		XbDaiKanActivity.mEndDate, XbDaiKanActivity.mPhone);
				break;
			case 1:
				fragment = WoDeDaiKanChildFragment.newInstance(list.get(1), XbDaiKanActivity.mStartDate,
				 		XbDaiKanActivity.mEndDate , XbDaiKanActivity.mPhone);
				break;
			case 2:
				fragment = WoDeDaiKanChildFragment.newInstance(list.get(2), XbDaiKanActivity.mStartDate,
				 		XbDaiKanActivity.mEndDate , XbDaiKanActivity.mPhone);
				break;
			case 3:
				fragment = WoDeDaiKanChildFragment.newInstance(list.get(3), XbDaiKanActivity.mStartDate,
				 		XbDaiKanActivity.mEndDate, XbDaiKanActivity.mPhone);
				break;
			}
			return fragment;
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
	
}
