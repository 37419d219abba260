/*
 * Inflates a layout chosen by a subclass and switches it among three states: pull-to-refresh
 * through the PtrFrameLayout, loading or hint views in child 0 of the ViewSwitcher, and the real
 * content in child 1. Subclasses supply the layout id and getPage. Callers start a load with
 * loadInitialPage or autoRefresh, and each load must end in loadComplete, which stops the refresh
 * header and returns to content. A refreshing load first checks the network unless
 * mRefreshNeedNetwork is cleared. If that check fails, a toast is shown and the load goes ahead as
 * a non-refresh.
 */
package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import in.srain.cube.views.ptr.PtrFrameLayout;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;

/**
 * 实现下拉刷新和Loading以及提示的公共父类
 * 使用示例参见PtrlListContent
 *
 */
public abstract class PtrBaseContent {
    protected Context mContext;
    protected View mView;
    protected PtrFrameLayout mPtrFrameLayout;
    /**
     * Subclasses also write this flag: the list subclass sets it on each pull and reuses it for
     * load-more pages.
     */
    protected boolean mRefreshed = false;   // 用于记录当前数据是否通过下拉刷新获得

    private ViewSwitcher mVsContent;
    private ProgressBar mPbLoading;
    private TextView mTvLoading;
    private TextView mTvHint;
    /**
     * Top drawable for the hint. It is -1 by default, and showHint applies it only when it is
     * greater than 0, so the default leaves the hint's drawable untouched.
     */
    int  DrawableTopresid=-1;

    /**
     * 是否需要在刷新时检测网络连接
     */
    private boolean mRefreshNeedNetwork = true;

    /**
     * @param context 用于加载布局的Context
     */
    public PtrBaseContent(Context context) {
        mContext = context;
        // getLayoutResId runs here, during superclass construction and before any subclass field
        // or constructor body, so an override must not depend on subclass state.
        mView = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        mPtrFrameLayout = (PtrFrameLayout) mView.findViewById(R.id.ptr_frame);
        // A zero minimum loading time lets refreshComplete close the header at once instead of
        // holding it open.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        mPtrFrameLayout.setLoadingMinTime(0);

        mVsContent = (ViewSwitcher) mView.findViewById(R.id.vs_content);
        mPbLoading = (ProgressBar) mView.findViewById(R.id.pb_loading);
        mTvLoading = (TextView) mView.findViewById(R.id.tv_loading);
        mTvHint = (TextView) mView.findViewById(R.id.tv_hint);

        showContent();
    }

    public View getView() {
        return mView;
    }

    /**
     * 检测网络连接是否可用
     * @return true 可用
     */
    private boolean isNetworkConnected() {
        // 此处既可以检测wifi连接，也可以检测其它网络连接
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null and this returns false. A network that is
        // still connecting counts as available.
        return (networkInfo != null) && networkInfo.isConnectedOrConnecting();
    }

    /**
     * 检测网络并弹出提示信息
     * @return true 网络可用
     */
    protected boolean checkNetwork() {
        // Only the false case has a side effect, the toast, so callers may ignore the result and
        // use the call just for that message.
        boolean connected = isNetworkConnected();
        if (!connected) {
            UiHelper.showToast(mContext, "Getting the data, please wait a moment...");
        }
        return connected;
    }

    /**
     * 获取布局Id，布局中须包含ptr_frame、vs_content、pb_loading、tv_loading和tv_hint
     * 参见列表界面加载更多的例子：PtrlListContent
     * @return 布局Id，子类应该填写自己的布局ID
     */
    protected abstract int getLayoutResId();

    /**
     * 派发是否需要刷新事件
     * @param pageIndex 首次加载为1
     * @param refresh true 为刷新事件，由下拉、调用autoRefresh或loadInitialPage刷新
     */
    protected abstract void getPage(int pageIndex, boolean refresh);

