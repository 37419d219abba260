// Stand-in for the cube-sdk load-more views (com.androidcube.views.loadmore): a list that loads
// its next page when scrolled to its end.
package com.androidcube.views.loadmore;

import android.view.View;

public interface LoadMoreContainer {
    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore, int pageIndex);
}
