/*
 * Shows happy-news items as full-window swipeable pages with a tab strip, one XbXiBaoFragment per
 * item. onCreate sizes the window, wires the close button, links the tab strip to the pager, and
 * then requests the list. The reply fills the shared fragment list, installs a new adapter over
 * it, and gives each tab a custom view whose click selects that tab. The screen closes on an empty
 * reply or on one that arrives while requestActive is false. A failed or null reply leaves it open
 * with no pages.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyHappyNewsPaperEditViewModel;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.fragment.XbXiBaoFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class XbXiBaoActivity extends FragmentActivity {
    private TabLayout tbAddressDialog;
    private ViewPager vpAddressDialog;
    private MyAdapter myAdapter;
    private XbXiBaoFragment xiBaoFragment;
    /**
     * Backing store that MyAdapter reads directly; the reply clears and refills it before setting
     * a new adapter.
     */
    ArrayList<Fragment> list;
    private ImageView imgClose;
    private int ONE_ALPHE=10;
    /**
     * Set while a request is in flight; a reply that arrives with it false closes the
     * screen instead of rebuilding pages.
     */
    private boolean requestActive = true;
    public static void show(Context context){
        Intent intent=new Intent(context,XbXiBaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xb_xibao_viewpager);
        // Adjusts the window attributes after setContentView; this private show() is separate from
        // the static show(Context) that launches the activity.
        show();
        vpAddressDialog= (ViewPager) findViewById(R.id.vp_address_dialog);
        tbAddressDialog= (TabLayout) findViewById(R.id.tb_address_dialog);
        imgClose= (ImageView) findViewById(R.id.imgClose);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        list=new ArrayList<>();
        xiBaoData();
        // Linking the tab strip before any adapter exists lets it build its tabs later, when the
        // reply sets the adapter on the pager.
        tbAddressDialog.setupWithViewPager(vpAddressDialog);
    }

    /**
     * Serves pages straight from list, so changing list after the adapter is set needs the adapter
     * to be notified.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
        @Override
        public int getCount() {
            return list.size();
        }
    }
//    设置 TAB 的自定义视图和点击事件
    private void setupTabs() {
        // Runs after the adapter is set, so the tab count matches the number of pages. The parent
        // of each tab's custom view gets the tab index as its tag for mTabOnClickListener.
        for (int i = 0; i < tbAddressDialog.getTabCount(); i++) {
            TabLayout.Tab tab = tbAddressDialog.getTabAt(i);
            if(tab != null) {
                View view = getTabView(i);
                tab.setCustomView(view);
                if(tab.getCustomView() != null) {
                    View tabLy = (View) tab.getCustomView().getParent();
                    tabLy.setTag(i);
                    tabLy.setOnClickListener(mTabOnClickListener);
                }
            }
        }
    }
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in setupTabs is the tab index. An invisible pager is made visible before
            // that tab is selected.
            int pos = (int) v.getTag();
            if (vpAddressDialog.getVisibility() == View.INVISIBLE) {
                vpAddressDialog.setVisibility(View.VISIBLE);
            }

            TabLayout.Tab tab = tbAddressDialog.getTabAt(pos);
            if (tab != null){
                tab.select();
            }
        }
    };
//    设置 TAB 布局
    public View getTabView(int position) {
        // Inflated with a null parent, so layout params from the XML root are not applied to the
        // returned view.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_item_dialog_address, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_indicator);
        return v;
    }
//接口获取

    private void xiBaoData(){
        // The flag is set true just before the request, so the reply below rebuilds the pages.
        requestActive = true;
        final ApiInputParams input = new ApiInputParams();
        input.put("pf",11);
        OpenApi.GetHappyNewspaperList(input, true, new ApiResponseBase() {
            @Override
            public void onResponse(boolean result, ApiBaseReturn apiReturn) {
                if(apiReturn !=null && apiReturn.getStatusCode()== ApiBaseReturn.SC_SUCCESS){
                    if (requestActive){
                        list.clear();
                        // Pages are built only when extend is non-null, non-empty and not "[]";
                        // otherwise the screen finishes. For example, a two-item array yields two
                        // fragments, each holding its item under the "Xi" argument key, and then
                        // two tabs.
                        if(!"".equals(apiReturn.getExtend()) && apiReturn.getExtend() != null && ! "[]".equals(apiReturn.getExtend())){
                            SyHappyNewsPaperEditViewModel[] array=apiReturn.fromExtend(SyHappyNewsPaperEditViewModel[].class);
                            for(SyHappyNewsPaperEditViewModel syHappyNewsPaperEditViewModel:array){

                                xiBaoFragment=new XbXiBaoFragment();
                                Bundle bundle=new Bundle();
                                bundle.putSerializable("Xi",syHappyNewsPaperEditViewModel);
                                xiBaoFragment.setArguments(bundle);
                                list.add(xiBaoFragment);
                            }
                                // A fresh adapter is created on each successful reply instead of
                                // notifying an existing one.
                                myAdapter=new MyAdapter(getSupportFragmentManager());
                                vpAddressDialog.setAdapter(myAdapter);
                                setupTabs();

                        }else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    // Reset after each successful reply, so a later reply is handled the same way.
                    requestActive = true;
                }
            }
        });
    }
    /**
     * Puts the window at x 0 and y equal to the display height, makes it fill both dimensions, and
     * passes the changed attributes to onWindowAttributesChanged.
     */
    private void show() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.x = 0;
        int mScreenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        lp.y = mScreenHeight;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.onWindowAttributesChanged(lp);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
            return super.dispatchTouchEvent(ev);
    }
}
