/*
 * Shows a paged, pull-to-refresh list of new-house developments that the user narrows with filter
 * buttons in a header above the list. Each filter value is held in a field on the activity: city,
 * second- and third-level area, building name, sort and recommendation status. A popup, a dialog,
 * a search-screen result or a broadcast changes a field, then updateAllFilterBtn relabels the
 * header buttons and loading restarts at the first page. PtrlListContent calls back into
 * getPageData, which turns the current fields into request parameters, cancels any earlier request
 * still pending and fills LouPanListAdapter from the response. The broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, and initView depends on getContentView
 * having already inflated the header.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAreaVm;
import com.peltarel.api.bean.SyAutomaticHouseRepository;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCityVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLouPanList;
import com.peltarel.api.bean.SySecondAreaVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.config.CityArea;
import com.peltarel.xfbroker.dialog.CityAreaDialog;
import com.peltarel.xfbroker.dialog.OrderListDialog;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.gongban.activity.XiaoQuSearchActivity;
import com.peltarel.xfbroker.gongban.adapter.LouPanListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen listing developments for recommendation; it is also the click listener for the header
 * filter buttons and the title bar's right button.
 */
public class XbTuiJianActivity extends BaseBackActivity implements OnClickListener {
	
	/**
	 * Starts the screen with a bare intent, so every filter begins from the field initialisers and
	 * the broker sort chosen in onCreate.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, XbTuiJianActivity.class));
	}
	private RadioButton btnKaiFa;
	private RadioButton btnHeZuo;
	private CheckBox btnQuYu;
	private CheckBox btnStatus;
	private CheckBox btnLouPan;
	private CheckBox btnMore;
	private CheckBox btnSort;
	private CheckBox btnTuiJianStatus;
	private CheckBox btnFangYuan;
	private LinearLayout ll,content;
	private CleanableEditText edSousuo;
	private PopupWindow mPopupWindow,mDemandCountWindow;
	private PtrlListContent mPtrlContent;
	/**
	 * header holds the inflated filter bar; getContentView sets it and initView reads its buttons,
	 * so the two must run in that order.
	 */
	private View headerFilter,header,view;
	private ListView mListView;
	private LouPanListAdapter mAdapter;
	private SyMessageDialog dlg;
	private XbTuiJianActivity mLouPanFragment;

	// 开发/合作Group
	private RadioGroup lp_rg;

	private String mPhone;
	private ImageView btnRight;
	private TextView tv_title;
	/**
	 * False until the first response of any kind arrives; until then requests are sent without the
	 * Cs city parameter.
	 */
	private boolean isOne=false;

	/**
	 * The date range and phone are handed to the search screen and make the more button checked
	 * when any of them is set; clearSearchCondition resets all three to null.
	 */
	private Calendar mStartDate;
	private Calendar mEndDate;
	/**
	 * 当前选择的新房城市
	 */
	private SyCityVm mXinFangCity;
	/**
	 * 当前选择的新房二级区域
	 */
	private SySecondAreaVm mSecondArea;
	/**
	 * 当前选择的新房三级区域
	 */
	private SyAreaVm mArea;
	/**
	 * 当前选择的新房小区
	 */
	private String mXiaoQu;
	/**
	 * 默认的楼盘排序
	 */
	private SyDictVm mDefaultSort = SyConstDict.DefaultNewHouseSort.get(0);
	/**
	 * 当前选择的新房排序
	 */
	private SyDictVm mSort = SyConstDict.DefaultNewHouseSort.get(0);
	/**
	 * 当前选择的需求状态
	 */
	private SyDictVm mStatus = ConstDefine.BuXian;
	/**
	 * 当前推荐状态
	 */
	private SyDictVm mTuiJianStatus = ConstDefine.QuanBu;
	
	/**
	 * Callback of the request still in flight; it is cancelled when a new page is requested and
	 * set back to null once a complete delivery has been handled.
	 */
	private ApiResponseBase mLastCb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The city and the broker's sort are assigned before super.onCreate so they are already set
		// for the first page the base class loads during creation.
		mXinFangCity = CityArea.getInstance().getCurrentCityArea();
		// Without a config or a last broker, the first entry of DefaultNewHouseSort from the field
		// initialisers stays as both default and current sort.
		BrokerConfig config = BrokerConfig.getInstance();
		if (config != null) {
			SyBroker broker = config.getLastBroker();
			if (broker != null) {
				// Both fields refer to the same object, so the sort button starts unchecked,
				// because updateAllFilterBtn compares them by reference.
				mDefaultSort = mSort = getDefaultSort(broker.getSf());
			}
		}
		super.onCreate(savedInstanceState);

