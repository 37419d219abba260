/*
 * Shows a tabbed pager of fragments: the adapter takes its tab titles from the values of
 * SyConstDict.QiuGouHeads, builds one page fragment per position, and the tab strip is bound to
 * the pager that holds that adapter. The static show method starts QiuGouDetailActivity, the
 * screen that hosts this fragment.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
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
import com.peltarel.xfbroker.gongban.fragment.QGGenJinFragment;
import com.peltarel.xfbroker.sl.activity.QiuGouDetailActivity;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class QiuGouFragment extends Fragment {
	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private BroadcastReceiver mReceiver;

	/**
	 * Starts QiuGouDetailActivity, the screen that holds this fragment, with extras "My" and "Id";
	 * the extras are read by that screen, not by this class.
	 */
	public static void show(Activity activity, int GbOrXb, String Id) {
		Intent intent = new Intent(activity, QiuGouDetailActivity.class);
		intent.putExtra("My", GbOrXb);
		intent.putExtra("Id", Id);
		activity.startActivity(intent);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout's root layout params are not applied; the
		// view is kept in a field because initView looks its children up from it.
		view = inflater.inflate(R.layout.wo_de_tuijian_fragment, null);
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
		// Uses this fragment's child fragment manager, so the pages belong to this fragment.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		// The strip is bound only after the adapter is set, so it is attached to a pager that
		// already has its pages and titles.
		tabs.setViewPager(viewPager);

	}

	/**
	 * The page count is the number of titles, one per entry copied from QiuGouHeads, but getItem
	 * builds fragments only for positions 0 to 3.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {
		List<String> titles = new ArrayList<String>();
		List<SyDictVm> list = new ArrayList<SyDictVm>();

		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			// The entries are copied into this adapter's own list once, at construction, so adding
			// to or removing from QiuGouHeads later does not change the tabs.
			list.addAll(SyConstDict.QiuGouHeads);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm dic = list.get(i);
				final String text = dic.getValue();
				titles.add(text);
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}

		@Override
		public Fragment getItem(int position) {
			// For example, position 1 gives a QGGenJinFragment with the argument Type set to "QG";
			// the other positions get fragments with no arguments.
			switch (position) {
			case 0:
				return new QiuGouDetailsFragment();
			case 1:
				QGGenJinFragment fg = new QGGenJinFragment();
				Bundle b = new Bundle();
				b.putString("Type", "QG");
				fg.setArguments(b);
				return fg;
			case 2:
				return new YiXiangListFragment();
			case 3:
				return new JiaoYiListFragment();
			default:
				break;
			}
			return null;
		}

		@Override
		public int getCount() {
			return titles.size();
		}

	}

}
