/*
 * Provides pull-to-refresh list content built on PtrBaseContent. Pulling down reloads page 1 and
 * scrolls a non-empty list back to its top. After each load it shows either the list or the empty
 * hint. The pull gesture is allowed only when the ListView can't scroll further up.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.view.PtrBaseContent;

/**
 * 下拉刷新列表
 */
public abstract class PtrListContent extends PtrBaseContent {

    private ListView mListView;

    private boolean mShowEmptyHint;

    public PtrListContent(Context context) {
        super(context);
        mShowEmptyHint = true;
        // mView and mPtrFrameLayout are already set by the superclass constructor, so the inflated
        // layout must contain lv_content.
        mListView = (ListView) mView.findViewById(R.id.lv_content);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Refreshing goes to the network when no network is required, or when it is
                // required and checkNetwork succeeds.
                boolean refreshFromNetwork = !isRefreshNeedNetwork() || checkNetwork();
                // 加载第一页
                getPage(1, refreshFromNetwork);
                // 回到列表顶部
                if (!isEmptyListView())
                    mListView.smoothScrollToPosition(0);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });
    }

    @Override
    public void loadComplete() {
        super.loadComplete();
        // Runs after the base completion handling, so the choice between list and hint reflects
        // the freshly loaded adapter.
        showContentOrHint();
    }

    private boolean isEmptyListView() {
        // A missing adapter counts as empty.
        return mListView.getAdapter() == null || mListView.getAdapter().isEmpty();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ptr_list;
    }

    public ListView getListView() {
        return mListView;
    }

    public boolean isShowEmptyHint() {
        return mShowEmptyHint;
    }

    public void setShowEmptyHint(boolean showEmptyHint) {
        mShowEmptyHint = showEmptyHint;
    }

    public void showContentOrHint() {
        // The hint appears only when it is enabled and the list is empty. Turning it off always
        // shows the content.
        if (!mShowEmptyHint || !isEmptyListView()) {
            showContent();
        } else {
            showHint();
        }
    }
}
