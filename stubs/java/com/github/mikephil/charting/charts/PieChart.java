// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): a pie chart; each entry of the
// data set is a slice sized by its share of the total, starting at the top and going clockwise.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mUsePercentValues;
    private boolean mDrawXValues = true;
    private boolean mDrawUnitsInChart = true;
    private boolean mHoleTransparent = true;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether slice values are written as percentages of the total. */
    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Whether each slice's x label is written on it. */
    public void setDrawXValues(boolean enabled) {
        mDrawXValues = enabled;
    }

    /** Whether "%" follows percentage values. */
    public void setDrawUnitsInChart(boolean enabled) {
        mDrawUnitsInChart = enabled;
    }

    /** No centre text is set on these pies, so there is none to size. */
    public void setCenterTextSize(float size) {
    }

    /** The stand-in draws the pie still. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setHoleColorTransparent(boolean enabled) {
        mHoleTransparent = enabled;
    }

    /** In percent of the pie's radius; 0 draws a full pie. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** In percent of the pie's radius: a half-transparent ring around the hole. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    private PieDataSet set() {
        return mData.getDataSets().get(0);
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (Entry e : set().getYVals()) {
            int i = e.getXIndex();
            labels.add(i < mData.getXVals().size() ? mData.getXVals().get(i) : "");
        }
        return labels;
    }

    @Override
    protected int legendColor(int i) {
        return set().getColor(i);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight();
        float radius = Math.min(w, h) / 2 - 4 * mDensity;
        if (radius <= 0) return;
        float cx = getPaddingLeft() + w / 2, cy = getPaddingTop() + h / 2;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        PieDataSet set = set();
        List<Entry> entries = set.getYVals();
        float total = set.getYValueSum();
        if (total <= 0) return;
        float sweepTotal = 360f * mPhaseY;
        float angle = 270f;
        List<float[]> labelAngles = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getVal()) / total * sweepTotal;
            float space = Math.min(set.getSliceSpace(), sweep / 2);
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2, sweep - space, true, mSlicePaint);
            labelAngles.add(new float[]{angle + sweep / 2, i});
            angle += sweep;
        }
        if (mTransparentCircleRadius > mHoleRadius && mHoleRadius > 0) {
            mSlicePaint.setColor(Color.argb(105, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mSlicePaint);
        }
        if (mHoleRadius > 0 && !mHoleTransparent) {
            mSlicePaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mSlicePaint);
        }
        if (!mDrawXValues && !mDrawYValues) return;
        Paint text = mPaints[PAINT_VALUES];
        text.setTextAlign(Paint.Align.CENTER);
        float labelRadius = radius * (mHoleRadius > 0 ? (100f + mHoleRadius) / 200f : 0.65f);
        for (float[] a : labelAngles) {
            Entry e = entries.get((int) a[1]);
            String label = "";
            if (mDrawXValues && e.getXIndex() < mData.getXVals().size()) label = mData.getXVals().get(e.getXIndex());
            if (mDrawYValues) {
                String value = mUsePercentValues
                        ? String.format("%.1f", Math.abs(e.getVal()) / total * 100) + (mDrawUnitsInChart ? "%" : "")
                        : String.valueOf(e.getVal());
                label = label.length() > 0 ? label + " " + value : value;
            }
            double rad = Math.toRadians(a[0]);
            canvas.drawText(label, cx + (float) Math.cos(rad) * labelRadius,
                    cy + (float) Math.sin(rad) * labelRadius + text.getTextSize() / 3, text);
        }
    }
}
