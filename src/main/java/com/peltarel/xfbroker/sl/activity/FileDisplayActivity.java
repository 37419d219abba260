package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

/**
 * 文档查看（操作指引、我的合同）：按传入的地址显示文件，本地路径按 file:// 打开。
 */
public class FileDisplayActivity extends BaseBackActivity {

    private WebView mWebView;

    public static void show(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, FileDisplayActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("Title", title);
        activity.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        mWebView = new WebView(this);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setBuiltInZoomControls(true);
        return mWebView;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("Title"));
        mBtnRight.setVisibility(View.GONE);
        String url = getIntent().getStringExtra("Url");
        if (url == null) {
            return;
        }
        if (url.startsWith("/")) {
            mWebView.getSettings().setAllowFileAccess(true);
            url = "file://" + url;
        }
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
