/*
 * Puts one view, passed in directly or inflated from a layout id, into the sv_container ScrollView
 * of ptr_scroll and wires pull-to-refresh to it. A pull is allowed only when that ScrollView is at
 * its top. Each pull requests page 1, with refresh set to false when the network is required but
 * missing. Subclasses still implement getPage and must call loadComplete to close the header.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ScrollView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.peltarel.xfbroker.R;

/**
 * ScrollView实现的PtrBaseContent
 * 注意：不要等同与ScrollView。
 *
 */
public abstract class PtrScrollContent extends PtrBaseContent {
    private View mContentView;
    private ScrollView mScrollView;

    /**
     * 构造函数
     * @param context Activity
     * @param contentView ScrollView的内容视图
     */
    public PtrScrollContent(Context context, View contentView) {
        super(context);
        mContentView = contentView;
        // initView runs after super so that mView and mPtrFrameLayout already exist.
        initView();
    }

    /**
     * 构造函数
     * @param context Activity
     * @param contentLayoutId 内容视图布局Id
     */
    public PtrScrollContent(Context context, int contentLayoutId) {
        super(context);
        mContentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        initView();
    }

    /**
     * 相关初始化操作
     */
    private void initView() {
        // A null content view leaves the ScrollView empty and registers no PtrHandler, so pulls
        // call no getPage.
        if (mContentView == null) {
            return;
        }
        mScrollView = (ScrollView) mView.findViewById(R.id.sv_container);
        mScrollView.addView(mContentView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mScrollView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Unlike loadInitialPage, this path does not update mRefreshed.
                boolean refresh = !isRefreshNeedNetwork() || checkNetwork();
                getPage(1, refresh);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ptr_scroll;
    }

    /**
     * 设置Content区域背景色，等同于ScrollView.setBackgroundResource
     * @param resId The identifier of the resource.
     * @attr ref android.R.styleable#View_background
     */
    public void setBackgroundResource(int resId) {
        if (resId > 0) {
            // Non-positive ids are ignored and keep the current background.
            mScrollView.setBackgroundResource(resId);
        }
    }

    /**
     * 获取ScrollView的View
     * @return View
     */
    public View getContentView() {
        return mContentView;
    }

    public ScrollView getmScrollView() {
        return mScrollView;
    }
}
