/*
 * Drives an attendance screen with three tabs stacked in one vertical layout: a punch list built
 * from the server's attendance config, the user's own records shown through a calendar header, and
 * monthly counts for subordinates. A Tencent location fix, an AMap fix or a location broadcast
 * fills mSelectedLocation. That location is stamped onto every punch item so checkLock can test
 * the distance to the configured addresses and then either punch at once or open PunchClockDialog.
 * Punches go to KaoQinTask.doBackground, and progress and results come back as broadcasts that
 * show or close the loading dialog and reload the config. Each request type keeps one pending
 * callback field, which a new request or onDestroy cancels.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.LocationInfo;
import com.peltarel.api.bean.SyAttendanceAddressVm;
import com.peltarel.api.bean.SyAttendanceVm;
import com.peltarel.api.bean.SyNewAttendanceRecordVm;
import com.peltarel.api.bean.SyNewAttendenceConfigVm;
import com.peltarel.api.bean.SySubAttendanceStatLiteVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.SyAttendanceDateVm;
import com.peltarel.xfbroker.bean.SyBrokerFunction;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.dialog.PunchClockDialog;
import com.peltarel.xfbroker.dialog.SyDialogHelper;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.adapter.KaoQinDaKaAdapter;
import com.peltarel.xfbroker.gongban.adapter.KaoQinJiLuAdapter;
import com.peltarel.xfbroker.gongban.view.KaoQinDaKaHeaderView;
import com.peltarel.xfbroker.gongban.view.KaoQinJiLuHeaderView;
import com.peltarel.xfbroker.gongban.view.kaoqin.KaoQinDaKaItemView;
import com.peltarel.xfbroker.task.KaoQinTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.Distance;
import com.peltarel.xfbroker.util.ImageUtils;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.util.ToastUtil;
import com.ldf.calendar.model.CalendarDate;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Receives photo setup from UiHelper before the camera opens, punch and refresh taps from the
 * punch item views, and month or day selections from the records header; each of these callbacks
 * is routed to the fetch or punch methods below.
 */
