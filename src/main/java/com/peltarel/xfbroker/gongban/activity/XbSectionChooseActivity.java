/*
 * Shows the details of one approval item under a custom title bar and lets the user act on it from
 * the right title-bar button. The Id, Title, Type and Sta extras are read in onCreate, and
 * XbShenPiDetailsFragment is added to fragment_container once. With Type 1 the button processes
 * the item, but only after an ACTION_SP_ISCHULI broadcast has set isChuLi true. When allowed,
 * showChuLi opens a popup where the user picks option 1 or 2 and can add a note, and confirming
 * submits it through OpenApi.SubmitExamSpResult. With Type 2 the button opens the urge screen
 * unless Sta is 3.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddNewApply;
import com.peltarel.api.bean.SyDepartmentJsonVm;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.gongban.adapter.XbSectionChooseListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：部门选择
 */
public class XbSectionChooseActivity extends BaseBackActivity implements OnClickListener {
	private LinearLayout content;
	private PtrlListContent mPtrScroll;
	private ListView mListView;
	private XbSectionChooseListAdapter mAdapter;
	private ApiResponseBase mType;
	private SyDepartmentJsonVm[] syDepartmentJsonVms = null;
	private SyDepartmentJsonVm syDepartmentJsonVm = null;
	private SyAddNewApply mSyAddNewApply;
	public SyDictVm mLaiJueSe;
	private View mView;
	private List<SyDictVm> list = new ArrayList<SyDictVm>();
	private boolean is ;
	private BroadcastReceiver mReceiver;
	
	/**
	 * Opens the server-backed list. The picked result comes back to the caller's onActivityResult
	 * with request code 2.
	 */
	public static void show(Activity activity){
		Intent intent = new Intent(activity, XbSectionChooseActivity.class);
		intent.putExtra("Is", false);
		activity.startActivityForResult(intent, 2);
	}
	
	/**
	 * Opens the list with only the children of vm. vm travels through the intent as a Serializable
	 * extra.
	 */
	public static void show(Activity activity, SyDepartmentJsonVm vm){
		Intent intent = new Intent(activity, XbSectionChooseActivity.class);
		intent.putExtra("Data", vm);
		intent.putExtra("Is", true);
		activity.startActivityForResult(intent, 2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		is = getIntent().getBooleanExtra("Is", false);
		if(is){
			syDepartmentJsonVm = (SyDepartmentJsonVm) getIntent().getSerializableExtra("Data");
		}
		super.onCreate(savedInstanceState);
		if(!is){
			// Only server mode starts the first page load and the loading state. In the other mode
			// initView has already filled the list.
			mPtrScroll.loadInitialPage(true);
			mPtrScroll.showLoading();
		}
		registBroadcast();
	}
	
	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		mPtrScroll = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean over) {
				// In passed-department mode a pull only ends the refresh, since the data is local
				// and already shown.
				if(is){
					mPtrScroll.showContent();
					mPtrScroll.loadComplete();
				}else {
					getData(page, over);
				}
				
			}
		};
		mPtrScroll.setHint("抱歉，没有相关的部门信息！");
		mPtrScroll.setHintdrawtop(R.drawable.empty_order);
		layout.addView(mPtrScroll.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return layout;
	}

	@Override
	protected int getTitleResId() {
		return R.string.shenqing_section;
	}

	@Override
	protected void initView() {
		mAdapter = new XbSectionChooseListAdapter();
		mListView = mPtrScroll.getListView();
		mListView.setAdapter(mAdapter);
		if(is){
			mAdapter.addDemandList(syDepartmentJsonVm.getDpts());
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Sends the page number under the key Cp. Any request still pending is cancelled first, so
	 * only the latest response can change the list.
	 */
	private void getData(int page, boolean over) {
		ApiInputParams inputParams = new ApiInputParams("Cp", page);
		if (mType != null) {
			mType.cancel();
		}
		mType = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn result) {
				// Reset before the result is checked, so a failed request leaves no stale array
				// behind.
				syDepartmentJsonVms = null;
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					syDepartmentJsonVms = result.fromExtend(SyDepartmentJsonVm[].class);
					// The adapter is cleared before it is filled, so each successful page replaces
					// the whole list instead of appending to it.
					mAdapter.clearDemandList();
					setContentView();
					mPtrScroll.showContent();
					mPtrScroll.loadComplete();
				} else {
					// Any failure, a null result included, shows the empty hint set in
					// getContentView ("Sorry, no related department information").
					mPtrScroll.showHint();
				}
			}
		};
		// Errors are not toasted; the hint view reports them instead.
		mType.setToast(false);
		OpenApi.GetDepartmentListJson(inputParams, true, mType);
	}

	/**
	 * Copies the response array into a List, which is the form addDemandList takes.
	 */
	private void setContentView() {
		List<SyDepartmentJsonVm> list = new ArrayList<SyDepartmentJsonVm>();
		for (SyDepartmentJsonVm vm : syDepartmentJsonVms) {
			list.add(vm);
		}
		mAdapter.addDemandList(list);
		mAdapter.notifyDataSetChanged();
	}
	

	@Override
	public void onClick(View v) {
	}
	
	private void registBroadcast(){
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_FINISH_SECTION.equals(action)){
					// Any sender of the finish-section action closes this screen, whichever mode
					// it is in.
					finish();
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[]{BrokerBroadcast.ACTION_FINISH_SECTION},mReceiver);
	}
	
	/**
	 * Pairs with registBroadcast in onCreate. The null check skips unregistering when no receiver
	 * was created.
	 */
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
}
