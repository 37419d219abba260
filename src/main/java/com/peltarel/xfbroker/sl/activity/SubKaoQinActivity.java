/*
 * Shows a team lead's monthly attendance summary for subordinates, with per-category head counts
 * that open a detail screen for the chosen month, and keeps a punch-clock list and a personal
 * monthly record list alongside it. Three stacked panels share one layout, and the title-bar radio
 * buttons toggle which one is visible; only the subordinate panel is shown at start. Each panel's
 * pull-to-refresh routes to a loader that cancels its previous request callback, so only the
 * latest response redraws the view. Location fixes from the AMap client (or the Tencent manager),
 * and punch progress broadcasts, update shared fields that feed the punch list and its range
 * checks. onDestroy cancels callbacks, dialogs and location clients in one place.
 */
package com.peltarel.xfbroker.sl.activity;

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
import com.peltarel.xfbroker.gongban.activity.SubKaoQinDetailActivity;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 下属考勤
 */
public class SubKaoQinActivity extends BaseBackActivity implements UiHelper.TakePhotoListener,
		KaoQinDaKaItemView.OnKaoQinDataListener, KaoQinJiLuHeaderView.OnKaoQinJiLuDataListener {

	/**
	 * Starts the screen with no extras; the subordinate month defaults to the current month in
	 * initCurrentDate.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, SubKaoQinActivity.class));
	}
	
	/** 是否已销毁 */
	protected boolean mDestory = false;
	
	private View mViewContent;
	
	private PtrlListContent mPtrlDaKaContent;
	private KaoQinDaKaHeaderView headerDaKaView;
	private KaoQinDaKaAdapter mDaKaAdapter;
	private ListView mDaKaListView;
	
	private PtrlListContent mPtrlJiLuContent;
	private KaoQinJiLuHeaderView headerJiLuView;
	private KaoQinJiLuAdapter mJiLuAdapter;
	private ListView mJiLuListView;
	
	private RadioButton raDaKa;
	private RadioButton raWoDe;
	private RadioButton raXiaShu;
	
	/**
	 * Holds the pending attendance-config request. It is cancelled and replaced on each reload,
	 * and cleared in onResponse so recoveryRes only cancels a request that is still outstanding.
	 */
	private ApiResponseBase mLastKaoQinCb;
	private ApiResponseBase mLastJiLuMonthCb,mLastJiLuDayCb;
	private ApiResponseBase mLastXiaShuCb;
	
	/**
	 * A single punch dialog is reused for every prompt; showDlg rebinds it, and onActivityResult
	 * hands it the captured photo.
	 */
	private PunchClockDialog punchClockDialog;
	
	/**
	 * Set by onBeforeTakePhoto before the camera opens, so onActivityResult knows whether to read
	 * a thumbnail from the result intent or the full-size file at hdFile.
	 */
	private boolean isThumb;
	private File hdFile;
	
	/**
	 * Used only to delay showing the punch dialog. recoveryRes sets it to null, so showDlg must
	 * not run after destruction; its isDestroy guard returns early in that case.
	 */
	private Handler handler = new Handler();
	
	/**
	 * The three loadInitialPage calls need the panels created in getContentView to exist by this
	 * point, so they must follow super.onCreate. The receiver is registered afterwards.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mPtrlDaKaContent.loadInitialPage(true);
		mPtrlJiLuContent.loadInitialPage(true);
		mPtrXiaShuScroll.loadInitialPage(true);
		
		registBroadcast();
	}
	
	@Override
	public void onDestroy() {
		// The receiver is unregistered first, so no punch or location broadcast can reach the
		// fields that recoveryRes is about to null out.
		unregistBroadcast();
		super.onDestroy();
		
		// Setting mDestory makes isDestroy true, which turns showSpeedDlg, checkLock and showDlg
		// into no-ops for any callback still in flight.
		mDestory = true;
		recoveryRes();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** 回收资源 */
	private void recoveryRes() {
		//打卡中提示框
		closeSpeedDlg();
		//请求考勤配置Task
		if(mLastKaoQinCb != null) {
			// Cancelling stops a late response from calling updateDaKaContentView on a finished
			// activity. The same pattern repeats for the month, day and subordinate requests
			// below.
			mLastKaoQinCb.cancel();
			mLastKaoQinCb = null;
		}
		//记录获取月记录
		if(mLastJiLuMonthCb != null) {
			mLastJiLuMonthCb.cancel();
			mLastJiLuMonthCb = null;
		}
		//获取日详细记录
		if(mLastJiLuDayCb != null) {
			mLastJiLuDayCb.cancel();
			mLastJiLuDayCb = null;
		}
		//下属考勤记录
		if(mLastXiaShuCb != null) {
			mLastXiaShuCb.cancel();
			mLastXiaShuCb = null;
		}
		//腾讯定位
		if(locListener != null) {
			// Only the listener is removed, so this call does nothing if tencentLocation was never
			// started.
			TencentLocationManager locMag = TencentLocationManager.getInstance(SubKaoQinActivity.this);
			locMag.stopIndoorLocation();
			locMag.removeUpdates(locListener);
		}
		//Handler
		if(handler != null) {
			// A queued showDlg runnable is removed too, and no new one can be posted through this
			// field.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		//取消dialog
		if(punchClockDialog != null) {
			// The image is released before dismiss so any photo bitmap the dialog holds is dropped
			// along with it.
			punchClockDialog.recycleImageView();
			punchClockDialog.dismiss();
			punchClockDialog = null;
		}
		//释放Adapter
		if(mDaKaAdapter != null) {
			mDaKaAdapter = null;
		}
		if(mJiLuAdapter != null) {
			mJiLuAdapter = null;
		}
		//释放定位资源
		destroyGaoDeLocation();
	}
	
	/**
	 * Overrides the base activity's check so the shared guard methods report destruction as soon
	 * as onDestroy has begun.
	 */
	@Override
	public boolean isDestroy() {
		return mDestory;
	}

	/**
	 * All three panels are added FILL_PARENT to one vertical LinearLayout. Only one group is ever
	 * VISIBLE at a time (see initView), so the visible one takes the whole screen.
	 */
	@Override
	protected View getContentView() {
		LinearLayout ly = new LinearLayout(this);
		ly.setOrientation(LinearLayout.VERTICAL);
		
		//初始化考勤打卡列表
		mPtrlDaKaContent = new PtrlListContent(this) {
			// A pull or initial load on the punch panel fetches the attendance config; the page
			// number is passed on, but getKaoQinData does not send it.
			@Override
			protected void getPage(int page, boolean b) {
				SubKaoQinActivity.this.getKaoQinData(page, b);
			}
		};
		// The punch panel starts visible here but is hidden in initView, so this visibility is
		// only temporary.
		ly.addView(mPtrlDaKaContent.getView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		//初始化月记录
		headerJiLuView = new KaoQinJiLuHeaderView(this);
		// The header reports month and day changes back through onMonthDayNetRespon and
		// onTodayNetRespon.
		headerJiLuView.setListener(this);
		// A pull on the record panel reloads the month marks for whatever month the header
		// currently shows.
		mPtrlJiLuContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean b) {
				SubKaoQinActivity.this.getJiLuMonthData(page, b);
			}
		};
		ly.addView(mPtrlJiLuContent.getView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		//下属考勤头部
		header = getLayoutInflater().inflate(R.layout.header_xiashu_kaoqin, null);
		// The month switcher header is a separate view placed above the scroll panel, so both must
		// be shown and hidden together.
		ly.addView(header, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		//下属考勤内容scrollView
		mPtrXiaShuScroll = new PtrScrollContent(this, R.layout.panel_kaoqin_xiashu) {
			@Override
			protected void getPage(int page, boolean b) {
				SubKaoQinActivity.this.getXiaShuKaoQinData(page, b);
			}
		};
		// Kept so initView can look up the statistic tiles inside the inflated panel_kaoqin_xiashu
		// layout.
		mViewContent = mPtrXiaShuScroll.getView();
		ly.addView(mPtrXiaShuScroll.getView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		return ly;
	}

	/**
	 * Runs after getContentView has built header and mViewContent, because every findViewById on
	 * those views below depends on them.
	 */
	@Override
	protected void initView() {
		raDaKa = (RadioButton) findViewById(R.id.btn_daka);
		// The punch and personal-record tabs are hidden, so the subordinate tab is the only one
		// the user can pick. The shared listener still handles all three.
		raDaKa.setVisibility(View.GONE);
		raWoDe = (RadioButton) findViewById(R.id.btn_wode);
		raWoDe.setVisibility(View.GONE);
		raXiaShu = (RadioButton) findViewById(R.id.btn_xiashu);
		
		SyBrokerFunction function = SyBrokerFunction.getInstance();
		// The background and text colour change applies when no function set exists or subordinate
		// management is off.
		if(function == null || !function.isSubKaoQinGuangLi()) {
			raWoDe.setBackgroundResource(R.drawable.sel_right);
			raWoDe.setTextColor(R.drawable.titlebar_qq_radio_text_color_selector);
		}
		
		// Created early so onActivityResult has a dialog to receive a photo even if showDlg has
		// not run yet.
		punchClockDialog = new PunchClockDialog(this, R.style.WarningDialog);
		
		//初始化考勤打卡
		mDaKaAdapter = new KaoQinDaKaAdapter(this);
		mDaKaListView = mPtrlDaKaContent.getListView();
		mDaKaListView.setDivider(null);
		mDaKaListView.setAdapter(mDaKaAdapter);

		//月记录
		mJiLuAdapter = new KaoQinJiLuAdapter(this);
		mJiLuListView = mPtrlJiLuContent.getListView();
		mJiLuListView.setDivider(null);
		mJiLuListView.setAdapter(mJiLuAdapter);
		// Hidden again below along with everything else. The explicit GONE/VISIBLE sequence makes
		// the subordinate panel the only starting view, whatever each view's default was.
		mPtrlJiLuContent.getView().setVisibility(View.GONE);
		
		//下属考勤头部
		llLeft = (LinearLayout) header.findViewById(R.id.ll_left);
		llRight = (LinearLayout) header.findViewById(R.id.ll_right);
		tvDate = (TextView) header.findViewById(R.id.tv_data);
		//初始化当前月份
		initCurrentDate();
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
		
		//初始化所有视图
		header.setVisibility(View.GONE);
		mPtrXiaShuScroll.getView().setVisibility(View.GONE);
		mPtrlDaKaContent.getView().setVisibility(View.GONE);
		mPtrlJiLuContent.getView().setVisibility(View.GONE);
		//首先显示下属考勤
		header.setVisibility(View.VISIBLE);
		mPtrXiaShuScroll.getView().setVisibility(View.VISIBLE);
		
		// All three buttons share this listener, and it reads each button's checked state rather
		// than buttonView. When both the uncheck and the check event fire for one switch, each
		// call settles on the same final layout.
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(raDaKa.isChecked()) {
					mPtrlDaKaContent.getView().setVisibility(View.VISIBLE);
					mPtrlJiLuContent.getView().setVisibility(View.GONE);
					header.setVisibility(View.GONE);
					mPtrXiaShuScroll.getView().setVisibility(View.GONE);
				} else if(raWoDe.isChecked()) {
					mPtrlDaKaContent.getView().setVisibility(View.GONE);
					mPtrlJiLuContent.getView().setVisibility(View.VISIBLE);
					header.setVisibility(View.GONE);
					mPtrXiaShuScroll.getView().setVisibility(View.GONE);
				} else if(raXiaShu.isChecked()) {
					mPtrlDaKaContent.getView().setVisibility(View.GONE);
					mPtrlJiLuContent.getView().setVisibility(View.GONE);
					header.setVisibility(View.VISIBLE);
					mPtrXiaShuScroll.getView().setVisibility(View.VISIBLE);
				}
			}
		};
		
		// Location tracking starts here, before any config arrives; fixes are stamped onto punch
		// items as they come in.
		raDaKa.setOnCheckedChangeListener(listener);
		raWoDe.setOnCheckedChangeListener(listener);
		raXiaShu.setOnCheckedChangeListener(listener);
		
		//初始化定位信息
		initGaoDeLocation();
		//开始定位
		startGaoDeLocation();
	}

	/**考勤配置
	 * @param page
	 * @param b
	 */
	private void getKaoQinData(int page, final boolean b) {
		// No filters are added, so the server decides which day's config to return.
		ApiInputParams aip = new ApiInputParams();
		
		// Any earlier request is cancelled before being replaced, so two quick pulls cannot both
		// redraw the list.
		if(mLastKaoQinCb != null) {
			mLastKaoQinCb.cancel();
		}
		mLastKaoQinCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				// On failure this returns before loadComplete, so the refresh indicator is left as
				// it was.
				if(!success) {return ;}
				
				SyNewAttendenceConfigVm clock = null;
				// Only status 1 replaces newAttendenceConfigVm. Any other status passes null to
				// the view, which shows a single "休息" row while the last good config stays in use
				// for location updates.
				if(response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					clock = response.fromExtend(SyNewAttendenceConfigVm.class);
					newAttendenceConfigVm = clock;
				}
				SubKaoQinActivity.this.updateDaKaContentView(clock);
				
				mPtrlDaKaContent.loadComplete();
				mLastKaoQinCb = null;
			}
		};
		// The boolean from the pull-to-refresh panel is passed straight through to the API call.
		OpenApi.getAttendanceConfig(aip, b, mLastKaoQinCb);
	}

	/**
	 * Last good config. Location updates reuse it so a new fix can be stamped onto the same items
	 * without another request.
	 */
	private SyNewAttendenceConfigVm newAttendenceConfigVm;
	/**
	 * Rebuilds the punch list from a config. Rest day, missing config and an empty schedule all
	 * collapse to one "休息" row. Scheduled mode lists the server records; free mode lists the
	 * server records plus one fresh punch item.
	 */
	private void updateDaKaContentView(SyNewAttendenceConfigVm clock) {
		//刷新头部View
		if(headerDaKaView == null) {
			headerDaKaView = new KaoQinDaKaHeaderView(this);
		}
		// Removing before adding keeps the header attached exactly once across repeated refreshes.
		mDaKaListView.removeHeaderView(headerDaKaView.getView());
		headerDaKaView.bindView(clock);
		mDaKaListView.addHeaderView(headerDaKaView.getView());
		
		// The location is null until the first fix arrives. Items stamped now still carry a null
		// location, so the punch handlers show a "please wait" toast instead of punching.
		if(clock != null) {
			boolean isOn = clock.isOn();//打卡配置开关
			int type = clock.getType();//0:排班打卡--其他:自由打卡
			List<SyAttendanceVm> rl = clock.getRl();
			
			if(isOn == false) {
				//是否支持打卡
				mDaKaAdapter.clearList();
				mDaKaAdapter.addStringList("休息");
			} else if(type == 0) {
				//排班打卡
				if(rl != null && rl.size() > 0) {
					// Each scheduled record gets the config's attendance addresses, the mode type
					// and the current fix, because isKaoQinFanWei and checkLock read them from the
					// item itself.
					for (int i = 0; i < rl.size(); i++) {
						SyAttendanceVm vm = rl.get(i);
						vm.setAa(clock.getAa());
						vm.setType(clock.getType());
						vm.setLocation(mSelectedLocation);
					}
					mDaKaAdapter.clearList();
					mDaKaAdapter.addVmList(rl);
				} else {
					mDaKaAdapter.clearList();
					mDaKaAdapter.addStringList("休息");
				}
			} else {
				//自由打卡
				SyAttendanceVm vm = new SyAttendanceVm();
				// The new free-punch item carries no id, time or category; onDaKaRespon sends it
				// with a null id and Ty 1.
				vm.setAa(clock.getAa());
				vm.setType(clock.getType());
				vm.setLocation(mSelectedLocation);
				if(rl != null && rl.size() > 0) {
					// This appends to the server's own list inside clock, so later location
					// updates through updataLocationChange also see the added item. Example: 2
					// returned records become 3 rows, with the new item last.
					rl.add(rl.size(), vm);
					for (SyAttendanceVm model : rl) {
						model.setAa(clock.getAa());
						model.setType(clock.getType());
						model.setLocation(mSelectedLocation);
					}
					
					mDaKaAdapter.clearList();
					mDaKaAdapter.addVmList(rl);
				} else {
					//没有打卡记录时只显示一条新的打卡项
					List<SyAttendanceVm> list = new ArrayList<SyAttendanceVm>();
					list.add(vm);
					// Storing the one-item list back on clock lets updataLocationChange find and
					// re-stamp it on later fixes.
					clock.setRl(list);
					
					mDaKaAdapter.clearList();
					mDaKaAdapter.addVmList(list);
				}
			}
			mDaKaAdapter.notifyDataSetChanged();
			Log.e("TAG", "完成数据");
		} else {
			// A null config comes from a failed status or an unparsable extend, and is shown the
			// same way as a rest day.
			mDaKaAdapter.clearList();
			mDaKaAdapter.addStringList("休息");
			mDaKaAdapter.notifyDataSetChanged();
		}
	}
	
	/** 根据地址变化更新 */
	private void updataLocationChange(SyNewAttendenceConfigVm clock) {
		//刷新头部View
		if(headerDaKaView == null) {
			// Same header refresh as updateDaKaContentView, so the header reflects the stored
			// config after every location fix.
			headerDaKaView = new KaoQinDaKaHeaderView(this);
		}
		// Like the full rebuild, the header is removed then re-added so it is attached only once.
		mDaKaListView.removeHeaderView(headerDaKaView.getView());
		headerDaKaView.bindView(clock);
		mDaKaListView.addHeaderView(headerDaKaView.getView());
		
		// A null config means no config has loaded yet, so there are no items to stamp and the
		// list is left alone.
		if(clock != null) {
			boolean isOn = clock.isOn();//打卡配置开关
			List<SyAttendanceVm> rl = clock.getRl();
			
			// Only items already in the config are updated with the new fix. A config that is off
			// or empty leaves the list as it was.
			if(isOn && rl != null && rl.size() > 0) {
				for (SyAttendanceVm vm : rl) {
					vm.setAa(clock.getAa());
					vm.setType(clock.getType());
					vm.setLocation(mSelectedLocation);
				}
				mDaKaAdapter.clearList();
				mDaKaAdapter.addVmList(rl);
				mDaKaAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Non-null while the "正在为您打卡" loading dialog is open; closeSpeedDlg clears it so the next
	 * punch broadcast can open a new one.
	 */
	private SyMessageDialog syMessageDialog;
	/** 显示正在打卡信息框 */
	private void showSpeedDlg() {
		// Broadcasts can arrive while the activity is finishing, so it returns here before
		// touching any window.
		if(isFinishing())return;
		if(isDestroy())return;
		
		// The dialog opens only when none is open and the punch tab is checked.
		if(syMessageDialog == null) {
			if(raDaKa.isChecked()) {
				syMessageDialog = SyDialogHelper.showLoadingDlg(this, "正在为您打卡...");
			}
		}
	}
	
	/** 关闭正在打卡信息框 */
	private void closeSpeedDlg() {
		// Safe to call repeatedly: it does nothing when no dialog is open, which suits both the
		// success and the fail broadcast.
		if(syMessageDialog != null) {
			syMessageDialog.dismiss();
			syMessageDialog = null;
		}
	}

	/**
	 * Returns true when the item's location lies within at least one attendance address's allowed
	 * radius getDe. Returns false for no item, no fix or no addresses.
	 */
	private boolean isKaoQinFanWei(SyAttendanceVm model) {
		if(model == null) {return false;}
		// Without a fix the item counts as out of range, so callers must check the location first
		// to give the "please wait" toast instead.
		if(model.getLocation() == null){return false;}
		List<SyAttendanceAddressVm> aa = model.getAa();
		// An empty address list returns false, so an item with no configured addresses is always
		// out of range.
		if(aa != null && aa.size() > 0) {
			LocationInfo location = model.getLocation();
			// The loop stops at the first address in range. Example: with radii 100 and 300 and
			// distances 250 and 200, the first fails (100 < 250) and the second passes (300 ≥
			// 200).
			for (int i = 0; i < aa.size(); i++) {
				SyAttendanceAddressVm vm = aa.get(i);
				double latitude = vm.getLa();
				double longitude = vm.getLo();
				
				//当前位置与考勤地址的距离
				double range = 
						Distance.GetDistance(location.getLongitude(), location.getLatitude(), longitude, latitude);
				
				// The radius and the distance are compared directly, so they must use the same
				// unit; a distance equal to the radius counts as inside.
				if(vm.getDe() >= range) {
					return true;
				}
			}
			// Reached only when every address was checked and none was close enough.
			return false;
		}
		return false;
	}
	
	/**
	 * @param punchType 0:打卡--1:更新打卡
	 * @param model
	 */
	private void checkLock(final int punchType, final SyAttendanceVm model) {
		// Button handlers can fire as the activity closes; bailing here avoids building dialogs
		// for a dead window.
		if(isFinishing())return;
		if(isDestroy())return;
		
		// The location is checked before getTw and getOw are read, so a missing fix never reaches
		// the time logic.
		if(model.getLocation() == null) {
			UiHelper.showToast(this, "正在获取定位信息，请稍后...");
			return ;
		}
		
		// Sorts the item by category and time window into either a direct punch or one of five
		// dialog states passed to showDlg: 0 late and in range, 1 late and out of range, 2 early
		// leave and in range, 3 early leave and out of range, 4 on time but out of range.
		LocationInfo location = model.getLocation();
		Date StartWork = model.getTw();
		Date EndWork = model.getOw();
		int category = model.getTp();
		
		// The current time is read once so both the minute difference and the compareTo use the
		// same instant.
		Calendar maxCalendar = Calendar.getInstance();
		
		if(location != null) {
			// Category 0 is checked against the start time getTw; every other category is checked
			// against the end time getOw.
			if(category == 0) {
				//当前时间减去上班时间（分钟）
				long currentCalendarposition1 = maxCalendar.getTimeInMillis();
				long StartWorkposition1 = StartWork.getTime();
				// Integer division truncates to whole minutes. Example: 90 s after start gives 1
				// minute, which is not > 1 and counts as on time; 120 s gives 2 and counts as
				// late. Punching before the start gives a negative value, which also counts as on
				// time.
				long ms = currentCalendarposition1 - StartWorkposition1;
				long mi = ms / (60 *1000);
				
				if(mi > 1) {
					//超过上班时间一分钟以上
					if(isKaoQinFanWei(model)) {
						showDlg(0, punchType, model);
					} else {
						showDlg(1, punchType, model);
					}
				} else {
					//上班时间一分钟以内
					if(isKaoQinFanWei(model)) {
						// In range and on time posts the punch straight away with no dialog.
						postPunchLock(punchType, model);
					} else {
						showDlg(4, punchType, model);
					}
				}
			} else {
				//当前时间<下班
				int currentCalendarposition1 = maxCalendar.getTime().compareTo(EndWork);
				// Before the end time is treated as leaving early (states 2 and 3); at or after it
				// is a normal off-duty punch.
				if(currentCalendarposition1 < 0) {
					if(isKaoQinFanWei(model)) {
						showDlg(2, punchType, model);
					} else {
						showDlg(3, punchType, model);
					}
				} else {
					//当前时间>=下班
					if(isKaoQinFanWei(model)) {
						postPunchLock(punchType, model);
					} else {
						showDlg(4, punchType, model);
					}
				}
			}
		} else {
			UiHelper.showToast(this, "正在获取定位信息，请稍后...");
			return ;
		}
	}
	
	/**
	 * @param status 弹框类型
	 * @param position 0:打卡--1:更新打卡
	 */
	private void showDlg(int status, int position, SyAttendanceVm vm) {
		// Guards match checkLock, since this is also reached from delayed click handlers.
		if(isFinishing())return;
		if(isDestroy())return;
		
		// The dialog is recreated if recoveryRes or anything else cleared it, so a later punch
		// still has a dialog.
		if(punchClockDialog == null) {
			punchClockDialog = new PunchClockDialog(this, R.style.WarningDialog);
		}
		// Dismissing first lets updateView rebind a dialog that was already showing for an earlier
		// item.
		if (punchClockDialog.isShowing()) {
			punchClockDialog.dismiss();
		}
		
		// The item is bound before updateView so the dialog draws state and type against the right
		// record. Any previous photo is released, so a new prompt starts with no image.
		punchClockDialog.setAttendanceVm(vm);
		punchClockDialog.recycleImageView();
		// position carries checkLock's punchType, 0 for a new punch and 1 for an update, as
		// documented above.
		punchClockDialog.updateView(status, position);

		//延迟弹出打卡框
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				punchClockDialog.show();
			}
		}, 500);
	}
	
	/**
	 * @param punchType 0:打卡--1:更新打卡
	 * @param vm
	 */
	private void postPunchLock(int punchType, SyAttendanceVm vm) {
		// The item and its location are checked again because this is also called directly from
		// checkLock's in-range branches.
		if(vm == null) {return ;}
		
		if(vm.getLocation() == null) {
			UiHelper.showToast(this, "正在获取定位信息，请稍后...");
			return ;
		}
		
		// The task is sent without a photo or remark (Re and Phone are null and upload is off);
		// the dialog path handles punches that need a photo.
		KaoQinTask task = new KaoQinTask();
		task.setKaoQinId(vm.getId());
		task.setPt(punchType);
		// Ty 0 marks a scheduled punch tied to the record id, unlike the free punch in
		// onDaKaRespon, which uses Ty 1 and a null id.
		task.setTy(0);
		task.setLocation(vm.getLocation());
		// The coordinates come from the attendance record itself, while setLocation carries the
		// device's current fix.
		task.setLa(vm.getLa());
		task.setLo(vm.getLo());
		task.setAddr(vm.getTa());
		task.setRe(null);
		task.setPhone(null);
		task.setmUploadPicture(false);
		// getMac is tried first. Only the getMacAddress fallback is lower-cased, so the case of
		// the value sent depends on which source answered.
		String macs = StringUtils.getMac();
		if(StringUtils.isEmpty(macs)) {
			macs = StringUtils.getMacAddress();
			if(!StringUtils.isEmpty(macs)) {
				macs = macs.toLowerCase();
			}
		}
		task.setPc(macs);
		
		// The result comes back only through the DAKA success and fail broadcasts handled in
		// registBroadcast.
		KaoQinTask.doBackground(task);
	}
	
	
	
	//---------------------------------------------  月
	/** 获取考勤月记录 */
	private void getJiLuMonthData(int index, final boolean b) {
		// The month sent is the record header's own calendar date, not currentDate, so this panel
		// and the subordinate panel keep their months apart.
		ApiInputParams aip = new ApiInputParams();
		// The header is created lazily here too, because a refresh can arrive before
		// updateJiLuContentView has built it.
		if(headerJiLuView == null) {
			headerJiLuView = new KaoQinJiLuHeaderView(this);
			headerJiLuView.setListener(this);
		}
		CalendarDate date = headerJiLuView.getCurremtCalendarDate();
		// CalendarDate's month is sent unchanged, so it is treated as 1-based, while the
		// Calendar-based requests add 1 to MONTH.
		aip.put("Y", date.getYear());
		aip.put("M", date.getMonth());
		// Cancelling the previous request keeps a slow response from an earlier month from
		// overwriting the marks for the month now shown.
		if(mLastJiLuMonthCb != null) {
			mLastJiLuMonthCb.cancel();
		}
		// Marks are kept only for status 1. On any other status mDateVms keeps the previous
		// month's array, and the view is still redrawn.
		mLastJiLuMonthCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				if(!success) {return ;}
				
				SyAttendanceDateVm[] markData = null;
				if(response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					markData = response.fromExtend(SyAttendanceDateVm[].class);
					mDateVms = markData;
				}
				// The redraw uses both mDateVms and mRecordVm, so the day record shown with the
				// marks is whatever getTodayRecord last stored.
				SubKaoQinActivity.this.updateJiLuContentView();
				
				mPtrlJiLuContent.loadComplete();
				mLastJiLuMonthCb = null;
			}
		};
		// loadComplete is called only in the success path of this callback.
		OpenApi.getMonthAttendanceDatad(aip, b, mLastJiLuMonthCb);
	}
	
	private SyAttendanceDateVm[] mDateVms;
	
	/** 获取当前日期的记录 */
	private void getTodayRecord() {
		// The field values of today are overwritten by the header's selected day, so the request
		// is for the selected day, not necessarily today.
		Calendar toDay = Calendar.getInstance();
		if(headerJiLuView == null) {
			headerJiLuView = new KaoQinJiLuHeaderView(this);
			headerJiLuView.setListener(this);
		}
		// Relies on the header to supply a date; getCurremtCalendarDate must not return null here.
		CalendarDate date = headerJiLuView.getCurremtCalendarDate();
		// Calendar months are 0-based, so 1 is subtracted. Example: a header month of 3 becomes
		// Calendar month index 2, and the request is for month 3 formatted "yyyy-MM-dd".
		toDay.set(date.getYear(), date.getMonth() - 1, date.getDay());
		ApiInputParams aip = new ApiInputParams();
		// The formatter pattern matches the "Date" key expected by getDayAttendanceCard.
		aip.put("Date", sdf.format(toDay.getTime()));
		
		if(mLastJiLuDayCb != null) {
			mLastJiLuDayCb.cancel();
		}
		mLastJiLuDayCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				if(!success) {return ;}
				
				SyNewAttendanceRecordVm model = null;
				if(response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					model = response.fromExtend(SyNewAttendanceRecordVm.class);
					
					mRecordVm = model;
				}
				SubKaoQinActivity.this.updateJiLuContentView();
				
				mLastJiLuDayCb = null;
			}
		};
		// Always passes true, and does not call loadComplete, because a day change is not a
		// pull-to-refresh.
		OpenApi.getDayAttendanceCard(aip, true, mLastJiLuDayCb);
	}
	/**
	 * The last successfully loaded day record. A failed status leaves the previous day's record,
	 * and updateJiLuContentView shows it again.
	 */
	private SyNewAttendanceRecordVm mRecordVm;
	/**
	 * Shared by all instances and used only to format the Date parameter.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Draws the record panel from the two cached responses, so either the month or the day
	 * response can trigger a full, consistent redraw.
	 */
	private void updateJiLuContentView() {
		//刷新头部View
		if(headerJiLuView == null) {
			headerJiLuView = new KaoQinJiLuHeaderView(this);
			headerJiLuView.setListener(this);
		}
		// Re-adding the header after removing it keeps it as the single first row.
		mJiLuListView.removeHeaderView(headerJiLuView.getView());
		mJiLuListView.addHeaderView(headerJiLuView.getView());
		// Marks are pushed only when the array is non-empty.
		if(mDateVms != null && mDateVms.length > 0) {
			headerJiLuView.initMarkData(mDateVms);
		}
		// With a record, its attendance list is shown, or "没有考勤记录" when that list is empty. With
		// no record, the same text is shown and the header's record area is cleared with null.
		if(mRecordVm != null) {
			headerJiLuView.setRrcordView(mRecordVm);
			
			List<SyAttendanceVm> al = mRecordVm.getAl();
			mJiLuAdapter.clearList();
			if(al != null && al.size() > 0) {
				mJiLuAdapter.addVmList(al);
			} else {
				mJiLuAdapter.addStringList("没有考勤记录");
			}
			mJiLuAdapter.notifyDataSetChanged();
		} else {
			// Passing null clears the header's record area when no day record has loaded.
			headerJiLuView.setRrcordView(null);
			mJiLuAdapter.clearList();
			mJiLuAdapter.addStringList("没有考勤记录");
			mJiLuAdapter.notifyDataSetChanged();
		}
	}
	
	// ------------------------------------- 下属
	private LinearLayout llLeft, llRight;
	/**
	 * Shows the subordinate month as "yyyy.MM" and is kept in step with currentDate by
	 * initCurrentDate and refreshCurrentDate.
	 */
	private TextView tvDate;
	/**
	 * Inflated in getContentView and shown and hidden together with mPtrXiaShuScroll.
	 */
	private View  header;
	private PtrScrollContent mPtrXiaShuScroll;
	
	/**
	 * The month that drives the subordinate statistics and the detail screens; the arrows change
	 * it in place by one month at a time.
	 */
	private Calendar currentDate;
	
	private LinearLayout llNormal;//正常
	private TextView tvNormalCount;
	private LinearLayout llBeLate;//迟到
	private TextView tvBeLateCount;
	private LinearLayout llLeaveEarly;//早退
	private TextView tvLeaveEarlyCount;
	private LinearLayout llLack;//缺勤
	private TextView tvLackCount;
	private LinearLayout llAbsenteeism;//旷工
	private TextView tvAbsenteeismCount;
	private LinearLayout llField;//外勤
	private TextView tvFieldCount;
	private LinearLayout llOvertime;//加班
	private TextView tvOvertimeCount;
	
	/**
	 * Calendar.MONTH is 0-based, so 1 is added for display. Indices 0 to 8 get a leading zero:
	 * index 8 shows ".09" and index 9 shows ".10".
	 */
	private void initCurrentDate() {
		currentDate = Calendar.getInstance();
		int year = currentDate.get(Calendar.YEAR);
		int month = currentDate.get(Calendar.MONTH);
		if(month <= 8) {
			tvDate.setText(String.valueOf(year) + ".0" + String.valueOf(month + 1));
		} else {
			tvDate.setText(String.valueOf(year) + "." + String.valueOf(month + 1));
		}
	}
	
	// 日期选择及统计项点击事件
	View.OnClickListener dataSelect = new View.OnClickListener() {
		// One listener serves the two month arrows and the seven statistic tiles, told apart by
		// the clicked view's identity.
		@Override
		public void onClick(View v) {
			// Calendar.add rolls the year too. Example: month index 0 minus one gives index 11 of
			// the previous year, and the label and request follow.
			if(v == llLeft) {
				currentDate.add(Calendar.MONTH, -1);
				refreshCurrentDate(currentDate);
				getXiaShuKaoQinData(1, true);
			} else if(v == llRight) {
				currentDate.add(Calendar.MONTH, 1);
				refreshCurrentDate(currentDate);
				getXiaShuKaoQinData(1, true);
			} else if(v == llNormal) {
				// Each tile opens the detail screen with its category key and a 1-based month,
				// matching the "M" value sent in getXiaShuKaoQinData.
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "Normal", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llBeLate) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "BeLate", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llLeaveEarly) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "LeaveEarly", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llLack) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "Lack", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llAbsenteeism) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "Absenteeism", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llField) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "Field", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			} else if(v == llOvertime) {
				SubKaoQinDetailActivity.show(SubKaoQinActivity.this, "Overtime", currentDate.get(Calendar.YEAR), currentDate.get(Calendar.MONTH) + 1);
			}
		}
	};

	/** 刷新当前月份 */
	private void refreshCurrentDate(Calendar date) {
		// The same Calendar object is passed in, so this assignment keeps the reference; the work
		// done here is reformatting the label, using the same rule as initCurrentDate.
		this.currentDate = date;
		int year = currentDate.get(Calendar.YEAR);
		int month = currentDate.get(Calendar.MONTH);
		if(month <= 8) {
			tvDate.setText(String.valueOf(year) + ".0" + String.valueOf(month + 1));
		} else {
			tvDate.setText(String.valueOf(year) + "." + String.valueOf(month + 1));
		}
	}
	
	/**
	 * The page index is not sent; every call asks for the whole month's statistics for
	 * currentDate.
	 */
	private void getXiaShuKaoQinData(int index, final boolean b) {
		ApiInputParams aip = new ApiInputParams();
		aip.put("Y", currentDate.get(Calendar.YEAR));
		// 1 is added because Calendar months are 0-based and the server gets 1-based months.
		aip.put("M", currentDate.get(Calendar.MONTH) + 1);
		
		if(mLastXiaShuCb != null) {
			mLastXiaShuCb.cancel();
		}
		mLastXiaShuCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				if(!success) {return ;}
				SySubAttendanceStatLiteVm vm = null;
				if(response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					vm = response.fromExtend(SySubAttendanceStatLiteVm.class);
				}
				SubKaoQinActivity.this.updataXiaShuKaoQinView(vm);
				
				mPtrXiaShuScroll.loadComplete();
				mLastXiaShuCb = null;
			}
		};
		// The boolean is forwarded as given; the arrow clicks always pass true.
		OpenApi.getSubAttendanceStat(aip, b, mLastXiaShuCb);
	}
	
	/**
	 * Writes the seven category counts with a "人" suffix. A null result, from a failed status or
	 * parse, shows every count as "0人".
	 */
	private void updataXiaShuKaoQinView(SySubAttendanceStatLiteVm vm) {
		if(vm != null) {
			tvNormalCount.setText(String.valueOf(vm.getNormal()) + "人");
			tvBeLateCount.setText(String.valueOf(vm.getBeLate()) + "人");
			tvLeaveEarlyCount.setText(String.valueOf(vm.getLeaveEarly()) + "人");
			tvLackCount.setText(String.valueOf(vm.getLack()) + "人");
			tvAbsenteeismCount.setText(String.valueOf(vm.getAbsenteeism()) + "人");
			tvFieldCount.setText(String.valueOf(vm.getField()) + "人");
			tvOvertimeCount.setText(String.valueOf(vm.getOvertime()) + "人");
		} else {
			// Zeros are written rather than leaving old text, so switching to a month with no data
			// never shows the previous month's counts.
			tvNormalCount.setText(String.valueOf(0) + "人");
			tvBeLateCount.setText(String.valueOf(0) + "人");
			tvLeaveEarlyCount.setText(String.valueOf(0) + "人");
			tvLackCount.setText(String.valueOf(0) + "人");
			tvAbsenteeismCount.setText(String.valueOf(0) + "人");
			tvFieldCount.setText(String.valueOf(0) + "人");
			tvOvertimeCount.setText(String.valueOf(0) + "人");
		}
	}
	
	//-------------------------- 广播
	private BroadcastReceiver mReceiver;
	
	/**消息广播 提交任务*/
	private void registBroadcast() {
		// The receiver is created once and reused; onCreate calls this only once, so it is
		// registered a single time.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if(BrokerBroadcast.ACTION_KAOQIN_LOCATION.equals(action)) {
						//定位信息更新
						Object tag = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						// The extra must be a LocationInfo; anything else is ignored, so a bad
						// broadcast cannot replace the current fix.
						if(tag != null && tag instanceof LocationInfo) {
							LocationInfo location = (LocationInfo) tag;
							if(location != null) {
								// An external fix replaces the local one and is stamped onto the
								// cached config items, just like a fix from the location
								// listeners.
								mSelectedLocation = location;
								updataLocationChange(newAttendenceConfigVm);
							}
						}
					} else if(BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS.equals(action)) {
						//打卡成功
						closeSpeedDlg();
						// A successful punch reloads the config from page 1 so the punch list
						// shows the new record.
						SubKaoQinActivity.this.getKaoQinData(1, true);
					} else if(BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL.equals(action)) {
						//打卡失败
						closeSpeedDlg();
					} else if(BrokerBroadcast.ACTION_KAOQIN_DAKA.equals(action)) {
						//正在打卡
						SubKaoQinActivity.this.showSpeedDlg();
					}
				}
			};
		}
		// The four actions cover location pushes and the three stages of a punch task: started,
		// succeeded and failed.
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_KAOQIN_LOCATION,
				BrokerBroadcast.ACTION_KAOQIN_DAKA_SUCCESS, 
				BrokerBroadcast.ACTION_KAOQIN_DAKA_FAIL, 
				BrokerBroadcast.ACTION_KAOQIN_DAKA
				}, mReceiver);
	}
	/**去除广播*/
	private void unregistBroadcast() {
		// Nulling the receiver lets the null check in registBroadcast create a fresh one if it is
		// registered again.
		if(mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
	/** 定位 */
	private LocationInfo mSelectedLocation;
	
	//腾讯定位设置:
	private void tencentLocation() {
		// Configures the Tencent manager for GCJ-02 coordinates, cached and GPS-enabled fixes
		// every 5000 ms, all delivered to locListener.
		TencentLocationManager locMag = TencentLocationManager.getInstance(SubKaoQinActivity.this);
		//设置获取经纬度的坐标类型
		locMag.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
		// Request level 1 and the 5000 ms interval are passed straight to the SDK request.
		TencentLocationRequest locReq = TencentLocationRequest.create();
		//设置是否缓存
		locReq.setAllowCache(true);
		//设置定位结果的详细程度
		locReq.setRequestLevel(1);
		//设置获取经度纬度间隔时间
		locReq.setInterval(5000);
		//设置GPS定位
		locReq.setAllowGPS(true);
		
		//初始化强制删除上一个监听器
		locMag.removeUpdates(locListener);
		//开始定位
		locMag.startIndoorLocation();
		// removeUpdates was called first, so repeated calls leave one active registration instead
		// of duplicating callbacks.
		locMag.requestLocationUpdates(locReq, locListener);
	}

	/** 定位最大成功次数 */
	private int maxLocationSuccess = 4;
	/**
	 * Shares maxLocationSuccess with the AMap listener, so fixes from either source count toward
	 * one budget. Starting from 4, fixes 1 to 3 are recorded and the fourth stops updates without
	 * being recorded.
	 */
	private TencentLocationListener locListener = new TencentLocationListener() {
		@Override
		public void onLocationChanged(TencentLocation location, int error, String reason) {
			// A failed fix or a null location clears mSelectedLocation, so later punch attempts
			// show the "please wait" toast until a new fix arrives.
			if(error == TencentLocation.ERROR_OK) {
				if(location != null) {
					// The count is decremented before the check, so the fix that reaches zero is
					// dropped rather than stored.
					maxLocationSuccess--;
					if(maxLocationSuccess <= 0) {
						//成功次数达到上限后取消定位
						TencentLocationManager locMag = TencentLocationManager.getInstance(SubKaoQinActivity.this);
						locMag.stopIndoorLocation();
						locMag.removeUpdates(locListener);
					} else {
						//记录
						mSelectedLocation = new LocationInfo();
						mSelectedLocation.setAddress(location.getAddress());
						mSelectedLocation.setName(location.getName());
						mSelectedLocation.setLatitude(location.getLatitude());
						mSelectedLocation.setLongitude(location.getLongitude());
						updataLocationChange(newAttendenceConfigVm);
					}
				} else {
					// A null location with ERROR_OK still clears the stored fix, so stale
					// coordinates are not used for range checks.
					mSelectedLocation = null;
				}
			} else {
				// The SDK's reason text is shown when present; otherwise a generic "定位失败" toast.
				mSelectedLocation = null;
				if(StringUtils.isEmpty(reason)) {
					UiHelper.showToast(SubKaoQinActivity.this, "定位失败");
				} else {
					UiHelper.showToast(SubKaoQinActivity.this, reason);
				}
			}
		}

		// Status updates are ignored; only location results change state.
		@Override
		public void onStatusUpdate(String name, int status, String desc) {
		}
	};
	
	// 高德定位
	private AMapLocationClient locationClient = null;
	/**
	 * Built once by getDefaultOption and applied again in startGaoDeLocation; destroyGaoDeLocation
	 * nulls it.
	 */
	private AMapLocationClientOption locationOption = null;
	
	/**
	 * 初始化定位
	 */
	private void initGaoDeLocation() {
		// 初始化定位
		locationClient = new AMapLocationClient(getApplicationContext());
		// 设置定位参数
		locationOption = getDefaultOption();
		// 设置定位参数
		locationClient.setLocationOption(locationOption);
		// 设置定位监听
		locationClient.setLocationListener(locationListener);
	}
	
	/**
	 * Continuous high-accuracy updates every 2000 ms with reverse-geocoded addresses; network
	 * requests time out after 30000 ms.
	 */
	private AMapLocationClientOption getDefaultOption() {
		AMapLocationClientOption mOption = new AMapLocationClientOption();
		mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
		mOption.setGpsFirst(false);//设置是否gps优先
		mOption.setHttpTimeOut(30000);//设置网络请求超时时间
		// setOnceLocation(false) below keeps updates coming at this interval until the shared
		// success budget stops the client.
		mOption.setInterval(2000);//设置定位间隔
		mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
		mOption.setOnceLocation(false);//设置是否单次定位
		mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
		// The protocol is set through a static method, so it applies to the AMap client as a
		// whole, not just this option object.
		AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
		mOption.setSensorEnable(false);//设置是否使用传感器
		mOption.setWifiScan(true); //设置是否开启wifi扫描
		mOption.setLocationCacheEnable(true); //设置是否使用缓存定位
		return mOption;
	}
	
	/**
	 * 开始定位
	 */
	private void startGaoDeLocation() {
		// The option is reapplied before starting, so any changes made to locationOption since
		// init take effect.
		locationClient.setLocationOption(locationOption);
		// 启动定位
		locationClient.startLocation();
	}
	
	/**
	 * 停止定位
	 */
	private void stopGaoDeLocation() {
		// 停止定位
		locationClient.stopLocation();
	}
	
	/**
	 * 销毁定位
	 */
	private void destroyGaoDeLocation() {
		// The null check makes this safe to call twice; after the first call the client is gone
		// and the check skips it.
		if (null != locationClient) {
			/**
			 * 如果AMapLocationClient是在当前Activity实例化的，
			 * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
			 */
			locationClient.onDestroy();
			// Both references are dropped so start or stop calls after destruction cannot reach
			// the destroyed client.
			locationClient = null;
			locationOption = null;
		}
	}
	
	/**
	 * 定位监听
	 */
	private AMapLocationListener locationListener = new AMapLocationListener() {
		// Runs on every AMap fix and uses the same success counter as the Tencent listener, so at
		// most three fixes in total are applied.
		@Override
		public void onLocationChanged(AMapLocation location) {
			// Unlike the Tencent listener, a failed fix here keeps the last stored location
			// instead of clearing it.
			if (null != location) {
				StringBuffer sb = new StringBuffer();
				//errCode等于0代表定位成功，其他的为定位失败
				if(location.getErrorCode() == 0){
					// Decrementing before the check means the fix that brings the counter to zero
					// stops the client and is not recorded.
					maxLocationSuccess--;
					if(maxLocationSuccess <= 0) {
						SubKaoQinActivity.this.stopGaoDeLocation();
					} else {
						//记录
						mSelectedLocation = new LocationInfo();
						mSelectedLocation.setAddress(location.getAddress());
						// The area-of-interest name is stored as the display name, and the
						// reverse-geocoded address as the address.
						mSelectedLocation.setName(location.getAoiName());
						mSelectedLocation.setLatitude(location.getLatitude());
						mSelectedLocation.setLongitude(location.getLongitude());
						updataLocationChange(newAttendenceConfigVm);
					}
				} else if (location.getErrorCode() == 6) {
	                ToastUtil.showToast(SubKaoQinActivity.this, "请打开WiFi再尝试定位");
				}  else if (location.getErrorCode() == 8) {
	                ToastUtil.showToast(SubKaoQinActivity.this, "请插入一张有效的sim卡，如果该设备已经插入有效的sim卡，检查目前是否在封闭的室内，GPS在室内环境无法正常工作，需要您到室外进行定位尝试。");
				}  else if (location.getErrorCode() == 12) {
	                ToastUtil.showToast(SubKaoQinActivity.this, "没有定位权限，请打开手机设置-更多应用找到该软件，检查是否开启定位权限，若没开启请开启后再尝试定位");
				} else {
					//定位失败
					sb.append("定位失败" + "\n");
					// Codes 6, 8 and 12 get their own hints above; any other nonzero code is shown
					// with its number and detail text.
					sb.append("错误码:" + location.getErrorCode() + "\n");
					sb.append("错误描述:" + location.getLocationDetail() + "\n");
					ToastUtil.showToast(SubKaoQinActivity.this, sb.toString());
				}
			} else {
				ToastUtil.showToast(SubKaoQinActivity.this, "定位失败" + "AMapLocation is null");
			}
		}
	};

	// --------------------------- 调用相机拍照
	@Override
	public void onBeforeTakePhoto(boolean isThumb, File hdFile) {
		// Both values are kept in fields because the camera result arrives later in
		// onActivityResult, which uses them to find the image.
		this.isThumb = isThumb;
		this.hdFile = hdFile;
	}
	
	/**
	 * Only a successful camera result is handled; cancelled captures and other request codes leave
	 * the dialog unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//处理拍照回调
		if (requestCode == UiHelper.REQUEST_CODE_TAKE_PHOTO && resultCode == RESULT_OK) {
			// In thumbnail mode the image is taken from the returned URI when it points to an
			// existing file. Otherwise the "data" bitmap extra is saved to a new file named from
			// the current time in milliseconds.
			if(isThumb) {
				//小图
				Uri uri = data.getData();
				File file = null;
				// The assignment inside the condition runs only when the URI is non-null, so file
				// stays null when no URI came back.
				if (uri != null && (file = new File(uri.getPath())).exists()) {
					//返回的是拍照图片的地址
					if(punchClockDialog != null) {
						punchClockDialog.recycleImageView();
						punchClockDialog.setPhone(file);
					}
				} else {
					// The saved bitmap's file replaces hdFile, so the dialog and any later step
					// see the file that was actually written.
					Bitmap bitmap = null;
					Bundle extras = data.getExtras();
					if (extras != null) {
						bitmap = (Bitmap) extras.get("data");
					}
					if (bitmap != null) {
						try {
							// An IOException leaves the dialog without a photo and shows a toast.
							hdFile = ImageUtils.saveImage(this, "Sy"+ String.valueOf(System.currentTimeMillis()) + ".jpg", bitmap);
							if(punchClockDialog != null) {
								punchClockDialog.recycleImageView();
								punchClockDialog.setPhone(hdFile);
							}
						} catch (IOException e) {
							e.printStackTrace();
							UiHelper.showToast(this, "拍照失败", R.drawable.error);
						}
					} else {
						UiHelper.showToast(this, "拍照失败", R.drawable.error);
					}
				}
			} else {
				//大图
				if (hdFile != null && hdFile.exists()) {
					// The full-size image is written by the camera to hdFile; it is used only if
					// that file now exists.
					if(punchClockDialog != null) {
						punchClockDialog.recycleImageView();
						punchClockDialog.setPhone(hdFile);
					}
					// The new photo is passed to ImageUtils.scanPhoto after it is attached to the
					// dialog.
					ImageUtils.scanPhoto(this, hdFile.toString());
					
				} else {
					UiHelper.showToast(this, "拍照失败", R.drawable.error);
				}
			}
		}
	}

	/** 打卡按钮被点击 */
	@Override
	public void onDaKaRespon(SyAttendanceVm bean, final View view) {
		// Called from a punch row. A null item or a missing fix ends here with at most a toast, so
		// the button is not locked.
		if(bean == null) {return ;}
		
		// The location check comes before the click lock, so a user waiting for a fix can tap
		// again right away.
		if(bean.getLocation() == null) {
			UiHelper.showToast(this, "正在获取定位信息，请稍后...");
			return ;
		}
		
		//防止重复点击，1500毫秒后恢复
		mDaKaAdapter.setDaClick(false);
		// Both the adapter flag and the view are disabled, and both are re-enabled together 1500
		// ms later by the posted runnable.
		view.setClickable(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				mDaKaAdapter.setDaClick(true);
				view.setClickable(true);
			}
		}, 1500);
		
		// Type 0 (scheduled) goes through checkLock's time and range checks. Any other type is a
		// free punch, posted at once with no range check or dialog.
		if(bean.getType() == 0) {
			checkLock(0, bean);
		} else {
			// The free punch sends a null id and Ty 1, with only the device fix and the MAC string
			// identifying the punch.
			KaoQinTask task = new KaoQinTask();
			task.setKaoQinId(null);
			task.setPt(0);
			task.setTy(1);
			task.setLocation(bean.getLocation());
			task.setRe(null);
			task.setPhone(null);
			task.setmUploadPicture(false);
			String macs = StringUtils.getMac();
			if(StringUtils.isEmpty(macs)) {
				macs = StringUtils.getMacAddress();
				if(!StringUtils.isEmpty(macs)) {
					macs = macs.toLowerCase();
				}
			}
			task.setPc(macs);
			
			KaoQinTask.doBackground(task);
		}
	}

	/** 刷新打卡点击 */
	@Override
	public void onRefeshDaKaRespon(SyAttendanceVm bean, final View view) {
		// An update punch follows the same location check and 1500 ms lock as a new punch, but
		// uses the adapter's refresh flag.
		if(bean == null) {return ;}
		
		if(bean.getLocation() == null) {
			UiHelper.showToast(this, "正在获取定位信息，请稍后...");
			return ;
		}
		
		//防止重复点击，1500毫秒后恢复
		mDaKaAdapter.setRefeshClick(false);
		// Locking the view stops a quick second tap from starting two checkLock runs for the same
		// record.
		view.setClickable(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				mDaKaAdapter.setRefeshClick(true);
				view.setClickable(true);
			}
		}, 1500);
		// punchType 1 reaches showDlg as position 1 and postPunchLock as Pt 1, marking an update
		// to an existing punch.
		checkLock(1, bean);
	}
	
	/** 月份切换时重新获取月记录 */
	@Override
	public void onMonthDayNetRespon(CalendarDate date) {
		// The date argument is ignored; getJiLuMonthData reads the header's current date itself,
		// so the header must already hold the new month.
		getJiLuMonthData(1, true);
	}
	
	/**
	 * Selecting a day loads that day's record; the header's selected date, not the argument,
	 * decides which day.
	 */
	@Override
	public void onTodayNetRespon(CalendarDate date) {
		getTodayRecord();
	}

	/**
	 * Tells the base activity which title bar layout to inflate.
	 */
	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_kaoqin;
	}

	
}
