/*
 * Shows a paged, pull-to-refresh list of purchase-demand records fetched through
 * OpenApi.GetNewHouseSalesDemandList, under a header of filter checkboxes, a record-count line and
 * three hidden inline panels for a project keyword, a name/phone keyword and a date range. Filters
 * are kept in fields (C, slna, bst, sbt, Na, plus the static Id) that getPageData reads on every
 * request, so a filter takes effect by setting its field and then calling loadInitialPage.
 * PtrlListContent drives paging by calling back into getPageData with a page number: page 1 clears
 * the adapter, and later pages append to it. The sort, more-options and date popups all share the
 * single mPopupWindow field, so only the most recently created popup can be reached through it.
 */
package com.peltarel.xfbroker.sl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.QGListContentVm;
import com.peltarel.api.bean.SyConstDict;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyQiuGouList;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.sl.adapter.QiuGouListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.xbui.util.UtilChen;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 下属求购
 *
 */
public class SubQiuGouActivity extends BaseBackActivity implements OnClickListener {
	
	private PopupWindow mPopupWindow;// 筛选
	private QiuGouListAdapter mAdapter;
	private ListView mListView;
	private PtrlListContent mPtrlContent;
	/**
	 * Defaults to the first sort entry. showSortSelector highlights the row equal to this value,
	 * and updateAllFilterBtn writes its label onto btnSort.
	 */
	private SyDictVm mSort = SyConstDict.NewCustomerSort.get(0);

	private View header,searchHeader,nameSearch,TimeSelect,shaixuan,headerSum;
	private CheckBox btnShaiXuan, btnSort,btn_cTime;// 筛选 排序

	private int My = 0;// 我负责的 不限
	private int Cp = 1;// 第一页
	private int Ps = 15;// 一页请求多少条
	/**
	 * C is sent as "c" and is set only from the project-search panel. Na is sent as "Na" and is
	 * set from SearchCustomerDemandActivity's result or cleared by the 不限 row. Te is never sent;
	 * it only decides whether btnShaiXuan shows as checked.
	 */
	private String C = "";// 全局搜索 关键字
	private String Na = "";// 不限类型 关键字
	private String Te = "";
	private CleanableEditText tv_search,name_search;// 全局搜索输入框
	
	private Button search_btn_ok, search_btn_cz;// 全局搜索重置/查询按钮
	private Button name_btn_ok, name_btn_cz;// 姓名电话搜索重置/查询按钮
	private Button bt_ok, bt_cz;// 查询重置/查询按钮
	/**
	 * slna, bst and sbt are sent under request keys of the same names. They start empty, and the
	 * reset paths put them back to empty.
	 */
	private String slna = "",bst="",sbt="";
	private String FLAG = "add";
	private TextView BstTime,SbtTime,tvSum;
	/**
	 * Callback of the request in flight. getPageData cancels it before starting a new one, and the
	 * callback sets it to null once its load finishes, so a completed request is never cancelled.
	 */
	private ApiResponseBase mLastApiResponseBase;

	private ImageButton btnRight;
	private View headerFilter;

	/**
	 * Tap counters for the three inline panels. An odd value means the next tap shows the panel
	 * and an even value means it hides it; opening one panel resets the other two counters to 1.
	 */
	private int XMNum = 1,JJRNum = 1, SJNum=1;
	/**
	 * Static, so the value outlives the activity instance. show(Context) clears it, so a plain
	 * launch sends no CId.
	 */
	private static String Id;

	public static void show(Context c){
		Id = null;
		c.startActivity(new Intent(c,SubQiuGouActivity.class));
	}

