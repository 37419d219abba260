/*
 * Shows a paged, pull-to-refresh customer list and lets the user narrow it with inline search
 * panels, a date range, a sort popup and a result from another screen. Filter values live in
 * activity fields (Na, Te, slna, bst, sbt, mSort). Each change ends in
 * mPtrlContent.loadInitialPage, and page requests from PtrlListContent reach getPageData through
 * the overridden getPage. getPageData sends those fields to OpenApi.getCustomerList and fills
 * CustomerListAdapter and the count bar from the reply. Three header check boxes each toggle one
 * panel and close the other two, and tapping a row opens Gb_XiKeDetailActivity with that row's id.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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
import com.peltarel.xfbroker.gongban.adapter.CustomerListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XiaShuKRActivty extends BaseBackActivity implements View.OnClickListener{
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private ImageButton btnRight;
    private CheckBox btnSort,btnShaiXuan,btn_cTime;
    private View headerFilter;
    private View header,shaixuan,headerSum,searchHeader,nameSearch,TimeSelect;
    private TextView tvSum,BstTime,SbtTime;
    private CleanableEditText tv_search,name_search;
    private Button name_btn_ok,name_btn_cz,search_btn_ok,search_btn_cz,bt_ok,bt_cz;

    private CustomerListAdapter mAdapter;
    /**
     * Starts at the first NewCustomerSort entry; its key is sent as "Sf" with every page request
     * and is replaced when an item in the sort popup is tapped.
     */
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    /**
     * Shared by showSearch, showSortSelector and showMoreSelect; each one overwrites it with a new
     * popup, and their click handlers dismiss whichever popup is stored here at that moment.
     */
    private PopupWindow mPopupWindow;
    /**
     * Callback of the request in flight; getPageData cancels it before issuing a new one, and
     * onResponse clears it once a reply arrives with success set.
     */
    private ApiResponseBase mLastApiResponseBase;
    /**
     * Sent as "Na" and "Te"; set from the search popup or from the result of
     * SearchCustomerDemandActivity, and reset to empty by the "不限" item.
     */
    private String Na="", Te = "";
    private int My = 0,Cp = 1,Ps = 15;
    private String C = "";
    /**
     * Sent as "bn"; taken from name_search only when name_btn_ok is pressed.
     */
    private String slna = "";
    /**
     * Filled by the date pickers in getTime (bst from the first field, sbt from the second) and
     * sent as "sut" and "eut"; bt_cz resets both to empty.
     */
    private String bst = "",sbt = "";
    /**
     * Launches this activity from any Context with a plain explicit intent and no extras.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,XiaShuKRActivty.class));
    }
    /**
     * Passed to UpdateCustomerDetailActivity by the title bar's right button.
     */
    private String FLAG ="add";
    /**
     * Click counters for the three panels: an odd value shows the panel and an even one hides it,
     * e.g. JJRNum 1 shows nameSearch and becomes 2, the next click hides it and makes it 3.
     * Opening another panel resets the counter to 1, so the next click always shows.
     */
    private int XMNum = 1;
    private int JJRNum = 1;
    private int SJNum = 1;
    /**
     * Loads page one right after super.onCreate; mPtrlContent is only created in getContentView,
     * so this depends on the base class having built the content by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
    }

    /**
     * Stacks the filter header, the count bar, two copies of the same search-edit layout (project
     * and name), the date-range panel and finally the list, which takes the remaining height. The
     * three panels start hidden; shaixuan is inflated but not added here, only wired up in
     * initView.
     */
    @Override
    protected View getContentView() {

        LinearLayout contentHolder = new LinearLayout(this);
        contentHolder.setOrientation(LinearLayout.VERTICAL);
        contentHolder.setFocusable(true);
        contentHolder.setFocusableInTouchMode(true);

        shaixuan = getLayoutInflater().inflate(R.layout.custom_search_button, null);
        header = getLayoutInflater().inflate(R.layout.header_filter_keren, null);
        contentHolder.addView(header,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        headerSum = getLayoutInflater().inflate(R.layout.header_sum, null);
        contentHolder.addView(headerSum,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        searchHeader = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
        contentHolder.addView(searchHeader,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        searchHeader.setVisibility(View.GONE);
        nameSearch = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
        contentHolder.addView(nameSearch,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        nameSearch.setVisibility(View.GONE);
        TimeSelect = getLayoutInflater().inflate(R.layout.filter_qiugoutime_search, null);
        contentHolder.addView(TimeSelect,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        TimeSelect.setVisibility(View.GONE);

        // Routes the list's page requests into getPageData; triggerBySwipe becomes refresAll and
        // is handed on to OpenApi.getCustomerList.
        mPtrlContent = new PtrlListContent(this){
            @Override
            protected void getPage(int pageIndex, boolean triggerBySwipe) {
                getPageData(pageIndex,triggerBySwipe);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        contentHolder.addView(mPtrlContent.getView(),ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        return contentHolder;
    }

    protected int getTitlebarResId() {
        return R.layout.titlebar_xiashukeren;
    }

    /**
     * Expects header, searchHeader, nameSearch, TimeSelect, mTitlebarHolder and mPtrlContent to
     * already exist, since every lookup below is done on those views.
     */
    @Override
    protected void initView(){
        btnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        btnRight.setVisibility(View.GONE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateCustomerDetailActivity.show(XiaShuKRActivty.this,FLAG);
                }
        });
        mAdapter = new CustomerListAdapter(this);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(getResources().getDrawable(R.drawable.divider));
        mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
        // Gap between rows is 10dp converted to pixels with LocalDisplay.
        mListView.setDividerHeight(LocalDisplay.dp2px(10));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only SyListContentVm items open the detail screen; anything else at that
                // position is ignored.
                Object o = mListView.getItemAtPosition(position);
                if (o != null && o instanceof SyListContentVm) {
                    SyListContentVm customer = (SyListContentVm) o;
                    String cid = customer.getId();
                    Gb_XiKeDetailActivity.show(XiaShuKRActivty.this,0, cid);
                }
            }
        });

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean netWorkConnected = BrokerApplication.isNetworkConnected();
                mPtrlContent.loadInitialPage(netWorkConnected);
            }
        };
        final BrokerConfig config = BrokerConfig.getInstance();
        if(config != null && config.getLastBroker() != null) {
            config.getLastBroker().isBussinessTongJi();//判断是否有客户统计权限
        }
        // Opens SearchCustomerDemandActivity with request code 1; onActivityResult picks up its Na
        // and Te extras.
        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(XiaShuKRActivty.this, SearchCustomerDemandActivity.class);
                startActivityForResult(mIntent, 1);
            }
        });

        headerFilter = header.findViewById(R.id.header_filter_keren);
        btnShaiXuan = (CheckBox) header.findViewById(R.id.btn_status);
        btnShaiXuan.setOnClickListener(this);
        btnShaiXuan.setVisibility(View.GONE);
        btnSort = (CheckBox) header.findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        btn_cTime = (CheckBox) header.findViewById(R.id.btn_cTime);
        btn_cTime.setText("更新时间");
        btn_cTime.setOnClickListener(this);

        tv_search = (CleanableEditText) searchHeader.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setHint("请输入项目名称");

        search_btn_ok = (Button) searchHeader.findViewById(R.id.search_btn_ok);
        search_btn_ok.setOnClickListener(this);

        search_btn_cz = (Button) searchHeader.findViewById(R.id.search_btn_cz);
        search_btn_cz.setOnClickListener(this);

        // Both search panels inflate the same layout, so ids repeat; looking each view up on its
        // own panel root keeps the two copies apart.
        name_search = (CleanableEditText) nameSearch.findViewById(R.id.tv_search);
        name_search.setOnClickListener(this);
        name_search.setHint("请输入姓名电话");

        name_btn_ok = (Button) nameSearch.findViewById(R.id.search_btn_ok);
        name_btn_ok.setOnClickListener(this);

        name_btn_cz = (Button) nameSearch.findViewById(R.id.search_btn_cz);
        name_btn_cz.setOnClickListener(this);


        // Tapping either date field opens a day-only picker through getTime, which stores the
        // choice in bst or sbt.
        BstTime = (TextView) TimeSelect.findViewById(R.id.et_name);
        BstTime.setOnClickListener(this);

        SbtTime = (TextView) TimeSelect.findViewById(R.id.et_phone);
        SbtTime.setOnClickListener(this);

        bt_ok = (Button) TimeSelect.findViewById(R.id.btn_ok);
        bt_ok.setOnClickListener(this);

        bt_cz = (Button) TimeSelect.findViewById(R.id.btn_cz);
        bt_cz.setOnClickListener(this);

        tvSum = (TextView) headerSum.findViewById(R.id.tvSum);
    }


    /**
     * 分页获取数据
     * @param pageIndex
     * @param refresAll
     */
    protected void getPageData(final int pageIndex, boolean refresAll) {

        Log.i("TAG","pageIndex"+pageIndex);
        ApiInputParams params = new ApiInputParams();
        // Cancels the previous request's callback before replacing it, so only the newest request
        // is tracked in mLastApiResponseBase.
        if(mLastApiResponseBase != null) {
            mLastApiResponseBase.cancel();
        }
        // The reply is parsed only when its status code is SC_SUCCESS. Rows are appended when the
        // page is the first or success is true and the list is non-empty. Paging completes only
        // when success is true, using the server's current page and page count when a list was
        // parsed.
        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn result) {
                SyCustomerList list = null;
                if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    list = result.fromExtend(SyCustomerList.class);
                    // Only page one clears the adapter; later pages append to the rows already
                    // shown, e.g. page 2 adds its rows below those of page 1.
                    if (pageIndex == 1) {
                        mAdapter.clearCustomerList();
                        mAdapter.notifyDataSetChanged();
                    }
                }

                if(list != null) {
                    if((pageIndex == 1 || success) && (list != null && list.getList()!= null && list.getList().size() > 0)){
                        tvSum.setText(Html.fromHtml("共<font color='#ff6666'>" + list.getIc() + "</font>条记录"));
                        mAdapter.addCustomerList(list.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }

                    // When success is false but a list was parsed, its rows are shown yet loading
                    // is not completed and the callback reference is kept.
                    if(success){
                        mPtrlContent.loadComplete(list.getCp(), list.getPc());
                        mLastApiResponseBase = null;
                    }
                } else if(success){
                    mPtrlContent.loadComplete();
                    mLastApiResponseBase = null;
                }

                // Whenever the adapter ends up with no rows, the count is forced to 0 and the
                // empty-list hint is set again.
                if(mAdapter.getCount() == 0){
                    tvSum.setText(Html.fromHtml("共<font color='#ff6666'>" + 0 + "</font>条记录"));
                    mPtrlContent.setHint("抱歉，没有找到相关客户信息!");
                }
            }
        };

        params.put("Na",Na);
        //手机或电话号码
        params.put("Te",Te);
        params.put("My", 0);

        // Page numbers start at 1, matching the pageIndex == 1 check that clears the list in
        // onResponse.
        params.put("Cp", pageIndex);
        params.put("Ps", "");
        // Sort key of the currently selected mSort entry.
        params.put("Sf", mSort.getKey());

        params.put("bn",slna);
        params.put("sut",bst);
        params.put("eut",sbt);
        // Everything sent is read from fields at call time, so a filter change only takes effect
        // on the next load.
        OpenApi.getCustomerList(params,
                refresAll, mLastApiResponseBase);
    }

    /**
     * Full-screen popup with name and phone fields; tapping its root view closes it. OK copies
     * both fields into Na and Te and reloads only if at least one is non-empty. With both empty it
     * just closes, so Na and Te become "" while the list keeps its current rows until the next
     * load.
     */
    protected void showSearch() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.filter_temp_keren_search, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        final EditText etName = (EditText) view.findViewById(R.id.et_name);
        final EditText etPhone = (EditText) view.findViewById(R.id.et_phone);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Na = etName.getText().toString();
                Te = etPhone.getText().toString();
                if(etName.getText().toString().equals("") && etPhone.getText().toString().equals("")){
                    mPopupWindow.dismiss();
                }else{
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }

                // Re-syncs the header check boxes with the new Na and Te values.
                updateAllFilterBtn();
            }
        });
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        // A BitmapDrawable built from a null bitmap gives the popup a background with no visible
        // content.
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        mPopupWindow.setBackgroundDrawable(drawable);
        // Dropped under the title bar, shifted up by one pixel.
        mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
    }
    /**
     * Builds one row per NewCustomerSort entry, tagging each title with its SyDictVm. Tapping a
     * row stores it in mSort, closes the popup and reloads from page one.
     */
    private void showSortSelector() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.filter_temp, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout holder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null && tag instanceof SyDictVm) {
                    mSort = (SyDictVm)tag;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int dp12 = LocalDisplay.dp2px(12);

        List<SyDictVm> tempList = new ArrayList<SyDictVm>();
        tempList.addAll(SyConstDict.NewCustomerSort);
        for (int i = 0; i < tempList.size(); i++) {
            SyDictVm dict = tempList.get(i);
            View addView = LayoutInflater.from(this).inflate(R.layout.panel_zhuchang_title_info, null);
            LinearLayout ll_title = (LinearLayout) addView.findViewById(R.id.ll_title);
            TextView tvTitle = (TextView) addView.findViewById(R.id.text_title);
            ImageView gouImage = (ImageView) addView.findViewById(R.id.im_title);


            tvTitle.setTag(dict);
            tvTitle.setOnClickListener(itemClickListener);
            tvTitle.setText(dict.getValue());
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The current sort is matched with SyDictVm.equals and drawn in the app blue with its
            // check image shown; the others keep the default text color.
            if (dict.equals(mSort)) {
                tvTitle.setTextColor(getResources().getColor(R.color.app_blue));
                gouImage.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setTextColor(getResources().getColor(R.color.content_text_color));
            }

            holder.addView(addView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        mPopupWindow.setBackgroundDrawable(drawable);
        // Anchored one pixel below the filter header row.
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        // Every dismissal re-syncs the header boxes, including taps outside the popup that change
        // nothing.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Offers two rows: "不限" clears Na and Te and reloads, "搜索" opens the name and phone popup.
     */
    private void showMoreSelect(){
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.filter_temp, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout holder = (LinearLayout) view.findViewById(R.id.ll_filter_item_holder);

        View.OnClickListener itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // A null tag marks the clear row; any non-null tag is treated as the search row.
                if (tag == null) {
                    Na="";
                    Te="";
                    mPtrlContent.loadInitialPage(true);
                    mPopupWindow.dismiss();
                } else {
                    // Dismissed first because showSearch overwrites mPopupWindow; after that this
                    // popup could no longer be reached through the field.
                    mPopupWindow.dismiss();
                    showSearch();
                }
            }
        };

        int dp12 = LocalDisplay.dp2px(12);

        TextView textView = new TextView(this);
        textView.setTag(null);
        textView.setOnClickListener(itemClickListener);
        textView.setText("不限");
        textView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        textView.setPadding(dp12, dp12, dp12, dp12);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(getResources().getColor(R.color.content_text_color));
        holder.addView(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView textViewClose = new TextView(this);
        textViewClose.setTag(1);
        textViewClose.setOnClickListener(itemClickListener);
        textViewClose.setText("搜索");
        textViewClose.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        textViewClose.setPadding(dp12, dp12, dp12, dp12);
        textViewClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textViewClose.setTextColor(getResources().getColor(R.color.content_text_color));
        holder.addView(textViewClose, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        Bitmap bitmap = null;
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        mPopupWindow.setBackgroundDrawable(drawable);
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * The sort box is always checked and labelled with the current sort value; the filter box is
     * checked only when Na or Te is non-empty. Na and Te must be non-null here.
     */
    private void updateAllFilterBtn() {
        btnSort.setChecked(true);
        btnSort.setText(mSort.getValue());
        btnShaiXuan.setChecked(!Na.equals("") || !Te.equals(""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the launch from shaixuan; other results and cancellations are
        // ignored.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            Na=data.getStringExtra("Na");
            Te=data.getStringExtra("Te");
            mPtrlContent.loadInitialPage(true);
        }
    }


    /**
     * Dispatches by view identity across the header boxes, the panel buttons and the date fields.
     */
    @Override
    public void onClick(View v) {
        // btnSort toggles the name/phone panel. Its text is cleared and its hint reset on every
        // click, and the other two panels are closed with their counters reset.
        if(v==btnSort) {
            name_search.setText("");
            name_search.setHint("请输入经纪人姓名或电话");
            if (JJRNum % 2 == 1) {
                nameSearch.setVisibility(View.VISIBLE);
            } else {
                nameSearch.setVisibility(View.GONE);
            }
            JJRNum++;

            searchHeader.setVisibility(View.GONE);
            XMNum = 1;
            TimeSelect.setVisibility(View.GONE);
            SJNum = 1;
        }else if(v == name_btn_ok){
            // The typed text becomes the "bn" filter for the reload.
            slna=name_search.getText().toString();
            mPtrlContent.loadInitialPage(true);
        }else if(v == name_btn_cz){
            // Clears only the field; slna keeps its value until name_btn_ok is pressed again.
            name_search.setText("");
        }else if(v==btnShaiXuan) {
            tv_search.setText("");
            tv_search.setHint("请输入项目名称");
            if (XMNum % 2 == 1) {
                searchHeader.setVisibility(View.VISIBLE);
            }else{
                searchHeader.setVisibility(View.GONE);
            }
            XMNum++;

            nameSearch.setVisibility(View.GONE);
            JJRNum = 1;
            TimeSelect.setVisibility(View.GONE);
            SJNum = 1;
        }else if(v == search_btn_ok){
            C=tv_search.getText().toString();
            mPtrlContent.loadInitialPage(true);
        }else if(v == search_btn_cz){
            tv_search.setText("");
        }else if(v == btn_cTime) {
            BstTime.setText("");
            SbtTime.setText("");
            if (SJNum % 2 == 1) {
                TimeSelect.setVisibility(View.VISIBLE);
            }else{
                TimeSelect.setVisibility(View.GONE);
            }
            SJNum++;

            searchHeader.setVisibility(View.GONE);
            XMNum = 1;
            nameSearch.setVisibility(View.GONE);
            JJRNum = 1;
        }else if(v == BstTime){
            // The last argument picks the target field: 1 writes bst, any other value writes sbt.
            getTime(this, "yyyy-MM-dd", BstTime, 1);
        }else if(v == SbtTime){
            getTime(this, "yyyy-MM-dd", SbtTime, 2);
        }else if(v == bt_ok){
            mPtrlContent.loadInitialPage(true);
        }else if(v == bt_cz){
            // Resets the date filter without reloading; the next load sends empty values.
            bst = "";
            sbt = "";
            BstTime.setText("");
            SbtTime.setText("");
        }
    }

    /**
     * Builds a picker limited to year, month and day by the setType flags. On selection it formats
     * the date with UtilChen.getDate and the given pattern, shows it in textView and copies it
     * into bst or sbt according to num. wheelTime is a one-element array so the listener can write
     * to it.
     */
    private void getTime(Context context, final String type, final TextView textView, final int num) {
        final String[] wheelTime = {""};
        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                wheelTime[0] = UtilChen.getDate(date, type);
                textView.setText(wheelTime[0]);
                if(num == 1) {
                    bst = textView.getText().toString();
                }else{
                    sbt = textView.getText().toString();
                }
            }
        })

                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .build();
        // The picker is built fresh on every tap; nothing keeps a reference to it after it is
        // shown.
        pvTime.show();
    }


}
