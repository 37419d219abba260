/*
 * Shows order details as a tab strip over a pager of child pages. onCreateView inflates the layout
 * and calls initView, which gives the pager an adapter and then binds the strip to the pager. The
 * adapter takes its tab titles from the DingDanDetailsHeads dictionary, in order, and maps
 * positions 0 to 3 to four fixed page fragments.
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
import com.peltarel.xfbroker.sl.fragment.XbJYXinXiFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbDingDanDetailsFragment extends Fragment {
    private View view;
    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;
    private SyCityVm mBaoBeiCity;
    private String mXiaoQu;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private String mPhone;
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;

    private BroadcastReceiver mReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
        // The pager's fragments are managed by this fragment's child manager.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        // The strip reads its tabs from the pager's adapter, so it is bound only after setAdapter
        // has run.
        tabs.setViewPager(viewPager);

    }

    /**
     * The page count comes from the number of titles, while the pages come from a fixed switch on
     * position, so the two line up only while the heads list holds at most four entries; any
     * position past 3 gets null.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<>();
        List<SyDictVm> list;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<>();
            // Copies the shared head list into the adapter's own list; each head's value becomes
            // one tab title, in the same order.
            list.addAll(SyConstDict.DingDanDetailsHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm vm = list.get(i);
                titles.add(vm.getValue());
            }

        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new XbJYXinXiFragment();
                case 1:
                    return new XbJYDingDanShenPiFragment();
                case 2:
                    return new XbJYDingDanLiuChengFragment();
                case 3:
                    // Position 3 is the only page built with arguments: a bundle whose "Type" key
                    // holds "JY".
                    QGGenJinFragment genJinFragment = new QGGenJinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "JY");
                    genJinFragment.setArguments(bundle);
                    return genJinFragment;
                default:
                    return null;
            }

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
