/*
 * Builds a detail panel for one new-house listing: a single inflated layout whose root
 * LinearLayout is cleared and refilled on each bindDemand call. Sections are appended in a fixed
 * order: a photo pager with a page counter, the NewHouseContentView block, HTML description and
 * commission panels in WebViews, a map row, and a list of follow-up entries. An optional section
 * returns early when its data is empty, so it doesn't appear. The pager adapter, the counter and
 * reviewPhoto all read the shared mNewHouse, so bindDemand must run before any of them.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.api.bean.SyViewDemandPhoto;
import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XinFangFollowDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.widget.ViewPagerExtend;

import java.util.ArrayList;
import java.util.List;

public class NewHouseDetailView {
    protected Activity mActivity;

    private View mView;
    private LinearLayout mRootHolder;
    private ViewPagerExtend mPicPager;

    private SyViewNewHouseInfo mNewHouse;

    public NewHouseDetailView(Activity act) {
        mActivity = act;
        // Inflated with a null parent, so every section is added to mRootHolder below rather than
        // to the root view.
        mView = LayoutInflater.from(act).inflate(R.layout.panel_demand_detail, null);
        mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
    }

    public View getView() {
        return mView;
    }

    /**
     * 绑定数据
     */
    public void bindDemand(SyViewNewHouseInfo dem) {
        // Every add* helper, the pager adapter and reviewPhoto read this field instead of taking
        // the data as a parameter.
        mNewHouse = dem;
        // Clearing first lets bindDemand be called again for new data without stacking a second
        // copy of every section.
        mRootHolder.removeAllViews();

        // The call order is the on-screen order. Only description, commission, map and follow get
        // the 12dp top margin.
        addImagePager();
        addContent();
        addDescription();

        addCommission();
        addMap();
        addFollow();

    }

    private void addImagePager() {
        RelativeLayout pager = new RelativeLayout(mView.getContext());
        mRootHolder.addView(pager);
        DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
        // Height is three quarters of the screen width, a 4:3 box: a 1080px wide screen gives a
        // 1080x810 pager.
        pager.setLayoutParams(new LayoutParams(dm.widthPixels, (int) (dm.widthPixels * 0.75)));

        mPicPager = new ViewPagerExtend(mActivity);
        mPicPager.setBackgroundColor(Color.BLACK);
        mPicPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter takes its photo list from mNewHouse when it is constructed, so it must be
        // created after mNewHouse is assigned.
        final SamplePagerAdapter adapter = new SamplePagerAdapter();
        mPicPager.setAdapter(adapter);
        pager.addView(mPicPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // The counter and the page listener exist only when there is at least one photo; with
        // none, the black pager stays empty and has no counter.
        if (mNewHouse.getPic() != null && mNewHouse.getPic().size() > 0) {
            final TextView tvIndicator = new TextView(mView.getContext());
            // The pager opens on its first item, so the counter starts at 1 of N.
            tvIndicator.setText(String.format("1/%d", mNewHouse.getPic().size()));
            tvIndicator.setBackgroundColor(tvIndicator.getResources().getColor(R.color.translucent));
            tvIndicator.setTextColor(tvIndicator.getResources().getColor(R.color.white));
            pager.addView(tvIndicator);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The counter is pinned to the bottom-right corner with a 12dp inset from both edges.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int padding = LocalDisplay.dp2px(12f);
            params.setMargins(0, 0, padding, padding);
            tvIndicator.setLayoutParams(params);
            int hPadding = LocalDisplay.dp2px(6f);
            // Vertical padding is half the horizontal padding: 6dp on the sides and 3dp above and
            // below.
            int vPadding = hPadding / 2;
            tvIndicator.setPadding(hPadding, vPadding, hPadding, vPadding);

            mPicPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The shown page is 1-based: selecting index 2 of 5 photos displays "3/5".
                    tvIndicator.setText(String.format("%d/%d", mPicPager.getCurrentItem() + 1, mNewHouse.getPic().size()));
                }
            });
        }
    }


    //启动页面查看图片
    private void reviewPhoto(int index) {
        // URLs are collected in list order, so the index from the tapped pager page points at the
        // same photo in the browser.
        ArrayList<String> paths = new ArrayList<String>();
        for (SyViewDemandPhoto photo : mNewHouse.getPic())
            paths.add(photo.getPic());
        ImageBrowserActivity.browseImageUrlList(mActivity, paths, index, true);
    }


    private void addContent() {
        NewHouseContentView view = new NewHouseContentView(mActivity);
        mRootHolder.addView(view.getView());
        // The content view is added to the root before it is bound.
        view.bindNewHouse(mNewHouse);
    }

    //图片适配器
    private class SamplePagerAdapter extends PagerAdapter {

        /**
         * Holds the same list reference that mNewHouse.getPic() returned when the adapter was
         * built.
         */
        private List<SyViewDemandPhoto> pics;

        public SamplePagerAdapter() {
            this.pics = mNewHouse.getPic();
        }

        @Override
        public int getCount() {
            // A null photo list gives zero pages.
            return pics == null ? 0 : pics.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Each page is a RelativeLayout holding a full-size ImageView and a progress bar 48 by
            // 48 pixels, centred over the image.
            RelativeLayout layout = new RelativeLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            ProgressBar progressBar = new ProgressBar(container.getContext());
            // The final position is captured, so tapping the image opens the browser on this
            // page's photo.
            imageView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    //点击浏览图片
                    reviewPhoto(position);
                }
            });
            layout.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            layout.addView(progressBar);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(48, 48);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params);
            // The page is added to the container and also returned as its key object. This is why
            // isViewFromObject compares by identity and destroyItem casts the key back to a View.
            container.addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            UiHelper.setImage(pics.get(position).getPic(), imageView, progressBar);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    private void addDescription() {
        // The td text is used as the HTML body. An empty value skips the whole panel.
        String miaoshu = mNewHouse.getTd();
        if (StringUtils.isEmpty(miaoshu))
            return;
        String html = miaoshu;
        // Replaces each double line break with a single one, scanning left to right:
        // "\r\n\r\n\r\n" becomes "\r\n\r\n".
        html = html.replace("\r\n\r\n", "\r\n");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_description, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.xinfang_miaoxu);
        WebView wv = (WebView) view.findViewById(R.id.wv_miaoxu);
        wv.getSettings().setSupportZoom(true);          //支持放大缩小
        wv.getSettings().setBuiltInZoomControls(false);
        // The prepended CSS hides br tags, sets list, paragraph and title sizing, scales images to
        // the full width, and declares two web fonts fetched from a remote URL.
        String style = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style>";
        String needCole = "<body>" + html + "</body>";

        String newhtml = style + needCole;
        // A null base URL is passed, and the page is decoded as UTF-8 HTML.
        wv.loadDataWithBaseURL(null, newhtml, "text/html", "utf-8", null);

        mRootHolder.addView(view);
        // setMargin casts the view's layout params to LinearLayout.LayoutParams, so it can only
        // run after addView has given the view params from mRootHolder.
        setMargin(view);
    }

    /**
     * Uses the same WebView pipeline as addDescription, applied to the ru text and given the
     * commission-rules title.
     */
    private void addCommission() {
        String commission = mNewHouse.getRu();
        if (StringUtils.isEmpty(commission))
            return;
        String html = commission;
        html = html.replace("\r\n\r\n", "\r\n");
        View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_description, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.yongjin_guize);
        WebView wv = (WebView) view.findViewById(R.id.wv_miaoxu);
        wv.getSettings().setSupportZoom(true);          //支持放大缩小
        wv.getSettings().setBuiltInZoomControls(false);
        String style = "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;} .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://static.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } body{ font-family: 'gilory-light'; }</style>";
        String needCole = "<body>" + html + "</body>";

        String newhtml = style + needCole;
        wv.loadDataWithBaseURL(null, newhtml, "text/html", "utf-8", null);

        mRootHolder.addView(view);
        setMargin(view);
    }

    private void addMap() {
        double lat = mNewHouse.getLat();
        double lon = mNewHouse.getLon();
        // A zero in either coordinate counts as missing, so a point lying exactly on the equator
        // or the prime meridian also gets no map row.
        if (lat == 0 || lon == 0)
            return;
        DemandMapRowView view = new DemandMapRowView(mActivity);
        // getPn() is passed to the row together with the coordinates.
        view.bind(mNewHouse.getPn(), lat, lon);
        mRootHolder.addView(view.getView());
        setMargin(view.getView());
    }

    private void addFollow() {
        List<SyNewHouseFollowVm> follows = mNewHouse.getFo();
        // A null or empty follow list skips the panel.
        if (follows == null || follows.size() == 0)
            return;
        LinearLayout followLayout = (LinearLayout) LayoutInflater.from(mActivity)
                .inflate(R.layout.panel_info, null);
        TextView tvInfoTitle = (TextView) followLayout.findViewById(R.id.tv_info_title);
        // The count in the title comes from getFoc(), not from the number of rows built below, so
        // the two may differ.
        tvInfoTitle.setText(String.format("%s (%d)", mActivity.getString(R.string.xinfang_dongtai),
                mNewHouse.getFoc()));
        tvInfoTitle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        for (int i = 0; i < follows.size(); i++) {
            NewHouseFollowView infoView = new NewHouseFollowView(mActivity);
            infoView.bindFollow(follows.get(i));
            // The entry id is stored as the row's tag, and the click handler casts it back to a
            // String to open the follow-up detail screen.
            infoView.getView().setTag(follows.get(i).getId());
            infoView.getView().setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    XinFangFollowDetailActivity.show(mActivity, (String) v.getTag());
                }
            });
            followLayout.addView(infoView.getView(), LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // A 1dp divider goes between rows but not after the last one: three entries give two
            // dividers.
            if (i != follows.size() - 1) {
                View view = new View(mActivity);
                view.setBackgroundResource(R.color.divider_line_color);
                followLayout
                        .addView(view, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }
        }
        mRootHolder.addView(followLayout);
        setMargin(followLayout);
    }

    private void setMargin(View view) {
        // Adds a 12dp top margin only.
        setMargin(view, 0, LocalDisplay.dp2px(12f), 0, 0);
    }

    private void setMargin(View view, int left, int top, int right, int bottom) {
        // The view must already sit in a LinearLayout, because its existing params object is cast
        // and its margins changed in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }
}
