/*
 * Builds each screen's root in code: a vertical LinearLayout holding an optional 52 dp title bar
 * followed by the subclass's content. The bar's left and right buttons are wired to overridable
 * handlers, and the left one finishes by default. onCreate asks the hooks in a fixed order: bar
 * layout, title, then content layout or view. It then sets the root and calls initView. Pause and
 * destroy state are recorded for isPaused and isDestroy.
 */
package com.peltarel.xfbroker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

/**
 * 带标题栏的Activity基类：纵向布局，上面是标题栏，下面是内容，子类通过get*ResId提供两者。
 * Activity counterpart of BaseTitlebarFragment.
 */
public abstract class BaseActivity extends Activity {
    /**
     * The root view; the bar, the content and anything passed to addContentView are stacked in it.
     */
    protected LinearLayout mLlHolder;
    protected View mTitlebarHolder;
    protected View mBtnLeft;
    protected View mBtnRight;
    /**
     * null when there is no bar or the bar has no tv_title.
     */
    protected TextView mTvTitle;

    private boolean mDestroy;
    private boolean mPaused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLlHolder = new LinearLayout(this);
        mLlHolder.setOrientation(LinearLayout.VERTICAL);

        // A resource id of 0 or less means no title bar; the title and button fields then stay null.
        int titlebarResId = getTitlebarResId();
        if (titlebarResId > 0) {
            // Inflated with the holder as parent for its layout params but not attached; it is
            // added just below with a fixed height.
            mTitlebarHolder = getLayoutInflater().inflate(titlebarResId, mLlHolder, false);
            // 52 dp in pixels, for example 104 at density 2.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52,
                    getResources().getDisplayMetrics());
            mLlHolder.addView(mTitlebarHolder, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height));

            // Either button may be missing from the layout; its listener is then not set.
            mBtnLeft = mTitlebarHolder.findViewById(R.id.btn_titlebar_left);
            mBtnRight = mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
            mTvTitle = (TextView) mTitlebarHolder.findViewById(R.id.tv_title);

            // 标题栏事件处理
            if (mBtnLeft != null) {
                mBtnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLeftButtonClick();
                    }
                });
            }
            if (mBtnRight != null) {
                mBtnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRightButtonClick();
                    }
                });
            }
            // Ids of 0 or less keep the layout's own title text.
            int titleResId = getTitleResId();
            if (titleResId > 0) {
                // Activity.setTitle(int) resolves the string and reaches the
                // setTitle(CharSequence) override below, which updates tv_title.
                setTitle(titleResId);
            }
        }

        // A layout id takes precedence; getContentView is used only when the id is 0 or less.
        View content;
        int contentResId = getContentResId();
        if (contentResId > 0) {
            content = getLayoutInflater().inflate(contentResId, mLlHolder, false);
        } else {
            content = getContentView();
        }
        // The content takes the height left, so views added by addContentView sit below it.
        if (content != null) {
            // Zero height with weight 1 makes the content fill the space left between the bar and
            // any views appended later.
            mLlHolder.addView(content, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        setContentView(mLlHolder);

        // Called after setContentView, so overrides can find the views just added.
        initView();
    }

    /**
     * 在内容下方追加一个View（如底部按钮栏）
     */
    public void addContentView(View view) {
        // Appended after the content at wrap height; the weighted content shrinks to make room, so
        // this view stays at the bottom.
        mLlHolder.addView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Without a bar, only the Activity's own title changes.
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
    }

    @Override
    protected void onPause() {
        mPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mDestroy = true;
        super.onDestroy();
    }

    public boolean isDestroy() {
        return mDestroy;
    }

    public boolean isPaused() {
        return mPaused;
    }

    /**
     * 获取Title标题栏的layout布局
     */
    protected int getTitlebarResId() {
        // The default bar layout; a subclass returns 0 to build a screen without a bar.
        return R.layout.titlebar_default;
    }

    protected int getTitleResId() {
        return 0;
    }

    /**
     * 获取内容所使用的布局文件
     */
    protected int getContentResId() {
        return 0;
    }

    /**
     * 获取当前内容的View，只在getContentResId没有设置的时候才调用
     */
    protected View getContentView() {
        return null;
    }

    protected void initView() {
    }

    protected void onLeftButtonClick() {
        // By default the left button closes the screen.
        finish();
    }

    protected void onRightButtonClick() {
    }
}
