/*
 * Shows one help article, fetched by the id passed in the intent: title, category, relative
 * creation time and an HTML body in a WebView, with pull-to-refresh to reload it. loadHelpDetail
 * fetches the article into mHelpDetail and updateHelp renders whatever mHelpDetail holds. A failed
 * fetch keeps the earlier article, and with none the fields are blanked and the title falls back
 * to the default.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyHelpDetailsVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;

public class HelpDetailActivity extends BaseBackActivity {

    private PtrScrollContent mPtrScroll;
    private TextView mTvCategory;
    private TextView mTvTitle;
    private TextView mTvTime;
    private WebView mWebContent;

    private String mHelpId;
    /**
     * Last article fetched successfully. It is null until a response succeeds.
     */
    private SyHelpDetailsVm mHelpDetail;

    public static void show(Context context, String helpId) {
        Intent intent = new Intent(context, HelpDetailActivity.class);
        intent.putExtra("HelpId", helpId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mHelpId = getIntent().getStringExtra("HelpId");
        super.onCreate(savedInstanceState);
        // Fetches from the server unless an article is already held; otherwise it just renders it.
        if (mHelpDetail == null) {
            mPtrScroll.loadInitialPage(true);
        } else {
            updateHelp();
        }
    }

    @Override
    protected View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.content_help_detail, null);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvCategory = (TextView) view.findViewById(R.id.tv_category);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        mWebContent = (WebView) view.findViewById(R.id.web_content);
        // Every page request, whatever its page number, reloads the one article.
        mPtrScroll = new PtrScrollContent(this, view) {
            @Override
            protected void getPage(int page, boolean priority) {
                loadHelpDetail(priority);
            }
        };
        return mPtrScroll.getView();
    }

    @Override
    protected void initView() {
        mBtnRight.setVisibility(View.GONE);
        // Zoom support is switched on while the built-in zoom controls stay off.
        mWebContent.getSettings().setSupportZoom(true);
        mWebContent.getSettings().setBuiltInZoomControls(false);
    }

    private void loadHelpDetail(boolean priority) {
        ApiInputParams params = new ApiInputParams("Id", mHelpId);
        OpenApi.getHelpDetail(params, priority, new ApiResponseBase() {
            @Override
            public void onResponse(boolean status, ApiBaseReturn response) {
                if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    mHelpDetail = response.fromExtend(SyHelpDetailsVm.class);
                }
                // The refresh indicator is finished only on a true status, but the view is
                // re-rendered after every response.
                if (status) {
                    mPtrScroll.loadComplete();
                }
                updateHelp();
            }
        });
    }

    private void updateHelp() {
        // With no article, every field is blanked and the web view hidden, so no stale text
        // remains.
        if (mHelpDetail == null) {
            setTitle(R.string.school);
            mTvTitle.setText("");
            mTvCategory.setText("");
            mTvTime.setText("");
            mWebContent.setVisibility(View.GONE);
        } else {
            setTitle(mHelpDetail.getBt());
            mTvTitle.setText(mHelpDetail.getBt());
            mTvCategory.setText(mHelpDetail.getFl());
            mTvTime.setText(StringUtils.friendlyTime(mHelpDetail.getCt(), false));
            // A null body hides the web view instead of loading an empty document.
            if (mHelpDetail.getNr() == null) {
                mWebContent.setVisibility(View.GONE);
            } else {
                mWebContent.setVisibility(View.VISIBLE);
                // Wraps the article HTML in a style block that hides line breaks, sizes images to
                // the full width, sets text sizes and spacing, and loads two remote fonts used for
                // body and bold text.
                String body = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://assets.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://assets.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style><body>" + mHelpDetail.getNr() + "</body>";
                // Passing a null base URL means relative links in the article are not resolved
                // against any site.
                mWebContent.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.school;
    }

    @Override
    protected int getTitlebarResId() {
        // Uses a titlebar layout specific to this screen in place of the base class default.
        return R.layout.titlebar_help_detail;
    }
}
