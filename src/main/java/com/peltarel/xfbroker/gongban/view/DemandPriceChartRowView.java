/*
 * Builds a titled row with a line chart of price history for a demand's community. bindDemand
 * titles the row with the community name. It then turns each SyCityPriceImage series of
 * [timestamp, value] pairs into a coloured line data set. X-axis date labels come from the first
 * or second series, whichever has more points. A LineChart is appended with a y range padded by
 * adjustY, and values are divided by 10000 to be shown in 万元.
 */
package com.peltarel.xfbroker.gongban.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCityPriceImage;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 显示需求柱状图相关的view
 * 
 */
public class DemandPriceChartRowView {

    protected Activity mActivity;

    private LinearLayout mView;
    private TextView mTvTitle;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout1;
    private SyDemandDetail mDemand;
    
    private ImageView iv_gengduo;
    private TextView tv_gengduo;

    @SuppressLint("InflateParams")
    public DemandPriceChartRowView(Activity activity) {
        mActivity = activity;
        mView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.xb_zi_title_dianji, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_info_title);
        linearLayout = (LinearLayout) mView.findViewById(R.id.ll_title);
        linearLayout1 = (LinearLayout) mView.findViewById(R.id.ll1);
        // Placeholder title; bindDemand overwrites it with the community caption and name.
        mTvTitle.setText(R.string.weizhi_zhoubian);
        mTvTitle.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.ic_xbxiaoqu),
                null, null, null);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        iv_gengduo = (ImageView) mView.findViewById(R.id.iv_gengduo);
        // The shared header's icon and text on the right are hidden, so only the title shows.
        iv_gengduo.setVisibility(View.GONE);
        
        tv_gengduo = (TextView) mView.findViewById(R.id.tv_gengduo);
        tv_gengduo.setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }

    public void bindDemand(SyDemandDetail demand) {
        mDemand = demand;
        String xiaoQuName = "";
        if (mDemand.getPn() != null)
            xiaoQuName = mDemand.getPn();
        mTvTitle.setText(mActivity.getString(R.string.xiaoqu_xingxi) + ":" + xiaoQuName);
        List<SyCityPriceImage> priceImages = mDemand.getCpi();
        // With no series the method returns after setting the title, and no chart is added.
        if (priceImages == null || priceImages.size() <= 0)
            return;
        // Formats in the device's default time zone; for example, an instant on 5 March gives
        // "3月5日".
        SimpleDateFormat sdf = new SimpleDateFormat("M月d日");
        List<String> xDates = new ArrayList<String>();
        // en[0] is read as epoch milliseconds. Only the first two series supply x-axis labels.
        SyCityPriceImage elem = priceImages.get(0);
        if (elem.getData() != null && elem.getData().size() > 0) {
            for (long[] en : elem.getData()) {
                xDates.add(sdf.format(new Date(en[0])));
            }
        }
        List<String> xLabels = new ArrayList<String>();
        if (priceImages.size() > 1) {
            elem = priceImages.get(1);
            if (elem.getData() != null && elem.getData().size() > 0) {
                for (long[] en : elem.getData()) {
                    xLabels.add(sdf.format(new Date(en[0])));
                }
            }
        }

        if (xDates.size() == 0 && xLabels.size() == 0)
            return;
        int[] colors = new int[]{
            mView.getContext().getResources().getColor(R.color.chart_line_color1),
            mView.getContext().getResources().getColor(R.color.chart_line_color2),
            mView.getContext().getResources().getColor(R.color.chart_line_color3)
        };
        // These track the extremes of the raw values across all series, before the division by
        // 10000 that the entries get.
        float minValue = Float.MAX_VALUE;
        float maxValue = Float.MIN_VALUE;
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        LineDataSet dataSet = null;
        for (SyCityPriceImage image : priceImages) {
            if (image.getData() != null && image.getData().size() > 0) {
                List<Entry> entries = new ArrayList<Entry>();
                for (int j = 0; j < image.getData().size(); j++) {
                    long[] en = image.getData().get(j);
                    // y is the value in ten-thousands (25000 becomes 2.5) and x is the index j.
                    // Series therefore line up by position, not by date.
                    entries.add(new Entry(en[1] / 10000f, j));
                    if (en[1] < minValue) {
                        minValue = en[1];
                    }
                    if (en[1] > maxValue) {
                        maxValue = en[1];
                    }
                }
                // The colour is picked by the number of sets added so far. Empty series are
                // skipped without using a colour, and a fourth set reuses the first colour.
                int lineColor = colors[dataSets.size() % colors.length];
                dataSet = new LineDataSet(entries, image.getLabel());
                dataSet.setLineWidth(1.5f);
                dataSet.setCircleSize(2.5f);
                dataSet.setColor(lineColor);
                dataSet.setCircleColor(lineColor);
                dataSets.add(dataSet);
            }
        }
        if (dataSets.size() == 0)
            return;
        float[] maxminYValue = new float[]{
            minValue, maxValue
        };
        adjustY(maxminYValue);
        // The longer label list wins; on a tie the first series' labels are used.
        List<String> xAxisLables = xDates.size() >= xLabels.size() ? xDates : xLabels;
        LineData data = new LineData(xAxisLables, dataSets);
        int fontColor = mActivity.getResources().getColor(R.color.comment_text_color);

        LineChart lineChart = new LineChart(mView.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LocalDisplay.dp2px(200));
        params.setMargins(0, 10, 0, 0);
        // A new chart is appended on every call; earlier charts are not removed.
        mView.addView(lineChart, params);
        lineChart.getPaint(4).setColor(mActivity.getResources().getColor(R.color.transparent));
        lineChart.getPaint(5).setColor(fontColor);
        lineChart.getPaint(3).setColor(fontColor);
        lineChart.getPaint(3).setStyle(Paint.Style.STROKE);
        // Dash pattern of 4px drawn and 8px gap, starting at phase 0.
        PathEffect pathEffect = new DashPathEffect(new float[] {
                4, 8
        }, 0);
        lineChart.getPaint(3).setAntiAlias(true);
        lineChart.getPaint(3).setPathEffect(pathEffect);
        lineChart.getYLabels().setLabelCount(5);
        lineChart.getYLabels().setFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // One decimal place, so 2.36 is shown as 2.4.
                return String.format("%.1f", value);
            }
        });
        lineChart.setGridColor(fontColor);
        lineChart.setDrawVerticalGrid(true);
        lineChart.setDescription("");
        lineChart.setDrawYLabels(true);
        lineChart.setDrawYValues(true);
        lineChart.setUnit("万元");
        // Turns off the zero baseline so that the range set next is used as given.
        lineChart.setStartAtZero(false);
        // adjustY works in raw units, so both ends are divided by 10000 to match the scaled
        // entries.
        lineChart.setYRange(maxminYValue[0] / 10000, maxminYValue[1] / 10000, false);
        lineChart.setDrawYValues(false);
        lineChart.setHighlightEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setData(data);

        Legend legend = lineChart.getLegend();
        if (legend != null)
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);

        lineChart.invalidate();
    }

    /**
     * Widens [min, max] in place to rounded bounds plus padding. For example, min 23456 and max
     * 27890 give start 23000, end 28000 and padding 1000. The result is 22000 to 29000, drawn as
     * 2.2 to 2.9 万元.
     */
    private void adjustY(float[] minAndMax) {
        float min = minAndMax[0];
        float max = minAndMax[1];
        float offset = 10;
        float start = 0;
        // A minimum under 10 starts at 0. Otherwise the minimum is rounded down to a multiple of
        // 10, 100 or 1000 by its size: 56 becomes 50, 456 becomes 400 and 23456 becomes 23000.
        if (min < 10) {
            start = 0;
        } else {
            if (min < 100) {
                start -= min % 10;
            } else if (min < 1000) {
                start -= min % 100;
            } else {
                start -= min % 1000;
            }
            start += min;
        }
        float end = 0;
        // The maximum is rounded up by a full step even when it is already a multiple: 27890
        // becomes 28000 and 28000 becomes 29000.
        if (max >= 1000) {
            end += max + 1000 - max % 1000;
        } else if (max >= 100) {
            end += max + 100 - max % 100;
        } else {
            end += max + 10 - max % 10;
        }
        // Padding is half the rounded span, snapped to 1000, 100 or 10; for example, a span of
        // 5000 gives 1000 and a span of 300 gives 100. The start can go below zero: min 5 gives
        // start 0, then -10.
        offset = (end - start) / 2;
        if (offset >= 1000)
            offset = 1000;
        else if (offset >= 100)
            offset = 100;
        else
            offset = 10;
        end += offset;
        start -= offset;
        minAndMax[0] = start;
        minAndMax[1] = end;
    }

}
