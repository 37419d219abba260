/*
 * Shows one bulletin's detail: title, publisher, a friendly time, an optional summary and an HTML
 * body rendered in a WebView. Callers start it through one of the two show methods, which pass the
 * bulletin id and, optionally, the bulletin itself. onCreate checks for that object. If it is
 * missing, the loading view is shown and the detail is fetched by id. If it is present, it is
 * rendered at once. The fetch callback stores the result in mBulletinDetail, and updateFollow then
 * redraws every field from it.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBulletinDetailVm;
import com.peltarel.api.bean.SyBulletinVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

public class BulletinDetailActivity extends BaseBackActivity {
    /**
     * vs控制显示(0:加载中 1:显示公告内容)
     */
    private ViewSwitcher mVsContent;
    private SyBulletinVm mBulletin;
    private String mBulletinId;
    private SyBulletinDetailVm mBulletinDetail;
    private TextView mTvTitle;
    private TextView mTvPublisher;
    private TextView mTvTime;
    private TextView mTvSummary;
    private WebView mWebContent;

    /**
     * Passes only the id, so onCreate finds no "Bulletin" extra and takes the loading-and-fetch
     * path.
     */
    public static void show(Context context, String BulletinId) {
        Intent intent = new Intent(context, BulletinDetailActivity.class);
        intent.putExtra("BulletinId", BulletinId);
        context.startActivity(intent);
    }

    /**
     * A null bulletin starts nothing. Otherwise both the id and the object are sent, so the page
     * renders without waiting for the network. The object travels as a Serializable extra.
     */
    public static void show(Context context, SyBulletinVm bulletin) {
        if (bulletin == null)
            return;
        Intent intent = new Intent(context, BulletinDetailActivity.class);
        intent.putExtra("BulletinId", bulletin.getId());
        intent.putExtra("Bulletin", bulletin);
        context.startActivity(intent);
    }

    @Override
    protected int getTitleResId() {
        return R.string.gonggao_detail;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // 获取传进来的公告ID和公告
        Intent intent = getIntent();
        this.mBulletinId = intent.getStringExtra("BulletinId");
        this.mBulletin = (SyBulletinVm) intent.getSerializableExtra("Bulletin");

        super.onCreate(bundle);

        // With no bulletin object, the page starts on the loading child and requests the detail.
        // With one, it is drawn immediately.
        if (this.mBulletin == null) {
            showLoading();
        } else {
            updateFollow();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.content_bulletin_detail1;
    }

    @Override
    protected void initView() {
        // vs显示内容和内容加载中图标
        this.mVsContent = (ViewSwitcher) findViewById(R.id.vs_content);
        this.mTvTitle = (TextView) findViewById(R.id.tv_title);
        this.mTvPublisher = (TextView) findViewById(R.id.tv_publisher);
        this.mTvTime = (TextView) findViewById(R.id.tv_time);
        this.mTvSummary = (TextView) findViewById(R.id.tv_summary);
        this.mWebContent = (WebView) findViewById(R.id.web_content);

        // mBtnRight comes from the base class and is not used on this page.
        mBtnRight.setVisibility(View.GONE);

        // Zoom needs both support and built-in controls turned on. The on-screen buttons are then
        // hidden, leaving pinch zoom.
        this.mWebContent.getSettings().setSupportZoom(true);      //支持缩放，默认为true。是下面那个的前提。
        this.mWebContent.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        this.mWebContent.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件

    }


    /**
     * 显示公告内容
     */
    public void showContent() {
        // Index 1 is the content child, as the mVsContent comment says.
        this.mVsContent.setDisplayedChild(1);
    }

    /**
     * 显示公告加载中的图标
     */
    public void showLoading() {
        this.mVsContent.setDisplayedChild(0);
        loadBulletinDetail(true);
    }

    /**
     * 加载公告信息
     */
    private void loadBulletinDetail(final boolean showResult) {
        // The server is queried by the "Id" key with the stored id. This id may be null if the
        // caller passed none.
        OpenApi.getBulletinInfo(new ApiInputParams("Id", mBulletinId), showResult, new ApiResponseBase() {

            @Override
            public void onResponse(boolean success,
                                   com.peltarel.api.ApiBaseReturn apiResult) {
                // 更新显示内容
                if (apiResult != null && apiResult.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    mBulletinDetail = apiResult
                            .fromExtend(SyBulletinDetailVm.class);
                }

                // 切换到显示内容
                if (success) {
                    showContent();
                }

                // This runs whether or not the call succeeded. Because updateFollow calls
                // showContent itself, the loading child is always left here.
                updateFollow();
            }

        });
    }

    /**
     * 更新显示公告内容
     */
    private void updateFollow() {
        showContent();

        // A fetched detail replaces the bulletin passed in the intent.
        if (mBulletinDetail != null) {
            mBulletin = mBulletinDetail.getVm();
        }

        // With no data at all, the text fields are emptied and the WebView is hidden, leaving a
        // blank page rather than a stale one.
        if (mBulletin == null) {
            this.mTvTitle.setText("");
            mTvPublisher.setText("");
            mTvTime.setText("");
            mTvSummary.setText("");
            mWebContent.setVisibility(View.GONE);

            return;
        }

        mTvTitle.setText(mBulletin.getTi());
        mTvPublisher.setText(mBulletin.getCna());
        mTvTime.setText(StringUtils.friendlyTime(mBulletin.getCti(), false));


        // Only null hides the summary. An empty string still shows the "摘要：" label with nothing
        // after it.
        if (mBulletin.getAbs() == null) {
            mTvSummary.setVisibility(View.GONE);
        } else {
            mTvSummary.setVisibility(View.VISIBLE);
            mTvSummary.setText("摘要：" + mBulletin.getAbs());
        }


        // A null body hides the WebView. This is set on each call, so a later call with content
        // makes it visible again.
        if (mBulletin.getCon() == null) {
            mWebContent.setVisibility(View.GONE);
        } else {

            mWebContent.setVisibility(View.VISIBLE);

            // The stylesheet hides br tags, stretches images to full width with proportional
            // height and loads both font faces from absolute remote URLs.
            String newStr = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}" +
                    "strong,b{ font-family:'gilory-blod' }" +
                    "img {width: 100%; height: auto;} " +
                    ".tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;} " +
                    " .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }" +
                    "@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } " +
                    "body{ font-family: 'gilory-light'; }</style>";
            // The bulletin body is inserted as raw HTML markup, not as text.
            newStr += "<body>" + mBulletin.getCon() + "</body>";

            // The page is loaded with null base and history URLs, as UTF-8 HTML.
            mWebContent.loadDataWithBaseURL(null, newStr, "text/html", "utf-8", null);
        }
    }

}
