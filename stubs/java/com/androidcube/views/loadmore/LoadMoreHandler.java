// Stand-in for the cube-sdk load-more views (com.androidcube.views.loadmore): asks for the next page.
package com.androidcube.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
