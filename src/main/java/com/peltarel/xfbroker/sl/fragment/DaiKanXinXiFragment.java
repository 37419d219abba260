/*
 * Shows a paged TJDDaiKanList for the id held in XbTuiJianDetailsActivity.Id, under a header with
 * two filter check boxes. getContentView builds the header and a pull-to-refresh list container;
 * initView then finds the check boxes in that layout and wires the adapter. Each start asks the
 * container to load again, and the container calls getPage, which sends the request. The callback
 * resets the adapter for page one, fills rows from the parsed result, and hands over the current
 * page and page count on the final response. A receiver for logout and condition broadcasts is
 * kept from onCreate to onDestroy.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.TJDDaiKanList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbTuiJianDetailsActivity;
import com.peltarel.xfbroker.sl.adapter.TJDListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class DaiKanXinXiFragment extends BaseTitlebarFragment {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private TJDListAdapter mAdapter;
	private BroadcastReceiver mReceiver;
	private ApiResponseBase mApiResponseBase;
	private CheckBox cbStatus;
	private CheckBox cbSort;
	/**
	 * Result of the latest request; reset to null whenever a request starts.
	 */
	private TJDDaiKanList louPanList = null;
	private LinearLayout ll;
	private View header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate, not onStart, so it stays registered across stop and start until
		// onDestroy.
		registBroadcast();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so each return to the fragment starts the load again; the first
		// argument is the result of the login and network check.
		mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false); // 加载数据
	}

	@Override
	protected View getContentView() {

		// Kept in a field because initView looks up the filter check boxes in this layout, so
		// getContentView must have run first.
		ll = new LinearLayout(getActivity());
		ll.setOrientation(LinearLayout.VERTICAL);
		header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_tuijian, null);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		ll.addView(header, params);

		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean forceFresh) {
				getPageData(pageIndex, forceFresh);
			}
		};
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The list container fills the height left under the wrap-content header.
		ll.addView(mPtrlContent.getView(), params2);

		return ll;
	}

	@Override
	protected boolean isTitlebarShow() {
		return false;
	}

	@Override
	protected void initView() {

		cbStatus = (CheckBox) ll.findViewById(R.id.btn_status);
		cbSort = (CheckBox) ll.findViewById(R.id.btn_sort);
		cbStatus.setText("带看状态");
		cbSort.setText("带看时间");

		mAdapter = new TJDListAdapter();

		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		// A zero height removes the dividers between rows.
		mListView.setDividerHeight(LocalDisplay.dp2px(0f));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});

	}

	protected void getPageData(final int pageIndex, boolean forceFresh) {
		ApiInputParams params = new ApiInputParams();

		// The id comes from a static field, so it reflects whichever details screen set it last.
		params.put("Id", XbTuiJianDetailsActivity.Id);

		if (mApiResponseBase != null) {
			// Cancelling the previous callback keeps an older, slower response from changing the
			// adapter after a newer request has started.
			mApiResponseBase.cancel();
		}

		params.put("Cp", pageIndex);
		louPanList = null;
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean noMore, ApiBaseReturn abr) {

				// The adapter is cleared on every response for the first page, including failures,
				// so later pages append to the rows already shown.
				if (pageIndex == 1) {
					mAdapter.clearDemandList();
				}
				if (null != abr && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					louPanList = abr.fromExtend(TJDDaiKanList.class);
					if (pageIndex == 1) {
						mAdapter.notifyDataSetChanged();
					}
				}
				// louPanList is cleared when a request starts, so when a response fails, only the
				// data of this request's earlier (cached) response is used.
				if (null != louPanList) {

					// Rows are filled for page 1 or the final successful response of a later page,
					// which is appended; an empty list adds no rows.
					if (pageIndex == 1 || (noMore && null != abr && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS)) {
						if (null != louPanList && null != louPanList.getList() && louPanList.getList().size() > 0) {
							if (pageIndex == 1) {
								// Page 1 is cleared again right before adding, so it shows exactly
								// this response's list; for example, a first page of 10 items
								// after an earlier load of 30 rows leaves 10 rows.
								mAdapter.clearDemandList();
							}
							mAdapter.addDemandList(louPanList.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}

					if (noMore) {
						// Hands the result's current page (Cp) and page count (Pc) to the
						// container.
						mPtrlContent.loadComplete(louPanList.getCp(), louPanList.getPc());
						mAdapter.notifyDataSetChanged();
					}
				} else if (noMore) {
					// With no result at all, the load still ends, but without page numbers.
					mPtrlContent.loadComplete();
					mAdapter.notifyDataSetChanged();
				}
			}
		};
		OpenApi.getTakeLookForViewUrl(params, forceFresh, mApiResponseBase);
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void registBroadcast() {
		// The receiver is built once; unregistBroadcast nulls it, so a later registration would
		// build a fresh one.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {

					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT, BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
