/*
 * Shows one advertorial as a pull-to-refresh list with a share button. ruanWenContentShow stores
 * the id in a static field that getData sends with each request. The list content's getPage
 * callback forwards to getData, and its response fills mFollow and the adapter. Sharing uses
 * mFollow's share data, so it does nothing until a successful response has arrived.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.sl.adapter.DongTaiListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

public class XbRuanWenContentActivity extends BaseBackActivity {

	/**
	 * Static, so it is shared by all instances and keeps the last id passed to ruanWenContentShow.
	 */
	private static String Id = "";//发布ID
	public static void ruanWenContentShow(Context context, String id){
		Intent intent = new Intent(context, XbRuanWenContentActivity.class);
		context.startActivity(intent);
		Id = id;
	}
	
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private DongTaiListAdapter mAdapter;

	private TextView app_tv_bt;//标题
	
	private ApiResponseBase mLastCb;//请求数据
	private SyNewHouseFollowVm mFollow;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is created in getContentView, so it must already have been built during
		// super.onCreate for this first load to work.
		mPtrlContent.loadInitialPage(true);
	}
	
	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int page, boolean isReset) {
				// The reset flag from the list content becomes getData's showLoading argument.
				getData(page, isReset);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		
		app_tv_bt = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
		app_tv_bt.setText("软文");
		
		
		mBtnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
		mBtnRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 数据未加载时无可分享内容
				if (mFollow == null) {
					return;
				}
				SocialShare.share(XbRuanWenContentActivity.this, mFollow.getFx());
			}
		});
		
		
		
		mAdapter = new DongTaiListAdapter(this);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(0);
	}
	
	private void getData(final int page, boolean showLoading) {
		// The page number goes out as Cp, and the static Id goes out as Id.
		ApiInputParams params = new ApiInputParams("Cp", page);
		params.put("Id",Id);//发布ID
		OpenApi.GetAdvertorialInfo(params, showLoading, mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCanceled, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// On a failed status or a null reply, mFollow keeps its previous value, so the
					// screen keeps showing older data.
					mFollow = abr.fromExtend(SyNewHouseFollowVm.class);
				}
				
				if(isCanceled && mFollow != null && mFollow.getMCs() != null){
					mAdapter.clearList();
					mAdapter.addList(mFollow.getMCs());
					mAdapter.notifyDataSetChanged();
				}
				
				// 设置数据显示
				mPtrlContent.showContent();
				// 设置文本提示显示
				if (mAdapter.getCount() == 0) {
					// Shown after every response while the adapter is empty, including after
					// failed requests.
					mPtrlContent.setHint("抱歉，没有相关的信息！");
				}
			}
		});
	}

	
	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_dongtai;
	}
	
}
