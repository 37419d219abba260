/*
 * Lays out a fragment as a vertical column with an optional 52dp title bar above a content view,
 * shaped by overridable hooks. onCreateView asks getTitlebarResId, isTitlebarShow and
 * getTitleResId for the bar. It wires the left button, right button and title text to
 * onLeftButtonClick, onRightButtonClick and onTitleTextClick. Content comes from getContentResId,
 * or from getContentView when that id is not positive. initView runs last, once both parts are
 * attached.
 */
package com.peltarel.xfbroker.sl.fragment.child.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;

public abstract class BaseTitlebarFragment extends Fragment {
    protected View titlebar;
    protected View mBtnLeft;
    protected View mBtnRight;
    protected TextView mTvTitle;
    protected RelativeLayout rl_title_bar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        LinearLayout llLayout = new LinearLayout(getActivity());
        llLayout.removeAllViews();
        llLayout.setOrientation(LinearLayout.VERTICAL);
        final int titlebarResId = getTitlebarResId();
        boolean showTitleWhenNoneSet = isTitlebarShow();

        // A non-positive id skips the bar entirely, leaving mBtnLeft, mBtnRight, mTvTitle and
        // rl_title_bar null.
        if (titlebarResId > 0) {
            titlebar = inflater.inflate(titlebarResId, null);

            // With GONE the bar is still inflated and its views looked up, but it takes no space.
            if (!showTitleWhenNoneSet) {
                titlebar.setVisibility(View.GONE);
            }
            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    LocalDisplay.dp2px(52));
            llLayout.addView(titlebar, llParams);

            // A lookup returns null when the layout lacks that id. The null checks below then skip
            // wiring that view.
            mBtnLeft = titlebar.findViewById(R.id.btn_titlebar_left);
            mBtnRight = titlebar.findViewById(R.id.btn_titlebar_right);
            mTvTitle = (TextView) titlebar.findViewById(R.id.tv_title);
            rl_title_bar = (RelativeLayout) titlebar.findViewById(R.id.rl_title_bar);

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

            if (mTvTitle != null) {
                int strResId = getTitleResId();
                // With the default getTitleResId of 0 this changes nothing, so the layout's own
                // text stays.
                setTitle(strResId);

                mTvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTitleTextClick();
                    }
                });

            }
        }

        View view;
        final int contentResId = getContentResId();
        // Example: a subclass returning a layout id gets that layout inflated. One returning 0
        // must supply getContentView, and if that is null only the title bar appears.
        if (contentResId > 0) {
            view = inflater.inflate(contentResId, null);
        } else {
            view = getContentView();
        }
        if (view != null) {
            llLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // Runs after the content is attached, so subclasses can look up their views here.
        this.initView();

        return llLayout;
    }

    /**
     * 设置Tilebar不显示
     */
    protected void setTitlebarGone() {
        // Needs an inflated title bar containing rl_title_bar; otherwise the field is null.
        rl_title_bar.setVisibility(View.GONE);
    }

    public void setTitle(int strResId) {
        // Ids of 0 or less are ignored and the current text is kept.
        if (mTvTitle != null && strResId > 0) {
            mTvTitle.setText(strResId);
        }
    }

    public void setTitle(String title) {
        if (mTvTitle != null) {
            mTvTitle.setText(title);
        }
    }

    /**
     * 获取内容所使用的布局文件
     */
    protected int getContentResId() {
        return 0;
    }

    /**
     * 获取Title标题栏的layout布局
     */
    protected int getTitlebarResId() {
        // Returning 0 or less from an override builds the fragment with no title bar.
        return R.layout.titlebar_default;
    }

    protected int getTitleResId() {
        return 0;
    }

    /**
     * 获取当前内容的View试图，只在getContentResId没有设置的时候才调用
     */
    protected View getContentView() {
        // Consulted only when getContentResId returns 0 or less.
        return null;
    }

    protected void initView() {

    }

    /**
     * 标题栏是否显示：true 显示，false 不显示
     */
    protected boolean isTitlebarShow() {
        return true;
    }

    protected void onLeftButtonClick() {
    }

    protected void onRightButtonClick() {
    }

    protected void onTitleTextClick() {
    }

}
