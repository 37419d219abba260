/*
 * Shows a tab strip over a ViewPager of child fragments, one page per entry in the shared static
 * list SyConstDict.FYList_DaiKan. onCreateView builds the pager at once from whatever that list
 * holds at that moment. The adapter copies the list when it is built, so the tabs match the list
 * only as it stood then. GetDemandLogCount holds a response handler that refills the shared list
 * and calls initView again to put in a new adapter.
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

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_DongTaiLog_ListVm;
import com.peltarel.api.bean.GB_DongTaiLog_Vm;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.GB_FY_DongTaiLog_Activity;
import com.peltarel.xfbroker.gongban.fragment.child.GB_FY_ShiKanChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GB_FY_DaiKanFragment extends Fragment {

	private View view;
	private PagerSlidingTabStrip tabs;
	private ViewPager viewPager;
	private int pagenum = -1;
	private Calendar mStartDate;
	private Calendar mEndDate;

	private SyCityVm selectCityVm;
	private SyCityVm mBaoBeiCity;
	private SyAreaVm selectAreaVm;
	private SySecondAreaVm selectSecondAreaVm;

	private String mXiaoQu;
	private String mPhone;
	private BroadcastReceiver mReceiver;

	@Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Because the parent is null, the root element's layout_ attributes from the XML are not
		// applied when the view is inflated.
		view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
		// Must run after view is set, because initView looks up the tab strip and pager inside it.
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
		// The adapter uses this fragment's child fragment manager, so the pages belong to this
		// fragment rather than to the activity.
		viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
		// Linked after setAdapter so the strip works from the adapter just installed.
		tabs.setViewPager(viewPager);
	}

	// 加载动态日志分类，成功后初始化标签页
	private void GetDemandLogCount(boolean isAnimal) {
		// The parameters carry the activity's static Id under the key "Id".
		ApiInputParams  pm = new ApiInputParams("Id", GB_FY_DongTaiLog_Activity.Id);
		ApiResponseBase apiBase = new ApiResponseBase() {
			public void onResponse(boolean b, ApiBaseReturn abr) {
				// A missing result, a failed call or any status other than 1 leaves
				// FYList_DaiKan as it was.
				if (abr == null || ApiBaseReturn.SC_SUCCESS != abr.getStatusCode() || !b)
					return;
				GB_DongTaiLog_ListVm result = abr.fromExtend(GB_DongTaiLog_ListVm.class);
				// The list is cleared before the payload is checked, so a successful reply with a
				// null or empty list leaves FYList_DaiKan empty and returns without calling
				// initView, leaving the pager on its old adapter.
				SyConstDict.FYList_DaiKan.clear();// 清空数据
				if (result == null || result.getList() == null || result.getList().size() <= 0)
					return;
				// The catch-all entry with key -1 goes first and becomes tab 0; a reply of two
				// items gives three entries and three tabs.
				SyConstDict.FYList_DaiKan.add(new SyDictVm(-1, "全部"));
				if (result != null && result.getList() != null && result.getList().size() > 0) {
					for (int i = 0; i < result.getList().size(); i++) {
						// Each item becomes one entry, keyed by its type and labelled with its
						// lab, in reply order.
						SyConstDict.FYList_DaiKan.add(new SyDictVm(result.getList().get(i).getType(),
								result.getList().get(i).getLab()));
					}
				}
				// A new adapter is needed because each adapter copies the shared list only once,
				// in its constructor.
				initView();
			};
		};
	}

	/**
	 * titles and list are filled in the same loop, so their indexes line up and getCount keeps
	 * list.get in getItem in range.
	 */
	class myPagerAdapter extends FragmentPagerAdapter {

		List<String> titles;
		List<SyDictVm> list;

		public myPagerAdapter(FragmentManager fm) {
			super(fm);
			titles = new ArrayList<String>();
			list = new ArrayList<SyDictVm>();
			list.addAll(SyConstDict.FYList_DaiKan);
			for (int i = 0; i < list.size(); i++) {
				SyDictVm value = list.get(i);
				titles.add(value.getValue());
			}
		}

		@Override
		public Fragment getItem(int position) {
			// Positions at or below pagenum get no fragment; with pagenum at its starting -1,
			// every position from 0 up gets one.
			if (position <= pagenum) {
				return null;
			}
			// Each page receives its own category entry plus the date, phone and area filters held
			// by this fragment.
			return GB_FY_ShiKanChildFragment.newInstance(2, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone,
					selectCityVm, selectSecondAreaVm, selectAreaVm);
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
