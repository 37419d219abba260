/*
 * Shows the results of a mortgage calculation passed in as a SyLoanModelVm: total repayment,
 * principal, interest, number of months and the monthly payment, plus a two-slice pie chart of
 * principal against interest. Two radio buttons pick the repayment method, and any check change
 * reruns calculation, which branches on the method and on the loan type (0, 1 or 2) and hands its
 * figures to updataView. updataView formats every amount through getCompanyResult and redraws the
 * chart through setChartData. The model and the views are instance state shared by these methods,
 * so calculation must only run after initView has looked up every view.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyLoanModelVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.DoubleUtil;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;

import java.util.ArrayList;

public class MorCalculatorResultActivity extends BaseBackActivity {

	private PtrScrollContent mPtrScroll;
	private View mView;

	private PieChart mChart;
	private TextView mTvTotal;
	private TextView mTvHuanKuanTotal;
	private TextView mDaiKuanTotal;
	private TextView mLiXiTotal;
	private TextView mMonthTotal;
	private TextView mHuanKuan;
	private RadioButton btnAll;
	private RadioButton btnMy;
	private TextView mTvTitleHuanKuan;
	private SyLoanModelVm modelVm;
	private DisplayMetrics metrics;

	/**
	 * Passes the model as a Serializable extra under the key "SyLoanModelVm", which onCreate reads
	 * back with the same key.
	 */
	public static void show(Context context, SyLoanModelVm syLoanModelVm) {
		Intent intent = new Intent(context, MorCalculatorResultActivity.class);
		intent.putExtra("SyLoanModelVm", syLoanModelVm);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The model and the display metrics are read before super.onCreate, so they are already
		// set if the base setup builds the views and triggers calculation.
		modelVm = (SyLoanModelVm) getIntent().getSerializableExtra(
				"SyLoanModelVm");
		metrics = BrokerApplication.gApplication.getResources()
				.getDisplayMetrics();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// There is nothing to fetch, so the pull-to-refresh callback only ends the refresh gesture
		// at once.
		mPtrScroll = new PtrScrollContent(this, R.layout.item_commercial_loan_result) {
			@Override
			protected void getPage(int page, boolean isRefresh) {
				mPtrScroll.loadComplete();
			}
		};
		// The root view is kept so initView can find the chart and text views inside the scroll
		// content.
		mView = mPtrScroll.getView();
		return mPtrScroll.getView();
	}

	@Override
	protected void initView() {
		btnAll = (RadioButton) findViewById(R.id.btn_all_guangbo);
		btnMy = (RadioButton) findViewById(R.id.btn_my_guangbo);
		btnAll.setText("等额本金");
		btnMy.setText("等额本息");
		mBtnRight.setVisibility(View.GONE);
		// One listener serves both buttons, and calculation picks the method only from btnAll, so
		// the btnMy state is never read.
		CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				calculation();
			}
		};
		btnAll.setOnCheckedChangeListener(listener);
		btnMy.setOnCheckedChangeListener(listener);
		mChart = (PieChart) mView.findViewById(R.id.chart_hourse);
		mChart.setUsePercentValues(true);
		mChart.setDrawXValues(false);
		mChart.setCenterTextSize(LocalDisplay.dp2px(25));
		mChart.setDrawYValues(false);
		mChart.setDrawLegend(false);
		mChart.setRotationEnabled(true);
		mChart.setDrawUnitsInChart(false);
		mChart.setHoleColorTransparent(false);
		mChart.setHoleRadius(75f);
		mChart.setDescription("");
		mTvTotal = (TextView) mView.findViewById(R.id.tv_totalHourse);
		mTvHuanKuanTotal = (TextView) mView.findViewById(R.id.tv_huankuanzonge);
		mDaiKuanTotal = (TextView) mView.findViewById(R.id.tv_zonge);
		mLiXiTotal = (TextView) mView.findViewById(R.id.tv_lixi);
		mMonthTotal = (TextView) mView.findViewById(R.id.tv_moonth);
		mHuanKuan = (TextView) mView.findViewById(R.id.tv_haikuan);
		mTvTitleHuanKuan = (TextView) mView.findViewById(R.id.tv_title_haikuan);
		// This runs last because calculation writes into every view looked up above.
		calculation();
	}

	private void calculation() {
		if (modelVm != null) {
			// Equal-principal case: each month repays P/n of principal plus interest on what is
			// still owed, so payments fall by the same step each month.
			if (btnAll.isChecked()) {
				mTvTitleHuanKuan.setText("首月还款");
				if (modelVm.getType() == 0) {// 商业贷款
					double daikuan = modelVm.getLoanTotal();// 贷款金额
					double yuelilv = modelVm.getHouRate() / 12 / 100;// 月利率
					// If getLife returns a fractional value, the cast truncates the years before
					// multiplying, so 20.5 years gives 240 months.
					int yue = modelVm.getLife() * 12;// 贷款月数
					// Loan amounts are entered in units of 10,000 and turned into the base unit
					// here. Example: 100 becomes 1,000,000; at 4.9% a year over 20 years, r is
					// about 0.0040833 and n is 240.
					double benjing = daikuan * 10000;
					double yueBenjing = (benjing / yue);
					// This is the sum of interest over all months, P*r*(n+1)/2. With the example
					// it is 241 * 1,000,000 * 0.00204167, about 492,042.
					double lixi = (yue + 1) * benjing * (yuelilv / 2);
					// First-month payment: 4,166.67 of principal plus 4,083.33 of interest on the
					// full balance, which is 8,250 in the example.
					double yueHuankuan = yueBenjing + (benjing - 0) * yuelilv;
					// Second-month payment. updataView subtracts it from the first to get the
					// monthly decrease, P/n*r, about 17.01 in the example.
					double jianfu = yueBenjing + (benjing - yueBenjing)
							* yuelilv;
					updataView(true, benjing, lixi, yue, yueHuankuan, jianfu);
				} else if (modelVm.getType() == 1) {// 公积金
					double daikuan = modelVm.getLoanTotal();// 贷款金额
					double yuelilv = modelVm.getHouRate() / 12 / 100;// 月利率
					int yue = modelVm.getLife() * 12;// 贷款月数
					double benjing = daikuan * 10000;
					double yueBenjing = (benjing / yue);
					double lixi = (yue + 1) * benjing * (yuelilv / 2);
					double yueHuankuan = yueBenjing + (benjing - 0) * yuelilv;
					double jianfu = yueBenjing + (benjing - yueBenjing)
							* yuelilv;
					updataView(true, benjing, lixi, yue, yueHuankuan, jianfu);
				} else if (modelVm.getType() == 2) {// 两者都有
					double daikuan = modelVm.getLoanTotal();// 贷款金额
					double gongjijindaikuan = modelVm.getHouLoanTotal();// 公积金贷款金额
					double gongjiyuelilv = modelVm.getHouRate() / 12 / 100;// 公积金月利率
					double shangyedaikuan = modelVm.getBusLoanTotal();// 商业贷款金额
					double shangyeyuelilv = modelVm.getBusRate() / 12 / 100;// 商业月利率
					int yue = modelVm.getLife() * 12;// 贷款月数

					double gongjijinbenjing = gongjijindaikuan * 10000;
					double gongjijinyueBenjing = (gongjijinbenjing / yue);// 公积金月本金
					double gongjijinlixi = (yue + 1) * gongjijinbenjing
							* (gongjiyuelilv / 2);
					
					double shangyebenjing = shangyedaikuan * 10000;
					double shangyeyueBenjing = (shangyebenjing / yue);// 商业月本金
					double shangyelixi = (yue + 1) * shangyebenjing
							* (shangyeyuelilv / 2);

					// The principal shown comes from getLoanTotal, not from the sum of the two
					// parts.
					double total = daikuan * 10000;

					double gongjiyueHuankuan = gongjijinyueBenjing
							+ (gongjijinbenjing - 0) * gongjiyuelilv;// 公积金月还款
					double gongjijianfu = gongjijinyueBenjing
							+ (gongjijinbenjing - gongjijinyueBenjing)
							* gongjiyuelilv;// 公积金月减幅
					
					double shangyeyueHuankuan = shangyeyueBenjing
							+ (shangyebenjing - 0) * shangyeyuelilv;// 商业月还款
					double shangyejianfu = shangyeyueBenjing
							+ (shangyebenjing - shangyeyueBenjing)
							* shangyeyuelilv;// 商业月减幅
					
					double zonghudnkuan = gongjiyueHuankuan + shangyeyueHuankuan;
					double zongjianfu = gongjijianfu + shangyejianfu;
				
				   double zonglixi = gongjijinlixi+shangyelixi;
					
					updataView(true, total, zonglixi, yue, zonghudnkuan,
							zongjianfu);
				}
			} else {
				// Equal-installment case: the annuity payment P*r*(1+r)^n/((1+r)^n-1) stays fixed.
				// It needs a nonzero rate, since r = 0 gives 0/0.
				mTvTitleHuanKuan.setText("月均还款");
				if (modelVm.getType() == 0) {// 商业贷款
					double daikuan = modelVm.getLoanTotal();// 贷款金额
					double yuelilv = modelVm.getHouRate() / 12 / 100;// 月利率
					int yue = modelVm.getLife() * 12;// 贷款月数
					double benjing = daikuan * 10000;
					// Total interest is n payments minus the principal. With the example (P =
					// 1,000,000, r ≈ 0.0040833, n = 240), the payment is about 6,544 and the
					// interest about 570,700.
					double lixi = yue * benjing * yuelilv
							* (Math.pow(1 + yuelilv, yue))
							/ (Math.pow(1 + yuelilv, yue) - 1)
							- benjing;
					double yueDaikuan = yuelilv * benjing
							* (Math.pow(1 + yuelilv, yue))
							/ (Math.pow(1 + yuelilv, yue) - 1);

					updataView(false, benjing, lixi, yue, yueDaikuan, 0);
				} else if (modelVm.getType() == 1) {// 公积金
					double daikuan = modelVm.getLoanTotal();// 贷款金额
					double yuelilv = modelVm.getHouRate() / 12 / 100;// 月利率
					int yue = modelVm.getLife() * 12;// 贷款月数
					double yueDaikuanCount = Math.pow(1 + yuelilv, yue);
					double benjing = daikuan * 10000;

					double lixi = yue * benjing * yuelilv
							* (Math.pow(1 + yuelilv, yue))
							/ (Math.pow(1 + yuelilv, yue) - 1)
							- benjing;

					double yueDaikuan = yuelilv * benjing
							* (Math.pow(1 + yuelilv, yue))
							/ (Math.pow(1 + yuelilv, yue) - 1);

					updataView(false, benjing, lixi, yue, yueDaikuan, 0);
				} else if (modelVm.getType() == 2) {// 两种都有
					double daikuan = modelVm.getLoanTotal();// 贷款总金额
					double gongjijindaikuan = modelVm.getHouLoanTotal();// 公积金金额
					double gongjiyuelilv = modelVm.getHouRate() / 12 / 100;// 公积金月利率
					double shangyedaikuan = modelVm.getBusLoanTotal();// 商业贷款金额
					double shangyeyuelilv = modelVm.getBusRate() / 12 / 100;// 商业贷款月利率
					int yue = modelVm.getLife() * 12;// 贷款月数

					double gongjijinbenjing = gongjijindaikuan * 10000;
					double gongjijinlixi = yue * gongjijinbenjing
							* gongjiyuelilv
							* (Math.pow(1 + gongjiyuelilv, yue))
							/ (Math.pow(1 + gongjiyuelilv, yue) - 1)
							- gongjijinbenjing;
					double gongjiyueDaikuan = gongjijinbenjing * gongjiyuelilv
							* (Math.pow(1 + gongjiyuelilv, yue))
							/ (Math.pow(1 + gongjiyuelilv, yue) - 1);
					
					double shangyebenjing = shangyedaikuan * 10000;
					double shangyelixi = yue * shangyebenjing
							* shangyeyuelilv
							* (Math.pow(1 + shangyeyuelilv, yue))
							/ (Math.pow(1 + shangyeyuelilv, yue) - 1)
							- shangyebenjing;
					double shangyeyueDaikuan = shangyebenjing * shangyeyuelilv
							* (Math.pow(1 + shangyeyuelilv, yue))
							/ (Math.pow(1 + shangyeyuelilv, yue) - 1);
					
					double liXi = gongjijinlixi + shangyelixi;
					double huankuan = gongjiyueDaikuan + shangyeyueDaikuan;
					
					updataView(false, daikuan * 10000, liXi, yue, huankuan,
							0);
				}
			}
		}
	}

	/**
	 * Both branches fill the same fields. Only the equal-principal branch adds the monthly
	 * decrease, the first payment minus the second, to the payment text.
	 */
	private void updataView(boolean isBenJin, double daikuan, double lixi,
			int yue, double huankuan, double yueJianfu) {
		if (isBenJin) {
			// The total repayment is principal plus interest and is shown in two views.
			double total = daikuan + lixi;
			mTvTotal.setText(getCompanyResult(total));
			mTvHuanKuanTotal.setText(getCompanyResult(total));
			mDaiKuanTotal.setText(getCompanyResult(daikuan));
			mLiXiTotal.setText(getCompanyResult(lixi));
			mMonthTotal.setText(yue + "月");
			mHuanKuan.setText(getCompanyResult(huankuan) + "(逐月递减"
					+ getCompanyResult(huankuan - yueJianfu) + ")");
			setChartData(daikuan, lixi);
		} else {
			double total = daikuan + lixi;
			mTvTotal.setText(getCompanyResult(total));
			mTvHuanKuanTotal.setText(getCompanyResult(total));
			mDaiKuanTotal.setText(getCompanyResult(daikuan));
			mLiXiTotal.setText(getCompanyResult(lixi));
			mMonthTotal.setText(yue + "月");
			mHuanKuan.setText(getCompanyResult(huankuan));
			setChartData(daikuan, lixi);
		}

	}

	private void setChartData(double daikuan, double lixi) {

		// The entry x-indexes 0 and 1 match the order of xVals and colors, so principal is drawn
		// red and interest blue.
		mChart.animateXY(1000, 1000);
		ArrayList<String> xVals = new ArrayList<String>();
		xVals.add("贷款总额");
		xVals.add("支付利息");
		ArrayList<Entry> entries = new ArrayList<Entry>();
		entries.add(new Entry((float) daikuan, 0));
		entries.add(new Entry((float) lixi, 1));
		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(1.5f);
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(227, 68, 68));
		colors.add(Color.rgb(51, 158, 202));
		dataSet.setColors(colors);

		// The factor 0f makes the selection shift zero whatever the screen density.
		dataSet.setSelectionShift(metrics.densityDpi / 160f * 0f);

		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		Legend legend = mChart.getLegend();
		legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		legend.setXEntrySpace(7f);
		legend.setYEntrySpace(5f);
		mChart.invalidate();
	}

	/**
	 * Amounts are formatted by the DoubleUtil helpers. At 100,000 or more the value is divided by
	 * 10,000 and suffixed 万, so 1,492,041.67 is formatted from 149.2041667. Smaller and negative
	 * values keep the 元 suffix.
	 */
	private String getCompanyResult(double number) {

		if (number == 0) {
			return "0元";
		} else if (number >= 100000) {
			return DoubleUtil.subZeroAndDot(DoubleUtil
					.formatTosepara1(DoubleUtil.formatDouble2(number / 10000)))
					+ "万";
		} else {
			return DoubleUtil.subZeroAndDot(DoubleUtil
					.formatTosepara1(DoubleUtil.formatDouble2(number)))
					+ "元";
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_guangbo;
	}

}
