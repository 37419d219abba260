/*
 * Shows a paged list of demands related to one demand passed in the intent, either with no price
 * filter (type 0) or limited to a band around its price (type 1). The two static starters put the
 * demand, the type and a category into the intent, and onCreate reads them and then starts the
 * first page load. PtrlListContent asks for each page through getPage, which forwards to
 * getPageData. That method builds the request parameters and picks one OpenApi list call by
 * category, and its callback fills DemandListAdapter, clearing it when page 1 arrives.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.DemandListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DemandSearchResultActivity extends BaseBackActivity
{
    /**
     * Assigned only in getContentView; it supplies the ListView and drives paging through getPage.
     */
    private PtrlListContent mPtrlContent;
    private ListView mListView;
    private DemandListAdapter mAdapter;

    private SyDemandDetail mDemand;
    /**
     * The starters set 0 or 1; any other value only changes the title and never adds a price band.
     */
    private int mType;
    /**
     * Chooses which price field is read, which API call is made, and how DemandListAdapter is
     * built.
     */
    private int mDemandCategory;

    /**
     * Type 0: requests carry only Qid and the page index.
     */
    public static void showSameXiaoQuDemand(Context context, SyDemandDetail demand, int dc)
    {
        Intent intent = new Intent(context, DemandSearchResultActivity.class);
        intent.putExtra("Demand", demand);
        intent.putExtra("Type", 0);
        intent.putExtra("DemandCategory", dc);
        context.startActivity(intent);
    }

    /**
     * Type 1: getPageData adds Ta and Tb bounds derived from the demand's price.
     */
    public static void showSamePriceDemand(Context context, SyDemandDetail demand, int dc)
    {
        Intent intent = new Intent(context, DemandSearchResultActivity.class);
        intent.putExtra("Demand", demand);
        intent.putExtra("Type", 1);
        intent.putExtra("DemandCategory", dc);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The extras are read before super.onCreate so they are already set if the base class
        // builds its views during that call; the int extras default to 0 when absent.
        Intent intent = getIntent();
        mDemand = (SyDemandDetail) intent.getSerializableExtra("Demand");
        mType = intent.getIntExtra("Type", 0);
        mDemandCategory = intent.getIntExtra("DemandCategory", 0);

        super.onCreate(savedInstanceState);

        // mPtrlContent is assigned only in getContentView, so this call needs that method to have
        // run by this point.
        mPtrlContent.loadInitialPage(true);
    }

    @Override
    protected View getContentView()
    {
        // Each page request from the list container, with its page number and dialog flag, is
        // passed straight to getPageData.
        mPtrlContent = new PtrlListContent(this)
        {
            @Override
            protected void getPage(int pn, boolean showDialog)
            {
                getPageData(pn, showDialog);
            }
        };
        return mPtrlContent.getView();
    }

    @Override
    protected void initView()
    {
        mBtnRight.setVisibility(View.GONE);

        if (mDemand != null)
        {
            if (mType == 0)
            {
                // The title is the demand's Pn plus a suffix marking the all or same-price list;
                // with no demand the title is empty.
                setTitle(mDemand.getPn() + " (全部)");
            }
            else if (mType == 1)
            {
                setTitle(mDemand.getPn() + " (同价位)");
            }
            else
            {
                setTitle(mDemand.getPn());
            }
        }
        else
        {
            setTitle("");
        }
        mAdapter = new DemandListAdapter(mDemandCategory);
        mListView = mPtrlContent.getListView();
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                Object o = mListView.getItemAtPosition(position);
                if (o != null)
                {
                    if (o instanceof SyDemandVm)
                    {
                    }
                }
            }
        });
    }

    private void getPageData(final int pageIndex, boolean showDialog)
    {
        // Every request is keyed by the demand's Hid, so mDemand must be non-null here.
        ApiInputParams param = new ApiInputParams("Qid", mDemand.getHid());
        int type = mDemandCategory;

        if (mType == 1)
        {
            String price = null;
            // Categories 0 to 3 take Tp and 6 to 8 take Pr; any other category uses "0", which
            // yields a band of 0 to 0.
            if (type == 0
                || type == 1
                || type == 2
                || type == 3)
            {
                price = mDemand.getTp();
            }
            else if (type == 6
                || type == 7
                || type == 8
                || type == 3)
            {
                price = mDemand.getPr();
            }
            else
            {
                price = "0";
            }

            // Everything except digits and dots is stripped before parsing, so "price: 123.7"
            // becomes "123.7".
            String reg = "[^0-9\\.]";
            Pattern p = Pattern.compile(reg);
            Matcher m = p.matcher(price);
            price = m.replaceAll("").trim();

            try
            {
                // intValue drops the fraction before scaling: 123.7 becomes 123, so Ta =
                // round(110.7) = 111 and Tb = round(135.3) = 135. Empty or malformed text such as
                // "1.2.3" throws NumberFormatException, which is caught, and the request then goes
                // out without Ta and Tb.
                double priceDouble = Double.valueOf(price).intValue();
                param.put("Ta", Math.round(priceDouble * 0.9));
                param.put("Tb", Math.round(priceDouble * 1.1));
            }
            catch (NumberFormatException e)
            {
                e.printStackTrace();
            }
        }
        // The page index is sent on every request, with or without a price band.
        param.put("Cp", pageIndex);

        ApiResponseBase callback = new ApiResponseBase()
        {
            @Override
            public void onResponse(boolean cancelled, ApiBaseReturn abr)
            {
                // A successful response is decoded into SyDemandList, and page 1 empties the
                // adapter first, so a refresh replaces the rows instead of appending to them.
                SyDemandList demandList = null;
                if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)
                {
                    demandList = abr.fromExtend(SyDemandList.class);
                    if (pageIndex == 1)
                    {
                        mAdapter.clearDemandList();
                        mAdapter.notifyDataSetChanged();
                    }
                }
                if (demandList != null)
                {
                    // Rows are added only when the page is 1 or cancelled is true. loadComplete
                    // receives Cp and Pc only when cancelled is true; on failure it is called
                    // without page info, again only when cancelled is true.
                    if (pageIndex == 1 || cancelled)
                    {
                        mAdapter.addDemandList(demandList.getList());
                        mAdapter.notifyDataSetChanged();
                        mPtrlContent.showContent();
                    }
                    if (cancelled)
                    {
                        mPtrlContent.loadComplete(demandList.getCp(), demandList.getPc());
                    }
                }
                else
                {
                    if (cancelled)
                    {
                        mPtrlContent.loadComplete();
                    }
                }
            }
        };

        // Categories 0 to 2 use the sale list calls and 6 to 8 the rent list calls; any other
        // category, including 3, matches no branch and sends no request.
        if (type == 0)
        {
            OpenApi.getAllSaleHouse(param, showDialog, callback);
        }
        else if (type == 1)
        {
            OpenApi.getAllSaleShop(param, showDialog, callback);
        }
        else if (type == 2)
        {
            OpenApi.getAllSaleOffice(param, showDialog, callback);
        }
        else if (type == 6)
        {
            OpenApi.getAllRentHouse(param, showDialog, callback);
        }
        else if (type == 7)
        {
            OpenApi.getAllRentShop(param, showDialog, callback);
        }
        else if (type == 8)
        {
            OpenApi.getAllRentOffice(param, showDialog, callback);
        }
    }
}
