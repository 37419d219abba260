/*
 * Searches users by the typed text and returns the picked one to the caller. Every text change,
 * and every page request from mPtrContent, runs doSearch, which sends the current text with a
 * limit of 20. doSearch fills KeyManSearchAdapter from the reply and drops replies for outdated
 * text. Tapping a row sets RESULT_KEYMAN with the chosen SyUserAutocompleteVm and finishes; the
 * right title-bar button finishes without a result.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.SyUserAutocompleteListVm;
import com.peltarel.api.bean.SyUserAutocompleteVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.KeyManSearchAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;

import java.util.List;

public class KeyManSearchActivity extends BaseActivity {	
	/**
	 * Callers can pass this to show and compare the returned result code with RESULT_KEYMAN to
	 * detect a pick.
	 */
	public static final int REQUESTCODE_KEYMAN = 20;
	public static final int RESULT_KEYMAN = 21;
	private PtrListContent mPtrContent;
	private ListView mListView;
	private KeyManSearchAdapter mAdapter;
	private EditText edtSearch;
	/**
	 * Text of the latest search; replies whose query differs from it are ignored.
	 */
	private String key = "";
	
	public static void show(Activity context,int requestCode){
		Intent intent = new Intent(context, KeyManSearchActivity.class);
		context.startActivityForResult(intent, requestCode);	
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Relies on getContentView having created mPtrContent by now; the initial page triggers
		// the first search with the empty text.
		mPtrContent.loadInitialPage(true);
	}


	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_keymansearch;
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int page, boolean isRefresh) {
				doSearch();
			}
		};
		return mPtrContent.getView();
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
			public void afterTextChanged(Editable s) {
				doSearch();
			}
		});
		
		mPtrContent.setHint("抱歉,没有相关的钥匙人信息...");
		mListView = mPtrContent.getListView();
		mAdapter = new KeyManSearchAdapter(this);
		mListView.setAdapter(mAdapter);
		
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object itemAtPosition = mListView.getItemAtPosition(position);
				if (itemAtPosition != null && itemAtPosition instanceof SyUserAutocompleteVm) {
					SyUserAutocompleteVm syUserAutocompleteVm = (SyUserAutocompleteVm) itemAtPosition;
					
					
					Intent data = new Intent();
					data.putExtra("SyUserAutocompleteVm", syUserAutocompleteVm);
					// The caller receives RESULT_KEYMAN and the user under the extra key
					// SyUserAutocompleteVm.
					setResult(RESULT_KEYMAN, data);
					
					KeyManSearchActivity.this.finish();
				}
			}
		});
	
	}
	

	private void doSearch() {

		// Storing the text in key before sending lets onResponse compare its captured query with
		// the newest one: typing "ab" and then "abc" makes the "ab" reply return early.
		this.key = edtSearch.getText().toString();
		final String query = this.key;
		
		ApiInputParams pars = new ApiInputParams();
		pars.put("q",key);
		// Asks for at most 20 users.
		pars.put("max", 20);

		new ApiResponseBase() {
			@Override
			public void onResponse(boolean isSuccess, ApiBaseReturn result) {
				// A response for text that is no longer current is ignored; the newer request
				// updates the list.
				if (!query.equals(key)) {
					return;
				}
				
				// loadComplete runs only when isSuccess (the delivery is complete) is true; a
				// network error also arrives complete, so only a cached first delivery leaves the
				// loading state as it is.
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					if (isSuccess) {
						SyUserAutocompleteListVm syUserAutocompleteListVm = result.fromExtend(SyUserAutocompleteListVm.class);
						if (syUserAutocompleteListVm != null) {
							List<SyUserAutocompleteVm> userAutocompletes = syUserAutocompleteListVm.getUserAutocompletes();
							mAdapter.setsetSyUserInfo(userAutocompletes, key);
							mAdapter.notifyDataSetChanged();
						}
						mPtrContent.loadComplete();

					}
				} else {
					if (isSuccess) {
						mPtrContent.loadComplete();
					}
				}
			}

		};

		// The loading state shows the search hint until loadComplete ends it.
		mPtrContent.showLoading(R.string.search_hint);
	
		
	}
	
}
