/*
 * Searches work groups by name and shows the matches in a pull-to-refresh list; tapping a group
 * opens QunGuangBoActivity for it. Every trigger runs doSearch: a text change, the keyboard search
 * key, or a page request from PtrListContent. doSearch reads the current text, cancels the
 * callback still held in mLastCb, and sends a new request. The response replaces the adapter
 * contents. When get is true, it also ends the loading state and clears mLastCb. mSearchAll comes
 * from the intent and selects the Im flag.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyWorkGroupList;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.QunZuListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 搜索群组列表
 *
 */
public class QunSearchActivity extends BaseActivity {

	private CleanableEditText mEdtSearch;
	private PtrListContent mPtrContent;
	private QunZuListAdapter mAdapter;
	private ListView mListView;

	/**
	 * Holds the callback of the request still in flight; it is set back to null only by a response
	 * with get true, so a newer search can cancel a stale one.
	 */
	private ApiResponseBase mLastCb;
	private boolean mSearchAll;

	public static void show(Context cxt, boolean searchAll) {
		Intent intent = new Intent(cxt, QunSearchActivity.class);
		intent.putExtra("SearchAll", searchAll);
		cxt.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Defaults to true when the extra is missing, which sends Im 0.
		mSearchAll = getIntent().getBooleanExtra("SearchAll", true);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search;
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected void initView() {
		mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint(R.string.search_qunzu_hint);
		mEdtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}

			@Override
			public void afterTextChanged(Editable edt) {
				// Empty text starts no search, so clearing the box leaves the previous results on
				// screen.
				if (edt != null) {
					String searchKey = edt.toString();
					if (!StringUtils.isEmpty(searchKey)) {
						// 开始查询
						doSearch();
					}
				}
			}
		});
		mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String searchKey = mEdtSearch.getText().toString();
					if (!StringUtils.isEmpty(searchKey)) {
						doSearch();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						// The action is consumed only when a search actually ran; with empty text
						// it returns false and the default handling proceeds.
						return true;
					}
				}
				return false;
			}
		});

		mAdapter = new QunZuListAdapter();
		// Relies on getContentView having already built mPtrContent, since it is dereferenced here
		// without a check.
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Object obj = mListView.getItemAtPosition(position);
				// Items that are not SyWorkGroupVm are ignored on tap.
				if (obj != null && obj instanceof SyWorkGroupVm) {
					SyWorkGroupVm group = (SyWorkGroupVm) obj;
					QunGuangBoActivity.show(QunSearchActivity.this, group);
				}
			}
		});
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				// pageIndex and isRefresh are not used, so every page request repeats the same
				// first-page search of 20 items.
				doSearch();
			}
		};
		mPtrContent.setHint("您可以输入群组名称进行搜索。");
		return mPtrContent.getView();
	}

	private void doSearch() {
		String searchKey = mEdtSearch.getText().toString();
		if (StringUtils.isEmpty(searchKey))
			return;

		ApiInputParams params = new ApiInputParams("Key", searchKey);
		// The page size is fixed at 20. Im is 0 for a search of all groups and 1 otherwise; for
		// example, show(ctx, false) sends Im 1.
		params.put("Ps", 20);
		params.put("Im", mSearchAll ? 0 : 1);

		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean get, ApiBaseReturn ret) {
				// A null ret leaves the list untouched. Otherwise the adapter is cleared before
				// adding, so results replace the old list rather than append to it.
				if (ret != null) {
					mAdapter.clear();
					SyWorkGroupList list = ret.fromExtend(SyWorkGroupList.class);
					if (list != null && list.getList() != null) {
						mAdapter.addQunZuList(list.getList());
					}
					mAdapter.notifyDataSetChanged();
					if (mAdapter.getCount() == 0) {
						mPtrContent.setHint("抱歉，没有找到相应的群组！");
					}
				}
				// A response with get false refreshes the list but keeps the loading state and
				// mLastCb in place.
				if (get) {// 加载完毕
					mPtrContent.loadComplete();
					mLastCb = null;
				}
			}
		};
		mPtrContent.showLoading(R.string.search_hint);
		OpenApi.getWorkGroupList(params, true, mLastCb);
	}
}
