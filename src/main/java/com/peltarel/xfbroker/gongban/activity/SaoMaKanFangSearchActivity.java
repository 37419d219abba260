/*
 * Lets the user search people by name or phone and returns the chosen SyUserInfo to the calling
 * activity. A static search method sets the shared static Type (and Pid for member lists), then
 * starts the activity for a result. onCreate triggers the list's first load, which runs doSearch,
 * as does every edit of the search box. doSearch rebuilds dataList from recently chosen people,
 * sends the query to the endpoint picked by Type, and appends the results under a header string
 * when the response arrives. Tapping a person row records it in RecentData and finishes with that
 * person as the result.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.api.bean.SyUserInfoList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.gongban.adapter.SaoMaKanFangSearchListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;

import java.util.ArrayList;
import java.util.List;

public class SaoMaKanFangSearchActivity extends BaseActivity{
	
	private ListView mListView;
	private PtrListContent mPtrContent;
	private SaoMaKanFangSearchListAdapter adapter;
	private CleanableEditText mEdtSearch;
	private String key = "";
	private SyUserInfoList userList;
	/**
	 * Static, so the value is shared by every instance; each search method sets it before starting
	 * the activity. doSearch reads it to choose the endpoint, the response shape and whether
	 * recent picks are listed, and it starts at 1.
	 */
	private static int Type=1;
	
	/**按姓名或电话搜索用户（Type=2）**/
	public static void search(Activity activity,int requestCode){
		Type=2;
		Intent i = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(i, requestCode);
	}
	/**按姓名或电话搜索经纪人（Type=1）**/
	public static void search(Activity activity,int requestCode,int type){
		Type=1;
		Intent i = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(i, requestCode);
	}
	/**搜索指定id下的成员（Type=3）**/
	public static void search(Activity activity,int requestCode,int type,String id){
		Type=3;
		// Pid is static like Type and is sent only for Type 3 (as "Id") and Type 4 (as "id").
		Pid=id;
		Intent i = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(i, requestCode);
	}
	/**按传入的类型搜索**/
	public static void search1(Activity activity,int requestCode,int type,String id){
		// Any type is stored as given; doSearch routes 1 to 4 to an endpoint, and 3 and 4 also
		// read Pid.
		Type=type;
		Pid=id;
		Intent i = new Intent(activity, SaoMaKanFangSearchActivity.class);
		activity.startActivityForResult(i, requestCode);
	}
	
	private static String Pid = "";
	
	
	
	
	private List<SyUserInfo> mRecentList = new ArrayList<SyUserInfo>();// 最近选择的人
	private List<SyUserInfo> infos = new ArrayList<SyUserInfo>();
	/**
	 * Rows handed to the adapter mix header strings with SyUserInfo items, e.g. "最近选择的人", a, b,
	 * "当前搜索出来的人", c.
	 */
	private ArrayList<Object> dataList = new ArrayList<Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this){
			@Override
			protected void getPage(int page, boolean refresh) {
				// Page number and refresh flag are not used; every load reruns the whole search
				// with the current text.
				doSearch();
			}
		};
		return mPtrContent.getView();
	}

	@Override
	protected void initView() {
		mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		mEdtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit starts a new search, which first cancels the callback of the previous
				// one.
				doSearch();
			}
		});
		mPtrContent.setHint("抱歉,没有相关的客人信息...");
		mPtrContent.setHintdrawtop(R.mipmap.empty_keyuan);
		adapter = new SaoMaKanFangSearchListAdapter(this);
		adapter.clearList();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object object = mListView.getItemAtPosition(position);
				// Header strings are skipped, so only person rows can be picked.
				if(object!=null&&object instanceof SyUserInfo){
					// 保存最近选择
					SyUserInfo info = (SyUserInfo)object;
					// Stored before returning, so later Type 2 searches list this person under the
					// recent header.
					RecentData.getInstance().addRecentSyUserInfo(info);
					RecentData.getInstance().save();
					
					Intent i = new Intent();
					i.putExtra("SyUserInfo", (SyUserInfo)object);
					setResult(RESULT_OK, i);
					finish();
				}
			}
		});		
	}
	
	protected void doSearch() {
		
		// 最近选择的人
		List<SyUserInfo> list = RecentData.getInstance().getRecentSyUserInfo();
		// dataList is rebuilt on every call; the response callback appends its results to this
		// same list, after any recent picks.
		dataList.clear();
		if (list != null && list.size() > 0) {
			mRecentList.clear();
			for (SyUserInfo info : list) {
				if (info != null) {
					mRecentList.add(info);
				}
			}
			// Recent picks are listed only for types other than 1, 3, 4 and 5; of the launch
			// methods' fixed types that means Type 2.
			if(Type!=1&&Type!=3&&Type!=4&&Type!=5){
				dataList.add("最近选择的人");
				dataList.addAll(mRecentList);
			}
		}
		key = mEdtSearch.getText().toString();
		// 开始搜索
		ApiInputParams params = new ApiInputParams();
		params.put("q", key);
		params.put("max", 50);
		// Only the latest callback is kept in mLastCb; the earlier one is cancelled before being
		// replaced.
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isLast, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					userList = abr
							.fromExtend(SyUserInfoList.class);
					// Both shapes are parsed from every successful response: Type 3 and 4 read the
					// SyUserInfoList, the other types read the bare array.
					SyUserInfo[] syUserInfo = abr
					.fromExtend(SyUserInfo[].class);
					infos.clear();
					if(Type==3||Type==4){
						if(userList!=null&&userList.getList().size()>0){
							for (int i = 0; i < userList.getList().size(); i++) {
								infos.add(userList.getList().get(i));
							}
							dataList.add("当前搜索出来的人");
							dataList.addAll(infos);
							
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
						}else{
							// With no results the adapter still gets dataList, so any recent group
							// stays visible and only the empty hint changes.
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
							mPtrContent.setHint("抱歉,没有相关信息...");
						}
					}else{
						if (syUserInfo!=null&&syUserInfo.length>0) {
							for (int i = 0; i < syUserInfo.length; i++) {
								infos.add(syUserInfo[i]);
							}
							dataList.add("当前搜索出来的人");
							dataList.addAll(infos);
							
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
						}else {
							adapter.setSyUserInfo(dataList, key);
							adapter.notifyDataSetChanged();
							mPtrContent.setHint("抱歉,没有相关信息...");
						}
					
				 }
				} else {
					// On a failed or null response the adapter shows only what dataList already
					// holds, e.g. the recent group for Type 2.
					adapter.setSyUserInfo(dataList, key);
					adapter.notifyDataSetChanged();
					mPtrContent.setHint("抱歉,没有相关的客人信息...");
				}
				// Ends the loading state in every branch, success or not.
				mPtrContent.loadComplete();
			}
		};
		mLastCb.setToast(false);
		mPtrContent.showLoading(R.string.search_hint);
		
		// Both requests pass true and the same params; "q" holds the typed text and "max" caps
		// results at 50.
		if(Type==1){
			OpenApi.GetBrokerNameOrTel(params, true, mLastCb);
		}else if(Type==2){
			OpenApi.getUserNameOrTel(params, true, mLastCb);
		}else if(Type==3){
			params.put("Id", Pid);
			OpenApi.SyGetMemberList(params, true, mLastCb);
		}else if(Type==4){
			params.put("id", Pid);
			OpenApi.GetNHSalesCallSalesmans(params, true, mLastCb);
		}
	}
	
	private ApiResponseBase mLastCb;

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search_saomakanfang;
	}

}
