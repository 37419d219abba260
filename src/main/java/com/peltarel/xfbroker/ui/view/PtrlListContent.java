/*
 * Adds paging on a ListView inside a load-more container. A pull or loadInitialPage requests page
 * 1. Reaching the list's end requests mPageIndex + 1, using the refresh flag of the last pull.
 * Each getPage should be answered by loadComplete(pageIndex, pageCount). That call stores the page
 * state the next load-more reads, tells the container whether more pages remain, and then shows
 * either the list or the empty hint.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.peltarel.xfbroker.R;

/**
 * Ptr+ListView with LoadMore
 * 列表Content封装，包含下拉刷新、加载更多
 *
 */

public abstract class PtrlListContent extends PtrBaseContent {
    private ListView mListView;

    private LoadMoreListViewContainer mLoadMoreContainer;
    /**
     * Starts at 0, so a load-more before any loadComplete asks for page 1.
     */
    private int mPageIndex;
    private int mPageCount;
    private PtrClassicFrameLayout  ptr_frame;

    private LinearLayout ll_button;
    private Button btn_ok;


    /**
     * 列表为空时是否显示无数据提示，默认true
     */
    private boolean mShowEmptyHint = true;

    public PtrlListContent(Context context) {
        super(context);

        // 初始化变量mListView
        mLoadMoreContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.lm_container);
        mListView = (ListView) mView.findViewById(R.id.lv_content);
        // This is the same ptr_frame view as mPtrFrameLayout, cast to the classic type, and is
        // used here only for the background color.
        ptr_frame=(PtrClassicFrameLayout)mView.findViewById(R.id.ptr_frame);
        ll_button=(LinearLayout)mView.findViewById(R.id.ll_button);
        btn_ok=(Button)mView.findViewById(R.id.btn_ok);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only while the list shows its first item at the top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                boolean refresh = !isRefreshNeedNetwork() || checkNetwork();
                // Later load-more pages reuse this pull's outcome through mRefreshed.
                mRefreshed = refresh;
                getPage(1, refresh);
                // The scroll runs after getPage returns, so it sees the new data only if the load
                // was synchronous. An empty list is not scrolled.
                if (!isEmptyListView()) {
                    mListView.smoothScrollToPosition(0);
                }
            }
        });

        // the footer view used by pull to load more.
        LoadMoreFooterView footerView = new LoadMoreFooterView(mContext);
        footerView.setVisibility(View.GONE);
        mLoadMoreContainer.setLoadMoreView(footerView);
        mLoadMoreContainer.setLoadMoreUIHandler(footerView);
        mLoadMoreContainer.setAutoLoadMore(true);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                if (mRefreshed && isRefreshNeedNetwork()) { // 已经下拉刷新过，检测网络并提示
                    // This check only raises a toast. The page is requested anyway. Example: after
                    // a pull with network and mPageIndex 2, this calls getPage(3, true).
                    checkNetwork();
                }
                getPage(mPageIndex + 1, mRefreshed);
            }
        });
    }
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mLoadMoreContainer.setOnScrollListener(l);
    }

    /**
     * 加载界面完成时必须调用此方法，调用父类loadComplete方法，完成以下操作<br/>
     * 1.隐藏Loading Layout<br/>
     * 2.显示列表
     */
    @Override
    public void loadComplete() {
        // Reuses the stored page state. If no pages were ever passed, this reports page 0 of 0,
        // meaning no more pages.
        loadComplete(mPageIndex, mPageCount);
    }

    /**
     * 重载loadComplete()，增加参数pageIndex和pageCount
     * @param pageIndex ListView.getAdapter无法提供页码信息，需要显式传入
     * @param pageCount 总页数，pageIndex小于pageCount时还有更多数据
     */
    public void loadComplete(int pageIndex, int pageCount) {
        super.loadComplete();

        // 是否空列表
        boolean isEmpty = mListView.getAdapter() == null || mListView.getAdapter().isEmpty();

        // These two statements are called in sequence
        mPageIndex = pageIndex;
        mPageCount = pageCount;
        // Example: page 2 of 5 reports more data, and page 5 of 5 reports none.
        mLoadMoreContainer.loadMoreFinish(isEmpty, pageIndex < pageCount, pageIndex);
        showContentOrHint();
    }

    /**
     * 判断是否空列表
     * @return true 空列表，没有数据
     */
    private boolean isEmptyListView() {
        return mListView.getAdapter() == null || mListView.getAdapter().isEmpty();
    }

    public ListView getListView() {
        return mListView;
    }

    public boolean isShowEmptyHint() {
        return mShowEmptyHint;
    }

    public void setShowEmptyHint(boolean showEmptyHint) {
        this.mShowEmptyHint = showEmptyHint;
    }

    /**
     * 根据adapter是否有数据显示内容或提示
     */
    public void showContentOrHint() {
        // With mShowEmptyHint off, an empty list stays on the content child.
        if (mShowEmptyHint && isEmptyListView()) {
            showHint();
        } else {
            showContent();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.ptrl_list;
    }

    public int getPageIndex() {
        return mPageIndex;
    }

    public void setPageIndex(int pageIndex) {
        mPageIndex = pageIndex;
    }

    public int getPageCount() {
        return mPageCount;
    }

    public void setPageCount(int pageCount) {
        mPageCount = pageCount;
    }
    public void setBackgroundColor() {
        ptr_frame.setBackgroundColor(ptr_frame.getResources().getColor(R.color.grayf2f2f2));
        mListView.setBackgroundColor(ptr_frame.getResources().getColor(R.color.grayf2f2f2));
    }
    public void SetButtonVISIBLE(){
        // Only shows ll_button. Nothing here hides it again.
        ll_button.setVisibility(View.VISIBLE);
    }
    public Button getButton(){
        return  btn_ok;
    }
}
