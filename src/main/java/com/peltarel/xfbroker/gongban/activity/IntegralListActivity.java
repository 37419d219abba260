/*
 * Shows the user's points records as a paged pull-to-refresh list that requests 20 records per
 * page and groups rows by day. onCreate triggers the first load, and each getPage call goes to
 * getPageData, which requests that page and adds the results to mIntegralList. The adapter shows a
 * row's date header only when its date differs from the row above. The scroll listener
 * re-evaluates this for visible rows, so once the top row's header scrolls off, the next same-day
 * row shows the date instead.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyIntegralList;
import com.peltarel.api.bean.SyIntegralVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.IntegralItemView;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralListActivity extends BaseBackActivity {
	public static void show(Context context) {
		Intent intent = new Intent(context, IntegralListActivity.class);
		context.startActivity(intent);
	}
	
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private IntegralAdapter mAdapter;
	private List<SyIntegralVm> mIntegralList = new ArrayList<SyIntegralVm>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is created in getContentView, which must have run before this line.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isPullDown) {
				getPageData(pageIndex, isPullDown);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.setHint("没有积分记录!");
		mAdapter = new IntegralAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setDividerHeight(0);
		mListView.setAdapter(mAdapter);
		mPtrlContent.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Recomputes date-header visibility for each visible row on every scroll event. It
				// indexes mIntegralList by firstVisibleItem + i, which assumes list positions line
				// up with data indexes.
				boolean isShow = false;
				for (int i = 0; i < visibleItemCount; i++) {
					View chil = mListView.getChildAt(i);
					if (chil != null && chil.getTag() != null && chil.getTag() instanceof IntegralItemView) {
						if (i == 0)
							isShow = true;
						else
							isShow = false;
						if (i > 0) {
							isShow = !StringUtils.isSameDate(mIntegralList.get(firstVisibleItem + i).getDt(), mIntegralList.get(firstVisibleItem + i - 1).getDt());
							// Applies only to the second visible row on the same day as the first.
							// If the first row's top plus its date-holder bottom is below 0, e.g.
							// top -60 + bottom 40 = -20, that header is fully off screen, so this
							// row shows the date.
							if (!isShow && i == 1) {
								View chil1 = mListView.getChildAt(i - 1);
								if (chil1 != null && chil1.getTag() != null && chil1.getTag() instanceof IntegralItemView) {
									IntegralItemView itemView = (IntegralItemView)chil1.getTag();
									if ((chil1.getTop() + itemView.getDateHolderBottom()) >= 0)
										isShow = false;
									else
										isShow = true;
								} else
									isShow = false;
							}
						}
						IntegralItemView itemView = (IntegralItemView)chil.getTag();
						itemView.setDateVisible(isShow);
					}
				}
			}
		});
	}

	private void getPageData(final int pageIndex, final boolean isPullDown) {
		// The request carries the page number as "Cp" and a page size of 20 as "Ps".
		ApiInputParams inputParams = new ApiInputParams("Cp", pageIndex);
		inputParams.put("Ps", 20);
		OpenApi.getIntegralList(inputParams, isPullDown, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isRefresh, ApiBaseReturn abr) {
				SyIntegralList responseData = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					responseData = abr.fromExtend(SyIntegralList.class);
					// Page 1 empties the list before adding results, so a reload replaces the
					// records instead of appending duplicates.
					if (pageIndex == 1) {
						mIntegralList.clear();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (responseData != null) {
					// Results are added only when this is page 1 or isRefresh is true; otherwise
					// the response only affects the loadComplete call below.
					if (pageIndex == 1 || isRefresh) {
						if (responseData.getList() != null && responseData.getList().size() > 0) {
							mIntegralList.addAll(responseData.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					// The response's getCp() and getPc() values go to the list content, which uses
					// them when finishing the load.
					if (isRefresh)
						mPtrlContent.loadComplete(responseData.getCp(), responseData.getPc());
				} else {
					if (isRefresh)
						mPtrlContent.loadComplete();
				}
			}
		});
	}
	
	@Override
	protected int getTitleResId() {
		return R.string.jifen_list;
	}

	private class IntegralAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Returns 0 when the list is null.
			return mIntegralList == null ? 0  : mIntegralList.size();
		}

		@Override
		public Object getItem(int position) {
			return mIntegralList.get(position);
		}

		@Override
		public long getItemId(int itemId) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			IntegralItemView holder = null;
			if (view != null)
				holder = (IntegralItemView)view.getTag();
			if (holder == null) {
				holder = new IntegralItemView(IntegralListActivity.this);
				view = holder.getView();
				view.setTag(holder);
			}
			// Position 0 always shows its date. A later row shows it only when its date differs
			// from the previous record's, e.g. two records on the same day show one header.
			boolean isShow = false;
			if (position == 0)
				isShow = true;
			if (position > 0) {
				isShow = !StringUtils.isSameDate(mIntegralList.get(position).getDt(), mIntegralList.get(position - 1).getDt());
			}
			holder.bindIntegral(mIntegralList.get(position), isShow);
			return view;
		}
		
	}
}
