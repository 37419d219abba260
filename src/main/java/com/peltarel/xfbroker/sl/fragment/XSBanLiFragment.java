/*
 * Shows a tabbed pager with one tab per entry of SyConstDict.NewHouseDemandManagerList, each page
 * an XSBanLiChildFragment, and tracks the filter conditions sent by broadcast. onCreateView
 * inflates the layout, connects the ViewPager and tab strip through myPagerAdapter, and registers
 * a receiver that rewrites or clears the filter fields. The receiver writes those fields and the
 * adapter reads them: each page is built with a copy of the values current at its creation, and
 * later changes do not reach pages that already exist. onDestroy unregisters the receiver that
 * onCreateView registered.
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
import com.peltarel.xfbroker.sl.fragment.child.XSBanLiChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XSBanLiFragment extends Fragment {
    /**
     * Null until registBroadcast first runs, and null again after unregistBroadcast, which lets a
     * later registration build a fresh receiver.
     */
    private BroadcastReceiver mReceiver;

    private View view;
    /**
     * The filter fields here and selectCityVm, selectSecondAreaVm and selectAreaVm below are the
     * values passed to every child page; the clean action sets each of them to null.
     */
    private String  mXiaoQu;
    private Calendar mStartDate;
    private Calendar  mEndDate;
    private String  mPhone;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    /**
     * Written with mXiaoQu when a building is selected, but the clean action does not reset it and
     * getItem does not pass it to the pages.
     */
    private SyCityVm mBaoBeiCity;

    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is given, so the view is not attached here; the framework adds the returned
        // view to the container.
        view = inflater.inflate(R.layout.xs_tuijiangl_fragment, null);
        initView();
        registBroadcast();
        return view;
    }

    @Override
    public void onDestroy() {
        // Unregistration comes first, so the receiver stops writing to this fragment before the
        // framework tears it down.
        unregistBroadcast();
        super.onDestroy();
    }

    private void initView() {
        // This layout uses the ids tabs1 and viewPager1 for the strip and the pager.
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs1);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager1);
        // Uses this fragment's child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));

        tabs.setViewPager(viewPager);
    }

    private void registBroadcast() {
		// A receiver that already exists is kept; registration below happens whether or not a new
		// one was made.
		if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Every field passed to the pages is cleared; mBaoBeiCity keeps its value.
                    if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
                        mXiaoQu=null;
                        mStartDate=null;
                        mEndDate=null;
                        mPhone=null;
                        selectCityVm = null;
                        selectSecondAreaVm = null;
                        selectAreaVm =null;

                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
                        // getSerializableExtra and getStringExtra return null for absent keys, so
                        // one time broadcast replaces all six fields, clearing any it does not
                        // carry.
                        mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");

                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");

                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        // The selection counts only when it is a SyAutomaticHouseRepository;
                        // otherwise nothing changes, including mBaoBeiCity.
                        Object selected = intent.getExtras().get("Selected");
                        if (selected != null) {
                            if (selected instanceof SyAutomaticHouseRepository) {
                                SyCityVm city = (SyCityVm) intent.getExtras().get("City");// 那个城市的楼盘

                                SyAutomaticHouseRepository houseTmp = (SyAutomaticHouseRepository) selected;
                                // The page filter stores the building's getPn value, while the
                                // city object from the City extra goes to mBaoBeiCity.
                                mXiaoQu = houseTmp.getPn();
                                mBaoBeiCity = city;
                            }
                        }
                    }
                }
            };
        }
		// The receiver is subscribed to six actions, but only the clean, time and building actions
		// alter state; the customer, baobei-changed and login actions pass through without effect.
		BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_CLEAN_CONDITION,
				BrokerBroadcast.ACTION_HUODE_CONDITION_TIME, BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
				BrokerBroadcast.ACTION_CUSTOMER_CONDITION, BrokerBroadcast.ACTION_BAOBEI_CHANGED,
				BrokerBroadcast.ACTION_LOGIN,}, mReceiver);
	}

    private void unregistBroadcast() {
        if (mReceiver != null) {
            // The reference is cleared so that a second call does nothing and a later
            // registBroadcast creates a new receiver.
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

	/**
	 * Tabs and pages come from SyConstDict.NewHouseDemandManagerList, and each entry's value
	 * serves as its tab title.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
		List<String> titles;
		List<SyDictVm> list;

		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			titles = new ArrayList<String>();
			list = new ArrayList<SyDictVm>();
			// The list is copied once when the adapter is created; titles is built from it index
			// by index, so the two lists keep the same order and size.
			list.addAll(SyConstDict.NewHouseDemandManagerList);

			for (int i = 0; i < list.size(); i++) {
				SyDictVm syDictVm = list.get(i);
				titles.add(syDictVm.getValue());
			}
		}

		/**
		 * The adapter invokes this only for a position that has no fragment in the child fragment
		 * manager, so each page is built once with the filters current at that time.
		 */
		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;

			// Each of positions 0 to 3 builds a child with the leading argument 1, the entry
			// list.get(position) and the current filter fields; for example, position 1 uses
			// list.get(1) and the mStartDate and mEndDate from the latest time broadcast.
			switch (position) {
			case 0:
				fragment = XSBanLiChildFragment.newInstance(1, list.get(0),
						mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 1:
				fragment = XSBanLiChildFragment.newInstance(1, list.get(1),
						mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 2:
				fragment = XSBanLiChildFragment.newInstance(1, list.get(2),
						mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			case 3:
				fragment = XSBanLiChildFragment.newInstance(1, list.get(3),
						mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,selectSecondAreaVm,selectAreaVm);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The page count equals the number of dictionary entries, matching the titles list.
			return titles.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}

}
