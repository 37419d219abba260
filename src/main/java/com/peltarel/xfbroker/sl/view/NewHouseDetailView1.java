/*
 * Builds the scrolling detail panel for one new-house listing by stacking inflated section views
 * into one vertical LinearLayout. The constructor inflates the empty shell, and bindDemand stores
 * the listing and then appends each section in a fixed order. Every add method reads the shared
 * mNewHouse field, so bindDemand must run before any section is built. Two list adapters are kept
 * in fields and filled from the listing's collections. Lists and grids are given fixed heights
 * equal to their measured rows so that every row shows inside the outer scrolling content.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.HTPList;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.api.bean.SyViewDemandPhoto;
import com.peltarel.api.bean.SyViewNewHouseInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.XinFangFollowDetailActivity;
import com.peltarel.xfbroker.gongban.activity.XinFangFollowListActivity;
import com.peltarel.xfbroker.gongban.view.DemandMapRowView;
import com.peltarel.xfbroker.gongban.view.NewHouseFollowView;
import com.peltarel.xfbroker.sl.activity.HSListActivity;
import com.peltarel.xfbroker.sl.activity.HuXingDetailActivity;
import com.peltarel.xfbroker.sl.activity.XbHaiBaoActivity;
import com.peltarel.xfbroker.sl.adapter.FYD_XiangMuListAdapter;
import com.peltarel.xfbroker.sl.adapter.TypeAndPriceListAdapter;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.widget.ViewPagerExtend;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one listing and the section views built from it; getView returns the same root view across
 * repeated binds.
 */
public class NewHouseDetailView1 {

    /**
     * Set only by bindDemand and read by every section builder and by the pager adapter.
     */
    private SyViewNewHouseInfo mNewHouse;
    protected Activity mActivity;
    private View mView;
    private LinearLayout mRootHolder;
    private ViewPagerExtend mPicPager;
    private ListView mlistView;
    /**
     * Kept across binds so the map row can be reused when the coordinates have not changed.
     */
    private DemandMapRowView row;
    /**
     * Coordinates used for the last map row; addMap compares them with the new values to decide
     * whether to rebuild it.
     */
    private Double prelat;
    private Double prelon;

    private PtrScrollContent mPtrlContent;
    /**
     * Assigned first in addTKGJ and again in addTypeAndPrice, so after a full bind it refers to
     * the type-and-price list's adapter.
     */
    private TypeAndPriceListAdapter adapter;
    private FYD_XiangMuListAdapter GVAdapter;
    /**
     * Compared with "0" when the follow-up list is opened and turned into a 0 or 1 flag for
     * XinFangFollowListActivity.
     */
    private String Num;

