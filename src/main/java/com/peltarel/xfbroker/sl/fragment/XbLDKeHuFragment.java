/*
 * Shows a paged, filterable list of call records fetched from the server and opens a detail screen
 * for a tapped row. The list widget asks for pages through getPage, and getPageData turns them
 * into requests. Each request is built from the fragment's filter state (searchKeyword,
 * searchName, filterVm) plus the static Type and PJId of XbLaiDianActivity, and its callback fills
 * the adapter. Header checkboxes toggle one of two inline search bars or open a popup that clears
 * every filter or opens the search screen. A broadcast receiver, registered once the activity
 * exists, can replace filterVm and reload from page 1.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.api.bean.SyLaiDianList;
import com.peltarel.api.bean.SyLaiDianVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianSearchActivity;
import com.peltarel.xfbroker.sl.adapter.XbLaiDianListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * Filter fields set by the click handlers and the receiver are read again on every page request,
 * so a reload or next page keeps the current filters until they are replaced or cleared.
 */
public class XbLDKeHuFragment extends BaseTitlebarFragment implements View.OnClickListener {
    public PtrlListContent mPtrlContent;
    private ListView mListView;
    private XbLaiDianListAdapter mAdapter;
    /**
     * Callback of the request in flight; it is cancelled before a new request starts and nulled
     * once a final (done) response arrives.
     */
    private ApiResponseBase mLastCb;
    private View header;
    private CheckBox cheLeiXing, cheName, cheDate;
    private PopupWindow mPopupWindow;
    private BroadcastReceiver mReceiver;
    private View headerFilter;
    protected SyDictVm mStatus = ConstDefine.BuXian;
    private View nameSearch;//姓名搜索栏

