/*
 * Shows a tax and fee breakdown for a property purchase, built from a SyTaxResultModelVm passed in
 * the launching intent. show packs the model as an extra and onCreate reads it back. initView
 * looks up the chart and every row and value view, then calls updaView. updaView picks the
 * new-house layout when getType() is 0 and the second-hand layout otherwise. calculation then
 * derives each amount and hands the amounts to setNewData or setSecondData, which fill the text
 * views and build a pie chart with one slice per item.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyTaxResultModelVm;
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

public class TaxCalculatorResultActivity extends BaseBackActivity {
	private SyTaxResultModelVm mMode;
	private PtrScrollContent mPtrScroll;
	private View mView;

	/**
	 * The model goes in under the key "SyTaxResultModelVm", and onCreate reads it back with the
	 * same string, so the two must stay equal.
	 */
	public static void show(Context context, SyTaxResultModelVm SyTaxResultModelVm) {
		Intent intent = new Intent(context, TaxCalculatorResultActivity.class);
		intent.putExtra("SyTaxResultModelVm", SyTaxResultModelVm);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mMode and metrics must both be set before initView runs, because updaView reads mMode
		// and the chart setters read metrics. A missing extra leaves mMode null, and then no value
		// is filled in.
		mMode=(SyTaxResultModelVm) getIntent().getSerializableExtra("SyTaxResultModelVm");
		metrics=BrokerApplication.gApplication.getResources().getDisplayMetrics();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// The page has no remote data, so a page or refresh request just ends the loading state at
		// once.
		mPtrScroll = new PtrScrollContent(this, R.layout.item_taxcalculator_result) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				mPtrScroll.loadComplete();
			}
		};
		mView = mPtrScroll.getView();
		return mView;
	}

	@Override
	protected void initView() {
		// The pie is only configured here; setNewData or setSecondData later supply its values and
		// redraw it.
		mChart = (PieChart) mView.findViewById(R.id.chart_hourse);
		
		mChart.setUsePercentValues(true); // 是否使用百分比
		mChart.setDrawXValues(false); // 用于设置饼图上显示的标签
		mChart.setCenterTextSize(LocalDisplay.dp2px(25)); // 饼图中心文字大小
		mChart.setDrawYValues(false);
		mChart.setDrawLegend(false);
		mChart.setRotationEnabled(false); // 是否可以旋转饼图
		mChart.setDrawUnitsInChart(false); // 饼图中的数据是否加上单位。
		mChart.setHoleColorTransparent(false); // 中心孔洞是否透明
		mChart.setHoleRadius(0f); // 中心孔洞的半径
		mChart.setTransparentCircleRadius(0f); // 孔洞边界内透明度圈的半径
		mChart.setDescription("");
		mChart.animateXY(1000, 1000);
		
		// The ll_tag_ rows serve both layouts and are shown or hidden per type in updaView, while
		// ll_new_data and ll_second_data hold each layout's value views.
		ll_tag_qishui = (LinearLayout) mView.findViewById(R.id.ll_qishui);
		ll_tag_zengzhishui = (LinearLayout) mView.findViewById(R.id.ll_zengzhishui);
		ll_tag_gerensuodeshui = (LinearLayout) mView.findViewById(R.id.ll_gerensuodeshuo);
		ll_tag_yinhuashui = (LinearLayout) mView.findViewById(R.id.ll_yinhuashui);
		ll_tag_gongbenyinhuashui = (LinearLayout) mView.findViewById(R.id.ll_gongbenyinhuashui);
		ll_tag_quanshudengjifei = (LinearLayout) mView.findViewById(R.id.ll_quanshudengjifei);
		ll_tag_hetonggongbenfei = (LinearLayout) mView.findViewById(R.id.ll_hetonggongbenfei);
		ll_tag_weixiujijin = (LinearLayout) mView.findViewById(R.id.ll_weixiujinjin);
		ll_new_data = (LinearLayout) mView.findViewById(R.id.ll_newhouse_data);
		tv_new_zengjia = (TextView) mView.findViewById(R.id.tv_zongji);
		tv_new_shuijinzonge = (TextView) mView.findViewById(R.id.tv_shuijinzonge);
		tv_new_qishui = (TextView) mView.findViewById(R.id.tv_qishui);
		tv_new_quanshudengjifei = (TextView) mView.findViewById(R.id.tv_quanshudengjifei);
		tv_new_hetonggongbenfei = (TextView) mView.findViewById(R.id.tv_hetonggongbenfei);
		tv_new_weixiujijin = (TextView) mView.findViewById(R.id.tv_weixiujijin);
		
		ll_second_data = (LinearLayout) mView.findViewById(R.id.ll_second_data);
		tv_sec_zongjia = (TextView) mView.findViewById(R.id.tv_second_zongji);
		tv_sec_shuijin = (TextView) mView.findViewById(R.id.tv_second_shuijinzonge);
		tv_sec_qishui = (TextView) mView.findViewById(R.id.tv_second_qieshui);
		tv_sec_zengzhishui = (TextView) mView.findViewById(R.id.tv_zengzhishui);
		tv_sec_gerenshui = (TextView) mView.findViewById(R.id.tv_gerensuodeshui);
		tv_sec_yinhuashui = (TextView) mView.findViewById(R.id.tv_yinhuashui);
		tv_sec_gongbenyinhuashui = (TextView) mView.findViewById(R.id.tv_gongbenyinhuashui);
		
		// Must follow the lookups above, since updaView writes to these views.
		updaView();
	}

	@Override
	protected int getTitleResId() {
		return R.string.shuijinmingxi;
	}
	private PieChart mChart;

	/**
	 * Read only for the pie selection shift.
	 */
	private DisplayMetrics metrics;

	private TextView tv_new_shuijinzonge;
	private LinearLayout ll_tag_qishui;

	private LinearLayout ll_tag_zengzhishui;

	private LinearLayout ll_tag_gerensuodeshui;

	private LinearLayout ll_tag_yinhuashui;

	private LinearLayout ll_tag_gongbenyinhuashui;

	private LinearLayout ll_tag_quanshudengjifei;

	private LinearLayout ll_tag_hetonggongbenfei;

	private LinearLayout ll_tag_weixiujijin;

	private LinearLayout ll_new_data;

	private TextView tv_new_zengjia;

	private TextView tv_new_qishui;

	private TextView tv_new_quanshudengjifei;

	private TextView tv_new_hetonggongbenfei;

	private TextView tv_new_weixiujijin;

	private LinearLayout ll_second_data;

	private TextView tv_sec_zongjia;

	private TextView tv_sec_shuijin;

	private TextView tv_sec_qishui;

	private TextView tv_sec_zengzhishui;

	private TextView tv_sec_gerenshui;

	private TextView tv_sec_yinhuashui;

	private TextView tv_sec_gongbenyinhuashui;
	private void updaView() {
		if (mMode != null) {
			// Only type 0 takes the new-house layout; any other value is treated as second-hand,
			// both here and in calculation.
			if (mMode.getType() == 0) {// 0 新房 1 二手房
				ll_tag_qishui.setVisibility(View.VISIBLE);
				ll_tag_zengzhishui.setVisibility(View.GONE);
				ll_tag_gerensuodeshui.setVisibility(View.GONE);
				ll_tag_yinhuashui.setVisibility(View.GONE);
				ll_tag_gongbenyinhuashui.setVisibility(View.GONE);
				ll_tag_quanshudengjifei.setVisibility(View.VISIBLE);
				ll_tag_hetonggongbenfei.setVisibility(View.VISIBLE);
				ll_tag_weixiujijin.setVisibility(View.VISIBLE);
				ll_new_data.setVisibility(View.VISIBLE);
				ll_second_data.setVisibility(View.GONE);
			}else {
				ll_tag_qishui.setVisibility(View.VISIBLE);
				ll_tag_zengzhishui.setVisibility(View.VISIBLE);
				ll_tag_gerensuodeshui.setVisibility(View.VISIBLE);
				ll_tag_yinhuashui.setVisibility(View.VISIBLE);
				ll_tag_gongbenyinhuashui.setVisibility(View.VISIBLE);
				ll_tag_quanshudengjifei.setVisibility(View.GONE);
				ll_tag_hetonggongbenfei.setVisibility(View.GONE);
				ll_tag_weixiujijin.setVisibility(View.GONE);
				ll_new_data.setVisibility(View.GONE);
				ll_second_data.setVisibility(View.VISIBLE);
			}
			// Runs after the visibility switch, so only the value views of the visible layout get
			// filled.
			calculation();
		}
	}

	/**
	 * 计算各项显示的值
	 */
	private void calculation() {
		// Each amount starts at 0 or a fixed fee, and the branches reassign most of them.
		// gerenshui keeps its 0 when mode is neither 0 nor 1.
		double zongji = 0;
		double qishui=0;
		double zengzhishui=0;
		double gerenshui=0;
		double yinhuashui=0;
		double gongbenyinhuashui=5;
		
		
		double quanshudengjifei=80;
		double hetonggongbenfei=5;
		double weixiujijin=150;
		if (mMode.getType()==0) {//0 新房 1 二手房
			double danJia = mMode.getDanJia();
			double mianJi = mMode.getMainJi();
			boolean isFirst = mMode.isFirst();
			// The new-house total is unit price times area, with no 10,000 scaling. Example:
			// danJia 20,000 and mianJi 100 give 2,000,000. A first purchase over 90 takes 1.5%, so
			// qishui is 30,000; at 90 or below it takes 1%. A non-first purchase takes 3%, which
			// is 60,000.
			zongji=danJia*mianJi;
			if (isFirst) {
				qishui=zongji*0.01;
				if (mianJi>90) {
					qishui=zongji*0.015;
				}
			}else {
				qishui=zongji*0.03;
			}
			hetonggongbenfei = 5;
			quanshudengjifei = 80;
			// weixiujijin is 150 per unit of area, so 100 gives 15,000. The other two fees stay
			// flat at 5 and 80, and the shown total becomes 30,000 + 80 + 5 + 15,000 = 45,085.
			weixiujijin = 150 * mianJi;
			setNewData(zongji,qishui,hetonggongbenfei,quanshudengjifei,weixiujijin);
		} else {
			int proType = mMode.getProType();//0 普通住宅  1 非普通住宅 
			int mode = mMode.getMode();//0 首次转让 1 再次转让
			int year = mMode.getYear();
			boolean isFirst = mMode.isFirst();
			boolean isOnly = mMode.isOnly();
			double mianJi = mMode.getMainJi();
			// zonjia and shoujia are multiplied by 10,000 before any rate applies, unlike the
			// new-house amounts.
			double zonjia = mMode.getZongJia();
			double shoujia=mMode.getYuanJia();
			// A first purchase pays qishui at 1%, or 1.5% above 90 in area; otherwise it pays 2%
			// above 90 and 1% at or below. Example: zonjia 200 and mianJi 100, not first, give
			// 2,000,000 × 0.02 = 40,000.
			if (isFirst) {
				qishui=zonjia*10000*0.01;
				if (mianJi>90) {
					qishui=zonjia*10000*0.015;
				}
			}else {
				if (mianJi>90) {
					qishui=zonjia*10000*0.02;
				}else {
					qishui=zonjia*10000*0.01;
				}
			}
			// Only year 0 owes zengzhishui, taken out of a price that includes it: 2,000,000 /
			// 1.05 × 0.05 ≈ 95,238. Every other year gives 0.
			if (year==0) {
				zengzhishui=(zonjia*10000)/1.05*0.05;
			}else {
				zengzhishui=0;
			}
			// On a first transfer, gerenshui is 1% of the scaled total for proType 0 and 2% for
			// proType 1, so 2,000,000 gives 20,000 or 40,000. Any other proType gives 0.
			if (mode==0) {
				if (proType==0) {
					gerenshui=(zonjia*10000)*0.01;
				}else if (proType==1) {
					gerenshui=(zonjia*10000)*0.02;
				}else {
					gerenshui=0;
				}
			}else if (mode==1) {
				// On a later transfer, 20% of the gain applies in every case except year 2
				// combined with isOnly. Example: 200 against an original 150 gives 500,000 × 0.2 =
				// 100,000. If the original price exceeds the total, there is no gain and the tax is 0. Modes
				// other than 0 and 1 leave the tax at 0.
				if ((year==2&&!isOnly)||(year!=2&&isOnly)||(year!=2&&!isOnly)) {
					gerenshui=Math.max(0, (zonjia*10000-shoujia*10000)*0.2);
				}else if (year==2&&isOnly) {
					gerenshui=0;
				}
			}
			// Both are fixed whatever the input.
			yinhuashui=0;
			gongbenyinhuashui=5;
			setSecondData(zonjia,qishui,zengzhishui,gerenshui,yinhuashui,gongbenyinhuashui);
		}
	}

	private void setSecondData(double zongji, double qishui,
			double zengzhishui, double gerenshui, double yinhualishui,
			double gongbenyinhuashui) {
		// zongji arrives unscaled from zonjia, so it is multiplied by 10,000 here; the tax amounts
		// passed in are already scaled.
		tv_sec_zongjia.setText(getCompanyResult(10000 * zongji));
		// The total is the sum of exactly the five charted items.
		double shuijinzonge=qishui+zengzhishui+gerenshui+yinhualishui+gongbenyinhuashui;
		tv_sec_shuijin.setText(getCompanyResult(shuijinzonge));
		tv_sec_qishui.setText(getCompanyResult(qishui));
		tv_sec_zengzhishui.setText(getCompanyResult(zengzhishui));
		tv_sec_gerenshui.setText(getCompanyResult(gerenshui));
		tv_sec_yinhuashui.setText(getCompanyResult(yinhualishui));
		tv_sec_gongbenyinhuashui.setText(getCompanyResult(gongbenyinhuashui));
		ArrayList<String> xVals = new ArrayList<String>();
		
		xVals.add("契税");
		xVals.add("增值税");
		xVals.add("个人所得税");
		xVals.add("印花税");
		xVals.add("工本印花税");
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Each Entry's index matches the label at the same place in xVals and the color at the
		// same place in colors, so the three lists must keep the same order and length.
		yVals1.add(new Entry((float) qishui, 0));
		yVals1.add(new Entry((float) zengzhishui, 1));
		yVals1.add(new Entry((float) gerenshui, 2));
		yVals1.add(new Entry((float) yinhualishui, 3));
		yVals1.add(new Entry((float) gongbenyinhuashui, 4));
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
		// 在饼状图里面设置一些颜色，这是由饼状图的每一部分的值的对应的
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(34, 177, 76));
		colors.add(Color.rgb(0, 128, 255));
		colors.add(Color.rgb(255, 255, 0));
		colors.add(Color.rgb(255, 128, 152));
		colors.add(Color.rgb(255, 128, 128));

		dataSet.setColors(colors);
		// The expression always evaluates to 0, so a selected slice does not shift outward.
		dataSet.setSelectionShift(metrics.densityDpi / 160f * 0);// 设置饼状Item被选中时变化的距离

		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		Legend mLegend=mChart.getLegend();//设置比例图
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		mLegend.setXEntrySpace(7f);
		mLegend.setYEntrySpace(5f);

		// Redraws the chart with the new data and legend settings.
		mChart.invalidate(); // 将图表重绘以显示设置的属性和数据
	}

	private void setNewData(double zongji, double qishu,
			double hetonggongbenfei2, double quanshudengjifei2,
			double weixiujijin) {
		// zongji is already danJia times mianJi here, so unlike setSecondData it is shown without
		// scaling.
		tv_new_zengjia.setText(getCompanyResult(zongji));
		// The total adds the two flat fees and weixiujijin to qishui.
		double shuijinzonge = qishu + quanshudengjifei2 + hetonggongbenfei2
				+ weixiujijin;
		tv_new_shuijinzonge.setText(getCompanyResult(shuijinzonge));
		tv_new_qishui.setText(getCompanyResult(qishu));
		tv_new_quanshudengjifei
				.setText(getCompanyResult(quanshudengjifei2));
		tv_new_hetonggongbenfei.setText(getCompanyResult(hetonggongbenfei2));
		tv_new_weixiujijin.setText(getCompanyResult(weixiujijin));

		ArrayList<String> xVals = new ArrayList<String>();

		xVals.add("契税");
		xVals.add("权属登记费");
		xVals.add("合同工本费");
		xVals.add("维修基金");
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Slice order follows xVals, and the four colors below map to the slices in that same
		// order.
		yVals1.add(new Entry((float) qishu, 0));
		yVals1.add(new Entry((float) quanshudengjifei2, 1));
		yVals1.add(new Entry((float) hetonggongbenfei2, 2));
		yVals1.add(new Entry((float) weixiujijin, 3));
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(0f); // 设置个饼状图之间的距离
		// 在饼状图里面设置一些颜色，这是由饼状图的每一部分的值的对应的
		ArrayList<Integer> colors = new ArrayList<Integer>();
		colors.add(Color.rgb(34, 177, 76));
		colors.add(Color.rgb(0, 128, 255));
		colors.add(Color.rgb(255, 128, 152));
		colors.add(Color.rgb(255, 128, 128));

		dataSet.setColors(colors);
		dataSet.setSelectionShift(metrics.densityDpi / 160f * 0);// 设置饼状Item被选中时变化的距离

		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		Legend mLegend = mChart.getLegend();// 设置比例图
		mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
		mLegend.setXEntrySpace(7f);
		mLegend.setYEntrySpace(5f);

		mChart.invalidate(); // 将图表重绘以显示设置的属性和数据
	}
	
	/**
	 * Formats an amount for display. Exactly 0 gives "0元". From 100,000 up, the amount is divided
	 * by 10,000 and gets the suffix 万, so 250,000 becomes 25 with 万. Anything lower, negatives
	 * included, keeps 元. Both paths pass the value through formatDouble2, formatTosepara1 and
	 * subZeroAndDot before adding the suffix.
	 */
	private String getCompanyResult(double result) {
		if (result == 0) {
			return "0元";
		}else if(result >= 1e5){
			String retStr = DoubleUtil.formatTosepara1(DoubleUtil
					.formatDouble2(result/10000));
			retStr = DoubleUtil.subZeroAndDot(retStr);
			return retStr + "万";
		}
		String retStr = DoubleUtil.formatTosepara1(DoubleUtil
				.formatDouble2(result));
		retStr = DoubleUtil.subZeroAndDot(retStr);
		return retStr + "元";

	}
}