    /**
     * Inflates the container once; no listing data is shown until bindDemand is called.
     */
    public NewHouseDetailView1(Activity activity, String num) {
        mActivity = activity;
        Num = num;

        // Inflated with a null parent, so the caller decides where the returned view is attached.
        mView = LayoutInflater.from(activity).inflate(R.layout.panel_demand_detail, null);
        mRootHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_root);
    }

    public View getView() {
        return mView;
    }

    /**
     * Rebuilds every section from scratch, so calling it again with new data replaces the old
     * content instead of appending to it.
     */
    public void bindDemand(SyViewNewHouseInfo newHouseInfo) {
        mNewHouse = newHouseInfo;
        // Clears the previous sections first; without this, a second bind would stack duplicate
        // panels under the old ones.
        mRootHolder.removeAllViews();
        addImagePager();
        addContent();
        addTKGJ();
        addFollow();
        addTypeAndPrice();
        addXinXi();
        addMap();
        addDescription();
    }

    /**
     * Adds the second content view as its own section directly under the root, instead of inside
     * the picture panel as addImagePager does.
     */
    private void addContent1() {
        NewHouseContentView2 view = new NewHouseContentView2(mActivity);
        mRootHolder.addView(view.getView());
        view.bindNewHouse(mNewHouse);
    }

    /**
     * Builds the top panel: a picture area holding a swipeable pager with a page counter, plus a
     * content block placed below it in the same panel.
     */
    private void addImagePager() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_fyd_gbcon, null);
        RelativeLayout std = (RelativeLayout) view.findViewById(R.id.rl_tupian);
        LinearLayout con = (LinearLayout) view.findViewById(R.id.ll_con);
        mRootHolder.addView(view);
        // The content view is attached before bindNewHouse fills it, the same order every content
        // section in this class uses.
        NewHouseContentView2 newHouseContentView2 = new NewHouseContentView2(mActivity);
        con.addView(newHouseContentView2.getView());
        newHouseContentView2.bindNewHouse(mNewHouse);

        final int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
        int screenWidth1 = LocalDisplay.SCREEN_WIDTH_PIXELS;
        // The pager is created in code and fills the whole picture area; its adapter reads the
        // picture list from mNewHouse when the adapter is constructed.
        mPicPager = new ViewPagerExtend(mActivity);
        mPicPager.setBackgroundColor(Color.BLACK);
        mPicPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        PagerAdapter pagerAdapter = new SamplePagerAdapter();
        mPicPager.setAdapter(pagerAdapter);
        std.addView(mPicPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The page counter is created only when there is at least one picture; with a null or
        // empty list the pager shows nothing and has no counter.
        if (mNewHouse.getPic() != null && mNewHouse.getPic().size() > 0) {
            final TextView tvIndicator = new TextView(mView.getContext());
            // Starts at the first page, for example "1/4" for four pictures.
            tvIndicator.setText(String.format("1/%d", mNewHouse.getPic().size()));
            tvIndicator.setBackgroundColor(tvIndicator.getResources().getColor(R.color.translucent));

            tvIndicator.setTextColor(tvIndicator.getResources().getColor(R.color.white));
            std.addView(tvIndicator);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int margin = LocalDisplay.dp2px(12);
            // Places the counter at the bottom-right corner, 20dp from the right edge and 30dp
            // above the bottom edge.
            layoutParams.setMargins(0, 0, LocalDisplay.dp2px(20), LocalDisplay.dp2px(30));
            tvIndicator.setLayoutParams(layoutParams);
            int padding = LocalDisplay.dp2px(6);
            // Vertical padding is half the horizontal padding: 6dp on the sides and 3dp on top and
            // bottom.
            tvIndicator.setPadding(padding, padding / 2, padding, padding / 2);

            final ImageView ivIndicator = new ImageView(mView.getContext());
            ivIndicator.setBackgroundColor(ivIndicator.getResources().getColor(R.color.translucent));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(80, 80);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            int IndicatorMargin = LocalDisplay.dp2px(12);
            params.setMargins(0, IndicatorMargin, IndicatorMargin, 0);
            ivIndicator.setLayoutParams(params);
            int padding1 = LocalDisplay.dp2px(30);
            ivIndicator.setPadding(padding1, padding1 / 2, padding1, padding1 / 2);
            IndicatorMargin = LocalDisplay.dp2px(30);

            mPicPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Shows the selected page counting from one, so moving to the third of four
                    // pictures shows "3/4".
                    tvIndicator.setText(String.format("%d/%d",
                            mPicPager.getCurrentItem() + 1, mNewHouse.getPic().size()));
                }
            });
        }
    }


    /**
     * Supplies one page per listing picture, each page an image with a centered loading spinner.
     */
    private class SamplePagerAdapter extends PagerAdapter {
        /**
         * Field initializers run when the adapter is created in addImagePager, so the list
         * captured here is the one that mNewHouse held at that moment.
         */
        private List<SyViewDemandPhoto> pics = mNewHouse.getPic();

        @Override
        public int getCount() {
            // A null picture list counts as zero pages instead of failing.
            return pics == null ? 0 : pics.size();
        }

        /**
         * Builds the page, attaches it to the container and returns the same view, which
         * isViewFromObject then matches by identity.
         */
        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            RelativeLayout layoutT = new RelativeLayout(container.getContext());

            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final ProgressBar progressBar = new ProgressBar(container.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the full-screen browser starting at the picture that was tapped.
                    reviewPhoto(position);
                }
            });
            layoutT.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutT.addView(progressBar);
            // A fixed 48-by-48 pixel spinner centered over the image while it loads.
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(48, 48);
            params1.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params1);
            container.addView(layoutT, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Loading starts only after the page is attached; the helper receives the spinner
            // together with the image view.
            UiHelper.setImage(pics.get(position).getPic(), imageView, progressBar);

            return layoutT;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Turns every picture entry into its URL string and opens the image browser at the given
     * index; the index lines up with the pager position because both come from the same list.
     */
    private void reviewPhoto(int position) {
        ArrayList<String> list = new ArrayList<>();
        for (SyViewDemandPhoto photo : mNewHouse.getPic()) {
            list.add(photo.getPic());
        }
        ImageBrowserActivity.browseImageUrlList(mActivity, list, position, true);
    }

    /**
     * Builds the section with the sales-office, poster and article entries, and shows poster and
     * article counts with a trailing ">", for example "5>".
     */
    private void addTKGJ() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.xinfang_detail_tkgj, null);
        ListView listView = (ListView) view.findViewById(R.id.xfd_tkgj_lv);
        LinearLayout taoHuX = (LinearLayout) view.findViewById(R.id.xfd_tkgj_ll_hs);
        TextView sizeH = (TextView) view.findViewById(R.id.count_haibao);
        sizeH.setText(mNewHouse.getHBC() + ">");
        TextView sizeR = (TextView) view.findViewById(R.id.count_ruanwen);
        sizeR.setText(mNewHouse.getRWC() + ">");
        LinearLayout HaiBao = (LinearLayout) view.findViewById(R.id.xfd_ll_hb);
        LinearLayout RuanWen = (LinearLayout) view.findViewById(R.id.xfd_ll_rw);
        LinearLayout yijian = (LinearLayout) view.findViewById(R.id.xinfang_detail_yjxq);

        // 点击售楼处
        taoHuX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String id1 = mNewHouse.getId();
                    // Stores the listing id under key "id" in the "HSId" preferences before
                    // opening the sales-office list; any exception here is caught and ignored, so
                    // the tap then does nothing.
                    mActivity.getSharedPreferences("HSId", Context.MODE_PRIVATE).edit().putString("id", id1).commit();
                    HSListActivity.show(mActivity, mNewHouse.getId());
                } catch (Exception e) {
                }
            }
        });

        // 点击海报
        HaiBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The poster and article entries both pass the listing id to the same activity,
                // using its poster or article entry point.
                XbHaiBaoActivity.haiBaoShow(mActivity, mNewHouse.getId());
            }
        });

        RuanWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XbHaiBaoActivity.ruanWenShow(mActivity, mNewHouse.getId());
            }
        });

        // This adapter is filled by getPicList just below; addTypeAndPrice later creates its own
        // adapter and assigns it to the same field.
        adapter = new TypeAndPriceListAdapter(mActivity);
        listView.setAdapter(adapter);
        listView.getHeight();
        mRootHolder.addView(view);
        getPicList();

    }

    /**
     * Builds the extra-information grid section from the listing's third content list and sizes
     * the grid so that all rows show.
     */
    private void addXinXi() {
        View view1 = LayoutInflater.from(mActivity).inflate(R.layout.panel_fyd_xiangmu, null);
        GridView gridView = (GridView) view1.findViewById(R.id.item_gv);
        TextView title = (TextView) view1.findViewById(R.id.tv_title);
        title.setText(R.string.xinfang_miaoxu);
        GVAdapter = new FYD_XiangMuListAdapter(mActivity);
        gridView.setAdapter(GVAdapter);
        // The adapter is filled before the height is measured, because the height helper measures
        // whatever rows the adapter returns at that point.
        gridView.getHeight();
        // 获取额外项数据
        getXMDate();
        // 按子项高度设置高度
        setGridViewViewHeight(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The view is added to the root before setMargin, because its layout parameters only exist
        // once it has a parent.
        mRootHolder.addView(view1);
        setMargin(view1);
    }

    /**
     * Replaces the grid adapter's contents with the listing's third content list; a null or empty
     * list leaves the adapter as it was.
     */
    private void getXMDate() {
        // 是否有数据
        if (mNewHouse.getCon3() != null && mNewHouse.getCon3().size() > 0) {
            GVAdapter.clearList();
            GVAdapter.addXiKeList(mNewHouse.getCon3());
            GVAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the main content block as its own section, attaching it before binding it to the
     * listing.
     */
    private void addContent() {
        NewHouseContentView1 view = new NewHouseContentView1(mActivity);
        mRootHolder.addView(view.getView());
        view.bindNewHouse(mNewHouse);
    }

    /**
     * Shows the listing's rich-text description in a WebView, prefixed with a fixed style sheet;
     * empty text, or the exact empty tinyMCEMore list markup, produces no section at all.
     */
    private void addDescription() {
        String miaoshu = mNewHouse.getTd();
        if (!StringUtils.isEmpty(miaoshu) && !miaoshu.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>")) {
            // Collapses each blank line pair into a single line break; for example "a\r\n\r\nb"
            // becomes "a\r\nb".
            miaoshu = miaoshu.replace("\r\n\r\n", "\r\n");

            View view = LayoutInflater.from(mActivity).inflate(R.layout.xfd_xfmiaosu, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText("新房描述");
            WebView description = (WebView) view.findViewById(R.id.wv_miaoxu);
            description.getSettings().setSupportZoom(true);
            description.getSettings().setBuiltInZoomControls(false);
            // A null base URL, with the HTML body wrapped after a style block that hides br tags,
            // sets list text to 16px and stretches images to full width.
            description.loadDataWithBaseURL(null, "<style>br{display:none;}ul{font-size:16px;" +
                    " line-height:1.8;}p { margin:20px 0;}" +
                    "strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;}" +
                    " .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2;" +
                    " font-size:16px;}  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }" +
                    "@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); } " +
                    "body{ font-family: 'gilory-light'; }</style><body>" +
                    miaoshu + "</body>", "text/html", "utf-8", null);
            mRootHolder.addView(view);
            setMargin(view);
        }
    }

    /**
     * Builds a rich-text section in the same way as addDescription, but from the listing's other
     * text field and with a 50-by-50 pixel icon to the left of the title.
     */
    private void addSupplyColumn() {
        String description = mNewHouse.getRd();
        if (!StringUtils.isEmpty(description) && !description.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>")) {
            description = description.replace("\r\n\r\n", "\r\n");

            View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_description, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            textView.setText(R.string.xinfang_typeandprice);
            Drawable icon = mActivity.getResources().getDrawable(R.mipmap.integral);
            // Compound drawables need explicit bounds to be drawn; here they are fixed at 50
            // pixels square.
            icon.setBounds(0, 0, 50, 50);
            textView.setCompoundDrawables(icon, null, null, null);
            WebView webView = (WebView) view.findViewById(R.id.wv_miaoxu);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.loadDataWithBaseURL(null, "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}" +
                    "strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;}" +
                    " .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}" +
                    "  .tinyTitle{ font-size:18px; } @font-face { font-family: 'gilory-light';  /* project id 759550 */ " +
                    "src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }" +
                    "@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); }" +
                    " body{ font-family: 'gilory-light'; }</style><body>" + description + "</body>", "text/html", "utf-8", null);
            mRootHolder.addView(view);
            setMargin(view);
        }
    }

    /**
     * Builds the unit type and price list; tapping a row opens the detail of that unit type.
     */
    private void addTypeAndPrice() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_description, null);
        ListView mListView = (ListView) view.findViewById(R.id.item_tap_lv);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText(R.string.xinfang_typeandprice);
        // Replaces the adapter that addTKGJ assigned, so the getPicList call below fills this
        // list.
        adapter = new TypeAndPriceListAdapter(mActivity);
        mListView.setAdapter(adapter);
        mListView.getHeight();
        // 获取额外项数据
        getPicList();
        // 按子项高度设置高度
        setListViewHeight(mListView);
        // The click handler reads the row through the ListView, so only HTPList items open the
        // unit-type detail and any other item is ignored.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 跳转到户型详情
                Object item = mListView.getItemAtPosition(position);
                if (item != null && item instanceof HTPList) {
                    HTPList tapList = (HTPList) item;
                    if (tapList != null) {
                        HuXingDetailActivity.show(mActivity, tapList);
                    }
                }
            }
        });
        mRootHolder.addView(view);
        setMargin(view);
    }

    // 按子项总高度设置列表高度
    public void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Each row is measured with both specs 0, which means unspecified, so every row reports
        // its natural height.
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows plus 1dp; for example three 60px rows with
        // 2px dividers give 180 + 4 + dp2px(1). With no rows, the divider term is negative one
        // divider height.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter
                .getCount() - 1)) + LocalDisplay.dp2px(1);
        listView.setLayoutParams(params);
    }

    // 按两列计算网格总高度

    public void setGridViewViewHeight(GridView list) {
        // Counts rows for two columns by adding only the height of the first item in each row, and
        // adds no spacing between rows.
        ListAdapter listAdapter = list.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // k steps through 0, 2, 4 and so on; for example five items 100px tall add indices 0, 2
        // and 4 for a total of 300px.
        int k = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listViewItem = listAdapter.getView(i, null, list);
            listViewItem.measure(0, 0);
            if (k == i) {
                totalHeight += listViewItem.getMeasuredHeight();
                k += 2;
            }
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = totalHeight;
        list.setLayoutParams(params);
    }

    /**
     * Works like setListViewHeight without the extra 1dp; it is static, so it can size any
     * ListView that already has an adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int count = listAdapter.getCount();
        int totalHeight = 0;
        for (int i = 0; i < count; i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            listViewItem.measure(0, 0);
            totalHeight += listViewItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Three 60px rows with 2px dividers give 180 + 2 × 2 = 184px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter
                .getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Fills whichever adapter the adapter field holds at call time with the listing's unit-type
     * list; a null or empty list leaves that adapter unchanged.
     */
    private void getPicList() {
        // 是否有数据
        if (mNewHouse.getHTP() != null && mNewHouse.getHTP().size() > 0) {
            // The adapter is cleared before adding, so calling this twice does not duplicate rows.
            adapter.clearList();
            adapter.addXiKeList(mNewHouse.getHTP());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a rich-text section from the listing's rule text, titled with the commission rules
     * string, using the same emptiness check and style block as the description.
     */
    private void addCommission() {
        String description = mNewHouse.getRu();
        if (!StringUtils.isEmpty(description) && !description.equals("<ul class=\"tinyMCEMore\" name=\"TinyMCEMore\"></ul>")) {
            description = description.replace("\r\n\r\n", "\r\n");

            View view = LayoutInflater.from(mActivity).inflate(R.layout.panel_demand_description, null);
            TextView title = (TextView) view.findViewById(R.id.tv_title);
            title.setText(R.string.yongjin_guize);
            WebView webView = (WebView) view.findViewById(R.id.wv_miaoxu);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.loadDataWithBaseURL(null, "<style>br{display:none;}ul{font-size:16px; line-height:1.8;}p { margin:20px 0;}" +
                    "strong,b{ font-family:'gilory-blod' }img {width: 100%; height: auto;}" +
                    " .tinyMCEMore .tinyTitle p, .tinyMCEMore .tinyTitle2 p{ font-weight:bold; line-height:2; font-size:16px;}" +
                    "  .tinyTitle{ font-size:18px; } " +
                    "@font-face { font-family: 'gilory-light';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-light.otf'); }" +
                    "@font-face { font-family: 'gilory-blod';  /* project id 759550 */ src: url('https://cdn.example/XfjJsCssCommon/Style/common/gilroy-extrabold.otf'); }" +
                    " body{ font-family: 'gilory-light'; }</style><body>" + description + "</body>", "text/html", "utf-8", null);
            mRootHolder.addView(view);
            setMargin(view);
        }
    }

    /**
     * Adds a map row only for non-zero coordinates inside the valid ranges of ±90 for latitude and
     * ±180 for longitude.
     */
    private void addMap() {
        double lat = mNewHouse.getLat();
        double lng = mNewHouse.getLon();

        // A value of exactly 0.0 in either coordinate is treated as having no location, so a point
        // on the equator or the prime meridian also shows no map.
        if (lat != 0.0 && lng != 0.0 && !(lat < -90.0) && !(lat > 90.0) && !(lng < -180.0) && !(lng > 180.0)) {
            // Checking row first means prelat and prelon are only unboxed after an earlier call
            // has set them, which means a map row has already been built.
            if (row == null || prelat != lat || prelon != lng) {
                row = new DemandMapRowView(mActivity);
                row.bind(mNewHouse.getPn(), lat, lng);
            }
            prelat = lat;
            prelon = lng;

            // A reused row is added again here; bindDemand's removeAllViews has already detached
            // it from the root.
            mRootHolder.addView(row.getView());
        }
    }

    /**
     * Shows the listing's follow-up section, titled with the total count, only when the follow-up
     * list is not empty.
     */
    private void addFollow() {
        List<SyNewHouseFollowVm> list = mNewHouse.getFo();
        if (list == null || list.size() == 0) {
            return;
        }

        LinearLayout addView = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.xinfang_detail_dt, null);
        TextView title = (TextView) addView.findViewById(R.id.tv_info_title);
        // The title uses the listing's own count field, not the size of the list, for example
        // "Updates (12)" with one entry shown.
        title.setText(String.format("%s (%d)", mActivity.getString(R.string.xinfang_dongtai), mNewHouse.getFoc()));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int isShenPiYe = 0;
                // Num equal to "0" sends flag 1 to the follow-up list; any other value, including
                // null, sends 0.
                if (Num != null && Num.equals("0")) {
                    isShenPiYe = 1;
                }
                XinFangFollowListActivity.show(mActivity, mNewHouse.getId(), isShenPiYe);
            }
        });

        // Fixed at one, so only the first follow-up is shown; the emptiness check above guarantees
        // that it exists.
        final int count = 1;
        for (int i = 0; i < count; i++) {
            NewHouseFollowView view = new NewHouseFollowView(mActivity);
            view.bindFollow(list.get(i));

            // The follow-up id is stored as the view tag so the shared click handler can read it
            // back from the tapped view.
            view.getView().setTag(list.get(i).getId());
            view.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XinFangFollowDetailActivity.show(mActivity, (String) v.getTag());
                }
            });

            addView.addView(view.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 1dp divider is added after the single shown entry only when the list holds more
            // entries.
            if (i != (list.size() - 1)) {
                View divider = new View(mActivity);
                divider.setBackgroundResource(R.color.divider_line_color);
                addView.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
            }
        }

        mRootHolder.addView(addView);
        setMargin(addView);
    }

    /**
     * Gives a section a 12dp top margin and no other margins.
     */
    private void setMargin(View view) {
        setMargin(view, 0, LocalDisplay.dp2px(12), 0, 0);
    }

    private void setMargin(View view, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        // The cast requires the view to be attached to the LinearLayout root already, since a view
        // inflated with a null parent has no layout parameters until then.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
    }
}
