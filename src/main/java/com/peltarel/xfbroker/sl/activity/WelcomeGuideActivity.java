/*
 * Runs a one-time guide: a ViewPager with one full-screen page per image URL passed through show,
 * and a row of dot indicators that follows the current page and can set it. onCreate inflates one
 * page per URL and adds one indicator view to the dot row for each. initDots later reads those
 * children back by index, so the two must stay the same length. Only the last page shows the enter
 * button, and tapping it picks the next screen from the client id and from a login broadcast
 * remembered in isMain. Leaving the screen in any way marks first_open false and finishes it.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.peltarel.api.ApiUrl;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.GuideViewPagerAdapter;
import com.peltarel.xfbroker.sl.util.SharedPreferencesUtil;
import com.peltarel.xfbroker.sl.view.XbLineModelView2;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends Activity implements	View.OnClickListener {

	private ViewPager vp;
	private GuideViewPagerAdapter adapter;
	private List<View> views;
	private List<String> imgslist;
	private List<Integer> picslist;

	private ImageView[] dots;
	private Button startBtn;
	private LinearLayout ll;
    /**
     * Set by the login broadcast receiver; enterMainActivity reads it to choose the main screen
     * over the login screen.
     */
    private boolean isMain = false;
	private int currentIndex;
	private int Num =5;
    private BroadcastReceiver mReceiver;

    private static Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * The URL array becomes the guide pages, one page per entry, in order.
	 */
	public static void show(Context context,String[] UrlList) {
		Intent intent = new Intent(context, WelcomeGuideActivity.class);
        intent.putExtra("UrlList", UrlList);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
        registBroadcast();
		imgslist = new ArrayList<String>();
		picslist=new ArrayList<Integer>();
		views = new ArrayList<View>();
		ll = (LinearLayout)findViewById(R.id.ll);
        // picslist gets one layout id per URL, so its size is the page count used by the dots and
        // by the bounds checks below.
        String[] strings = getIntent().getStringArrayExtra("UrlList");
        for (int i = 0; i < strings.length; i++) {
            imgslist.add(strings[i]);
            picslist.add(R.layout.guide_view3);
        }
        for (int i = 0; i < imgslist.size(); i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.guide_view3,null);
            ImageView imageView=(ImageView)inflate.findViewById(R.id.img3);
            UiHelper.setIconImage(imgslist.get(i), imageView, null);
            startBtn = (Button)inflate.findViewById(R.id.btn_enter);
            startBtn.setVisibility(View.GONE);
            // Only the final page's button is shown and tagged "enter"; with three URLs, pages 0
            // and 1 hide it and page 2 shows it.
            if(i == picslist.size()-1){
                startBtn.setVisibility(View.VISIBLE);
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }
            // Each page adds one indicator view to ll; initDots assumes child i of ll is the dot
            // for page i.
            XbLineModelView2 itemView2 = new XbLineModelView2(this);
            ll.addView(itemView2.getView());
            views.add(inflate);
        }
        vp = (ViewPager)findViewById(R.id.vp_guide);
        adapter = new GuideViewPagerAdapter(views);
        vp.setAdapter(adapter);
		vp.addOnPageChangeListener(new PageChangeListener());  
		initDots();
	}


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing for any reason, including starting the next screen, records the guide as seen
        // and closes it, so the guide is never resumed.
        SharedPreferencesUtil.putBoolean(this,"first_open",false);
        finish();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregistBroadcast();
    }

	/**
	 * Every dot starts disabled and carries its page index as its tag; enabling dot 0 marks the
	 * first page as current.
	 */
	private void initDots() {
			dots = new ImageView[picslist.size()];
		for (int i = 0; i < picslist.size(); i++) {
			dots[i] = (ImageView) ll.getChildAt(i);
			dots[i].setEnabled(false);
			dots[i].setOnClickListener(this);
			dots[i].setTag(i);
		}
		currentIndex = 0;
		dots[currentIndex].setEnabled(true);
	}

	/**
	 * Out-of-range positions are ignored; a real page change then fires onPageSelected, which
	 * moves the dot.
	 */
	private void setCurView(int position) {
		if (position < 0 || position >= picslist.size()) {
			return;
		}
		vp.setCurrentItem(position);
	}

	private void setCurDot(int positon) {
		// Returns early when the dot is already current, so the same dot is not enabled and then
		// at once disabled.
		if (positon < 0 || positon > picslist.size() || currentIndex == positon) {
			return;
		}
		dots[positon].setEnabled(true);
		dots[currentIndex].setEnabled(false);
		
		currentIndex = positon;
	}

	@Override
	public void onClick(View v) {  
		// Dot tags are Integers, so equals("enter") is false for them and the click falls through
		// to the page jump; only the enter button carries the string tag.
		if(v.getTag().equals("enter")){  
			enterMainActivity();  
			return;
		
		}
	    int position = (Integer)v.getTag(); 
	    setCurView(position);  
	    setCurDot(position);     
	}  
	
		private void enterMainActivity() {

        // The client id "1030" goes to the splash screen and records first_open here; every other
        // client chooses main or login from isMain.
        if ("1030".equals(ApiUrl.getCId())) {
            startActivity(new Intent(this, SplashActivity.class));
            SharedPreferencesUtil.putBoolean(this,"first_open",false);
            finish();
        } else {
            if (isMain){
			    gotoMain();
		    }
		    else {
			    gotoLogin();
            }
         }
	}
	
	private class PageChangeListener implements ViewPager.OnPageChangeListener { 
		@Override
		public void onPageScrolled(int i, float v, int i1) {
		}

		@Override
		public void onPageSelected(int i) {
			setCurDot(i);
		}

		@Override
		public void onPageScrollStateChanged(int i) {
		}
	}

    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                // remember whether the login succeeded to choose the next screen
                Bundle bundle = intent.getExtras();
                // Bundle.getBoolean returns false when the extra is absent, so a missing flag
                // counts as failure.
                Boolean isSuccess = bundle.getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
                if (isSuccess != null && isSuccess) {
                    isMain =  true;
                } else {
                    isMain = false;
                }
            }
        };
        // Registered in onCreate and removed in onDestroy; unregistBroadcast nulls the field, so a
        // second call does nothing.
        BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGIN, mReceiver);
    }
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }

    }

    private void gotoMain(){
        Intent intent = new Intent(this, XbMainActivity.class);
        startActivity(intent);
        this.finish();
    }
    private void gotoLogin(){
        Intent intent = new Intent(WelcomeGuideActivity.this, LoginActivity.class);
        startActivity(intent);
        this.finish();
    }


}
