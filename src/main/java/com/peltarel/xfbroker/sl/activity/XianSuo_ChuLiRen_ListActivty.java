/*
 * Shows a paged list of project staff for one processing stage and returns the tapped person to
 * the caller. select() passes the stage name and the project id; the name becomes the title and
 * chooses between the salesman and on-site endpoints in getPageData. PtrlListContent drives paging
 * by calling getPage, which routes to getPageData, and each response clears the adapter on page 1
 * before adding the new batch. Tapping a SyUserInfo row sets RESULT_OK with that user under Vm and
 * finishes. The sort and filter popups share mPopupWindow and rewrite mSort, filterName and
 * filterPhone before reloading from the first page.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyUserInfo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.GB_ZQiuGou_ListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择处理人
 */
public class XianSuo_ChuLiRen_ListActivty extends BaseBackActivity implements
		View.OnClickListener {

	private PtrlListContent mPtrlContent;

	private GB_ZQiuGou_ListAdapter mAdapter;
	private ListView mListView;

	// 下排
	private View headerFilter;
	private CheckBox btnSort;
	private CheckBox btnShaiXuan;
	private TextView app_tv_bt;
	/**
	 * Shared by all three popups; each show method overwrites it, so later dismiss calls act on
	 * the popup opened last.
	 */
	private PopupWindow mPopupWindow;

	/**
	 * Current sort, starting at the first NewCustomerSort entry; showSortSelector highlights it
	 * and replaces it on tap.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	// 按时间排序键

	private ApiResponseBase mLastApiResponseBase;

	// 对应楼盘姓名
	private String filterName = "";
	// 对应楼盘电话
	private String filterPhone = "";

	// 请求页起步
	private int pageStart = 0;
	// 请求加载页
	private int pageIndex = 1;
	// 请求页的最大值
	private int pageSize = 15;

	private String FLAG = "add";

	/**
	 * Users from the latest response; every callback resets it to null before parsing.
	 */
	private SyUserInfo[] louPanList = null;

	/**
	 * Reused buffer, cleared and refilled with each non-empty batch before it is handed to the
	 * adapter.
	 */
	private List<SyUserInfo> SlList = new ArrayList<SyUserInfo>();

	public static void show(Context c) {
		Intent intent = new Intent(c, XianSuo_ChuLiRen_ListActivty.class);
		c.startActivity(intent);
	}

	/**
	 * The stage name goes in as name, which sets the title and picks the endpoint; the chosen user
	 * returns to the caller's onActivityResult under code.
	 */
	public static void select(Activity c, int code, String str, String projectId) {
		Intent intent = new Intent(c, XianSuo_ChuLiRen_ListActivty.class);
		intent.putExtra("name", str);
		intent.putExtra("projectId", projectId);
		c.startActivityForResult(intent, code);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is assigned only in getContentView, so this first load must come after
		// super.onCreate has built the view.
		mPtrlContent.loadInitialPage(true);

	}

	@Override
	protected View getContentView() {
		LinearLayout holder = new LinearLayout(this);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setFocusable(true);
		holder.setFocusableInTouchMode(true);
		// EditText SearchEditText
		getLayoutInflater().inflate(R.layout.xb_search_edtext, null);

		// Every page request from the list container reaches getPageData with the container's page
		// index.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean loadMore) {
				getPageData(pageIndex, loadMore);

			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		holder.addView(mPtrlContent.getView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		return holder;
	}

	@Override
	protected void initView() {
		// The title is the stage text passed by the caller.
		setTitle(getIntent().getStringExtra("name"));

		mAdapter = new GB_ZQiuGou_ListAdapter(this);
		// 左列表
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);

		mListView.setDivider(getResources().getDrawable(R.drawable.divider));
		mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
		mListView.setDividerHeight(2);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object vmObj = mListView.getItemAtPosition(position);
				if (vmObj != null) {
					// Only SyUserInfo items return a result; any other item at the tapped position
					// is ignored.
					if (vmObj instanceof SyUserInfo) {
						SyUserInfo vm = (SyUserInfo) vmObj;
						setResult(vm);
					}

				}
			}
		});
		View.OnClickListener clickSearch = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPtrlContent.loadInitialPage(BrokerApplication
						.isNetworkConnected());
			}
		};

		BrokerConfig config = BrokerConfig.getInstance();

		if (config != null && config.getLastBroker() != null) {
			// 经纪人设置
			boolean has = config.getLastBroker().isBussinessTongJi();
		}

	}

	/**
	 * Hands the user back under Vm, the key that XianSuo_ChuLiActivity reads for request code 2.
	 */
	private void setResult(SyUserInfo vm) {
		Intent data = new Intent();
		data.putExtra("Vm", vm);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_xiaokonglist;
	}

	protected void getPageData(int pageIndex, boolean loadMore) {
		Log.i("TAG", "pageIndex"+pageIndex);
		// Cancels any callback still pending from the previous request before a new one is built.
		if (mLastApiResponseBase != null)
			mLastApiResponseBase.cancel();

		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean requested, ApiBaseReturn response) {
				louPanList = null;
				if (response != null) {
					if (response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						louPanList = response
								.fromExtend(SyUserInfo[].class);
						// 是否清空我的key留
						if (pageIndex == 1) {
							// Page 1 clears the adapter first, so a refresh replaces the list
							// while later pages keep the existing rows.
							mAdapter.clearList();
							mAdapter.notifyDataSetChanged();
						}

					}

				}
				// louPanList is reset at the start of each callback, so a failed response adds no
				// earlier batch again.
				if (louPanList != null) {
					// Rows are added only for the first page or when requested is true; for
					// example, page 2 with requested true and 15 users copies those 15 into SlList
					// and hands them to the adapter.
					if (pageIndex == 1 || requested) {
						if (louPanList != null && louPanList.length > 0) {
							SlList.clear();
							for (int i = 0; i < louPanList.length; i++) {
								SlList.add(louPanList[i]);
							}
							// 内部进行置换
							mAdapter.addXiKeList(SlList);							
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}

					if (requested) {
						mPtrlContent.loadComplete();
						// Clearing the reference once a request completes keeps the next call from
						// cancelling a finished callback.
						mLastApiResponseBase = null;

					}

				} else {
					if (requested) {
						mPtrlContent.loadComplete();
						mLastApiResponseBase = null;

					}
				}

				// If the adapter is still empty after any response, failed ones included, the
				// not-found hint is set.
				if (mAdapter.getCount() == 0) {
					mPtrlContent.setHint("抱歉，没有找到相关信息!");
				}
				mPtrlContent.loadComplete();
			}
		};

		// Cp carries the page number; the stage name decides the endpoint, and any other name
		// sends no request at all.
		ApiInputParams p = new ApiInputParams("Cp", pageIndex);
		p.put("projectId", getIntent().getStringExtra("projectId"));
		if ("售楼部环节".equals(getIntent().getStringExtra("name"))) {
			// 售楼部环节

			OpenApi.GetProjectSalesman(p, loadMore, mLastApiResponseBase);
		}
		if ("驻场环节".equals(getIntent().getStringExtra("name"))) {
			// 驻场环节

			OpenApi.GetProjectOnSite(p, loadMore, mLastApiResponseBase);
		}

		
	}

	// 搜索弹出框
	protected void showSearch() {
		View mTitleFilter = LayoutInflater.from(this).inflate(
				R.layout.filter_temp_keren_search, null);
		mTitleFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		final EditText et_name = (EditText) mTitleFilter
				.findViewById(R.id.et_name);
		final EditText et_phone = (EditText) mTitleFilter
				.findViewById(R.id.et_phone);
		Button btn_ok = (Button) mTitleFilter.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both values are stored even when empty, and a reload starts only if at least one
				// of them is non-empty.
				filterName = et_name.getText().toString();
				filterPhone = et_phone.getText().toString();
				if (!et_name.getText().toString().equals("")
						|| !et_phone.getText().toString().equals("")) {
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				} else {
					mPopupWindow.dismiss();
				}
				// Runs on both paths, so the filter button reflects the values just stored.
				updateAllFilterBtn();
			}
		});
		mPopupWindow = new PopupWindow(mTitleFilter,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();

			}
		});
	}

	// 排序弹出框
	private void showSortSelector() {
		View mTitleFilter = LayoutInflater.from(this).inflate(
				R.layout.filter_temp, null);
		mTitleFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout filterItemHolder = (LinearLayout) mTitleFilter
				.findViewById(R.id.ll_filter_item_holder);

		// 切换项目事件
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only rows tagged with a SyDictVm change the sort, and each choice restarts
				// paging from the first page.
				Object obj = v.getTag();
				if (obj != null && obj instanceof SyDictVm) {
					mSort = (SyDictVm) obj;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		LocalDisplay.dp2px(12);
		// 添加内容
		List<SyDictVm> list = new ArrayList<SyDictVm>();
		list.addAll(SyConstDict.NewCustomerSort);

		for (int i = 0; i < list.size(); i++) {
			SyDictVm sd = list.get(i);
			View view = LayoutInflater.from(XianSuo_ChuLiRen_ListActivty.this)
					.inflate(R.layout.panel_zhuchang_title_info, null);
			LinearLayout ll_title = (LinearLayout) view
					.findViewById(R.id.ll_title);
			TextView text_title = (TextView) view
					.findViewById(R.id.text_title);
			ImageView im_title = (ImageView) view.findViewById(R.id.im_title);

			text_title.setTag(sd);
			text_title.setOnClickListener(onClickListener);
			text_title.setText(sd.getValue());
			text_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			// The current sort is drawn in app_blue with its marker image shown; the other rows
			// use the normal content color.
			if (sd.equals(mSort)) {

				text_title.setTextColor(getResources().getColor(R.color.app_blue));
				im_title.setVisibility(View.VISIBLE);
			} else {
				text_title.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}
			filterItemHolder.addView(view, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		// 将弹出框拉大
		mPopupWindow = new PopupWindow(mTitleFilter,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Closing the sort popup, by a pick or by an outside touch, refreshes both filter
				// buttons.
				updateAllFilterBtn();
			}
		});

	}

	private void showMoreSelect() {
		View mTitleFilter = LayoutInflater.from(this).inflate(
				R.layout.filter_temp, null);
		mTitleFilter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout filterItemHolder = (LinearLayout) mTitleFilter
				.findViewById(R.id.ll_filter_item_holder);

		// 切换项目事件
		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 不限 row carries a null tag, so it clears both filters and reloads; the 搜索
				// row, tagged 1, opens the search popup instead.
				if (v.getTag() == null) {
					filterName = "";
					filterPhone = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				} else {
					mPopupWindow.dismiss();
					showSearch();
				}

			}
		};

		// Converts 12 dp to pixels so both rows get the same padding on every side.
		int padding = LocalDisplay.dp2px(12);
		// 添加内容
		// "不限"按钮
		TextView tv1 = new TextView(this);
		tv1.setTag(null);
		tv1.setOnClickListener(onClickListener);
		tv1.setText("不限");
		tv1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tv1.setPadding(padding, padding, padding, padding);
		tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv1.setTextColor(getResources().getColor(R.color.content_text_color));

		filterItemHolder.addView(tv1, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// "搜索"按钮
		TextView tv = new TextView(this);
		tv.setTag(1);
		tv.setOnClickListener(onClickListener);
		tv.setText("搜索");
		tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		tv.setTextColor(getResources().getColor(R.color.content_text_color));

		filterItemHolder.addView(tv, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// 将弹出框拉大
		mPopupWindow = new PopupWindow(mTitleFilter,
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});

	}

	/**
	 * btnSort always ends checked and labelled with the current sort, while btnShaiXuan is checked
	 * only when a name or a phone filter is set; for example, an empty name with phone filter 12
	 * leaves it checked.
	 */
	private void updateAllFilterBtn() {
		// 默认销控table
		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());

		boolean shuchu = false;
		if (!filterName.equals("") || !filterPhone.equals("")) {
			shuchu = true;
		} else {
			shuchu = false;
		}
		btnShaiXuan.setChecked(shuchu);
	}

	@Override
	public void onClick(View v) {
		if (v == btnSort) {
			showSortSelector();
		} else if (v == btnShaiXuan) {
			showMoreSelect();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
