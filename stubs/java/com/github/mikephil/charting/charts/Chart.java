// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the base of the chart views. It
// draws the "no data" text until data is set, the legend below the chart, the description, and
// runs the grow-in animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.Legend;

import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    /** Indexes for getPaint. */
    public static final int PAINT_INFO = 0, PAINT_VALUES = 1, PAINT_LEGEND = 2, PAINT_GRID = 3,
            PAINT_GRID_BACKGROUND = 4, PAINT_LABELS = 5;
    protected final Paint[] mPaints = new Paint[6];
    protected T mData;
    protected final float mDensity;
    protected boolean mDrawYValues = true;
    protected boolean mTouchEnabled = true;
    protected float mPhaseX = 1f, mPhaseY = 1f;
    private String mDescription = "Description.";
    private String mNoDataText = "No chart data available.";
    private String mNoDataTextDescription;
    private boolean mDrawLegend = true;
    private final Legend mLegend = new Legend();

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = getResources().getDisplayMetrics().density;
        for (int i = 0; i < mPaints.length; i++) {
            mPaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaints[i].setColor(Color.DKGRAY);
            mPaints[i].setTextSize(10 * mDensity);
        }
        mPaints[PAINT_INFO].setTextSize(12 * mDensity);
        mPaints[PAINT_GRID].setColor(Color.LTGRAY);
        mPaints[PAINT_GRID].setStyle(Paint.Style.STROKE);
        mPaints[PAINT_GRID_BACKGROUND].setColor(Color.rgb(240, 240, 240));
    }

    public Paint getPaint(int which) {
        return mPaints[which];
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Drops the data; the "no data" text shows again. */
    public void clear() {
        mData = null;
        invalidate();
    }

    /** Re-reads the data's ranges. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    public void setDescription(String desc) {
        mDescription = desc;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        mNoDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /** Whether each value is written on the chart. */
    public void setDrawYValues(boolean enabled) {
        mDrawYValues = enabled;
    }

    public void setDrawLegend(boolean enabled) {
        mDrawLegend = enabled;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void animateY(int durationMillis) {
        animateXY(0, durationMillis);
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int duration, final boolean x) {
        if (duration <= 0) return;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (x) mPhaseX = (Float) animation.getAnimatedValue();
                else mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** The height kept below the chart for the legend. */
    protected float legendHeight() {
        return mDrawLegend && hasData() ? mPaints[PAINT_LEGEND].getTextSize() + mLegend.getYEntrySpace() * mDensity * 2 : 0;
    }

    /** Labels and colours of the legend's entries. */
    protected abstract List<String> legendLabels();

    protected abstract int legendColor(int i);

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            Paint p = mPaints[PAINT_INFO];
            p.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, p);
            if (mNoDataTextDescription != null && mNoDataTextDescription.length() > 0) {
                canvas.drawText(mNoDataTextDescription, getWidth() / 2f, getHeight() / 2f + p.getTextSize() * 1.5f, p);
            }
            return;
        }
        drawChart(canvas);
        if (mDrawLegend) drawLegend(canvas);
        if (mDescription != null && mDescription.length() > 0) {
            Paint p = mPaints[PAINT_INFO];
            p.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, getWidth() - getPaddingRight() - 4 * mDensity,
                    getHeight() - getPaddingBottom() - legendHeight() - 4 * mDensity, p);
        }
    }

    private void drawLegend(Canvas canvas) {
        List<String> labels = legendLabels();
        Paint text = mPaints[PAINT_LEGEND];
        text.setTextAlign(Paint.Align.LEFT);
        Paint form = new Paint(Paint.ANTI_ALIAS_FLAG);
        float formSize = text.getTextSize() * 0.8f;
        float space = mLegend.getXEntrySpace() * mDensity;
        float total = 0;
        for (String label : labels) total += formSize + space / 2 + text.measureText(label == null ? "" : label) + space;
        // Any legend position other than BELOW_CHART_RIGHT is drawn at the bottom left in this
        // stub. The library places its right-of-chart and centred positions where their names say.
        float x = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_RIGHT
                ? getWidth() - getPaddingRight() - total : getPaddingLeft() + space;
        float baseline = getHeight() - getPaddingBottom() - mLegend.getYEntrySpace() * mDensity;
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            form.setColor(legendColor(i));
            canvas.drawRect(x, baseline - formSize, x + formSize, baseline, form);
            x += formSize + space / 2;
            canvas.drawText(label, x, baseline, text);
            x += text.measureText(label) + space;
        }
    }
}
