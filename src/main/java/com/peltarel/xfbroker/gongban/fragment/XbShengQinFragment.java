/*
 * Shows the approval request section as a tab strip over a ViewPager, with one child list page per
 * tab. Its tab titles and page entries come from SyConstDict.ShenQingHeads, copied into the
 * adapter's own list. Every page is an XbShenQingChildFragment built with mode 2, the entry at
 * that position, and this fragment's filter fields. The tab strip is bound after the adapter is
 * set, because it builds its tabs from that adapter.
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
import com.peltarel.xfbroker.gongban.fragment.child.XbShenQingChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 审批申请
 */

public class XbShengQinFragment extends Fragment {

    /**
     * These filter values are read when getItem first builds each page, so later changes do not
     * reach pages that already exist.
     */
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mXiaoQu;
    private SyCityVm mBaoBeiCity;
    private String mPhone;
    private BroadcastReceiver mReceiver;
    private ViewPager viewPager;
    private View view;
    private PagerSlidingTabStrip tabs;
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads the view through this field, so the assignment must happen before
        // initView is called.
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        initView();
        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The pages belong to the child fragment manager of this fragment, not to the
        // activity's manager.
        myPagerAdapter adapter = new myPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // 将ViewPager与PagerSlidingTabStrip绑定;必须在viewPager.setAdapter之后
        tabs.setViewPager(viewPager);
    }

    /**
     * The constructor fills list and titles in the same order, so the tab at position i shows the
     * value of list.get(i).
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        // PagerSlidingTabStrip的内容
        List<String> titles = new ArrayList<String>();
        List<SyDictVm> list;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<SyDictVm>();
            // The request headings are copied into a new list, and the shared constant list is
            // left unchanged.
            list.addAll(SyConstDict.ShenQingHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm vm = list.get(i);
                titles.add(vm.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Only the dictionary entry changes between cases; mode 2 is what sets these pages
            // apart from the approval pages, which use mode 1.
            switch (position) {
                case 0:
                    return XbShenQingChildFragment.newInstance(2, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 1:
                    return XbShenQingChildFragment.newInstance(2, list.get(1), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 2:
                    return XbShenQingChildFragment.newInstance(2, list.get(2), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 3:
                    return XbShenQingChildFragment.newInstance(2, list.get(3), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
            }
            // Positions past 3 return null, so this pager depends on ShenQingHeads holding no more
            // than four entries.
            return null;
        }

        @Override
        public int getCount() {
            // There is one title per heading entry, so the page count is the size of
            // ShenQingHeads.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
