/*
 * Screen for adding one rotation member to a project for a given month and role. The project id,
 * project name, month and role come in as extras, and the project name and month are shown
 * read-only. Tapping the member field opens a search screen. The chosen member comes back through
 * an ACTION_LUNGANG_REFRESH1 broadcast, which sets both the member field and Vm. Tapping the
 * title-bar confirm button sends project, month, role key and member id to AddWorkShiftMan and
 * closes the screen on success.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyWorkShiftVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.activity.XbAddShenQingActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 新增轮岗人
 */
public class XbAddLunGangActivity extends BaseBackActivity implements android.view.View.OnClickListener {

    // 开启一个新增申请Activity
    public static void show(Activity activity, SyWorkShiftVm mSyWorkShiftVm) {
        // Opens XbAddShenQingActivity rather than this screen, and passes the work-shift record
        // under the "Data" extra.
        Intent i = new Intent(activity, XbAddShenQingActivity.class);
        i.putExtra("Data", mSyWorkShiftVm);
        activity.startActivity(i);
    }

    /**
     * Launches this screen. The four extras are read back in onCreate under the same keys, so
     * renaming a key here means renaming it there too.
     */
    public static void show(Activity activity, String Pid, String Pna, String Time, SyDictVm JueSe) {
        Intent i = new Intent(activity, XbAddLunGangActivity.class);
        i.putExtra("Pid", Pid);
        i.putExtra("Pna", Pna);
        i.putExtra("Time", Time);
        i.putExtra("JueSe", JueSe);
        activity.startActivity(i);
    }

    /**
     * Role entry from the caller. Its key is sent as "Role" on save and also passed to the member
     * search, so it must be non-null before either click path runs.
     */
    private SyDictVm JueSe;

    private ApiResponseBase mApiResponseBase;

    private View mView;

    private SyWorkShiftVm mSyWorkShiftVm;

    private BroadcastReceiver mReceiver;

    private PopupWindow mPopupWindow;

    private ApiResponseBase mLastCb; // 请求接口结果回调

    private PtrScrollContent mPtrScroll; // 下拉刷新，上拉加载列表

    private TextView tvProject;
    private TextView tvTime;

    private TextView tvJueSe;

    private TextView tvRenYuan;

    private Button btn_titlebar_right;//右上角按钮

    /**
     * Member picked in the search screen. It is null until the ACTION_LUNGANG_REFRESH1 broadcast
     * arrives, and SaveDate reads its id.
     */
    private SyUserInfo Vm;

    private String Pid;
    private String Pna;
    private String Time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because initView fills tvProject and tvTime
        // from Pna and Time. mPtrScroll, used right after super.onCreate, is only assigned in
        // getContentView.
        JueSe = (SyDictVm) getIntent().getSerializableExtra("JueSe");
        Pid = getIntent().getStringExtra("Pid");
        Pna = getIntent().getStringExtra("Pna");
        Time = getIntent().getStringExtra("Time");
        super.onCreate(savedInstanceState);
        // The page request only reveals the content (see getPage below), so no network call
        // happens on open.
        mPtrScroll.loadInitialPage(true);
        registBroadcast();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so the receiver cannot touch views of a destroyed
        // screen.
        unregistBroadcast();
        super.onDestroy();

    }

    @Override
    protected View getContentView() {
        // Nothing is fetched for this form, so each page request simply switches the scroll
        // container to its content state.
        mPtrScroll = new PtrScrollContent(XbAddLunGangActivity.this, R.layout.xb_add_lungang) {
            @Override
            protected void getPage(int page, boolean isCache) {
                mPtrScroll.showContent();
            }
        };
        mPtrScroll.getmScrollView().setBackgroundColor(getResources().getColor(R.color.white));
        mView = mPtrScroll.getView();

        return mPtrScroll.getView();
    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_updata_customer;
    }

    @Override
    protected void initView() {
        setTitle("新增轮岗人员");

        btn_titlebar_right = (Button) findViewById(R.id.btn_titlebar_right);
        btn_titlebar_right.setVisibility(View.VISIBLE);
        btn_titlebar_right.setText("确定");
        btn_titlebar_right.setOnClickListener(this);

        tvProject = (TextView) mView.findViewById(R.id.tvProject);
        tvJueSe = (TextView) mView.findViewById(R.id.tvJueSe);
        tvTime = (TextView) mView.findViewById(R.id.tvTime);
        tvRenYuan = (TextView) mView.findViewById(R.id.tvRenYuan);
        tvProject.setText(Pna);
        tvTime.setText(Time);
        tvRenYuan.setOnClickListener(this);
    }

    public static String ConverToString(Date data) {
        DateFormat df = new SimpleDateFormat("yyyy-MM");
        return df.format(data);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_titlebar_right) {// 点击确定按钮
            // In this class tvRenYuan's text is set only by the broadcast receiver, together with
            // Vm. An empty field therefore means no member has been picked yet, and the save is
            // skipped.
            if (tvRenYuan.getText().toString().equals("")) {
                UiHelper.showToast(XbAddLunGangActivity.this, "请选择成员");
                return;
            }
            SaveDate();
        } else if (v == tvRenYuan) {// 点击选择人员
            // Search mode 6, scoped by project id and role key. The selection returns through the
            // broadcast registered in registBroadcast, not through onActivityResult.
            ProjectSearchActivity.search(XbAddLunGangActivity.this, 6,Pid,JueSe.getKey());
        }
    }

    private void SaveDate() {
        ApiInputParams params = new ApiInputParams();
        params.put("Pid", Pid);// 项目ID
        params.put("Ntime", Time);// 月份
        params.put("Role", JueSe.getKey());
        params.put("Mid", Vm.getId());// 成员Id
        mLastCb = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isCache, ApiBaseReturn result) {
                // On success the server's title is toasted and the screen finishes. A non-success
                // result only toasts the title and the form stays open for another try. A null
                // result shows nothing.
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    UiHelper.showToast(XbAddLunGangActivity.this, result.getTitle());
                    finish();
                } else if (result != null) {
                    UiHelper.showToast(XbAddLunGangActivity.this, result.getTitle());
                }
            }
        };
        mLastCb.setToast(false);
        OpenApi.AddWorkShiftMan(params, false, mLastCb);

    }

    /**
     * 注册广播接收者
     */
    private void registBroadcast() {
        // 1.初始化几个页面同步的 BroadcastReceiver
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_LUNGANG_REFRESH1.equals(action)) {
                    // Replaces any earlier pick, so choosing again overwrites both Vm and the
                    // displayed name.
                    Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
                    tvRenYuan.setText(Vm.getName());
                }

            }
        };

        // 2.注册页面同步的广播接受者
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_LUNGANG_REFRESH1}, mReceiver);

    }

    /**
     * 反注册广播接收者
     */
    private void unregistBroadcast() {
        if (null != mReceiver) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
