/*
 * Lists the buildings and units of one project so the user can pick one for the sales-control
 * view. The show() overloads store the project id, its name and a flag in static fields, and
 * onCreate then loads the first page. PtrlListContent calls getPageData, which sends houseId to
 * OpenApi.getPlanningModeling and appends the parsed list to XKDanYuanListAdapter. Tapping a row
 * opens XiaoKongActivity with the unit's id and a "栋/单元" label; when the flag is set, this screen
 * also finishes. The search, sort and "more" popups all share mPopupWindow, write the Na/Te or
 * mSort fields, and reload from the first page.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyCustomerList;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.XKDanYuanListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class XKSelectActivity extends BaseBackActivity implements View.OnClickListener {
    private XKDanYuanListAdapter mAdapter;
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private ApiResponseBase mLastApiResponseBase;
    /**
     * The static Id, name and Is fields are shared by all instances; each show overload writes
     * them just before starting the activity.
     */
    private static String Id;
    private static String name;
    private PopupWindow mPopupWindow;
    //排序
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    //条件
    private String Na = "";
    /**
     * Na and Te hold the name and phone text from the search popup; they are cleared by "不限" and
     * refilled by onActivityResult.
     */
    private String Te = "";
    private int My = 0;
    private int Cp = 1;
    private int Ps = 15;
    private String FLAG = "add";
    private SyCustomerList customerList = null;
    /**
     * True only after the four-argument show with b=true; the three-argument show resets it to
     * false, and the other overloads leave the last value.
     */
    private static boolean Is;

    public static void show(Context context) {
        context.startActivity(new Intent(context, XKSelectActivity.class));
    }

    public static void show(Context context, String Id) {
        Intent intent = new Intent(context, XKSelectActivity.class);
        XKSelectActivity.Id = Id;
        intent.putExtra("Id", Id);
        context.startActivity(intent);
    }

    /**
     * The variant used when the chosen unit should replace this screen: with b true, the item
     * click finishes this activity after opening XiaoKongActivity.
     */
    public static void show(Context context, String Id, String Name,boolean b) {
        Is = b;
        Intent intent = new Intent(context, XKSelectActivity.class);
        XKSelectActivity.Id = Id;
        XKSelectActivity.name = Name;
        intent.putExtra("Id", Id);
        intent.putExtra("name", Name);
        context.startActivity(intent);
    }
    public static void show(Context context, String Id, String Name) {
        Is = false;
        Intent intent = new Intent(context, XKSelectActivity.class);
        XKSelectActivity.Id = Id;
        XKSelectActivity.name = Name;
        intent.putExtra("Id", Id);
        intent.putExtra("name", Name);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPtrlContent comes from getContentView, which must have run by now; true requests the
        // first page as a refresh.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView() {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);

        mPtrlContent = new PtrlListContent(this) {

            @Override
            protected void getPage(int pageIndex, boolean isFrist) {
                // Every page request, including pull-to-refresh and load-more, goes through
                // getPageData with the page index supplied by PtrlListContent.
                getPageData(pageIndex, isFrist);
            }
        };
        // The empty-state text set here is replaced by a shorter message in getPageData when a
        // load leaves the adapter empty.
        mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        view.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    protected void initView() {
        setTitle(currentName());
        mAdapter = new XKDanYuanListAdapter(this);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        // The second call replaces the divider drawable set just above, so rows end up divided by
        // the #f2f2f2 colour.
        mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object itemAtPosition = mListView.getItemAtPosition(position);
                // Only SyListContentVm items respond; any other object at the position is ignored.
                if (itemAtPosition != null && itemAtPosition instanceof SyListContentVm) {
                    SyListContentVm syListContentVm = (SyListContentVm) itemAtPosition;
                    String Id = syListContentVm.getId();
                    // The label is built from building and unit numbers, for example NH=3 and UH=2
                    // give "3栋2单元"; a null UH gives just "3栋".
                    String UI = syListContentVm.getNH() + "栋";
                    if (syListContentVm.getUH() != null) {
                        UI += syListContentVm.getUH() + "单元";
                    }
                    // When Is is set, the selector closes after opening the unit, so going back
                    // skips it.
                    if(Is){
                        XiaoKongActivity.show(XKSelectActivity.this,Id,currentName(),UI,Is);
                        finish();
                    }else {
                        XiaoKongActivity.show(XKSelectActivity.this,Id,currentName(),UI);
                    }
                }
            }
        });
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        };

        BrokerConfig brokerConfig = BrokerConfig.getInstance();
        if (brokerConfig != null && brokerConfig.getLastBroker() != null) {
            brokerConfig.getLastBroker().isBussinessTongJi();
        }
    }

    private String currentId() {
        Intent intent = getIntent();
        return intent != null && intent.hasExtra("Id") ? intent.getStringExtra("Id") : Id;
    }

    private String currentName() {
        Intent intent = getIntent();
        return intent != null && intent.hasExtra("name") ? intent.getStringExtra("name") : name;
    }

    protected void getPageData(final int pageIndex, final boolean isFrist) {
        Log.i("TAG", "pageIndex" + pageIndex);

        ApiInputParams apiInputParams = new ApiInputParams();
        // Cancelling the earlier handler keeps an older page reply from reaching the adapter after
        // a newer request has begun.
        if (mLastApiResponseBase != null) mLastApiResponseBase.cancel();
        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn response) {
                customerList = null;
                if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    customerList = response.fromExtend(SyCustomerList.class);
                    // A page-1 reply empties the adapter before appending, so a refresh replaces
                    // the list instead of adding to it.
                    if (pageIndex == 1) {
                        mAdapter.clearCustomerList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // customerList holds the list parsed from this reply, and items are appended
                // only when that list is non-empty.
                if (customerList != null) {
                    if (pageIndex == 1 || success) {
                        if (customerList != null
                                && customerList.getList() != null
                                && customerList.getList().size() > 0) {
                            mAdapter.addCustomerList(customerList.getList());
                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                } else {
                    // When no list was parsed from this reply and the call succeeded, loading ends
                    // and the handler reference is dropped.
                    if (success) {
                        mPtrlContent.loadComplete();
                        mLastApiResponseBase = null;
                    }
                }
                // If no rows exist after this reply, for example on a first page with an empty
                // list, the empty hint changes to the shorter message.
                if (mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关信息!");
                }
                // Reached on every reply, so the refresh or load-more indicator always stops.
                mPtrlContent.loadComplete();
            }
        };
        apiInputParams.put("houseId", currentId());
        OpenApi.getPlanningModeling(apiInputParams, isFrist, mLastApiResponseBase);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 搜索
     */
    protected void showSearch() {
        // Full-screen popup with name and phone fields; tapping the background outside the fields
        // dismisses it.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.filter_temp_keren_search, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        //搜客人信息
        final EditText et_name = (EditText) view.findViewById(R.id.et_name);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        Button ok = (Button) view.findViewById(R.id.btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Na = et_name.getText().toString();
                Te = et_phone.getText().toString();
                // If both fields are empty, the popup simply closes; otherwise it closes and the
                // list reloads from the first page. In both cases the typed values have already
                // been stored in Na and Te.
                if (et_name.getText().toString().equals("") && et_phone.getText().toString().equals("")) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        });

        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one with no bitmap, lets PopupWindow handle outside touches
        // and dismiss itself.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
                getResources(), (Bitmap) null));
        // Anchored under the title bar with a -1 px vertical offset so it sits flush against it.
        mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);

        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });

    }


    /**
     * 排序选择
     */
    private void showSortSelector() {
        // Builds one row per NewCustomerSort entry, with the entry itself as the text view's tag
        // so the shared click listener knows which sort was chosen.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.filter_temp, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout ll_filter = (LinearLayout) view
                .findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // A tagged click stores the new sort, closes the popup and reloads page 1;
                // untagged views do nothing.
                if (tag != null && tag instanceof SyDictVm) {
                    mSort = (SyDictVm) tag;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        int dp12 = LocalDisplay.dp2px(12);
        List<SyDictVm> entries = new ArrayList<>();
        entries.addAll(SyConstDict.NewCustomerSort);
        for (int i = 0; i < entries.size(); i++) {
            SyDictVm syDictVm = entries.get(i);
            View zhuchang_title_info = LayoutInflater.from(this)
                    .inflate(R.layout.panel_zhuchang_title_info, null);
            LinearLayout ll_title_return = (LinearLayout) zhuchang_title_info
                    .findViewById(R.id.ll_title);
            TextView text_title = (TextView) zhuchang_title_info
                    .findViewById(R.id.text_title);
            ImageView im_title = (ImageView) zhuchang_title_info
                    .findViewById(R.id.im_title);

            text_title.setTag(syDictVm);
            text_title.setOnClickListener(onClickListener);
            text_title.setText(syDictVm.getValue());
            text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Comparison is by equals, so the entry matching mSort is drawn in app blue with its
            // check icon visible; the others keep the default colour and hidden icon.
            if (syDictVm.equals(mSort)) {
                text_title.setTextColor(getResources().getColor(R.color.app_blue));
                im_title.setVisibility(View.VISIBLE);
            } else {
                text_title.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            ll_filter.addView(zhuchang_title_info
                    , LinearLayout.LayoutParams.MATCH_PARENT
                    , LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
                getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


    }

    /**
     * Builds a two-choice popup: "不限" (tag null) clears the search terms and reloads, and "搜索"
     * (tag 1) opens the search popup.
     */
    private void showMoreSelect() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.filter_temp, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout ll_filter = (LinearLayout) view
                .findViewById(R.id.ll_filter_item_holder);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    Na = "";
                    Te = "";
                    mPtrlContent.loadInitialPage(true);
                    mPopupWindow.dismiss();
                } else {
                    // The popup is dismissed before showSearch because showSearch puts a new popup
                    // into mPopupWindow; dismissing afterwards would close the search popup
                    // instead.
                    mPopupWindow.dismiss();
                    showSearch();
                }
            }
        };
        int dp12 = LocalDisplay.dp2px(12);
        TextView textView = new TextView(this);
        textView.setTag(null);
        textView.setOnClickListener(onClickListener);
        textView.setText("不限");
        textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        textView.setPadding(dp12, dp12, dp12, dp12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getResources().getColor(R.color.content_text_color));
        ll_filter.addView(textView
                , LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView textView1 = new TextView(this);
        textView1.setTag(1);
        textView1.setOnClickListener(onClickListener);
        textView1.setText("搜索");
        textView1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        textView1.setPadding(dp12, dp12, dp12, dp12);
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView1.setTextColor(getResources().getColor(R.color.content_text_color));
        ll_filter.addView(textView1
                , LinearLayout.LayoutParams.MATCH_PARENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);


        mPopupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(
                getResources(), (Bitmap) null));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK copies the "Na" and "Te" extras into the search fields and
        // reloads from page 1.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Na = data.getStringExtra("Na");
            Te = data.getStringExtra("Te");
            mPtrlContent.loadInitialPage(true);
        }
    }

    @Override
    protected int getTitlebarResId() {
        // Supplies the title bar layout that BaseBackActivity uses as mTitlebarHolder, which also
        // anchors the search popup.
        return R.layout.titlebar_loucheng;
    }

}
