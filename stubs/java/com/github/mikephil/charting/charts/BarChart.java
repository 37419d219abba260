// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): a bar chart; each entry is a bar
// in its x slot, the data sets side by side.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private final Paint mBarPaint = new Paint();

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        List<BarDataSet> sets = mData.getDataSets();
        float slot = slotWidth();
        float width = slot * 0.7f / sets.size();
        float base = yToPixel(Math.max(mYMin, Math.min(0, mYMax)));
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            List<BarEntry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float left = mContent.left + e.getXIndex() * slot + slot * 0.15f + s * width;
                mBarPaint.setColor(set.getBarShadowColor());
                canvas.drawRect(left, mContent.top, left + width, mContent.bottom, mBarPaint);
                // The bar's top ignores the Y animation phase, so bars show at full height at
                // once, unlike the library, which scales each bar by that phase.
                float top = yToPixel(e.getVal());
                mBarPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mBarPaint);
                if (mDrawYValues) drawValue(canvas, e.getVal(), left + width / 2, Math.min(top, base));
            }
        }
    }
}