    /**
     * 自动执行下拉刷新
     */
    public void autoRefresh() {
        // Posting defers the call until queued UI work such as the first layout has run. The frame
        // then calls the PtrHandler a subclass registered.
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    /**
     * 加载页面第一页数据
     * @param refresh true 需要下拉刷新
     */
    public void loadInitialPage(boolean refresh) {
        loadInitialPage(refresh, true);
    }

    /**
     * 加载页面第一页数据
     * @param refresh true 需要下拉刷新
     * @param loading true 刷新前加载显示页面Loading
     */
    public void loadInitialPage(boolean refresh, boolean loading) {
        loadInitialPage(refresh, loading, null);
    }

    /**
     * 加载页面第一页数据
     * @param refresh true 需要下拉刷新
     * @param loading true 刷新前加载显示页面Loading
     * @param loadingText 自定义Loading文本，为null时显示默认文本
     */
    public void loadInitialPage(boolean refresh, boolean loading, String loadingText) {
        // 判断是否可刷新（网络正常）
        if (refresh && mRefreshNeedNetwork && !checkNetwork()) {
            // Example: refresh=true while offline with the check enabled shows a toast and calls
            // getPage(1, false). With setRefreshNeedNetwork(false) the check is skipped.
            refresh = false;
        }
        mRefreshed = refresh;
        if (loading) {
            // Loading is shown before getPage because getPage may finish synchronously and call
            // loadComplete, which the loading panel would otherwise cover.
            showLoading(loadingText);
        }
        getPage(1, refresh);
    }



    /**
     * 结束下拉刷新并显示内容
     */
    public void loadComplete() {
        mPtrFrameLayout.refreshComplete();
        // Returns to content even when no data arrived. Subclasses may switch to the hint
        // afterwards.
        showContent();
    }

    public boolean isRefreshNeedNetwork() {
        return mRefreshNeedNetwork;
    }

    public void setRefreshNeedNetwork(boolean refreshNeedNetwork) {
        this.mRefreshNeedNetwork = refreshNeedNetwork;
    }

    /**
     * 设置提示并显示
     * @param hint 提示文本
     */
    public void setHint(String hint) {
        mTvHint.setText(hint);
        mTvHint.setVisibility(View.VISIBLE);
    }
    /**
     *
     * @param hint 提示文本res
     */
    public void setHint(int hint){
        // Unlike setHint(String), only the text changes and visibility stays as it was.
        mTvHint.setText(hint);
    }
    public  void setHintdrawtop(int drawableid){
        DrawableTopresid=drawableid;
    }
    /**
     * 显示Loading
     */
    public void showLoading() {
        mPbLoading.setVisibility(View.VISIBLE);
        mTvLoading.setVisibility(View.VISIBLE);
        mTvHint.setVisibility(View.GONE);
        // Loading and hint share child 0, and view visibility decides which of them shows there.
        mVsContent.setDisplayedChild(0);
    }

    /**
     * 显示自定义Loading文本
     * @param loadingText Loading文本，传null显示默认内容
     */
    public void showLoading(String loadingText) {
        // Null or empty text keeps whatever loading text was set last, which may be a custom text
        // from an earlier call.
        if (loadingText != null && loadingText.length() > 0) {
            mTvLoading.setText(loadingText);
        }
        showLoading();
    }

    /**
     * @param resid 显示自定义Loading文本,如果>0
     */
    public void showLoading(int resid){
        if(resid>0){
            mTvLoading.setText(resid);
        }
        showLoading();
    }

    /**
     * 显示提示
     */
    public void showHint() {
        if(DrawableTopresid>0){
            Context context = mTvHint.getContext();
            Resources res = context.getResources();
            // Once a drawable is attached, later setting the id to 0 or -1 does not remove it.
            Drawable drawable = res.getDrawable(DrawableTopresid);
            mTvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
        mPbLoading.setVisibility(View.GONE);
        mTvLoading.setVisibility(View.GONE);
        mTvHint.setVisibility(View.VISIBLE);
        mVsContent.setDisplayedChild(0);
    }

    /**
     * 显示自定义Hint文本
     * @param hint hint文本
     */
    public void showHint(String hint) {
        mTvHint.setText(hint);
        showHint();
    }
    /**
     * 显示自定义Hint文本
     * @param hint hint文本res
     */
    public void showHint(int hint){
        mTvHint.setText(hint);
        showHint();
    }

    /**
     * 显示PtrFrameLayout正常内容
     */
    public void showContent() {
        mVsContent.setDisplayedChild(1);
    }
}
