/*
 * Lets the user pick a xiaoqu entry or, in loupan mode, a loupan entry for a city, and returns the
 * choice to the calling activity. searchXiaoQu and searchLouPan start it for a result, passing an
 * action type and a city. onCreate resolves both, falling back to the current city, and every page
 * request from the pull-to-refresh content runs doSearch. doSearch either sends a keyword query
 * or, with an empty key, loads every loupan entry or shows the history list; each new request
 * first cancels the one held in mLastCb. XiaoQuAdapter flattens the history, all-loupan and
 * search-result lists into one list with String section headers, and a tapped entry is saved to
 * RecentData and returned together with the city.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.gongban.view.XiaoQuItemView;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class XiaoQuSearchActivity extends BaseActivity {

	/**
	 * List modes for XiaoQuAdapter: LIST_RECENT shows the history and all-loupan sections, and
	 * LIST_SEARCH shows only the latest search results.
	 */
	private static final int LIST_RECENT = 0;
	private static final int LIST_SEARCH = 1;

	/**
	 * Stored in the ActionType extra; any value other than ACTION_XIAOQU switches the screen to
	 * loupan mode through isLouPan.
	 */
	private static final int ACTION_XIAOQU = 0;
	private static final int ACTION_LOUPAN = 1;

	private TextView mTvCity;
	private CleanableEditText mEdtSearch;

	private PtrListContent mPtrContent;
	private ListView mListView;
	private XiaoQuAdapter mAdapter;

	/**
	 * The adapter copies these three lists only in updateData, so a change to any of them appears
	 * only after setListMode or updateData runs, not after notifyDataSetChanged alone.
	 */
	private List<SyAutomaticHouseRepository> mRecentList = new ArrayList<SyAutomaticHouseRepository>();
	private List<SyAutomaticHouseRepository> mAllLouPanList = new ArrayList<SyAutomaticHouseRepository>();
	private List<SyAutomaticHouseRepository> mSearchResultList = new ArrayList<SyAutomaticHouseRepository>();

	private SyCityVm mCity;
	private boolean isLouPan;

	private int mActionType = ACTION_XIAOQU;

	/**
	 * Callback of the request in flight, or null. A new request cancels it before sending, and it
	 * is cleared when a response arrives with finish set.
	 */
	private ApiResponseBase mLastCb;

	public static void searchXiaoQu(Activity act, int requestCode, SyCityVm city) {
		Intent intent = new Intent(act, XiaoQuSearchActivity.class);
		intent.putExtra("ActionType", ACTION_XIAOQU);
		intent.putExtra("City", city);
		act.startActivityForResult(intent, requestCode);
	}

	public static void searchLouPan(Activity act, int requestCode,
			SyCityVm city, boolean showNewHouse) {
		Intent intent = new Intent(act, XiaoQuSearchActivity.class);
		intent.putExtra("ActionType", ACTION_LOUPAN);
		intent.putExtra("City", city);
		act.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, and initView reads mCity and isLouPan when it
		// sets the city label and the hint. A missing City extra falls back to the current city
		// from CityArea, which may itself be null.
		Intent intent = getIntent();
		mActionType = intent.getIntExtra("ActionType", ACTION_XIAOQU);
		isLouPan = mActionType != ACTION_XIAOQU;

		mCity = (SyCityVm) intent.getSerializableExtra("City");
		if (mCity == null) {
			mCity = CityArea.getInstance().getCurrentCityArea();
		}

		updateRecentList();

		super.onCreate(savedInstanceState);
		// Triggers the first load. With the field still empty, doSearch shows the history list or,
		// in loupan mode with a city, fetches all loupan entries.
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected void initView() {
		mTvCity = (TextView) findViewById(R.id.tv_city);
		mTvCity.setText(mCity == null ? "" : mCity.getName());
		mTvCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CityAreaDialog dialog = new CityAreaDialog();
				dialog.setAnchor(mTitlebarHolder, 0, 1);
				dialog.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {

					@Override
					public void onCityAreaSelected(SyCityVm city,
							SySecondAreaVm secondArea, SyAreaVm area) {

						// Cities are compared by reference, so picking the same city object does
						// nothing. Otherwise the search field is cleared (the watcher ignores
						// empty text), the history is refiltered for the new city and the list is
						// reloaded.
						if (city != mCity) {
							mCity = city;
							mTvCity.setText(mCity == null ? "" : mCity
									.getName());
							mEdtSearch.setText("");

							updateRecentList();
							mPtrContent.loadInitialPage(true);
						}
					}
				});
				dialog.selectCity(getFragmentManager(), mCity);
			}
		});

		mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint(isLouPan ? R.string.search_loupan_hint1
				: R.string.search_xiaoqu_hint);
		// Every non-empty edit runs doSearch at once, and each call cancels the previous request.
		// Emptying the field starts no request here.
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
				if (s == null || StringUtils.isEmpty(s.toString())) {

				} else {
					doSearch();
				}
			}
		});
		mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Returns true, consuming the action, only when a search actually ran. An empty
				// field or any other action returns false and leaves the default handling in
				// place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					if (StringUtils.isEmpty(mEdtSearch.getText().toString())) {

					} else {
						doSearch();
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(
								mEdtSearch.getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
						return true;
					}
				}
				return false;
			}
		});

		mAdapter = new XiaoQuAdapter();
		mAdapter.setListMode(LIST_RECENT);

		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Section headers are Strings, so the instanceof check makes a tap on a header do
				// nothing.
				Object item = mListView.getItemAtPosition(position);
				if (item != null && (item instanceof SyAutomaticHouseRepository)) {
					SyAutomaticHouseRepository house = (SyAutomaticHouseRepository) item;
					// Stamping the city id on the entry lets updateRecentList match it to this
					// city when the history is read back.
					if (mCity != null) {
						house.setCid(mCity.getId());
					}
					if (isLouPan) {
						RecentData.getInstance().addRecentLouPan(house);
					} else {
						RecentData.getInstance().addRecentXiaoQu(house);
					}
					RecentData.getInstance().save();

					// The caller gets both the city, which may differ from the one it passed, and
					// the chosen entry.
					Intent data = new Intent();
					data.putExtra("City", mCity);
					data.putExtra("Selected", house);
					setResult(Activity.RESULT_OK, data);
					finish();
				}
			}
		});
	}

	@Override
	protected View getContentView() {
		// Every page request, refreshes included, reruns doSearch with the current text; the page
		// index and header flag are ignored.
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isHeaderRequest) {
				doSearch();
			}
		};
		return mPtrContent.getView();
	}

	/**
	 * Rebuilds mRecentList from the stored history, keeping only entries for mCity. A null city
	 * leaves the list empty. An entry with a null cid is skipped.
	 */
	private void updateRecentList() {
		mRecentList.clear();
		if (mCity == null) {
			return;
		}
		List<SyAutomaticHouseRepository> cache;
		if (isLouPan) {
			cache = RecentData.getInstance().getRecentLouPan();
		} else {
			cache = RecentData.getInstance().getRecentXiaoQu();
		}
		if (cache != null && cache.size() > 0) {
			for (SyAutomaticHouseRepository house : cache) {
				if (house != null && house.getCid() != null && house.getCid().equals(mCity.getId())) {
					mRecentList.add(house);
				}
			}
		}
	}

	private void loadAllLouPan() {
		// Callers reach this only with a non-null mCity, since mCity.getId() is read directly. The
		// params are Isn 1, Ce 1, Cs set to the city id and x 200, where doSearch uses x 20.
		ApiInputParams params = new ApiInputParams("Isn", 1);
		params.put("Ce", 1);
		params.put("Cs", mCity.getId());
		params.put("x", 200);

		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean finish, ApiBaseReturn abr) {
				// Each non-null response replaces mAllLouPanList and switches the adapter back to
				// LIST_RECENT, so the full list appears below any history section. A null response
				// leaves the old list in place.
				if (abr != null) {
					SyAutomaticHouseRepository[] items = abr
							.fromExtend(SyAutomaticHouseRepository[].class);
					mAllLouPanList.clear();
					if (items != null && items.length > 0) {
						for (SyAutomaticHouseRepository item : items) {
							mAllLouPanList
									.add(item);
						}
					}
					mAdapter.setListMode(LIST_RECENT);
					mAdapter.notifyDataSetChanged();
				}
				// onResponse may run more than once; only the call with finish set ends the
				// loading state and releases mLastCb.
				if (finish) {
					mPtrContent.loadComplete();
					mLastCb = null;
				}
			}
		};
		mPtrContent.showLoading(R.string.search_hint);
		OpenApi.getHouseRepository(params, mLastCb);
	}

	private void doSearch() {
		String key = mEdtSearch.getText().toString();
		// With an empty key, loupan mode with a city fetches the full list. Otherwise any pending
		// request is cancelled and the history list is shown with no network call.
		if (StringUtils.isEmpty(key)) {
			if (mActionType == ACTION_LOUPAN && mCity != null) {
				loadAllLouPan();
			} else {
				if (mLastCb != null) {
					mLastCb.cancel();
				}
				mLastCb = null;
				mAdapter.setListMode(LIST_RECENT);
				mAdapter.notifyDataSetChanged();
				mPtrContent.loadComplete();
			}
			return;
		}
		// Example: typing a key in xiaoqu mode with a city sends q=key, Cs=city id and x=20.
		// Loupan mode adds Isn=1, and without a city Cs is left out.
		ApiInputParams params = new ApiInputParams("q", key);
		if (isLouPan) {
			params.put("Isn", 1);
		}
		if (mCity != null) {
			params.put("Cs", mCity.getId());
		}
		params.put("x", 20);

		if (mLastCb != null) {
			mLastCb.cancel();
		}
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean finish, ApiBaseReturn abr) {
				if (abr != null) {
					SyAutomaticHouseRepository[] items = abr
							.fromExtend(SyAutomaticHouseRepository[].class);
					// The result list is replaced, not appended, so an empty or missing item array
					// leaves no rows and the adapter sets the not-found hint.
					mSearchResultList.clear();
					if (items != null && items.length > 0) {
						for (SyAutomaticHouseRepository item : items) {
							mSearchResultList
									.add(item);
						}
					}
					mAdapter.setListMode(LIST_SEARCH);
					mAdapter.notifyDataSetChanged();
				}
				if (finish) {
					mPtrContent.loadComplete();
					mLastCb = null;
				}
			}
		};
		mPtrContent.showLoading(R.string.search_hint);
		OpenApi.getHouseRepository(params, mLastCb);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search_xiaoqu;
	}

	/**
	 * Holds a flat copy of the current mode's rows, mixing String headers with
	 * SyAutomaticHouseRepository entries.
	 */
	private class XiaoQuAdapter extends BaseAdapter {
		private int listMode = LIST_RECENT;

		private ArrayList<Object> dataList = new ArrayList<Object>();

		public void setListMode(int listMode) {
			this.listMode = listMode;
			updateData();
		}

		/**
		 * Example in LIST_RECENT with 2 history entries and 3 loupan entries: header, 2 entries,
		 * header, 3 entries, 7 rows in all. An empty section gets no header, and LIST_SEARCH adds
		 * none. Each mode also sets the hint text on the content view.
		 */
		public void updateData() {
			dataList.clear();
			if (listMode == LIST_RECENT) {
				if (mRecentList != null && mRecentList.size() > 0) {
					dataList.add(isLouPan ? "最近搜索的楼盘" : "最近搜索的小区");
					dataList.addAll(mRecentList);
				}
				if (mAllLouPanList != null && mAllLouPanList.size() > 0) {
					dataList.add("当前城市所有可报备楼盘");
					dataList.addAll(mAllLouPanList);
				}
				mPtrContent.setHint(isLouPan ? "搜索楼盘名称，支持拼音和首字母" : "搜索小区名称，支持拼音和首字母");
			}

			if (listMode == LIST_SEARCH) {
				if (mSearchResultList != null && mSearchResultList.size() > 0) {
					dataList.addAll(mSearchResultList);
				}
				mPtrContent.setHint(isLouPan ? "没有找到相应的楼盘" : "没有找到相应的小区");
			}
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			// Must match the two values getItemViewType returns, 0 for headers and 1 for entries,
			// so a recycled view is only offered to a row of the same kind.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			Object item = getItem(position);
			if (item != null && (item instanceof String)) {
				return 0;
			}
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int itemViewType = getItemViewType(position);

			Object holder = null;
			if (itemViewType == 0) {
				if (convertView != null
						&& (convertView instanceof TextView)) {
					holder = (TextView) convertView;
				}
				TextView tvHeader = (TextView) holder;
				if (tvHeader == null) {
					tvHeader = new TextView(parent.getContext());
					tvHeader.setBackgroundResource(R.color.list_group_bg);
					tvHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
				}
				// Padding and text are set on every call because a recycled header keeps its old
				// values; background and text size are set only when the view is created.
				tvHeader.setPadding(20, 10, 20, 10);
				tvHeader.setText((String) getItem(position));
				convertView = tvHeader;
			} else {
				if (convertView != null
						&& convertView.getTag() != null
						&& (convertView.getTag() instanceof XiaoQuItemView)) {
					// Entry rows keep their XiaoQuItemView in the view tag. The tag is set again
					// on each call so that a newly created item view can be found when its row is
					// reused.
					holder = (XiaoQuItemView) convertView.getTag();
				}
				XiaoQuItemView contactItemView = (XiaoQuItemView) holder;
				if (contactItemView == null) {
					contactItemView = new XiaoQuItemView((Activity) parent
							.getContext());
				}
				convertView = contactItemView.getView();
				convertView.setTag(contactItemView);
				contactItemView
						.bindAddressBook((SyAutomaticHouseRepository) getItem(position));
			}
			return convertView;
		}

	}
}
