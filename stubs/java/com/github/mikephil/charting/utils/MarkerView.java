// Stand-in for the old MPAndroidChart 1.x API (com.github.mikephil.charting): the bubble drawn over a tapped value, built from a layout.
package com.github.mikephil.charting.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Sets the content for the entry about to be shown. */
    public abstract void refreshContent(Entry e, int dataSetIndex);

    /** Horizontal shift from the value's point, in px. */
    public abstract int getXOffset();

    /** Vertical shift from the value's point, in px. */
    public abstract int getYOffset();

    /** Lays the marker out at its own size and draws it with its point at (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        canvas.save();
        canvas.translate(x + getXOffset(), y + getYOffset());
        draw(canvas);
        canvas.restore();
    }
}
