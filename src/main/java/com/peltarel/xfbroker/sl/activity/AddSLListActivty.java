/*
 * Shows a paged list of items fetched through OpenApi.GetAllProjectName and hands the tapped
 * item's id and name back to the caller. PtrlListContent drives paging: its getPage callback calls
 * getPageData, which cancels any pending request, asks for that page and feeds the converted rows
 * into XiaoKongListAdapter. Tapping a row puts id and name into a result intent and finishes, so
 * callers that used select get them from startActivityForResult. The sort and filter pop-ups share
 * the one mPopupWindow field and change mSort, nameFilter and phoneFilter, and updateAllFilterBtn
 * then reflects those fields on the two toggle buttons.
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
import android.view.ViewGroup;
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
import com.peltarel.api.bean.AllXMList;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.XiaoKongListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class AddSLListActivty extends BaseBackActivity implements
		View.OnClickListener {

	private TextView app_tv_bt;
	private CheckBox btnSort;
	private CheckBox btnShaiXuan;


	/**
	 * Starts as the first NewCustomerSort entry; showSortSelector compares each row against this
	 * value to choose which one to highlight.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	private XiaoKongListAdapter mAdapter;
	private PopupWindow mPopupWindow;

	private ListView mListView;
	private PtrlListContent mPtrlContent;
	private View headerFilter;

	/**
	 * Callback of the request now in flight, kept so the next page request can cancel it before
	 * sending its own.
	 */
	private ApiResponseBase mLastApiResponseBase;

	/**
	 * An empty string means "no filter"; updateAllFilterBtn checks both fields against "" to
	 * decide whether the filter button shows as checked.
	 */
	private String nameFilter = "";
	private String phoneFilter = "";

	private int mode = 0;

	private int pageIndex = 1;
	private int pageSize = 15;
	private String  FLAG = "add";
	/**
	 * Rebuilt only when a response succeeds, and then filled from the converted response items
	 * before being handed to the adapter.
	 */
	private List<SyListContentVm> louPanList = null;

	/**
	 * Opens the list without asking for a result, so the id and name set on a tap are not
	 * delivered to any caller.
	 */
	public static void show(Context context) {
		context.startActivity(new Intent(context, AddSLListActivty.class));
	}

	/**
	 * Opens the list for a result: the caller's onActivityResult receives RESULT_OK with "id" and
	 * "name" extras once a row is tapped.
	 */
	public static void select(Activity activity, int requestCode, String sex) {
		Intent intent = new Intent(activity, AddSLListActivty.class);
		intent.putExtra("Sex", sex);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is assigned only in getContentView, so that method must have run before
		// this line, or this call has no list to load.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_xiaokonglist;
	}

	@Override
	protected View getContentView() {
		LinearLayout contentHolder = new LinearLayout(this);
		contentHolder.setOrientation(LinearLayout.VERTICAL);
		// Making the container focusable in touch mode lets it take the initial focus instead of
		// the search field in the header.
		contentHolder.setFocusable(true);
		contentHolder.setFocusableInTouchMode(true);
		LayoutInflater inflater = getLayoutInflater();
		View headerFilter = inflater.inflate(R.layout.xb_search_edtext, null);
		contentHolder.addView(headerFilter, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Anonymous subclass that sends every page request from the pull-to-refresh list into
		// getPageData with its page index and refresh flag.
		mPtrlContent = new PtrlListContent(this) {

			@Override
			protected void getPage(int pageIndex, boolean isRefresh) {
				AddSLListActivty.this.getPageData(pageIndex, isRefresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		contentHolder.addView(mPtrlContent.getView(),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return contentHolder;
	}

	@Override
	protected void initView() {
		mAdapter = new XiaoKongListAdapter(this);

		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDivider(getResources().getDrawable(
				R.drawable.divider));
		mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
		mListView.setDividerHeight(2);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				// getItemAtPosition counts any header or footer rows, and the instanceof check
				// makes a tap on such a non-data row do nothing.
				Object object = mListView.getItemAtPosition(position);
				if (object != null && object instanceof SyListContentVm) {
					SyListContentVm syListContentVm = (SyListContentVm) object;
					String mid = syListContentVm.getId();
					String name = syListContentVm.getLg();
					setResult(mid, name);
				}
			}
		});
		View.OnClickListener onErrorRetryListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPtrlContent
						.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};
		BrokerConfig config = BrokerConfig.getInstance();
		if (config != null && config.getLastBroker() != null) {
			config.getLastBroker().isBussinessTongJi();
		}


	}


	/**
	 * Called by PtrlListContent with pageIndex starting at 1; isRefresh is passed through
	 * unchanged to the API call.
	 */
	protected void getPageData(final int pageIndex, final boolean isRefresh) {

		Log.i("TAG", "pageIndex" + pageIndex);

		// Cancelling the previous callback stops an older page request from writing into the
		// adapter after a newer one has started.
		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();
		}
		// The first page replaces the adapter's whole list; later pages are appended to it.
		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isCancelled, ApiBaseReturn abr) {
				AllXMList[] items = null;
				// On any non-success status, or a null return, items stays null and control falls
				// to the else branch below.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					louPanList = new ArrayList<SyListContentVm>();
					items = abr.fromExtend(AllXMList[].class);
				}
				{
					// Worked example: page 1 returns 15 items, so the adapter holds 15 rows; page
					// 2 returns 15 more, which are appended, giving 30.
					if (items != null) {
						if (louPanList != null) {
							louPanList.clear();
						}

						for (int i = 0; i < items.length; i++) {
							SyListContentVm contentVm = new SyListContentVm();
							contentVm.setId(items[i].getId());
							// Each response item's c value becomes the row label, which the click
							// handler later returns as "name".
							contentVm.setLg(items[i].getC());
							louPanList.add(contentVm);

						}

						if (pageIndex == 1) {
							mAdapter.clearCustomerList();
						}
						mAdapter.addCustomerList(louPanList);
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
						// The rows above are applied whether or not isCancelled is set; this check
						// only decides whether the stored handle is dropped.
						if (isCancelled) {
							mLastApiResponseBase = null;
						}
					} else {
						// A failed response ends the loading state without touching the adapter,
						// so rows from earlier pages stay visible.
						mPtrlContent.loadComplete();
						mLastApiResponseBase = null;
					}
					// Runs after both branches, so an empty result and a failed first page both
					// leave the empty-state hint text in place.
					if (mAdapter.getCount() == 0) {
						mPtrlContent.setHint("抱歉，没有找到相关信息!");
					}

				}
			}

		};


		// The page index travels under the "Cp" key and "sl" is always sent as 1.
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		params.put("sl", 1);
		OpenApi.GetAllProjectName(params, isRefresh, mLastApiResponseBase);
	}

	protected void showSearch() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.filter_temp_keren_search, null);

		popView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		final EditText etName = (EditText) popView.findViewById(R.id.et_name);
		final EditText etPhone = (EditText) popView
				.findViewById(R.id.et_phone);
		Button btnOK = (Button) popView.findViewById(R.id.btn_ok);
		btnOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				nameFilter = etName.getText().toString();
				phoneFilter = etPhone.getText().toString();
				// With both fields empty the pop-up just closes and no reload happens; otherwise
				// the list restarts from page 1.
				if (etName.getText().toString().equals("")
						&& etPhone.getText().toString().equals(""))
					mPopupWindow.dismiss();
				else {
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
				updateAllFilterBtn();
			}
		});

		// The final true makes the pop-up focusable, which the two EditText fields need to receive
		// keyboard input.
		mPopupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background drawable, even one wrapping a null bitmap, lets outside touches
		// dismiss the pop-up on older platform versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Builds one row per NewCustomerSort entry; tapping a row stores its entry in mSort, closes
	 * the pop-up and reloads from page 1.
	 */
	private void showSortSelector() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.filter_temp, null);

		popView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout layoutHolder = (LinearLayout) popView
				.findViewById(R.id.ll_filter_item_holder);
		View.OnClickListener onItemClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag != null && tag instanceof SyDictVm) {
					mSort = (SyDictVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		LocalDisplay.dp2px(12);

		// Copies the constant list, so the loop below only reads from this local list.
		List<SyDictVm> items = new ArrayList<SyDictVm>();
		items.addAll(SyConstDict.NewCustomerSort);

		for (int i = 0; i < items.size(); i++) {
			SyDictVm item = items.get(i);

			View popup_title_info = LayoutInflater.from(this).inflate(
					R.layout.panel_zhuchang_title_info, null);
			LinearLayout ll_title = (LinearLayout) popup_title_info
					.findViewById(R.id.ll_title);
			TextView texttitle = (TextView) popup_title_info
					.findViewById(R.id.text_title);
			ImageView im_title = (ImageView) popup_title_info
					.findViewById(R.id.im_title);
			texttitle.setTag(item);
			texttitle.setOnClickListener(onItemClick);
			texttitle.setText(item.getValue());
			texttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// mSort starts as an element of this same list, so the initial choice matches here
			// even if SyDictVm keeps the default identity-based equals.
			if (item.equals(mSort)) {
				texttitle.setTextColor(getResources().getColor(R.color.app_blue));
				im_title.setVisibility(View.VISIBLE);
			} else {
				texttitle.setTextColor(getResources().getColor(R.color.content_text_color));
			}

			layoutHolder.addView(popup_title_info,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		// Dismissing by any path, whether a row tap, the backdrop or an outside touch, refreshes
		// the button states.
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * Offers two rows: the null-tagged "no limit" row clears both filters and reloads, and the row
	 * tagged 1 switches to the search pop-up.
	 */
	private void showMoreSelect() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popView = inflater.inflate(R.layout.filter_temp, null);

		popView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout layoutHolder = (LinearLayout) popView
				.findViewById(R.id.ll_filter_item_holder);
		View.OnClickListener onItemClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() == null) {
					nameFilter = "";
					phoneFilter = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				}else {
					// Dismissing before showSearch matters, because showSearch overwrites
					// mPopupWindow, and dismissing afterwards would close the new search pop-up
					// instead.
					mPopupWindow.dismiss();
					showSearch();
				}
			}
		};
		int padding = LocalDisplay.dp2px(12);
		TextView texttitle = new TextView(this);
		texttitle.setTag(null);
		texttitle.setOnClickListener(onItemClick);
		texttitle.setText("不限");
		texttitle.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		texttitle.setPadding(padding, padding, padding, padding);
		texttitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		texttitle.setTextColor(getResources().getColor(R.color.content_text_color));
		layoutHolder.addView(texttitle, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView text2 = new TextView(this);
		text2.setTag(1);
		text2.setOnClickListener(onItemClick);
		text2.setText("搜索");
		text2.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		text2.setPadding(padding, padding, padding, padding);
		text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		text2.setTextColor(getResources().getColor(R.color.content_text_color));
		layoutHolder.addView(text2, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);


		mPopupWindow = new PopupWindow(popView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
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
	 * The sort button is always checked and labelled with the current sort; the filter button is
	 * checked when either filter is non-empty, for example name "A" with an empty phone.
	 */
	private void updateAllFilterBtn() {

		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());

		boolean isFilterSearch = (!nameFilter.equals("") || !phoneFilter.equals(""));
		btnShaiXuan.setChecked(isFilterSearch);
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

	/**
	 * Puts the chosen row's id and name into the result intent under "id" and "name", sets
	 * RESULT_OK and closes the screen.
	 */
	private void setResult(String mid, String name) {
		Intent intent = new Intent();
		intent.putExtra("id", mid);
		intent.putExtra("name", name);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
