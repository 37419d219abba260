/*
 * Shows a paged, pull-to-refresh list of call records, always requested with "qg" set, which can
 * be narrowed by a project keyword, a name or phone keyword and a detailed filter object. The view
 * stacks a filter header, two hidden search bars and a PtrlListContent whose getPage hook calls
 * getPageData. Each page request builds its parameters from the fields code, slna and Vm, plus the
 * static XbLaiDianActivity.Type and PJId. Header taps toggle the search bars or open a popup that
 * either clears every filter or opens the search screen. A broadcast receiver takes the detailed
 * filter sent back and reloads page one; onCreateView must run before onActivityCreated, which
 * uses mPtrlContent.
 */
package com.peltarel.xfbroker.sl.fragment;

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
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDictVm;
import com.peltarel.api.bean.SyLaiDianDetailVm;
import com.peltarel.api.bean.SyLaiDianList;
import com.peltarel.api.bean.SyLaiDianVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.sl.activity.XbLaiDianActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianDetailsActivity;
import com.peltarel.xfbroker.sl.activity.XbLaiDianSearchActivity;
import com.peltarel.xfbroker.sl.adapter.XbLaiDianListAdapter;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.ConstDefine;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 我的求购
 */
public class XbLDQiuGouFragment extends BaseTitlebarFragment implements OnClickListener {
	/**
	 * Holds the three filter checkboxes; headerFilter, found inside it, is where the popup drops
	 * down from.
	 */
	private View header;
	private View headerFilter;
	//意向项目筛选
	private CheckBox cheLeiXing;
	//客户筛选
	private CheckBox cheName;
	//更多
	private CheckBox cheDate;
	
	/**
	 * Created in onCreateView, so it is null until the view exists.
	 */
	public PtrlListContent mPtrlContent;
	private ListView mListView;
	private XbLaiDianListAdapter mAdapter;
	/**
	 * Callback of the page request in flight; a new request cancels it first, and it is cleared
	 * once its last response arrives.
	 */
	private ApiResponseBase mLastCb;
	
	protected SyDictVm mStatus = ConstDefine.BuXian;
	/**
	 * Parsed result of the latest response; reset to null at the start of every response so a
	 * failed or empty reply takes the no-data branch.
	 */
	private SyLaiDianList syMyExamList = null;
	/**广播接收者*/
	private BroadcastReceiver mReceiver;
	/**弹出选择筛选对话框*/
	private PopupWindow mPopupWindow;
	//项目查询的控件
	private View searchHeader;
	private CleanableEditText tv_search;
	private Button search_btn_ok;
	private Button search_btn_cz;
	//项目搜索关键字
	private String code;
	//更多筛选条件
	private SyLaiDianDetailVm Vm;
	private Button bt_ok;
	private Button bt_cz;
	//客户名称筛选栏
	private View nameSearch;
	private CleanableEditText name_search;
	private Button name_btn_ok;
	private Button name_btn_cz;
	/**
	 * Name or phone keyword from the second search bar, sent as "na" only when non-empty.
	 */
	private String slna;
	
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// The loading state shows until the first page, requested from onResume, completes.
		mPtrlContent.showLoading();
		
