/*
 * Shows a paged, pull-to-refresh list of items fetched with OpenApi.getNewHouseList, and opens
 * XKSelectActivity with the id and lg values of a tapped row. PtrlListContent drives paging: its
 * getPage hook calls getPageData, which sends the request and fills XiaoKongListAdapter from the
 * response callback. The sort, filter and search popups all share the single mPopupWindow field.
 * They change mSort, searchName or searchPhone, reload from page 1, and refresh the two filter
 * buttons through updateAllFilterBtn.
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
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyListContentVm;
import com.peltarel.api.bean.SyLouPanList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.XiaoKongListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.ArrayList;
import java.util.List;

public class XiaoKongListActivty extends BaseBackActivity implements
		View.OnClickListener{

	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private XiaoKongListAdapter mAdapter;

	private PopupWindow mPopupWindow;
	/**
	 * The request whose callbacks still update the list; it is set back to null once its final
	 * callback (isEnd) has run.
	 */
	private ApiResponseBase mLastApiResponseBase;

	private View headerFilter;
	private CheckBox btnSort,btnShaiXuan;

	/**
	 * Starts as the first entry of SyConstDict.NewCustomerSort; it is replaced only by a row
	 * picked in showSortSelector.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);
	private TextView app_tv_bt;

	private String searchName = "";
	private String searchPhone = "";
	private int pageOffset = 0;

	private int currentPage = 1;
	private int pageSize = 15;
	
	private String FLAG = "add";
	/**
	 * The page parsed by the latest callback; it is reset to null at the start of each callback.
	 */
	private SyLouPanList louPanList = null;

	/**
	 * Starts the activity with no extras, so the list always opens from page 1.
	 */
	public static void show(Context context){
		Intent n = new Intent(context, XiaoKongListActivty.class);
		context.startActivity(n);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// mPtrlContent is assigned only in getContentView, so that must already have run inside
		// super.onCreate before this call.
		mPtrlContent.loadInitialPage(true);
	}
	
	@Override
	protected View getContentView(){
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setFocusable(true);
		content.setFocusableInTouchMode(true);
		
		getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		
		// The anonymous subclass routes every page request, whether initial, refresh or load-more,
		// to getPageData.
		mPtrlContent = new PtrlListContent(this){
			@Override
			protected void getPage(int pageIndex, boolean cleanCache){
				getPageData(pageIndex, cleanCache);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		content.addView(mPtrlContent.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		return content;
	}

	@Override
	protected void initView(){
		mAdapter = new XiaoKongListAdapter(this);
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);

		mListView.setDivider(getResources().getDrawable(R.drawable.divider));
		ColorDrawable colorDrawable=new ColorDrawable(Color.parseColor("#f2f2f2"));
		// This color replaces the drawable divider set on the line above, giving a 2px light-grey
		// line between rows.
		mListView.setDivider(colorDrawable);
		mListView.setDividerHeight(2);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getItemAtPosition is used rather than the adapter directly, so null results and
				// rows of other types, such as header or footer views, fail the checks below and
				// are ignored.
				Object item = mListView.getItemAtPosition(position);
				if (item != null) {
					if (item instanceof SyListContentVm) {
						SyListContentVm detailVm = (SyListContentVm) item;
						String gkId = detailVm.getId();
						String ltId = detailVm.getLg();
						XKSelectActivity.show(XiaoKongListActivty.this, gkId, ltId);
					}
				}
			}
		});

		View.OnClickListener refreshListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPtrlContent.loadInitialPage(BrokerApplication.isNetworkConnected());
			}
		};

		BrokerConfig config = BrokerConfig.getInstance();
		if (config != null) {
			if (config.getLastBroker() != null) {
				config.getLastBroker().isBussinessTongJi();
			}
		}
	}

	/**
	 * Cancels any older request first, so a slow earlier page cannot write into the adapter after
	 * a newer request has started.
	 */
	protected void getPageData(final int pageIndex, boolean cleanCache){
		Log.i("TAG", "pageIndex"+pageIndex);
		if(mLastApiResponseBase != null){
			mLastApiResponseBase.cancel();
		}
		mLastApiResponseBase = new ApiResponseBase(){
			@Override
			public void onResponse(boolean isEnd, ApiBaseReturn abr){
				// The callback can run more than once per request; only the run with isEnd set
				// clears mLastApiResponseBase and ends loading.
				louPanList = null;
				if(abr != null){
					if(abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS){
						louPanList = abr.fromExtend(SyLouPanList.class);
						// On page 1 every successful callback clears the list before adding, so a
						// second callback replaces the rows instead of duplicating them.
						if (pageIndex == 1) {
							mAdapter.clearCustomerList();
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				// louPanList is cleared on every callback, so a failed or non-1 status reaches
				// the empty branch rather than reusing a previous list.
				if (louPanList != null) {
					// Later pages append only on the final callback, which keeps one page from
					// being added twice.
					if (pageIndex == 1 || isEnd) {
						if (louPanList != null && louPanList.getList() != null&&louPanList.getList().size()>0) {
							mAdapter.addCustomerList(louPanList.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					if(isEnd){
						// Passes the page values from the response to PtrlListContent so it can
						// tell whether more pages remain.
						mPtrlContent.loadComplete(louPanList.getCp(),louPanList.getPc());
						mLastApiResponseBase = null;
					}
				}else {
					if(isEnd){
						mPtrlContent.loadComplete();
						mLastApiResponseBase = null;
					}
				}
				
				if(mAdapter.getCount() == 0){
					mPtrlContent.setHint("抱歉，没有找到相关信息!");
				}

				mPtrlContent.loadComplete();
			}
		};
		// For example, a company id of 1031 or 1005 sends only Cp; any other id also sends sl=1.
		ApiInputParams inputPm = new ApiInputParams("Cp", pageIndex);
		if (!BrokerConfig.getInstance().getLastCompany().getId().equals("1031")&&!BrokerConfig.getInstance().getLastCompany().getId().equals("1005")) {
			inputPm.put("sl", 1);
		}
		OpenApi.getNewHouseList(inputPm, cleanCache, mLastApiResponseBase);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
	}

	/**
	 * Opens a full-screen popup under the title bar with name and phone fields; tapping the popup
	 * background closes it without saving.
	 */
	protected void showSearch(){
		View v = LayoutInflater.from(this).inflate(R.layout.filter_temp_keren_search, null);
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mPopupWindow.dismiss();
			}
		});
		final EditText etName = (EditText) v.findViewById(R.id.et_name);
		final EditText etPhone = (EditText) v.findViewById(R.id.et_phone);
		Button btnOk = (Button) v.findViewById(R.id.btn_ok);
		btnOk.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The text is stored even when both fields are empty, which clears an earlier
				// search.
				searchName = etName.getText().toString();
				searchPhone = etPhone.getText().toString();
				
				// The list reloads from page 1 only when at least one field has text; with both
				// fields empty the popup just closes.
				if (etName.getText().toString().equals("")&&etPhone.getText().toString().equals("")) {
					mPopupWindow.dismiss();
				}else {
					mPopupWindow.dismiss();
					mPtrlContent.loadInitialPage(true);
				}
				updateAllFilterBtn();
			}
		});

		mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Giving the popup a background, here an empty bitmap drawable, is what lets touches
		// outside it dismiss it on older Android versions.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));;
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Lists every entry of SyConstDict.NewCustomerSort as a row, and highlights the entry equal to
	 * mSort in blue with its mark image shown.
	 */
	private void showSortSelector(){
		View v = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llHolder = (LinearLayout) v.findViewById(R.id.ll_filter_item_holder);

		View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each row's text view carries its SyDictVm as a tag; picking a row stores it as
				// mSort, closes the popup and reloads from page 1.
				Object tag = v.getTag();
				if (tag != null) {
					if (tag instanceof SyDictVm) {
						SyDictVm vm = (SyDictVm) tag;
						mSort = vm;
						mPopupWindow.dismiss();
						mPtrlContent.loadInitialPage(true);
					}
				}
			}
		};
		LocalDisplay.dp2px(12);
		List<SyDictVm> dicts = new ArrayList<SyDictVm>();
		// A copy is iterated, so the shared constant list is never changed here.
		dicts.addAll(SyConstDict.NewCustomerSort);
		for (int i = 0; i < dicts.size(); i++) {
			SyDictVm dictVm = dicts.get(i);
			View itemView = LayoutInflater.from(this).inflate(R.layout.panel_zhuchang_title_info, null);
			LinearLayout ll_title = (LinearLayout) itemView.findViewById(R.id.ll_title);
			TextView text_title = (TextView) itemView.findViewById(R.id.text_title);
			ImageView im_title = (ImageView) itemView.findViewById(R.id.im_title);
			text_title.setTag(dictVm);
			text_title.setOnClickListener(onClickListener);
			text_title.setText(dictVm.getValue());
			text_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			if (dictVm.equals(mSort)) {
				text_title.setTextColor(getResources().getColor(R.color.app_blue));
				im_title.setVisibility(View.VISIBLE);
			}
			else {
				text_title.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llHolder.addView(itemView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));;
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The button labels are refreshed after every close, whether a row was picked or
				// the user tapped outside.
				updateAllFilterBtn();
			}
		});
	}


	/**
	 * Offers two choices: "不限" clears the name and phone search, and "搜索" opens the search popup.
	 */
	private void showMoreSelect(){
		View v = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				mPopupWindow.dismiss();
			}
		});
		LinearLayout llHolder = (LinearLayout) v.findViewById(R.id.ll_filter_item_holder);

		View.OnClickListener onClickListener = new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// The first row has a null tag and the second has tag 1; only null versus non-null
				// decides which branch runs.
				if (v.getTag() == null) {
					// The fields are cleared before dismiss, so the onDismiss call to
					// updateAllFilterBtn unchecks the filter button.
					searchName = "";
					searchPhone = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				}else {
					// This popup must close before showSearch runs, because showSearch overwrites
					// mPopupWindow with its own popup.
					mPopupWindow.dismiss();
					showSearch();
				}
			}
		};

		int p = LocalDisplay.dp2px(12);

		TextView tvTag = new TextView(this);
		tvTag.setTag(null);
		tvTag.setOnClickListener(onClickListener);
		tvTag.setText("不限");
		tvTag.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvTag.setPadding(p, p, p, p);
		tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvTag.setTextColor(getResources().getColor(R.color.content_text_color));
		llHolder.addView(tvTag, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		tvTag = new TextView(this);
		tvTag.setTag(1);
		tvTag.setOnClickListener(onClickListener);
		tvTag.setText("搜索");
		tvTag.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		tvTag.setPadding(p, p, p, p);
		tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		tvTag.setTextColor(getResources().getColor(R.color.content_text_color));
		llHolder.addView(tvTag, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));;
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * The sort button is always checked and shows the current sort label. The filter button is
	 * checked when either search field has text; for example, an empty name with phone "138"
	 * leaves it checked.
	 */
	private void updateAllFilterBtn(){
		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());
		btnShaiXuan.setChecked((!searchName.equals("") || !searchPhone.equals("")));
	}

	@Override
	public void onClick(View v){
		// Any other view is ignored; only the two filter buttons are handled.
		if(v == btnSort){
			showSortSelector();
		}else if(v == btnShaiXuan){
			showMoreSelect();
		}
	}
	
	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_xiaokonglist;
	}
}
