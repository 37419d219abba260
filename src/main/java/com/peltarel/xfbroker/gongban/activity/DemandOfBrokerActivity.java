/*
 * Lists housing demands (for sale, for rent, to buy, to rent) for either a broker or a customer,
 * as chosen by an integer mode in the launch intent. The static launchers put the broker or
 * customer and a mode from 0 to 5 into the intent. onCreate maps that mode to a title, a starting
 * category and a default sort, then loads page one. The paging list asks for each page through
 * getPageData, which builds the request parameters and calls one OpenApi endpoint picked by mode
 * and category, then feeds the reply into the adapter. Header buttons open popups that change the
 * category or sort, and each change reloads from page one; in customer modes the right button
 * opens a chooser that starts a registration screen. A receiver registered in onCreate and removed
 * in onDestroy reloads the list when a commit task for the current category reports status 1.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyViewCustomerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.DemandListAdapter;
import com.peltarel.xfbroker.task.BuyRentCommitTask;
import com.peltarel.xfbroker.task.SaleRentCommitTask;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the header buttons and the popup rows registered with this
 * instance all arrive in onClick, which tells them apart by identity or by view id.
 */
public class DemandOfBrokerActivity extends CustomerDetailXuQiuBackActivity implements OnClickListener {
    /**
     * Set only from the "Broker" extra and read only in modes 0 and 1, for the title and the Bid
     * parameter; it is null in customer modes.
     */
    private SyBrokerInfoVm      mBroker;
    /**
     * Set only from the "SyViewCustomerVm" extra; modes 2-5 use it for the Uid parameter and as
     * the owner id passed to the registration screens.
     */
    private SyViewCustomerVm    syViewCustomerVm;
    /**
     * Created in getContentView; its getPage callback drives getPageData, and every filter change
     * restarts the list through loadInitialPage(true).
     */
    private PtrlListContent     mPtrlContent;
    private DemandListAdapter   mAdapter;
    private ListView            mListView;
    /**
     * The inflated filter header; the type and sort popups drop down from it and the registration
     * choosers are shown against it.
     */
    private View                headerFilter;
    private RadioButton         btnDemandType;
    private RadioButton         btnSort;
    /**
     * Shared by every popup on this screen; each show method overwrites it, so dismiss calls act
     * on the popup shown most recently.
     */
    private PopupWindow         mPopupWindow;

    /**
     * Current category code; onClick writes the literal codes 0-2, 6-8, 12-14 and 18-20. The same
     * value selects the endpoint, the status parameter, the sort list and which commit broadcasts
     * trigger a reload.
     */
    private int                 mDemandCategory = 0;
    /**
     * Screen mode from the intent: 0 and 1 list a broker's listings and requests, while 2-5 list a
     * customer's sale, rent, to-buy and to-rent demands. A missing "Type" extra reads as 0.
     */
    private int                 mType;
    /**
     * onCreate replaces this for every mode from 0 to 5; the key is sent as the Sf parameter on
     * each page request.
     */
    private SyDictVm mSort = ConstDefine.DefaultAllDemandForSaleSort;

    /**
     * Created lazily in registBroadcast and reset to null in unregistBroadcast.
     */
    private BroadcastReceiver   mReceiver;

    /**
     * Mode 0 is a broker's listings; onCreate starts it on the sale-house category.
     */
    public static void showFangYuan(Context ctx, SyBrokerInfoVm broker) {
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        intent.putExtra("Broker",broker);
        intent.putExtra("Type",0);
        ctx.startActivity(intent);
    }

