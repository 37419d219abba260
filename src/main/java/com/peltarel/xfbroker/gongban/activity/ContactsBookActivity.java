/*
 * Shows a company address book as an expandable list of departments and contacts. It opens either
 * for browsing (Action 0) or for picking one contact (Action 1). Launch extras fill Acton, Did,
 * Key and ExcludeSelf, and onCreate then registers a broadcast receiver and starts the first load
 * through the getPage hook of PtrlExpandableListContent. That hook shows saved recent contacts, or
 * pages the department address book API and then asks for the online status of the returned
 * contacts. Tapping a department opens another instance of this screen, while picking a contact
 * saves it to the recent contacts and sends a broadcast that makes every listening instance
 * finish.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoList;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyDepartmentAdressBook;
import com.peltarel.api.bean.SyDepartmentVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.RecentData;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.gongban.adapter.ContactsBookAdapter;
import com.peltarel.xfbroker.gongban.view.PtrlExpandableListContent;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.ui.view.CustomerLoadDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactsBookActivity extends BaseBackActivity implements View.OnClickListener {

	private PtrlExpandableListContent mPtrlContent;
	private ExpandableListView eListView;
	private List<String> groupArray;
	private List<List<String>> childArray;
	private ContactsBookAdapter adapter;
	private ApiResponseBase apiResponseBase;
	private View shaixuan;
	private LinearLayout mLlIndexHolder,llSearch,reSearch;
	private int Acton=0;//0表示浏览通信录1表示选择通信录
	private boolean ExcludeSelf;//页面加载通信录使用排除自己选框
	private String Did,Key;// "" 查询全部，不为空查询子部门 //查询关键字
	private CleanableEditText etSearch;
	private Button btnCancle;
	private TextView mTvSearch;
	private List<SyDepartmentVm> Dep;// 部门列表
	/**
	 * Holds the contacts from the last applied page; updateOnlineStatus falls back to it when
	 * given an empty list.
	 */
	private List<SyAddressBook> List;// 联系人列表
	 private SyBrokerInfoVm broker;
	private boolean expandDe = false;//部门收缩状态
	private boolean expandSy = true;//最近联系人收缩状态

	/**
	 * Opens the sub-department did as a new screen and passes on the caller's mode and
	 * exclude-self flag, so every nested level acts the same; Key always starts empty.
	 */
	public static void show(Context context,String did,int Acton,boolean ExcludeSelf) {
		Intent intent = new Intent(context, ContactsBookActivity.class);
		intent.putExtra("Action", Acton);
		intent.putExtra("ExcludeSelf", ExcludeSelf);
		intent.putExtra("Did", did);
		intent.putExtra("Key", "");
		context.startActivity(intent);
	}
	
	//浏览通信录
	public static void show(Context context) {
		Intent intent = new Intent(context, ContactsBookActivity.class);
		intent.putExtra("Action", 0);
		intent.putExtra("Did", "");
		intent.putExtra("Key", "");
		context.startActivity(intent);
	}
	
	//选择通信录
	public static void select(Context context,int ActionCode) {
		Intent intent = new Intent(context, ContactsBookActivity.class);
		intent.putExtra("Action", 1);
		intent.putExtra("Did", "");
		intent.putExtra("Key", "");
		context.startActivity(intent);
	}
	
	/**
	 * With isExcludeSelf true, a pick is handed back as a result and a broadcast instead of
	 * opening a chat.
	 */
	public static void select(Activity activity, int extra, boolean isExcludeSelf) {
		Intent intent = new Intent(activity, ContactsBookActivity.class);
		intent.putExtra("Action", 1);
		intent.putExtra("ExcludeSelf", isExcludeSelf);
		intent.putExtra("Did", "");
		intent.putExtra("Key", "");
		activity.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// The extras are read before super.onCreate, so they are already set for any view setup or
		// page load that runs inside it.
		Intent it = getIntent();
		Acton=it.getIntExtra("Action", 0);	
		Did=it.getStringExtra("Did");	
		Key=it.getStringExtra("Key");		
		ExcludeSelf = it.getBooleanExtra("ExcludeSelf", false);
		
		super.onCreate(savedInstanceState);
		
		
		// Registered before the first load, so a broadcast sent by any later pick already reaches
		// this instance.
		registBroadcast();
		mPtrlContent.loadInitialPage(true);// 启动刷新机制 	
	}
	@Override
	protected void onDestroy() {

		// Pairs with registBroadcast; the receiver field is cleared so another registration would
		// build a new one.
		unregistBroadcast();
		
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		setTitle(R.string.addressbook);
	
		// All these views come from shaixuan, which getContentView inflates, so that method must
		// run before this one.
		llSearch=(LinearLayout)shaixuan.findViewById(R.id.ll_header);
		reSearch=(LinearLayout)shaixuan.findViewById(R.id.title_search);
		mTvSearch=(TextView)shaixuan.findViewById(R.id.tv_search); 		
		etSearch = (CleanableEditText) shaixuan.findViewById(R.id.edt_search);
		btnCancle = (Button) shaixuan.findViewById(R.id.btn_titlebar_right);
		
		mTvSearch.setOnClickListener(this);
		btnCancle.setOnClickListener(this);
		
		mPtrlContent.setHint("暂时没有联系人信息！");
		// 适配器
		adapter = new ContactsBookAdapter(this);
		eListView = mPtrlContent.getListView();
		eListView.setAdapter(adapter);
	
		// 子项点击事件注册
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// Children are either SyDepartmentVm or SyAddressBook; any other object is
				// ignored, and the click is still consumed.
				Object obj = adapter.getChildList().get(groupPosition).get(childPosition);
				
				if (obj!=null&&obj instanceof SyDepartmentVm ){//下级部门
					String did=((SyDepartmentVm)obj).getId();
			
										
					// A department tap stacks a new instance of this activity instead of reloading
					// the current list.
					ContactsBookActivity.show(ContactsBookActivity.this,did,Acton,ExcludeSelf);
					
				}else if (obj!=null&&obj instanceof SyAddressBook){//部门里的人
				
					// Browse mode opens the broker card; picking mode wraps the single contact in
					// a list and finishes the selection.
					if (Acton==0&&obj!=null&&obj instanceof SyAddressBook){
						SyAddressBook broker=(SyAddressBook) obj;
						BrokerCardActivity.show(ContactsBookActivity.this, broker.getId(), broker.getNa());
					}else if (Acton==1&&obj!=null&&obj instanceof SyAddressBook){
						SyAddressBook broker=(SyAddressBook) obj;
						List<SyAddressBook> list=new ArrayList<SyAddressBook>();
						list.add(broker);
						//返回
						finishOnSelected(list);
					}
				}
				// Returning true marks the child click as handled.
				return true;
			}
		});
	
		eListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override  
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,  
			        long id) {  
			    	// 父组来源
			    	Object objGroup = adapter.getGroupList().get(groupPosition);
			    	
			    	if (objGroup!=null&&objGroup instanceof String) {
						String title = (String)objGroup;
						
						// The department group only flips expandDe and the index bar, then returns
						// false so the list still does its own expand or collapse; the letter
						// index is rebuilt from the adapter each time it opens.
						if ("部门".equals(title)) {
							
							if (expandDe){
								expandDe=false;
								mLlIndexHolder.setVisibility(View.GONE);
								
							}else{
								expandDe=true;
								initLetterIndex();
								mLlIndexHolder.setVisibility(View.VISIBLE);
								
							}
						} else if ("联系人".equals(title) || "最近联系人".equals(title)) {
							// For the contact groups only expandSy flips, and returning true stops
							// the list from expanding or collapsing them.
							if (expandSy){
								expandSy=false;
							}else{
								expandSy=true;
								
							}
							return true;
						}
					}
			        // Any other group, and the department group, gets the list's default toggle.
			        return false;  
				}
		});
		
		
		
		etSearch.addTextChangedListener(new TextWatcher() {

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
					//执行搜索动作
	
					Key=etSearch.getText().toString();

					mPtrlContent.loadInitialPage(true, false);
		 
			}

		});
		
		// The index bar starts hidden to match expandDe being false.
		mLlIndexHolder.setVisibility(View.GONE);

	}

	@Override
	protected View getContentView() {
		// A vertical layout with the search header on top, then a frame that holds the list with
		// the letter index laid over its right edge.
		LinearLayout llContent = new LinearLayout(this);
		llContent.setOrientation(LinearLayout.VERTICAL);
		shaixuan = getLayoutInflater().inflate(R.layout.newadressactivity_content, null);
		llContent.addView(shaixuan, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		
		
		FrameLayout flContainer = new FrameLayout(this);
		
		// 联系人内容页
		mPtrlContent = new PtrlExpandableListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean showDialog) {
				// Example: select() at the top level with an empty search gives Acton 1, empty
				// text and empty Did, so recent contacts are shown; a typed key or a nested Did
				// sends the request to the server instead.
				if ((Acton==1)&&etSearch.getText().toString().equals("")&&Did.equals("")){
					getLocalData();
				}else{
					getPageData(pageIndex, showDialog);
				}
				
			}

		};

		flContainer.addView(mPtrlContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		llContent.addView(flContainer,new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));			
		
		View indexHolder = getLayoutInflater().inflate(R.layout.index_holder, null);
		mLlIndexHolder = (LinearLayout) indexHolder.findViewById(R.id.ll_index_holder);
		// Added after the list, so the index bar is drawn on top of it.
		flContainer.addView(indexHolder, new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
			
		return llContent;
	}

	/**
	 * 加载缓存数据
	 */
	protected void getLocalData() {
		// Recent contacts replace the adapter's content, and action type 1 tells the adapter to
		// show them as the selectable list.
		List<SyAddressBook> recentlyList = RecentData.getInstance().getRecentContacts();
		adapter.clearCountList();
		if (recentlyList!=null&&recentlyList.size()>0){						
			adapter.setActionType(1);		

		adapter.addSelecteList(recentlyList);			
			
		adapter.notifyDataSetChanged();	
		// The recent contacts are expected in group 0, which is opened at once.
		eListView.expandGroup(0);
		mPtrlContent.loadComplete();		
		mPtrlContent.setHint("没有最近联系人信息");
		
		}else{
			mPtrlContent.loadComplete();				
			mPtrlContent.setHint("没有最近联系人信息");
		}
	}
	
	
	/**
	 * @param pageIndex
	 *            页码索引，第一页为1
	 * @param showDialog
	 *            是否显示加载框
	 */

	protected void getPageData(final int pageIndex, final boolean showDialog) {
		ApiInputParams params = new ApiInputParams();

		// A pending request is cancelled so an older response cannot overwrite the results of a
		// newer search or reload.
		if (apiResponseBase != null) {
			apiResponseBase.cancel();
		}

		apiResponseBase = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, final ApiBaseReturn abr) {
				// On failure or an empty response, loading stops and the list shows what it has or
				// the hint.
				if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS) {
					mPtrlContent.loadComplete();
					mPtrlContent.showContentOrHint();
					return;
				}
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					
				

					SyDepartmentAdressBook data = abr.fromExtend(SyDepartmentAdressBook.class);
					
					// The first page clears the adapter before new rows are added; later pages
					// append.
					if (pageIndex == 1) {
						adapter.clearCountList();
						adapter.setActionType(0);
						adapter.notifyDataSetChanged();
					}
 

					if (data != null) {

	
							// Data is applied for the first page whatever success says, and for
							// later pages only when success is true.
							if (pageIndex == 1 || success) {
								Dep=data.getDep();
								List=data.getList();
								
								adapter.addDepartmentList(Dep);
								adapter.addContactsList(List);
								
								adapter.setActionType(0);
								adapter.notifyDataSetChanged();

								//部门未展开时收起第一组
								if (Dep != null && Dep.size() > 0&&List != null && List.size() > 0){
									
										if (!expandDe){
											eListView.collapseGroup(0);										
										}
								
								}
								
								
								//展开最后一栏
								if (Dep != null && Dep.size() > 0||List != null && List.size() > 0){									
									// The last group is opened whenever either list has entries.
									eListView.expandGroup(adapter.getGroupCount()-1);										
								}								
							
								mPtrlContent.showContentOrHint();
							}

							//加载完成判断是否要加载下一页
							if (success){

								// Passing the current page and the page count lets the list decide
								// whether another page can be loaded.
								mPtrlContent.loadComplete(data.getCp(), data.getPc());
							}

					} else {// 没数据

						if (success) {

							mPtrlContent.loadComplete();

							apiResponseBase = null;
						}
					}
					
					// Online status is asked for only after a successful response that holds
					// contacts.
					if (List != null && List.size() > 0&&success) {
						updateOnlineStatus(List);
											
					}
					

				}
			}

		};
 
		// Did picks the department, Key filters by text, and Cp is the page index, starting at 1.
		params.put("Did", Did);
		params.put("Key", Key);
		params.put("Cp", pageIndex);

			OpenApi.getDepartmentAddressBook(params, showDialog, apiResponseBase);
		}
	
	
	/**
	 * An empty or null list falls back to the List field, so the request uses the contacts from
	 * the last applied page.
	 */
	private void updateOnlineStatus(List<SyAddressBook> list) {
		List<SyAddressBook> brokersData = list;
		if(list==null||list.size() ==0){
			brokersData = List;
		}
		
		// 请求 在线离线
		ApiInputParams param1 = new ApiInputParams();
		for (SyAddressBook item : brokersData) {
			// Each contact id is put under the same Ids key for a single online-status request.
			param1.put("Ids", item.getId());
		}
		com.peltarel.api.OpenApi.getBrokerOnline(param1, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {

				// Only a successful response updates the adapter's online flags and stops the
				// loading indicator.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					if (success) {
						SyBrokerOnlineList data = abr.fromExtend(SyBrokerOnlineList.class);
						adapter.updateOnlineStatus(data);
						adapter.notifyDataSetChanged();
						
						mPtrlContent.loadComplete();
					}

				}
			}

		});

	}
	
	/**
	 * Fetches the broker by id and saves or updates each returned record through BrokerInfoDao.
	 * For the requested id, finishActivity false reads the saved record back, opens the chat,
	 * closes the loading dialog and broadcasts ACTION_GET_INTO_CHAT; finishActivity true only
	 * reads the record, because the caller already opened the chat.
	 */
	private void getBrokerInfo(final String brokerid ,final boolean finishActivity) {
		// 获取经纪人信息
		ApiInputParams params = new ApiInputParams("Ids", brokerid);

		OpenApi.getBrokerInfo(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				
				// Loading stops before the result is checked, so it stops on failure too.
				mPtrlContent.loadComplete();

				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {

					SyBrokerInfoList data = abr.fromExtend(SyBrokerInfoList.class);

					if(data!=null&&data.size() > 0){
						// 经纪人信息入库
						BrokerInfoDao brokerInfoDao = new BrokerInfoDao();
						for (SyBrokerInfoVm item : data) {
							brokerInfoDao.saveOrUpdate(item);

							if (item.getId().equals(brokerid)) {
								if (finishActivity) {
									brokerInfoDao.getBrokerInfo(brokerid);
									
								} else {
									Intent intent = new Intent();
									intent.setAction(BrokerBroadcast.ACTION_GET_INTO_CHAT);
									
									SyBrokerInfoVm brokerInfo = brokerInfoDao
											.getBrokerInfo(brokerid);

									ChatBrokerActivity.show(ContactsBookActivity.this, brokerInfo);
									CustomerLoadDialog.close();
									sendBroadcast(intent);
								}
							}
						}

						
					}
				} else {
					// A failure closes the loading dialog that finishOnSelected opened and shows a
					// toast.
					CustomerLoadDialog.close();
					UiHelper.showToast(ContactsBookActivity.this, "获取失败!");
				}
			}

		});

	}
	
	private void finishOnSelected(List<SyAddressBook> selectedList){
		
		// An empty or null selection does nothing and leaves the screen open.
		if (selectedList==null||selectedList.size()<=0){return;}
		
		if (Acton==1&&selectedList!=null&&selectedList.size()>0){
			
			// Recent contacts are saved before any navigation, so the next top-level pick shows
			// this contact.
			RecentData.getInstance().addRecentContacts(selectedList);
			// 保存最近联系人信息
			RecentData.getInstance().save();
			
			Intent intent = new Intent();
			// With ExcludeSelf, the selection is set as the result and broadcast under
			// ACTION_GUANG_BO_PING_LUN; the receiver then finishes this instance and any stacked
			// ones. The cast needs a serializable list, such as the ArrayList built in
			// onChildClick.
			if (ExcludeSelf){			
				intent.setAction(BrokerBroadcast.ACTION_GUANG_BO_PING_LUN);
				intent.putExtra("Selected", (Serializable)selectedList);
				ContactsBookActivity.this.setResult(RESULT_OK, intent);		
				ContactsBookActivity.this.sendBroadcast(intent);		
			}else{
				// The locally stored broker, if found, lets the chat open at once while
				// getBrokerInfo refreshes the record.
				broker = new BrokerInfoDao().getBrokerInfo(selectedList.get(0).getId());

				if (broker != null) {
					intent.setAction(BrokerBroadcast.ACTION_GET_INTO_CHAT);				
					ChatBrokerActivity.show(ContactsBookActivity.this, broker);
					// 在此调用接口,更新数据库信息
					getBrokerInfo(selectedList.get(0).getId(),true);							
					// Broadcast after the chat is shown, so the address-book screens close behind
					// it.
					sendBroadcast(intent);

				} else {

					// With no local record, a loading dialog covers the wait until getBrokerInfo
					// opens the chat.
					CustomerLoadDialog.createLoadingDialog(ContactsBookActivity.this, "数据加载中...").show();
					
					getBrokerInfo(selectedList.get(0).getId(),false);
				}		
			}
			

		}
	}
	
	private void initLetterIndex() {
		// Rebuilt on every expand, so letters always match the adapter's current letter map.
		mLlIndexHolder.removeAllViews();

		for (Map.Entry<String, Integer> entry : adapter.getLetterIndexMap().entrySet()) {
			TextView indexText = new TextView(this);
			indexText.setText(entry.getKey());
			indexText.setTextColor(getResources().getColorStateList(R.drawable.letter_index_text_color_selector));
			indexText.setGravity(Gravity.CENTER);
			indexText.setPadding(20, 5, 20, 5);
			// The tag holds the group position; onClick uses an Integer tag to know that a view is
			// an index letter.
			indexText.setTag(entry.getValue());
			indexText.setOnClickListener(this);
			mLlIndexHolder.addView(indexText);
		}
	}

	@Override
	public void onClick(View v) {
		//点击搜索框
		if (v==mTvSearch){
			llSearch.setVisibility(View.GONE);
			reSearch.setVisibility(View.VISIBLE);		
		}else if (v==btnCancle){
			//点击取消按钮
			llSearch.setVisibility(View.VISIBLE);
			reSearch.setVisibility(View.GONE);			
			// Setting empty text also runs afterTextChanged, which sets Key to empty and reloads.
			etSearch.setText("");
			Key="";			
			
			mPtrlContent.loadInitialPage(true, false);
		}
		
		
		// Only views whose tag is an Integer, as set in initLetterIndex, are handled as index
		// letters here.
		Object obj = v.getTag();

		if (obj != null && obj instanceof Integer && v instanceof TextView) {
			showLetter(((TextView) v).getText().toString());
			int groupPosition = (Integer) obj;
			
			Log.i("TAG", String.valueOf(groupPosition));
			// Scrolls the list so the tagged position sits at the top.
			eListView.setSelectionFromTop(groupPosition,0);
		}
	}

	@SuppressWarnings("deprecation")
	private void showLetter(String letter) {
		TextView text = new TextView(this);
		text.setText(letter);
		text.setGravity(Gravity.CENTER);
		text.setBackgroundResource(R.drawable.letter_index_pop_bg);
		text.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
		text.setTextColor(getResources().getColor(R.color.white));
		final PopupWindow pw = new PopupWindow(
				text
				, 120, 120, true);
		pw.setTouchable(true);
		pw.setOutsideTouchable(true);
		// A background drawable is set so that touches outside the popup can dismiss it.
		pw.setBackgroundDrawable(new BitmapDrawable());
		pw.showAtLocation(eListView, Gravity.CENTER, 0, 0);

		//Delay 1000ms to dismiss
		text.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (pw != null && pw.isShowing()) {
					pw.dismiss();
				}
			}
		}, 1000);
	}
	
	
	/**
	 * Created once per instance and cleared on unregister.
	 */
	private BroadcastReceiver mReceiver;

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {

					String action = intent.getAction();

					// Both actions finish the screen, so a chat launch or a returned selection
					// closes every registered address-book instance.
					if (BrokerBroadcast.ACTION_GET_INTO_CHAT.equals(action)) {
						ContactsBookActivity.this.finish();
					}else if (BrokerBroadcast.ACTION_GUANG_BO_PING_LUN.equals(action)){
						ContactsBookActivity.this.finish();
					}
				}

			};
		}
		
		BrokerBroadcast.registBroadcastReceiver(new String[] { 
				BrokerBroadcast.ACTION_GET_INTO_CHAT,
				BrokerBroadcast.ACTION_GUANG_BO_PING_LUN
		}, mReceiver);

	}
	
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
			mReceiver = null;
		}
	}
	
	@Override
	protected int getTitlebarResId() {
		// Supplies the title bar layout that holds this screen's back button and title.
		return R.layout.titlebar_newadressback;
	}
}
