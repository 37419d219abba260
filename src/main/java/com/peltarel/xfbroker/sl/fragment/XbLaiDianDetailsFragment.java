/*
 * Hosts a tabbed ViewPager of details pages, with tab titles taken from
 * SyConstDict.LaiDianDetailsHeads. Position 0 builds XbLaiDianBiaoDanFragment, and position 1
 * builds QGGenJinFragment with the argument Type "LD". A broadcast receiver for
 * ACTION_BAOBEI_CHANGED and ACTION_LOGIN is registered when the view is created and removed in
 * onDestroy.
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

import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.fragment.QGGenJinFragment;
import com.peltarel.xfbroker.sl.fragment.child.base.XbLaiDianBiaoDanFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class XbLaiDianDetailsFragment extends Fragment {

    private View view;


    private PagerSlidingTabStrip tabs;
    private ViewPager viewPager;

    private BroadcastReceiver mReceiver;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the view is returned to the fragment manager, which attaches
        // it.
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
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Uses this fragment's child fragment manager, so the pages belong to this fragment.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);

    }
    // pager适配器
    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<String>();
        List<SyDictVm> list;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
             list = new ArrayList<SyDictVm>();
            list.addAll(SyConstDict.LaiDianDetailsHeads);
            for (int i = 0; i < list.size(); i++) {
                SyDictVm sortObj = list.get(i);

                titles.add(sortObj.getValue());
            }
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Pages are created only when the pager asks for them; the Type argument tells the
            // follow-up page which record kind it serves.
            switch (position) {
                case 0:

                    fragment = new XbLaiDianBiaoDanFragment();
                    break;
                case 1:
                    fragment = new QGGenJinFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("Type", "LD");
                    fragment.setArguments(bundle);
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
     * The receiver is created only once and then reused, so registering again does not create a
     * second instance.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();

                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_BAOBEI_CHANGED, BrokerBroadcast.ACTION_LOGIN }, mReceiver);
    }

    /**
     * Clears the field after unregistering, so the next registBroadcast creates a new receiver.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
