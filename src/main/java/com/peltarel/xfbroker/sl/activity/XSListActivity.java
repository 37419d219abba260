/*
 * Shows a screen titled 我的下属 with a MyXiaShuFragment in the fragment_container of the xb_xs_title
 * layout. A caller may supply an id through show. That id lives in a static field, is committed to
 * SharedPreferences and is put into the saved instance state. Other code can also read or replace
 * it through getId and setId. The left title button closes the screen, and the right one passes
 * the id to TuiJianHandleActivity.verifyDemand.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.bean.SyViewNewHouseDemandInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.fragment.MyXiaShuFragment;

/**
 * 功能概要：下属列表
 */
public class XSListActivity extends FragmentActivity {
    private LinearLayout mRootHolder;
    private ApiResponseBase mApiResponseBase;
    private TextView tvTitle;
    private ImageButton btnLeft;
    private TextView btnRight;
    private PopupWindow mPopupWindow;
    /**
     * Static, so every instance and every caller of getId and setId sees the same value. The last
     * writer wins, and the value outlives the screen.
     */
    private static  String Id;
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    public static void show(Activity context) {
        Intent intent = new Intent(context, XSListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The launch is queued rather than run here, so Id is set before this screen's onCreate reads
     * it. The id is also committed to the NewHouseDemandInfoId preferences under the key id.
     */
    public static void show(Activity context,String id) {
        Intent intent = new Intent(context, XSListActivity.class);
        context.startActivity(intent);
        SharedPreferences sp = context.getSharedPreferences("NewHouseDemandInfoId", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("id",  id);
        edit.commit();
        Id=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved copy is taken only when the static value was cleared, for example after the
        // process was killed and recreated.
        if (savedInstanceState != null && Id == null) {
            Id = savedInstanceState.getString("id");
        }
        setContentView(R.layout.xb_xs_title);
        init();
        Fragment fragment = new MyXiaShuFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // A restored FragmentManager already holds the previous fragment, and adding another would
        // put two copies in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null)
            fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", Id);
    }

    private void init() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);
        btnRight = (TextView) findViewById(R.id.btn_titlebar_right);
        tvTitle.setText("我的下属");
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TuiJianHandleActivity.verifyDemand(XSListActivity.this, Id);
            }
        });
    }

    /**
     * Returns the shared static id, which may be null if no id has been supplied or restored yet.
     */
    public static String getId() {
        return Id;
    }

    /**
     * Replaces the shared id used by the right title button and by onSaveInstanceState. It does
     * not update the value stored in SharedPreferences.
     */
    public static void setId(String id) {
        Id = id;
    }
}
