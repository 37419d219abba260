/*
 * Lists one subordinate's attendance records of a single type for one month. show passes the id,
 * type, year and month, and onCreate stores them and loads the first page. initView titles the
 * screen from the type and wires the list. getPageData fetches all records through OpenApi and
 * replaces the adapter contents, and tapping a record opens SubXiaShuKaoQinDetailActivity for that
 * record's id with the same year and month.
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
import com.peltarel.api.bean.SySpecificSubAttendanceStatVm;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.SubSpecificKaoQinDetailAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Arrays;

/**
 * 具体某个下属的考勤信息
 */
public class SubSpecificKaoQinActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private SubSpecificKaoQinDetailAdapter adapter;
	/**
	 * Sent as the request's Id; its extra key "id" must match the one written in show.
	 */
	private String id;
	private String mType;
	private int mYear;
	private int mMonth;

	public static void show(Context ct, String id, String type, int year, int month) {
		Intent intent = new Intent(ct, SubSpecificKaoQinActivity.class);
		intent.putExtra("id", id);
		intent.putExtra("Type", type);
		intent.putExtra("Year", year);
		intent.putExtra("Month", month);
		ct.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		mType = intent.getStringExtra("Type");
		mYear = intent.getIntExtra("Year", 2017);
		// The defaults apply only when the extras are missing.
		mMonth = intent.getIntExtra("Month", 11);

		super.onCreate(savedInstanceState);
		// Relies on the base onCreate having created mPtrlContent through getContentView.
		mPtrlContent.loadInitialPage(true);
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
			setTitle("正常记录");
		} else if ("BeLate".equals(mType)) {
			setTitle("迟到记录");
		} else if ("LeaveEarly".equals(mType)) {
			setTitle("早退记录");
		} else if ("Lack".equals(mType)) {
			setTitle("缺卡记录");
		} else if ("Absenteeism".equals(mType)) {
			setTitle("旷工记录");
		} else if ("Field".equals(mType)) {
			setTitle("外勤记录");
		} else if ("Overtime".equals(mType)) {
			setTitle("加班记录");
		}

		// Reached with the title unchanged when mType matches none of the seven codes, including
		// when it is null.
		adapter = new SubSpecificKaoQinDetailAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(adapter);

		mListView.setDivider(null);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				Object obj = mListView.getItemAtPosition(arg2);
				if (obj != null && obj instanceof SySpecificSubAttendanceStatVm) {
					SySpecificSubAttendanceStatVm sa = (SySpecificSubAttendanceStatVm) obj;
					// 点击该项，则显示该人的考勤记录
					String xiaShuId = sa.getId();
					// The type is not forwarded; the next screen gets only the id, year and month.
					SubXiaShuKaoQinDetailActivity.show(SubSpecificKaoQinActivity.this, xiaShuId, mYear, mMonth);
				}
			}
		});
	}

	/**
	 * page is ignored, so each request asks for all records for this id, year, month and type.
	 */
	private void getPageData(final int page, boolean resetPage) {
		ApiInputParams params = new ApiInputParams();
		params.put("Id", id);
		params.put("Y", mYear);
		params.put("M", mMonth);
		params.put("Type", mType);

		OpenApi.getSpecificSubAttendanceTypeStat(params, resetPage, new ApiResponseBase() {
			@Override
			public void onResponse(boolean sucessed, ApiBaseReturn abr) {
				// A response with sucessed false is dropped without touching the list or calling
				// loadComplete.
				if (!sucessed) {
					return;
				}
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SySpecificSubAttendanceStatVm[] les = abr.fromExtend(SySpecificSubAttendanceStatVm[].class);
					// Only a non-empty array replaces the rows; an empty array or a non-success
					// status keeps the previous rows.
					if (les != null && les.length > 0) {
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
