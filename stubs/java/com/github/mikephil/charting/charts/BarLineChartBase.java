// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the base of the bar and line
// charts: y axis from the data's range (or a set range), grid, axis labels, and a tap that shows
// the marker view over the tapped value. Zoom and drag are not done by this stand-in.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.MarkerView;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private final XLabels mXLabels = new XLabels();
    private final YLabels mYLabels = new YLabels();
    private boolean mDrawGridBackground = true;
    private boolean mDrawVerticalGrid = true;
    private boolean mDrawYLabels = true;
    private boolean mStartAtZero = true;
    private boolean mHighlightEnabled = true;
    private boolean mCustomRange;
    private float mRangeMin, mRangeMax;
    private String mUnit = "";
    private MarkerView mMarkerView;
    private Entry mHighlight;
    private int mHighlightSet;
    private float mDownX, mDownY;
    protected float mYMin, mYMax;
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XLabels getXLabels() {
        return mXLabels;
    }

    public YLabels getYLabels() {
        return mYLabels;
    }

    public void setGridColor(int color) {
        mPaints[PAINT_GRID].setColor(color);
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawVerticalGrid(boolean enabled) {
        mDrawVerticalGrid = enabled;
    }

    public void setDrawYLabels(boolean enabled) {
        mDrawYLabels = enabled;
    }

    /** Written after each y axis label. */
    public void setUnit(String unit) {
        mUnit = unit == null ? "" : unit;
    }

    /** Whether the y axis always includes 0. */
    public void setStartAtZero(boolean enabled) {
        mStartAtZero = enabled;
    }

    /** Fixes the y axis to [minY, maxY] instead of the data's range. */
    public void setYRange(float minY, float maxY, boolean invalidate) {
        mCustomRange = true;
        mRangeMin = minY;
        mRangeMax = maxY;
        if (invalidate) notifyDataSetChanged();
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    @Override
    public void notifyDataSetChanged() {
        mHighlight = null;
        if (mData != null && mData.getEntryCount() > 0) {
            if (mCustomRange) {
                mYMin = mRangeMin;
                mYMax = mRangeMax;
            } else {
                mYMin = mData.getYMin();
                mYMax = mData.getYMax();
                if (mStartAtZero) {
                    mYMin = Math.min(0, mYMin);
                    mYMax = Math.max(0, mYMax);
                }
            }
            if (mYMax <= mYMin) mYMax = mYMin + 1;
        }
        super.notifyDataSetChanged();
    }

    /** Number of x slots: the x labels, or more if an entry lies beyond them. */
    protected int xCount() {
        int n = mData.getXVals().size();
        for (DataSet<? extends Entry> set : mData.getDataSets()) {
            for (Entry e : set.getYVals()) n = Math.max(n, e.getXIndex() + 1);
        }
        return Math.max(n, 1);
    }

    protected float slotWidth() {
        return mContent.width() / xCount();
    }

    protected float xCenter(int xIndex) {
        return mContent.left + (xIndex + 0.5f) * slotWidth();
    }

    protected float yToPixel(float value) {
        return mContent.bottom - (value - mYMin) * mPhaseY / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected List<String> legendLabels() {
        List<String> labels = new ArrayList<>();
        for (DataSet<? extends Entry> set : mData.getDataSets()) labels.add(set.getLabel());
        return labels;
    }

    @Override
    protected int legendColor(int i) {
        return mData.getDataSets().get(i).getColor(0);
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        Paint labels = mPaints[PAINT_LABELS];
        float textH = labels.getTextSize();
        float gap = 6 * mDensity;
        int n = mYLabels.getLabelCount();
        String[] yTexts = new String[n];
        float yLabelWidth = 0;
        for (int i = 0; i < n; i++) {
            // Labels split the exact y range into equal parts, so their values need not be round
            // numbers. The library instead rounds the label step to a readable significant value.
            yTexts[i] = mYLabels.format(mYMin + i * (mYMax - mYMin) / (n - 1)) + mUnit;
            yLabelWidth = Math.max(yLabelWidth, labels.measureText(yTexts[i]));
        }
        boolean bottomLabels = mXLabels.getPosition() == XLabels.XLabelPosition.BOTTOM;
        mContent.set(getPaddingLeft() + (mDrawYLabels ? yLabelWidth + gap : gap),
                getPaddingTop() + gap + (bottomLabels ? 0 : textH + gap),
                getWidth() - getPaddingRight() - gap,
                getHeight() - getPaddingBottom() - legendHeight() - (bottomLabels ? textH + gap : gap));
        if (mContent.width() <= 0 || mContent.height() <= 0) return;
        if (mDrawGridBackground) canvas.drawRect(mContent, mPaints[PAINT_GRID_BACKGROUND]);

        Paint grid = mPaints[PAINT_GRID];
        labels.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < n; i++) {
            float y = mContent.bottom - i * mContent.height() / (n - 1);
            canvas.drawLine(mContent.left, y, mContent.right, y, grid);
            if (mDrawYLabels) canvas.drawText(yTexts[i], mContent.left - gap / 2, y + textH / 3, labels);
        }

        List<String> xVals = mData.getXVals();
        float maxXWidth = 0;
        for (String x : xVals) maxXWidth = Math.max(maxXWidth, labels.measureText(x == null ? "" : x));
        int step = Math.max(1, (int) Math.ceil((maxXWidth + gap) / slotWidth()));
        labels.setTextAlign(Paint.Align.CENTER);
        float labelY = bottomLabels ? mContent.bottom + gap / 2 + textH : mContent.top - gap / 2;
        for (int i = 0; i < xCount(); i++) {
            if (mDrawVerticalGrid) canvas.drawLine(xCenter(i), mContent.top, xCenter(i), mContent.bottom, grid);
            if (i % step == 0 && i < xVals.size() && xVals.get(i) != null) {
                canvas.drawText(xVals.get(i), xCenter(i), labelY, labels);
            }
        }

        canvas.save();
        canvas.clipRect(mContent.left, getPaddingTop(), mContent.right, mContent.bottom);
        drawData(canvas);
        canvas.restore();

        if (mHighlight != null && mMarkerView != null) {
            mMarkerView.refreshContent(mHighlight, mHighlightSet);
            mMarkerView.draw(canvas, xCenter(mHighlight.getXIndex()), yToPixel(mHighlight.getVal()));
        }
    }

    /** Writes a value above its point. */
    protected void drawValue(Canvas canvas, float value, float x, float y) {
        Paint p = mPaints[PAINT_VALUES];
        p.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mYLabels.format(value), x, y - 4 * mDensity, p);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) < slop && Math.abs(event.getY() - mDownY) < slop) {
                    if (mHighlightEnabled && hasData() && mContent.width() > 0) highlight(event.getX());
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Shows the marker over the value at x, or hides it when that value is already shown. */
    private void highlight(float x) {
        int index = (int) Math.floor((x - mContent.left) / slotWidth());
        Entry found = null;
        List<? extends DataSet<? extends Entry>> sets = mData.getDataSets();
        // Takes the first data set that has an entry at the tapped x slot. The library's touch
        // highlight picks, among the sets with a value there, the one closest to the touch's y
        // position.
        for (int s = 0; s < sets.size() && found == null; s++) {
            for (Entry e : sets.get(s).getYVals()) {
                if (e.getXIndex() == index) {
                    found = e;
                    mHighlightSet = s;
                    break;
                }
            }
        }
        mHighlight = found == mHighlight ? null : found;
        invalidate();
    }
}