    /**
     * Mode 1 is a broker's requests; onCreate starts it on the to-buy-house category.
     */
    public static void showKeYuan(Context ctx, SyBrokerInfoVm broker) {
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        intent.putExtra("Broker",broker);
        intent.putExtra("Type",1);
        ctx.startActivity(intent);
    }
    // 显示客户出售需求界面
    public static void showCustomerChuShou(Context ctx,SyViewCustomerVm syViewCustomerVm){
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        // No "Broker" extra is set here, so mBroker stays null and onCreate builds the title from
        // the mode alone.
        intent.putExtra("SyViewCustomerVm",syViewCustomerVm);
        intent.putExtra("Type",2);
        ctx.startActivity(intent);
    }
    // 显示客户出租需求界面
    public static void showCustomerChuZu(Context ctx,SyViewCustomerVm syViewCustomerVm){
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        intent.putExtra("SyViewCustomerVm",syViewCustomerVm);
        intent.putExtra("Type",3);
        ctx.startActivity(intent);
    }
    // 显示客户求购需求界面
    public static void showCustomerQiuGou(Context ctx,SyViewCustomerVm syViewCustomerVm){
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        intent.putExtra("SyViewCustomerVm",syViewCustomerVm);
        intent.putExtra("Type",4);
        ctx.startActivity(intent);
    }
    // 显示客户求租需求界面
    public static void showCustomerQiuZu(Context ctx,SyViewCustomerVm syViewCustomerVm){
        Intent intent = new Intent(ctx, DemandOfBrokerActivity.class);
        intent.putExtra("SyViewCustomerVm",syViewCustomerVm);
        intent.putExtra("Type",5);
        ctx.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mType is already set if the superclass
        // builds the view through getContentView or initView during that call.
        Intent intent = getIntent();
        mBroker = (SyBrokerInfoVm) intent.getSerializableExtra("Broker");
        syViewCustomerVm = (SyViewCustomerVm) intent.getSerializableExtra("SyViewCustomerVm");
        mType = intent.getIntExtra("Type",0);
        super.onCreate(savedInstanceState);

        // Each mode fixes the title, the starting category and that category's default sort; a
        // mode outside 0-5 leaves the category at 0 and keeps the field's initial sort.
        if (mType == 0) {
            setTitle(mBroker.getNa() + "的房源");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_SALE_HOUSE;
            mSort = ConstDefine.DefaultMyDemandForSaleSort;
        } else if (mType == 1) {
            setTitle(mBroker.getNa() + "的客源");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE;
            mSort = ConstDefine.DefaultMyDemandToBuySort;
        }else if(mType == 2){
            setTitle("客户出售需求列表");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_SALE_HOUSE;
            mSort = ConstDefine.DefaultMyDemandForSaleSort;
        }else if(mType == 3){
            setTitle("客户出租需求列表");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_RENT_HOUSE;
            mSort = ConstDefine.DefaultMyDemandForRentSort;
        }else if(mType == 4){
            setTitle("客户求购需求列表");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE;
            mSort = ConstDefine.DefaultMyDemandToBuySort;
        }else if(mType == 5){
            setTitle("客户求租需求列表");
            mDemandCategory = ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE;
            mSort = ConstDefine.DefaultMyDemandToRentSort;
        }
        // Registered here and removed in onDestroy, so commit broadcasts refresh the list only
        // while this screen exists.
        registBroadcast();

        // Requests page one. mPtrlContent is created in getContentView, so that method must have
        // run before this point.
        mPtrlContent.loadInitialPage(true);
    }
    @Override
    protected void onRightButtonClick(){
        if(mType==2 || mType==3){
            showTypeFangYuanSelectorOnRegist();
        }else if(mType==4 || mType==5){
            showKeYuanSelectorOnRegist();
        }
    }
    @Override
    protected void onLeftButtonClick(){
        // Both the left button and the back key close the screen by calling finish directly.
        finish();
    }
    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so the receiver stops getting commit
        // broadcasts first.
        unregistBroadcast();