	/**
	 * Ids becomes the CId parameter of every page request until either show method runs again.
	 */
	public static void show(Context c,String Ids){
		Id = Ids;
		c.startActivity(new Intent(c,SubQiuGouActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// mPtrlContent is assigned only in getContentView, so that method must already have run
		// inside super.onCreate by this line.
		mPtrlContent.loadInitialPage(true);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		boolean hasNet = BrokerApplication.checkLoginAndNetwork(false);
		// Reloads page one each time the activity becomes visible, passing along the
		// login-and-network check result.
		mPtrlContent.loadInitialPage(hasNet, false);
	}

	@Override
	protected View getContentView() {
		LinearLayout ll = new LinearLayout(this);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setFocusable(true);
		ll.setFocusableInTouchMode(true);

		shaixuan = getLayoutInflater().inflate(R.layout.custom_search_button, null);

		//筛选排序
		View headerView = getLayoutInflater().inflate(R.layout.header_filter_keren, null);
		ll.addView(header = headerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		//数量
		View sumView = getLayoutInflater().inflate(R.layout.header_sum, null);
		ll.addView(headerSum = sumView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		//按项目搜索
		View searchView = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		// The same layout is inflated twice, for the project panel and the name/phone panel. These
		// are separate view trees, so initView must look up tv_search and the buttons inside each
		// panel rather than through the activity.
		ll.addView(searchHeader = searchView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		searchHeader.setVisibility(View.GONE);

		//姓名电话
		View searNameView = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		ll.addView(nameSearch = searNameView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		nameSearch.setVisibility(View.GONE);

		//时间选择
		View timeView = getLayoutInflater().inflate(R.layout.filter_qiugoutime_search, null);
		ll.addView(TimeSelect = timeView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TimeSelect.setVisibility(View.GONE);

		// The paging widget asks for pages through getPage; the isInit flag is passed on as
		// getPageData's showProgress argument.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageNo, boolean isInit) {
				getPageData(pageNo, isInit);
			}
		};
		mPtrlContent.setHint("抱歉，没有找到相关信息!");
		mPtrlContent.setHintdrawtop(R.mipmap.empty_keyuan);
		ll.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return ll;
	}

	@Override
	protected void initView() {
			TextView title = (TextView) mTitlebarHolder.findViewById(R.id.app_tv_bt);
			title.setText("下属求购");
			btnRight = (ImageButton) mTitlebarHolder.findViewById(R.id.btn_titlebar_right);
			btnRight.setVisibility(View.GONE);
			btnRight.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					AddQiuGouDetailActivity.show(SubQiuGouActivity.this,0);
				}
			});

		mAdapter = new QiuGouListAdapter(this,"Sub");
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDivider(this.getResources().getDrawable(R.drawable.divider));

		// This colour drawable replaces the divider set on the line above, giving a 10dp gap of
		// #f2f2f2 between rows.
		mListView.setDivider(new ColorDrawable(Color.parseColor("#f2f2f2")));
		mListView.setDividerHeight(LocalDisplay.dp2px(10f));

		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The local Id and Na shadow the static Id and the Na filter field, so opening a
				// detail changes neither filter. Rows that are not QGListContentVm, such as a null
				// position, are ignored.
				Object obj = mListView.getItemAtPosition(position);
				if(obj!=null) {
					if (obj instanceof QGListContentVm) {
						QGListContentVm Bean = (QGListContentVm) obj;
						String Id = Bean.getId();
						String Na = Bean.getNa();
						// Concatenating with "" turns PId into a String whatever its declared
						// type, because the detail screen receives it as text.
						String PId = Bean.getPId()+"";

						QiuGouDetailActivity.show(SubQiuGouActivity.this, 0 , Id,Na,PId);
					}
				}
			}

		});

