/*
 * Wraps an ExpandableListView in a pull-to-refresh frame and an auto-loading footer, so subclasses
 * only have to fetch pages. A pull calls getPage with page 1. Scrolling past the end calls getPage
 * with the stored page index plus one. The subclass then reports back through loadComplete with
 * the page it reached and the total page count. Those two numbers are kept in fields and decide
 * whether the footer offers more, and after each completion either the list or the empty hint is
 * shown.
 */
package com.peltarel.xfbroker.gongban.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.view.LoadMoreFooterView;
import com.peltarel.xfbroker.ui.view.PtrBaseContent;

public abstract class PtrlExpandableListContent extends PtrBaseContent
{
    private ExpandableListView mListView;

    private LoadMoreListViewContainer mLoadMoreContainer;

    private boolean mShowEmptyHint = true;

    /**
     * The last page number reported through loadComplete, which the footer uses to request the
     * next page; it is 0 until the first report.
     */
    private int mPageIndex;

    /**
     * The total page count from the last report; more pages are offered only while mPageIndex is
     * below it, so with both values still 0 nothing more is offered.
     */
    private int mPageCount;

    public PtrlExpandableListContent(Context context)
    {
        super(context);

        // Both ids must exist in mView's layout; a missing id gives null and the later calls on
        // these views fail.
        mLoadMoreContainer = (LoadMoreListViewContainer) mView.findViewById(R.id.lm_container);
        mListView = (ExpandableListView) mView.findViewById(R.id.lv_content);

        mPtrFrameLayout.setPtrHandler(new PtrHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // mRefreshed starts true and drops to false when the refresh needs the network but
                // checkNetwork fails; getPage receives it as its second argument.
                mRefreshed = true;
                if (isRefreshNeedNetwork() && !checkNetwork())
                {
                    mRefreshed = false;
                }

                // A refresh always restarts at page 1; the page number actually stored comes later
                // from loadComplete.
                getPage(1, mRefreshed);

                // The list is scrolled back to the top only when it has rows.
                if ( ! isEmptyExpandableListView()) {
                    mListView.smoothScrollToPosition(0);
                }
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // A pull-down starts only when the list itself is at its top, not when its
                // container is.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }
        });

        LoadMoreFooterView footerView = new LoadMoreFooterView(mContext);
        // The footer starts hidden; it is also registered as the container's UI handler, so
        // load-more state changes reach it.
        footerView.setVisibility(View.GONE);
        mLoadMoreContainer.setLoadMoreView(footerView);
        mLoadMoreContainer.setLoadMoreUIHandler(footerView);
        mLoadMoreContainer.setAutoLoadMore(true);
        mLoadMoreContainer.setLoadMoreHandler(new LoadMoreHandler()
        {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer)
            {
                // The result of checkNetwork is not used here; the flag from the last refresh is
                // passed on unchanged.
                if (mRefreshed && isRefreshNeedNetwork())
                {
                    checkNetwork();
                }
                // Example: after loadComplete(2, 5), this asks for page 3.
                getPage(mPageIndex + 1, mRefreshed);
            }
        });

    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener)
    {
        mLoadMoreContainer.setOnScrollListener(onScrollListener);
    }

    @Override
    public void loadComplete()
    {
        // Reuses the stored numbers, so a subclass that set them through setPageIndex and
        // setPageCount can finish without passing them.
        loadComplete(mPageIndex, mPageCount);
    }

    public void loadComplete(int pageIndex, int pageCount){
        super.loadComplete();
        // Empty means either no adapter yet or an adapter with no rows.
        boolean isEmpty = (mListView.getAdapter() == null || mListView.getAdapter().isEmpty());

        mPageIndex = pageIndex;
        mPageCount = pageCount;

        // With pageIndex 3 and pageCount 3 the middle argument is false and no further page is
        // offered; with 2 of 3 it is true.
        mLoadMoreContainer.loadMoreFinish(isEmpty, mPageIndex<mPageCount, mPageIndex);
        showContentOrHint();
    }


    private boolean isEmptyExpandableListView()
    {
        return (mListView.getAdapter() == null || mListView.getAdapter().isEmpty());
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.ptrl_expandablelist;
    }

    public ExpandableListView getListView()
    {
        return mListView;
    }

    public boolean isShowEmptyHint()
    {
        return mShowEmptyHint;
    }

    public void setShowEmptyHint(boolean showEmptyHint)
    {
        mShowEmptyHint = showEmptyHint;
    }

    public void showContentOrHint()
    {
        // When mShowEmptyHint is off, the list stays visible even if it has no rows.
        if (mShowEmptyHint && isEmptyExpandableListView())
        {
            showHint();
        }else
        {
            showContent();
        }
    }


    public int getPageIndex()
    {
        return mPageIndex;
    }

    /**
     * Only the stored number changes; the next load-more request and the no-argument loadComplete
     * read the new value.
     */
    public void setPageIndex(int pageIndex)
    {
        mPageIndex = pageIndex;
    }

    public int getPageCount()
    {
        return mPageCount;
    }

    public void setPageCount(int pageCount)
    {
        mPageCount = pageCount;
    }



}