public class KaoQinActivity1 extends BaseBackActivity implements UiHelper.TakePhotoListener,
        KaoQinDaKaItemView.OnKaoQinDataListener, KaoQinJiLuHeaderView.OnKaoQinJiLuDataListener {

    /**
     * Set in onDestroy before resources are released; showSpeedDlg, checkLock and showDlg return
     * early once it is true, so nothing opens on a destroyed activity.
     */
    protected boolean mDestory = false;

    private RadioButton raDaKa, raWoDe, raXiaShu;
    private PtrlListContent mPtrlDaKaContent; // 打卡
    private ListView mDaKaListView;
    private KaoQinDaKaAdapter mDaKaAdapter;
    private PtrlListContent mPtrlJiLuContent; // 考勤记录
    private ListView mJiLuListView;
    private KaoQinJiLuAdapter mJiLuAdapter;
    /**
     * Month switcher for the subordinates tab, inflated in getContentView and visible only while
     * that tab is checked.
     */
    private View header;
    private LinearLayout llLeft, llRight;
    private TextView tvDate;
    /**
     * Month whose subordinate counts are shown; the arrow clicks shift this same instance in
     * place, and because Calendar.MONTH is zero-based it gets plus one wherever a month number is
     * sent or displayed.
     */
    private Calendar currentDate;
    private PtrScrollContent mPtrXiaShuScroll;// 下属的考勤
    private View mViewContent;
    private LinearLayout llNormal, llBeLate, llLeaveEarly, llLack,
            llAbsenteeism, llField, llOvertime;
    private TextView tvNormalCount, tvBeLateCount, tvLeaveEarlyCount,
            tvLackCount, tvAbsenteeismCount, tvFieldCount, tvOvertimeCount;

    private KaoQinDaKaHeaderView headerDaKaView;
    private KaoQinJiLuHeaderView headerJiLuView;
    /**
     * Last day record fetched successfully; a failed day request leaves the previous value in
     * place, and updateJiLuContentView reads it together with mDateVms.
     */
    private SyNewAttendanceRecordVm mRecordVm;
    /**
     * Last month marks fetched successfully; like mRecordVm, it is kept across failed requests.
     */
    private SyAttendanceDateVm[] mDateVms;

    /**
     * Both are set by onBeforeTakePhoto before the camera starts and read in onActivityResult;
     * hdFile is replaced by the saved file when a thumbnail bitmap has to be written out.
     */
    private boolean isThumb;
    private File hdFile;// 高清图片

    /**
     * Delays showing PunchClockDialog; recoveryRes clears its queue and sets it to null, so queued
     * dialog shows do not run after destroy.
     */
    private Handler handler = new Handler();

    /**
     * One pending callback per request type: each fetch cancels the previous one before issuing a
     * new request, each callback clears its own field when done, and recoveryRes cancels whatever
     * is still pending.
     */
    private ApiResponseBase mLastKaoQinCb, mLastJiLuMonthCb, mLastJiLuDayCb,
            mLastXiaShuCb;

    private PunchClockDialog punchClockDialog;

    /**
     * Last config that parsed successfully; location updates pass it to updataLocationChange so
     * the list can be re-stamped without another request, and it stays null until the first config
     * arrives.
     */
    private SyNewAttendenceConfigVm newAttendenceConfigVm;

    // 当前用户所选择的位置信息
    private LocationInfo mSelectedLocation;

    /**
     * Loading dialog shown while a punch is in progress; null means none is showing, which is how
     * showSpeedDlg avoids opening a second one, and closeSpeedDlg is the only place that clears
     * it.
     */
    private SyMessageDialog syMessageDialog;
    private BroadcastReceiver mReceiver;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * Countdown of successful AMap fixes: starting at 4, the first three successes update the
     * location (4 to 3, 3 to 2, 2 to 1), and the fourth brings it to 0 and stops location instead
     * of using that fix.
     */
    private int maxLocationSuccess = 4;

    /**
     * Starts this screen with an explicit intent and no extras; the screen loads all its data
     * itself.
     */
    public static void show(Context cxt) {
        Intent it = new Intent(cxt, KaoQinActivity1.class);
        cxt.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three panels are created in getContentView, so they must exist once super.onCreate
        // returns; all three loads start here, including the hidden tabs, so switching tabs only
        // toggles visibility and shows data without another request.
        mPtrlDaKaContent.loadInitialPage(true);
        mPtrlJiLuContent.loadInitialPage(true);
        mPtrXiaShuScroll.loadInitialPage(true);

        // The receiver stays registered until onDestroy, so punch and location broadcasts are
        // handled even while the screen is not in the foreground.
        registBroadcast();
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops broadcasts from reaching the receiver while views, dialogs and
        // adapters are being released below.
        unregistBroadcast();
        super.onDestroy();
        Log.e("生命周期", "生命周期onDestroy");
        // Set before recoveryRes, so any code reached during cleanup already sees the activity as
        // destroyed.
        mDestory = true;
        recoveryRes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("生命周期", "生命周期onResume");
    }

    /**
     * Releases everything that could call back into this activity after destroy: pending API
     * callbacks, Tencent location updates, queued handler runs, the punch dialog with its image,
     * and the AMap client.
     */
    private void recoveryRes() {

        closeSpeedDlg();
        if (mLastKaoQinCb != null) {
            mLastKaoQinCb.cancel();
            mLastKaoQinCb = null;
        }
        if (mLastJiLuMonthCb != null) {
            mLastJiLuMonthCb.cancel();
            mLastJiLuMonthCb = null;
        }

        if (mLastJiLuDayCb != null) {
            mLastJiLuDayCb.cancel();
            mLastJiLuDayCb = null;
        }

        if (mLastXiaShuCb != null) {
            mLastXiaShuCb.cancel();
            mLastXiaShuCb = null;
        }
        if (locListener != null) {
            // locListener is a field assigned at construction and not reassigned, so this removal
            // runs on every destroy, even when the listener already removed itself after its first
            // usable fix.
            TencentLocationManager.getInstance(this).removeUpdates(locListener);
        }

        if (handler != null) {
            // Passing null removes every queued runnable and message, including a delayed
            // punchClockDialog.show scheduled by showDlg.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (punchClockDialog != null) {
            punchClockDialog.recycleImageView();
            punchClockDialog.dismiss();
            punchClockDialog = null;
        }
        if (mDaKaAdapter != null) {
            mDaKaAdapter = null;
        }
        if (mJiLuAdapter != null) {
            mJiLuAdapter = null;
        }

        destroyGaoDeLocation();
    }

    @Override
    public boolean isDestroy() {
        return mDestory;
    }

    @Override
    protected View getContentView() {
        // Stacks four children in one vertical layout: punch list, records list, subordinates
        // month header and subordinates panel. initView hides all but the punch list and the tab
        // listener toggles visibility, so each panel keeps its data while hidden.
        LinearLayout llAll = new LinearLayout(this);
        llAll.setOrientation(LinearLayout.VERTICAL);

        // Each panel's getPage hook, used for its initial load and for pull-to-refresh, forwards
        // to a fetch method below together with showNotice.
        mPtrlDaKaContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int pageNo, boolean showNotice) {
                getKaoQinData(pageNo, showNotice);
            }
        };
        llAll.addView(mPtrlDaKaContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Created here with its listener; getJiLuMonthData, getTodayRecord and
        // updateJiLuContentView recreate it lazily if it is null, because its selected date is the
        // source for every record request.
        headerJiLuView = new KaoQinJiLuHeaderView(this);
        headerJiLuView.setListener(this);

        mPtrlJiLuContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int pageNo, boolean showNotice) {
                getJiLuMonthData(pageNo, showNotice);
            }
        };
        llAll.addView(mPtrlJiLuContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // Inflated with no parent; the layout params are supplied by the addView call that
        // follows.
        header = getLayoutInflater().inflate(R.layout.header_xiashu_kaoqin, null);
        llAll.addView(header, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mPtrXiaShuScroll = new PtrScrollContent(this, R.layout.panel_kaoqin_xiashu) {

            @Override
            protected void getPage(int pageNo, boolean showNotice) {
                getXiaShuKaoQinData(pageNo, showNotice);
            }
        };
        // Kept so initView can look up the seven count cells inside the scroll panel.
        mViewContent = mPtrXiaShuScroll.getView();
        llAll.addView(mPtrXiaShuScroll.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        return llAll;
    }

    @Override
    protected void initView() {
        raDaKa = (RadioButton) findViewById(R.id.btn_daka);
        raWoDe = (RadioButton) findViewById(R.id.btn_wode);
        raXiaShu = (RadioButton) findViewById(R.id.btn_xiashu);

        // The subordinates tab is removed unless the function singleton exists and reports
        // isSubKaoQinGuangLi; the mine button then becomes the right-hand end of the button row,
        // taking the right-edge background and white text.
        SyBrokerFunction mFunction = SyBrokerFunction.getInstance();
        if (mFunction == null || !mFunction.isSubKaoQinGuangLi()) {
            raXiaShu.setVisibility(View.GONE);
            raWoDe.setBackgroundResource(R.drawable.sel_right);
            raWoDe.setTextColor(getResources().getColorStateList(R.color.white));
        }

        // Created up front so onActivityResult can hand photos to it; showDlg recreates it if
        // recoveryRes has cleared it.
        punchClockDialog = new PunchClockDialog(this, R.style.WarningDialog);

        mDaKaAdapter = new KaoQinDaKaAdapter(this);
        mDaKaListView = mPtrlDaKaContent.getListView();
        mDaKaListView.setDivider(null);
        mDaKaListView.setAdapter(mDaKaAdapter);

        mJiLuAdapter = new KaoQinJiLuAdapter(this);
        mJiLuListView = mPtrlJiLuContent.getListView();
        mJiLuListView.setDivider(null);
        mJiLuListView.setAdapter(mJiLuAdapter);
        mPtrlJiLuContent.getView().setVisibility(View.GONE);

        llLeft = (LinearLayout) header.findViewById(R.id.ll_left);
        llRight = (LinearLayout) header.findViewById(R.id.ll_right);
        tvDate = (TextView) header.findViewById(R.id.tv_data);
        // Runs after tvDate is found, because it writes the month label into it.
        initCurrentDate();
        // One listener serves the two arrows and all seven count cells, and tells them apart by
        // view identity.
        llLeft.setOnClickListener(dataSelect);
        llRight.setOnClickListener(dataSelect);
        llNormal = (LinearLayout) mViewContent.findViewById(R.id.ll_normal);
        tvNormalCount = (TextView) mViewContent.findViewById(R.id.tv_normal_count);
        llNormal.setOnClickListener(dataSelect);
        llBeLate = (LinearLayout) mViewContent.findViewById(R.id.ll_beLate);
        tvBeLateCount = (TextView) mViewContent.findViewById(R.id.tv_beLate_count);
        llBeLate.setOnClickListener(dataSelect);
        llLeaveEarly = (LinearLayout) mViewContent.findViewById(R.id.ll_leaveearly);
        tvLeaveEarlyCount = (TextView) mViewContent.findViewById(R.id.tv_leaveearly_count);
        llLeaveEarly.setOnClickListener(dataSelect);
        llLack = (LinearLayout) mViewContent.findViewById(R.id.ll_lack);
        tvLackCount = (TextView) mViewContent.findViewById(R.id.tv_lack_count);
        llLack.setOnClickListener(dataSelect);
        llAbsenteeism = (LinearLayout) mViewContent.findViewById(R.id.ll_absenteeism);
        tvAbsenteeismCount = (TextView) mViewContent.findViewById(R.id.tv_absenteeism_count);
        llAbsenteeism.setOnClickListener(dataSelect);
        llField = (LinearLayout) mViewContent.findViewById(R.id.ll_field);
        tvFieldCount = (TextView) mViewContent.findViewById(R.id.tv_field_count);
        llField.setOnClickListener(dataSelect);
        llOvertime = (LinearLayout) mViewContent.findViewById(R.id.ll_overtime);
        tvOvertimeCount = (TextView) mViewContent.findViewById(R.id.tv_overtime_count);
        llOvertime.setOnClickListener(dataSelect);

        header.setVisibility(View.GONE);
        mPtrXiaShuScroll.getView().setVisibility(View.GONE);

        // Attached to all three buttons, it reads isChecked on each button rather than its own
        // arguments, so whichever button fires, only the checked tab's views end up visible.
        RadioButton.OnCheckedChangeListener mChangeListener = new RadioButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                if (raDaKa.isChecked()) {
                    mPtrlDaKaContent.getView().setVisibility(View.VISIBLE);
                    mPtrlJiLuContent.getView().setVisibility(View.GONE);
                    header.setVisibility(View.GONE);
                    mPtrXiaShuScroll.getView().setVisibility(View.GONE);
                } else if (raWoDe.isChecked()) {
                    mPtrlDaKaContent.getView().setVisibility(View.GONE);
                    mPtrlJiLuContent.getView().setVisibility(View.VISIBLE);
                    header.setVisibility(View.GONE);
                    mPtrXiaShuScroll.getView().setVisibility(View.GONE);
                } else if (raXiaShu.isChecked()) {
                    mPtrlDaKaContent.getView().setVisibility(View.GONE);
                    mPtrlJiLuContent.getView().setVisibility(View.GONE);
                    header.setVisibility(View.VISIBLE);
                    mPtrXiaShuScroll.getView().setVisibility(View.VISIBLE);
                }
            }
        };

        raDaKa.setOnCheckedChangeListener(mChangeListener);
        raWoDe.setOnCheckedChangeListener(mChangeListener);
        raXiaShu.setOnCheckedChangeListener(mChangeListener);

        // Starts Tencent location only when no location has been chosen yet; the listener removes
        // itself after its first usable result.
        if (mSelectedLocation == null) {
            // 调用腾讯定位
            tencentLocation();
        }
    }

    /**
     * 考勤打卡数据
     *
     * @param pageNo
     * @param showNotice
     */
    private void getKaoQinData(int pageNo, boolean showNotice) {
        ApiInputParams input = new ApiInputParams();
        if (mLastKaoQinCb != null) {
            mLastKaoQinCb.cancel();
            mLastKaoQinCb = null;
        }
        // Replaces any pending config request. The callback handles only calls flagged as cache
        // and returns on the rest. On success it keeps the parsed config in newAttendenceConfigVm;
        // on failure it passes null, which makes updateDaKaContentView show the rest placeholder,
        // while newAttendenceConfigVm keeps its earlier value.
        mLastKaoQinCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean bIsCache, ApiBaseReturn response) {
                if (!bIsCache) {
                    return;
                }
                SyNewAttendenceConfigVm vm = null;
                if (response != null) {
                    if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        Log.e("考勤任务", "获取数据1");
                        vm = response.fromExtend(SyNewAttendenceConfigVm.class);
                        newAttendenceConfigVm = vm;
                    }
                }
                updateDaKaContentView(vm);
                // Ends the pull-to-refresh state for success and failure alike.
                mPtrlDaKaContent.loadComplete();
                mLastKaoQinCb = null;
            }

        };
        OpenApi.getAttendanceConfig(input, showNotice, mLastKaoQinCb);
    }

    /**
     * 更新打卡界面数据
     *
     * @param vm
     */
    private void updateDaKaContentView(SyNewAttendenceConfigVm vm) {
        // Rebuilds the punch list from a config: each record gets the config's address list, type
        // and current location, so later checks need only the item, and isKaoQinFanWei and
        // onDaKaRespon read exactly those fields.
        if (headerDaKaView == null) {
            headerDaKaView = new KaoQinDaKaHeaderView(this);
        }

        // Removing before adding keeps a single header in the list after repeated refreshes;
        // removeHeaderView just returns false when the header was never added.
        mDaKaListView.removeHeaderView(headerDaKaView.getView());

        headerDaKaView.bindView(vm);
        mDaKaListView.addHeaderView(headerDaKaView.getView());

        // A null config, a config that is off, or type 0 with no records all yield the single rest
        // placeholder 休息.
        if (vm != null) {
            if (vm.isOn()) {
                int type = vm.getType();
                List<SyAttendanceVm> rl = vm.getRl();
                if (type == 0) {
                    if (rl != null && rl.size() > 0) {
                        for (int i = 0; i < rl.size(); i++) {
                            SyAttendanceVm syAttendanceVm = rl.get(i);
                            syAttendanceVm.setAa(vm.getAa());
                            syAttendanceVm.setType(vm.getType());
                            syAttendanceVm.setLocation(mSelectedLocation);
                        }
                        mDaKaAdapter.clearList();
                        mDaKaAdapter.addVmList(rl);
                    } else {
                        mDaKaAdapter.clearList();
                        mDaKaAdapter.addStringList("休息");
                    }
                } else {
                    // For non-zero types, an extra item carrying only addresses, type and location
                    // is appended after the server records, so two records give three items.
                    // Because rl.add changes the config's own list, and that same config is held
                    // in newAttendenceConfigVm, updataLocationChange later re-stamps the extra
                    // item too.
                    SyAttendanceVm model = new SyAttendanceVm();
                    model.setAa(vm.getAa());
                    model.setType(vm.getType());
                    model.setLocation(mSelectedLocation);

                    if (rl != null && rl.size() > 0) {

                        for (SyAttendanceVm syAttendanceVm : rl) {
                            syAttendanceVm.setAa(vm.getAa());
                            syAttendanceVm.setType(vm.getType());
                            syAttendanceVm.setLocation(mSelectedLocation);
                        }
                        rl.add(rl.size(), model);
                        mDaKaAdapter.clearList();
                        mDaKaAdapter.addVmList(rl);
                    } else {
                        List<SyAttendanceVm> nl = new ArrayList<SyAttendanceVm>();
                        nl.add(model);
                        // Stored back into the config so newAttendenceConfigVm also holds the
                        // extra item for later location updates.
                        vm.setRl(nl);
                        mDaKaAdapter.clearList();
                        mDaKaAdapter.addVmList(nl);
                    }
                }
            } else {
                mDaKaAdapter.clearList();
                mDaKaAdapter.addStringList("休息");
            }
            mDaKaAdapter.notifyDataSetChanged();

            Log.e("TAG", "完成数据");
        } else {
            mDaKaAdapter.clearList();
            mDaKaAdapter.addStringList("休息");
            mDaKaAdapter.notifyDataSetChanged();
        }
    }

    // 更新部分参数
    private void updataLocationChange(SyNewAttendenceConfigVm vm) {

        // Re-stamps the current location onto every record of a stored config without a network
        // call; it runs from the location listeners and the location broadcast. The header is
        // rebound even when vm is null, but the list changes only when the config is on and has
        // records, so a rest placeholder is left as it is.
        if (headerDaKaView == null) {
            headerDaKaView = new KaoQinDaKaHeaderView(this);
        }

        mDaKaListView.removeHeaderView(headerDaKaView.getView());
        headerDaKaView.bindView(vm);
        mDaKaListView.addHeaderView(headerDaKaView.getView());

        if (vm != null) {
            boolean isOn = vm.isOn();
            List<SyAttendanceVm> rl = vm.getRl();
            // The records are the same objects the adapter already shows, including any extra item
            // added by updateDaKaContentView, so nothing is appended again here.
            if (isOn && rl != null && rl.size() > 0) {
                for (SyAttendanceVm syAttendanceVm : rl) {
                    syAttendanceVm.setAa(vm.getAa());
                    syAttendanceVm.setType(vm.getType());
                    syAttendanceVm.setLocation(mSelectedLocation);
                }
                // Replaces the adapter's entries with the updated list.
                mDaKaAdapter.clearList();
                mDaKaAdapter.addVmList(rl);
                mDaKaAdapter.notifyDataSetChanged();
                Log.e("打卡", "notifyDataSetChanged");
            }
        }
    }

    /**
     * Opens the loading dialog in response to ACTION_KAOQIN_DAKA, but only when the punch tab is
     * checked and no loading dialog is open; otherwise it does nothing.
     */
    private void showSpeedDlg() {
        if (isFinishing()) {
            return;
        }
        if (isDestroy()) {
            return;
        }
        if (syMessageDialog == null) {
            if (raDaKa.isChecked()) {
                syMessageDialog = SyDialogHelper.showLoadingDlg(this, "正在为您打卡...");
            }
        }
    }

    private void closeSpeedDlg() {
        if (syMessageDialog != null) {
            syMessageDialog.dismiss();
            syMessageDialog = null;
        }
    }

    /**
     * 打卡前判断,是否在打卡范围有
     */
    private boolean isKaoQinFanWei(SyAttendanceVm syAttendanceVm) {
        // Returns true when the item's location lies within getDe of any configured address. getDe
        // is compared directly with Distance.GetDistance, so both must use the same unit; for
        // example, an address with de 300 and a computed distance of 120 passes. A null item,
        // missing location or empty address list gives false, which callers treat as out of range.
        if (syAttendanceVm == null) {
            return false;
        }
        // 打卡的位置数据
        if (syAttendanceVm.getLocation() == null) {
            return false;
        }
        // 获取所有考勤地点
        List<SyAttendanceAddressVm> aa = syAttendanceVm.getAa();
        if (aa == null || aa.size() <= 0) {
            return false;
        }
        LocationInfo location = syAttendanceVm.getLocation();
        // GetDistance receives longitude before latitude, first for the user and then for the
        // address; the loop returns at the first address found in range.
        for (int i = 0; i < aa.size(); i++) {
            SyAttendanceAddressVm syAttendanceAddressVm = aa.get(i);
            double la = syAttendanceAddressVm.getLa();
            double lo = syAttendanceAddressVm.getLo();
            // 判断范围
            if (syAttendanceAddressVm.getDe() >= Distance.GetDistance(location.getLongitude(),
                    location.getLatitude(), lo, la)) {

                return true;
            }
        }
        return false;
    }

    /**
     * 点击打卡的时候,判断是否可以正常打卡
     *
     * @param isLock
     */
    private void checkLock(int isLock, SyAttendanceVm syAttendanceVm) {
        // Decides between punching at once and showing PunchClockDialog with a type from 0 to 4.
        // isLock is 0 from onDaKaRespon and 1 from onRefeshDaKaRespon, and is carried unchanged to
        // the dialog or the task.
        if (isFinishing()) {
            return;
        }
        if (isDestroy()) {
            return;
        }

        // 打卡的位置数据
        if (syAttendanceVm.getLocation() == null) {
            UiHelper.showToast(this, "正在获取定位信息，请稍后...");
            return;
        }

        LocationInfo location = syAttendanceVm.getLocation();
        Date tw = syAttendanceVm.getTw();
        Date ow = syAttendanceVm.getOw();
        int type = syAttendanceVm.getTp();
        Calendar ca = Calendar.getInstance();
        if (location == null) {
            UiHelper.showToast(this, "正在获取定位信息，请稍后...");
            return;
        }

        // tp picks the schedule: 0 is compared against the start time tw, any other value against
        // ow.
        if (type == 0) {// 非弹性

            // Minutes are truncated by integer division, so with tw at 09:00 a tap at 09:01:59
            // gives 1 and counts as on time, while 09:02:00 gives 2 and opens dialog 0 or 1
            // depending on range. A tap before tw gives a negative count and is also treated as on
            // time.
            long time = ca.getTimeInMillis() - tw.getTime();
            long minutes = time / (1000 * 60);
            if (minutes > 1) {
                if (isKaoQinFanWei(syAttendanceVm)) {// 是否在考勤范围内
                    showDlg(0, isLock, syAttendanceVm);

                } else {
                    showDlg(1, isLock, syAttendanceVm);
                }

            } else {
                if (isKaoQinFanWei(syAttendanceVm)) {
                    postPunchLock(isLock, syAttendanceVm);// 在考勤范围内，直接打卡
                } else {
                    showDlg(4, isLock, syAttendanceVm);// 不在考勤范围内
                }
            }

        } else {// 弹性

            // Before ow the dialog opens with 2 inside range or 3 outside it; from ow onward, an
            // in-range tap posts directly and an out-of-range one opens dialog 4, as in the
            // on-time branch above.
            if (ca.getTime().compareTo(ow) < 0) {// 早于定好的考勤时间
                if (isKaoQinFanWei(syAttendanceVm)) {// 是否在考勤范围内
                    showDlg(2, isLock, syAttendanceVm);

                } else {
                    showDlg(3, isLock, syAttendanceVm);
                }
            } else {// 不早于定好的考勤时间
                if (isKaoQinFanWei(syAttendanceVm)) {// 是否在考勤范围内
                    postPunchLock(isLock, syAttendanceVm);// 在考勤范围内，直接打卡
                } else {
                    showDlg(4, isLock, syAttendanceVm);// 不在考勤范围内
                }
            }
        }
    }

    // 显示弹框
    private void showDlg(int type, final int isLock,
                         SyAttendanceVm syAttendanceVm) {

        // Reuses one dialog: it is dismissed if already showing, gets the item, drops the previous
        // photo and is rebuilt for the type and isLock before being shown.
        if (isFinishing()) {
            return;
        }
        if (isDestroy()) {
            return;
        }

        if (punchClockDialog == null) {
            punchClockDialog = new PunchClockDialog(this, R.style.WarningDialog);
        }

        if (punchClockDialog.isShowing()) {
            punchClockDialog.dismiss();
        }

        punchClockDialog.setAttendanceVm(syAttendanceVm);
        punchClockDialog.recycleImageView();
        punchClockDialog.updateView(type, isLock);
        // The show waits 500 ms on handler, so recoveryRes can drop it if the activity is
        // destroyed within that delay.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                punchClockDialog.show();
            }
        }, 500);
    }


    /**
     * 打卡
     *
     * @param lock
     * @param syAttendanceVm
     */
    private void postPunchLock(int lock, SyAttendanceVm syAttendanceVm) {

        // Builds a normal punch task (ty 0) from the item's id, location, la, lo and ta, with no
        // reason or photo, and hands it to KaoQinTask.doBackground; the outcome arrives later as a
        // success or fail broadcast handled in registBroadcast.
        if (syAttendanceVm == null) {
            return;
        }
        LocationInfo location = syAttendanceVm.getLocation();
        if (location == null) {
            UiHelper.showToast(this, "正在获取定位信息，请稍后...");
            return;
        }

        KaoQinTask mType = new KaoQinTask();
        mType.setKaoQinId(syAttendanceVm.getId());// 考勤ID
        mType.setPt(lock);// 是否是补卡，0=正常打卡，1=补卡
        mType.setTy(0);// 考勤类型，0=打卡，1=签到

        mType.setLocation(syAttendanceVm.getLocation());
        mType.setLa(syAttendanceVm.getLa());// 纬度
        mType.setLo(syAttendanceVm.getLo());// 经度
        mType.setAddr(syAttendanceVm.getTa());

        mType.setRe(null);// 补卡的时候需要填写
        mType.setPhone(null);// 补卡的时候需要照片
        mType.setmUploadPicture(false);// 是否已经上传照片
        // getMac is used as returned; only when it is empty does getMacAddress supply the
        // identifier, lowercased if non-empty, and an empty result from both is still passed to
        // setPc.
        String id = StringUtils.getMac();
        if (StringUtils.isEmpty(id)) {
            id = StringUtils.getMacAddress();
            if (!StringUtils.isEmpty(id)) {
                id = id.toLowerCase();
            }
        }
        mType.setPc(id);
        KaoQinTask.doBackground(mType);
    }

    /**
     * 获取考勤记录月份数据
     *
     * @param pageNo
     * @param showNotice
     */
    private void getJiLuMonthData(int pageNo, boolean showNotice) {
        // Requests the month's marks for the year and month currently selected in the records
        // header. The CalendarDate month is sent as is; getTodayRecord subtracts one for Calendar,
        // which shows it is 1-based, so M is 1-based here just as in the subordinates request.
        ApiInputParams input = new ApiInputParams();
        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        CalendarDate currentDate = headerJiLuView.getCurremtCalendarDate();
        input.put("Y", currentDate.getYear());
        input.put("M", currentDate.getMonth());

        if (mLastJiLuMonthCb != null) {
            mLastJiLuMonthCb.cancel();
            mLastJiLuMonthCb = null;
        }
        // Same pattern as the config request: only cache-flagged calls are handled, success
        // replaces mDateVms, and failure leaves the earlier marks in place while the view and
        // refresh state are still updated.
        mLastJiLuMonthCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean bIsCache, ApiBaseReturn response) {
                if (!bIsCache) {
                    return;
                }
                SyAttendanceDateVm[] vm = null;
                if (response != null) {
                    if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        vm = response.fromExtend(SyAttendanceDateVm[].class);
                        mDateVms = vm;
                    }
                }
                updateJiLuContentView();
                mPtrlJiLuContent.loadComplete();
                mLastJiLuMonthCb = null;
            }

        };
        OpenApi.getMonthAttendanceDatad(input, showNotice, mLastJiLuMonthCb);

    }

    /**
     * Shared static formatter producing zero-padded dates, so month 3 and day 5 are written as 03
     * and 05.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取考勤记录每日数据
     */
    private void getTodayRecord() {
        // Fetches the record for the day selected in the records header, which need not be today;
        // it is triggered by onTodayNetRespon.
        Calendar ca = Calendar.getInstance();
        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        CalendarDate currentDate = headerJiLuView.getCurremtCalendarDate();
        // Calendar months are zero-based, so CalendarDate month 3 becomes index 2.
        ca.set(currentDate.getYear(), currentDate.getMonth() - 1, currentDate.getDay());

        ApiInputParams input = new ApiInputParams();
        input.put("Date", sdf.format(ca.getTime()));
        if (mLastJiLuDayCb != null) {
            mLastJiLuDayCb.cancel();
            mLastJiLuDayCb = null;
        }
        // Handled like the month callback but without loadComplete, because this request is not
        // tied to a pull-to-refresh panel; showNotice is fixed to true.
        mLastJiLuDayCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean bIsCache, ApiBaseReturn response) {
                if (!bIsCache) {
                    return;
                }
                SyNewAttendanceRecordVm vm = null;
                if (response != null) {
                    if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        vm = response.fromExtend(SyNewAttendanceRecordVm.class);
                        mRecordVm = vm;
                    }
                }

                updateJiLuContentView();
                mLastJiLuDayCb = null;
            }

        };
        OpenApi.getDayAttendanceCard(input, true, mLastJiLuDayCb);
    }

    private void updateJiLuContentView() {
        // Redraws the records tab from the two cached results, so either callback can call it; the
        // header is removed and added again so only one copy stays in the list.
        if (headerJiLuView == null) {
            headerJiLuView = new KaoQinJiLuHeaderView(this);
            headerJiLuView.setListener(this);
        }
        mJiLuListView.removeHeaderView(headerJiLuView.getView());
        mJiLuListView.addHeaderView(headerJiLuView.getView());
        // Marks are applied only when the month result has entries; otherwise the header keeps
        // whatever marks it already had.
        if (mDateVms != null && mDateVms.length > 0) {
            headerJiLuView.initMarkData(mDateVms);
        }

        // With a day record, the header shows it and the list shows its entries or the no-record
        // text 没有考勤记录; without one, the header is cleared and the same text is shown.
        if (mRecordVm != null) {
            headerJiLuView.setRrcordView(mRecordVm);
            List<SyAttendanceVm> al = mRecordVm.getAl();
            mJiLuAdapter.clearList();
            if (al != null && al.size() > 0) {
                mJiLuAdapter.addVmList(al);
            } else {
                mJiLuAdapter.addStringList("没有考勤记录");
            }
            mJiLuAdapter.notifyDataSetChanged();
        } else {
            headerJiLuView.setRrcordView(null);
            mJiLuAdapter.clearList();
            mJiLuAdapter.addStringList("没有考勤记录");
            mJiLuAdapter.notifyDataSetChanged();
        }
    }

    private void initCurrentDate() {
        // Starts the subordinates month at the current month and formats the label as year, a dot
        // and a two-digit month. Calendar.MONTH 2 is shown as .03 and 10 as .11, because indexes
        // up to 8 are months 1 to 9, which need a leading zero.
        currentDate = Calendar.getInstance();
        int year = currentDate.get(Calendar.YEAR);
        int month = currentDate.get(Calendar.MONTH);
        if (month <= 8) {
            String data = String.valueOf(year) + ".0"
                    + String.valueOf(month + 1);
            tvDate.setText(data);
        } else {
            String data = String.valueOf(year) + "." + String.valueOf(month + 1);
            tvDate.setText(data);
        }
    }

    /**
     * 获取下属考勤信息
     */
    private void getXiaShuKaoQinData(int pageNo, boolean showNotice) {
        // Requests subordinate counts for currentDate, sending Calendar.MONTH plus one; unlike the
        // other fetches, the parsed result is not stored, and a failure shows every count as zero.
        ApiInputParams input = new ApiInputParams();
        input.put("Y", currentDate.get(Calendar.YEAR));
        input.put("M", currentDate.get(Calendar.MONTH) + 1);
        if (mLastXiaShuCb != null) {
            mLastXiaShuCb.cancel();
            mLastXiaShuCb = null;
        }
        mLastXiaShuCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean bIsCache, ApiBaseReturn response) {
                if (!bIsCache) {
                    return;
                }
                SySubAttendanceStatLiteVm vm = null;
                if (response != null) {
                    if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                        vm = response.fromExtend(SySubAttendanceStatLiteVm.class);
                    }
                }
                updataXiaShuKaoQinView(vm);
                mPtrXiaShuScroll.loadComplete();
                mLastXiaShuCb = null;
            }

        };
        OpenApi.getSubAttendanceStat(input, showNotice, mLastXiaShuCb);

    }

    /**
     * 下属考勤数据
     *
     * @param vm
     */
    private void updataXiaShuKaoQinView(SySubAttendanceStatLiteVm vm) {
        // Fills the seven count cells with each count followed by 人; a null result resets all
        // seven to 0.
        if (vm != null) {
            tvNormalCount.setText(String.valueOf(vm.getNormal()) + "人");
            tvBeLateCount.setText(String.valueOf(vm.getBeLate()) + "人");
            tvLeaveEarlyCount.setText(String.valueOf(vm.getLeaveEarly()) + "人");
            tvLackCount.setText(String.valueOf(vm.getLack()) + "人");
            tvAbsenteeismCount.setText(String.valueOf(vm.getAbsenteeism())
                    + "人");
            tvFieldCount.setText(String.valueOf(vm.getField()) + "人");
            tvOvertimeCount.setText(String.valueOf(vm.getOvertime()) + "人");
        } else {
            tvNormalCount.setText(String.valueOf(0) + "人");
            tvBeLateCount.setText(String.valueOf(0) + "人");
            tvLeaveEarlyCount.setText(String.valueOf(0) + "人");
            tvLackCount.setText(String.valueOf(0) + "人");
            tvAbsenteeismCount.setText(String.valueOf(0) + "人");
            tvFieldCount.setText(String.valueOf(0) + "人");
            tvOvertimeCount.setText(String.valueOf(0) + "人");
        }
    }

    /**
     * The arrows move currentDate one month and refetch page 1 with notice; Calendar.add carries
     * across years, so January minus one becomes December of the year before. Each count cell
     * opens SubKaoQinDetailActivity with its category key, the selected year and the 1-based
     * month.
     */
    View.OnClickListener dataSelect = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == llLeft) {
                currentDate.add(Calendar.MONTH, -1);
                refreshCurrentDate(currentDate);
                getXiaShuKaoQinData(1, true);
            } else if (v == llRight) {
                currentDate.add(Calendar.MONTH, 1);
                refreshCurrentDate(currentDate);
                getXiaShuKaoQinData(1, true);
            } else if (v == llNormal) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "Normal",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llBeLate) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "BeLate",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llLeaveEarly) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "LeaveEarly",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llLack) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "Lack",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llAbsenteeism) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "Absenteeism",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llField) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "Field",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            } else if (v == llOvertime) {
                SubKaoQinDetailActivity.show(KaoQinActivity1.this, "Overtime",
                        currentDate.get(Calendar.YEAR),
                        currentDate.get(Calendar.MONTH) + 1);
            }
        }
    };

    /**
     * 刷新当前头部显示的时间
     *
     * @param currentDate
     */
    private void refreshCurrentDate(Calendar currentDate) {
        // Callers pass the currentDate field itself, so this assignment keeps the same object; the
        // label follows the same zero-padding rule as initCurrentDate.
        this.currentDate = currentDate;
        int year = this.currentDate.get(Calendar.YEAR);
        int month = this.currentDate.get(Calendar.MONTH);
        if (month <= 8) {
            String data = String.valueOf(year) + ".0"
                    + String.valueOf(month + 1);
            tvDate.setText(data);
        } else {
            String data = String.valueOf(year) + "." + String.valueOf(month + 1);
            tvDate.setText(data);
        }

    }

    private void registBroadcast() {
        // The receiver is created once and reused, and all four actions are registered together
        // through BrokerBroadcast.
        if (null == mReceiver) {
            mReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent it) {
                    String action = it.getAction();
                    if (BrokerBroadcast.ACTION_KAOQIN_LOCATION.equals(action)) {
                        // 考勤定位
                        Bundle ex = it.getExtras();
                        // Only a LocationInfo stored under BUNDLE_TASK is accepted; it replaces
                        // the current location and re-stamps the punch list from the stored
                        // config.
                        Object command = ex.get(BrokerBroadcast.BUNDLE_TASK);
                        if (command != null && command instanceof LocationInfo) {
                            LocationInfo locationInfo = (LocationInfo) command;
                            if (locationInfo == null) {
                                return;
                            }
                            mSelectedLocation = locationInfo;
                            updataLocationChange(newAttendenceConfigVm);
                        }
                    } else if (BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS.equals(action)) {
                        // 打卡成功
                        closeSpeedDlg();

                        // Reloads the config after a successful punch so the list shows the new
                        // state.
                        getKaoQinData(1, true);

                    } else if (BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL.equals(action)) {
                        // 打卡失败
                        closeSpeedDlg();
                    } else if (BrokerBroadcast.ACTION_KAOQIN_DAKA.equals(action)) {
                        // 正在打卡
                        showSpeedDlg();
                    }
                }
            };
        }
        // Location updates re-stamp the list, punch success closes the loading dialog and reloads,
        // punch failure closes it, and punch in progress opens it.
        BrokerBroadcast.registBroadcastReceiver(new String[]{
        BrokerBroadcast.ACTION_KAOQIN_LOCATION,
        BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS,
        BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL,
        BrokerBroadcast.ACTION_KAOQIN_DAKA}, mReceiver);
    }

    private void unregistBroadcast() {
        // Clearing mReceiver lets registBroadcast build a fresh receiver if it is called again.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Handles Tencent location results. It keeps POIs whose reported distance is at most 1000,
     * sorts them nearest first and adopts the nearest one's name, address and coordinates, without
     * copying its distance. For example, POIs at 850, 120 and 1500 keep 120 and 850, and 120 wins.
     */
    private TencentLocationListener locListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            if (error == 0) {// 定位成功
                if (location != null) {
                    List<LocationInfo> poiList = new ArrayList<LocationInfo>();
                    List<TencentPoi> list = location.getPoiList();
                    if (list != null && list.size() > 0) {
                        for (TencentPoi poi : list) {
                            double mDistance=poi.getDistance();
                            if (mDistance<=1000.0) {
                                LocationInfo model = new LocationInfo();
                                model.setAddress(poi.getAddress());
                                model.setName(poi.getName());
                                model.setLatitude(poi.getLatitude());
                                model.setLongitude(poi.getLongitude());
                                model.setDistance(mDistance);
                                poiList.add(model);
                            }
                        }
                    }

                    // 按距离从近到远排序
                    if (poiList.size() > 1) {
                        Collections.sort(poiList, new Comparator<LocationInfo>() {

                            @Override
                            public int compare(LocationInfo lhs, LocationInfo rhs) {
                                double lhsDouble = lhs.getDistance();
                                double rhsDouble = rhs.getDistance();
                                if (lhsDouble < rhsDouble) {
                                    return -1;
                                } else if (lhsDouble == rhsDouble) {
                                    return 0;
                                } else {
                                    return 1;
                                }
                            }
                        });
                    }
                    // Updates stop after the first fix that yields a nearby POI; fixes without one
                    // leave mSelectedLocation unchanged, and updates keep arriving at the 2000 ms
                    // interval.
                    if (poiList.size() > 0) {
                        LocationInfo model = poiList.get(0);
                        mSelectedLocation = new LocationInfo();
                        mSelectedLocation.setAddress(model.getAddress());
                        mSelectedLocation.setName(model.getName());
                        mSelectedLocation.setLatitude(model.getLatitude());
                        mSelectedLocation.setLongitude(model.getLongitude());
                        updataLocationChange(newAttendenceConfigVm);
                        TencentLocationManager.getInstance(KaoQinActivity1.this).removeUpdates(locListener);
                    }

                } else {
                    // On a null location or an error code the location is cleared, so punch taps
                    // show the waiting toast until a later fix; updates are not removed in these
                    // branches.
                    mSelectedLocation = null;
                }
            } else {
                mSelectedLocation = null;
                // 定位失败
                UiHelper.showToast(KaoQinActivity1.this, "定位失败");
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {
        }
    };

    private  void tencentLocation(){
        // Requests repeated updates every 2000 ms with cached results allowed; removing the
        // listener first keeps it registered only once if this runs again.
        TencentLocationRequest request = TencentLocationRequest.create();
        // 允许使用缓存的定位结果
        request.setAllowCache(true);
        request.setRequestLevel(4);// 位置信息和位置 POI
        request.setInterval(2000);

        TencentLocationManager locationManager = TencentLocationManager.getInstance(this);
        locationManager.removeUpdates(locListener);
        locationManager.requestLocationUpdates(request, locListener);
    }

    /**
     * Builds the AMap client with getDefaultOption and locationListener; it must run before
     * startGaoDeLocation or stopGaoDeLocation, which use locationClient without a null check.
     */
    private void initGaoDeLocation() {
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        // 初始化定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        // Sets up continuous high-accuracy AMap location every 2000 ms, with address lookup, a 30
        // s network timeout, Wi-Fi scanning and caching enabled. setLocationProtocol is a static
        // setter, so it applies at class level rather than only to mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // 设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否gps优先
        mOption.setGpsFirst(false);
        // 设置网络请求超时时间
        mOption.setHttpTimeOut(30000);
        // 设置定位间隔
        mOption.setInterval(2000);
        // 设置是否返回逆地理地址信息
        mOption.setNeedAddress(true);
        // 设置是否单次定位
        mOption.setOnceLocation(false);
        // 设置是否等待wifi刷新
        mOption.setOnceLocationLatest(false);
        // 设置定位协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        mOption.setSensorEnable(false);
        // 设置是否开启wifi扫描
        mOption.setWifiScan(true);
        // 设置是否使用缓存定位
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void startGaoDeLocation() {
        // The option is applied again before each start.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopGaoDeLocation() {
        locationClient.stopLocation();
    }

    /**
     * Does nothing when the client was never created, and clears both fields so a later init
     * starts fresh.
     */
    private void destroyGaoDeLocation() {
        // 销毁定位客户端
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 高德地图定位SDK
     */
    private AMapLocationListener locationListener = new AMapLocationListener() {
        // Handles AMap fixes. Each success decrements maxLocationSuccess, and while it stays above
        // zero the fix becomes mSelectedLocation, using the AOI name as its name, and the list is
        // re-stamped. An error shows a toast with the code, info and detail on separate lines.
        @Override
        public void onLocationChanged(AMapLocation aLocation) {
            if (aLocation != null) {
                StringBuffer sb = new StringBuffer();
                if (aLocation.getErrorCode() == 0) {

                    maxLocationSuccess--;
                    if (maxLocationSuccess <= 0) {
                        // 停止定位
                        stopGaoDeLocation();
                    } else {
                        mSelectedLocation = new LocationInfo();
                        mSelectedLocation.setAddress(aLocation.getAddress());
                        mSelectedLocation.setName(aLocation.getAoiName());
                        mSelectedLocation.setLatitude(aLocation.getLatitude());
                        mSelectedLocation.setLongitude(aLocation.getLongitude());
                        updataLocationChange(newAttendenceConfigVm);
                    }
                } else {
                    // 定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + aLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + aLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + aLocation.getLocationDetail() + "\n");
                    ToastUtil.showToast(KaoQinActivity1.this, sb.toString());
                }
            } else {
                // 定位失败
                ToastUtil.showToast(KaoQinActivity1.this, "定位失败"
                        + "AMapLocation is null");
            }

        }

    };

    @Override
    public void onBeforeTakePhoto(boolean takethumb, File phone) {
        // Recorded before the camera starts, so onActivityResult knows whether to expect a
        // thumbnail or a full-size file at hdFile.
        isThumb = takethumb;
        hdFile = phone;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the take-photo request with RESULT_OK is handled; each photo that is kept goes to
        // punchClockDialog after the dialog's previous image is recycled.
        if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO) {
            if (resultCode != RESULT_OK) {
                return;
            }

            if (isThumb) {
                Bitmap thumb = null;
                // In thumbnail mode, a returned Uri is tried first, with its path treated as a
                // local file; only if that file exists is it used. Otherwise the bitmap in the
                // data extra is saved as Sy plus the current milliseconds with .jpg and becomes
                // hdFile.
                Uri mImageUri = data.getData();
                if (mImageUri != null) {
                    File imageFile = new File(mImageUri.getPath());
                    if (imageFile != null && imageFile.exists()) {
                        if (punchClockDialog != null) {
                            punchClockDialog.recycleImageView();
                            punchClockDialog.setPhone(imageFile);
                        }
                        return;
                    }
                }

                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    thumb = (Bitmap) bundle.get("data");
                }
                if (thumb != null) {

                    try {
                        hdFile = ImageUtils.saveImage(KaoQinActivity1.this, "Sy"
                                + String.valueOf(System.currentTimeMillis())
                                + ".jpg", thumb);
                        if (punchClockDialog != null) {
                            punchClockDialog.recycleImageView();
                            punchClockDialog.setPhone(hdFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        UiHelper.showToast(KaoQinActivity1.this, "拍照失败", R.drawable.error);
                    }

                } else {
                    UiHelper.showToast(KaoQinActivity1.this, "拍照失败", R.drawable.error);
                }
            } else {
                // In full-size mode the camera wrote to hdFile; when that file exists it is shown
                // and its path is passed to ImageUtils.scanPhoto, otherwise the failure toast
                // appears.
                if (hdFile != null && hdFile.exists()) {
                    if (punchClockDialog != null) {
                        punchClockDialog.recycleImageView();
                        punchClockDialog.setPhone(hdFile);
                    }
                    ImageUtils.scanPhoto(KaoQinActivity1.this, hdFile.toString());
                } else {
                    UiHelper.showToast(KaoQinActivity1.this, "拍照失败", R.drawable.error);
                }
            }

        }

    }

    @Override
    protected int getTitlebarResId() {
        return R.layout.titlebar_kaoqin;
    }

    /**
     * Handles a punch tap from an item view; without a location it only shows the waiting toast.
     */
    @Override
    public void onDaKaRespon(final SyAttendanceVm syAttendanceVm, final View view) {

        if (syAttendanceVm == null) {
            return;
        }

        if (syAttendanceVm.getLocation() == null) {
            UiHelper.showToast(this, "正在获取定位信息，请稍后...");
            return;
        }

        // The adapter's punch clicks and this view are disabled for 1500 ms to absorb repeated
        // taps; the re-enabling runnable is posted to the view, not to handler.
        mDaKaAdapter.setDaClick(false);
        view.setClickable(false);
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                mDaKaAdapter.setDaClick(true);
                view.setClickable(true);
            }
        }, 1500);
        // getType was copied from the config in updateDaKaContentView. Type 0 items go through
        // checkLock as normal punches; any other type sends a sign-in task (ty 1) at once, with
        // only the location, no id, and no range or time check.
        if (syAttendanceVm.getType() == 0) {
            checkLock(0, syAttendanceVm);
        } else {
            // 打卡信息
            KaoQinTask mType = new KaoQinTask();
            mType.setKaoQinId(null);// 考勤ID
            mType.setPt(0);// 是否是补卡，0=正常打卡，1=补卡
            mType.setTy(1);// 考勤类型，0=打卡，1=签到

            mType.setLocation(syAttendanceVm.getLocation());

            mType.setRe(null);// 补卡的时候需要填写
            mType.setPhone(null);// 补卡的时候需要照片
            mType.setmUploadPicture(false);// 是否已经上传照片
            String id = StringUtils.getMac();
            if (StringUtils.isEmpty(id)) {
                id = StringUtils.getMacAddress();
                if (!StringUtils.isEmpty(id)) {
                    id = id.toLowerCase();
                }
            }
            mType.setPc(id);
            KaoQinTask.doBackground(mType);
        }
    }

    /**
     * Handles the refresh tap the same way, with its own 1500 ms click lock, and calls checkLock
     * with isLock 1 whatever the item type.
     */
    @Override
    public void onRefeshDaKaRespon(final SyAttendanceVm syAttendanceVm, final View view) {
        if (syAttendanceVm == null) {
            return;
        }

        if (syAttendanceVm.getLocation() == null) {
            UiHelper.showToast(this, "正在获取定位信息，请稍后...");
            return;
        }

        mDaKaAdapter.setRefeshClick(false);
        view.setClickable(false);
        view.postDelayed(new Runnable() {

            @Override
            public void run() {
                mDaKaAdapter.setRefeshClick(true);
                view.setClickable(true);
            }
        }, 1500);
        checkLock(1, syAttendanceVm);
    }

    /**
     * Reloads the month marks; getJiLuMonthData takes the year and month from headerJiLuView's
     * current date.
     */
    @Override
    public void onMonthDayNetRespon(CalendarDate calendarDate) {
        getJiLuMonthData(1, true);
    }

    /**
     * Fetches the day record; getTodayRecord reads the day from headerJiLuView's current date.
     */
    @Override
    public void onTodayNetRespon(CalendarDate calendarDate) {
        getTodayRecord();
    }

}
