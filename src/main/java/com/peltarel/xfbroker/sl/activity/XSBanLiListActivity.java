/*
 * Shows a screen titled 下属办理 whose body is an XSBanLiFragment placed in the fragment_container of
 * the xb_xs_title layout. An id passed through show is kept in a static field, committed to
 * SharedPreferences, and written into the instance state so it can come back after the process is
 * recreated. The title bar's left button closes the screen, and the right button passes the
 * current id to TuiJianHandleActivity.verifyDemand.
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
import com.peltarel.xfbroker.sl.fragment.XSBanLiFragment;

/**
 * 功能概要：下属办理
 */
public class XSBanLiListActivity extends FragmentActivity {
    private LinearLayout mRootHolder;
    private ApiResponseBase mApiResponseBase;
    private TextView tvTitle;
    private ImageButton btnLeft;
    private TextView btnRight;
    private PopupWindow mPopupWindow;
    /**
     * One value shared by every instance of this class. Each call of show with an id replaces it,
     * and it stays set after the screen is closed.
     */
    private static  String Id;
    private SyViewNewHouseDemandInfo mNewHouseDemand;

    public static void show(Activity context) {
        Intent intent = new Intent(context, XSBanLiListActivity.class);
        context.startActivity(intent);
    }

    /**
     * startActivity only queues the launch, so Id is assigned before the new screen's onCreate can
     * read it. The id is also committed synchronously to the NewHouseDemandInfoId preferences
     * under the key id.
     */
    public static void show(Activity context,String id) {
        Intent intent = new Intent(context, XSBanLiListActivity.class);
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
        // A static field is lost when the process is killed, so the saved copy is used only when
        // Id has come back null.
        if (savedInstanceState != null && Id == null) {
            Id = savedInstanceState.getString("id");
        }
        setContentView(R.layout.xb_xs_title);
        init();
        Fragment fragment = new XSBanLiFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // After recreation the FragmentManager restores the earlier fragment on its own, and
        // adding the new one as well would stack a second copy in the container.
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
        tvTitle.setText("下属办理");
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static Id at click time, so it uses whatever value the most recent
                // show or restore left there.
                TuiJianHandleActivity.verifyDemand(XSBanLiListActivity.this, Id);
            }
        });
    }
}
