/*
 * Shows a tabbed pager whose titles come from SyConstDict.TuiJianDetailsHeads. The inner adapter
 * maps its four page positions to fixed fragment classes. onCreateView inflates the layout,
 * subscribes the receiver field to several BrokerBroadcast actions, and then links the pager to
 * the tab strip. onDestroy unsubscribes it.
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
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class XbTuiJianDetailsFragment extends Fragment  {

	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private BroadcastReceiver mReceiver;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.wo_de_tuijian_fragment, null);
		registBroadcast();
		initView();
		return view;
	}


	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}
	

	private void initView(){
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		// The adapter is set first because the strip builds its tabs and titles from it.
		tabs.setViewPager(viewPager);
	}

	class myPagerAdapter extends FragmentPagerAdapter{
		
		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list = new ArrayList<SyDictVm>();;
		
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// The tab count follows the dictionary list, so the order of its entries has to match
			// the positions handled in getItem.
			list.addAll(SyConstDict.TuiJianDetailsHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm pagesVm = list.get(i);
				titles.add(pagesVm.getValue());
			}
		}

		/**
		 * Positions 0 to 3 map to TuiJianXinXiDetailsFragment, TuiJianProcessFragment,
		 * GenJinFragment and DaiKanXinXiFragment. FragmentPagerAdapter keeps created pages in the
		 * child manager, so each position is built once while its fragment is kept there.
		 */
		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			switch (index) {
			case 0:
				 fragment = new TuiJianXinXiDetailsFragment();
				break;
			case 1:
				fragment = new TuiJianProcessFragment();
				break;
			case 2:
				// 跟进
				fragment = new GenJinFragment();
				break;
			case 3:
				fragment = new DaiKanXinXiFragment();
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
	
	/**
	 * Subscribes the mReceiver field to the six listed actions, and unregistBroadcast undoes this
	 * from onDestroy.
	 */
	private void registBroadcast() {
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_CLEAN_CONDITION,
				BrokerBroadcast.ACTION_HUODE_CONDITION_TIME, BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
				BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
				BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN
				}, mReceiver); // 登录成功
	}

	private void unregistBroadcast() {
		// The null check and the reset stop a second call from unregistering again.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}

	}

}
