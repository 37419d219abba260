/*
 * Hosts three review-status tabs (pending, approved, rejected) as fragments in one container. Only
 * the shown fragment is added at first, and the others are added the first time their tab is
 * picked. Switching tabs hides one fragment and shows the other, then broadcasts a clear-condition
 * action. The search filter (start date, end date, phone) and ProjectId live in public static
 * fields, so they are shared beyond this activity; they are filled from the search result and
 * reset to null on tab clicks, on the clear option and in onDestroy.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.fragment.DaiShenHeFragment;
import com.peltarel.xfbroker.sl.fragment.DaiShenHeFragment1;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Calendar;

/**
 * 待审核，审核通过，审核未通过界面
 */
public class DaiShenHeActivity extends FragmentActivity implements OnClickListener {
    /**
     * Created anew each time the filter menu opens; the listeners inside it dismiss this latest
     * instance.
     */
    private PopupWindow mPopupWindow;

    /**
     * Anchor view the filter popup drops down from.
     */
    private RelativeLayout titleBar;

    /**
     * Index i holds the tab's fragment, which is added under the tag "DaiShenHe" + i so it can be
     * found again after a restore.
     */
    private Fragment[] fragmentsArray = new Fragment[3];

    /**
     * Same order as fragmentsArray: the button at index i selects the fragment at index i.
     */
    private RadioButton[] buttonsArray = new RadioButton[3];

    private ImageButton btnLeft;

    private Button btnRight;

    /**
     * currentFragmentIndex is the tab now shown; selectFragmentIndex is the tab just clicked. Both
     * are 0 to 2 for indexing the two arrays.
     */
    int currentFragmentIndex = 0, selectFragmentIndex;

    private RadioButton btn_daishen;

    private RadioButton btn_sh_tongguo;

    private RadioButton btn_sh_weitongguo;

    private PtrlListContent mPtrlContent;

    private BroadcastReceiver mReceiver;

    /**
     * Static, so the filter outlives a single instance; it is set in onActivityResult and nulled
     * on tab switches, on clear and in unregistBroadcast.
     */
    public static Calendar mStartDate, mEndDate;

    public static String mPhone;
    
