// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): a line chart; each data set is a
// line through its entries, with a dot at each.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            List<Entry> entries = set.getYVals();
            int shown = (int) Math.ceil(entries.size() * mPhaseX);
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(set.getLineWidth() * mDensity);
            mLinePaint.setColor(set.getColor(0));
            for (int i = 1; i < shown; i++) {
                Entry a = entries.get(i - 1), b = entries.get(i);
                // Points are placed without the Y animation phase, unlike the library, which
                // scales each value by it; here only the X phase animates, by how many entries are
                // drawn.
                canvas.drawLine(xCenter(a.getXIndex()), yToPixel(a.getVal()),
                        xCenter(b.getXIndex()), yToPixel(b.getVal()), mLinePaint);
            }
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (int i = 0; i < shown; i++) {
                Entry e = entries.get(i);
                canvas.drawCircle(xCenter(e.getXIndex()), yToPixel(e.getVal()), set.getCircleSize() * mDensity, mLinePaint);
                if (mDrawYValues) drawValue(canvas, e.getVal(), xCenter(e.getXIndex()), yToPixel(e.getVal()));
            }
        }
    }
}
