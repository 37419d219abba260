/*
 * Shows a paged, pull-to-refresh list of commission records from OpenApi.GetNewHouseCommissionList
 * for the current broker's phone. getContentView builds the list holder, and the holder sends each
 * page request to getPageData. onCreate asks the holder for page 1, and each answer for page 1
 * empties the adapter before rows are appended. Three popups (sort picker, filter menu, name/phone
 * search) share the one mPopupWindow field. Each of them updates the sort or search fields,
 * reloads from page 1 and refreshes the two header toggle buttons through updateAllFilterBtn.
 */
package com.peltarel.xfbroker.sl.activity;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyYongJinList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.YongJinListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class YongJinListActivty extends BaseBackActivity implements OnClickListener {

	/**
	 * Starts this screen with no extras; nothing is read from the intent.
	 */
	public static void show(Context context) {
		Intent intent = new Intent(context, YongJinListActivty.class);
		context.startActivity(intent);
	}

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private YongJinListAdapter mAdapter;
	private View headerFilter;
	/**
	 * Holds whichever popup was created last; each show method replaces it, so a dismiss issued
	 * through it reaches only the newest popup.
	 */
	private PopupWindow mPopupWindow;
	private CheckBox btnSort;
	private CheckBox btnShaiXuan;
	private TextView app_tv_bt;
	/**
	 * Current sort choice, starting at the first entry of SyConstDict.NewCustomerSort; the sort
	 * picker highlights the entry equal to it, and the sort button shows its value.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	/**
	 * Filled by the search popup; while both name and phone are empty, the filter button stays
	 * unchecked.
	 */
	private String searchName = "";
	private String searchPhone = "";
	private int offset = 0;
	private int pageNo = 1;
	private int pageSize = 15;
	private String FLAG = "add";
	/**
	 * Callback of the request in flight; it is cancelled when a newer page is requested and
	 * cleared once a final answer arrives.
	 */
	private ApiResponseBase mLastApiResponseBase;
	private SyYongJinList louPanList = null;

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_yongjinlist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses mPtrlContent, which getContentView creates, to request page 1 with the loading view
		// shown.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected View getContentView() {
		LinearLayout llTop = new LinearLayout(this);
		llTop.setOrientation(LinearLayout.VERTICAL);
		llTop.setFocusable(true);
		llTop.setFocusableInTouchMode(true);
		View searchView = getLayoutInflater().inflate(R.layout.xb_search_edtext,
				null);

		// The holder asks for pages by number, and each request goes to getPageData, which appends
		// the answer to mAdapter.
		mPtrlContent = new PtrlListContent(this) {
			protected void getPage(int pageNo, boolean showloading) {
				YongJinListActivty.this.getPageData(pageNo, showloading);
			};
		};

		// Empty-state hint and image; getPageData sets a different hint whenever an answer leaves
		// the adapter empty.
		mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		llTop.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		return llTop;
	}

	@Override
	protected void initView() {
		mAdapter = new YongJinListAdapter(this);

		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDivider(this.getResources().getDrawable(
				R.drawable.divider));
		// This color drawable replaces the resource divider set just above, giving 2-pixel lines
		// of #f2f2f2.
		mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
		mListView.setDividerHeight(2);
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Object item = mListView.getItemAtPosition(position);
				if (item != null) {
					boolean b = item instanceof SyListContentVm;
					if (b) {

					}
				}
			}
		});

		OnClickListener onRetryListener = new OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				boolean isLoadingData = BrokerApplication.isNetworkConnected();
				mPtrlContent.loadInitialPage(isLoadingData);
			}
		};
		BrokerConfig config = BrokerConfig.getInstance();
		if (config != null && config.getLastBroker() != null) {
			config.getLastBroker().isBussinessTongJi();
		}
	}

	protected void getPageData(final int pageIndex, boolean isloading) {
		Log.i("TAG", "pageIndex" + pageIndex);
		// Cancels the previous request's callback before replacing it, so only the newest request
		// is tracked in the field.
		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();
		}
		mLastApiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean isLoadingviewType,
								   ApiBaseReturn abr) {
				louPanList = null;
				if (abr != null) {
					if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						// The parsed page is kept in a field, which is cleared at the start of each
						// response so a failed or null response finds no page in the checks below.
						louPanList = abr.fromExtend(SyYongJinList.class);
						// Page 1 replaces the list: the adapter is emptied before the rows below
						// are appended, while later pages add to what is already shown.
						if (pageIndex == 1) {
							mAdapter.clearCustomerList();
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				if (louPanList != null) {
					// Page 1 is appended on every answer because the adapter was just emptied.
					// Later pages are appended only on the final answer (isLoadingviewType true),
					// so when an earlier answer for page 2 is followed by the final one, its rows
					// are added once, not twice. An empty list appends nothing and does not call
					// showContent.
					if (pageIndex == 1
							|| isLoadingviewType) {
						if (louPanList != null && louPanList.getList() != null
								&& louPanList.getList().size() > 0) {
							mAdapter.addCustomerList(louPanList.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					// Only the final answer ends the loading state, passing the response's getCp
					// and getPc values to the holder. Clearing the field leaves the next
					// getPageData nothing to cancel.
					if (isLoadingviewType) {
						mPtrlContent.loadComplete(louPanList.getCp(),
								louPanList.getPc());
						mLastApiResponseBase = null;
					}
				} else if (isLoadingviewType) {
					mPtrlContent.loadComplete();
					mLastApiResponseBase = null;
				}
				// Runs on every answer, failed ones included, so an empty adapter gets the
				// fallback hint.
				if (mAdapter.getCount() == 0) {
					mPtrlContent.setHint("抱歉，没有找到相关信息!");
				}
			}

		};
		ApiInputParams params = new ApiInputParams("Cp", Integer.valueOf(pageIndex));
		params.put("na", BrokerConfig.getInstance().getLastBroker().getPhone());
		OpenApi.GetNewHouseCommissionList(params, mLastApiResponseBase);
	}

	/**
	 * Shows a full-screen popup below the title bar with name and phone fields; tapping its root
	 * outside the fields closes it.
	 */
	protected void showSearch() {

		View layout = LayoutInflater.from(this).inflate(
				R.layout.filter_temp_keren_search, null);
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		final EditText etName = (EditText) layout.findViewById(R.id.et_name);
		final EditText etPhone = (EditText) layout.findViewById(R.id.et_phone);
		Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchName = etName.getText().toString();
				searchPhone = etPhone.getText().toString();
				// If both fields are empty, the popup just closes without reloading; otherwise the
				// list reloads from page 1. Either way, the stored search values have already been
				// replaced and the header buttons are refreshed.
				if (etName.getText().toString().equals("")
						&& etPhone.getText().toString().equals("")) {

					mPopupWindow.dismiss();

				} else {

					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}

				updateAllFilterBtn();
			}
		});

		mPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// A non-null background drawable is what lets outside touches and Back dismiss a
		// PopupWindow on older Android versions; a BitmapDrawable with a null bitmap draws
		// nothing.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap)null));

		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Builds the sort popup with one row per SyConstDict.NewCustomerSort entry, each tagged with
	 * its SyDictVm.
	 */
	private void showSortSelector() {

		View layout = LayoutInflater.from(this).inflate(R.layout.filter_temp,
				null);
		// Tapping the popup's own root, outside any row, closes it.
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llFilterItemHolder = (LinearLayout) layout
				.findViewById(R.id.ll_filter_item_holder);

		OnClickListener sortClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				// Only rows tagged with a SyDictVm change the sort. Choosing one closes the popup,
				// which triggers the dismiss listener that updates the sort button text, and then
				// reloads from page 1.
				if (tag != null && tag instanceof SyDictVm) {
					mSort = (SyDictVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		int padding = LocalDisplay.dp2px(12f);
		List<SyDictVm> sortList = new ArrayList<SyDictVm>();
		sortList.addAll(SyConstDict.NewCustomerSort);
		for (int i = 0; i < sortList.size(); i++) {
			SyDictVm s = sortList.get(i);

			View titlelayout = LayoutInflater.from(this).inflate(
					R.layout.panel_zhuchang_title_info, null);

			LinearLayout ll_title = (LinearLayout) titlelayout
					.findViewById(R.id.ll_title);
			TextView tv = (TextView) titlelayout.findViewById(R.id.text_title);
			ImageView imageview = (ImageView) titlelayout
					.findViewById(R.id.im_title);
			tv.setTag(s);
			tv.setOnClickListener(sortClick);
			tv.setText(s.getValue());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// SyDictVm.equals decides the highlight: the match gets app_blue and a visible check
			// image, while the other rows get content_text_color with the image left as inflated.
			if (s.equals(mSort)) {
				tv.setTextColor(getResources().getColor(
						R.color.app_blue));
				imageview.setVisibility(View.VISIBLE);
			} else {
				tv.setTextColor(getResources().getColor(
						R.color.content_text_color));
			}

			llFilterItemHolder.addView(titlelayout, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap)null));

		// Anchored just below the filter header; dismissing by any route refreshes both header
		// buttons.
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * Filter popup with two rows. The first, tagged null, clears the name and phone search and
	 * reloads page 1. The second, tagged with a non-null Integer, opens the search popup.
	 */
	private void showMoreSelect() {
		View layout = LayoutInflater.from(this).inflate(R.layout.filter_temp,
				null);
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llFilterItemHolder = (LinearLayout) layout
				.findViewById(R.id.ll_filter_item_holder);

		OnClickListener sortClick = new OnClickListener() {

			@Override
			public void onClick(View v) {
				Object tag = v.getTag();
				if (tag == null) {
					searchName = "";
					searchPhone = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				} else {
					// The current popup is dismissed before showSearch reassigns mPopupWindow; in
					// the other order, the dismiss would close the new search popup instead.
					mPopupWindow.dismiss();
					showSearch();
				}
			}
		};
		int padding = LocalDisplay.dp2px(12f);
		int authenticated_color = 1;
		{
			TextView tv = new TextView(this);
			tv.setTag(null);
			tv.setOnClickListener(sortClick);
			tv.setText("不限");
			tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
			llFilterItemHolder.addView(tv, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		{
			TextView tv = new TextView(this);
			// sortClick only tests the tag against null, so its value 1 only marks this row as the
			// search entry.
			tv.setTag(authenticated_color);
			tv.setOnClickListener(sortClick);
			tv.setText("搜索");
			tv.setBackgroundResource(R.drawable.bottom_border_bg_selector);
			tv.setPadding(padding, padding, padding, padding);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setTextColor(getResources().getColor(R.color.content_text_color));
			llFilterItemHolder.addView(tv, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		mPopupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap)null));

		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	private void updateAllFilterBtn() {
		updateSortBtn();
		updateShaiXuanBtn();
	}

	private void updateSortBtn() {
		// The sort button is always shown checked; only its label follows mSort.
		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());
	}

	private void updateShaiXuanBtn() {
		// Checked while either search field holds text, e.g. an empty name with phone "5" gives
		// checked, and two empty fields give unchecked.
		boolean isMatch = !searchName.equals("") || !searchPhone.equals("");
		btnShaiXuan.setChecked(isMatch);
	}

	@Override
	public void onClick(View v) {
		// Header buttons are matched by identity; any other view using this listener does nothing.
		if (v == btnSort) {
			showSortSelector();
		} else if (v == btnShaiXuan) {
			showMoreSelect();
		}
	}
}