		OnClickListener refreshClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean hasNet = BrokerApplication.isNetworkConnected();
				mPtrlContent.loadInitialPage(hasNet);
			}
		};

		BrokerConfig config = BrokerConfig.getInstance();
		if (config != null && config.getLastBroker() != null) {
			config.getLastBroker().isBussinessTongJi();
		}

		shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent search = new Intent(SubQiuGouActivity.this, SearchCustomerDemandActivity.class);
				// Request code 1 is the only code onActivityResult handles; it brings back Na and
				// Te.
				startActivityForResult(search, 1);
			}
		});

		headerFilter = header.findViewById(R.id.header_filter_keren);

		btnShaiXuan = (CheckBox) header.findViewById(R.id.btn_status);
		btnShaiXuan.setOnClickListener(this);
		btnSort = (CheckBox) header.findViewById(R.id.btn_sort);
		btnSort.setOnClickListener(this);
		btn_cTime = (CheckBox) header.findViewById(R.id.btn_cTime);
		btn_cTime.setOnClickListener(this);

		// Looked up within searchHeader, so this tv_search is the project field and not the
		// identically named field in nameSearch.
		tv_search = (CleanableEditText) searchHeader.findViewById(R.id.tv_search);
		tv_search.setOnClickListener(this);
		tv_search.setHint("请输入项目名称");
		search_btn_ok = (Button) searchHeader.findViewById(R.id.search_btn_ok);
		search_btn_ok.setOnClickListener(this);
		search_btn_cz = (Button) searchHeader.findViewById(R.id.search_btn_cz);
		search_btn_cz.setOnClickListener(this);
		
		name_search = (CleanableEditText) nameSearch.findViewById(R.id.tv_search);
		name_search.setOnClickListener(this);
		name_search.setHint("请输入姓名电话");
		name_btn_ok = (Button) nameSearch.findViewById(R.id.search_btn_ok);
		name_btn_ok.setOnClickListener(this);
		name_btn_cz = (Button) nameSearch.findViewById(R.id.search_btn_cz);
		name_btn_cz.setOnClickListener(this);
		
		BstTime = (TextView) TimeSelect.findViewById(R.id.et_name);
		BstTime.setOnClickListener(this);
		SbtTime = (TextView) TimeSelect.findViewById(R.id.et_phone);
		SbtTime.setOnClickListener(this);
		bt_ok = (Button) TimeSelect.findViewById(R.id.btn_ok);
		bt_ok.setOnClickListener(this);
		bt_cz = (Button) TimeSelect.findViewById(R.id.btn_cz);
		bt_cz.setOnClickListener(this);

		tvSum = (TextView)headerSum.findViewById(R.id.tvSum);
	}
	
	/**
	 * Builds the request from the current filter fields and sends it for one page. The callback
	 * may run more than once per request; isLoadFinish marks the final call, which reports paging
	 * state back to mPtrlContent.
	 */
	protected void getPageData(final int pageIndex, boolean showProgress) {
		Log.i("TAG", "pageIndex"+pageIndex);
		ApiInputParams input = new ApiInputParams();
		if(mLastApiResponseBase!=null){
			// Cancels the previous request so a slower, outdated reply cannot write into the list
			// after the filters have changed.
			mLastApiResponseBase.cancel();
		}
		mLastApiResponseBase = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isLoadFinish, ApiBaseReturn abr) {
				SyQiuGouList m = null;
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					m = abr.fromExtend(SyQiuGouList.class);
					// Clearing happens only after a successful reply for page 1, so a failed
					// refresh leaves the old rows on screen.
					if(pageIndex == 1){
						mAdapter.clearCustomerList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if(m != null){
					// Page 1 rows are added on every callback, but each successful callback has
					// cleared the adapter first, so two page-1 callbacks still yield one copy.
					// Later pages, for example page 2, add rows only on the final callback, which
					// avoids appending the same page twice.
					if(pageIndex == 1 || isLoadFinish) {
						if (m != null && m.getList() != null && m.getList().size() > 0) {
							String Sum = "共<font color='#ff6666'>" + m.getIc() + "</font>条记录";
							tvSum.setText(Html.fromHtml(Sum));
							mAdapter.addCustomerList(m.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					if(isLoadFinish){
						mPtrlContent.loadComplete(m.getCp(), m.getPc());
						// Setting this to null after finishing means the next getPageData has
						// nothing to cancel.
						mLastApiResponseBase = null;
					}
				} else {
					if(isLoadFinish) {
						mPtrlContent.loadComplete();
						mLastApiResponseBase = null;
					}
				}
				// Runs after every callback. With no rows, the count shows 0 and the empty-state
				// hint is replaced with a customer-specific message.
				if(mAdapter.getCount() == 0){
					tvSum.setText(Html.fromHtml("共<font color='#ff6666'>" + 0 + "</font>条记录"));
					mPtrlContent.setHint("抱歉，没有找到相关客户信息!");
				}
			}
		};

		input.put("Na", Na);
		input.put("Cp", pageIndex);
		input.put("Ps", "");
		input.put("xs", 0);// 专属
		input.put("c", C);// 全局搜索的时候使用
		input.put("slna", slna);// 姓名电话
		input.put("bst", bst);// 时间选择
		input.put("sbt", sbt);// 时间选择
		// CId is added only when a caller passed an Id through show(Context, String).
		if(Id != null){
			input.put("CId",Id);
		}
		OpenApi.GetNewHouseSalesDemandList(input, showProgress,mLastApiResponseBase);
	}

	/**
	 * Popup variant of the date-range filter, anchored under the title bar. Its search button
	 * copies both fields into bst and sbt and reloads page 1 only when at least one of them holds
	 * a date.
	 */
	protected void showSearch() {
		View v = LayoutInflater.from(this).inflate(R.layout.filter_qiugoutime_search, null);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		final TextView etName = (TextView) v.findViewById(R.id.et_name);
		final TextView etPhone = (TextView) v.findViewById(R.id.et_phone);
		final Button btnSearch = (Button) v.findViewById(R.id.btn_ok);
		final Button btn_cz = (Button) v.findViewById(R.id.btn_cz);

		// 设置各种点击事件
		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v == btnSearch){
					bst = etName.getText().toString();
					sbt = etPhone.getText().toString();
					// When both fields are empty, bst and sbt have already been set to "", but no
					// reload is started.
					if (etName.getText().toString().equals("") && etPhone.getText().toString().equals("")) {
						mPopupWindow.dismiss();
					} else {
						mPopupWindow.dismiss();
						mPtrlContent.loadInitialPage(true);
					}
					updateAllFilterBtn();
				}else if(v == btn_cz){
					etName.setText("");
					etPhone.setText("");
					// The fields were just emptied, so this reads "" back into bst and sbt; the
					// list itself is not reloaded.
					bst = etName.getText().toString();
					sbt = etPhone.getText().toString();
				}else if(v == etName){
					UtilChen.getAllTime(SubQiuGouActivity.this,etName,new boolean[]{ true, true, true, false, false, false }, "yyyy-MM-dd");
				}
			}
		};
		etName.setOnClickListener(l);
		etPhone.setOnClickListener(l);
		btnSearch.setOnClickListener(l);
		btn_cz.setOnClickListener(l);

		// 显示弹窗
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		// The last argument makes the popup focusable. A non-null background drawable lets outside
		// touches dismiss it on older Android versions.
		mPopupWindow = new PopupWindow(v, width, height, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(mTitlebarHolder, 0, -1);// 直接显示在身下
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				mPopupWindow.dismiss();
			}
		});
	}

	/**
	 * Lists each entry of SyConstDict.NewCustomerSort as a row whose tag is its SyDictVm. Tapping
	 * a row stores it in mSort, closes the popup and reloads page 1; on dismiss, the header
	 * buttons are refreshed.
	 */
	private void showSortSelector() {
		final View v = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		LinearLayout llFilterItems = (LinearLayout) v.findViewById(R.id.ll_filter_item_holder);

		OnClickListener l = new OnClickListener() {
			@Override
			public void onClick(View v) {
				Object obj = v.getTag();
				if (obj != null) {
					if (obj instanceof SyDictVm) {
						SyDictVm sort = (SyDictVm) obj;
						mSort = sort;
						mPopupWindow.dismiss();
						mPtrlContent.loadInitialPage(true);
					}
				}
			}
		};
		int pad = LocalDisplay.dp2px(12);
		List<SyDictVm> list = new ArrayList<>();
		// Copies the shared constant list, so building rows never touches
		// SyConstDict.NewCustomerSort itself.
		list.addAll(SyConstDict.NewCustomerSort);
		for (int i = 0; i < list.size(); i++) {
			SyDictVm sort = list.get(i);
			View titleView = LayoutInflater.from(this).inflate(R.layout.panel_zhuchang_title_info, null);
			LinearLayout linearLayout = (LinearLayout) titleView.findViewById(R.id.ll_title);
			TextView textTitle = (TextView) titleView.findViewById(R.id.text_title);
			ImageView imageTitle = (ImageView) titleView.findViewById(R.id.im_title);
			textTitle.setTag(sort);
			textTitle.setOnClickListener(l);
			textTitle.setText(sort.getValue());
			textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			// Relies on SyDictVm.equals to find the current sort; only that row gets the blue text
			// and the check image.
			if (sort.equals(mSort)) {
				textTitle.setTextColor(getResources().getColor(R.color.app_blue));
				imageTitle.setVisibility(View.VISIBLE);
			} else {
				textTitle.setTextColor(getResources().getColor(R.color.content_text_color));
			}
			llFilterItems.addView(titleView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		mPopupWindow = new PopupWindow(v, width, height, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);// 直接显示在身下
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}

	/**
	 * Two-row menu. The untagged 不限 row clears Na and Te and reloads page 1; the row tagged 1
	 * swaps this popup for the date-search popup.
	 */
	private void showMoreSelect()
	{
		final View v = LayoutInflater.from(this).inflate(R.layout.filter_temp, null);
		v.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		
		LinearLayout llFilterItems = (LinearLayout) v.findViewById(R.id.ll_filter_item_holder);
		
		OnClickListener l = new OnClickListener()
		{
			@Override
			public void onClick(View v) {
				// In the else branch, dismiss must come before showSearch, because showSearch
				// overwrites mPopupWindow and a later dismiss would close the new popup instead.
				// In the 不限 branch, Na and Te are cleared before dismiss, so the dismiss listener
				// already sees them empty and unchecks btnShaiXuan.
				if(v.getTag()==null){
					Na = "";
					Te = "";
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				}else{
					mPopupWindow.dismiss();
					showSearch();
				}
			}
		};
		int pad = LocalDisplay.dp2px(12);
		
		TextView textTitle0 = new TextView(this);
		textTitle0.setTag( null);
		textTitle0.setOnClickListener(l);
		textTitle0.setText("不限");
		textTitle0.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		textTitle0.setPadding(pad, pad, pad, pad);
		textTitle0.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textTitle0.setTextColor(getResources().getColor(R.color.content_text_color));
		llFilterItems.addView(textTitle0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		TextView textTitle1 = new TextView(this);
		textTitle1.setTag( 1);
		textTitle1.setOnClickListener(l);
		textTitle1.setText("搜索");
		textTitle1.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		textTitle1.setPadding(pad, pad, pad, pad);
		textTitle1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		textTitle1.setTextColor(getResources().getColor(R.color.content_text_color));
		llFilterItems.addView(textTitle1, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		mPopupWindow = new PopupWindow(v, width, height, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);//直接显示在身下
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}
	
	/**
	 * Na and Te must not be null when this runs. btnSort is always shown checked with the current
	 * sort's label, while btnShaiXuan is checked only when Na or Te is non-empty.
	 */
	private void updateAllFilterBtn() {
		btnSort.setChecked(true);
		btnSort.setText(mSort.getValue());
		btnShaiXuan.setChecked(!Na.equals("") || !Te.equals(""));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK reply to request code 1 replaces Na and Te and reloads; a cancelled
		// search keeps the previous filters.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				Na = data.getStringExtra("Na");
				Te = data.getStringExtra("Te");
				mPtrlContent.loadInitialPage(true);
			}
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_xiashukeren;
	}

	@Override
	public void onClick(View v) {
		// btnSort toggles the name/phone panel. Example: with JJRNum at 1 the panel is shown and
		// JJRNum becomes 2, and the next tap hides it. Opening it also hides the other two panels
		// and resets their counters.
		if(v == btnSort){
			name_search.setText("");
			name_search.setHint("请输入经纪人/客人姓名或电话");
			if (JJRNum%2 == 1) {
				nameSearch.setVisibility(View.VISIBLE);
			}else{
				nameSearch.setVisibility(View.GONE);
			}
			JJRNum++;
			searchHeader.setVisibility(View.GONE);
			XMNum = 1;
			TimeSelect.setVisibility(View.GONE);
			SJNum = 1;
		}else if(v == name_btn_ok){
			// Saves the keyword, closes the panel and resets its counter so the next tap reopens
			// it, then reloads from page 1.
			slna = name_search.getText().toString();
			nameSearch.setVisibility(View.GONE);
			JJRNum = 1;
			mPtrlContent.loadInitialPage(true);
		}else if(v == name_btn_cz){
			// Only the text is cleared; slna keeps its old value until the query button is
			// pressed.
			name_search.setText("");
		}else if(v == btnShaiXuan){
			tv_search.setText("");
			tv_search.setHint("请输入项目名称");
			//更多选项 筛选
			if (XMNum%2 == 1) {
				searchHeader.setVisibility(View.VISIBLE);
			}else{
				searchHeader.setVisibility(View.GONE);
			}
			XMNum++;
			nameSearch.setVisibility(View.GONE);
			JJRNum = 1;
			TimeSelect.setVisibility(View.GONE);
			SJNum = 1;
		}else if(v == search_btn_ok){
			// The keyword goes into C, which is sent as "c" on every later page request.
			C = tv_search.getText().toString();
			searchHeader.setVisibility(View.GONE);
			XMNum = 1;
			mPtrlContent.loadInitialPage(true);
		}else if(v == search_btn_cz){
			tv_search.setText("");
		}else if(v == btn_cTime){
			// Every tap, whether it opens or closes the panel, also drops any chosen dates, so
			// closing the panel clears the date filter for the next reload.
			if (SJNum%2 == 1){
				TimeSelect.setVisibility(View.VISIBLE);
			}else{
				TimeSelect.setVisibility(View.GONE);
			}
			SJNum++;
			// Clears the shown dates together with bst and sbt.
			bst = "";
			sbt = "";
			BstTime.setText("");
			SbtTime.setText("");
			searchHeader.setVisibility(View.GONE);
			XMNum = 1;
			nameSearch.setVisibility(View.GONE);
			JJRNum = 1;
		}else if(v == BstTime){
			getTime(this,"yyyy-MM-dd",BstTime,1);
		}else if(v == SbtTime){
			getTime(this,"yyyy-MM-dd",SbtTime,2);
		}else if(v == bt_ok){
			// Reloads with whatever bst and sbt hold; the time panel stays open.
			mPtrlContent.loadInitialPage(true);
		}else if(v == bt_cz){
			// Clears both dates and their labels but does not reload, so the list keeps its
			// date-filtered rows until the next query.
			bst = "";
			sbt = "";
			BstTime.setText("");
			SbtTime.setText("");
		}
	}

	/**
	 * Opens a date-only picker (year, month and day columns). The chosen date is formatted with
	 * type, shown in textView, and then copied into bst when num is 1 or into sbt otherwise.
	 */
	private void getTime(Context context, final String type, final TextView textView, final int num){
		final String[] selectedTime = {""};
		TimePickerView pvTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				textView.setText(UtilChen.getDate(date,type));
				// The filter value is read back from the label, so it is always the same formatted
				// text the user sees.
				if(num == 1){
					bst = textView.getText().toString();
				}else{
					sbt = textView.getText().toString();
				}
			}
		})
				//年月日时分秒 的显示与否，不设置则默认全部显示
				.setType(new boolean[]{true, true, true, false, false, false})
				.setCancelText("取消")
				.setSubmitText("确定")
				.setContentTextSize(18)
				.setTitleText("选择时间")
				.build();
		pvTime.show();
	}
}
