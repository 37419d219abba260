/*
 * Shows a tabbed pager of list pages and a popup filter above them. onCreateView builds the pager,
 * whose adapter picks its tab heads and per-page child fragments from XbDingDanActivity.Uid, then
 * registers a broadcast receiver that stores start and end dates, a phone and city and area
 * selections in fields. getItem copies those fields into each page it creates. The status button
 * opens a popup of dictionary entries chosen by the static num; picking one stores it as mSort and
 * mXiaoQu, relabels the button and broadcasts the key. onDestroy unregisters the receiver.
 */
package com.peltarel.xfbroker.gongban.fragment;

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
import com.peltarel.xfbroker.gongban.activity.XbDingDanActivity;
import com.peltarel.xfbroker.gongban.fragment.child.XbJiaoYiChildFragment;
import com.peltarel.xfbroker.util.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XbDingDanFragment extends Fragment {
    private View view;
    private PopupWindow mPopupWindow;
    private PagerSlidingTabStrip tabs;
    /**
     * Static, so the pager, the header view and num are shared by every instance of this class and
     * outlive any one view.
     */
    public static ViewPager viewPager;
    /**
     * The entry the popup highlights as selected; it starts as the first NewCustomerSort entry and
     * is replaced by whichever entry the user taps.
     */
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    private SyCityVm mBaoBeiCity;
    public static LinearLayout header_filter_keren;
    /**
     * Read each time the popup opens: 0 fills it with SHKAIPIAOSearchListHeads, 1 with
     * ShouHouSearchListHeads, and any other value leaves it with no entries.
     */
    public static int num;
    private View headerFilter;
    /**
     * Holds the selected entry's key as a string and is passed to each page that getItem creates
     * afterwards.
     */
    private String mXiaoQu;
    private CheckBox btn_status;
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
        // Registered once the view is built; onDestroy removes it, and the null reset in
        // unregistBroadcast lets a later call build a fresh receiver.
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
        // The adapter's constructor hides tabs when Uid is 7, so tabs must be looked up before the
        // adapter is built.
        viewPager.setAdapter(new myPagerAdapter(getChildFragmentManager()));
        tabs.setViewPager(viewPager);
        header_filter_keren = (LinearLayout) view.findViewById(R.id.header_filter_keren);
        btn_status = (CheckBox) view.findViewById(R.id.btn_status);
        btn_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortSelector();
            }
        });
        // Same view id as header_filter_keren; this private copy is the anchor the popup is placed
        // under.
        headerFilter = view.findViewById(R.id.header_filter_keren);
    }

    private void showSortSelector() {
        // A fresh popup is built each time it opens; a tap on its root outside any entry dismisses
        // it, while the entries handle their own clicks through their listener.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout holder = (LinearLayout) v.findViewById(R.id.ll_filter_item_holder);
        // Shared by both slots of every row; the tag set when the row was built tells it which
        // entry was picked.
        View.OnClickListener temp = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if (obj != null && obj instanceof SyDictVm) {
                    mSort = (SyDictVm) obj;
                    // Appending "" turns the key into a string whatever its type; a null key
                    // becomes "null".
                    mXiaoQu = mSort.getKey() + "";
                    btn_status.setText(mSort.getValue());
                    // Sends the key out through BrokerBroadcast before the popup closes; mXiaoQu
                    // also feeds pages that getItem creates later.
                    BrokerBroadcast.broadcastDinDan(true, mXiaoQu);
                    viewPager.getCurrentItem();
                    tabs.notifyDataSetChanged();
                    mPopupWindow.dismiss();
                }
            }
        };
        LocalDisplay.dp2px(12);
        List<SyDictVm> buildings = new ArrayList<>();


        if (num == 0) {
            if (buildings.size() > 0) {
                buildings.clear();
            }
            buildings.addAll(SyConstDict.SHKAIPIAOSearchListHeads);
        } else if (num == 1) {
            if (buildings.size() > 0) {
                buildings.clear();
            }
            buildings.addAll(SyConstDict.ShouHouSearchListHeads);
        }

        // each row holds two entries
        for (int i = 0; i < buildings.size(); i++) {
            // With 5 entries the loop runs for i = 0, 2 and 4, because i also steps at the end of
            // each pass, giving rows (0,1), (2,3) and (4); the last row's right slot gets no text,
            // tag or listener.
            SyDictVm building = buildings.get(i);
            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.filter_dingdan_search, null);
            LinearLayout ll_title = (LinearLayout) layout.findViewById(R.id.ll_title);
            TextView xiaoqu = (TextView) layout.findViewById(R.id.text_title);
            ImageView im_title = (ImageView) layout.findViewById(R.id.im_title);
            TextView xiaoqu1 = (TextView) layout.findViewById(R.id.text_title1);
            ImageView im_title1 = (ImageView) layout.findViewById(R.id.im_title1);
            xiaoqu.setTag(building);
            xiaoqu.setOnClickListener(temp);
            xiaoqu.setText(building.getValue());
            xiaoqu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The entry equal to mSort is drawn in the theme colour with its image shown; the
            // others use the normal text colour.
            if (building.equals(mSort)) {
                xiaoqu.setTextColor(getResources().getColor(R.color.app_zhuticolor));
                im_title.setVisibility(View.VISIBLE);
            } else {
                xiaoqu.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            if (i + 1 < buildings.size()) {
                SyDictVm building1 = buildings.get(i + 1);
                xiaoqu1.setTag(building1);
                xiaoqu1.setOnClickListener(temp);
                xiaoqu1.setText(building1.getValue());
                xiaoqu1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                if (building1.equals(mSort)) {
                    xiaoqu1.setTextColor(getResources().getColor(R.color.app_zhuticolor));
                    im_title1.setVisibility(View.VISIBLE);
                } else {
                    xiaoqu1.setTextColor(getResources().getColor(R.color.content_text_color));
                }
            }
            holder.addView(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Second step of the two-per-row walk; together with the loop's own increment it moves
            // i by 2.
            i++;
        }

        // Full screen and focusable; the null-bitmap background still gives the window a
        // background drawable, which older platform versions need before outside touches dismiss
        // it.
        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Below N the popup drops down from headerFilter; from N on it is placed by screen
        // coordinates instead, at x 0 and y equal to the header's top plus its height, so a top of
        // 200 px and a height of 48 px give y 248, right under the header.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mPopupWindow.showAsDropDown(headerFilter, 0, 0);
        } else {
            int[] location = new int[2];
            headerFilter.getLocationOnScreen(location);
            mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, location[1] + headerFilter.getHeight());
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    private void registBroadcast() {
        // Built once and reused while the field is non-null.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The action decides what is read; the JY_SEARCH branch stores nothing.
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_JY_SEARCH.equals(action)) {
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_TIME.equals(action)) {
                        // These values are kept only in fields; pages the adapter has already
                        // created keep the values they were given, since FragmentPagerAdapter
                        // calls getItem only for pages it has not created yet.
                        mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
                        mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
                        mPhone = intent.getStringExtra("Phone");
                        selectCityVm = (SyCityVm) intent.getSerializableExtra("SyCityVm");
                        selectSecondAreaVm = (SySecondAreaVm) intent.getSerializableExtra("SySecondAreaVm");
                        selectAreaVm = (SyAreaVm) intent.getSerializableExtra("SyAreaVm");
                    } else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
                        Bundle bundle = intent.getExtras();
                        Object selected = bundle.get("Selected");
                    }

                }
            };
        }
        // Only the JY_SEARCH, BAOBEI_CHANGED, LOGIN and HUODE_CONDITION_TIME actions are registered here.
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_JY_SEARCH, BrokerBroadcast.ACTION_BAOBEI_CHANGED, BrokerBroadcast.ACTION_LOGIN, BrokerBroadcast.ACTION_HUODE_CONDITION_TIME}, mReceiver);
    }

    private void unregistBroadcast() {
        if (mReceiver != null) {
            // Clearing the field after unregistering makes a second call do nothing.
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    class myPagerAdapter extends FragmentPagerAdapter {
        List<String> titles = new ArrayList<>();
        /**
         * Heads for the current Uid; getItem passes the entry at a page's index to that page.
         */
        List<SyDictVm> list;

        public myPagerAdapter(FragmentManager fm) {
            super(fm);
            list = new ArrayList<>();
            // Uid 1 to 6 each pick their own tab heads; Uid 7 lists trades as Uid 1 does, so it
            // takes Uid 1's heads. Any other Uid leaves the list empty.
            switch (XbDingDanActivity.Uid) {
                case 1:
                case 7:
                    list.addAll(SyConstDict.DingDanListHeads);
                    break;
                case 2:
                    list.addAll(SyConstDict.RenChouListHeads);
                    break;
                case 3:
                    list.addAll(SyConstDict.DingGouListHeads);
                    break;
                case 4:
                    list.addAll(SyConstDict.QianYueListHeads);
                    break;
                case 5:
                    list.addAll(SyConstDict.ChengJiaoListHeads);
                    break;
                case 6:
                    list.addAll(SyConstDict.ShouHouListHeads);
                    break;
            }
            // For Uid 7 the tab strip is hidden and only the first head's title is added, for its
            // one page.
            if (XbDingDanActivity.Uid != 7) {
                for (int i = 0; i < list.size(); i++) {
                    SyDictVm vm = list.get(i);
                    titles.add(vm.getValue());
                }
            } else {
                titles.add(list.get(0).getValue());
                // tabs is the field found in initView; hiding it leaves only the pager's single
                // page visible.
                tabs.setVisibility(View.GONE);
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Every page gets the same filter fields as they stand at creation, plus its own head
            // entry from list; only the number of positions handled differs by Uid: 10 for 1, 4
            // for 2, 3, 4 and 6, 3 for 5 and 1 for 7, with null beyond them or for any other Uid.
            if(XbDingDanActivity.Uid == 1){
                switch (position) {
                    case 0:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 1:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 2:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 3:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 4:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 5:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 6:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 7:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 8:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 9:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(position), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    default:
                        return null;
                }
            }else if(XbDingDanActivity.Uid == 2 || XbDingDanActivity.Uid == 3 || XbDingDanActivity.Uid == 4 || XbDingDanActivity.Uid == 6){
                switch (position) {
                    case 0:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 1:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(1), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 2:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(2), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 3:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(3), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    default:
                        return null;
                }
            }else if(XbDingDanActivity.Uid == 5){
                switch (position) {
                    case 0:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 1:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(1), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    case 2:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(2), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    default:
                        return null;
                }
            }else if( XbDingDanActivity.Uid == 7){
                switch (position) {
                    case 0:
                        return XbJiaoYiChildFragment.newInstance(XbDingDanActivity.Uid, list.get(0), mXiaoQu, mStartDate, mEndDate, mPhone, selectCityVm, selectSecondAreaVm, selectAreaVm);
                    default:
                        return null;
                }
            }
            return null;

        }





        @Override
        public int getCount() {
            // The tab count follows titles, so for Uid 7 the pager has a single page even when
            // list holds more heads.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