		//注册广播
		unregistBroadcast();
		// Any receiver still held is removed first, so a repeated onActivityCreated leaves only
		// one receiver reloading the list.
		registBroadcast();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Every resume reloads from page one with clearing, so returning from the details or
		// search screen refreshes the rows.
		mPtrlContent.loadInitialPage(true);
	}
	
	@Override
	public void onDetach() {
		// The receiver is registered in onActivityCreated and removed here; mReceiver is cleared
		// afterwards.
		super.onDetach();
		//取消广播注册
		unregistBroadcast();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Top to bottom: filter header, project search bar, name search bar, then the list filling
		// the remaining height.
		LinearLayout pageRoot = new LinearLayout(getActivity());
		pageRoot.setOrientation(LinearLayout.VERTICAL);
		
		header = getActivity().getLayoutInflater().inflate(R.layout.xb_header_filter_jihua,
				null);
		pageRoot.addView(header, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		searchHeader = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		pageRoot.addView(searchHeader, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		searchHeader.setVisibility(View.GONE);
		
		// The same search layout is inflated twice, so its ids repeat; initView looks each one up
		// inside its own bar.
		nameSearch = getLayoutInflater().inflate(R.layout.xb_search_edtext, null);
		pageRoot.addView(nameSearch, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		nameSearch.setVisibility(View.GONE);
		
		mPtrlContent = new PtrlListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean isClear) {
				XbLDQiuGouFragment.this.getPageData(pageIndex, isClear);
			}
		};
		mPtrlContent.setHint("抱歉，没有相关的申请信息！");
		mPtrlContent.setHintdrawtop(R.drawable.empty_order);
		pageRoot.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		// initView reads header, searchHeader, nameSearch and mPtrlContent, so it must run after
		// all four are assigned.
		initView();
		return pageRoot;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		
		// The adapter mode depends on the static Type read when the view is built: 4 when it
		// equals "Sub", otherwise 2.
		if(("Sub").equals(XbLaiDianActivity.Type)){
			mAdapter = new XbLaiDianListAdapter(4);
		}else{
			mAdapter = new XbLaiDianListAdapter(2);
		}
		
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(LocalDisplay.dp2px(0.0f));
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows open details only when the host is XbLaiDianActivity; otherwise taps do
				// nothing.
				if (getActivity() instanceof XbLaiDianActivity) {
					Object obj = mListView.getItemAtPosition(position);
					if (obj != null && obj instanceof SyLaiDianVm) {
						SyLaiDianVm vm = (SyLaiDianVm) obj;
						String na = vm.getNa();
						String id2 = vm.getId();
						// ISm true with an empty sdId gives claim true, sale false; any non-empty
						// sdId gives claim false, sale true; ISm false with an empty sdId gives
						// both false, so both are never true.
						boolean isClaim = vm.getISm() && StringUtils.isEmpty(vm.getSdId());
						boolean isXiaoShou = !StringUtils.isEmpty(vm.getSdId());
						XbLaiDianDetailsActivity.show(getActivity(),na,id2,isClaim,isXiaoShou);
					}
				}
			}
		});
		
		headerFilter = header.findViewById(R.id.header_filter_keren);
		cheLeiXing = (CheckBox) header.findViewById(R.id.btn_status);
		cheName = (CheckBox) header.findViewById(R.id.btn_sort);
		cheDate = (CheckBox) header.findViewById(R.id.btn_day);
		
		cheLeiXing.setText("意向项目");
		cheName.setText("客户");
		cheDate.setText("更多");
		
		cheLeiXing.setOnClickListener(this);
		cheName.setOnClickListener(this);
		cheDate.setOnClickListener(this);
		
		if(("Sub").equals(XbLaiDianActivity.Type)){
			// In "Sub" mode the second filter searches by broker instead of by client.
			cheName.setText("经纪人");
		}
		
		tv_search = (CleanableEditText)searchHeader.findViewById(R.id.tv_search);
		tv_search.setOnClickListener(this);
		tv_search.setHint("请输入项目名称");
		
		search_btn_ok = (Button)searchHeader.findViewById(R.id.search_btn_ok);
		search_btn_ok.setOnClickListener(this);
		search_btn_cz = (Button)searchHeader.findViewById(R.id.search_btn_cz);
		search_btn_cz.setOnClickListener(this);
		
		name_search = (CleanableEditText) nameSearch.findViewById(R.id.tv_search);
		name_search.setOnClickListener(this);
		name_search.setHint("请输入姓名电话");
		
		name_btn_ok = (Button)nameSearch.findViewById(R.id.search_btn_ok);
		name_btn_ok.setOnClickListener(this);
		name_btn_cz = (Button)nameSearch.findViewById(R.id.search_btn_cz);
		name_btn_cz.setOnClickListener(this);
		
	}
	
	protected void getPageData(final int pageIndex, boolean isClear) {
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		if (mLastCb != null) {
			mLastCb.cancel();
		}
		(mLastCb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean isLastResponse, ApiBaseReturn abr) {
				// The response callback parses the page, decides whether to replace or append
				// rows, then reports paging state to mPtrlContent.
				syMyExamList = null;
				if (abr != null) {
					if (abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
						syMyExamList = abr.fromExtend(SyLaiDianList.class);
						// Page one clears the old rows only after a successful reply, so a failed
						// refresh keeps the previous list on screen.
						if(pageIndex == 1){
							mAdapter.clearDemandList();
							mAdapter.notifyDataSetChanged();
						}
					}
				}
				// 分页逻辑
				if (syMyExamList != null) {
					// Page one adds rows on every successful response, each time after clearing;
					// later pages append only on the last response, so rows are not appended
					// twice.
					if(pageIndex == 1 || isLastResponse){
						//分页逻辑
						if(syMyExamList != null && syMyExamList.getList() != null 
								&& syMyExamList.getList().size() > 0){
							//更新ui
							mAdapter.addDemandList(syMyExamList.getList());
							mAdapter.notifyDataSetChanged();
							mPtrlContent.showContent();
						}
					}
					// The server's current page and page count let mPtrlContent decide whether
					// more pages can be loaded.
					if(isLastResponse){
						//加载完成
						mPtrlContent.loadComplete(syMyExamList.getCp(),syMyExamList.getPc());
						//将回调置空
						mLastCb = null;
					}
				} else {
					// With no parsed data, loading is ended without page information.
					if(isLastResponse){
						//加载完成
						mPtrlContent.loadComplete();
						//将回调置空
						mLastCb = null;
					}
				}
				
				// After the final response an empty adapter switches the hint to the no-results
				// message.
				if(isLastResponse && mAdapter.getCount() == 0){
					mPtrlContent.setHint("抱歉，没有找到相关来电信息!");
				}
			}
		}).setToast(false);
		// "qg" is always sent; "xs" is added only in "Sub" mode.
		params.put("qg", true);
		if(("Sub").equals(XbLaiDianActivity.Type)){
			params.put("xs", true);
		}
		// Each detailed-filter field is sent only when set; for example a Vm with only sct filled
		// adds just "sct".
		if(Vm != null){
			if(Vm.getMc() != null){
				params.put("mc", Vm.getMc());
			}
			if(Vm.getWtl() != null){
				params.put("wt", Vm.getWtl());
			}
			if(Vm.getIfs() != null){
				params.put("ifs", Vm.getIfs());
			}
			if(!StringUtils.isEmpty(Vm.getSct())){
				params.put("sct", Vm.getSct());
			}
			if(!StringUtils.isEmpty(Vm.getEct())){
				params.put("ect", Vm.getEct());
			}
			if(!StringUtils.isEmpty(Vm.getSft())){
				params.put("sft", Vm.getSft());
			}
			if(!StringUtils.isEmpty(Vm.getEft())){
				params.put("eft", Vm.getEft());
			}
			
		}
		if(!StringUtils.isEmpty(code)){
			params.put("c", code);
		}
		if(!StringUtils.isEmpty(slna)){
			params.put("na", slna);
		}
		// The project id comes from static state on XbLaiDianActivity and is sent when non-empty.
		if(!StringUtils.isEmpty(XbLaiDianActivity.PJId)){
			params.put("pj", XbLaiDianActivity.PJId);
		}
		// The request goes out only after every parameter is added, using the callback stored in
		// mLastCb.
		OpenApi.getNHSalesCallList(params, isClear, mLastCb);
	}
	
	@Override
	public void onClick(View view) {
		if(view == cheLeiXing){
			tv_search.setText("");
			tv_search.setHint("请输入项目名称");
			// Each tap toggles its own bar and always hides the other, so at most one search bar
			// is visible.
			if(searchHeader.getVisibility() == View.GONE){
				searchHeader.setVisibility(View.VISIBLE);
			}else{
				searchHeader.setVisibility(View.GONE);
			}
			nameSearch.setVisibility(View.GONE);
			
		}else if(view == search_btn_ok){
			//项目搜索
			code = tv_search.getText().toString();
			// The keyword stays in force for later pages and reloads until replaced or cleared
			// from the popup; an empty entry stops "c" from being sent.
			searchHeader.setVisibility(View.GONE);
			mPtrlContent.loadInitialPage(true);
			
		}else if(view == search_btn_cz){
			// Reset only empties the text box; the keyword in effect changes only when OK is
			// pressed.
			tv_search.setText("");
			
		}else if(view == cheName){
			//客户姓名搜索
			name_search.setText("");
			if(("Sub").equals(XbLaiDianActivity.Type)){
				name_search.setHint("请输入经纪人姓名或电话");
			}else{
				name_search.setHint("请输入客户姓名或电话");
			}
			if(nameSearch.getVisibility() == View.GONE){
				nameSearch.setVisibility(View.VISIBLE);
			}else{
				nameSearch.setVisibility(View.GONE);
			}
			searchHeader.setVisibility(View.GONE);
			
		}else if(view == name_btn_ok){
			//开始搜索
			slna = name_search.getText().toString();
			// Hiding the bar and reloading from page one applies the new name keyword to the whole
			// list.
			nameSearch.setVisibility(View.GONE);
			mPtrlContent.loadInitialPage(true);
			
		}else if(view == name_btn_cz){
			name_search.setText("");
			
		}else if(view == cheDate){
			// Both search bars are hidden so the popup's drop-down position matches the header
			// alone.
			searchHeader.setVisibility(View.GONE);
			nameSearch.setVisibility(View.GONE);
			showMoreSelect();
		}
		
	}
	
	/**
	 * Builds a new popup on each call with two rows told apart by tag: a null tag clears every
	 * filter and reloads, while tag 1 opens the search screen with the current Vm, whose result
	 * comes back through the broadcast.
	 */
	private void showMoreSelect() {
		View popView = LayoutInflater.from(getActivity()).inflate(R.layout.filter_temp,
				null);
		popView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Taps on the backdrop outside the rows close the popup.
				mPopupWindow.dismiss();
			}
		});
		LinearLayout holder = (LinearLayout) popView
				.findViewById(R.id.ll_filter_item_holder);
		OnClickListener clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clearing resets all three filter sources together before reloading, so no stale
				// keyword survives.
				if(view.getTag() == null){
					code = "";
					slna = "";
					Vm = null;
					mPtrlContent.loadInitialPage(true);
					mPopupWindow.dismiss();
				}else{
					//打开新界面
					mPopupWindow.dismiss();
					XbLaiDianSearchActivity.show(getActivity(),Vm);
				}
			}
		};
		// 12dp converted to pixels for the current screen density, used as padding on all sides of
		// both rows.
		int dp12 = LocalDisplay.dp2px(12f);
		TextView txtView = new TextView(getActivity());
		txtView.setTag(null);
		txtView.setOnClickListener(clickListener);
		txtView.setText("清除筛选条件");
		txtView.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		txtView.setPadding(dp12, dp12, dp12, dp12);
		txtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txtView.setTextColor(getResources().getColor(R.color.content_text_color));
		holder.addView(txtView, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		TextView txtView2 = new TextView(getActivity());
		txtView2.setTag(1);
		txtView2.setOnClickListener(clickListener);
		txtView2.setText("更多筛选");
		txtView2.setBackgroundResource(R.drawable.bottom_border_bg_selector);
		txtView2.setPadding(dp12, dp12, dp12, dp12);
		txtView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		txtView2.setTextColor(getResources().getColor(R.color.content_text_color));
		holder.addView(txtView2, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);

		mPopupWindow = new PopupWindow(popView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		// The PopupWindow is given a non-null background drawable, which older Android versions
		// need before outside touches dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// Shown one pixel below the header filter row.
		mPopupWindow.showAsDropDown(headerFilter, 0, 1);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				updateAllFilterBtn();
			}
		});
	}
	
	/**
	 * Every dismissal leaves cheLeiXing checked, whichever row was chosen.
	 */
	private void updateAllFilterBtn() {
		cheLeiXing.setChecked(true);
	}
	
	
	private void registBroadcast() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (BrokerBroadcast.ACTION_LD_REFRESH.equals(action)) {
					// The filter is replaced by the extra; getSerializableExtra gives null when it
					// is absent, which drops the detailed filter before reloading.
					Vm = (SyLaiDianDetailVm) intent.getSerializableExtra("LaiDianVm");
					mPtrlContent.loadInitialPage(true);
				}
			}
		};
		BrokerBroadcast.registBroadcastReceiver(new String[] {BrokerBroadcast.ACTION_LD_REFRESH},
				mReceiver);
	}
	
	private void unregistBroadcast() {
		// The null check lets this run more than once, from onActivityCreated and onDetach,
		// without unregistering twice.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
}