        super.onDestroy();
    }

    @Override
    protected View getContentView() {
        // Builds a vertical column with the filter header at its natural height above the paging
        // list, which fills the remaining space.
        LinearLayout contentView = new LinearLayout(this);
        contentView.setOrientation(LinearLayout.VERTICAL);

        View view = getLayoutInflater().inflate(R.layout.header_filter_demand, null);
        contentView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // The anonymous subclass forwards each page request, with its page index and refresh flag,
        // to getPageData.
        mPtrlContent = new PtrlListContent(this) {
            @Override
            protected void getPage(int pageIndex, boolean r) {
                getPageData(pageIndex, r);
            }
        };
        // Empty-list hint: only mode 0 gets the listing wording, and every other mode gets the
        // request wording.
        mPtrlContent.setHint(new StringBuilder("抱歉，没有找到相关").append( mType == 0 ? "房源！" : "客源").toString());
        contentView.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return contentView;
    }

    @Override
    protected void initView() {
        // mBtnRight is inherited; making it visible here is what lets onRightButtonClick be
        // reached in customer modes.
        if( mType == 2 || mType == 3 || mType == 4 || mType == 5){
            // 显示新增按钮
            mBtnRight.setVisibility(View.VISIBLE);
        }
        headerFilter = findViewById(R.id.header_filter_demand);

        btnDemandType = (RadioButton) findViewById(R.id.btn_demand_type);
        // The label matches the starting category chosen in onCreate for each mode; later changes
        // go through updateDemandType.
        if(mType == 0){
            btnDemandType.setText("出售住宅");
        }else if(mType == 1){
            btnDemandType.setText("求购住宅");
        }else if(mType == 2){
            btnDemandType.setText("出售住宅");
        }else if(mType == 3){
            btnDemandType.setText("出租住宅");
        }else if(mType == 4){
            btnDemandType.setText("求购住宅");
        }else if(mType == 5){
            btnDemandType.setText("求租住宅");
        }

        btnDemandType.setOnClickListener(this);

        btnSort = (RadioButton) findViewById(R.id.btn_sort);
        btnSort.setOnClickListener(this);

        // The adapter is built with the category that is current at this point.
        mAdapter = new DemandListAdapter(mDemandCategory);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mListView.getItemAtPosition(position);
                if (obj != null) {
                    if( obj instanceof SyDemandVm){
                        SyDemandVm temp = (SyDemandVm)obj;
                    }
                }
            }
        });
    }
    /**
     * Labels for the twelve categories, three per group in the order sale, rent, to-buy, to-rent.
     * updateDemandType indexes this array by folding the six-per-group category code into this
     * packed order.
     */
    private int[] mDemandTypeStr = new int[] { R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.rent_house,
            R.string.rent_shop, R.string.rent_office, R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office, R.string.torent_house,
            R.string.torent_shop, R.string.torent_office };

    /**
     * Called by mPtrlContent for each page, where pageIndex 1 means a fresh list. The parameter
     * set and the endpoint both depend on mType and mDemandCategory, and one response handler
     * serves every endpoint.
     */
    private void getPageData(final int pageIndex, final boolean r) {
        ApiInputParams params = new ApiInputParams();

        // Broker modes filter by broker id (Bid), and customer modes filter by customer id (Uid).
        if(mType == 0 || mType == 1){
            params.put("Bid", mBroker.getId());
            Log.i("TAG","经纪人Id"+mBroker.getId());
        }else{
            params.put("Uid", syViewCustomerVm.getId());
            Log.i("TAG","客户Id"+syViewCustomerVm.getId());
        }

        // The St status filter is sent only in broker modes; it takes the key at index 1 of the
        // status dictionary for the category's group. Customer modes send no St at all.
        if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE)&&(mType ==0||mType == 1)){
            params.put("St", SyConstDict.DemandStatusForSale.get(1).getKey());
            Log.i("TAG",""+SyConstDict.DemandStatusForSale.get(1).getKey());
        } else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE)&&(mType ==0||mType == 1)) {
            params.put("St", SyConstDict.DemandStatusForRent.get(1).getKey());
            Log.i("TAG",""+SyConstDict.DemandStatusForRent.get(1).getKey());
        } else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE)&&(mType ==0||mType == 1)) {
            params.put("St", SyConstDict.DemandStatusToBuy.get(1).getKey());
            Log.i("TAG",""+SyConstDict.DemandStatusToBuy.get(1).getKey());
        } else if ((mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE)&&(mType ==0||mType == 1)){
            params.put("St", SyConstDict.DemandStatusToRent.get(1).getKey());
            Log.i("TAG",""+SyConstDict.DemandStatusToRent.get(1).getKey());
        }
        // The sort key and page number go with every request.
        params.put("Sf", mSort.getKey());

        params.put("Cp", pageIndex);
        ApiResponseBase o = new ApiResponseBase() {
            @Override
            public void onResponse(boolean success, ApiBaseReturn abr) {
                SyDemandList res = null;
                // A reply is parsed only when it is present and has SC_SUCCESS; a null reply or
                // any other status leaves res null. On page 1 the old rows are cleared first, so a
                // refresh replaces the list instead of appending to it.
                if (null != abr && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    res = abr.fromExtend(SyDemandList.class);
                    if (pageIndex == 1) {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if(res != null){
                    // Rows are appended on page 1 even when success is false, so a refresh still
                    // shows parsed data; later pages append only on success.
                    if (pageIndex == 1 || success) {
                        // 进行显示
                        mAdapter.addDemandList(res.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    // The paging state is closed out only when success is true, and it is given
                    // the reply's getCp and getPc values.
                    if(success){
                        mPtrlContent.loadComplete(res.getCp(), res.getPc());
                    }
                }else{
                    // A successful call without a parsable list still ends the load, but passes no
                    // page data.
                    if(success){
                        mPtrlContent.loadComplete();
                    }
                }
            }
        };
        // Broker listing mode only has sale and rent endpoints, and broker request mode only has
        // to-buy and to-rent ones; a customer's sale/rent (2, 3) and buy/rent (4, 5) lists use
        // their own customer endpoints with Uid.
        int mType = this.mType;
        // Mode 0 picks one of six listing endpoints by category. If none matches, this chain does
        // nothing and the chain below handles the other modes.
        if(mType ==0 && mDemandCategory ==ConstDefine.DEMAND_CATEGORY_SALE_HOUSE){
            OpenApi.getAllSaleHouse(params, r, o);
            Log.i("TAG","请求出售住宅");
        }else if(mType ==0 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_SALE_SHOP){
            OpenApi.getAllSaleShop(params, r, o);
        }else if(mType ==0 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_SALE_OFFICE){
            OpenApi.getAllSaleOffice(params,r,o);
        }else if(mType ==0 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_RENT_HOUSE){
            OpenApi.getAllRentHouse(params, r, o);
        }else if(mType ==0 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_RENT_SHOP){
            OpenApi.getAllRentShop(params,r,o);
        }else if(mType ==0 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_RENT_OFFICE){
            OpenApi.getAllRentOffice(params,r,o);
        }
        // Separate chain for modes 1-5: mode 1 accepts all six request categories, and modes 2-5
        // each accept the three categories of their own group. Any other mode and category pair
        // sends no request.
        if(mType==1 && mDemandCategory==ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE){
            OpenApi.getAllToBuyHouse(params,r,o);
        }else if(mType==1 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP){
            OpenApi.getAllToBuyShop(params,r,o);
        }else if(mType==1 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE){
            OpenApi.getAllToBuyOffice(params,r,o);
        }else if(mType==1 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE){
            OpenApi.getAllToRentHouse(params,r,o);
        }else if(mType==1 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_TORENT_SHOP){
            OpenApi.getAllToRentShop(params,r,o);
        }else if(mType==1 &&mDemandCategory==ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE){
            OpenApi.getAllToRentOffice(params,r,o);

        }else if(mType == 2 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE){
            // 请求客户出售住宅需求
            OpenApi.getMySaleHouse(params,r,o);
        }else if(mType == 2 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP){
            // 请求出售商铺需求
            OpenApi.getMySaleShop(params,r,o);
        }else if(mType == 2 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE){
            // 请求出售写字楼需求
            OpenApi.getMySaleOffice(params,r,o);
        }else if(mType == 3 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE){
            // 请求客户出租住宅需求
            OpenApi.getMyRentHouse(params,r,o);
        }else if(mType == 3 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP){
            // 请求客户出租商铺
            OpenApi.getMyRentShop(params,r,o);
        }else if(mType == 3 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE){
            // 请求客户出租写字楼
            OpenApi.getMyRentOffice(params,r,o);
        }else if(mType == 4 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE){
            // 请求客户求购住宅
            OpenApi.getMyToBuyHouse(params,r,o);
        }else if(mType == 4 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP){
            // 请求客户求购商铺
            OpenApi.getMyToBuyShop(params,r,o);
        }else if(mType == 4 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE){
            // 请求客户求购写字楼
            OpenApi.getMyToBuyOffice(params,r,o);
        }else if(mType == 5 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE){
            // 请求客户求租住宅
            OpenApi.getMyToRentHouse(params,r,o);
        }else if(mType == 5 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP){
            // 请求客户求租商铺
            OpenApi.getMyToRentShop(params,r,o);
        }else if(mType == 5 && mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE){
            // 请求客户求租写字楼
            OpenApi.getMyToRentOffice(params,r,o);
        }
    }
    /**
     * Called from every popup's dismiss listener, so both filter buttons return to unchecked
     * however the popup closes.
     */
    private void uncheckAllFilterBtn() {
        btnDemandType.setChecked(false);
        btnSort.setChecked(false);

    }
    /**
     * Listing-type popup for modes 0, 2 and 3. Each row routes to this class's onClick, and the
     * row for the current category is drawn in app red.
     */
    private void showFangYuanSelector() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_fangyuan_type, null);
        // Taps on the popup's root area, outside the rows, close it.
        contentView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        TextView btnSaleHouse = (TextView) contentView.findViewById(R.id.tv_sale_house);
        btnSaleHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE)
            btnSaleHouse.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnSaleShop = (TextView) contentView.findViewById(R.id.tv_sale_shop);
        btnSaleShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP)
            btnSaleShop.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnSaleOffice = (TextView) contentView.findViewById(R.id.tv_sale_office);
        btnSaleOffice.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE)
            btnSaleOffice.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnRentHouse = (TextView) contentView.findViewById(R.id.tv_rent_house);
        btnRentHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE)
            btnRentHouse.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnRentShop = (TextView) contentView.findViewById(R.id.tv_rent_shop);
        btnRentShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP)
            btnRentShop.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnRentOffice = (TextView) contentView.findViewById(R.id.tv_rent_office);
        btnRentOffice.setOnClickListener(this);
        // Mode 2 keeps only the sale rows and mode 3 only the rent rows, so a customer list stays
        // on its own side; mode 0 keeps all six rows.
        if(mType == 2){
            // 隐藏出租住宅、出租商铺、出租写字楼需求
            btnRentHouse.setVisibility(View.GONE);
            btnRentShop.setVisibility(View.GONE);
            btnRentOffice.setVisibility(View.GONE);
        }else if(mType == 3){
            // 隐藏出售住宅、出售商铺、出售写字楼需求
            btnSaleHouse.setVisibility(View.GONE);
            btnSaleShop.setVisibility(View.GONE);
            btnSaleOffice.setVisibility(View.GONE);
        }

        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE){
            btnRentOffice.setTextColor(getResources().getColor(R.color.app_red));
        }


        // Full-size, focusable popup. A background drawable is set, even one wrapping a null
        // bitmap, so that outside touches and the back key can dismiss the popup on older platform
        // versions.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Shown one pixel below the filter header.
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        // The listener is attached after showing and still runs on any later dismiss.
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                uncheckAllFilterBtn();
            }
        });
    }

    /**
     * Request-type popup for modes 1, 4 and 5. It is built like showFangYuanSelector but with
     * to-buy and to-rent rows.
     */
    private void showKeYuanSelector() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_keyuan_type, null);

        TextView btnToBuyHouse = (TextView) contentView.findViewById(R.id.tv_tobuy_house);
        btnToBuyHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE)
            btnToBuyHouse.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnToBuyShop = (TextView) contentView.findViewById(R.id.tv_tobuy_shop);
        btnToBuyShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP)
            btnToBuyShop.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnToBuyOffice = (TextView) contentView.findViewById(R.id.tv_tobuy_office);
        btnToBuyOffice.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE)
            btnToBuyOffice.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnToRentHouse = (TextView) contentView.findViewById(R.id.tv_torent_house);
        btnToRentHouse.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE)
            btnToRentHouse.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnToRentShop = (TextView) contentView.findViewById(R.id.tv_torent_shop);
        btnToRentShop.setOnClickListener(this);
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP)
            btnToRentShop.setTextColor(getResources().getColor(R.color.app_red));

        TextView btnToRentOffice = (TextView) contentView.findViewById(R.id.tv_torent_office);
        btnToRentOffice.setOnClickListener(this);
        // Mode 4 keeps only the to-buy rows and mode 5 only the to-rent rows; mode 1 keeps all
        // six.
        if(mType == 4){
            // 隐藏求租住宅、求租商铺、求租写字楼需求
            btnToRentHouse.setVisibility(View.GONE);
            btnToRentShop.setVisibility(View.GONE);
            btnToRentOffice.setVisibility(View.GONE);
        }else if(mType == 5){
            // 隐藏求购住宅、求购商铺、求购写字楼需求
            btnToBuyHouse.setVisibility(View.GONE);
            btnToBuyShop.setVisibility(View.GONE);
            btnToBuyOffice.setVisibility(View.GONE);
        }
        if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE){
            btnToRentOffice.setTextColor(getResources().getColor(R.color.app_red));
        }
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                uncheckAllFilterBtn();
            }
        });
    }

    /**
     * Builds the sort choices for the current category's group and mode: one row per SyDictVm,
     * with the SyDictVm itself as the row's tag.
     */
    private void showSortSelector() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
        LinearLayout filterHolder = (LinearLayout) contentView.findViewById(R.id.ll_filter_item_holder);
        OnClickListener sortOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows tagged with a SyDictVm change the sort; choosing one sets mSort,
                // closes the popup and reloads from page one.
                Object obj = v.getTag();
                if (obj != null && obj instanceof SyDictVm) {
                    mSort = (SyDictVm) obj;
                    mPopupWindow.dismiss();
                    // 触发数据加载
                    mPtrlContent.loadInitialPage(true);
                }
            }
        };

        int padding = LocalDisplay.dp2px(12);
        List<SyDictVm> sortStr = new ArrayList<SyDictVm>();
        // Broker modes use the All... sort dictionaries and customer modes use the My... ones. The
        // category falls in at most one group, so at most one branch across both chains adds
        // entries: the group default at index 0, followed by the dictionary entries.
        if (mType == 0 || mType == 1){
            if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE){
                sortStr.add(0, ConstDefine.DefaultAllDemandForSaleSort);
                sortStr.addAll(SyConstDict.AllDemandForSaleSort);
            } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE){
                sortStr.add(0, ConstDefine.DefaultAllDemandForRentSort);
                sortStr.addAll(SyConstDict.AllDemandForRentSort);
            }
            if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE){
                sortStr.add(0, ConstDefine.DefaultAllDemandToBuySort);
                sortStr.addAll(SyConstDict.AllDemandToBuySort);
            } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE){
                sortStr.add(0, ConstDefine.DefaultAllDemandToRentSort);
                sortStr.addAll(SyConstDict.AllDemandToRentSort);
            }
        }else{
            if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_SALE_OFFICE){
                sortStr.add(0, ConstDefine.DefaultMyDemandForSaleSort);
                sortStr.addAll(SyConstDict.MyDemandForSaleSort);
            } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_RENT_OFFICE){
                sortStr.add(0, ConstDefine.DefaultMyDemandForRentSort);
                sortStr.addAll(SyConstDict.MyDemandForRentSort);
            }
            if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE){
                sortStr.add(0, ConstDefine.DefaultMyDemandToBuySort);
                sortStr.addAll(SyConstDict.MyDemandToBuySort);
            } else if (mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_HOUSE || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_SHOP || mDemandCategory == ConstDefine.DEMAND_CATEGORY_TORENT_OFFICE){
                sortStr.add(0, ConstDefine.DefaultMyDemandToRentSort);
                sortStr.addAll(SyConstDict.MyDemandToRentSort);
            }
        }
        // The last row (index size - 1) gets the clickable-row background and the others get the
        // bottom-border one. With three entries, rows 0 and 1 have the border and row 2 does not.
        for (int i = 0; i < sortStr.size(); i++) {
            SyDictVm sort = sortStr.get(i);
            TextView btn = new TextView(this);
            btn.setTag(sort);
            btn.setOnClickListener(sortOnClickListener);
            btn.setText(sort.getValue());
            if (i == sortStr.size() - 1) {
                btn.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                btn.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            btn.setPadding(padding, padding, padding, padding);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The current sort is matched with equals, so the highlight depends on SyDictVm
            // equality rather than identity.
            if (sort.equals(mSort)) {
                btn.setTextColor(getResources().getColor(R.color.app_red));
            } else {
                btn.setTextColor(getResources().getColor(R.color.content_text_color));
            }
            filterHolder.addView(btn, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        // Shown the same way as the type popups, dropping down below the header.
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(headerFilter, 0, 1);
        mPopupWindow.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                uncheckAllFilterBtn();
            }
        });
    }

    /**
     * 更新列表的房源类型
     *
     */
    private void updateDemandType(int type) {
        // Tapping the category that is already current leaves the label unchanged, but onClick
        // still resets the sort and reloads afterwards.
        if (type == mDemandCategory)
            return;

        mDemandCategory = type;
        // 需求类型按每组 6 个编号（0-2、6-8、12-14、18-20），文字数组按每组 3 个连续存放
        btnDemandType.setText(mDemandTypeStr[mDemandCategory / 6 * 3 + mDemandCategory % 6]);
        // Unchecked here, and the popup's dismiss listener unchecks both buttons again.
        btnDemandType.setChecked(false);

    }

    @Override
    public void onClick(View v) {
        // The two header buttons are matched by identity first; popup rows are matched by id,
        // because each popup builds new views.
        int id = v.getId();
        if (v == btnDemandType) {
            // The type button opens the listing-type popup in modes 0, 2 and 3, and the
            // request-type popup otherwise.
            if(mType == 0 || mType == 2 || mType == 3){
                showFangYuanSelector();
            }else{
                showKeYuanSelector();
            }
        } else if (v == btnSort) {
            showSortSelector();
        } else if (id == R.id.tv_sale_house) {
            // Each category row follows the same order: change the category, reset the sort to
            // that group's default for broker (0, 1) or customer modes, reload page one, then
            // close the popup. The reset keeps the old group's Sf key out of the new request.
            updateDemandType(0);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandForSaleSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForSaleSort;
            }
            mPtrlContent.loadInitialPage(true);
            // Dismiss comes after the reload call; the dismiss listener then unchecks both filter
            // buttons.
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_shop) {
            updateDemandType(1);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandForSaleSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForSaleSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_sale_office) {
            updateDemandType(2);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandForSaleSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForSaleSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_house) {
            // Rent codes start at 6, not 3, matching the six-per-group numbering that
            // updateDemandType folds.
            updateDemandType(6);
            if (mType == 0 || mType == 1) {
                mSort = ConstDefine.DefaultAllDemandForRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_shop) {
            updateDemandType(7);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandForRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_rent_office) {
            updateDemandType(8);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandForRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandForRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_tobuy_house) {
            // To-buy codes start at 12 and to-rent codes start at 18.
            updateDemandType(12);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToBuySort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToBuySort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_tobuy_shop) {
            updateDemandType(13);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToBuySort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToBuySort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_tobuy_office) {
            updateDemandType(14);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToBuySort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToBuySort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_torent_house) {
            updateDemandType(18);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_torent_shop) {
            updateDemandType(19);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        } else if (id == R.id.tv_torent_office) {
            updateDemandType(20);
            if (mType == 0 || mType == 1){
                mSort = ConstDefine.DefaultAllDemandToRentSort;
            }else{
                mSort = ConstDefine.DefaultMyDemandToRentSort;
            }
            mPtrlContent.loadInitialPage(true);
            mPopupWindow.dismiss();
        }
    }

    /**
     * Chooser for adding a listing for this customer. The rows' tags are the demand categories
     * 0-2 (sale) and 6-8 (rent), and the launcher only accepts tags 0-8.
     */
    private void showTypeFangYuanSelectorOnRegist() {
        // The popup closes whichever row is tapped. The registration screen opens only for an
        // Integer tag in 0-8, and it receives the category, the owner kind "Customer" and the
        // customer id.
        OnClickListener roomTypeOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    int type = (Integer) v.getTag();
                    if (type >= 0 && type <= 8) {
                        // 启动新增房源activity
                        GB_FangYuanRegistActivity.newFangYuan(DemandOfBrokerActivity.this, type,"Customer",syViewCustomerVm.getId());
                    }
                }
                mPopupWindow.dismiss();
            }
        };
        // Six labels in row order: row i shows roomResId[i], while its tag holds the category
        // code.
        int[] roomResId = { R.string.sale_house, R.string.sale_shop, R.string.sale_office, R.string.rent_house, R.string.rent_shop, R.string.rent_office };

        View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout mLayout = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        tvDialogTitle.setText(R.string.regist_fangyuan);
        // The dialog layout's blank area closes the popup without making a choice.
        contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < 6; i++) {
            TextView mHouseType = new TextView(this);
            // Tag values are 0-2 and 6-8.
            mHouseType.setTag(i < 3 ? i : i + 3);
            mHouseType.setOnClickListener(roomTypeOnClickListener);
            mHouseType.setText(roomResId[i]);
            // Index 5 is the last of the six rows.
            if (i == 5) {
                mHouseType.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                mHouseType.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            mHouseType.setPadding(padding, padding, padding, padding);
            mHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mLayout.addView(mHouseType, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed at the window's top-left and sized to match parent, so it covers the screen
        // instead of dropping below the header.
        mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Chooser for adding a request for this customer. The tags are 12-14 (to buy) and 18-20 (to
     * rent), and the launcher only accepts tags 12-20.
     */
    private void showKeYuanSelectorOnRegist() {
        // Same flow as the listing chooser, but it launches request registration for tags 12-20.
        OnClickListener roomTypeOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    int type = (Integer) v.getTag();
                    if (type >= 12 && type <= 20) {
                        // 启动新增客源activity
                        KeYuanRegistActivity.newKeYuan(DemandOfBrokerActivity.this, type,"Customer",syViewCustomerVm.getId());
                    }
                }
                mPopupWindow.dismiss();
            }
        };
        int[] roomResId = {
                R.string.tobuy_house, R.string.tobuy_shop, R.string.tobuy_office, R.string.torent_house, R.string.torent_shop, R.string.torent_office };

        View contentView = LayoutInflater.from(this).inflate(R.layout.base_dialog, null);
        TextView tvDialogTitle = (TextView) contentView.findViewById(R.id.tv_dialog_title);
        LinearLayout mLayout = (LinearLayout) contentView.findViewById(R.id.ll_dialog_body_holder);
        tvDialogTitle.setText(R.string.regist_keyuan);
        contentView.findViewById(R.id.v_blank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        int padding = LocalDisplay.dp2px(12);
        for (int i = 0; i < 6; i++) {
            TextView mHouseType = new TextView(this);
            // Tag values are 12-14 and 18-20.
            mHouseType.setTag(i < 3 ? i + 12 : i + 15);
            mHouseType.setOnClickListener(roomTypeOnClickListener);
            mHouseType.setText(roomResId[i]);
            if (i == 5) {
                mHouseType.setBackgroundResource(R.drawable.clickable_row_bg_selector);
            } else {
                mHouseType.setBackgroundResource(R.drawable.bottom_border_bg_selector);
            }
            mHouseType.setPadding(padding, padding, padding, padding);
            mHouseType.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mLayout.addView(mHouseType, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAtLocation(headerFilter, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Reuses an existing receiver if there is one, and registers it for both commit actions.
     */
    private void registBroadcast() {
        if (mReceiver == null) {
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BrokerBroadcast.ACTION_COMMIT_FANGYUAN.equals(action)) {
                        // 房源的上传状态修改
                        Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if (o != null && o instanceof SaleRentCommitTask) {
                            SaleRentCommitTask task = (SaleRentCommitTask) o;
                            if (task.getStatus() == 1) {
                                if (task.getDemandCategory() == mDemandCategory) {
                                    // 如果任务的房源类型正好是当前页面所选择的房源类型，则立即刷新列表
                                    mPtrlContent.loadInitialPage(true);
                                }
                            }
                        }
                    } else if (BrokerBroadcast.ACTION_COMMIT_KEYUAN.equals(action)) {
                        // The same rule applies to request commits, using BuyRentCommitTask.
                        Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
                        if (o != null && o instanceof BuyRentCommitTask) {
                            BuyRentCommitTask task = (BuyRentCommitTask) o;
                            if (task.getStatus() == 1) {
                                if (task.getDemandCategory() == mDemandCategory) {
                                    // 如果任务的客源类型正好是当前页面所选择的客源类型，则立即刷新列表
                                    mPtrlContent.loadInitialPage(true);
                                }
                            }
                        }
                    }
                }
            };
        }
        // Registration goes through BrokerBroadcast with both action strings, so one receiver
        // handles both listing and request commits.
        BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_COMMIT_FANGYUAN, BrokerBroadcast.ACTION_COMMIT_KEYUAN }, mReceiver);
    }

    private void unregistBroadcast() {
        // Does nothing when no receiver exists; setting the field to null lets a later
        // registBroadcast build a fresh receiver.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
