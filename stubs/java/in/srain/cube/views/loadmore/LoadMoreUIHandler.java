// Stand-in for the cube-sdk load-more views (in.srain.cube.views.loadmore): the footer's states.
package in.srain.cube.views.loadmore;

public interface LoadMoreUIHandler {
    /** The next page is being loaded. */
    void onLoading(LoadMoreContainer container);

    /** A page arrived; empty tells that the list holds nothing, hasMore that more pages remain. */
    void onLoadFinish(LoadMoreContainer container, boolean empty, boolean hasMore);

    /** The end is reached and auto load is off: a click on the footer loads the next page. */
    void onWaitToLoadMore(LoadMoreContainer container);
}
