/*
 * Shows a tab strip over a ViewPager whose tabs are the entries of SyConstDict.DaiKanGuanLiHeads,
 * with a DaiKanGuanLiChildFragment as each page. Each page takes its start date, end date and
 * phone filter from static fields of XbDaiKanActivity at the moment the adapter first builds it.
 * FragmentPagerAdapter creates a page only once, so later changes to those fields don't reach
 * pages already built.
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
import com.peltarel.xfbroker.sl.fragment.child.DaiKanGuanLiChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class XbDaiKanGuanLiFragment extends Fragment {

	private View view;
	
	private BroadcastReceiver mReceiver;	
	
	private PagerSlidingTabStrip tabs;
	
    private ViewPager viewPager;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.xia_shu_tuijian_fragment, null);
		initView();
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	private void initView(){
		
		tabs = (PagerSlidingTabStrip)view.findViewById(R.id.tabs1);
		viewPager = (ViewPager)view.findViewById(R.id.viewPager1);		
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		tabs.setViewPager(viewPager);		
	}
	
	/**
	 * Copies DaiKanGuanLiHeads into list and builds titles in the same order, so tab position,
	 * title and dict entry line up by index.
	 */
	class myPagerAdapter extends FragmentPagerAdapter{
    	List<SyDictVm> list;
    	List<String> titles = new ArrayList<String>();
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<SyDictVm>();
            list.addAll(SyConstDict.DaiKanGuanLiHeads);
            
            for(int i=0;i<list.size();i++){
            	SyDictVm vm = list.get(i);
            	titles.add(vm.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
        	// Positions 0 to 2 differ only in which dict entry they pass. The filters are read
        	// from XbDaiKanActivity's static fields each time a page is built.
        	switch(position){
        	case 0:
        		return DaiKanGuanLiChildFragment.newInstance(list.get(0),XbDaiKanActivity.mStartDate,XbDaiKanActivity.mEndDate,XbDaiKanActivity.mPhone);
        	case 1:
        		return DaiKanGuanLiChildFragment.newInstance(list.get(1),XbDaiKanActivity.mStartDate,XbDaiKanActivity.mEndDate,XbDaiKanActivity.mPhone);
        	case 2:
        		return DaiKanGuanLiChildFragment.newInstance(list.get(2),XbDaiKanActivity.mStartDate,XbDaiKanActivity.mEndDate,XbDaiKanActivity.mPhone);
        	}
			// Reached for any position above 2, while getCount follows the size of
			// DaiKanGuanLiHeads.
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
