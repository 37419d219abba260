/*
 * Hosts a two-page ViewPager for an approval's details, with visible tabs whose titles come from
 * SyConstDict.ShenPiDetailsHeads. The adapter maps position 0 to XbShenPiBiaoDanFragment, the form
 * view, and position 1 to XbShenPiZhuangTaiFragment. Any other position yields null, while
 * getCount reports the number of titles.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.content.BroadcastReceiver;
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
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbShenPiDetailsFragment extends Fragment{

	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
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
		view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
		initView();
		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		tabs=(PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		viewPager=(ViewPager) view.findViewById(R.id.viewPager);
		// Child pages are added to this fragment's child fragment manager.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		// Unlike the other pager fragments in this package, the tab strip stays visible here.
		tabs.setViewPager(viewPager);
	}



	class myPagerAdapter extends FragmentPagerAdapter {

		List<SyDictVm> list;
		List<String> titles=new ArrayList<String>();
		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			list=new ArrayList<SyDictVm>();
		    // Copied once when the adapter is built; the titles follow the same order as the pages
		    // in getItem.
		    list.addAll(SyConstDict. ShenPiDetailsHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm t = list.get(i);
				titles.add(t.getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment=null;
			switch (position) {
			case 0:
				// FragmentPagerAdapter calls getItem only when the child manager holds no fragment
				// for that position, so each page is created once and then reused.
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

}
