/*
 * Shows paged recommendations for one demand. showSmartRecommend flips the demand's category to
 * its counterpart (to-buy to sale and back) and starts the screen. onCreate reads the id and the
 * flipped category, then requests the first page. Each page request goes through getPageData to
 * one of two OpenApi calls, whose callback fills DemandListAdapter and reports paging back to
 * PtrlListContent.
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
import com.peltarel.api.bean.SyDemandList;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.DemandListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;

public class SmartRecommendActivity extends BaseBackActivity {
	/**
	 * Categories outside the eight handled ones start nothing; for example, a to-buy house demand
	 * opens a list of sale house demands.
	 */
	public static void showSmartRecommend(Context ct, String demandId, int demandCategory) {
		int category;
		switch (demandCategory) {
		case ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE:
			category = ConstDefine.DEMAND_CATEGORY_SALE_HOUSE;
			break;
		case ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP:
			category = ConstDefine.DEMAND_CATEGORY_SALE_SHOP;
			break;
		case ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE:
			category = ConstDefine.DEMAND_CATEGORY_SALE_OFFICE;
			break;
		case ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE:
			category = ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE;
			break;
		case ConstDefine.DEMAND_CATEGORY_SALE_HOUSE:
			category = ConstDefine.DEMAND_CATEGORY_TOBUY_HOUSE;
			break;
		case ConstDefine.DEMAND_CATEGORY_SALE_SHOP:
			category = ConstDefine.DEMAND_CATEGORY_TOBUY_SHOP;
			break;
		case ConstDefine.DEMAND_CATEGORY_SALE_OFFICE:
			category = ConstDefine.DEMAND_CATEGORY_TOBUY_OFFICE;
			break;
		case ConstDefine.DEMAND_CATEGORY_SALE_WAREHOUSE:
			category = ConstDefine.DEMAND_CATEGORY_TOBUY_WAREHOUSE;
			break;
		default:
			return;
		}
		Intent intent = new Intent(ct, SmartRecommendActivity.class);
		intent.putExtra("DemandId", demandId);
		intent.putExtra("DemandCategory", category);
		ct.startActivity(intent);
	}

	private String demandId;
	/**
	 * Already the flipped category, so it describes the recommended demands, not the source
	 * demand.
	 */
	private int demandCategory;
	private ListView mListView;
	private DemandListAdapter mAdapter;
	private PtrlListContent mPtrlContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		demandId = intent.getStringExtra("DemandId");
		// Falls back to 0 when the extra is missing.
		demandCategory = intent.getIntExtra("DemandCategory", 0);
		super.onCreate(savedInstanceState);
		// mPtrlContent is used right after super.onCreate, so this relies on the base onCreate
		// having built it through getContentView.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		setTitle(R.string.recommend);
		// The adapter gets the flipped category, which matches the kind of demands it will show.
		mAdapter = new DemandListAdapter(demandCategory);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Object tobj = mListView.getItemAtPosition(arg2);
				if (tobj != null && tobj instanceof SyDemandVm) {
					SyDemandVm obj = (SyDemandVm) tobj;
					showDemandDetail(obj);
				}
			}
		});
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean resetPage) {
				getPageData(page, resetPage);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关推荐需求！");
		return mPtrlContent.getView();
	}

	/**
	 * 获取智能推荐的数据
	 */
	private void getPageData(final int page, boolean resetPage) {
		// The property category is derived from the flipped demand category, as is the choice of
		// request below.
		int demandPropertyCategory = ConstDefine.propertyCategoryOfDemand(demandCategory);
		ApiInputParams params = new ApiInputParams("Id", demandId);
		params.put("Pt", demandPropertyCategory);
		params.put("Cp", page);
		// Ten results per page; Cp carries the requested page number, and the callback treats 1 as
		// the first page.
		params.put("Ps", 10);

		ApiResponseBase responseCallback = new ApiResponseBase() {
			@Override
			public void onResponse(boolean sucessed, ApiBaseReturn abr) {
				SyDemandList list = null;
				// The body is parsed only for a success status, and page 1 clears the old list
				// first, so a refresh replaces rather than appends.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					list = abr.fromExtend(SyDemandList.class);
					if (page == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (list != null) {
					// A first page is shown even when sucessed is false, but later pages are added
					// only when it is true; with page 2 and sucessed false, nothing is added.
					if (page == 1 || sucessed) {
						mAdapter.addDemandList(list.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (sucessed) {
						// Paging state comes from the server's current page and page count.
						mPtrlContent.loadComplete(list.getCp(), list.getPc());
					}
				} else if (sucessed) {
					// A response with no parsed list but sucessed true still ends the loading
					// state.
					mPtrlContent.loadComplete();
				}
			}
		};
		// 向服务器发起访问
		if (demandCategory < 12) {
			// Categories below 12 use the sale-demand request and all others the buy-demand
			// request; both get the same params and callback.
			OpenApi.getSmartRecommendSaleDemand(params, resetPage, responseCallback);
		} else {
			OpenApi.getSmartRecommendBuyDemand(params, resetPage, responseCallback);
		}
	}

	private void showDemandDetail(SyDemandVm demand) {
	}
}
