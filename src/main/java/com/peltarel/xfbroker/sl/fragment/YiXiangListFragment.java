/*
 * Shows a pull-to-refresh, paged list of records for the customer demand whose id is stored under
 * "id" in the "ViewCustomerInfo" preferences. getContentView builds a PtrlListContent whose
 * getPage callback routes to getPageData. initView then binds a YXListAdapter to its list, and
 * onStart requests the initial page each time the fragment starts. getPageData sends the demand id
 * through OpenApi.GetDemandArriveVisitList and merges the reply into the adapter. A broadcast
 * receiver lives from onCreate to onDestroy but changes no state.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.KRDetailList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.YXListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class YiXiangListFragment extends BaseTitlebarFragment {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private YXListAdapter mAdapter;
	private BroadcastReceiver mReceiver;
	private ApiResponseBase mApiResponseBase;
	
	private View header;

	@Override
	protected boolean isTitlebarShow() {
		// Returning false hides the base class's title bar.
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so the initial page is requested again each time; the first
		// argument is the result of BrokerApplication.checkLoginAndNetwork(false).
		mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	protected View getContentView() {

		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setFocusable(true);
		layout.setFocusableInTouchMode(true);
		header = getActivity().getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		// This anonymous subclass routes the list content's page requests to getPageData.
		// mPtrlContent must exist before initView and onStart use it.
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean showProgressDialog) {
				getPageData(pageIndex, showProgressDialog);
			}
		};
		layout.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		return layout;
	}

	@Override
	protected void initView() {
		mAdapter = new YXListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		// A zero-dp divider leaves no gap between rows.
		mListView.setDividerHeight(LocalDisplay.dp2px(0.0f));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			}
		});
	}

	protected void getPageData(final int pageIndex, final boolean showProgressDialog) {
		
		// 当前查看的客户需求 id
		Context context = getContext();
		// The demand id is read on every page request, so a changed preference takes effect on the
		// next load; when no id is stored, the default given to getString is sent.
		SharedPreferences settings = context.getSharedPreferences("ViewCustomerInfo", Context.MODE_PRIVATE);
		String id = settings.getString("id", "");
		
		ApiInputParams params = new ApiInputParams();
		params.put("demandId", id);
		
		// Any request still held in mApiResponseBase is cancelled before this one replaces it.
		if (mApiResponseBase != null) {
			mApiResponseBase.cancel();
		}
		mApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn ret) {
				KRDetailList result = null;
				// A reply is parsed only when its status code is SC_SUCCESS. For page 1 the
				// adapter is emptied first, so a refresh replaces the rows while later pages
				// append.
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					result = ret.fromExtend(KRDetailList.class);
					if (pageIndex == 1) {
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (result != null) {
					// Rows are added for page 1 or for a successful call, and only when the list
					// has items. For example, page 2 returning 10 items appends them after the
					// existing rows and shows the content.
					if (pageIndex == 1 || success) {
						if (result != null && result.getList() != null && result.getList().size() > 0) {
							mAdapter.addDemandList(result.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					// On success, the result's getCp and getPc values go to loadComplete. A
					// success with no parsed result calls loadComplete with no arguments, and a
					// failed call with no result does nothing here.
					if (success) {
						mPtrlContent.loadComplete(result.getCp(), result.getPc());
					}
				} else if (success) {
					mPtrlContent.loadComplete();
				}
			}
		};
		
		OpenApi.GetDemandArriveVisitList(params, showProgressDialog, mApiResponseBase);
		
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();

					// Neither branch holds a statement, so received intents change nothing.
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			// Nulling the field keeps a second call from unregistering again.
			mReceiver = null;
		}
	}

}
