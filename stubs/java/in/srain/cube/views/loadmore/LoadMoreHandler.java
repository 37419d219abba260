// Stand-in for the cube-sdk load-more views (in.srain.cube.views.loadmore): asks for the next page.
package in.srain.cube.views.loadmore;

public interface LoadMoreHandler {
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
