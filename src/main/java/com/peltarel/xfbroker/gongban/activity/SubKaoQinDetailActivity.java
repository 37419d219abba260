/*
 * Lists subordinates' attendance statistics for one attendance type and month. show passes the
 * type, year and month, and onCreate stores them and loads the first page. initView sets the title
 * from the type and wires the list, and getPageData fetches the whole list through OpenApi and
 * replaces the adapter contents. Tapping a subordinate opens SubSpecificKaoQinActivity with the
 * same type, year and month.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SySubAttendanceStatVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.SubKaoQinDetailAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Arrays;

/**
 * 下属考勤信息明细界面。
 */
public class SubKaoQinDetailActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private SubKaoQinDetailAdapter adapter;
	/**
	 * One of the type codes matched in initView; it is also sent to the server as Type and
	 * forwarded on tap.
	 */
	private String mType;
	private int mYear;
	private int mMonth;

	public static void show(Context ct, String type, int year, int month) {
		Intent intent = new Intent(ct, SubKaoQinDetailActivity.class);
		intent.putExtra("Type", type);
		intent.putExtra("Year", year);
		intent.putExtra("Month", month);
		ct.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mType = intent.getStringExtra("Type");
		mYear = intent.getIntExtra("Year", 2017);
		// The defaults apply only when the extras are missing.
		mMonth = intent.getIntExtra("Month", 11);
		
		super.onCreate(savedInstanceState);
		// Relies on the base onCreate having created mPtrlContent through getContentView.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean resetPage) {
				getPageData(page, resetPage);
			}
		};
		mPtrlContent.setHint("暂无数据");
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		// 根据不同类型设置相应的标题
		if ("Normal".equals(mType)) {
			setTitle("正常");
		} else if ("BeLate".equals(mType)) {
			setTitle("迟到");
		} else if ("LeaveEarly".equals(mType)) {
			setTitle("早退");	
		} else if ("Lack".equals(mType)) {
			setTitle("缺卡");		
		} else if ("Absenteeism".equals(mType)) {
			setTitle("旷工");		
		} else if ("Field".equals(mType)) {
			setTitle("外勤");	
		} else if ("Overtime".equals(mType)) {
			setTitle("加班");		
		}
		
		// Reached with the title unchanged when mType matches none of the seven codes, including
		// when it is null.
		adapter = new SubKaoQinDetailAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(adapter);
		
		// A null divider removes the lines between rows.
		mListView.setDivider(null);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Object obj = mListView.getItemAtPosition(arg2);
				if (obj != null && obj instanceof SySubAttendanceStatVm) {
					SySubAttendanceStatVm sa = (SySubAttendanceStatVm) obj;
					// 点击该下属项，则显示该下属在该考勤类型中所打的卡
					String id = sa.getId();
					// Forwards the row's id together with this screen's type, year and month, so
					// the next screen queries the same slice.
					SubSpecificKaoQinActivity.show(SubKaoQinDetailActivity.this, id, mType, mYear, mMonth);
				}
			}
		});
	}
	
	/**
	 * page is not sent, so each request fetches the full list for the year, month and type.
	 */
	private void getPageData(final int page, boolean resetPage) {
		ApiInputParams params = new ApiInputParams();
		params.put("Y", mYear);
		params.put("M", mMonth);
		params.put("Type", mType);
		
		OpenApi.getSubAttendanceTypeStat(params, resetPage, new ApiResponseBase() {
			@Override
			public void onResponse(boolean sucessed, ApiBaseReturn abr) {
				if (!sucessed) {
					// A response with sucessed false is dropped without touching the list or
					// calling loadComplete.
					return;
				}
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SySubAttendanceStatVm[] les = abr.fromExtend(SySubAttendanceStatVm[].class);
					// The rows are replaced only for a non-empty array; an empty array or a
					// non-success status keeps the previous rows.
					if (les != null && les.length>0) {
						adapter.clearList();
						adapter.addDataList(Arrays.asList(les));
						adapter.notifyDataSetChanged();
					}
				}
				// Ends the loading state for every sucessed response, whatever its status code.
				mPtrlContent.loadComplete();
			}
		});
	}
}