    /**
     * Starts the first load, then drops any earlier receiver before registering a new one, so a
     * re-created activity does not leave two receivers reloading the list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPtrlContent.loadInitialPage(true);
        mPtrlContent.showLoading();
        unregistBroadcast();
        registBroadcast();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregistBroadcast();
    }



    /**
     * Stacks the filter header, the project search bar, the name search bar and the list
     * vertically; both bars come from the same layout, so initView must look up their ids in each
     * bar separately.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout mView = new LinearLayout(getActivity());
        mView.setOrientation(LinearLayout.VERTICAL);
        header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua, null);
        mView.addView(header, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        searchHeader = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
        mView.addView(searchHeader, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        searchHeader.setVisibility(View.GONE);
        nameSearch = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
        mView.addView(nameSearch, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        nameSearch.setVisibility(View.GONE);
        mPtrlContent = new PtrlListContent(getActivity()) {
            @Override
            protected void getPage(int pageIndex, boolean clearBefore) {
                getPageData(pageIndex, clearBefore);
            }
        };
        mPtrlContent.setHint("抱歉，没有相关的申请信息！");
        mPtrlContent.setHintdrawtop(R.drawable.empty_order);
        mView.addView(mPtrlContent.getView(), LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        // initView needs mPtrlContent to exist because it takes the ListView from it.
        initView();
        return mView;
    }



    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reloads page 1 on every resume, so coming back from the detail or search screen shows fresh
     * data.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Picks adapter mode 3 when XbLaiDianActivity.Type is "Sub" and mode 1 otherwise, then wires
     * row clicks and the header and search-bar buttons.
     */
    @Override
    protected void initView() {
        if("Sub".equals(XbLaiDianActivity.Type)){
            //下属来电信息
            mAdapter=new XbLaiDianListAdapter(3);
        }else{
        mAdapter = new XbLaiDianListAdapter(1);
        }
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(LocalDisplay.dp2px(0));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open details only when the host is XbLaiDianActivity; other hosts ignore
                // taps.
                if (getActivity() instanceof XbLaiDianActivity) {
                    Object item = mListView.getItemAtPosition(position);
                    if (item != null && item instanceof SyLaiDianVm) {
                        SyLaiDianVm laiDianVm = (SyLaiDianVm) item;
                        String laiDianName = laiDianVm.getNa();
                        String laiDianId = laiDianVm.getId();
                        boolean canEditNoSearch = false;
                        boolean canSearch = false;
                        // Example: ISm true with an empty SdId gives canEditNoSearch true and
                        // canSearch false; any non-empty SdId gives canSearch true and
                        // canEditNoSearch false; ISm false with an empty SdId leaves both false.
                        if (laiDianVm.getISm() && StringUtils.isEmpty(laiDianVm.getSdId())) {
                            canEditNoSearch = true;
                        }
                        if (!StringUtils.isEmpty(laiDianVm.getSdId())) {
                            canSearch = true;
                        }
                        XbLaiDianDetailsActivity.show(getActivity(), laiDianName, laiDianId, canEditNoSearch, canSearch);
                    }
                }

            }
        });


        // The three header checkboxes are reused: btn_status toggles the project bar, btn_sort
        // toggles the name bar, btn_day opens the popup.
        headerFilter = header.findViewById(R.id.header_filter_keren);
        cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
        cheName = (CheckBox) header.findViewById(R.id.btn_sort);
        cheDate = (CheckBox) header.findViewById(R.id.btn_day);
        cheLeiXing.setText("意向项目");
        cheName.setText("客户");
        cheDate.setText("更多");
        cheLeiXing.setOnClickListener(this);
        cheName.setOnClickListener(this);
        cheDate.setOnClickListener(this);
        if("Sub".equals(XbLaiDianActivity.Type)){
            cheName.setText("经纪人");
        }
        //输入项目名称
        tv_search = (CleanableEditText) searchHeader.findViewById(R.id.tv_search);
        // Project keyword bar; its ok button commits the text to searchKeyword, and its reset
        // button only empties the field.
        tv_search.setOnClickListener(this);
        tv_search.setHint("请输入项目名称");
        search_btn_ok = (Button) searchHeader.findViewById(R.id.search_btn_ok);
        search_btn_ok.setOnClickListener(this);
        search_btn_cz = (Button) searchHeader.findViewById(R.id.search_btn_cz);
        search_btn_cz.setOnClickListener(this);
        //姓名搜索栏
        name_search = (CleanableEditText)nameSearch.findViewById(R.id.tv_search);
        name_search.setOnClickListener(this);
        name_search.setHint("请输入姓名电话");
        name_btn_ok = (Button)nameSearch.findViewById(R.id.search_btn_ok);
        name_btn_ok.setOnClickListener(this);
        name_btn_cz = (Button)nameSearch.findViewById(R.id.search_btn_cz);
        name_btn_cz.setOnClickListener(this);

    }

    /**
     * searchKeyword is sent as "c" and searchName as "na"; both stay in effect until committed
     * again or cleared through the popup.
     */
    private String searchKeyword;
    private SyLaiDianDetailVm filterVm;
    private CleanableEditText tv_search;
    private Button search_btn_ok, search_btn_cz;
    private View searchHeader;
    private Button name_btn_ok,name_btn_cz;
    private CleanableEditText name_search;
    private String searchName;
    /**
     * Holds the parsed response of the latest callback; it is reset to null at the top of each
     * one.
     */
    private SyLaiDianList syMyExamList = null;

    /**
     * Builds and sends one page request; pageIndex goes out as "Cp", and cancelling the previous
     * callback keeps an older request from writing into the adapter.
     */
    protected void getPageData(final int pageIndex, final boolean clearBefore) {
        ApiInputParams params = new ApiInputParams("Cp", pageIndex);
        if (mLastCb != null) {
            mLastCb.cancel();
        }
        mLastCb = new ApiResponseBase() {

            @Override
            public void onResponse(boolean done, ApiBaseReturn aJsonForm) {
                syMyExamList = null;
                if (aJsonForm != null && aJsonForm.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    syMyExamList = aJsonForm.fromExtend(SyLaiDianList.class);
                    // The adapter is cleared only when page 1 succeeds, so a failed reload keeps
                    // the old rows on screen.
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // syMyExamList is reset at the start of each callback, so only this response's
                // list is used here, and its Cp and Pc feed loadComplete.
                if (syMyExamList != null) {
                    // Page 1 adds rows even on a non-final callback; later pages add only when
                    // done. For page 1, a non-final then a final callback each clear and re-add,
                    // so rows are not duplicated.
                    if ((pageIndex == 1 || done) && syMyExamList != null && syMyExamList.getList() != null && syMyExamList.getList().size() > 0) {
                        mAdapter.addDemandList(syMyExamList.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    if (done) {
                        mPtrlContent.loadComplete(syMyExamList.getCp(), syMyExamList.getPc());
                        mLastCb = null;
                    }
                } else if (done) {
                    mPtrlContent.loadComplete();
                    mLastCb = null;
                }
                // The empty-state hint is replaced only after the final callback, and only if the
                // adapter holds no rows.
                if (done && mAdapter.getCount() == 0) {
                    mPtrlContent.setHint("抱歉，没有找到相关来电信息!");
                }
            }
        };
        mLastCb.setToast(false);
        // Subordinate mode adds "xs" = true to the request.
        if ("Sub".equals(XbLaiDianActivity.Type)) {
            params.put("xs", true);
        }
        // Each filter value is sent only when set; strings must be non-empty, and getWtl goes out
        // under the key "wt".
        if (filterVm != null) {
            if (filterVm.getMc() != null) {
                params.put("mc", filterVm.getMc());
            }
            if (filterVm.getWtl() != null) {
                params.put("wt", filterVm.getWtl());
            }
            if (filterVm.getIfs() != null) {
                params.put("ifs", filterVm.getIfs());
            }
            if (!StringUtils.isEmpty(filterVm.getSct())) {
                params.put("sct", filterVm.getSct());
            }
            if (!StringUtils.isEmpty(filterVm.getEct())) {
                params.put("ect", filterVm.getEct());
            }
            if (!StringUtils.isEmpty(filterVm.getSft())) {
                params.put("sft", filterVm.getSft());
            }
            if (!StringUtils.isEmpty(filterVm.getEft())) {
                params.put("eft", filterVm.getEft());
            }

        }
        if (!StringUtils.isEmpty(searchKeyword)) {
            params.put("c", searchKeyword);
        }
        if (!StringUtils.isEmpty(searchName)){
            params.put("na", searchName);
        }

        // The static project id from XbLaiDianActivity is added as "pj" when non-empty.
        if(!StringUtils.isEmpty(XbLaiDianActivity.PJId)){
            params.put("pj", XbLaiDianActivity.PJId);
        }
        OpenApi.getNHSalesCallList(params, clearBefore, mLastCb);
    }


    /**
     * Opening either search bar hides the other, so at most one is visible; each toggle also
     * empties its field first.
     */
    @Override
    public void onClick(View v) {
        if (v == cheLeiXing) {
            tv_search.setText("");
            tv_search.setHint("请输入项目名称");
            if (searchHeader.getVisibility() == View.GONE) {
                searchHeader.setVisibility(View.VISIBLE);
            } else {
                searchHeader.setVisibility(View.GONE);
            }
            nameSearch.setVisibility(View.GONE);
        } else if (v == search_btn_ok) {
            searchKeyword = tv_search.getText().toString();
            searchHeader.setVisibility(View.GONE);
            // Committing a keyword reloads from page 1 so the list and paging restart under the
            // new filter.
            mPtrlContent.loadInitialPage(true);
        } else if(v==search_btn_cz){
            // Reset only empties the field; the committed searchKeyword stays in effect until ok
            // is pressed again.
            tv_search.setText("");
        } else if (v == cheName) {
            //姓名搜索栏显示
            name_search.setText("");
            if ("Sub".equals(XbLaiDianActivity.Type)) {
                // The hint matches the header label set in initView for subordinate mode.
                name_search.setHint("请输入经纪人姓名或电话");
            }else{
                name_search.setHint("请输入客户姓名或电话");
            }
            if (nameSearch.getVisibility()==View.GONE){
                nameSearch.setVisibility(View.VISIBLE);
            }else{
                nameSearch.setVisibility(View.GONE);
            }
            searchHeader.setVisibility(View.GONE);
        }else if (v==name_btn_ok){
            searchName = name_search.getText().toString();
            nameSearch.setVisibility(View.GONE);
            mPtrlContent.loadInitialPage(true);
        }else if(v==name_btn_cz){
            name_search.setText("");
        }else if (v == cheDate) {
            searchHeader.setVisibility(View.GONE);
            nameSearch.setVisibility(View.GONE);
            showMoreSelect();
        }

    }

    /**
     * Builds a new popup on each call, with two items told apart by their tag. A null tag clears
     * keyword, name and filterVm and reloads. Tag 1 opens XbLaiDianSearchActivity with the current
     * filterVm; within this class a new filterVm arrives only through the receiver in
     * registBroadcast.
     */
    private void showMoreSelect() {
        final View noticeFilterView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp, null);
        // Tapping the full-screen backdrop outside the items dismisses the popup.
        noticeFilterView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout mLayout = (LinearLayout) noticeFilterView.findViewById(R.id.ll_filter_item_holder);
        android.view.View.OnClickListener itemclick = new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    searchKeyword = "";
                    searchName = "";
                    filterVm = null;
                    mPtrlContent.loadInitialPage(true);
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.dismiss();
                    XbLaiDianSearchActivity.show(getActivity(), filterVm);
                }
            }
        };
        int paddingpx = LocalDisplay.dp2px(12);
        TextView txt1 = new TextView(getActivity());
        txt1.setTag(null);
        txt1.setOnClickListener(itemclick);
        txt1.setText("清除筛选条件");
        txt1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        txt1.setPadding(paddingpx, paddingpx, paddingpx, paddingpx);
        txt1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt1.setTextColor(getResources().getColor(R.color.content_text_color));
        mLayout.addView(txt1, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        TextView txt2 = new TextView(getActivity());
        txt2.setTag(1);
        txt2.setOnClickListener(itemclick);
        txt2.setText("更多筛选");
        txt2.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        txt2.setPadding(paddingpx, paddingpx, paddingpx, paddingpx);
        txt2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        txt2.setTextColor(getResources().getColor(R.color.content_text_color));
        mLayout.addView(txt2, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        mPopupWindow = new PopupWindow(noticeFilterView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one without a bitmap, lets PopupWindow dismiss on outside
        // touches.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored just under the header filter row, one pixel down.
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }

    /**
     * Runs on every popup dismissal and sets the project checkbox checked; the other two
     * checkboxes are left as they are.
     */
    private void updateAllFilterBtn() {
        cheLeiXing.setChecked(true);
    }

    /**
     * Creates a new receiver on each call. On ACTION_LD_REFRESH it replaces filterVm with the
     * "LaiDianVm" extra, which may be null, and reloads from page 1; keyword and name filters are
     * kept.
     */
    private void registBroadcast() {
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (BrokerBroadcast.ACTION_LD_REFRESH.equals(action)) {
                    filterVm = (SyLaiDianDetailVm) intent.getSerializableExtra("LaiDianVm");
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_LD_REFRESH}, mReceiver);
    }

    /**
     * Skips when no receiver was ever registered; mReceiver is not cleared afterward.
     */
    private void unregistBroadcast() {
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
        }
    }
}
