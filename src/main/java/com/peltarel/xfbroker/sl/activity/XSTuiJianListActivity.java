/*
 * Shows a screen titled 下属推荐 that hosts an XSTuiJianFragment in the xb_xs_title layout. It can be
 * opened plainly, with an id, or through JiGoushow, which also sends a DepartmentFId and a
 * BrokerName. onCreate copies those two extras into the fragment's arguments. The id is held in a
 * static field, committed to SharedPreferences, saved in the instance state and exposed through
 * getId and setId. The right title button passes that id to TuiJianHandleActivity.verifyDemand.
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
import com.peltarel.xfbroker.sl.fragment.XSTuiJianFragment;

/**
 * 功能概要：下属推荐
 */
public class XSTuiJianListActivity extends FragmentActivity {
    private LinearLayout mRootHolder;
    private ApiResponseBase mApiResponseBase;
    private TextView tvTitle;
    private ImageButton btnLeft;
    private TextView btnRight;
    private PopupWindow mPopupWindow;
    /**
     * Shared across all instances and callers. Each show with an id, each JiGoushow and each setId
     * overwrites it.
     */
    private static  String Id;
    private SyViewNewHouseDemandInfo mNewHouseDemand;
    public static void show(Activity context) {
        Intent intent = new Intent(context, XSTuiJianListActivity.class);
        context.startActivity(intent);
    }

    /**
     * startActivity returns before the new screen is created, so Id is in place by the time
     * onCreate reads it. The id is committed to the NewHouseDemandInfoId preferences under the key
     * id.
     */
    public static void show(Activity context,String id) {
        Intent intent = new Intent(context, XSTuiJianListActivity.class);
        context.startActivity(intent);
        SharedPreferences sp = context.getSharedPreferences("NewHouseDemandInfoId", Context.MODE_PRIVATE);
        Editor edit = sp.edit();
        edit.putString("id",  id);
        edit.commit();
        Id=id;
    }
    /**
     * Same as show with an id, but it also puts DepartmentFId and BrokerName into the intent so
     * that onCreate can hand them to the fragment.
     */
    public static void JiGoushow(Activity context,String id,String DepartmentFId,String BrokerName) {
        Intent intent = new Intent(context, XSTuiJianListActivity.class);
        intent.putExtra("DepartmentFId",DepartmentFId);
        intent.putExtra("BrokerName",BrokerName);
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
        // The bundle value is used only when the static field was cleared, as after the process is
        // recreated.
        if (savedInstanceState != null && Id == null) {
            Id = savedInstanceState.getString("id");
        }
        setContentView(R.layout.xb_xs_title);
        init();
        Fragment fragment=new XSTuiJianFragment();
        Bundle bundle=new Bundle();
        // When the screen was opened through either show method these extras are absent, so
        // getStringExtra yields null and the arguments carry null values.
        bundle.putSerializable("DepartmentFId", getIntent().getStringExtra("DepartmentFId"));
        bundle.putSerializable("BrokerName",getIntent().getStringExtra("BrokerName"));
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // On recreation the restored fragment keeps its own saved arguments, and the freshly built
        // fragment and bundle are then never added.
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
        tvTitle.setText("下属推荐");
        btnLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TuiJianHandleActivity.verifyDemand(XSTuiJianListActivity.this, Id);
            }
        });
    }

    /**
     * Returns the shared static id, which is null until an id has been supplied or restored.
     */
    public static String getId() {
        return Id;
    }

    /**
     * Changes the id that the right title button and onSaveInstanceState will use.
     * SharedPreferences is left as it was.
     */
    public static void setId(String id) {
        Id = id;
    }
}
