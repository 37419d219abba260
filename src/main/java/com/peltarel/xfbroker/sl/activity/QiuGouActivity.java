/*
 * Shows a server-paged list of purchase-demand records and lets the user narrow it with filter
 * panels above the list. The static show methods put a customer or project id into static fields
 * and then start the activity. Each new instance copies those fields into mId and mProjectId,
 * which survive state saving, and onDestroy clears the statics. PtrlListContent asks for pages
 * through getPageData, which builds the query from the current filter fields, sends it to OpenApi
 * and fills the adapter and the record count from the reply. onClick shows at most one of three
 * inline panels at a time, and confirming a panel stores its value and reloads page one.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyQiuGouList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.QiuGouListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class QiuGouActivity extends BaseBackActivity implements OnClickListener {

    /**
     * Shared by showSearch, showSortSelector and showMoreSelect. Each of them replaces it with a
     * new popup, so the dismiss listeners act on whichever popup was created last.
     */
    private PopupWindow mPopupWindow;
    private PtrlListContent mPtrlContent;

    private View header;
    private View shaixuan;
    private View headerFilter;
    private View headerSum;
    /**
     * Header checkboxes handled in onClick. btnSort toggles the name/phone panel, btnShaiXuan
     * toggles the project-name panel and btn_cTime toggles the date panel.
     */
    private CheckBox btnSort, btnShaiXuan,btn_cTime;
    private CleanableEditText tv_search,name_search;
    private View searchHeader;
    private View nameSearch;

    /**
     * Callback for the request in flight. It is cancelled when a newer page is requested and set
     * to null once a response arrives with isComplete true.
     */
    private ApiResponseBase mLastApiResponseBase;
    private QiuGouListAdapter mAdapter;
    private ListView mListView;
    /**
     * Current sort entry, starting at the first NewCustomerSort item. showSortSelector uses it to
     * highlight the current row and updateAllFilterBtn uses it as the sort button label.
     */
    private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
    /**
     * Na and Te are set by the showSearch popup, cleared by the first option of showMoreSelect and
     * read from the search screen's result. Na is sent only when it is non-empty. Either one being
     * non-empty marks btnShaiXuan as checked.
     */
    private String Na = "";
    private String Te = "";
    private int My = 0;
    private int Cp = 1;
    private int Ps = 15;
    private ImageButton btnRight;
    private Button search_btn_ok,search_btn_cz,name_btn_ok,name_btn_cz;
    //外部传入的客户Id
    private static String Id;
    //计算文本的条数
    private TextView tvSum;
    //外部传入的项目Id
    private static String ProjectId;
    // Copies of the passed-in filters kept by this screen.
    private String mId = Id;
    /**
     * These initializers run when the instance is created, so they capture whatever a show method
     * stored just before startActivity. onCreate overwrites both from the saved Bundle when the
     * activity is restored.
     */
    private String mProjectId = ProjectId;

    //搜索用的
    private String C = "";
    /**
     * slna is the confirmed name/phone text and is sent as "na". C above it is the confirmed
     * project name and is sent as "c". Both start as empty strings, so getPageData always has a
     * string to put.
     */
    private String slna = "";

    /**
     * Start date text copied from BstTime by the picker and sent as "bst". It is cleared whenever
     * the date panel is toggled or reset.
     */
    private String bst = "";
    /**
     * End date text copied from SbtTime by the picker and sent as "sbt". It is cleared together
     * with bst.
     */
    private String sbt = "";

    private TextView BstTime;
    private TextView SbtTime;
    private Button bt_ok;
    private Button bt_cz;
    /**
     * Date panel with the two date fields and the ok and reset buttons. It starts hidden.
     */
    private View TimeSelect;

    private String FLAG = "add";

    /**
     * 打开求购列表
     *
     * @param context
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, QiuGouActivity.class);
        context.startActivity(intent);
    }
    /**
     * 外部传Id过来表示点击中间通话按钮
     *
     * @param context
     */
    public static void show(Context context,String Id) {
        // The id travels through the static field rather than the Intent. The new instance picks
        // it up in its mId initializer.
        QiuGouActivity.Id = Id;
        Intent intent = new Intent(context, QiuGouActivity.class);
        context.startActivity(intent);
    }

    /**
     * 传入客户Id及姓名、电话、性别
     *
     * @param context
     */
    public static void QGshow(Context context,String Id,String Name,String Phone,String Sex) {

        QiuGouActivity.Id = Id;
        Intent intent = new Intent(context, QiuGouActivity.class);
        // These extras are read later by the title bar's right button to prefill the add screen
        // with this customer.
        intent.putExtra("Name",Name);
        intent.putExtra("Phone",Phone);
        intent.putExtra("Sex",Sex);
        context.startActivity(intent);
    }

    /**
     * 传值项目过来进行搜索关联
     *
     * @param context
     */
    public static void XMshow(Context context,String ProjectId) {
        // Stored statically and picked up by the mProjectId initializer, the same way show does it
        // for Id.
        QiuGouActivity.ProjectId = ProjectId;
        Intent intent = new Intent(context, QiuGouActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the ids before super.onCreate, because onDestroy of an earlier instance or a
        // recreated process may have left the statics null.
        if (savedInstanceState != null) {
            mId = savedInstanceState.getString("Id");
            mProjectId = savedInstanceState.getString("ProjectId");
        }
        super.onCreate(savedInstanceState);
        // mPtrlContent is assigned only in getContentView, so this call depends on super.onCreate
        // having already built the content view.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, for example after returning from the detail
        // or add screens, so the first page is fetched again. The network flag comes from
        // checkLoginAndNetwork(false).
        mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putString("Id", mId);
        outState.putString("ProjectId", mProjectId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
            // Clears the statics so that a later launch without an id starts unfiltered. This
            // instance keeps its own copies in mId and mProjectId.
            Id = null;
            ProjectId=null;
    }

    @Override
    protected View getContentView() {
        LinearLayout mLinearLayout = new LinearLayout(this);
        // Making the root focusable in touch mode lets it take the initial focus instead of one of
        // the search EditTexts.
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setFocusable(true);
        mLinearLayout.setFocusableInTouchMode(true);

        shaixuan = this.getLayoutInflater().inflate(R.layout.custom_search_button, null);
        //自定义的顶部大搜索框


        header = this.getLayoutInflater().inflate(R.layout.header_filter_keren, null);
        //计算文本的条数
        headerSum = this.getLayoutInflater().inflate(R.layout.header_sum, null);

        searchHeader = this.getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
        nameSearch = this.getLayoutInflater().inflate(R.layout.xb_search_edtext1, null);
        TimeSelect = this.getLayoutInflater().inflate(R.layout.filter_qiugoutime_search, null);

        // Stacking order from the top is the filter header, the record count, the three hidden
        // panels, and then the list, which fills the remaining height.
        mLinearLayout.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(headerSum, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLinearLayout.addView(searchHeader, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Each panel starts hidden, and onClick makes at most one of them visible at a time.
        searchHeader.setVisibility(View.GONE);

        mLinearLayout.addView(nameSearch, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        nameSearch.setVisibility(View.GONE);

        mLinearLayout.addView(TimeSelect, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        TimeSelect.setVisibility(View.GONE);
        // The page callback sends each page index that PtrlListContent asks for to getPageData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean isNetwork) {
                QiuGouActivity.this.getPageData(pageIndex, isNetwork);
            }
        };
        mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
        mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
        mLinearLayout.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return mLinearLayout;
    }

    @Override
    protected void initView() {


        // mTitlebarHolder holds the title bar built from getTitlebarResId.
        TextView tvTitle = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
        tvTitle.setText("求购列表");

        btnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
        btnRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the screen was opened through QGshow and so carries a Name extra, the add
                // screen opens with that customer's name, phone and sex through XiKeshow.
                // Otherwise the plain add screen opens.
                if (StringUtils.isEmpty(getIntent().getStringExtra("Name"))) {
                    AddQiuGouDetailActivity.show(QiuGouActivity.this, 0);
                } else {
                    AddQiuGouDetailActivity.XiKeshow(QiuGouActivity.this, 4, "",
                            QiuGouActivity.this.getIntent().getStringExtra("Name"),
                            QiuGouActivity.this.getIntent().getStringExtra("Phone"),
                            QiuGouActivity.this.getIntent().getStringExtra("Sex"));
                }

            }

        });


        mAdapter = new QiuGouListAdapter(this);

        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setDivider(this.getResources().getDrawable(R.drawable.divider));
        mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
        mListView.setDividerHeight(LocalDisplay.dp2px(10));
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The row comes from the ListView rather than the adapter, and the type check
                // ignores any row that is not a QGListContentVm.
                Object o = mListView.getItemAtPosition(position);
                if (o == null || !(o instanceof QGListContentVm)) return;
                QGListContentVm nhsdvm = (QGListContentVm) o;
                String NeedId = nhsdvm.getId();
                String na = nhsdvm.getNa();
                // The project id is turned into a String by concatenation before it is passed to
                // the detail screen.
                String Pid = "" + nhsdvm.getPId();
                QiuGouDetailActivity.show(QiuGouActivity.this, 0, NeedId,na,Pid);
            }
        });
        View.OnClickListener ocl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
            }
        };

        BrokerConfig config = BrokerConfig.getInstance();
        if (config != null && config.getLastBroker() != null) {
            config.getLastBroker().isBussinessTongJi();
        }

        //首页搜索
        shaixuan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with request code 1, and onActivityResult reads its result only for that
                // code.
                Intent intent = new Intent(QiuGouActivity.this, SearchCustomerDemandActivity.class);
                startActivityForResult(intent, 1);

            }
        });

        // Anchor view used by the sort and filter popups.
        headerFilter = header.findViewById(R.id.header_filter_keren);
        btnShaiXuan = (CheckBox) header.findViewById(R.id.btn_status);
        btnShaiXuan.setOnClickListener(this);
        btnSort = (CheckBox) header.findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);
        btn_cTime = (CheckBox) header.findViewById(R.id.btn_cTime);
        btn_cTime.setOnClickListener(this);

        //按项目名称搜索的输入框
        tv_search = (CleanableEditText) searchHeader.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setHint("请输入项目名称");
        search_btn_ok= (Button) searchHeader.findViewById(R.id.search_btn_ok);
        search_btn_ok.setOnClickListener(this);
        search_btn_cz= (Button) searchHeader.findViewById(R.id.search_btn_cz);
        search_btn_cz.setOnClickListener(this);

        //外部删选按钮中的搜索框
        name_search = (CleanableEditText) nameSearch.findViewById(R.id.tv_search1);
        name_search.setOnClickListener(this);
        name_search.setHint("请输入姓名电话");
        name_btn_ok= (Button) nameSearch.findViewById(R.id.search_btn_ok1);
        name_btn_ok.setOnClickListener(this);
        name_btn_cz= (Button) nameSearch.findViewById(R.id.search_btn_cz1);
        name_btn_cz.setOnClickListener(this);

        //时间筛选栏的设置
        BstTime = (TextView) TimeSelect.findViewById(R.id.et_name);
        BstTime.setOnClickListener(this);
        SbtTime = (TextView) TimeSelect.findViewById(R.id.et_phone);
        SbtTime.setOnClickListener(this);
        bt_ok = (Button) TimeSelect.findViewById(R.id.btn_ok);
        bt_ok.setOnClickListener(this);
        bt_cz = (Button) TimeSelect.findViewById(R.id.btn_cz);
        bt_cz.setOnClickListener(this);

        //文本条数的计数
        tvSum = (TextView) headerSum.findViewById(R.id.tvSum);


    }

    /**
     * Builds the request for one page from the current filters and sends it. The anonymous
     * callback merges the reply into mAdapter and updates the count text, the empty hint and the
     * loading state.
     */
    protected void getPageData(final int pageIndex, boolean isNetwork) {

        Log.i("TAG", "pageIndex" + pageIndex);

        ApiInputParams params = new ApiInputParams();
        if (mLastApiResponseBase != null) {
            // Cancelling the previous callback keeps a late reply for an older page or older
            // filters from landing in the adapter.
            mLastApiResponseBase.cancel();
        }
        mLastApiResponseBase = new ApiResponseBase() {
            @Override
            public void onResponse(boolean isComplete, ApiBaseReturn ret) {
                // onResponse may be called with isComplete false before the final call. Loading is
                // finished and mLastApiResponseBase cleared only when isComplete is true.
                SyQiuGouList hlist = null;
                if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    hlist = ret.fromExtend(SyQiuGouList.class);

                    // A successful first-page reply empties the adapter first, so a reload
                    // replaces the rows instead of appending to them.
                    if (pageIndex == 1) {
                        mAdapter.clearCustomerList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // 验证数据是否正确
                if (hlist == null) {
                    if (isComplete) {
                        mPtrlContent.loadComplete();
                        mLastApiResponseBase = null;
                    }
                } else {
                    // Rows are added on page one or on the final reply. For example, a reply for
                    // page 2 with isComplete false adds nothing, and the complete reply for page 2
                    // is appended.
                    if (pageIndex == 1 || isComplete) {
                        if (hlist != null && hlist.getList() != null && hlist.getList().size() > 0) {
                            //查询后面文本个数的设置
                            tvSum.setText(Html.fromHtml("共<font color='#ff6666'>" + hlist.getIc() + "</font>条记录"));
                            mAdapter.addCustomerList(hlist.getList());

                            mAdapter.notifyDataSetChanged();
                            mPtrlContent.showContent();
                        }
                    }
                    if (isComplete) {
                        // Passes the current page and the page count from the reply so that
                        // PtrlListContent can tell whether more pages remain.
                        mPtrlContent.loadComplete(hlist.getCp(), hlist.getPc());
                        mLastApiResponseBase = null;
                    }
                }
                // Checked after every reply, failed ones included. An empty adapter resets the
                // count to 0 and sets the empty hint.
                if (mAdapter.getCount() == 0) {
                    //查询后没有数据的情况下文本个数的设置
                    tvSum.setText(Html.fromHtml("共<font color='#ff6666'>0</font>条记录"));
                    mPtrlContent.setHint("抱歉，没有找到相关客户信息!");
                }
                // The add button becomes visible once any reply has arrived.
                btnRight.setVisibility(View.VISIBLE);

            }
        };

        // Na is added only when it is non-empty, while c, na, bst and sbt are always sent, even as
        // empty strings.
        if (!StringUtils.isEmpty(Na)) {
            params.put("Na", Na);
        }
        // Cp is the page index requested by PtrlListContent, which is 1 on every loadInitialPage.
        params.put("Cp", pageIndex);
        params.put("Ps", "");
        //按项目名称搜索
        params.put("c", C);
        //按姓名或电话搜索
        params.put("na", slna);

        //开始时间
        params.put("bst", bst);

        //结束时间
        params.put("sbt", sbt);

        // The customer id and the project id are added only when they are set, which limits the
        // list to that customer or project.
        if (!StringUtils.isEmpty(mId)) {

            params.put("CId", mId);

        }
        if (!StringUtils.isEmpty(mProjectId)) {

            params.put("ProjectId", mProjectId);

        }
        OpenApi.GetNewHouseSalesDemandList(params, isNetwork, mLastApiResponseBase);


    }

    /**
     * 显示搜索条件,当前为姓名、电话搜索
     */
    protected void showSearch() {
        // Popup with name and phone fields. A tap on the backdrop view closes it without applying
        // anything.
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp_keren_search, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        final EditText etName = (EditText) contentView.findViewById(R.id.et_name);
        final EditText etPhone = (EditText) contentView.findViewById(R.id.et_phone);
        Button btnOk = (Button) contentView.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are stored before the empty check. If both fields are empty, Na and
                // Te become empty and the popup closes without reloading, and updateAllFilterBtn
                // then unchecks btnShaiXuan.
                Na = etName.getText().toString();
                Te = etPhone.getText().toString();
                if (etName.getText().toString().equals("") && etPhone.getText().toString().equals("")) {
                    mPopupWindow.dismiss();
                } else {
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
                updateAllFilterBtn();
            }
        });
        // Full-screen, focusable popup. A background drawable is set so that outside touches can
        // dismiss it.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Anchored just under the title bar, one pixel higher.
        mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
    }

    //排序
    private void showSortSelector() {
        // Builds one row per NewCustomerSort entry. Picking a row stores it in mSort and reloads
        // page one, and closing the popup refreshes the header buttons.
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        OnClickListener filterOcl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's tag is its SyDictVm, so the tap handler knows which entry was chosen
                // without looking up an index.
                Object o = v.getTag();
                if (o != null && o instanceof SyDictVm) {
                    mSort = (SyDictVm) o;
                    mPopupWindow.dismiss();
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };
        LocalDisplay.dp2px(12);

        // The rows are built from a copy of NewCustomerSort.
        List<SyDictVm> dictionarylist = new ArrayList<>();
        dictionarylist.addAll(SyConstDict.NewCustomerSort);
        for (int i = 0; i < dictionarylist.size(); i++) {
            SyDictVm dict = dictionarylist.get(i);

            View child = LayoutInflater.from(this).inflate(R.layout.panel_zhuchang_title_info, null);
            LinearLayout ll_title = (LinearLayout) child.findViewById(R.id.ll_title);
            TextView tv_Title = (TextView) child.findViewById(R.id.text_title);
            ImageView im_Title = (ImageView) child.findViewById(R.id.im_title);

            tv_Title.setTag(dict);
            tv_Title.setOnClickListener(filterOcl);
            tv_Title.setText(dict.getValue());
            tv_Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            // The row equal to mSort is drawn in the app's blue with its check image shown, and
            // the other rows keep the normal text color.
            if (dict.equals(mSort)) {
                tv_Title.setTextColor(getResources().getColor(R.color.app_blue));
                im_Title.setVisibility(View.VISIBLE);
            } else {
                tv_Title.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            llHolder.addView(child, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }


        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Dropped below the filter header, one pixel lower.
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Any dismissal, chosen or cancelled, refreshes the sort label and the filter
                // checkbox.
                updateAllFilterBtn();
            }
        });
    }


    //筛选
    private void showMoreSelect() {
        // Offers two rows. The row tagged null clears Na and Te and reloads, and the row tagged 1
        // opens showSearch.
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        LinearLayout llHolder = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);

        OnClickListener filterOcl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    Na = "";
                    Te = "";
                    mPtrlContent.loadInitialPage(true);
                    mPopupWindow.dismiss();
                } else {
                    // 显示其他选区
                    mPopupWindow.dismiss();
                    showSearch();
                }
            }
        };
        int pad = LocalDisplay.dp2px(12);
        TextView tv = new TextView(this);
        tv.setTag(null);
        tv.setOnClickListener(filterOcl);
        tv.setText("不限");
        tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getResources().getColor(R.color.content_text_color));
        llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        tv = new TextView(this);
        tv.setTag(1);
        tv.setOnClickListener(filterOcl);
        tv.setText("搜索");
        tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(getResources().getColor(R.color.content_text_color));
        llHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);


        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                updateAllFilterBtn();
            }
        });
    }


    /**
     * 更新所有按钮
     */
    private void updateAllFilterBtn() {
        // btnSort is always left checked and labelled with the current sort. btnShaiXuan is
        // checked when Na or Te holds text.
        btnSort.setChecked(true);
        btnSort.setText(mSort.getValue());
            btnShaiXuan.setChecked((!Na.equals("")) || (!Te.equals("")));
    }

    //接收通用搜索的条件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 1 with RESULT_OK is applied. It takes Na and Te from the
        // returned extras and reloads page one.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                btnRight.setVisibility(View.VISIBLE);
                Na = data.getStringExtra("Na");
                Te =data.getStringExtra("Te");
                mPtrlContent.loadInitialPage(true);

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view identity. Each of the three panel toggles hides the other two panels,
        // so at most one is visible.
        if (btnSort == v) {
            // The input is emptied each time the panel is toggled, but slna keeps its last
            // confirmed value until ok is pressed again.
            name_search.setText("");
            name_search.setHint("请输入经纪人/客人姓名或电话");
            if (nameSearch.getVisibility() == View.GONE) {
                nameSearch.setVisibility(View.VISIBLE);
            } else {
                nameSearch.setVisibility(View.GONE);
            }
            searchHeader.setVisibility(View.GONE);
            TimeSelect.setVisibility(View.GONE);
        }

        else if (name_btn_ok == v) {
            // Confirming stores the text as slna, hides the panel and reloads from page one.
            slna = name_search.getText().toString();
            nameSearch.setVisibility(View.GONE);
            mPtrlContent.loadInitialPage(true);
        } else if (name_btn_cz == v) {
            // Reset empties only the input. slna and the current list stay as they are until ok is
            // pressed.
            name_search.setText("");
        } else if (btnShaiXuan == v) {
            tv_search.setText("");
            tv_search.setHint("请输入项目名称");
            if (searchHeader.getVisibility() == View.GONE) {
                searchHeader.setVisibility(View.VISIBLE);
            } else {
                searchHeader.setVisibility(View.GONE);
            }
            nameSearch.setVisibility(View.GONE);
            TimeSelect.setVisibility(View.GONE);
        }

        else if (search_btn_ok == v) {
            // Confirming stores the project name as C, hides the panel and reloads from page one.
            C = tv_search.getText().toString();
            searchHeader.setVisibility(View.GONE);
            mPtrlContent.loadInitialPage(true);
        } else if (search_btn_cz == v) {
            // Reset empties only the input, and C keeps its last confirmed value.
            tv_search.setText("");
        }


        else if (btn_cTime == v) {
            if (TimeSelect.getVisibility() == View.GONE) {
                TimeSelect.setVisibility(View.VISIBLE);
            } else {
                TimeSelect.setVisibility(View.GONE);
            }
            // Clears the shown dates together with bst and sbt.
            bst = "";
            sbt = "";
            BstTime.setText("");
            SbtTime.setText("");
            // Toggling the date panel also hides the other two panels.
            searchHeader.setVisibility(View.GONE);
            nameSearch.setVisibility(View.GONE);
        }
        else if (BstTime == v) {
            String str="yyyy/MM/dd";
            // The last argument tells getTime which field to fill: 1 for bst and 2 for sbt.
            getTime(this, str, BstTime,1);
        }
        else if (SbtTime == v) {
            String str="yyyy/MM/dd";
            getTime(this, str, SbtTime,2);
        }
        else if (bt_ok == v) {
            // Reloads with whatever bst and sbt the picker has stored, and the date panel stays
            // open.
            mPtrlContent.loadInitialPage(true);
        }
        else if (bt_cz == v) {
            // Reset clears the stored dates and their labels but does not reload, so the list
            // keeps its last results until ok is pressed.
            bst="";
            sbt="";
            BstTime.setText("");
            SbtTime.setText("");

        }
    }
    /**
     * Builds a picker that shows only year, month and day, as set by the first three true flags.
     * On selection it writes the formatted date into textView and copies that same text into bst
     * or sbt, so the value sent is whatever UtilChen.ConverToString produces.
     */
    private void getTime(Context context, final String str,final TextView textView,final int timeType){

        TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(UtilChen.ConverToString(date));
                textView.setText(UtilChen.ConverToString(date));
                if (timeType==1){
                    bst= textView.getText().toString();
                }else {
                    sbt=textView.getText().toString();
                }

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleText("选择时间")
                .build();
        // A new picker is built and shown on every tap.
        pvTime.show();

    }




    @Override
    protected int getTitlebarResId() {
        // Layout for the title bar whose views initView looks up through mTitlebarHolder.
        return R.layout.titlebar_xiashukeren;
    }

}
