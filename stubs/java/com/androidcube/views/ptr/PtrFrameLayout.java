// Stand-in for the ultra pull-to-refresh library (com.androidcube.views.ptr): a layout holding one
// content view. Pulling the content down past the header's height (when the handler's
// checkCanDoRefresh allows it), or autoRefresh(), starts a refresh through onRefreshBegin;
// refreshComplete() ends it and moves the content back.
package com.androidcube.views.ptr;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PtrFrameLayout extends ViewGroup {
    private static final float RESISTANCE = 1.7f;
    private PtrHandler mPtrHandler;
    private View mHeaderView;
    private boolean mDisableWhenHorizontalMove;
    private int mLoadingMinTime = 500;
    private boolean mRefreshing;
    private long mRefreshStartTime;
    private int mOffset;
    private float mDownX, mDownY;
    private boolean mPulling, mHorizontalMoving;
    private final int mTouchSlop;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            mRefreshing = false;
            setOffset(0);
            onPtrStateChanged(false, false);
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /** The shortest time in ms a refresh stays shown. */
    public void setLoadingMinTime(int time) {
        mLoadingMinTime = time;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    protected void setHeaderView(View header) {
        if (mHeaderView != null) removeView(mHeaderView);
        mHeaderView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Called when a pull passes or falls back below the refresh distance, or a refresh starts or ends. */
    protected void onPtrStateChanged(boolean refreshing, boolean overRefreshDistance) {
    }

    public View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) return getChildAt(i);
        }
        return null;
    }

    public void autoRefresh() {
        if (mRefreshing || mPtrHandler == null) return;
        if (mPtrHandler.checkCanDoRefresh(this, getContentView(), mHeaderView)) {
            startRefresh();
        }
    }

    public void refreshComplete() {
        if (!mRefreshing) return;
        long left = mLoadingMinTime - (SystemClock.uptimeMillis() - mRefreshStartTime);
        removeCallbacks(mFinishRefresh);
        if (left > 0) {
            postDelayed(mFinishRefresh, left);
        } else {
            mFinishRefresh.run();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mRefreshStartTime = SystemClock.uptimeMillis();
        setOffset(refreshDistance());
        onPtrStateChanged(true, true);
        mPtrHandler.onRefreshBegin(this);
    }

    private int refreshDistance() {
        int h = mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private void setOffset(int offset) {
        if (offset == mOffset) return;
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPulling = false;
                mHorizontalMoving = false;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mPulling && !mRefreshing && !mHorizontalMoving && mPtrHandler != null) {
                    if (mDisableWhenHorizontalMove && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mHorizontalMoving = true;
                    } else if (dy > mTouchSlop && dy > Math.abs(dx)
                            && mPtrHandler.checkCanDoRefresh(this, getContentView(), mHeaderView)) {
                        mPulling = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mPulling) {
                    boolean wasOver = mOffset >= refreshDistance();
                    setOffset(Math.max(0, (int) ((dy - mTouchSlop) / RESISTANCE)));
                    boolean over = mOffset >= refreshDistance();
                    if (over != wasOver) onPtrStateChanged(false, over);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling) {
                    mPulling = false;
                    if (mOffset >= refreshDistance()) {
                        startRefresh();
                    } else {
                        setOffset(0);
                        onPtrStateChanged(false, false);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0, maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mHeaderView) {
                measureChild(child, widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int h = child.getMeasuredHeight();
            if (child == mHeaderView) {
                child.layout(left, top - h, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + h);
            }
        }
    }
}
