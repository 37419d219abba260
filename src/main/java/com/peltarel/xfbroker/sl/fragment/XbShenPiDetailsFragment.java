/*
 * Shows a tabbed pager whose tab titles come from SyConstDict.ShenPiDetailsHeads and whose pages
 * are created by position in the inner adapter. onCreateView inflates the layout, links the
 * ViewPager to a PagerSlidingTabStrip and registers a broadcast receiver through BrokerBroadcast,
 * and onDestroy removes that receiver. The receiver field is the state that the register and
 * unregister methods share.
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
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.fragment.XbShenPiBiaoDanFragment;
import com.peltarel.xfbroker.gongban.fragment.XbShenPiZhuangTaiFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbShenPiDetailsFragment extends Fragment  {

	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	/**
	 * Created lazily in registBroadcast and set back to null in unregistBroadcast, so null means
	 * this fragment has nothing registered.
	 */
	private BroadcastReceiver mReceiver;
	
	private SyCityVm selectCityVm;
	private SyAreaVm selectAreaVm;
	private SySecondAreaVm selectSecondAreaVm;
	private Calendar mStartDate, mEndDate;
	private String mPhone, mXiaoQu;
	private SyCityVm mBaoBeiCity;;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means the layout root's own layout_ attributes are not
		// applied.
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
	

	private void initView(){
		tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		// The strip takes its tab count and titles from the adapter, so the adapter has to be set
		// on the pager before this call.
		tabs.setViewPager(viewPager);
	}


	class myPagerAdapter extends FragmentPagerAdapter{
		
		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list = new ArrayList<SyDictVm>();;
		
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// The number of dictionary entries decides the page count, and each entry's value
			// becomes the tab title at the same index.
			list.addAll(SyConstDict.ShenPiDetailsHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm pagesVm = list.get(i);
				titles.add(pagesVm.getValue());
			}
		}

		/**
		 * Position 0 yields XbShenPiBiaoDanFragment and position 1 yields
		 * XbShenPiZhuangTaiFragment. FragmentPagerAdapter calls this only when the child manager
		 * holds no fragment for that position yet.
		 */
		@Override
		public Fragment getItem(int index) {
			Fragment fragment = null;
			switch (index) {
			case 0:
				 fragment = new XbShenPiBiaoDanFragment();
				break;
			case 1:
				fragment = new XbShenPiZhuangTaiFragment();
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
	
	
	private void registBroadcast() {
		// A receiver kept from an earlier call is reused rather than replaced.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
				}
			};
		}

		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_BAOBEI_CHANGED,
		BrokerBroadcast.ACTION_LOGIN  }, mReceiver); // 登录成功
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			// Clearing the field afterwards turns a repeat call into a no-op, and the next
			// registBroadcast then builds a fresh receiver.
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
