/*
 * Presents a ViewPager with hidden tabs whose pages come from SyConstDict.ShouHouListHeads, each
 * page an XbJiaoYiChildFragment of type 5 labelled "售后". onCreateView inflates and wires the view
 * and registers a receiver for the BAOBEI_CHANGED and LOGIN broadcasts; onDestroy unregisters it.
 * Page titles and the page count both come from the list the adapter copies in its constructor.
 * Each page captures this fragment's date, phone and area fields when it is created.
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

public class XbRenGouFragment extends Fragment{

	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	/**
	 * getItem passes these values into each page as it builds it, so later changes reach only
	 * pages created afterwards.
	 */
	private SyCityVm mBaoBeiCity;
	private String mXiaoQu;
	private String mPhone;
	private Calendar mStartDate;
	private Calendar mEndDate;
	private SyCityVm selectCityVm;
	private SySecondAreaVm selectSecondAreaVm;
	private SyAreaVm selectAreaVm;
	private View view;
	private BroadcastReceiver mReceiver;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No parent is given here, so the view is not attached until the fragment framework adds
		// the returned view.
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
		tabs=(PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager=(ViewPager) view.findViewById(R.id.viewPager);
		// Child pages live in this fragment's child manager.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		tabs.setViewPager(viewPager);
		// The pager stays bound to the strip, but the strip itself takes no space on screen.
		tabs.setVisibility(View.GONE);
	}


	private void registBroadcast() {
		// Only a missing receiver is created; after unregistBroadcast nulls the field, the next
		// call makes a new one.
		if (mReceiver == null)
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
				}
			};

		// The same receiver object is registered for both actions in a single call.
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}
	  /**
	   * 注销广播
	   */
	private void unregistBroadcast() {
		// The null check makes a second call, or a call before any registration, do nothing.
		if(mReceiver!=null){
	 	  BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	 	  mReceiver=null;
		}

	}
	class myPagerAdapter extends FragmentPagerAdapter {

		List<SyDictVm> list;
		List<String> titles=new ArrayList<String>();
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// The dictionary entries are copied once, and titles is filled from them in the same
			// order, so position i has the title of entry i.
			list=new ArrayList<SyDictVm>();
		    list.addAll(SyConstDict. ShouHouListHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm t = list.get(i);
				titles.add(t.getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;
			switch (position) {
			// All four cases differ only in list.get(position). For example, position 2 gets the
			// third ShouHouListHeads entry with type 5 and "售后". Any position above 3 returns
			// null.
			case 0:
				fragment = XbJiaoYiChildFragment.newInstance(5, list.get(position), "售后",
						mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				
				break;
			case 1:
				fragment = XbJiaoYiChildFragment.newInstance(5, list.get(position), "售后",
						mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 2:
				
				fragment = XbJiaoYiChildFragment.newInstance(5, list.get(position), "售后",
						mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				
				
				break;
			case 3:
				
				fragment = XbJiaoYiChildFragment.newInstance(5, list.get(position), "售后",
						mStartDate, mEndDate, mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
						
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
