/*
 * Lists the broker's customers in a paged pull-to-refresh list and lets the user switch between
 * own and subordinate customers, change the sort order and filter by name and phone.
 * getContentView builds the layout and the PtrlListContent, whose page requests go to getPageData.
 * getPageData cancels any earlier request and fills CustomerListAdapter from the SyCustomerList
 * reply. customerName, customerPhone and mSort are shared state: the popups and onActivityResult
 * set them and call loadInitialPage, and getPageData reads them into the request. All three popups
 * reuse mPopupWindow, so each dismiss handler acts on the most recently shown one.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyCustomerList;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.CustomerListAdapter;
import com.peltarel.xfbroker.sl.activity.Gb_XiKeDetailActivity;
import com.peltarel.xfbroker.sl.activity.SearchCustomerDemandActivity;
import com.peltarel.xfbroker.sl.activity.UpdateCustomerDetailActivity;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivty extends BaseBackActivity implements OnClickListener {

	private View header;
	private ListView mListView;
	private CustomerListAdapter mAdapter;
	private View shaixuan;
	private View headerFilter;
	private RadioButton btnMyCustomer;// 我的客人
	private RadioButton btnSubordinateCustomer;// 下属的客人
	private ImageButton btnRight;
	private CheckBox btnSort;
	private CheckBox btnShaiXuan;

	/**
	 * Name and phone filters sent as Na and Te; empty means unfiltered, and updateAllFilterBtn
	 * marks the filter button checked when either is non-empty.
	 */
	private String customerName = "";// 名字
	private String customerPhone = "";// 电话
	private int customerScope = 1; // 是否为自己的客人: 0:否，1：是

	// 分页
	private int currentPage = 1;
	private int pageSize = 15;

	/**
	 * Current sort choice; it starts at the first NewCustomerSort entry, and its key is sent as
	 * Sf.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	
	/**
	 * Passed to UpdateCustomerDetailActivity when the title bar's right button is tapped.
	 */
	private String FLAG="add";

	/**
	 * Callback of the request in flight; getPageData cancels it before sending the next one, and
	 * the callback clears it once its flag reports completion.
	 */
	private ApiResponseBase mLastApiResponseBase;
	/**
	 * Shared by the sort, filter and search popups; each show replaces it.
	 */
	private PopupWindow mPopupWindow;

	private PtrlListContent mPtrlContent;
	
	public static void show(Context context) {
		Intent intent = new Intent(context, CustomerActivty.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrlContent is only assigned in getContentView, which therefore must have run inside
		// super.onCreate; this call loads page 1.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		// Layout order from the top: the hidden search button row, the filter header holding the
		// sort and filter checkboxes, then the list filling the rest.
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);
		shaixuan = getLayoutInflater().inflate(R.layout.custom_search_button, null);
		
		shaixuan.setVisibility(View.GONE);
		
		llContent.addView(shaixuan,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		header = getLayoutInflater().inflate(R.layout.header_filter_keren, null);
        llContent.addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        
		// The list widget asks for pages through getPage; forwarding to getPageData keeps the
		// filter state in this activity.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean refresh) {
				getPageData(pageIndex, refresh);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		View vContentView = mPtrlContent.getView();
		
		llContent.addView(vContentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return llContent;
	}

	@Override
	protected void initView() {
		btnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				UpdateCustomerDetailActivity.show(CustomerActivty.this,FLAG);
			}
		});

		mAdapter = new CustomerListAdapter(this);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		// Tapping a row opens its detail with customerScope on the own-customers tab and 0 on the
		// subordinate tab; rows that are not SyListContentVm, or a state with neither tab checked,
		// open nothing.
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				Object obj = mListView.getItemAtPosition(i);
				if (obj != null && obj instanceof SyListContentVm) {
					String id = ((SyListContentVm) obj).getId();
					if (btnMyCustomer.isChecked()) {// 查看客人详情 
						Gb_XiKeDetailActivity.show(CustomerActivty.this,customerScope, id);
					} else if(btnSubordinateCustomer.isChecked()){// 下属查看详情客人只能看，不能编辑
						Gb_XiKeDetailActivity.show(CustomerActivty.this,0, id);

					}
				}
			}
		});
		
		/**
		 * 保留切换我的客人和下属客人
		 */
		btnMyCustomer = (RadioButton) findViewById(R.id.btn_my_customer);
		btnSubordinateCustomer = (RadioButton) findViewById(R.id.btn_subordinate_customer);
		// Either tab reloads from page 1 with the connectivity flag, and getPageData reads which
		// tab is checked to pick the My value.
		OnClickListener onclick = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 点击重新请求数据
				boolean bNetwork = BrokerApplication.isNetworkConnected();
				mPtrlContent.loadInitialPage(bNetwork);
			}
		};
		btnMyCustomer.setOnClickListener(onclick);
		btnSubordinateCustomer.setOnClickListener(onclick);
		BrokerConfig config = BrokerConfig.getInstance();
		// With no saved broker, or when isBussinessTongJi() is false, only the own-customers tab
		// stays visible, and it is restyled in the accent color.
		if (config != null && config.getLastBroker() != null) {
			if (!config.getLastBroker().isBussinessTongJi()) {
				btnSubordinateCustomer.setVisibility(View.GONE);
				btnMyCustomer.setBackgroundColor(getResources().getColor(R.color.app_redfa5e20));
				btnMyCustomer.setTextColor(getResources().getColorStateList(R.color.white));
			}
		} else {
			btnSubordinateCustomer.setVisibility(View.GONE);
			btnMyCustomer.setBackgroundColor(getResources().getColor(R.color.app_redfa5e20));
			btnMyCustomer.setTextColor(getResources().getColorStateList(R.color.white));
		}
		
		shaixuan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CustomerActivty.this,SearchCustomerDemandActivity.class);
				startActivityForResult(intent, 1);
				
			}
			
		});
		// Both checkboxes route to this activity's onClick; headerFilter is also the anchor that
		// the sort and filter popups drop below.
		headerFilter = header.findViewById(R.id.header_filter_keren);
		btnShaiXuan = (CheckBox) header.findViewById(R.id.btn_status);
		btnShaiXuan.setOnClickListener(this);

		btnSort = (CheckBox) header.findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);
		
	}
	
	protected void getPageData(final int pageIndex, boolean refresh) {
		Log.i("TAG", "pageIndex"+pageIndex);
		ApiInputParams params = new ApiInputParams();
		// Only one request callback is kept; the previous one is cancelled before a new one
		// replaces it.
		if (mLastApiResponseBase != null) {
			mLastApiResponseBase.cancel();
		}

		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean hasCancel, ApiBaseReturn ret) {
				SyCustomerList customerList = null;
				// A successful reply for page 1 empties the adapter first, so a reload or filter
				// change replaces the list rather than appending to it.
				if (ret != null && ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					customerList = ret.fromExtend(SyCustomerList.class);
					if(pageIndex==1){
						mAdapter.clearCustomerList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (customerList != null) {
					// Rows are added only for page 1 or when the flag is true. For example, a page
					// 2 reply with the flag false adds nothing, while the same reply with the flag
					// true adds its rows and then passes the current page and page count to
					// loadComplete.
					if ((pageIndex == 1 || hasCancel) && customerList != null && customerList.getList() != null && customerList.getList().size() > 0) {
						mAdapter.addCustomerList(customerList.getList());
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
					}
					if (hasCancel) {
						mPtrlContent.loadComplete(customerList.getCp(), customerList.getPc());
						mLastApiResponseBase = null;
					}
				} else if (hasCancel) {// 即使结果为空也应该停止动画
					mPtrlContent.loadComplete();// 停止动画
					mLastApiResponseBase = null;
				}
			// After completion, an empty adapter gets the no-results hint set again.
			if (hasCancel) {
				if (mAdapter.getCount() == 0) {
					mPtrlContent.setHint("抱歉，没有找到相关客人信息!");
				}
			}
				
			}
		};
		// Error toasts are turned off for this request; failures just end the loading state.
		mLastApiResponseBase.setToast(false);
		params.put("Na", customerName);
		params.put("Te", customerPhone);
		// My is customerScope (1 by default) on the own tab and 0 on the subordinate tab, and it
		// is left out when neither tab is checked. Ps is sent empty, and Cp is the page the list
		// asked for.
		if (btnMyCustomer.isChecked()) {
			params.put("My", customerScope);
		} else if(btnSubordinateCustomer.isChecked()){
			params.put("My", 0);
		}
		params.put("Cp", pageIndex);
		params.put("Ps", "");
		params.put("Sf", mSort.getKey());

		OpenApi.getCustomerList(params, refresh, mLastApiResponseBase);
	}

	/**
	 * Shows a full-screen popup below the filter header listing every NewCustomerSort option, with
	 * the current mSort in the accent color and its tick visible.
	 */
	private void showSortSelector() {
		View vContentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		// Tapping the popup's own backdrop, outside the option rows, closes it.
		vContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llFilterHolder = (LinearLayout) vContentView.findViewById(R.id.ll_filter_item_holder);
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Choosing an option stores it as mSort and reloads from page 1; the dismissal
				// then relabels the sort button through updateAllFilterBtn.
				Object tag = view.getTag();
				if(tag!=null && tag instanceof SyDictVm) {
					mSort = (SyDictVm) tag;
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		int margin = LocalDisplay.dp2px(12);
		List<SyDictVm> lDictVms = new ArrayList<>();
		lDictVms.addAll(SyConstDict.NewCustomerSort);

		for (int i = 0; i < lDictVms.size(); i++) {
			SyDictVm dictVm = lDictVms.get(i);

			View v = LayoutInflater.from(this).inflate(R.layout.panel_sort_item, null);
			LinearLayout llTitle = (LinearLayout) v.findViewById(R.id.ll_title);
			TextView tvTitle = (TextView) v.findViewById(R.id.text_title);
			ImageView ivTitle = (ImageView) v.findViewById(R.id.im_title);
			tvTitle.setTag(dictVm);
			tvTitle.setOnClickListener(onClickListener);
			tvTitle.setText(dictVm.getValue());
			tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// The highlighted entry is the one equal to mSort, which starts as the first entry of
			// this same list.
			if (dictVm.equals(mSort)) {
				tvTitle.setTextColor(getResources().getColor(R.color.app_redfa5e20));
				ivTitle.setVisibility(View.VISIBLE);
			} else{
				tvTitle.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llFilterHolder.addView(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(vContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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

// 筛选  搜索或重置
	private void showMoreSelect() {
		// Builds the popup from two plain rows. The untagged row clears both filters and reloads
		// from page 1; the row tagged 1 closes this popup and opens the search form.
		View vContentView = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		vContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llFilterHolder = (LinearLayout) vContentView.findViewById(R.id.ll_filter_item_holder);
		OnClickListener onClickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag, not the text, decides the action; null means reset.
				if (view.getTag() == null) {
					customerName = "";
					customerPhone = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				} else {
					mPopupWindow.dismiss();
					showSearch();
				}
			}
		};
		int margin = LocalDisplay.dp2px(12);
		TextView tvItem;
		tvItem = new TextView(this);
		tvItem.setTag(null);
		tvItem.setOnClickListener(onClickListener);
		tvItem.setText("不限");
		tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvItem.setPadding(margin, margin, margin, margin);
		tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		tvItem.setTextColor(getResources().getColor(R.color.content_text_color));
		llFilterHolder.addView(tvItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        tvItem = new TextView(this);
		tvItem.setTag(1);
		tvItem.setOnClickListener(onClickListener);
		tvItem.setText("搜索");
		tvItem.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvItem.setPadding( margin, margin, margin, margin);
		tvItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
		tvItem.setTextColor(getResources().getColor(R.color.content_text_color));
		llFilterHolder.addView(tvItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow = new PopupWindow(vContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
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
	 * Opens a name and phone search form below the title bar; confirming copies both fields into
	 * the filters and reloads from page 1.
	 */
	protected void showSearch() {

        View vContentView = LayoutInflater.from(this).inflate(R.layout.filter_temp_keren_search, null);
		vContentView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPopupWindow.dismiss();
			}
		});

        final EditText etName = (EditText) vContentView.findViewById(R.id.et_name);
		final EditText etPhone = (EditText) vContentView.findViewById(R.id.et_phone);

		Button btnSearch = (Button) vContentView.findViewById(R.id.btn_ok);
		btnSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
				customerName = etName.getText().toString();
				customerPhone = etPhone.getText().toString();

				// When both fields are empty the filters are set to the empty strings and the
				// list reloads unfiltered.
				if (etName.getText().toString().equals("") && etPhone.getText().toString().equals("")) {
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				} else {
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
				// This popup's dismiss listener does not refresh the header buttons, so the filter
				// checkbox is updated here after the reload starts.
				updateAllFilterBtn();
            }
        });

        mPopupWindow = new PopupWindow(vContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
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
	 * Keeps the header checkboxes in step with the filters. Sort stays checked and shows the
	 * chosen label. Filter is checked when either text is non-empty, so an empty name with phone
	 * "abc" checks it.
	 */
	private void updateAllFilterBtn() {
		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());
		btnShaiXuan.setChecked(!customerName.equals("") || !customerPhone.equals("") );
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the search button row; on RESULT_OK the Na and Te extras
		// replace the name and phone filters before reloading from page 1.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				customerName=data.getStringExtra("Na");
				customerPhone=data.getStringExtra("Te");
				// 筛选
				mPtrlContent.loadInitialPage(true);
			}
			
		}
		
	}

	@Override
	public void onClick(View v) {
		// Sends the header checkboxes registered in initView to the sort or filter popup.
		if (v == btnSort) {
			showSortSelector();
		} else if (v == btnShaiXuan) {
			showMoreSelect();
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_wodekeren;
	}
}
