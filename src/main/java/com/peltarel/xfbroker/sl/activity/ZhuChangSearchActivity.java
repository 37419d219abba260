/*
 * Lets the user pick an on-site broker for a house and returns the pick to the caller, which
 * passes the house id as the "HouseID" extra. Both the list holder's page requests and every edit
 * of the search box call doSearch. doSearch queries OpenApi.getZhuChang with the current text and
 * the house id. Tapping a SyZhuChangBrokerVm row sends it back under "SyZhuChangBrokerVm" with
 * result code RESULT_KEYMAN and closes the screen.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyZhuChangBrokerVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.sl.adapter.ZhuChangSearchAdapter;
import com.peltarel.xfbroker.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZhuChangSearchActivity extends BaseActivity {

	private EditText edtSearch;
	private ListView mListView;
	private ZhuChangSearchAdapter mAdapter;
	public static final int REQUESTCODE_KEYMAN = 20;
	/**
	 * Result code that marks a completed pick; closing through the right title button sets no
	 * result, so the caller gets RESULT_CANCELED.
	 */
	public static final int RESULT_KEYMAN = 21;
	private PtrListContent mPtrContent;
	/**
	 * Latest text sent to the server; answers for any other text are dropped.
	 */
	private String key = "";
	private String houseId;

	public static void show(Activity activity, String houseId, int requestCode) {
		Intent intent = new Intent(activity, ZhuChangSearchActivity.class);
		intent.putExtra("HouseID", houseId);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The house id is read first, so it is already set when the first search below sends it.
		houseId = getIntent().getStringExtra("HouseID");
		super.onCreate(savedInstanceState);
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_zhuchangsearch;
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {

			// The page number is ignored: every load fetches the whole result for the current text
			// and replaces the list.
			@Override
			protected void getPage(int pageIndex, boolean showload) {
				doSearch();
			}
		};
		View contentView = mPtrContent.getView();
		return contentView;
	}

	@Override
	protected void initView() {

		edtSearch = (EditText) findViewById(R.id.edt_search);
		edtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Sends a request on every text change, with no debounce. Responses for outdated
				// text are ignored in doSearch.
				doSearch();
			}
		});

		mPtrContent.setHint("抱歉,没有相关驻场人员的信息...");
		mListView = mPtrContent.getListView();
		mAdapter = new ZhuChangSearchAdapter(this);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object item = mListView.getItemAtPosition(position);
				if (item != null) {
					if (item instanceof SyZhuChangBrokerVm) {
						SyZhuChangBrokerVm keyMan = (SyZhuChangBrokerVm) item;
						Intent data = new Intent();
						data.putExtra("SyZhuChangBrokerVm", keyMan);
						setResult(RESULT_KEYMAN, data);
						finish();
					}
				}
			}
		});
	}

	private void doSearch() {
		// key tracks the newest text, while query keeps this request's own copy. Example: typing
		// "a" then "ab" sends two requests; when the answer for "a" arrives key is "ab", so that
		// answer is skipped and only the one for "ab" fills the list.
		key = edtSearch.getText().toString();
		final String query = key;
		ApiInputParams params = new ApiInputParams();
		params.put("q", key);
		params.put("houseId", houseId);
		ApiResponseBase callback = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isLoadingviewType, ApiBaseReturn abr) {
				if (!query.equals(key)) {
					return;
				}
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// Only the final answer is used, so the list is cleared and refilled once per
					// search; an empty or null array leaves the list cleared.
					if (isLoadingviewType) {
						SyZhuChangBrokerVm[] karentArray = abr.fromExtend(SyZhuChangBrokerVm[].class);
						mAdapter.clearData();
						if (karentArray != null && karentArray.length > 0) {

							List<SyZhuChangBrokerVm> clientManList = new ArrayList<SyZhuChangBrokerVm>();
							for (int i = 0; i < karentArray.length; i++) {
								SyZhuChangBrokerVm client = karentArray[i];
								clientManList.add(client);
							}
							mAdapter.setData(clientManList);
						}
						mPtrContent.loadComplete();
					}
				} else if (isLoadingviewType) {
					mPtrContent.loadComplete();
				}
			}

		};
		// Shows the search_hint loading message before each request is sent.
		mPtrContent.showLoading(R.string.search_hint);
		OpenApi.getZhuChang(params, true, callback);
	}
}
