/*
 * Searches contacts by the typed key, either within a list handed in by the caller or, when none
 * is given, through AddressBookDao, and shows the hits in a pull-to-refresh list. Each search
 * refills the adapter, first applies online status cached in BrokerInfoDao, then asks the server
 * for fresh status, writes it back to the database and redraws the list. When started with show,
 * tapping a hit opens its broker card; when started with select, the hit is returned under the
 * Selected extra with RESULT_OK. Either way the screen finishes after the tap.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.db.AddressBookDao;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.gongban.adapter.AddressBookListAdapter2;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressBookSearchActivity extends BaseActivity
{
	private CleanableEditText mEdtSearch;
	private ListView mListView;
	private PtrListContent mPtrContent;
	
	private AddressBookListAdapter2 mAdapter;
	/**
	 * Null means the database is searched; otherwise only this in-memory list is.
	 */
	private List<SyAddressBook> mSearchScope;
	/**
	 * True only when started through select; it decides whether a tap returns a result or opens
	 * the broker card.
	 */
	private boolean mIsSelector;
	/**
	 * Created on the first database search and reused after that.
	 */
	private AddressBookDao abDao;
	
	public static void show(Context cxt)
	{
		Intent intent = new Intent(cxt, AddressBookSearchActivity.class);
		cxt.startActivity(intent);
	}
	
	public static void show(Context cxt, List<SyAddressBook> scope)
	{
		Intent intent = new Intent(cxt, AddressBookSearchActivity.class);
		// onCreate casts the extra back to ArrayList, so callers should pass an ArrayList here.
		intent.putExtra("SearchScope", (Serializable)scope);
		cxt.startActivity(intent);
	}
	
	public static void select(Activity activity, int requestCode)
	{
		Intent intent = new Intent(activity, AddressBookSearchActivity.class);
		intent.putExtra("IsSelector", true);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public static void select(Activity activity, List<SyAddressBook> scope, int requestCode)
	{
		Intent intent = new Intent(activity, AddressBookSearchActivity.class);
		intent.putExtra("SearchScope", (Serializable)scope);
		intent.putExtra("IsSelector", true);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Intent intent = getIntent();
		mSearchScope = (ArrayList<SyAddressBook>)intent.getSerializableExtra("SearchScope");
		mIsSelector = intent.getBooleanExtra("IsSelector", false);
		// mPtrContent is only assigned in getContentView, so the hint below relies on
		// super.onCreate having built the content view first.
		super.onCreate(savedInstanceState);
		
		mPtrContent.setHint("您可以输入姓名、姓名首字母或姓名拼音进行搜索。");
	}
	
	@Override
	protected int getTitlebarResId()
	{
		return R.layout.titlebar_search;
	}

	@Override
	protected void onRightButtonClick()
	{
		finish();
	}

	@Override
	protected View getContentView()
	{
		mPtrContent = new PtrListContent(this)
		{
			@Override
			protected void getPage(int serialNumber, boolean toRefresh)
			{
				// Page number and refresh flag are ignored; a pull simply reruns the search for
				// the current text.
				doSearch();
			}
		};
		return mPtrContent.getView();
	}

	@Override
	protected void initView()
	{
		mEdtSearch = (CleanableEditText)this.findViewById(R.id.edt_search);
		mEdtSearch.setHint(R.string.search_contacts_hint);
		mEdtSearch.addTextChangedListener(new TextWatcher()
		{
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{}
			
			@Override
			public void afterTextChanged(Editable s)
			{
				// Empty text starts no search, so clearing the box leaves the previous results on
				// screen.
				if(s!=null && !StringUtils.isEmpty(s.toString()))
				{
					doSearch();
				}
			}
		});
		
		mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Returns false when the action is not search or the key is empty, leaving the key
				// event to default handling.
				if(actionId == EditorInfo.IME_ACTION_SEARCH)
		        {
					String key = mEdtSearch.getText().toString();
					if(!StringUtils.isEmpty(key))
					{
						doSearch();
						InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
						imm.hideSoftInputFromWindow(mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						return true;
					}
		         }
				return false;
			}
		});
		
		mAdapter = new AddressBookListAdapter2();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setDividerHeight(0);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Object obj = mListView.getItemAtPosition(position);
				if(obj!=null && obj instanceof SyAddressBook)
				{
					SyAddressBook ab = (SyAddressBook)obj;
					if(mIsSelector)
					{
						Intent intent = new Intent();
						intent.putExtra("Selected", ab);
						setResult(RESULT_OK, intent);
					}else
					{
						BrokerCardActivity.show(AddressBookSearchActivity.this, ab.getId(), ab.getNa());
					}
					// Both branches finish, so this screen never stays open after a contact is
					// picked.
					finish();
				}
			}
		});
	}
	
	private void doSearch()
	{
		// The key is used untrimmed; matching is a case-insensitive substring test in
		// matchAddressBook or whatever the DAO applies.
		String key = mEdtSearch.getText().toString();
		List<SyAddressBook> abList = null;
		if(mSearchScope!=null)
		{
			abList = new ArrayList<>();
			for(SyAddressBook item : mSearchScope)
			{
				if(matchAddressBook(item, key))
				{
					abList.add(item);
				}
			}
		}else
		{
			if(abDao==null)
			{
				abDao = new AddressBookDao();
			}
			abList = abDao.searchAddressBook(key);
		}
		
		// The adapter is cleared first so results from earlier searches never pile up.
		mAdapter.clearAddressBookList();
		if(abList!=null)
		{
			mAdapter.addAddressBookList(abList);
			// Cached statuses are applied before the first notify so rows appear with their last
			// known state; the network update then corrects them.
			readOnlineStatusFromDb(abList);
			mAdapter.notifyDataSetChanged();
			updateOnlineStatus(abList);
		}
		if(mAdapter.getCount()==0)
		{
			// Replaces the usage hint set in onCreate once a search returns nothing.
			mPtrContent.setHint("抱歉，没有搜索结果！");
		}
		// Ends the refresh state even when the search came from typing rather than a pull.
		mPtrContent.loadComplete();
	}

	/**
	 * 判断是否符合搜索条件
	 * @param ab
	 * @param key
	 */
	private boolean matchAddressBook(SyAddressBook ab, String key)
	{
		// Fields are tested in the order na, fsp, sp with both sides upper-cased, and the first
		// hit returns true; e.g. key "li" against na null, fsp "LS" and sp "LISI" fails on fsp and
		// matches on sp. An empty key matches any contact with a non-null field.
		String na = ab.getNa();
		if(na!=null && na.toUpperCase().contains(key.toUpperCase()))
		{
			return true;
		}
		String fsp = ab.getFsp();
		if(fsp!=null && fsp.toUpperCase().contains(key.toUpperCase()))
		{
			return true;
		}
		String sp = ab.getSp();
		if(sp!=null && sp.toUpperCase().contains(key.toUpperCase()))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * 从数据库读取在线状态
	 * @param abList
	 */
	private void readOnlineStatusFromDb(List<SyAddressBook> abList)
	{
		if(abList == null || abList.size()==0)
		{
			return;
		}
		// One id per contact, in list order, for the batched cache lookup.
		List<String> uids = new ArrayList<>();
		for(SyAddressBook ab : abList)
		{
			uids.add(ab.getId());
		}
		BrokerInfoDao dao = new BrokerInfoDao();
		List<SyBrokerInfoVm> biList = dao.getBrokerInfo(uids);
		// With no cached rows the adapter's statuses are left as they are.
		if(biList!=null && biList.size()>0)
		{
			SyBrokerOnlineList bol = new SyBrokerOnlineList();
			for(SyBrokerInfoVm bi : biList)
			{
				// Builds online entries from the cached id and ol values.
				SyBrokerOnlineVm o = new SyBrokerOnlineVm(bi.getId(), bi.getOl());
				bol.add(o);
			}
			mAdapter.updateOnlineStatus(bol);
		}
	}
	
	/**
	 * 读取最新在线状态
	 * @param abList
	 */
	private void updateOnlineStatus(List<SyAddressBook> abList)
	{
		if(abList!=null && abList.size()!=0)
		{
			ApiInputParams params = new ApiInputParams();
			for(SyAddressBook ab : abList)
			{
				// Each contact's id goes under the Ids key; new String gives every put a distinct
				// key object.
				params.put(new String("Ids"), ab.getId());
			}
			OpenApi.getBrokerOnline(params, new ApiResponseBase(){
				@Override
				public void onResponse(boolean arg0, ApiBaseReturn response)
				{
					// On a failed or missing response the cached statuses stay shown.
					if(response!=null && response.getStatusCode()==ApiBaseReturn.SC_SUCCESS)
					{
						SyBrokerOnlineList bol = response.fromExtend(SyBrokerOnlineList.class);
						if(bol!=null && bol.size()>0)
						{
							BrokerInfoDao dao = new BrokerInfoDao();
							for(SyBrokerOnlineVm o : bol)
							{
								// Storing the server status means the next search's
								// readOnlineStatusFromDb starts from these values.
								dao.updateOnline(o);
							}
						}
						mAdapter.updateOnlineStatus(bol);
						mAdapter.notifyDataSetChanged();
					}
				}
			});
		}
	}
}
