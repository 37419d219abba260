/*
 * Lists paged SyAddressBook entries fetched with ApplyAgencyRegisterList, filtered by the integer
 * TypeNum argument, which is sent as Verifyed. The pull-to-refresh container calls getPage, which
 * cancels any earlier callback and requests 20 rows per page. The callback resets the adapter on a
 * successful first page, appends non-empty lists, and reports page numbers on the response flagged
 * noMore. Tapping an entry opens its detail screen with the same TypeNum, and each start loads
 * again.
 */
package com.peltarel.xfbroker.sl.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyDepartmentAdressBook;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.JG_ShenHeDetailActivity;
import com.peltarel.xfbroker.sl.adapter.JGShenHe_ListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class DaiShenHeFragment extends BaseTitlebarFragment {

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private JGShenHe_ListAdapter mAdapter;
	/**
	 * Callback of the request in flight: cancelled when a new page is requested, and set to null
	 * after the noMore response so a finished callback is not cancelled again.
	 */
	private ApiResponseBase mLastCb;
	private BroadcastReceiver mReceiver;
	private Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
		// Cached here for the item-click handler that opens the detail screen.
		mActivity = getActivity();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		mPtrlContent.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false); // 加载数据
	}

	@Override
	protected boolean isTitlebarShow() {
		return false;
	}

	@Override
	protected void initView() {
		mAdapter = new JGShenHe_ListAdapter(getActivity());
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object o = mListView.getItemAtPosition(position);
				// Null rows, and rows that are not SyAddressBook entries, are ignored on tap.
				if (null != o && o instanceof SyAddressBook) {
					SyAddressBook bean = (SyAddressBook) o;
					JG_ShenHeDetailActivity.showDemandDetail(mActivity, bean.getId(), getArguments().getInt("TypeNum"));

				}
			}
		});

	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean forceFresh) {
				getPageData(pageIndex, forceFresh);
			}
		};
		// Hint text the container shows when there are no rows.
		mPtrlContent.setHint("抱歉，没有找到相关内容！");
		return mPtrlContent.getView();
	}

	private void getPageData(final int pageIndex, boolean loading) {
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		if (null != mLastCb) {
			mLastCb.cancel();
		}
		// Read on every request, so the fragment needs arguments; Bundle.getInt yields 0 when
		// TypeNum is absent.
		int type = getArguments().getInt("TypeNum");
		params.put("Verifyed", type);
		params.put("Ps", 20);// 每页数
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean noMore, ApiBaseReturn abr) {
				SyDepartmentAdressBook mm = null;
				if (null != abr && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mm = abr.fromExtend(SyDepartmentAdressBook.class);
					// Page 1 is cleared only on success, so a failed refresh keeps the previous
					// rows.
					if (pageIndex == 1) {
						mAdapter.clearList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (null != mm) {

					// Rows are appended for page 1 or a response flagged noMore; for example, page
					// 3 arriving with noMore and 20 entries adds them after the 40 rows already
					// shown.
					if (pageIndex == 1 || noMore) {
						if (null != mm && null != mm.getList() && mm.getList().size() > 0) {
							mAdapter.addXiKeList(mm.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}

					if (noMore) {
						// Passes the result's current page and page count to the container.
						mPtrlContent.loadComplete(mm.getCp(), mm.getPc());
						mLastCb = null;
					}
				} else if (noMore) {
					mPtrlContent.loadComplete();
					mLastCb = null;
				}
			}
		};

		OpenApi.ApplyAgencyRegisterList(params, loading, mLastCb);
	}

	private void registBroadcast() {
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGOUT, BrokerBroadcast.ACTION_WRITE_FOLLOW, BrokerBroadcast.ACTION_ZAN,
				BrokerBroadcast.ACTION_PINGLUN, BrokerBroadcast.ACTION_GUANG_BO_PING_LUN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

}
