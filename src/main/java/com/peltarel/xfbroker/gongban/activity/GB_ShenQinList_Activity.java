/*
 * Shows a paged list of application entries for the task id passed in the launch intent. Pages
 * come from a pull-to-refresh list container whose getPage hook calls getData. getData builds the
 * request parameters and a response callback that fills the adapter. The first load starts in
 * onCreate. A refresh broadcast reloads from the initial page while the receiver is registered,
 * which is between onCreate and onDestroy.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.GB_ShenQin_ListVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.GB_FY_ShenQin_ListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;

/**
 * 公版申请列表
 */
public class GB_ShenQinList_Activity extends BaseBackActivity {
	
	/**
	 * Stores the task id under the "Id" extra; getData reads it back from the intent and sends it
	 * as the "Id" parameter.
	 */
	public static void show(Context ctx,String vTaskId) {
		Intent i = new Intent(ctx, GB_ShenQinList_Activity.class);
		i.putExtra("Id", vTaskId);
		ctx.startActivity(i);
	}


	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private GB_FY_ShenQin_ListAdapter mAdapter;

	private Date mTime;
	private ApiResponseBase mLastCb;


	// 通讯BroadCast
	private BroadcastReceiver mReceiver;
	private String type;
	private static String Id = "";
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// mPtrlContent is only created in getContentView, so this call must stay after
		// super.onCreate.
		mPtrlContent.loadInitialPage(true);

		// 注册广播接收器
		registBroadcast();

	}

	@Override
	protected void onDestroy() {
		// 反注册广播接收器
		unregistBroadcast();
		super.onDestroy();
	}
	
	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_sixin;
	}
	
	@Override
	protected View getContentView() {
		// The container asks for each page through getPage, and the override forwards the page
		// index and first-page flag to getData.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isFirst) {
				getData(pageIndex, isFirst);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		// 属性
		mBtnRight.setVisibility(View.GONE);
		mTvTitle.setText("申请列表");

		mPtrlContent.setHint("抱歉，没有相关的信息！");
		mAdapter = new GB_FY_ShenQin_ListAdapter(this);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
	}

	/**
	 * Builds the parameters for page cp and the task id, plus a callback kept in mLastCb. The
	 * callback acts only on a non-null response with status SC_SUCCESS whose extend string is
	 * neither empty nor "[]"; only then is it parsed into a GB_ShenQin_ListVm.
	 */
	private void getData(int cp, final boolean isFirst) {
		ApiInputParams input = new ApiInputParams("Cp", cp);
		input.put("Id", getIntent().getStringExtra("Id"));
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				if (response != null) {
					if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						if (!"".equals(response.getExtend())
								&& response.getExtend() != null
								&& !"[]".equals(response.getExtend())) {
							GB_ShenQin_ListVm vm = response.fromExtend(GB_ShenQin_ListVm.class);
							if (vm != null) {
								// The list is cleared only for the first page, so later pages
								// are appended to the rows already shown.
								if (isFirst) {
									mAdapter.clearList();
								}
								mAdapter.addXiKeList(vm.getList(), -1);
								mAdapter.notifyDataSetChanged();
								mPtrlContent.showContent();
								// mLastCb is cleared only after a page has been shown, so an empty
								// or failed response leaves it set.
								mLastCb = null;
							}
						}
					}
				}
			}
		};
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected void onRightButtonClick() {
		XbAddXiBaoMoBanActivity.show(this);
	}

	// ///////////////////////////注册广播接收器////////////////////// START /////////////////////////

	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Only ACTION_SP_REFRESH is registered, and it restarts loading from the initial
				// page.
				if (BrokerBroadcast.ACTION_SP_REFRESH.equals(action)) {
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_SP_REFRESH }, mReceiver);
	}

	private void unregistBroadcast() {
		// mReceiver is assigned only in registBroadcast, hence the null check.
		if (mReceiver != null)
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
	}

	// ///////////////////////////注册广播接收器////////////////////// END /////////////////////////

}
