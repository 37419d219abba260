/*
 * Lets the user find one demand by a typed code and hand it back to the activity that started this
 * one for a result. Callers pass the allowed category codes as an integer list extra, and onCreate
 * resolves them; initView, initMenu and doSearch all read that list and the current category.
 * Recent demands from RecentData are shown first under a header, filtered to the allowed codes.
 * Typing, the search key or a menu pick runs doSearch, which sends the category prefix plus the
 * typed text and shows the filtered reply. Tapping a demand records it as recent and returns it
 * under the "Selected" extra.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.gongban.view.SingleDemandItemView;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedDemandSearchActivity extends BaseActivity {

    /**
     * Adapter modes: LIST_RECENT shows a header row followed by the recent demands, and
     * LIST_SEARCH shows only the latest search results.
     */
    private static final int LIST_RECENT = 0;
    private static final int LIST_SEARCH = 1;
    private LinearLayout mMenuView;
    private PopupWindow mPopupWindow;
    private TextView mTvCategory, mTvPrefix;
    private CleanableEditText mEdtSearch;
    /**
     * Category code currently selected; its label and its search prefix are shown in mTvCategory
     * and mTvPrefix.
     */
    private int category;
    /**
     * Allowed category codes in the caller's order; recents and results whose getTyi is not in it
     * are dropped, and the menu offers only these.
     */
    private List<Integer> categoryList;
    private List<SySingleDemand> mRecentList = new ArrayList<>();
    private List<SySingleDemand> mSearchResultList = new ArrayList<>();
    private ListView mListView;
    private DemandAdapter mAdapter;
    /**
     * Callback of the search still in flight, kept so a newer search can cancel it; it is set back
     * to null after a successful reply.
     */
    private ApiResponseBase mLastCb;
    private PtrListContent mPtrContent;

    /**
     * No category extra is sent, so onCreate falls back to all four codes, 0 to 3.
     */
    public static void search(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RelatedDemandSearchActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Restricts the screen to one category, which also disables the category menu in initView
     * because the list has a single entry.
     */
    public static void search(Activity activity, int requestCode, int category) {
        Intent intent = new Intent(activity, RelatedDemandSearchActivity.class);
        ArrayList<Integer> categoryList = new ArrayList<>();
        categoryList.add(category);
        intent.putIntegerArrayListExtra("Category", categoryList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Allows codes 0 and 1, so the menu shows the sale and rent entries and the screen starts on
     * 0.
     */
    public static void searchFangYuan(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RelatedDemandSearchActivity.class);
        ArrayList<Integer> categoryList = new ArrayList<>();
        categoryList.add(0);
        categoryList.add(1);
        intent.putIntegerArrayListExtra("Category", categoryList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Allows codes 2 and 3; the screen starts on 2, the first entry.
     */
    public static void searchKeYuan(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, RelatedDemandSearchActivity.class);
        ArrayList<Integer> categoryList = new ArrayList<>();
        categoryList.add(2);
        categoryList.add(3);
        intent.putIntegerArrayListExtra("Category", categoryList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // categoryList and category are set before super.onCreate because initView reads both; a
        // missing or empty extra means every code from 0 to 3 is allowed.
        categoryList = getIntent().getIntegerArrayListExtra("Category");
        if (categoryList == null || categoryList.size() == 0) {
            categoryList = new ArrayList<>();
            categoryList.add(0);
            categoryList.add(1);
            categoryList.add(2);
            categoryList.add(3);
        }

        // The first allowed code is the initial selection; for example, searchKeYuan passes [2,
        // 3], so category starts at 2.
        category = categoryList.get(0);

        super.onCreate(savedInstanceState);
        // The code below uses mAdapter and mPtrContent, which this class assigns only in initView
        // and getContentView.
        List<SySingleDemand> recentDemand = RecentData.getInstance().getRecentDemand();
        if (recentDemand != null && recentDemand.size() > 0) {
            for (SySingleDemand demand : recentDemand) {
                // Only recent demands whose getTyi is an allowed code are kept.
                if (categoryList.contains(demand.getTyi())) {
                    mRecentList.add(demand);
                }
            }
        }
        if (mRecentList != null && mRecentList.size() > 0) {
            // The adapter is still in LIST_RECENT mode, so this rebuilds its rows as the header
            // string followed by the filtered recents.
            mAdapter.updateData();
        }

        // initMenu runs after super.onCreate because its click handler updates mTvCategory and
        // mTvPrefix, which initView looks up.
        initMenu();
        // The pull-to-refresh content calls getPage on load, and getPage always runs doSearch no
        // matter which page number it is given. With recent demands to show, no search runs until
        // the user types, so its reply does not replace them.
        if (mRecentList.size() == 0) {
            mPtrContent.loadInitialPage(BrokerApplication.isNetworkConnected());
        }
    }

    @Override
    protected View getContentView() {
        // getPage ignores both its page number and clearList, so every load or refresh repeats the
        // current search instead of fetching further pages.
        mPtrContent = new PtrListContent(this) {
            @Override
            protected void getPage(int page, boolean clearList) {
                doSearch();
            }

        };
        mPtrContent.setHint("根据短编号搜索需求");
        return mPtrContent.getView();
    }

    @Override
    protected void onRightButtonClick() {
        // Closes without setResult, so the caller receives RESULT_CANCELED and no selection.
        finish();
    }

    @Override
    protected void initView() {
        // Starts in LIST_RECENT mode; setListMode also rebuilds the rows from whatever data is
        // present at this point.
        mAdapter = new DemandAdapter();
        mAdapter.setListMode(LIST_RECENT);
        mListView = mPtrContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In recent mode the first row is the header String, so the instanceof check makes
                // a tap on it do nothing.
                Object itemObj = mListView.getItemAtPosition(position);
                if (itemObj != null && itemObj instanceof SySingleDemand) {
                    SySingleDemand selected = (SySingleDemand) itemObj;
                    // The pick is stored in RecentData and saved before returning, so it can
                    // appear among the recents the next time this screen opens with its category
                    // allowed.
                    RecentData.getInstance().addRecentDemand(selected);
                    RecentData.getInstance().save();
                    Intent intent = new Intent();
                    intent.putExtra("Selected", selected);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        mTvCategory = (TextView) findViewById(R.id.tv_category);
        mTvCategory.setText(ConstDefine.dealCategoryStr(category));
        // The menu is offered only when more than one category is allowed; with a single one, the
        // label loses its drawables and takes the comment text color.
        if (categoryList.size() > 1) {
            mTvCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCategoryMenu();
                }
            });
        } else {
            mTvCategory.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTvCategory.setTextColor(getResources().getColor(R.color.comment_text_color));
        }
        mTvPrefix = (TextView) findViewById(R.id.tv_prefix);
        // The prefix shown here is put in front of the typed text in doSearch to form the search
        // key.
        mTvPrefix.setText(ConstDefine.dealCategoryPrefix(category));
        mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit starts a search, and doSearch cancels the previous one;
                // clearing the field starts no search and leaves the last results on screen.
                if (s != null) {
                    String text = s.toString();
                    if (!StringUtils.isEmpty(text)) {
                        doSearch();
                    }
                }
            }
        });
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The action is consumed only for the search key with non-empty text; otherwise
                // returning false lets the editor handle it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(mEdtSearch.getText().toString())) {
                        doSearch();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initMenu() {
        View.OnClickListener mClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu entry carries its category code as an Integer tag, set below; an entry
                // without one still closes the menu and searches with the current category.
                Object tagObj = v.getTag();
                if (tagObj != null && tagObj instanceof Integer) {
                    category = (int) tagObj;
                    mTvCategory.setText(ConstDefine.dealCategoryStr(category));
                    mTvPrefix.setText(ConstDefine.dealCategoryPrefix(category));
                }
                dismissCategoryMenu();
                // The search reruns with the new prefix even when the text field is empty, in
                // which case the key is the prefix alone.
                doSearch();
            }
        };

        mMenuView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_demand_category,
                null);
        TextView tvSale = (TextView) mMenuView.findViewById(R.id.tv_sale);
        // Tags 0, 1, 2 and 3 are the same category codes that categoryList and getTyi use.
        tvSale.setTag(Integer.valueOf(0));
        tvSale.setOnClickListener(mClickListener);
        View divSale = mMenuView.findViewById(R.id.div_sale);
        TextView tvRent = (TextView) mMenuView.findViewById(R.id.tv_rent);
        tvRent.setTag(Integer.valueOf(1));
        tvRent.setOnClickListener(mClickListener);
        View divRent = mMenuView.findViewById(R.id.div_rent);
        TextView tvTobuy = (TextView) mMenuView.findViewById(R.id.tv_tobuy);
        tvTobuy.setTag(Integer.valueOf(2));
        tvTobuy.setOnClickListener(mClickListener);
        View divTobuy = mMenuView.findViewById(R.id.div_tobuy);
        TextView tvTorent = (TextView) mMenuView.findViewById(R.id.tv_torent);
        tvTorent.setTag(Integer.valueOf(3));
        tvTorent.setOnClickListener(mClickListener);

        // Show only the allowed categories; a divider is hidden after the last entry
        int size = categoryList.size();
        tvSale.setVisibility(categoryList.contains(0) ? View.VISIBLE : View.GONE);
        int saleIndex = categoryList.indexOf(0);
        // Divider visibility follows each code's position in categoryList, not its position in the
        // layout. With [0, 1], divSale (index 0) shows and divRent (index 1, the last) is hidden;
        // with [2, 3], only divTobuy shows.
        divSale.setVisibility(saleIndex < 0 || saleIndex == size - 1 ? View.GONE : View.VISIBLE);
        tvRent.setVisibility(categoryList.contains(1) ? View.VISIBLE : View.GONE);
        int rentIndex = categoryList.indexOf(1);
        divRent.setVisibility(rentIndex < 0 || rentIndex == size - 1 ? View.GONE : View.VISIBLE);
        tvTobuy.setVisibility(categoryList.contains(2) ? View.VISIBLE : View.GONE);
        int tobuyIndex = categoryList.indexOf(2);
        divTobuy.setVisibility(tobuyIndex < 0 || tobuyIndex == size - 1 ? View.GONE : View.VISIBLE);
        // The tvTorent entry has no divider to manage.
        tvTorent.setVisibility(categoryList.contains(3) ? View.VISIBLE : View.GONE);
    }

    protected void doSearch() {
        String input = mEdtSearch.getText().toString();
        // For example, if the prefix view shows P and the user typed 12, the key sent is P12.
        String key = mTvPrefix.getText().toString() + input;
        ApiInputParams params = new ApiInputParams("Key", key);
        // The previous search's callback is cancelled before a new one replaces it in mLastCb.
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                // A non-null reply replaces the results even when success is false; its extend
                // payload is read as an array of demands.
                if (abr != null) {
                    SySingleDemand[] demands = abr.fromExtend(SySingleDemand[].class);
                    mSearchResultList.clear();
                    if (demands != null && demands.length > 0) {
                        for (SySingleDemand demand : demands) {
                            // Results are filtered by all allowed codes, not only the selected
                            // category, so with [0, 1] a code-1 demand still shows while category
                            // is 0.
                            if (categoryList.contains(demand.getTyi())) {
                                mSearchResultList.add(demand);
                            }
                        }
                    }
                    // setListMode rebuilds the rows from mSearchResultList and
                    // notifyDataSetChanged redraws the list, so the recents stop showing after the
                    // first reply.
                    mAdapter.setListMode(LIST_SEARCH);
                    mAdapter.notifyDataSetChanged();
                    if (mSearchResultList.size() == 0) {
                        mPtrContent.setHint("没有找到相应的需求");
                    }
                }
                // Only a successful reply ends the loading state and clears mLastCb; otherwise the
                // callback stays in place and is cancelled by the next search.
                if (success) {
                    mPtrContent.loadComplete();
                    mLastCb = null;
                }
            }
        };
        // The loading state is shown before the request is sent, and loadComplete in the callback
        // ends it.
        mPtrContent.showLoading(R.string.search_hint);
        OpenApi.getDemandByIndent(params, mLastCb);
    }

    private void showCategoryMenu() {
        // A new focusable popup is built on each open, reusing the single mMenuView that initMenu
        // inflated.
        mPopupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // An empty bitmap drawable gives the popup a background, which some Android releases need
        // before outside touches dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Opens under the category label, shifted 5 dp left and 5 dp down.
        mPopupWindow.showAsDropDown(mTvCategory, LocalDisplay.dp2px(-5), LocalDisplay.dp2px(5));
    }

    private void dismissCategoryMenu() {
        // Does nothing when no popup was built yet or it is already closed.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Holds String header rows and SySingleDemand rows in one list; listMode decides which source
     * updateData copies in.
     */
    private class DemandAdapter extends BaseAdapter {

        private int listMode = LIST_RECENT;

        private ArrayList<Object> dataList = new ArrayList<>();

        public void setListMode(int mode) {
            listMode = mode;
            updateData();
        }

        /**
         * Rebuilds dataList from scratch, and notifyDataSetChanged is needed afterwards for the
         * list to redraw. An empty source in either mode leaves dataList empty, with no header.
         */
        public void updateData() {
            dataList.clear();
            switch (listMode) {
                case LIST_RECENT:
                    if (mRecentList != null && mRecentList.size() > 0) {
                        dataList.add("最近搜索的需求");
                        dataList.addAll(mRecentList);
                    }
                    break;
                case LIST_SEARCH:
                    if (mSearchResultList != null && mSearchResultList.size() > 0) {
                        dataList.addAll(mSearchResultList);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; item clicks use the row object instead.
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Strings are header rows (type 0); anything else is a demand row (type 1).
            Object object = getItem(position);
            if (object != null && object instanceof String) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public int getViewTypeCount() {
            // Two types let the ListView recycle header TextViews and demand views separately, so
            // getView is handed a view of the matching type.
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int itemType = getItemViewType(position);
            if (itemType == 0) {
                TextView tv = null;
                if (convertView != null && convertView instanceof TextView) {
                    tv = (TextView) convertView;
                    convertView = tv;
                }
                if (tv == null) {
                    tv = new TextView(parent.getContext());
                    convertView = tv;
                }
                // Padding is in raw pixels, while the text size is given in sp.
                tv.setPadding(20, 20, 20, 20);
                tv.setBackgroundResource(R.color.list_group_bg);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setText((String) dataList.get(position));
            } else {
                SingleDemandItemView itemView = null;
                if (convertView != null) {
                    // Demand rows keep their SingleDemandItemView in the view tag; a convertView
                    // without one gets a fresh item view.
                    Object objTag = convertView.getTag();
                    if (objTag != null && objTag instanceof SingleDemandItemView) {
                        itemView = (SingleDemandItemView) convertView.getTag();
                    }
                }
                if (itemView == null) {
                    itemView = new SingleDemandItemView(RelatedDemandSearchActivity.this);
                }
                convertView = itemView.getView();
                // Setting the tag here lets the next recycled call find this holder again.
                convertView.setTag(itemView);
                itemView.bindDemand((SySingleDemand) getItem(position));
            }
            return convertView;
        }

    }

    @Override
    protected int getTitlebarResId() {
        // Supplies the search title bar layout for this screen.
        return R.layout.titlebar_search_demand;
    }

}
