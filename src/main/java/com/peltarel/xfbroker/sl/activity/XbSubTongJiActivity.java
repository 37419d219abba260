/*
 * Shows a project's statistics screen: call, visit and deal counts for a chosen period, three
 * top-three rankings and two 30-day bar charts, all loaded from OpenApi for one project. No
 * request is sent until the broadcast receiver sets projectId. After that, each page load runs
 * through getData and getData1, and only a successful first response starts the other six
 * requests. Radio buttons write query settings into fields (dateType1 to 3, propertyType1 to 3,
 * Type1, Type2) and reload the whole page, so each request reads the settings current when it is
 * sent.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAppointmentRankingVm;
import com.peltarel.api.bean.SyDealIncrementVm;
import com.peltarel.api.bean.SyPrDataIncrementVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.view.MyMarkerView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements View.OnClickListener only so that tapping tvProject opens project search.
 */
public class XbSubTongJiActivity extends BaseBackActivity implements
		View.OnClickListener {

	/**
	 * Starts the screen with no extras; what it shows depends on a project id that arrives later
	 * by broadcast.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, XbSubTongJiActivity.class);
		context.startActivity(intent);
	}

	private PtrScrollContent mPtrScroll;
	private View mView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the project receiver for the life of the activity; onDestroy unregisters it,
		// so the two calls must stay paired.
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregistBroadcast();
	}

	@Override
	protected int getTitleResId() {
		return R.string.sub_tongji;
	}

	@Override
	protected void onRightButtonClick() {
		// Opens GB_TongJiActivity with argument 1; initView sets this button's text.
		GB_TongJiActivity.show(this, 1);
	}

	@Override
	protected View getContentView() {
		// Wraps the layout in a PtrScrollContent whose page loads are routed to getData, so
		// pull-to-refresh and every loadInitialPage call in this class end up there.
		mPtrScroll = new PtrScrollContent(this, R.layout.xb_sub_tongji) {
			@Override
			protected void getPage(int pageIndex, boolean isReload) {
				getData(pageIndex, isReload);
			}
		};
		// mView must be set here because initView finds every widget through it, so initView
		// relies on this method having run first.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	// 获取来电、来访、认筹、成交数据的接口请求
	private ApiResponseBase responseBase1;
	// 获取成交数据
	private ApiResponseBase responseBase2;
	// 获取二手房认筹排名
	private ApiResponseBase responseBase3;
	// 获取二手房成交排名
	private ApiResponseBase responseBase4;
	// 获取住宅成交排名
	private ApiResponseBase responseBase5;
	// 来电新增和跟进
	private ApiResponseBase responseBase6;
	// 成交量
	private ApiResponseBase responseBase7;

	/**
	 * Stays null until the project broadcast arrives; getData sends nothing while it is null or
	 * empty.
	 */
	private String projectId = null;

	/**
	 * Property buttons for the three ranking blocks: no suffix drives setRenChouPM, suffix 1
	 * drives setRenChouPM1 and suffix 2 drives setRenChouPM2.
	 */
	private RadioButton btn_Esf, btn_Esf1, btn_Esf2, btn_zffy, btn_zffy1, btn_zffy2;
	private RadioButton btn_follow, btn_follow1, btn_follow2, btn_shikan,
			btn_shikan1, btn_shikan2;

	/**
	 * One marker view shared by both bar charts; each chart response passes it that chart's x
	 * labels.
	 */
	private MyMarkerView mv;

	@Override
	protected void initView() {
		((TextView) mBtnRight).setText("部门统计");
		((TextView) mBtnRight).setTextSize(16);
		((TextView) mBtnRight).setVisibility(View.VISIBLE);

		// The two formatted dates only fill the range labels above the charts and are never sent
		// to the server.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		curDate = new Date(System.currentTimeMillis());
		String todayDate = format.format(curDate);
		// The trailing 1000L makes the product a long: 30*24*3600 is 2,592,000, and times 1000
		// that is 2,592,000,000, which is above Integer.MAX_VALUE and would overflow in int
		// arithmetic.
		String otherDate = format.format(new Date(
				curDate.getTime() - 30 * 24 * 3600 * 1000L));

		mv = new MyMarkerView(this,
				R.layout.custom_marker_view);

		tvProject = (TextView) mView.findViewById(R.id.tvProject);
		tvProject.setOnClickListener(this);

		tv_laidianNum = (TextView) mView.findViewById(R.id.tv_laidianNum);
		tv_qiugouNum = (TextView) mView.findViewById(R.id.tv_qiugouNum);
		tv_ldqgTuNum = (TextView) mView.findViewById(R.id.tv_ldqgTuNum);
		tv_daofangNum = (TextView) mView.findViewById(R.id.tv_daofangNum);
		tv_genjinNum = (TextView) mView.findViewById(R.id.tv_genjinNum);

		rb_broker_day = (RadioButton) mView.findViewById(R.id.rb_broker_day);
		rb_broker_week = (RadioButton) mView.findViewById(R.id.rb_broker_week);
		rb_broker_moonth = (RadioButton) mView
				.findViewById(R.id.rb_broker_moonth);
		// The handlers ignore the new state, so they run on unchecking as well as checking;
		// setLaiDianNum just re-reads which period button is on, without any network call.
		rb_broker_day.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setLaiDianNum();
			}
		});
		rb_broker_week.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setLaiDianNum();
			}
		});
		rb_broker_moonth.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setLaiDianNum();
			}
		});
		// Checking day fires the listener, but setLaiDianNum returns at once because no data has
		// arrived yet; the call only sets the default period.
		rb_broker_day.setChecked(true);

		// 成交数
		tv_cjNum1 = (TextView) mView.findViewById(R.id.tv_cjNum1);
		tv_cjNum2 = (TextView) mView.findViewById(R.id.tv_cjNum2);
		tv_cjNum3 = (TextView) mView.findViewById(R.id.tv_cjNum3);
		tv_cjNum4 = (TextView) mView.findViewById(R.id.tv_cjNum4);
		tv_cjNum5 = (TextView) mView.findViewById(R.id.tv_cjNum5);
		tv_cjNum6 = (TextView) mView.findViewById(R.id.tv_cjNum6);
		tv_cjNum7 = (TextView) mView.findViewById(R.id.tv_cjNum7);

		rb_broker_day1 = (RadioButton) mView.findViewById(R.id.rb_broker_day1);
		rb_broker_week1 = (RadioButton) mView
				.findViewById(R.id.rb_broker_week1);
		rb_broker_moonth1 = (RadioButton) mView
				.findViewById(R.id.rb_broker_moonth1);
		// Same period pattern, refilling the seven deal counts from dealIncrementVm without a
		// request.
		rb_broker_day1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setChengJiaoNum();
			}
		});
		rb_broker_week1
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setChengJiaoNum();
					}
				});
		rb_broker_moonth1
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setChengJiaoNum();
					}
				});
		// Default period for the deal counts; like the day button above, it shows nothing until
		// getData2 succeeds.
		rb_broker_day1.setChecked(true);

		// 二手房认筹排名
		tv_First = (TextView) mView.findViewById(R.id.tv_First);
		tv_Second = (TextView) mView.findViewById(R.id.tv_Second);
		tv_Third = (TextView) mView.findViewById(R.id.tv_Third);

		rb_broker_day2 = (RadioButton) mView.findViewById(R.id.rb_broker_day2);
		rb_broker_week2 = (RadioButton) mView
				.findViewById(R.id.rb_broker_week2);
		rb_broker_moonth2 = (RadioButton) mView
				.findViewById(R.id.rb_broker_moonth2);
		btn_Esf = (RadioButton) mView.findViewById(R.id.btn_Esf);
		btn_zffy = (RadioButton) mView.findViewById(R.id.btn_zffy);
		btn_follow = (RadioButton) mView.findViewById(R.id.btn_follow);
		btn_shikan = (RadioButton) mView.findViewById(R.id.btn_shikan);

		// Unlike the two count blocks, these listeners change query parameters, so a change
		// reloads the whole page through setRenChouPM.
		rb_broker_day2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM();
			}
		});
		rb_broker_week2
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM();
					}
				});
		rb_broker_moonth2
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM();
					}
				});

		btn_Esf.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM();
			}
		});
		btn_zffy.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM();
			}
		});
		btn_follow.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM();
			}
		});
		btn_shikan.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM();
			}
		});
		// These setChecked calls fire setRenChouPM, which reloads; while projectId is still null,
		// that reload only reaches getData, which shows the content. setChecked on a button that
		// is already checked fires nothing.
		rb_broker_day2.setChecked(true);
		btn_Esf.setChecked(true);

		// 二手房成交排名
		tv_First1 = (TextView) mView.findViewById(R.id.tv_First1);
		tv_Second1 = (TextView) mView.findViewById(R.id.tv_Second1);
		tv_Third1 = (TextView) mView.findViewById(R.id.tv_Third1);

		rb_broker_day3 = (RadioButton) mView.findViewById(R.id.rb_broker_day3);
		rb_broker_week3 = (RadioButton) mView
				.findViewById(R.id.rb_broker_week3);
		rb_broker_moonth3 = (RadioButton) mView
				.findViewById(R.id.rb_broker_moonth3);
		btn_Esf1 = (RadioButton) mView.findViewById(R.id.btn_Esf1);
		btn_zffy1 = (RadioButton) mView.findViewById(R.id.btn_zffy1);
		btn_follow1 = (RadioButton) mView.findViewById(R.id.btn_follow1);
		btn_shikan1 = (RadioButton) mView.findViewById(R.id.btn_shikan1);

		// Same wiring as the block above, but for dateType2 and propertyType2, which getData4
		// sends.
		rb_broker_day3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM1();
			}
		});
		rb_broker_week3
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM1();
					}
				});
		rb_broker_moonth3
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM1();
					}
				});

		btn_Esf1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM1();
			}
		});
		btn_zffy1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM1();
			}
		});
		btn_follow1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM1();
			}
		});
		btn_shikan1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM1();
			}
		});
		rb_broker_day3.setChecked(true);
		btn_Esf1.setChecked(true);

		// 住宅成交排名
		tv_First2 = (TextView) mView.findViewById(R.id.tv_First2);
		tv_Second2 = (TextView) mView.findViewById(R.id.tv_Second2);
		tv_Third2 = (TextView) mView.findViewById(R.id.tv_Third2);

		rb_broker_day4 = (RadioButton) mView.findViewById(R.id.rb_broker_day4);
		rb_broker_week4 = (RadioButton) mView
				.findViewById(R.id.rb_broker_week4);
		rb_broker_moonth4 = (RadioButton) mView
				.findViewById(R.id.rb_broker_moonth4);
		btn_Esf2 = (RadioButton) mView.findViewById(R.id.btn_Esf2);
		btn_zffy2 = (RadioButton) mView.findViewById(R.id.btn_zffy2);
		btn_follow2 = (RadioButton) mView.findViewById(R.id.btn_follow2);
		btn_shikan2 = (RadioButton) mView.findViewById(R.id.btn_shikan2);

		// Same wiring again for dateType3 and propertyType3, which getData5 reads.
		rb_broker_day4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM2();
			}
		});
		rb_broker_week4
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM2();
					}
				});
		rb_broker_moonth4
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton arg0,
							boolean arg1) {
						setRenChouPM2();
					}
				});

		btn_Esf2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM2();
			}
		});
		btn_zffy2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM2();
			}
		});
		btn_follow2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM2();
			}
		});
		btn_shikan2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				setRenChouPM2();
			}
		});
		rb_broker_day4.setChecked(true);
		btn_Esf2.setChecked(true);

		tv_Recent30daysFollow = (TextView) mView
				.findViewById(R.id.tv_Recent30daysFollow);
		tv_follow_totalcount = (TextView) mView
				.findViewById(R.id.tv_follow_totalcount);
		btn_laidian = (RadioButton) mView.findViewById(R.id.btn_laidian);
		btn_laifang = (RadioButton) mView.findViewById(R.id.btn_laifang);
		// Checked before its listener is attached, so this default, which matches Type1 = 1,
		// triggers no reload.
		btn_laidian.setChecked(true);
		// Both listeners run the same test, so whichever button fires, Type1 follows the button
		// that is checked now: 1 for btn_laidian, 2 for btn_laifang. If neither is checked,
		// nothing reloads.
		btn_laidian.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (btn_laidian.isChecked()) {
					Type1 = 1;
					mPtrScroll.loadInitialPage(true);
				} else if (btn_laifang.isChecked()) {
					Type1 = 2;
					mPtrScroll.loadInitialPage(true);
				}
			}
		});
		btn_laifang.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (btn_laidian.isChecked()) {
					Type1 = 1;
					mPtrScroll.loadInitialPage(true);
				} else if (btn_laifang.isChecked()) {
					Type1 = 2;
					mPtrScroll.loadInitialPage(true);
				}
			}
		});
		// Shows the fixed span from 30 days ago to today computed at the top of this method.
		tv_Recent30daysFollow.setText(otherDate + "至" + todayDate);

		// 来访/电统计
		chartfollow = (BarChart) mView.findViewById(R.id.barchartfollow);
		chartfollow.setDescription("");
		chartfollow.setNoDataTextDescription("");
		chartfollow.setTouchEnabled(true);
		chartfollow.setDragEnabled(true);
		chartfollow.setScaleEnabled(true);
		chartfollow.setDrawYValues(false);
		chartfollow.setDrawGridBackground(false);
		chartfollow.setDrawLegend(false);
		chartfollow.setPinchZoom(true);
		// Animates the bars upward over 1000 milliseconds.
		chartfollow.animateY(1000);
		chartfollow.setBackgroundColor(Color.WHITE);
		chartfollow.getXLabels().setPosition(XLabelPosition.BOTTOM);
		// Six y-axis labels, each passed through the formatter below.
		chartfollow.getYLabels().setLabelCount(6);

		chartfollow.getYLabels().setFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				// One decimal place, so a y value of 3 shows as 3.0.
				return (String.format("%.1f", value));
			}
		});

		chartfollow.setOnClickListener(this);
		// Cleared and given a no-data message, so the chart shows that text until getData6
		// supplies a series.
		chartfollow.clear();
		chartfollow.notifyDataSetChanged();
		chartfollow.setNoDataText("没有来电、来访数据，请选择楼盘");
		chartfollow.invalidate();

		// 成交量图
		tv_Recent30daysFollow1 = (TextView) mView
				.findViewById(R.id.tv_Recent30daysFollow1);
		btn_zhuzhai = (RadioButton) mView.findViewById(R.id.btn_zhuzhai);
		btn_chewei = (RadioButton) mView.findViewById(R.id.btn_chewei);
		btn_shangpu = (RadioButton) mView.findViewById(R.id.btn_shangpu);
		btn_bieshu = (RadioButton) mView.findViewById(R.id.btn_bieshu);
		btn_renchou = (RadioButton) mView.findViewById(R.id.btn_renchou);
		btn_dinggou = (RadioButton) mView.findViewById(R.id.btn_dinggou);
		btn_qianyue = (RadioButton) mView.findViewById(R.id.btn_qianyue);
		// Set before the listeners are attached, so these defaults match the initial Type2 of 3
		// without triggering a reload.
		btn_zhuzhai.setChecked(true);
		btn_renchou.setChecked(true);
		// Each change recomputes Type2 from the pair of checked buttons and reloads; see
		// chengjiao30.
		btn_zhuzhai.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_chewei.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_shangpu.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_bieshu.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_renchou.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_dinggou.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		btn_qianyue.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				chengjiao30();
			}
		});
		tv_Recent30daysFollow1.setText(otherDate + "至" + todayDate);

		// 成交量图
		chartfollow1 = (BarChart) mView.findViewById(R.id.barchartfollow1);
		chartfollow1.setDescription("");
		chartfollow1.setNoDataTextDescription("");
		chartfollow1.setTouchEnabled(true);
		chartfollow1.setDragEnabled(true);
		chartfollow1.setScaleEnabled(true);
		chartfollow1.setDrawYValues(false);
		chartfollow1.setDrawGridBackground(false);
		chartfollow1.setDrawLegend(false);
		chartfollow1.setPinchZoom(true);
		chartfollow1.animateY(1000);
		chartfollow1.setBackgroundColor(Color.WHITE);
		chartfollow1.getXLabels().setPosition(XLabelPosition.BOTTOM);
		chartfollow1.getYLabels().setLabelCount(6);

		chartfollow1.getYLabels().setFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return (String.format("%.1f", value));
			}
		});
		chartfollow1.setOnClickListener(this);
		chartfollow1.clear();
		chartfollow1.notifyDataSetChanged();
		chartfollow1.setNoDataText("没有成交量数据，请选择楼盘");
		chartfollow1.invalidate();

		// Shows the page right away, since nothing loads until a project is chosen.
		mPtrScroll.showContent();

	}

	private Date curDate;
	private TextView tvProject, tv_laidianNum, tv_qiugouNum, tv_ldqgTuNum, tv_daofangNum, tv_genjinNum, tv_cjNum1,
			tv_cjNum2, tv_cjNum3, tv_cjNum4, tv_cjNum5, tv_cjNum6, tv_cjNum7;
	/**
	 * Period buttons for the call and visit counts; suffix 1 is for the deal counts and suffixes 2
	 * to 4 are for the three rankings.
	 */
	private RadioButton rb_broker_day, rb_broker_week, rb_broker_moonth;
	private RadioButton rb_broker_day1, rb_broker_week1, rb_broker_moonth1;
	private RadioButton rb_broker_day2, rb_broker_week2, rb_broker_moonth2;
	private RadioButton btn_zhuzhai, btn_chewei, btn_shangpu, btn_bieshu;
	private RadioButton btn_laidian, btn_laifang;
	private RadioButton btn_renchou, btn_dinggou, btn_qianyue;
	/**
	 * Last project received by broadcast; its id becomes projectId and its name fills tvProject.
	 */
	private SyUserInfo Vm;
	private BarChart chartfollow, chartfollow1;
	private TextView tv_First, tv_Second, tv_Third;
	private TextView tv_First1, tv_Second1, tv_Third1;
	private TextView tv_First2, tv_Second2, tv_Third2;
	private TextView tv_follow_totalcount, tv_follow_totalcount1;
	private TextView tv_Recent30daysFollow, tv_Recent30daysFollow1;

	private RadioButton rb_broker_day3, rb_broker_week3, rb_broker_moonth3;
	private RadioButton rb_broker_day4, rb_broker_week4, rb_broker_moonth4;

	/**
	 * Entry point for every page load. With no project it sends no request and only shows the
	 * content; pageIndex and isReload are passed on unchanged.
	 */
	private void getData(int pageIndex, boolean isReload) {
		if (projectId != null && !projectId.equals("")) {
			getData1(pageIndex, isReload);
		} else {
			// 没有项目ID时,直接显示内容
			mPtrScroll.showContent();
		}
	}

	/**
	 * Fetches the increment data first; every other request starts only from its success branch,
	 * so a failed first response leaves all other sections as they were.
	 */
	private void getData1(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		// Cancels the previous request before replacing it; responseBase2 to responseBase7 are
		// handled the same way.
		if (responseBase1 != null) {
			responseBase1.cancel();
		}
		responseBase1 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				// Cleared first, so after a failed response setLaiDianNum, and the period buttons
				// that call it, do nothing.
				dataIncrementVm = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					dataIncrementVm = ret
							.fromExtend(SyPrDataIncrementVm.class);
					// The counts are filled before the six follow-up requests go out; each of
					// those updates only its own section when it returns.
					setLaiDianNum();
					getData2(pageIndex, isReload);
					getData3(pageIndex, isReload);
					getData4(pageIndex, isReload);
					getData5(pageIndex, isReload);
					getData6(pageIndex, isReload);
					getData7(pageIndex, isReload);
					// Content is shown once this response is handled, without waiting for getData2
					// to getData7.
					mPtrScroll.showContent();
				} else {
					mPtrScroll.showContent();
				}

			}
		};
		responseBase1.setToast(false);
		OpenApi.GetProjectDataIncrement(params, true, responseBase1);
	}
	/**
	 * Last successful increment data, read again by setLaiDianNum whenever a period button
	 * changes.
	 */
	private SyPrDataIncrementVm dataIncrementVm;
	/**
	 * Fetches deal increments with only the project id, because the period is chosen locally in
	 * setChengJiaoNum.
	 */
	private void getData2(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		if (responseBase2 != null) {
			responseBase2.cancel();
		}
		responseBase2 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				// Cleared before parsing, so after a failed response setChengJiaoNum shows nothing
				// new and the old numbers stay on screen.
				dealIncrementVm = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					dealIncrementVm = ret
							.fromExtend(SyDealIncrementVm.class);
					setChengJiaoNum();
				}

			}
		};
		
		responseBase2.setToast(false);
		OpenApi.GetDealIncrement(params, true, responseBase2);
	}
	private SyDealIncrementVm dealIncrementVm;
	/**
	 * Fetches the first ranking using the dateType1 and propertyType1 last written by
	 * setRenChouPM.
	 */
	private void getData3(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		params.put("dateType", dateType1);
		params.put("propertyType", propertyType1);
		if (responseBase3 != null) {
			responseBase3.cancel();
		}
		responseBase3 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				rankingVms = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rankingVms = ret
							.fromExtend(SyAppointmentRankingVm[].class);
					// Each entry is placed by its getRNum value: 1, 2 and 3 go to the three text
					// views, and any other rank is skipped. The text is the name, a space, then
					// the number, so a name A with 12 shows as A 12. A rank missing from the
					// response keeps the text from the previous load.
					if (rankingVms != null && rankingVms.length > 0) {
						for (SyAppointmentRankingVm rankingVm : rankingVms) {
							switch (rankingVm.getRNum()) {
							case 1:
								setChengJiao(tv_First,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 2:
								setChengJiao(tv_Second,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 3:
								setChengJiao(tv_Third,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							}
						}
					}
				}
			}
		};
		responseBase3.setToast(false);
		OpenApi.GetAppointmentRanking(params, true, responseBase3);
	}
	private SyAppointmentRankingVm[] rankingVms;
	/**
	 * Same as getData3 but with dateType2 and propertyType2; it calls GetHouseOrderYJRanking and
	 * fills the views with suffix 1.
	 */
	private void getData4(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		params.put("dateType", dateType2);
		params.put("propertyType", propertyType2);
		if (responseBase4 != null) {
			responseBase4.cancel();
		}
		responseBase4 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				rankingVms1 = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rankingVms1 = ret
							.fromExtend(SyAppointmentRankingVm[].class);
					if (rankingVms1 != null && rankingVms1.length > 0) {
						for (SyAppointmentRankingVm rankingVm : rankingVms1) {
							switch (rankingVm.getRNum()) {
							case 1:
								setChengJiao(tv_First1,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 2:
								setChengJiao(tv_Second1,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 3:
								setChengJiao(tv_Third1,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							}
						}
					}
				}
			}
		};
		responseBase4.setToast(false);
		OpenApi.GetHouseOrderYJRanking(params, true, responseBase4);
	}
	private SyAppointmentRankingVm[] rankingVms1;
	/**
	 * Also calls GetHouseOrderYJRanking, here with dateType3 and propertyType3, and fills the
	 * views with suffix 2.
	 */
	private void getData5(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		params.put("dateType", dateType3);
		params.put("propertyType", propertyType3);
		if (responseBase5 != null) {
			responseBase5.cancel();
		}
		responseBase5 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				rankingVms2 = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rankingVms2 = ret
							.fromExtend(SyAppointmentRankingVm[].class);
					if (rankingVms2 != null && rankingVms2.length > 0) {
						for (SyAppointmentRankingVm rankingVm : rankingVms2) {
							switch (rankingVm.getRNum()) {
							case 1:
								setChengJiao(tv_First2,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 2:
								setChengJiao(tv_Second2,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							case 3:
								setChengJiao(tv_Third2,
										rankingVm.getName() + " "
												+ rankingVm.getNum());
								break;
							}
						}
					}
				}
			}
		};
		
		responseBase5.setToast(false);
		OpenApi.GetHouseOrderYJRanking(params, true, responseBase5);
	}
	private SyAppointmentRankingVm[] rankingVms2;
	
	/**
	 * Fetches the 30-day series for Type1 and draws it in chartfollow, with the sum of all bars
	 * shown in tv_follow_totalcount.
	 */
	private void getData6(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		params.put("type", Type1);
		if (responseBase6 != null) {
			responseBase6.cancel();
		}
		responseBase6 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				rankingVms3 = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rankingVms3 = ret
							.fromExtend(SyAppointmentRankingVm[].class);
					// An empty or missing series leaves the chart as it was, including its no-data
					// message.
					if (rankingVms3 != null && rankingVms3.length > 0) {
						// 排序
						rankingVms3 = selectSort(rankingVms3);
						// New lists on each success, so bars from an earlier project or type never
						// mix in.
						chartfollowX = new ArrayList<String>();
						chartfollowY = new ArrayList<BarEntry>();
						int totalcount = 0;
						for (SyAppointmentRankingVm rankingVm : rankingVms3) {
							chartfollowX.add(rankingVm.getTargetDate());
							// The x index is the list size before adding, so entries get indices
							// 0, 1, 2 in order and line up with the labels in chartfollowX.
							chartfollowY.add(new BarEntry(rankingVm.getValue(),
									chartfollowY.size()));
							// Running sum of the bar values; for values 2, 0 and 5 the total shown
							// is 7.
							totalcount += rankingVm.getValue();

						}
						tv_follow_totalcount.setText(totalcount + "");
						mv.setxVals2(chartfollowX);
						chartfollow.setMarkerView(mv);

						BarDataSet set1 = new BarDataSet(chartfollowY, "来电");
						set1.setColor(getResources().getColor(
								R.color.Follow_chart_line_color));
						// BarData pairs the x labels with the single data set; invalidate then
						// redraws the chart.
						BarData data = new BarData(chartfollowX, set1);
						set1.setBarShadowColor(Color.WHITE);
						chartfollow.setData(data);
						chartfollow.invalidate();

					}
				}
			}
		};
		responseBase6.setToast(false);
		OpenApi.GetNearly30DaysStatistical(params, true, responseBase6);
	}
	private int Type1 = 1;//1.来电、2.来访
	private SyAppointmentRankingVm[] rankingVms3;
	
	/**
	 * Fetches the 30-day deal series for the Type2 that chengjiao30 last computed and draws it in
	 * chartfollow1; unlike getData6 it shows no total.
	 */
	private void getData7(final int pageIndex, final boolean isReload) {
		ApiInputParams params = new ApiInputParams();
		params.put("pj", projectId);
		params.put("type", Type2);
		if (responseBase7 != null) {
			responseBase7.cancel();
		}
		responseBase7 = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCacheData, ApiBaseReturn ret) {
				rankingVms4 = null;
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rankingVms4 = ret
							.fromExtend(SyAppointmentRankingVm[].class);
					if (rankingVms4 != null && rankingVms4.length > 0) {
						// 排序
						rankingVms4 = selectSort(rankingVms4);
						chartfollowX1 = new ArrayList<String>();
						chartfollowY1 = new ArrayList<BarEntry>();
						for (SyAppointmentRankingVm rankingVm : rankingVms4) {
							chartfollowX1.add(rankingVm.getTargetDate());
							chartfollowY1.add(new BarEntry(rankingVm
									.getValue(), chartfollowY1.size()));
						}
						mv.setxVals2(chartfollowX1);
						chartfollow1.setMarkerView(mv);

						BarDataSet set1 = new BarDataSet(chartfollowY1, "住宅-认筹");
						set1.setColor(getResources().getColor(
								R.color.Follow_chart_line_color));
						BarData data = new BarData(chartfollowX1, set1);
						set1.setBarShadowColor(Color.WHITE);
						chartfollow1.setData(data);
						chartfollow1.invalidate();

					}
				}
			}
		};
		responseBase7.setToast(false);
		OpenApi.GetNearly30DaysStatistical(params, true, responseBase7);
	}
	private int Type2 = 3;//3住宅-认筹，4车位-认筹，5商铺-认筹，6别墅-认筹，7住宅-认购，8车位-认购，9商铺-认购，10别墅-认购,11住宅-签约，12车位-签约，13商铺-签约，14别墅-签约
	private SyAppointmentRankingVm[] rankingVms4;

	private ArrayList<String> chartfollowX;
	private ArrayList<BarEntry> chartfollowY;

	private ArrayList<String> chartfollowX1;
	private ArrayList<BarEntry> chartfollowY1;

	/**
	 * Selection sort by getDate, ascending, done in place; the returned array is the same object
	 * that was passed in. For dates 3, 1, 2, pass one swaps positions 0 and 1 to give 1, 3, 2, and
	 * pass two swaps positions 1 and 2 to give 1, 2, 3. Arrays of length 0 or 1 are returned
	 * unchanged.
	 */
	private SyAppointmentRankingVm[] selectSort(
			SyAppointmentRankingVm[] vms) {
		int i;
		int j;
		int min;
		int length = vms.length;
		SyAppointmentRankingVm temp;
		for (i = 0; i < length - 1; i++) {
			min = i;
			for (j = i + 1; j < length; j++) {
				if (vms[j].getDate() < vms[min].getDate()) {
					min = j;
				}
			}
			// Skips the swap when the smallest remaining date is already in place.
			if (i != min) {
				temp = vms[i];
				vms[i] = vms[min];
				vms[min] = temp;
			}
		}
		return vms;
	}

	private int dateType1 = 1; // 时间类型(1.当天2.本周3.本月）
	/**
	 * setRenChouPM writes 1, 2, 7 or 103 here depending on the property button; the initial 1
	 * matches btn_Esf, which initView checks.
	 */
	private int propertyType1 = 1;
	private int dateType2 = 1; // 时间类型(1.当天2.本周3.本月）
	/**
	 * Written by setRenChouPM1 with the same codes and read by getData4.
	 */
	private int propertyType2 = 1;
	private int dateType3 = 1; // 时间类型(1.当天2.本周3.本月）
	/**
	 * Written by setRenChouPM2 with the same codes and read by getData5.
	 */
	private int propertyType3 = 1;

	// 来电！
	private void setLaiDianNum() {
		// 添加非空判断
		if (dataIncrementVm == null) {
			return;
		}

		// Day, week or month getters are chosen by the checked period button; if neither day nor
		// week is checked, the month values are used.
		if (rb_broker_day.isChecked()) {

			setNum(tv_laidianNum, dataIncrementVm.getLdxzD());
			setNum(tv_qiugouNum, dataIncrementVm.getQgxzD());
			setNum(tv_ldqgTuNum, dataIncrementVm.getLdzqgD());
			setNum(tv_daofangNum, dataIncrementVm.getDfxzD());
			// The follow-up figure is the sum of two counts, so both getters must return integer
			// strings, or Integer.valueOf throws NumberFormatException. The two Integers add first
			// and + "" then turns the sum into text, so "3" and "4" show as 7.
			setNum(tv_genjinNum, Integer.valueOf(dataIncrementVm.getLdgjD())
					+ Integer.valueOf(dataIncrementVm.getQggjD()) + "");
		} else if (rb_broker_week.isChecked()) {
			setNum(tv_laidianNum, dataIncrementVm.getLdxzW());
			setNum(tv_qiugouNum, dataIncrementVm.getQgxzW());
			setNum(tv_ldqgTuNum, dataIncrementVm.getLdzqgW());
			setNum(tv_daofangNum, dataIncrementVm.getDfxzW());
			setNum(tv_genjinNum, Integer.valueOf(dataIncrementVm.getLdgjW())
					+ Integer.valueOf(dataIncrementVm.getQggjW()) + "");
		} else {
			setNum(tv_laidianNum,
					dataIncrementVm.getLdxzM());
			setNum(tv_qiugouNum,
					dataIncrementVm.getQgxzM());
			setNum(tv_ldqgTuNum,
					dataIncrementVm.getLdzqgM());
			setNum(tv_daofangNum,
					dataIncrementVm.getDfxzM());
			setNum(tv_genjinNum,
					Integer.valueOf(dataIncrementVm.getLdgjM())
							+ Integer.valueOf(dataIncrementVm.getQggjM()) + "");
		}
	}

	/**
	 * A null value leaves the view untouched. Exactly "0" removes the icon; any other text, even
	 * "00", gets the shangsheng drawable on the right side.
	 */
	private void setNum(TextView tv, String num) {
		if (num == null) {
			return;
		}

		if (num.equals("0")) {
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			Drawable drawable = getResources().getDrawable(
					R.mipmap.shangsheng);
			tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,
					null);

		}
		tv.setText(num);
	}

	private void setChengJiaoNum() {
		// 添加非空判断
		if (dealIncrementVm == null) {
			return;
		}
		// Same period choice as setLaiDianNum, falling back to the month values; setChengJiao
		// skips each null value.
		if (rb_broker_day1.isChecked()) {

			setChengJiao(tv_cjNum1,
					dealIncrementVm.getRcD());
			setChengJiao(tv_cjNum2,
					dealIncrementVm.getRgD());
			setChengJiao(tv_cjNum3,
					dealIncrementVm.getRgjeD());
			setChengJiao(tv_cjNum4,
					dealIncrementVm.getRgmjD());
			setChengJiao(tv_cjNum5,
					dealIncrementVm.getQyD());
			setChengJiao(tv_cjNum6,
					dealIncrementVm.getQyjeD());
			setChengJiao(tv_cjNum7,
					dealIncrementVm.getQymjD());
		} else if (rb_broker_week1.isChecked()) {
			setChengJiao(tv_cjNum1,
					dealIncrementVm.getRcW());
			setChengJiao(tv_cjNum2,
					dealIncrementVm.getRgW());
			setChengJiao(tv_cjNum3,
					dealIncrementVm.getRgjeW());
			setChengJiao(tv_cjNum4,
					dealIncrementVm.getRgmjW());
			setChengJiao(tv_cjNum5,
					dealIncrementVm.getQyW());
			setChengJiao(tv_cjNum6,
					dealIncrementVm.getQyjeW());
			setChengJiao(tv_cjNum7,
					dealIncrementVm.getQymjW());
		} else {
			setChengJiao(tv_cjNum1,
					dealIncrementVm.getRcM());
			setChengJiao(tv_cjNum2,
					dealIncrementVm.getRgM());
			setChengJiao(tv_cjNum3,
					dealIncrementVm.getRgjeM());
			setChengJiao(tv_cjNum4,
					dealIncrementVm.getRgmjM());
			setChengJiao(tv_cjNum5,
					dealIncrementVm.getQyM());
			setChengJiao(tv_cjNum6,
					dealIncrementVm.getQyjeM());
			setChengJiao(tv_cjNum7,
					dealIncrementVm.getQymjM());
		}
	}

	/**
	 * Only the null check; unlike setNum, it never changes the drawables.
	 */
	private void setChengJiao(TextView tv, String num) {
		if (num == null) {
			return;
		}
		tv.setText(num);
	}

	/**
	 * The checked date button sets dateType1 and the checked property button sets propertyType1.
	 * The property branch then reloads the whole page once, which re-sends every request with the
	 * current dateType1 and propertyType1.
	 */
	private void setRenChouPM() {
		// The date branch only stores dateType1. If no property button is checked, no reload
		// happens and the new value goes out with the next load.
		if (rb_broker_day2.isChecked()) {
			dateType1 = 1;

		} else if (rb_broker_week2.isChecked()) {
			dateType1 = 2;

		} else if (rb_broker_moonth2.isChecked()) {
			dateType1 = 3;

		}
		if (btn_Esf.isChecked()) {
			propertyType1 = 1;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_zffy.isChecked()) {
			propertyType1 = 2;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_follow.isChecked()) {
			propertyType1 = 7;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_shikan.isChecked()) {
			propertyType1 = 103;
			mPtrScroll.loadInitialPage(true);

		}
	}

	/**
	 * Same logic as setRenChouPM for the second ranking: it writes dateType2 and propertyType2 and
	 * reloads the page when a property button is checked.
	 */
	private void setRenChouPM1() {
		if (rb_broker_day3.isChecked()) {
			dateType2 = 1;

		} else if (rb_broker_week3.isChecked()) {
			dateType2 = 2;

		} else if (rb_broker_moonth3.isChecked()) {
			dateType2 = 3;

		}
		if (btn_Esf1.isChecked()) {
			propertyType2 = 1;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_zffy1.isChecked()) {
			propertyType2 = 2;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_follow1.isChecked()) {
			propertyType2 = 7;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_shikan1.isChecked()) {
			propertyType2 = 103;
			mPtrScroll.loadInitialPage(true);

		}
	}

	/**
	 * Same logic for the third ranking, writing dateType3 and propertyType3.
	 */
	private void setRenChouPM2() {
		if (rb_broker_day4.isChecked()) {
			dateType3 = 1;

		} else if (rb_broker_week4.isChecked()) {
			dateType3 = 2;

		} else if (rb_broker_moonth4.isChecked()) {
			dateType3 = 3;

		}
		if (btn_Esf2.isChecked()) {
			propertyType3 = 1;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_zffy2.isChecked()) {
			propertyType3 = 2;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_follow2.isChecked()) {
			propertyType3 = 7;
			mPtrScroll.loadInitialPage(true);

		} else if (btn_shikan2.isChecked()) {
			propertyType3 = 103;
			mPtrScroll.loadInitialPage(true);

		}
	}

	/**
	 * With btn_renchou, Type2 is 3, 4, 5 or 6 for btn_zhuzhai, btn_chewei, btn_shangpu or
	 * btn_bieshu. btn_dinggou adds 4 and btn_qianyue adds 8, so btn_chewei with btn_qianyue gives
	 * 4 + 8 = 12. If no matching pair is checked, Type2 keeps its previous value.
	 */
	private void chengjiao30() {
		if (btn_zhuzhai.isChecked()) {
			if (btn_renchou.isChecked()) {
				Type2 = 3;
			} else if (btn_dinggou.isChecked()) {
				Type2 = 7;
			} else if (btn_qianyue.isChecked()) {
				Type2 = 11;
			}

		} else if (btn_chewei.isChecked()) {
			if (btn_renchou.isChecked()) {
				Type2 = 4;
			} else if (btn_dinggou.isChecked()) {
				Type2 = 8;
			} else if (btn_qianyue.isChecked()) {
				Type2 = 12;
			}

		} else if (btn_shangpu.isChecked()) {
			if (btn_renchou.isChecked()) {
				Type2 = 5;
			} else if (btn_dinggou.isChecked()) {
				Type2 = 9;
			} else if (btn_qianyue.isChecked()) {
				Type2 = 13;
			}

		} else if (btn_bieshu.isChecked()) {
			if (btn_renchou.isChecked()) {
				Type2 = 6;
			} else if (btn_dinggou.isChecked()) {
				Type2 = 10;
			} else if (btn_qianyue.isChecked()) {
				Type2 = 14;
			}
		}
		// Reloads in every case, which re-sends all seven requests, not only getData7.
		mPtrScroll.loadInitialPage(true);
	}

	@Override
	public void onClick(View v) {
		// Only tvProject is handled here; clicks on any other view registered with this listener
		// do nothing.
		if (v == tvProject) {
			ProjectSearchActivity.search1(this, 3, 8);
		}

	}

	private BroadcastReceiver mReceiver;

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Only the refresh action is handled; its LunGangVm extra is read as a SyUserInfo
				// whose id becomes projectId.
				if (BrokerBroadcast.ACTION_LUNGANG_REFRESH.
						equals(intent.getAction())) {
					Vm = (SyUserInfo) intent.getSerializableExtra("LunGangVm");
					projectId = Vm.getId();// 楼盘id
					tvProject.setText(Vm.getName());
					// A full reload with the new projectId starts the chain again at getData1.
					mPtrScroll.loadInitialPage(true);

				}
			}
		};
		// Registered through BrokerBroadcast; unregistBroadcast uses the same helper to remove it.
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_LUNGANG_REFRESH }, mReceiver);
	}

	private void unregistBroadcast() {
		// Skips unregistering if no receiver was ever created.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

}// class end
