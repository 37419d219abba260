// Stand-in for the ultra pull-to-refresh library (com.androidcube.views.ptr): the frame with a
// text header that tells the pull state.
package com.androidcube.views.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PtrClassicFrameLayout extends PtrFrameLayout {
    private final TextView mHeader;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        int pad = (int) (18 * getResources().getDisplayMetrics().density);
        mHeader.setPadding(0, pad, 0, pad);
        mHeader.setText("下拉刷新");
        setHeaderView(mHeader);
    }

    @Override
    protected void onPtrStateChanged(boolean refreshing, boolean overRefreshDistance) {
        mHeader.setText(refreshing ? "正在刷新..." : overRefreshDistance ? "松开刷新" : "下拉刷新");
    }
}
