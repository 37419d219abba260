/*
 * Lets the user pick one level of a building address, building (Type 0), unit (1), floor (2) or
 * door number (3), and returns it to the caller with a result code matching that level. Callers
 * launch it through the matching search method, which puts the type, demand category, title and
 * parent ids into the Intent; onCreate copies them into fields. The list's page load calls
 * doSearch, which builds per-type request parameters and a response callback that fills the
 * adapter. Typing only filters the already loaded rows inside the adapter. A tap on a row of the
 * kind the type expects sets the result and finishes.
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
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.bean.SyHouseRepositorySubListVm;
import com.peltarel.api.bean.SyHouseRepositorySubVm;
import com.peltarel.api.bean.SyLouCengVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.adapter.SearchAdConfigAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchAdConfigActivity extends BaseActivity {
	// 广告配置，页面选择
	private PtrListContent mPtrContent;
	private ListView mListView;
	private TextView mTvTitle;
	private EditText mEdtSearch;
	private SearchAdConfigAdapter adapter;

	public final static int REQUESTCODE_DONG = 90;
	public final static int REQUESTCODE_DANYUAN = 91;
	public final static int REQUESTCODE_LOU = 92;
	public final static int REQUESTCODE_HAO = 93;

	/**
	 * Result codes equal the request codes (90 to 93), so a caller can match either one to the
	 * picked level.
	 */
	public final static int RESULT_DONG = 90;
	public final static int RESULT_DANYUAN = 91;
	public final static int RESULT_LOU = 92;
	public final static int RESULT_HAO = 93;

	private int mType;
	private String mTilte;
	private String mQuartersId; // 楼盘ID
	/**
	 * Only door-number lookups read it: categories 2 and 4 are handled apart from 1 and 3.
	 */
	private int mDemandCategory;
	private String mDong; // 楼盘栋
	private String mHouseRepositorySubId;
	/**
	 * When true, floor and door-number lookups send mHouseRepositorySubId instead of estate id
	 * plus building.
	 */
	private boolean mUseRepositorySubId;

	// Dong
	public static void searchDong(Activity activity, int requestCode, int type,
			int demandCategory, String title, String quartersId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", type); // 0
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Title", title); // 楼盘栋
		intent.putExtra("QuartersId", quartersId); // 楼盘ID
		activity.startActivityForResult(intent, requestCode);
	}

	// danYuan
	public static void searchDanYuan(Activity activity, int requestCode,
			int type, int demandCategory, String title, String quartersId,
			String dong) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", type); // 1
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Title", title); // 楼盘单元
		intent.putExtra("QuartersId", quartersId); // 楼盘ID
		intent.putExtra("Dong", dong); // 楼盘栋
		activity.startActivityForResult(intent, requestCode);
	}

	// Lou
	public static void searchLou(Activity activity, int requestCode, int type,
			int demandCategory, String title, String quartersId, String dong,
			String houseRepositorySubId, boolean useRepositorySubId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", type);// 2
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Title", title); // 楼盘楼层
		intent.putExtra("QuartersId", quartersId); // 楼盘ID
		intent.putExtra("Dong", dong); // 楼盘栋
		intent.putExtra("HouseRepositorySubId", houseRepositorySubId);
		// The boolean flag is stored under the key "RepositorySubId"; onCreate reads it back by
		// that same key.
		intent.putExtra("RepositorySubId", useRepositorySubId);
		activity.startActivityForResult(intent, requestCode);
	}

	// Hao
	public static void searchHao(Activity activity, int requestCode, int type,
			int demandCategory, String title, String quartersId, String dong,
			String houseRepositorySubId, boolean useRepositorySubId) {
		Intent intent = new Intent(activity, SearchAdConfigActivity.class);
		intent.putExtra("Type", type);// 3
		intent.putExtra("DemandCategory", demandCategory);
		intent.putExtra("Title", title); // 楼盘门牌号
		intent.putExtra("QuartersId", quartersId); // 楼盘ID
		intent.putExtra("Dong", dong); // 楼盘栋
		intent.putExtra("HouseRepositorySubId", houseRepositorySubId);
		intent.putExtra("RepositorySubId", useRepositorySubId);
		activity.startActivityForResult(intent, requestCode);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate, so the fields are already set when the base setup
		// runs. Missing Type means 0 (building) and missing DemandCategory means 1.
		Intent intent = getIntent();
		mType = intent.getIntExtra("Type", 0);
		mDemandCategory = intent.getIntExtra("DemandCategory", 1);
		mTilte = intent.getStringExtra("Title");
		mQuartersId = intent.getStringExtra("QuartersId");
		mDong = intent.getStringExtra("Dong");
		mHouseRepositorySubId = intent.getStringExtra("HouseRepositorySubId");
		mUseRepositorySubId = intent.getBooleanExtra("RepositorySubId", false);
		super.onCreate(savedInstanceState);
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search_adconfig;
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int page, boolean refresh) {
				// The refresh flag is passed through, but the parameters depend only on the launch
				// fields.
				doSearch(refresh);
			}
		};
		return mPtrContent.getView();
	}

	@Override
	protected void initView() {
		mTvTitle = (TextView) findViewById(R.id.tv_city);
		// A null title shows as empty text in the title bar.
		mTvTitle.setText(mTilte != null ? mTilte : "");
		mEdtSearch = (EditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint("搜索" + mTilte);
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
				// Filtering runs in the adapter over rows already loaded; no new request is made.
				String key = mEdtSearch.getText().toString(); // 获取输入框数据
				adapter.setKey(key); // 设置key
				adapter.screen(); // 开始搜索
				adapter.notifyDataSetChanged();
			}
		});

		mListView = mPtrContent.getListView();
		adapter = new SearchAdConfigAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object bean = mListView.getItemAtPosition(position);
				// Buildings, floors and door numbers arrive as plain strings and units as
				// SyHouseRepositorySubVm. A row whose kind does not fit mType is ignored and the
				// screen stays open.
				if (bean instanceof String) {
					String str = (String) bean;
					if (mType == 0) { // 选择楼盘栋
						Intent it = new Intent();
						it.putExtra("Dong", str);
						setResult(RESULT_DONG, it);
						finish();
					} else if (2 == mType) { // 选择楼盘层
						Intent it = new Intent();
						it.putExtra("Lou", str);
						setResult(RESULT_LOU, it);
						finish();
					} else if (3 == mType) { // 选择楼盘门牌号
						Intent it = new Intent();
						it.putExtra("Hao", str);
						setResult(RESULT_HAO, it);
						finish();
					}
				} else if (bean instanceof SyHouseRepositorySubVm) {
					// 选择楼盘单元
					SyHouseRepositorySubVm vm = (SyHouseRepositorySubVm) bean;
					if (1 == mType) {
						Intent it = new Intent();
						it.putExtra("SyHouseRepositorySubVm", vm);
						setResult(RESULT_DANYUAN, it);
						finish();
					}
				}

			}
		});
	}

	private void doLocalSearch() {
		List<String> list = new ArrayList<String>();
		for (int i = -9; i < 151; i++) {
			list.add(String.valueOf(i));
		}
		adapter.addStrDataList(list);
		mPtrContent.loadComplete();
	}

	private void doSearch(final boolean refresh) {
		// 开始搜索
		ApiInputParams params = new ApiInputParams();
		// Building lookup needs only the estate id as "id"; unit lookup needs the estate id and
		// the building.
		if (mType == 0) { // 选择楼盘栋
			params.put("id", mQuartersId);
		} else if (1 == mType) { // 选择楼盘单元
			params.put("quartersId", mQuartersId);
			params.put("noOfHousing", mDong);
		} else if (3 == mType
				&& (mDemandCategory == 2 || mDemandCategory == 4)) {
			params.put("quartersId", mQuartersId);
			params.put("noOfHousing", mDong);
		} else if (3 == mType
				&& (mDemandCategory == 1 || mDemandCategory == 3)) {
			if (mUseRepositorySubId) {
				params.put("houseRepositorySubId", mHouseRepositorySubId);
			} else {
				params.put("quartersId", mQuartersId);
				params.put("noOfHousing", mDong);
			}
		} else if (2 == mType) { // 选择楼盘层
			// Floors send the sub-repository id as "id" when the flag is set, otherwise the estate
			// id as "qId" with the building.
			if (mUseRepositorySubId) {
				params.put("id", mHouseRepositorySubId);
			} else {
				params.put("qId", mQuartersId);
				params.put("noOfHousing", mDong);
			}
		}
		ApiResponseBase cb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isLast, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// Results are applied only on the last response, and the adapter is cleared
					// first so the rows are replaced, not appended.
					if (isLast) {
						adapter.clearData();
						if (mType == 0) { // 选择 楼盘栋
							// Parsed as a plain List and handed to the adapter as string rows, the
							// same way as door numbers.
							List list = abr.fromExtend(List.class);
							adapter.addStrDataList(list);
						} else if (1 == mType) { // 选择 楼盘单元
							SyHouseRepositorySubListVm vm = abr
									.fromExtend(SyHouseRepositorySubListVm.class);
							if (vm != null) {
								List<SyHouseRepositorySubVm> list = vm
										.getHouseRepositorySub();
								adapter.addObjDataList(list);
							}
						} else if (3 == mType) { // 选择 楼盘门牌号
							List list = abr.fromExtend(List.class);
							adapter.addStrDataList(list);
						} else if (2 == mType) { // 选择 楼盘层
							// The floor range comes from SyLouCengVm; when parsing gives null,
							// getLouCengList(null) supplies the full default range.
							SyLouCengVm vm = abr
									.fromExtend(SyLouCengVm.class);
							if (vm != null) {
								List<String> list = getLouCengList(vm);
								adapter.addStrDataList(list);
							} else {
								List<String> list = getLouCengList(null);
								adapter.addStrDataList(list);
							}
						}
						adapter.notifyDataSetChanged(); // 刷新适配器
						mPtrContent.loadComplete();
					}
				} else {
					// On failure nothing is cleared: previous rows stay and only the loading state
					// ends on the last response.
					if (isLast) {
						mPtrContent.loadComplete();
					}
				}
			}
		};
	}

	// 楼盘楼层 数据处理
	private List<String> getLouCengList(SyLouCengVm vm) {
		List<String> list = new ArrayList<String>();
		if (vm != null) {
			// Floor labels run inclusively from the lowest floor to the floor count, e.g. lowest
			// -2 and count 30 give "-2" to "30", 33 entries.
			int min = vm.getLowestFloor();
			int max = vm.getNumberOfFloor();
			if (min == 0) {
				min = 0; // 注意：范围
			}
			// A zero floor count becomes 150, so lowest 5 and count 0 give "5" to "150", 146
			// entries.
			if (max == 0) {
				max = 150; // 注意：范围
			}
			// If the count is below the lowest floor, e.g. lowest 10 and count 3, the list stays
			// empty.
			if (max >= min) {
				for (int i = min; i < max + 1; i++) {
					list.add(String.valueOf(i));
				}
			}
		} else {
			// Without floor data the range is -9 to 150, 160 entries.
			for (int i = -9; i < 151; i++) {
				list.add(String.valueOf(i));
			}
		}
		return list;
	}

}
