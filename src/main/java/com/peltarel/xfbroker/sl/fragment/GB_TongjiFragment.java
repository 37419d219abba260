/*
 * Hosts a statistics screen: a ViewPager of up to five child fragments, plus a header checkbox
 * that opens a full-screen popup for picking a sort or filter entry. The pager and the header
 * layout sit in static fields that other classes can reach, and onDestroyView clears them only if
 * they still hold this fragment's own views. A broadcast receiver, registered in onCreateView and
 * removed in onDestroy, copies time, phone and area filters into fields that getItem passes to
 * each newly created page. Picking an entry in the popup stores it in mSort and mXiaoQu and
 * broadcasts its key.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.GB_TongJiActivity;
import com.peltarel.xfbroker.sl.fragment.child.GB_TongjiChildFragment;
import com.peltarel.xfbroker.sl.fragment.child.GB_TongjiChildFragment2;
import com.peltarel.xfbroker.sl.fragment.child.GB_TongjiChildFragment3;
import com.peltarel.xfbroker.sl.fragment.child.GB_TongjiChildFragment4;
import com.peltarel.xfbroker.sl.fragment.child.GB_TongjiChildFragment5;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GB_TongjiFragment extends Fragment{
    private PagerSlidingTabStrip tabs;
    /**
     * Static, so every instance shares it; it points at the pager of whichever instance last ran
     * initView.
     */
    public static ViewPager viewPager;
    private View view;
    private BroadcastReceiver mReceiver;
    private CheckBox btn_status;
    private PopupWindow mPopupWindow;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private SyCityVm selectCityVm;
    private SySecondAreaVm selectSecondAreaVm;
    private SyAreaVm selectAreaVm;
    private SyCityVm mBaoBeiCity;
    private String mXiaoQu;
    /**
     * Current popup selection; it starts as the first entry of NewCustomerSort and is compared
     * with equals() to choose which row is highlighted.
     */
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private String mPhone;
    /**
     * Chooses the popup's list: 0 loads SHKAIPIAOSearchListHeads, 1 loads ShouHouSearchListHeads,
     * and any other value leaves the popup with no rows.
     */
    public static int num;
    private View headerFilter;
    public static LinearLayout header_filter_keren;
    public GB_TongjiFragment(){
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xb_shengqin_fragment, null);
        initView();
        registBroadcast();
        return view;
    }
    @Override
    public void onDestroyView() {
        // Compared by identity, so if a newer instance has already replaced a static reference
        // with its own view, that reference is kept; only this fragment's own pager and header are
        // cleared.
        if (view != null && viewPager == view.findViewById(R.id.viewPager)) {
            viewPager = null;
        }
        if (view != null && header_filter_keren == view.findViewById(R.id.header_filter_keren)) {
            header_filter_keren = null;
        }
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        // The receiver is removed here rather than in onDestroyView, so filter broadcasts still
        // update the fields while the view is torn down and rebuilt.
        unregistBroadcast();
        super.onDestroy();
    }
    private void initView(){
        tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // The adapter is built after tabs is assigned, because its constructor may hide the tab
        // strip.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);
        header_filter_keren = (LinearLayout) view.findViewById(R.id.header_filter_keren);
        btn_status = (CheckBox) view.findViewById(R.id.btn_status);
        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortSelector();
            }
        });
        // The same view as header_filter_keren, kept in an instance field as the popup's anchor.
        headerFilter = view.findViewById(R.id.header_filter_keren);
    }
    /**
     * Builds its pages from GB_TongJiActivity.Uid: Uid 1 loads TongJi_TypeList, and any other
     * value leaves the list empty. Titles copy the list's values, so getCount equals the list
     * size, except for Uid 7, where titles stay empty and the pager shows no pages.
     */
    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<String>();
        List<SyDictVm> list = new ArrayList<SyDictVm>();

        public myPagerAdapter(FragmentManager fm) {

            super(fm);

            if (GB_TongJiActivity.Uid == 1){
                //部门统计
                list.addAll(SyConstDict.TongJi_TypeList);
            }

            if(GB_TongJiActivity.Uid != 7){
                for (int i = 0; i < list.size(); i++) {
                    SyDictVm s = list.get(i);
                    titles.add(s.getValue());
                }
            }else {
                // Hides the tab strip for Uid 7; titles stay empty, so getCount returns 0.
                tabs.setVisibility(View.GONE);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Each position maps to its own child fragment class and to the list entry at the same
            // index. The filter fields are read only when a page is first created;
            // FragmentPagerAdapter reuses fragments already held by the child manager, so later
            // filter changes don't reach existing pages this way.
            switch (position) {
                case 0:
                    return GB_TongjiChildFragment.newInstance(GB_TongJiActivity.Uid, list.get(0),mXiaoQu,
                            mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 1: return GB_TongjiChildFragment2.newInstance(GB_TongJiActivity.Uid, list.get(1),mXiaoQu,
                            mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 2: return GB_TongjiChildFragment3.newInstance(GB_TongJiActivity.Uid, list.get(2),mXiaoQu,
                            mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 3: return GB_TongjiChildFragment4.newInstance(GB_TongJiActivity.Uid, list.get(3),mXiaoQu,
                            mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                case 4: return GB_TongjiChildFragment5.newInstance(GB_TongJiActivity.Uid, list.get(4),mXiaoQu,
                            mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);

                default: return null;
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
    /**
     * Builds a full-screen popup listing the entries two per row under the header, highlights the
     * current mSort, and on a tap applies that choice and closes.
     */
    private void showSortSelector() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        // Tapping the popup's root, outside the entry texts, dismisses it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout childfilterHolder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener childOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                // Each entry TextView carries its SyDictVm as a tag; clicks on views without one
                // are ignored.
                if (tag != null && tag instanceof SyDictVm) {
                    mSort = (SyDictVm) tag;
                    // The key is stored as a string and passed to broadcastDinDan together with
                    // true; the button text shows the entry's value.
                    mXiaoQu = mSort.getKey()+"";
                    btn_status.setText(mSort.getValue());
                    BrokerBroadcast.broadcastDinDan(true,mXiaoQu);
                    int currentItem = viewPager.getCurrentItem();

                    // Redraws the tab strip after the selection changes.
                    tabs.notifyDataSetChanged();

                    mPopupWindow.dismiss();

                }
            }
        };
        int holderPadding = LocalDisplay.dp2px(12.0F);
        List<SyDictVm> childTemp = new ArrayList<>();
        if (num == 0){
            if (childTemp.size() > 0){
                childTemp.clear();
            }
            childTemp.addAll(SyConstDict.SHKAIPIAOSearchListHeads);
        }else if (num == 1){
            if (childTemp.size() > 0){
                childTemp.clear();
            }
            childTemp.addAll(SyConstDict.ShouHouSearchListHeads);
        }
        // each row shows two entries side by side
        for (int i = 0; i < childTemp.size(); i++) {
            SyDictVm child = childTemp.get(i);

            View mview = LayoutInflater.from(getActivity()).inflate(R.layout.filter_dingdan_search, null);
            LinearLayout ll_title = (LinearLayout) mview.findViewById(R.id.ll_title);
            TextView text_title = (TextView) mview.findViewById(R.id.text_title);
            ImageView im_title = (ImageView) mview.findViewById(R.id.im_title);

            TextView text_title1 = (TextView) mview.findViewById(R.id.text_title1);
            ImageView im_title1 = (ImageView) mview.findViewById(R.id.im_title1);

            text_title.setTag(child);
            text_title.setOnClickListener(childOnClickListener);
            text_title.setText(child.getValue());
            text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The selected entry gets the highlight colour and its check icon is shown; the others
            // get the normal colour and keep the icon as the layout inflates it.
            if (child.equals(mSort)) {
                text_title.setTextColor(getResources().getColor(R.color.yellowffd124));
                im_title.setVisibility(View.VISIBLE);
            } else {
                text_title.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            // Advancing i inside the body makes each pass consume two entries, since the loop adds
            // one more. Example: five entries give rows (0,1), (2,3) and (4), where the last row's
            // right slot keeps its inflated defaults.
            i = i + 1;

            if (i < childTemp.size()) {

                SyDictVm sy = childTemp.get(i);

                text_title1.setTag(sy);
                text_title1.setOnClickListener(childOnClickListener);
                text_title1.setText(sy.getValue());
                text_title1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                if (sy.equals(mSort)) {
                    text_title1.setTextColor(getResources().getColor(R.color.yellowffd124));
                    im_title1.setVisibility(View.VISIBLE);
                } else {
                    text_title1.setTextColor(getResources().getColor(R.color.content_text_color));
                }
            }
            childfilterHolder.addView(mview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }


        // A focusable popup as large as the screen; outside touch plus a background drawable let
        // taps outside it close the popup.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Below Android N the popup drops down from the header; from N on it is placed at the
        // header's bottom edge on screen, so a header at y 200 with height 48 puts the popup's top
        // at 248.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter,
                    Gravity.NO_GRAVITY,
                    0,
                    location[1] + headerFilter.getHeight());
        }

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    private void registBroadcast() {
        if (mReceiver == null) {
            // Created once and reused if registBroadcast runs again while the receiver still
            // exists.
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_JY_SEARCH.equals(action)) {
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
                        // These filters are kept for pages that getItem creates afterwards; an
                        // extra missing from the intent leaves its field null.
                        mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");
                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        bundle.get("Selected");
                    }
                }
            };
        }
        // Only these four actions are registered, so the building branch in onReceive
        // runs only if that action arrives under a registered name.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_JY_SEARCH, BrokerBroadcast.ACTION_BAOBEI_CHANGED,
                BrokerBroadcast.ACTION_LOGIN, BrokerBroadcast.ACTION_HUODE_CONDITION_TIME}, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            // Clearing the field lets a later registBroadcast create and register a fresh
            // receiver.
            mReceiver = null;
        }
    }
}