		// Registered on every creation; onDestroy removes it again and clears the field, so the
		// next registration builds a fresh receiver.
		registBroadcast();
	}
	
	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops logout or building-search broadcasts from
		// reaching an activity that is being torn down.
		unregistBroadcast();
		
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();



	}


	/**
	 * 根据id获取楼盘排序值
	 * @param key 排序键
	 * @return
	 */
	private SyDictVm getDefaultSort(int key) {
		// Walks the list and returns the entry object itself whose key equals the argument, so a
		// broker sort with key 3 yields the list's key-3 entry; returning the shared instance
		// keeps the later reference comparisons with mSort valid.
		List<SyDictVm> sorts = SyConstDict.DefaultNewHouseSort;
		if (sorts != null && sorts.size() > 0) {
			for (SyDictVm sort : sorts) {
				if (key == sort.getKey()) {
					return sort;
				}
			}
		}
		// 没有匹配的键时，就选择第1个
		return SyConstDict.DefaultNewHouseSort.get(0);
	}

	@Override
	protected View getContentView() {
		// Stacks the filter header above the list content; the header gets its natural height and
		// the list fills the rest.
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = getLayoutInflater();
		header = inflater.inflate(R.layout.header_filter_loupan, null);
		ll.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Each page the list asks for, whether first load, refresh or the next page, goes through
		// getPageData with the requested index.
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				XbTuiJianActivity.this.getPageData(pageIndex, isRefresh);
			}
		};
		// Empty-state text and icon, shown when the adapter ends up with no rows.
		mPtrlContent.setHint("抱歉，没有相关的楼盘信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_hourse);
		view = mPtrlContent.getView();
		ll.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return ll;
	}

	@Override
	protected void initView() {
		btnHeZuo= (RadioButton) findViewById(R.id.btn_all_fx);
		btnKaiFa= (RadioButton) findViewById(R.id.btn_my_sl);
		// With the KaiFa button hidden, the only visible choice is HeZuo; getPageData sends sl=0
		// when it is checked and sl=1 otherwise.
		btnKaiFa.setVisibility(View.GONE);
		lp_rg = (RadioGroup) findViewById(R.id.lp_rg);

		// Switching tabs resets every filter before reloading; updateFilter runs first so button
		// visibility matches the new tab, and the reload passes the current network state instead
		// of true.
		OnClickListener ch_l=new OnClickListener() {

			@Override
			public void onClick(View v) {
				updateFilter();
				clearSearchCondition();
				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
				
			}
		};
		btnHeZuo.setOnClickListener(ch_l);
		btnKaiFa.setOnClickListener(ch_l);

		mBtnLeft = (TextView) findViewById(R.id.btn_titlebar_left);
		btnRight = (ImageView) findViewById(R.id.btn_titlebar_right);
		btnRight.setOnClickListener(this);
		edSousuo = (CleanableEditText) findViewById(R.id.tvTitle);
		headerFilter = header.findViewById(R.id.header_filter_xinfang);
		btnQuYu = (CheckBox) header.findViewById(R.id.btn_quyu);
		btnQuYu.setOnClickListener(this);
		btnStatus = (CheckBox) header.findViewById(R.id.btn_status);
		btnStatus.setOnClickListener(this);
		btnLouPan = (CheckBox) header.findViewById(R.id.btn_loupan);
		btnLouPan.setOnClickListener(this);
		btnMore = (CheckBox) header.findViewById(R.id.btn_more);
		btnMore.setOnClickListener(this);
		btnSort = (CheckBox) header.findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);
		btnTuiJianStatus = (CheckBox) header.findViewById(R.id.btn_tuijian);
		btnTuiJianStatus.setOnClickListener(this);
		btnFangYuan = (CheckBox) header.findViewById(R.id.btn_fangyuan);
		btnFangYuan.setOnClickListener(this);
		
		
		// Visibility first, then labels and checked state, so the header is consistent before the
		// first page arrives.
		updateFilter();
		updateAllFilterBtn();
		
		// The adapter has to be attached before loadInitialPage, because the response callback
		// writes rows straight into it.
		mAdapter = new LouPanListAdapter(0);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mPtrlContent.loadInitialPage(true);
		tv_title = (TextView) findViewById(R.id.tv_title);
		// The last company's id chooses between the radio group and the plain title.
		if (BrokerConfig.getInstance().getLastCompany().getId().equals("1031")||BrokerConfig.getInstance().getLastCompany().getId().equals("100")) {
			lp_rg.setVisibility(View.GONE);
			tv_title.setVisibility(View.VISIBLE);
		}else{
			lp_rg.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.GONE);
		}
		// Whatever the branch above chose, the radio group ends up hidden and the fixed title is
		// shown; the right title-bar button can still bring the group back through onClick.
		lp_rg.setVisibility(View.GONE);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("新房推荐");
	}
	/**
	 * 获取楼盘数据
	 * @param isRefresh 是否刷新
	 */
	protected void getPageData(int pageIndex, boolean isRefresh) {
		// 初始参数
		ApiInputParams inputParams = new ApiInputParams("Cp", pageIndex);

		if (btnHeZuo.isChecked()) {
			inputParams.put("sl", 0);
		} else {
			inputParams.put("sl", 1);
		}
		// 新房城市
		if (isOne) {
			if(mXinFangCity != null) {
				inputParams.put("Cs", mXinFangCity.getValue());
			}
		}
		// 设置二级区域
		if (mSecondArea  != null) {
			// NearbyArea is matched by reference to the ConstDefine instance; it sends the last
			// known coordinates and a radius, e.g. Nearby2Km gives R=2000, while any other
			// third-level choice leaves R out.
			if (mSecondArea == ConstDefine.NearbyArea) {
				inputParams.put("Lon", CityArea.getInstance().getLastLongitude());
				inputParams.put("Lat", CityArea.getInstance().getLastLatitude());

				if (mArea == ConstDefine.Nearby1Km) {
					inputParams.put("R", 1000);
				} else if (mArea == ConstDefine.Nearby2Km) {
					inputParams.put("R", 2000);
				} else if (mArea == ConstDefine.Nearby3Km) {
					inputParams.put("R", 3000);
				}
			} else if (mSecondArea != ConstDefine.AllOfCity) {
				inputParams.put("Sar", mSecondArea.getValue());

				if (mArea != null) {
					inputParams.put("Ar", mArea.getValue());
				}
			}
		}
		// 排序
		inputParams.put("Sf", mSort.getKey());
		// 楼盘
		if (!StringUtils.isEmpty(mXiaoQu)) {
			inputParams.put("Q", mXiaoQu);
		}
		// 推荐状态
		if (ConstDefine.QuanBu != mTuiJianStatus) {
			inputParams.put("Ce", mTuiJianStatus.getKey());
		}
		
		// Cancelling the previous callback keeps an older response, made with the old filters or
		// page, from writing into the adapter after a newer request starts.
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		
		mLastCb = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isComplete, ApiBaseReturn result) {
				// Set on every delivery, failures included, which is what enables the city
				// parameter for later requests.
				isOne=true;
				SyLouPanList pageResult = null;
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					pageResult = result.fromExtend(SyLouPanList.class);

					// For page 1 the list is cleared on each successful delivery, so an early
					// delivery followed by the complete one replaces the rows instead of
					// duplicating them.
					if (pageIndex == 1) {
						// 清空列表
						mAdapter.clearDemandList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (pageResult != null) {
					// Page 1 rows appear as soon as any successful delivery arrives; later pages
					// are appended only from the complete delivery, so each page is added once.
					if (pageIndex == 1 || isComplete) {
						mAdapter.addDemandList(pageResult.getList());

						mAdapter.setShowPhoto(true);

						// Counts are shown in the list only while the HeZuo tab is checked.
						if (btnHeZuo.isChecked()) {
							mAdapter.setShowCount(true);
						} else {
							mAdapter.setShowCount(false);
						}

						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					// Only the complete delivery reports paging back to the list, using the values
					// from getCp and getPc, and releases the callback reference.
					if (isComplete) {
						mPtrlContent.loadComplete(pageResult.getCp(), pageResult.getPc());
						mLastCb = null;
					}
				} else {
					// A failed or empty result still ends the load when complete, so the loading
					// indicator stops; rows already in the adapter stay, because clearing happens
					// only on success.
					if (isComplete) {
						mPtrlContent.loadComplete();
						mLastCb = null;
					}
				}
				// The hint is reset whenever the list is empty after a delivery, whether from a
				// failure or an empty page.
				if (mAdapter.getCount() == 0) {
					mPtrlContent.setHint("抱歉，没有相关的楼盘信息！");
				}
			}

		};
		// 获取楼盘列表
		OpenApi.getNewHouseList(inputParams, isRefresh, mLastCb);
	}

	@Override
	public void onClick(View v) {
		// Dispatches by comparing the clicked view with the stored button references.
		if (v == btnQuYu) {
			showQuYuSelector();
		} else if (v == btnStatus) {
			showStatusSelector();
		} else if (v == btnLouPan) {
			showLouPanSelector();
		} else if (v == btnMore) {
			showSearchActivity();
		} else if (v == btnSort) {
			showSortSelector();
		}else if (v == btnTuiJianStatus) {
			showTuiJianStatus();
		}else if (v == btnRight) {
			// Swaps the radio group and the search field; if the group is INVISIBLE, neither
			// branch matches and nothing changes.
			if (lp_rg.getVisibility()==View.VISIBLE) {
				lp_rg.setVisibility(View.GONE);
				edSousuo.setVisibility(View.VISIBLE);
			}else if (lp_rg.getVisibility()==View.GONE) {
				lp_rg.setVisibility(View.VISIBLE);
				edSousuo.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 显示区域选择筛选项
	 */
	private void showQuYuSelector() {
		// The company id chooses the dialog class; both get the same listener logic and are opened
		// on the current city and area selection.
		if (BrokerConfig.getInstance().getLastCompany().getId().equals("100")) {
			OrderListDialog dlg = new OrderListDialog();
			dlg.setAnchor(headerFilter, 0, 1);
			dlg.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
				
				@Override
				public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
					// A change of object at any of the three levels clears the building filter;
					// picking the same objects again keeps it.
					if (city != mXinFangCity
							|| secondArea != mSecondArea
							|| area != mArea) {
						mXiaoQu = null;
					}					
					mXinFangCity = city;
					mSecondArea = secondArea;
					mArea = area;
					// Labels are refreshed before the reload, so the header shows the new area
					// while the first page loads.
					updateAllFilterBtn();
					mPtrlContent.loadInitialPage(true);
				}
			});
			dlg.selectCityArea(getFragmentManager(), mXinFangCity, mSecondArea, mArea, true, true, true);
		}else {
			CityAreaDialog dlg = new CityAreaDialog();
			dlg.setAnchor(headerFilter, 0, 1);
			dlg.setOnCityAreaSelectorListener(new CityAreaDialog.CityAreaSelectorListener() {
				
				@Override
				public void onCityAreaSelected(SyCityVm city, SySecondAreaVm secondArea, SyAreaVm area) {
					if (city != mXinFangCity
							|| secondArea != mSecondArea
							|| area != mArea) {
						mXiaoQu = null;
					}					
					mXinFangCity = city;
					mSecondArea = secondArea;
					mArea = area;
					updateAllFilterBtn();
					mPtrlContent.loadInitialPage(true);
				}
			});
			dlg.selectCityArea(getFragmentManager(), mXinFangCity, mSecondArea, mArea, true, true, true);
		}
	}

	/**
	 * 显示需求状态选择筛选项
	 */
	private void showStatusSelector() {
		// Builds a full-screen dropdown from the filter_temp layout, with one row per status
		// value.
		LayoutInflater inflater = LayoutInflater.from(this);
		View subView = inflater.inflate(R.layout.filter_temp, null);

		// Taps on the backdrop around the rows close the popup without changing the filter.
		subView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llSubHolder = (LinearLayout) subView.findViewById(R.id.ll_filter_item_holder);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Rows carry their SyDictVm as the tag, so the tapped view alone tells which
				// status was chosen.
				Object tag = v.getTag();

				if (tag != null && tag instanceof SyDictVm ) {
					mStatus = (SyDictVm)tag;
					mPopupWindow.dismiss();

					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12);

		List<SyDictVm> sts = new ArrayList<SyDictVm>();
		// BuXian is placed first so the unrestricted choice is always the top row.
		sts.add(0, ConstDefine.BuXian);
		sts.addAll(SyConstDict.NewHouseVerifyResultDict);

		for (int i = 0; i < sts.size(); i++) {
			SyDictVm st = sts.get(i);

			TextView tv = new TextView(this);
			tv.setTag(st);
			tv.setOnClickListener(listener);

			tv.setText(st.getValue());

			// The last row gets a different background from the others, which use
			// bottom_border_bg_selector.
			if (i == sts.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// equals is used here, so the highlighted row does not depend on mStatus being the
			// same instance as the list entry.
			if (st.equals(mStatus)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llSubHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// A focusable popup keeps taps and the back key from reaching the list underneath while it
		// is open.
		mPopupWindow = new PopupWindow(subView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// The empty background drawable is what lets outside touches dismiss the popup on older
		// platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		// Anchored one pixel below the filter bar, so the bar stays visible above the choices.
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		// Every dismissal relabels the header, including an outside tap that changed nothing.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * 显示楼盘选择筛选项
	 */
	private void showLouPanSelector() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View subView = inflater.inflate(R.layout.filter_temp, null);

		subView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llSubHolder = (LinearLayout) subView.findViewById(R.id.ll_filter_item_holder);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// A null tag is the "不限" row, which clears the building and reloads at once; the
				// tagged row opens the search screen instead, and the reload then waits for its
				// result.
				if (v.getTag() == null) {
					mXiaoQu = null;
					mPtrlContent.loadInitialPage(true);
				} else {
					// The chosen building comes back through onActivityResult with request code 1
					// or through the ACTION_HUODE_CONDITION_LOUPAN broadcast; both read the same
					// Selected and City extras.
					XiaoQuSearchActivity.searchLouPan(
							XbTuiJianActivity.this, 1,
							mXinFangCity, false);
				}

				mPopupWindow.dismiss();
			}
		};

		int padding = LocalDisplay.dp2px(12);

		TextView tv = new TextView(this);
		// The null tag is the marker the listener checks to recognise this row.
		tv.setTag(null);
		tv.setOnClickListener(listener);

		tv.setText("不限");
		tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		tv.setTextColor(getResources().getColor(R.color.content_text_color));

		llSubHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		tv = new TextView(this);
		// Any non-null tag stands for the search row; the value itself is not read.
		tv.setTag(1);
		tv.setOnClickListener(listener);

		tv.setText("搜索楼盘");
		tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tv.setPadding(padding, padding, padding, padding);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		tv.setTextColor(getResources().getColor(R.color.content_text_color));

		llSubHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		mPopupWindow = new PopupWindow(subView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * 显示搜索筛选项
	 */
	private void showSearchActivity() {
		// Passes the current date range and phone so the search screen opens with them filled in.
		SearchXinFangActivity.search(this, 2, mStartDate, mEndDate, mPhone);
	}

	/**
	 * 显示排序选择筛选项
	 */
	private void showSortSelector() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View subView = inflater.inflate(R.layout.filter_temp, null);

		subView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llSubHolder = (LinearLayout) subView.findViewById(R.id.ll_filter_item_holder);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();

				if (tag != null && tag instanceof SyDictVm ) {
					mSort = (SyDictVm)tag;
					mPopupWindow.dismiss();

					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12);

		List<SyDictVm> sts = new ArrayList<SyDictVm>();
		// The broker's default sort is always the first row, ahead of the standard NewHouseSort
		// list.
		sts.add(0, mDefaultSort);
		sts.addAll(SyConstDict.NewHouseSort);

		for (int i = 0; i < sts.size(); i++) {
			SyDictVm st = sts.get(i);

			TextView tv = new TextView(this);
			tv.setText(st.getValue());
			tv.setTag(st);
			tv.setOnClickListener(listener);

			if (i == sts.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			// The current sort is marked with both the accent colour and a tick on the right.
			if (st.equals(mSort)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llSubHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(subView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * 显示推荐状态选择筛选项
	 */
	private void showTuiJianStatus() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View subView = inflater.inflate(R.layout.filter_temp, null);

		subView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llSubHolder = (LinearLayout) subView.findViewById(R.id.ll_filter_item_holder);

		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();

				if (tag != null && tag instanceof SyDictVm ) {
					// A new status is sent as Ce on the reload, unless QuanBu is chosen.
					mTuiJianStatus = (SyDictVm)tag;
					mPopupWindow.dismiss();

					mPtrlContent.loadInitialPage(true);
				}
			}
		};

		int padding = LocalDisplay.dp2px(12);

		List<SyDictVm> sts = new ArrayList<SyDictVm>();
		// QuanBu is first so the all-status choice is always available at the top.
		sts.add(0, ConstDefine.QuanBu);
		sts.addAll(SyConstDict.TuiJianStatus);

		for (int i = 0; i < sts.size(); i++) {
			SyDictVm st = sts.get(i);

			TextView tv = new TextView(this);
			tv.setText(st.getValue());
			tv.setTag(st);
			tv.setOnClickListener(listener);

			if (i == sts.size() - 1) {
				tv.setBackgroundResource(R.drawable.clickable_row_bg_selector);
			} else {
				tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			}

			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			if (st.equals(mTuiJianStatus)) {
				tv.setTextColor(getResources().getColor(R.color.app_blue));
				tv.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.tick), null);
			} else {
				tv.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			llSubHolder.addView(tv, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(subView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}
	
		/**
	 * 显示看房数量
	 * 
	 * @param count
	 */
	private void showDemandCount(boolean isXinFang, int count) {
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// The flag selects which of the two count layouts is inflated; both must contain a
		// tv_count view.
		View view = inflater.inflate(isXinFang 
				? R.layout.toast_xinfang_count 
				: R.layout.toast_xinfang_baobei_count
				, null);
		TextView tvCount = (TextView) view.findViewById(R.id.tv_count);

		// Formats with the default locale's grouping, so 12345 shows as "12,345" in an English
		// locale.
		NumberFormat format = DecimalFormat.getNumberInstance();
		
		tvCount.setText(format.format(count));
		
		// Only one count popup is shown at a time; a still-visible one is closed before the new
		// one opens.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
			mDemandCountWindow.dismiss();
		}
		
		mDemandCountWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mDemandCountWindow.setTouchable(true);
		mDemandCountWindow.setOutsideTouchable(true);
		mDemandCountWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		
		mDemandCountWindow.showAsDropDown(headerFilter, 0, 1);
		mDemandCountWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Clearing the field on any dismissal lets the timer below see that its window is
				// gone.
				mDemandCountWindow = null;
			}
		});
		
		// 5秒钟后消失
		final PopupWindow shownWindow = mDemandCountWindow;
		// The timer remembers the window it was started for; if a newer count popup has replaced
		// it within the 5000 ms, the identity check fails and the newer one stays open.
		view.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (mDemandCountWindow == shownWindow) {
					dismissDemandCount();
				}
			}
		}, 5 * 1000);
	}
	
	/**
	 * 消失看房数量的悬浮窗口
	 */
	private void dismissDemandCount() {
		// The guard makes repeated calls harmless once the window is gone or already hidden.
		if (mDemandCountWindow != null && mDemandCountWindow.isShowing()) {
			mDemandCountWindow.dismiss();
			mDemandCountWindow = null;
		}
	}

	/**
	 * 根据筛选更新筛选项
	 */
	private void updateFilter() {

		// Either radio state shows the area and sort buttons and hides the status and more
		// buttons.
		if (btnHeZuo.isChecked()) {
			btnQuYu.setVisibility(View.VISIBLE);
			btnStatus.setVisibility(View.GONE);
			btnMore.setVisibility(View.GONE);
			btnSort.setVisibility(View.VISIBLE);
		} else {
			btnQuYu.setVisibility(View.VISIBLE);
			btnStatus.setVisibility(View.GONE);
			btnMore.setVisibility(View.GONE);
			btnSort.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 更新所有筛选项的状态
	 */
	private void updateAllFilterBtn() {
		// The most specific level wins: with a city and a second-level area set but no third
		// level, the button shows the second-level area's name.
		if(mArea != null) {
			btnQuYu.setChecked(true);
			btnQuYu.setText(mArea.getName());
		} else if (mSecondArea != null) {
			btnQuYu.setChecked(true);
			btnQuYu.setText(mSecondArea.getName());
		} else if (mXinFangCity != null) {
			btnQuYu.setChecked(true);
			btnQuYu.setText(mXinFangCity.getName());
		} else {
			btnQuYu.setChecked(false);
			btnQuYu.setText(R.string.quyu);
		}

		// The status button counts as active only for a value other than the BuXian instance.
		if (mStatus != null && mStatus != ConstDefine.BuXian) {
			btnStatus.setText(mStatus.getValue());
			btnStatus.setChecked(true);
		} else {
			btnStatus.setText(R.string.zhuangtai);
			btnStatus.setChecked(false);
		}

		if (StringUtils.isEmpty(mXiaoQu)) {
			btnLouPan.setText(R.string.loupan);
			btnLouPan.setChecked(false);
		} else {
			btnLouPan.setText(mXiaoQu);
			btnLouPan.setChecked(true);
		}

		// Checked when any search-screen condition is set, so the button signals that a hidden
		// filter is active.
		btnMore.setChecked(mStartDate != null
				|| mEndDate != null
				|| !StringUtils.isEmpty(mPhone));

		// Reference comparisons: a sort or status counts as changed only when it is not the
		// default instance itself.
		btnSort.setChecked(mDefaultSort != mSort);
		btnTuiJianStatus.setChecked(ConstDefine.QuanBu != mTuiJianStatus);
	}

	/**
	 * 清空搜索条件
	 */
	private void clearSearchCondition() {
		// The city is deliberately not reset here, so clearing filters keeps the list in the
		// current city.
		mSecondArea = null;
		mArea = null;
		mXiaoQu = null;
		mStatus = ConstDefine.BuXian;
		mStartDate = null;
		mEndDate = null;
		mPhone = null;
		// Resets to the broker's default from onCreate, not to the first entry of the sort list.
		mSort = mDefaultSort;
		mTuiJianStatus = ConstDefine.QuanBu;

		updateAllFilterBtn();
	}

	// //////////////////////////////////////////Broadcast////////////////////////////////////////////
	
	private  BroadcastReceiver mReceiver;

	private void registBroadcast() {
		// The receiver object is built once and reused if registration is called again.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();

					// On logout only the filters are cleared; no reload is started here.
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
						clearSearchCondition();
					} else if (BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN.equals(action)) {
						// The extras are only applied when Selected is a
						// SyAutomaticHouseRepository; otherwise the filters stay as they are, but
						// the labels are still refreshed and the list still reloads.
						Object selected = intent.getExtras().get("Selected");
						if (selected != null && selected instanceof SyAutomaticHouseRepository ) {
							// The City extra replaces the current city even when it is absent,
							// which leaves mXinFangCity null.
							SyCityVm city = (SyCityVm) intent.getExtras().get("City");
							SyAutomaticHouseRepository known = (SyAutomaticHouseRepository) selected;
							mXiaoQu = known.getPn();
							mXinFangCity = city;
						}
						
						updateAllFilterBtn();
						// Unlike the onActivityResult path, this one also makes the right
						// title-bar button visible again.
						btnRight.setVisibility(View.VISIBLE);
						mPtrlContent.loadInitialPage(true);
					}
				}
			};
		}

		// Both actions go to the same receiver, which tells them apart by the intent's action
		// string.
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_HUODE_CONDITION_LOUPAN,
		}, mReceiver);
	}

	  /**
     * 取消注册广播接收器
     */
    private void unregistBroadcast() {
        // Nulling the field after unregistering lets registBroadcast build and register a new
        // receiver later.
        if (mReceiver != null) {
            BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
            mReceiver = null;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only an OK result for request code 1 is handled, so a cancelled search leaves the
    	// filters and the list unchanged.
    	if (requestCode == 1 && resultCode == RESULT_OK) {
			Object selected = data.getExtras().get("Selected");
			// Same handling as the broadcast path: the building name comes from getPn and the city
			// from the City extra.
			if (selected != null && selected instanceof SyAutomaticHouseRepository ) {
				SyCityVm city = (SyCityVm) data.getExtras().get("City");
				SyAutomaticHouseRepository known = (SyAutomaticHouseRepository) selected;
				mXiaoQu = known.getPn();
				mXinFangCity = city;
			}
    		updateAllFilterBtn();
    		mPtrlContent.loadInitialPage(true);
		}
    }

	@Override
	protected int getTitlebarResId() {
		// Title-bar layout for this screen; initView looks up the title, the right button and the
		// search field by id.
		return R.layout.xb_title_loupan;
	}

	public void show() {
	}

}
