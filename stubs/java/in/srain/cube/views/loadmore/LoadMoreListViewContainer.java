// Stand-in for the cube-sdk load-more views (in.srain.cube.views.loadmore): wraps the ListView
// it holds; when the list is scrolled to its last row and more pages remain, it calls the
// LoadMoreHandler's onLoadMore until loadMoreFinish reports the page.
package in.srain.cube.views.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class LoadMoreListViewContainer extends FrameLayout implements LoadMoreContainer {
    private ListView mListView;
    private View mFooterView;
    private AbsListView.OnScrollListener mOnScrollListener;
    private LoadMoreUIHandler mUIHandler;
    private LoadMoreHandler mLoadMoreHandler;
    private boolean mAutoLoadMore = true;
    private boolean mLoading;
    private boolean mListEmpty = true;
    private boolean mHasMore;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                mListView = (ListView) getChildAt(i);
                break;
            }
        }
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) mOnScrollListener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Loading starts from onScroll as soon as the last row shows, even in the middle
                // of a fling; the cube-sdk container only records reaching the end here, and calls
                // onReachBottom once the scroll state turns idle.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onReachBottom();
                }
            }
        });
        if (mFooterView != null) mListView.addFooterView(mFooterView, null, false);
    }

    private void onReachBottom() {
        if (mLoading || mListEmpty || !mHasMore) return;
        if (mAutoLoadMore) {
            loadMore();
        } else if (mUIHandler != null) {
            mUIHandler.onWaitToLoadMore(this);
        }
    }

    private void loadMore() {
        if (mLoading || mListEmpty || !mHasMore) return;
        mLoading = true;
        if (mUIHandler != null) mUIHandler.onLoading(this);
        if (mLoadMoreHandler != null) mLoadMoreHandler.onLoadMore(this);
    }

    @Override
    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** The footer added below the list's rows; a click on it loads the next page. */
    @Override
    public void setLoadMoreView(View view) {
        if (mListView != null && mFooterView != null) mListView.removeFooterView(mFooterView);
        mFooterView = view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        if (mListView != null) mListView.addFooterView(view, null, false);
    }

    @Override
    public void setLoadMoreUIHandler(LoadMoreUIHandler handler) {
        mUIHandler = handler;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        mLoadMoreHandler = handler;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    /** Ends a load; pageIndex is the page that was loaded (1 after a refresh). */
    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore, int pageIndex) {
        mLoading = false;
        mListEmpty = emptyResult;
        mHasMore = hasMore;
        if (mUIHandler != null) mUIHandler.onLoadFinish(this, emptyResult, hasMore);
    }
}
