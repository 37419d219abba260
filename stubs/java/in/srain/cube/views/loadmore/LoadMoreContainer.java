// Stand-in for the cube-sdk load-more views (in.srain.cube.views.loadmore): a list that loads
// its next page when scrolled to its end. The served cube-sdk 1.0.44 has no page index in loadMoreFinish.
package in.srain.cube.views.loadmore;

import android.view.View;

public interface LoadMoreContainer {
    void setAutoLoadMore(boolean autoLoadMore);

    void setLoadMoreView(View view);

    void setLoadMoreUIHandler(LoadMoreUIHandler handler);

    void setLoadMoreHandler(LoadMoreHandler handler);

    void loadMoreFinish(boolean emptyResult, boolean hasMore, int pageIndex);
}
