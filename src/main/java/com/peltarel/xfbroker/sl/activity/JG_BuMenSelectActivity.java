package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.GetPermissionDepartmentListVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.sl.adapter.JGBuMenModeListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a department list with OpenApi.GetPermissionDepartmentList and returns the tapped entry as
 * "Vm" with RESULT_OK. In every onStart, loadInitialPage leads through getPage to getJGData. The
 * request sends page Cp, isJG true and, when the "Id" extra is non-empty, excludeDep. The callback
 * copies the array into BmTjList, refills the adapter through inData, and then ends the load. The
 * "name" extra, held in CName, is handed to the adapter with the list.
 */
public class JG_BuMenSelectActivity extends BaseBackActivity {
	private JGBuMenModeListAdapter mAdapter;
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private ApiResponseBase mLastCb;
	/**
	 * Static, so it is overwritten by every onCreate of this activity.
	 */
	private static String CName;
	/**
	 * Replaced by each successful non-empty response. Item clicks index into it, and that works
	 * because the adapter is refilled from the same list.
	 */
	private List<GetPermissionDepartmentListVm> BmTjList;
	private LinearLayout content;
	private View basis;
	private View view;

	@Override
	protected int getTitleResId() {
		return R.string.qiugou;
	}

	public static void select(Activity ct, int requestCode, String id,String name) {
		Intent i = new Intent(ct, JG_BuMenSelectActivity.class);
		i.putExtra("Id", id);
		i.putExtra("name", name);
		ct.startActivityForResult(i, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		CName = getIntent().getStringExtra("name");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so coming back to this page reloads the list.
		mPtrlContent.loadInitialPage(
				BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int curPage, boolean next) {
				getJGData(curPage, next);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		mAdapter = new JGBuMenModeListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position matches the BmTjList index because inData clears the adapter and
				// adds the list in order.
				setResult(BmTjList.get(position));
			}
		});
	}

	protected void getJGData(int index, boolean next) {
		ApiInputParams param = new ApiInputParams();
		if (!StringUtils.isEmpty(getIntent().getStringExtra("Id"))) {
			param.put("excludeDep", getIntent().getStringExtra("Id"));
		}
		// Keeps a reference to the most recent callback so setToast can be applied before the
		// request.
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null) {
					if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						GetPermissionDepartmentListVm[] vm = abr
								.fromExtend(GetPermissionDepartmentListVm[].class);
						// A null or empty array leaves BmTjList and the adapter as they were.
						if (vm != null && vm.length > 0) {
							BmTjList = new ArrayList<GetPermissionDepartmentListVm>();
							for (int i = 0; i < vm.length; i++) {
								BmTjList.add(vm[i]);
							}
							if (BmTjList.size() > 0) {
								inData();
							}
						}
					}
				}
				// Reached for every response, including a null abr or a failure status, so the
				// loading state always ends.
				mPtrlContent.loadComplete();
			}
		};
		mLastCb.setToast(false);
		param.put("Cp", index);
		param.put("isJG", true);// 经纪部门传参数
		OpenApi.GetPermissionDepartmentList(param, next, mLastCb);
	}

	private void inData() {
		if (BmTjList != null) {
			// Clearing before adding means a later page replaces the rows rather than appending.
			// For example, a page-2 response shows only page 2's entries.
			mAdapter.clearHaiBaoList();
			mAdapter.addHaiBaoList(BmTjList, CName);
			mAdapter.notifyDataSetChanged();
			mPtrlContent.showContent();
		}
		if (mAdapter.getCount() == 0) {
			// The hint text is built from the current title.
			mPtrlContent.setHint("抱歉，没有相关的" + mTvTitle.getText() + "信息！");
		}
	}

	private void setResult(GetPermissionDepartmentListVm vm) {
		Intent intent = new Intent();
		intent.putExtra("Vm", vm);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
