/*
 * Shows one page of posters, articles or scripts for a house id, picked by the "Type" extra that
 * the three static launchers set. The list widget's page requests go to getData, which sends "Cp"
 * and "houseId" to the poster or advertorial API for that type. A successful reply replaces the
 * adapter's rows and is kept in louPanList, which row clicks index into. A receiver registered in
 * onCreate and released in onDestroy reloads the first page on remind and login broadcasts.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyTuoKeList;
import com.peltarel.api.bean.TkListContentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.adapter.HaiBaoListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;

/**
 *类名称：XbHaiBaoActivity
 *类描述：海报列表页面
 */
public class XbHaiBaoActivity extends BaseBackActivity{
	/**
	 * Holds "haibao", "ruanwen" or "huashu" and selects the title, the adapter mode and the API
	 * call.
	 */
	private String type;
	private String id;
	//下拉刷新列表
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	//数据放入adapter
	private HaiBaoListAdapter mAdapter;
	/**
	 * The last page received with a success status and ok true; item clicks read ids from its
	 * list.
	 */
	private SyTuoKeList louPanList;
	private ApiResponseBase mLastCb;
	//请求时间
	private Date mTime;
	private static String Id="";
	 private BroadcastReceiver mReceiver;

	/**
	 * Each launcher differs only in the "Type" value it puts next to the id.
	 */
	public static void huaShuShow(Context context,String Id){
		Intent intent = new Intent(context, XbHaiBaoActivity.class);
		intent.putExtra("Type", "huashu");
		intent.putExtra("Id", Id);
		context.startActivity(intent);
	}

	public static void haiBaoShow(Context context,String Id){
		Intent intent = new Intent(context, XbHaiBaoActivity.class);
		intent.putExtra("Type", "haibao");
		intent.putExtra("Id", Id);
		context.startActivity(intent);
	}
	public static void ruanWenShow(Context context,String Id){
		Intent intent = new Intent(context, XbHaiBaoActivity.class);
		intent.putExtra("Type", "ruanwen");
		intent.putExtra("Id", Id);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//接收加载数据类型
		Intent intent=getIntent();
		// Both extras are read before super.onCreate, so type is already set for the setup the
		// base class runs.
		type=intent.getStringExtra("Type");
		id=intent.getStringExtra("Id");
		super.onCreate(savedInstanceState);
		//判断加载列表是海报要显示“海报”软文显示“软文”
		if(type.equals("haibao")){
			mTvTitle.setText("海报");
		}else if(type.equals("ruanwen")){
			mTvTitle.setText("软文");
		}else if(type.equals("huashu")){
			mTvTitle.setText("话术");
		}
		// Starts at the first page with the refresh flag set; the widget calls getPage, which
		// calls getData.
		mPtrlContent.loadInitialPage(true);
		 registBroadcast();
	}
	@Override
	protected void onDestroy() {
		 unregistBroadcast();
		super.onDestroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
	
	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_titlebar_mine;
	}
	@Override
	protected View getContentView() {
		// Every page or refresh request from the list widget goes through getData, so paging and
		// pull-to-refresh share one path.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				getData(pageIndex,isRefresh);
			}
		};	
		return mPtrlContent.getView();
	}
	@Override
	protected void initView() {
		//根据加载类型创建adapter
		if(type.equals("haibao")){
			mAdapter = new HaiBaoListAdapter();
		}else {
			mAdapter = new HaiBaoListAdapter(2);
		}
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int postion, long arg3) {
				// Only "ruanwen" rows open a detail page. The row position indexes louPanList, the
				// page the adapter currently shows.
				if(type.equals("ruanwen")){
					XbRuanWenContentActivity.ruanWenContentShow(XbHaiBaoActivity.this,
							louPanList.getList().get(postion).getId());
				}
			}
		});

	}
	
	private void getData(int pageIndex, boolean isRefresh) {		
		ApiInputParams params = new ApiInputParams("Cp",pageIndex);
		params.put("houseId", id);
		mLastCb = new ApiResponseBase() {		
			@Override
			public void onResponse(boolean ok, ApiBaseReturn ret) {
			   // A fresh local on every reply, so a failed or non-1 status never replaces the page
			   // the adapter shows.
			   SyTuoKeList list=null;

				// list stays null unless the status is SC_SUCCESS and the extend payload parses
				// into a SyTuoKeList.
				if(ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
					list=ret.fromExtend(SyTuoKeList.class);
				}
				if(list!= null ){
					// The adapter is cleared before the new rows are added, so it shows a single
					// page and never appends to the previous one.
					if(ok){
						louPanList=list;
						mAdapter.clearHaiBaoList();
						mAdapter.addHaiBaoList(louPanList.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();	
						mLastCb = null;
					}
				}		
				// Runs on every reply, failed ones included; with title "海报" the hint reads
				// "抱歉，没有相关的海报信息！".
				if (mAdapter.getCount()==0) {
					mPtrlContent.setHint("抱歉，没有相关的"+mTvTitle.getText()+"信息！");
				}
				
			}
		};
		//判断加载数据的类型
		if(type.equals("haibao")){
			OpenApi.GetPosterList(params,isRefresh, mLastCb);
		}else if(type.equals("ruanwen")){
			OpenApi.GetAdvertorialList(params,isRefresh, mLastCb);
		}else if(type.equals("huashu")){
			mTvTitle.setText("话术");
		}

	  
	}
	
	@Override
	protected void onLeftButtonClick() {
		finish();
	}
	
	
	/**
	 * 返回最新数据时获取新数据
	 */
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context device, Intent intent) {
				String action = intent.getAction();
				// Both actions do the same thing: reload from the first page with refresh on.
				if (BrokerBroadcast.ACTION_RELATEDME_REMIND.equals(action)) {
					mPtrlContent.loadInitialPage(true);
				} else if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		// mReceiver keeps the instance so unregistBroadcast can release the same object.
		BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_RELATEDME_REMIND,BrokerBroadcast.ACTION_LOGIN}, mReceiver);
	}
	
	/**
	 * 注销广播
	 */
	private void unregistBroadcast(){
		if(mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}	
	

}