    /**
     * Set by show(Context, String) before launch; show(Context) leaves it untouched, and onDestroy
     * resets it to null.
     */
    public static String ProjectId;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DaiShenHeActivity.class));
    }
    
    public static void show(Context context,String Id) {
        ProjectId = Id;
        context.startActivity(new Intent(context, DaiShenHeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.daishenhe_titlebar);
        setView();
        setLinster();
        // Must follow setView, because setLinster iterates over buttonsArray, which setView fills.
        registBroadcast();
    }

    private void setView() {
        titleBar = (RelativeLayout) this.findViewById(R.id.titlebar);
        btnLeft = (ImageButton) this.findViewById(R.id.btn_titlebar_left);
        btnRight = (Button) this.findViewById(R.id.btn_titlebar_right);
        btnRight.setVisibility(View.GONE);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        
        Fragment daiShenHeFragment = new DaiShenHeFragment();
        Bundle daiShenBundle = new Bundle();
        // The fragment reads TypeNum to know which list it serves; indexes 1 and 2 share
        // DaiShenHeFragment1 and differ only by this value.
        daiShenBundle.putInt("TypeNum", 0);
        daiShenHeFragment.setArguments(daiShenBundle);
        fragmentsArray[0] = daiShenHeFragment;
        
        Fragment daiShenHeFragment1 = new DaiShenHeFragment1();
        Bundle daiShenBundle1 = new Bundle();
        daiShenBundle1.putInt("TypeNum", 1);
        daiShenHeFragment1.setArguments(daiShenBundle1);
        fragmentsArray[1] = daiShenHeFragment1;
        
        Fragment daiShenHeFragment2 = new DaiShenHeFragment1();
        Bundle daiShenBundle2 = new Bundle();
        daiShenBundle2.putInt("TypeNum", 2);
        daiShenHeFragment2.setArguments(daiShenBundle2);
        fragmentsArray[2] = daiShenHeFragment2;
        
        btn_daishen = (RadioButton) this.findViewById(R.id.btn_daishen);
        btn_sh_tongguo = (RadioButton) this.findViewById(R.id.btn_sh_tongguo);
        btn_sh_weitongguo = (RadioButton) this.findViewById(R.id.btn_sh_weitongguo);
        btn_daishen.setText("待审核");
        btn_sh_tongguo.setText("审核通过");
        btn_sh_weitongguo.setText("审核未通过");
        
        buttonsArray[0] = btn_daishen;
        buttonsArray[1] = btn_sh_tongguo;
        buttonsArray[2] = btn_sh_weitongguo;
        currentFragmentIndex = 0;
        // After a restore the fragments the manager brought back are reused, and the tab that was
        // shown stays current.
        for (int i = 0; i < fragmentsArray.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("DaiShenHe" + i);
            if (restored != null) {
                fragmentsArray[i] = restored;
                if (!restored.isHidden()) currentFragmentIndex = i;
            }
        }
        // Only the current fragment is added here; the other tabs are added on demand in
        // MyLinster. On a restore where it is already added, the transaction commits empty.
        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();
        if (!fragmentsArray[currentFragmentIndex].isAdded())
            tran.add(R.id.fragment_container, fragmentsArray[currentFragmentIndex], "DaiShenHe" + currentFragmentIndex);
        tran.commit();
        // Syncs the radio button with the fragment that ends up visible, e.g. tab 2 after a
        // restore where the third fragment was the one not hidden.
        buttonsArray[currentFragmentIndex].setChecked(true);

    }

    @Override
    protected void onDestroy() {
        unregistBroadcast();
            // The static id would otherwise carry over into the next launch.
            ProjectId = null;
        super.onDestroy();
    }

    private void setLinster() {
        MyLinster linster = new MyLinster();
        for (int i = 0; i < buttonsArray.length; i++) {
            buttonsArray[i].setOnClickListener(linster);
        }
    }

    class MyLinster implements OnClickListener {

        @Override
        public void onClick(View v) {
            try {
                // Every branch nulls the filter, even when the clicked tab is already current.
                // Only the first two branches write the "st" flag (true for pending, false for
                // approved), and commit writes it before the fragment switch below.
                switch (v.getId()) {
                    case R.id.btn_daishen: {

                        SharedPreferences share=getSharedPreferences("DaiKanList", Context.MODE_PRIVATE);
                        share.edit().putBoolean("st",true).commit();
                        selectFragmentIndex = 0;
                    }
                        mStartDate = null;
                        mEndDate = null;
                        mPhone = null;
                        break;
                    case R.id.btn_sh_tongguo: {
                        mStartDate = null;
                        mEndDate = null;
                        mPhone = null;
                        selectFragmentIndex = 1;
                        SharedPreferences share=getSharedPreferences("DaiKanList", Context.MODE_PRIVATE);
                        share.edit().putBoolean("st",false).commit();
                    }
                        break;
                    case R.id.btn_sh_weitongguo: {
                        mStartDate = null;
                        mEndDate = null;
                        mPhone = null;
                        selectFragmentIndex = 2;
                    }
                        break;
                }
                // Clicking the tab already shown skips the transaction and the broadcast.
                if (selectFragmentIndex != currentFragmentIndex) {
                    FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
                    trans.hide(fragmentsArray[currentFragmentIndex]);
                    // First visit to a tab adds its fragment under the same tag scheme setView
                    // uses for restores.
                    if (!fragmentsArray[selectFragmentIndex].isAdded()) {
                        trans.add(R.id.fragment_container, fragmentsArray[selectFragmentIndex], "DaiShenHe" + selectFragmentIndex);
                    }
                    trans.show(fragmentsArray[selectFragmentIndex]).commit();
                    buttonsArray[selectFragmentIndex].setChecked(true);
                    // The old tab is unchecked explicitly, since these RadioButtons are driven by
                    // code, not only by a group.
                    buttonsArray[currentFragmentIndex].setChecked(false);
                    // Must be updated after the transaction, which still uses the old index to
                    // hide the previous fragment.
                    currentFragmentIndex = selectFragmentIndex;//当前位置
                    Intent intent = new Intent();
                    intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
                    sendBroadcast(intent);
                }
            } catch (Exception e) {

            }

        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnLeft) {
            finish();
        } else if (v == btnRight) {
            // The right button doubles as a clear action when its label reads "清除"; otherwise it
            // opens the filter popup.
            if ("清除".equals(btnRight.getText())) {
                Intent intent = new Intent();
                intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
                sendBroadcast(intent);
            } else {
                showRightTitleBar();
            }
        }
    }

    private void registBroadcast() {
        // The receiver is built once and reused if registBroadcast runs again; it listens only for
        // the clear-condition action.
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_CLEAN_CONDITION.equals(action)) {
                    }
                }
            };
        }
        BrokerBroadcast.registBroadcastReceiver(new String[] {
                BrokerBroadcast.ACTION_CLEAN_CONDITION,
        }, mReceiver);
    }

    private void unregistBroadcast() {
        // Clears the shared filter as the activity goes away, so a later instance starts
        // unfiltered.
        mStartDate = null;
        mEndDate = null;
        mPhone = null;
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes at once; no transaction here is added to a back stack, so there is nothing to
        // pop.
        finish();
    }

    private void showRightTitleBar() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp_tuijian_main_more1, null);
        final LinearLayout llSearch = (LinearLayout) contentView.findViewById(R.id.ll_xiegenjin);
        TextView tv1 = (TextView) contentView.findViewById(R.id.tv1);
        tv1.setText("清除筛选");
        final LinearLayout llMore = (LinearLayout) contentView.findViewById(R.id.ll_saoma);
        TextView tv2 = (TextView) contentView.findViewById(R.id.tv2);
        tv2.setText("更多筛选");
        OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first entry clears the filter and broadcasts the clear action. The second
                // opens the search screen with the current filter and request code 2, the code
                // onActivityResult reads the new filter back from.
                if (v == llSearch) {
                    mStartDate = null;
                    mEndDate = null;
                    mPhone = null;
                    Intent intent = new Intent();
                    intent.setAction(BrokerBroadcast.ACTION_CLEAN_CONDITION);
                    sendBroadcast(intent);
                } else if (v == llMore) {
                    // 打开搜索界面
                    SearchDaiKanActivity.search(DaiShenHeActivity.this, 2, mStartDate, mEndDate, mPhone);
                }
                // Both entries close the menu after acting.
                mPopupWindow.dismiss();
            }
        };
        llSearch.setOnClickListener(listener);
        llMore.setOnClickListener(listener);
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        int off = LocalDisplay.dp2px(10.0F);
        // The popup is a third of the screen wide and is shifted right by two thirds less 10 dp.
        // On a 1080-pixel screen popW is 360 and the left edge lands at 720 pixels minus the 10 dp
        // gap, inside the right third.
        int popW = width / 3;
        // The true focusable flag, together with outside touch and the background below, lets taps
        // outside the popup or the back key close it.
        mPopupWindow = new PopupWindow(contentView, popW, LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 这个很重要，不然无法触屏
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(titleBar, popW * 2 - off, off);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Object obj = data.getExtras().get("Selected");
            if (obj != null && obj instanceof SyAutomaticHouseRepository) {
                SyCityVm city = (SyCityVm) data.getExtras().get("City");
                SyAutomaticHouseRepository house = (SyAutomaticHouseRepository) obj;
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Stores the chosen range and phone in the static filter fields; the next search
            // launch passes them back as its starting values.
            mStartDate = (Calendar) data.getSerializableExtra("StartDate");
            mEndDate = (Calendar) data.getSerializableExtra("EndDate");
            mPhone = data.getStringExtra("Phone");
        }
    }
}
