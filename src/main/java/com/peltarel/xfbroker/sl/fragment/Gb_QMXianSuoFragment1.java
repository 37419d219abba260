/*
 * Shows one child page inside a ViewPager whose tab strip is hidden, using the tabs1 and
 * viewPager1 views of its own layout. The adapter takes only the first entry of
 * BuMenTongJi_TypeList as its single page. It builds that page as a Gb_QMXianSuoChildFragment1
 * from the entry, the project name and id held in static fields of Gb_QMXianSuoActivity, and the
 * fixed label "报名".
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
import com.peltarel.xfbroker.sl.activity.Gb_QMXianSuoActivity;
import com.peltarel.xfbroker.sl.fragment.child.Gb_QMXianSuoChildFragment1;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class Gb_QMXianSuoFragment1 extends Fragment{
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private View view;
    private BroadcastReceiver mReceiver;
    public Gb_QMXianSuoFragment1(){
        
    }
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

        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs1);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager1);
        // Uses this fragment's child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);
        // The strip is still bound to the pager but hidden, since there is only one page.
        tabs.setVisibility(View.GONE);

    }

    class myPagerAdapter extends FragmentPagerAdapter {

        List<String> titles = new ArrayList<String>();
        List<SyDictVm> list;
        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<SyDictVm>();
            list.addAll(SyConstDict.BuMenTongJi_TypeList);
            // The loop runs exactly once, so titles holds one entry and getCount returns 1;
            // BuMenTongJi_TypeList therefore needs at least one entry.
            for (int i = 0; i < 1; i++) {
                SyDictVm s = list.get(i);
                titles.add(s.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            // The activity's static ProjectName and IndentId are read at the moment the page is
            // created, so values set after that don't reach this page.
            return Gb_QMXianSuoChildFragment1.newInstance(list.get(position), Gb_QMXianSuoActivity.ProjectName,Gb_QMXianSuoActivity.IndentId,"报名");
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
