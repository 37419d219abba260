/*
 * Shows a tab strip over a ViewPager of recommendation lists, with each page filtered by
 * conditions that arrive over broadcasts. The receiver registered in onCreateView copies date,
 * phone, city, area and estate conditions into fields, and onDestroy unregisters it. The pager
 * adapter reads those fields, plus the department id and broker name from the fragment arguments,
 * whenever it builds a child page. FragmentPagerAdapter builds each page only once, so a page
 * keeps the conditions that were current when it was first created.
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
import com.peltarel.xfbroker.sl.fragment.child.XSTuiJianChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XSTuiJianFragment extends Fragment {

	private View view;

	private String mXiaoQu;

	private Calendar mStartDate;

	private Calendar mEndDate;

	private String mPhone;
	
	/**
	 * Read from the "DepartmentFId" argument in initView, and null if the bundle lacks that key.
	 */
	private String DepartmentFId;
	
	private String BrokerName;
	
	/**
	 * Set only by the estate-selection broadcast, and left as it is by the clean-condition
	 * broadcast.
	 */
	private SyCityVm mBaoBeiCity;
	
	private BroadcastReceiver mReceiver;	
	
	private SyCityVm selectCityVm;//城市
	
	private SySecondAreaVm selectSecondAreaVm;//地区
	
	private SyAreaVm selectAreaVm;//区域
	
	private PagerSlidingTabStrip tabs;
	
    private ViewPager viewPager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xs_tuijiangl_fragment, null);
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
		
		tabs = (PagerSlidingTabStrip)view.findViewById(R.id.tabs1);
		viewPager = (ViewPager)view.findViewById(R.id.viewPager1);		
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		tabs.setViewPager(viewPager);
		
		// getArguments() must not be null here, or this line throws, so the fragment has to be
		// created with an argument bundle.
		DepartmentFId = getArguments().getString("DepartmentFId");
		BrokerName = getArguments().getString("BrokerName");
	}

	private void registBroadcast() {
		// The receiver object is built once and kept until unregistBroadcast clears it, but the
		// registration below runs on every call.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    // Clears the search conditions. mBaoBeiCity, DepartmentFId and BrokerName keep
                    // their values.
                    if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {   //筛选条件清空
                    	mXiaoQu = null;
                        mStartDate = null;
                        mEndDate = null;
                        mPhone = null;   
    	                selectCityVm = null;
    	                selectSecondAreaVm = null;
    	                selectAreaVm = null;	                		                
                    }
                    else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {   //筛选条件当中 -- 获得时间
                        // Every condition here is overwritten, and an extra missing from the
                        // intent sets its field to null, so a sender must send the full set each
                        // time.
                        mStartDate = (Calendar)intent.getSerializableExtra("StartDate");
                        mEndDate = (Calendar)intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");	                        
    	                selectCityVm = (SyCityVm)intent.getSerializableExtra("SyCityVm");
    	                selectSecondAreaVm = (SySecondAreaVm)intent.getSerializableExtra("SySecondAreaVm");
    	                selectAreaVm = (SyAreaVm)intent.getSerializableExtra("SyAreaVm");	                			                                        
	                }
                    else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {   //筛选条件当中 -- 获得楼盘
                    	// Only a SyAutomaticHouseRepository selection is used, and instanceof also
                    	// rejects null. Any other or missing value leaves mXiaoQu and mBaoBeiCity
                    	// unchanged.
                    	Object o = intent.getExtras().get("Selected");
						if(null!=o && o instanceof SyAutomaticHouseRepository){
							SyCityVm data1 = (SyCityVm)intent.getExtras().get("City");
							SyAutomaticHouseRepository data = (SyAutomaticHouseRepository)o;
							// The estate's getPn() value becomes the estate filter handed to pages
							// built after this point.
							XSTuiJianFragment.this.mXiaoQu = data.getPn(); 
							XSTuiJianFragment.this.mBaoBeiCity = data1;
						}                       
	                }
				}
			};
		}
		// The last three actions reach onReceive but match none of its branches, so they change no
		// field here.
		BrokerBroadcast.registBroadcastReceiver(new String[]{
                BrokerBroadcast.ACTION_CLEAN_CONDITION,
                BrokerBroadcast.ACTION_HUODE_CONDITION_TIME,
                BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
                BrokerBroadcast.ACTION_CUSTOMER_CONDITION,
                BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                BrokerBroadcast.ACTION_LOGIN
        }, mReceiver);
	}
	
	private void unregistBroadcast() {
        if (mReceiver != null) {
        	// Setting mReceiver to null lets a later registBroadcast build a fresh receiver.
        	BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
	
	/**
	 * Tabs and pages come from a copy of SyConstDict.WoDeTuiJianHeads, so a tab title and the dict
	 * entry handed to its page share one index.
	 */
	class myPagerAdapter extends FragmentPagerAdapter{
    	List<SyDictVm> list;
    	List<String> titles = new ArrayList<String>();
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<SyDictVm>();
            list.addAll(SyConstDict.WoDeTuiJianHeads);
            
            // titles stays parallel to list. With four entries, getCount returns 4 and tab 2 is
            // titled with the value of list.get(2).
            for(int i=0;i<list.size();i++){
            	SyDictVm vm = list.get(i);
            	titles.add(vm.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
        	// Positions 0 to 3 each pass the dict entry at the same index together with the
        	// fragment's current filter fields. The first argument is 0 on every branch.
        	switch(position){
        	case 0:
        		return XSTuiJianChildFragment.newInstance(0,list.get(0),
        				mXiaoQu,mStartDate,mEndDate,mPhone,selectCityVm,
        				selectSecondAreaVm,selectAreaVm, 
        				DepartmentFId,BrokerName);
        	case 1:
        		return XSTuiJianChildFragment.newInstance(0,list.get(1),
        				mXiaoQu,mStartDate,mEndDate,mPhone, selectCityVm,
        				selectSecondAreaVm,selectAreaVm, 
        				DepartmentFId,BrokerName);
        	case 2:
        		return XSTuiJianChildFragment.newInstance(0,list.get(2),
        				mXiaoQu,mStartDate,mEndDate,mPhone, selectCityVm,
        				selectSecondAreaVm,selectAreaVm, 
        				DepartmentFId,BrokerName);
        	case 3:
        		return XSTuiJianChildFragment.newInstance(0,list.get(3), 
        				mXiaoQu,mStartDate,mEndDate,mPhone, selectCityVm,
        				selectSecondAreaVm,selectAreaVm, 
        				DepartmentFId,BrokerName);
        	}
        	// Reached for any position above 3.
        	return null;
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
