/*
 * Hosts a list fragment under a title bar: show() packs a SyDepartmentVm into the launching
 * intent, and onCreate reads it back and hands it to a new ZuZhi_ListFragment as its "Vm"
 * argument. init wires the title bar, whose left button closes the screen and whose right button
 * passes the static Id to TuiJianHandleActivity.verifyDemand. Id lives in a static field, so
 * whichever caller of setId ran last decides the value that every instance sends.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.fragment.ZuZhi_ListFragment;

public class ZuZhiListActivity extends FragmentActivity {

    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 返回按钮
     */
    private ImageButton btnLeft;
    /**
     * 右边按钮
     */
    private TextView btnRight;

    /**
     * Static, so it is shared by all instances and kept after this screen closes; it stays null
     * until setId is first called.
     */
    private static String Id;

    /**
     * The "Vm" key must match the one onCreate reads back with getSerializableExtra.
     */
    public static void show(Activity mContext, SyDepartmentVm Vm) {
        Intent i = new Intent(mContext, ZuZhiListActivity.class);
        i.putExtra("Vm", Vm);
        mContext.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init, whose findViewById lookups need the title views of this layout.
        setContentView(R.layout.xb_xs_title);

        init();

        Fragment fragment = null;

        fragment = new ZuZhi_ListFragment();
        Bundle args = new Bundle();
        //获取intent
        Intent intent = getIntent();
        // Null when the activity is started without the "Vm" extra; the fragment then receives a
        // null argument.
        SyDepartmentVm vm = (SyDepartmentVm) intent.getSerializableExtra("Vm");
        //传参数
        args.putSerializable("Vm", vm);
        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Added only when the container is empty; after a recreation the restored fragment is kept.
        if (fragmentManager.findFragmentById(R.id.fragment_container) == null)
            fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.commit();

    }

    private void init() {
        tvTitle = (TextView) findViewById(R.id.tv_title);

        btnLeft = (ImageButton) findViewById(R.id.btn_titlebar_left);

        btnRight = (TextView) findViewById(R.id.btn_titlebar_right);

        tvTitle.setText("我的机构");

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Id is read when the button is clicked, so a setId call made after the screen
                // opened is seen here.
                TuiJianHandleActivity.verifyDemand(ZuZhiListActivity.this,Id);
            }
        });
    }

    public static String getId() {
        return Id;
    }

    public static void setId(String id) {
        Id = id;
    }
}
