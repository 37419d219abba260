/*
 * Lets the user pick one entry from the phone's address book or call log and returns it to the
 * calling activity. select starts the screen for a result, and onCreate triggers the
 * pull-to-refresh content's first load. That load's getPage calls getContacts, which reads
 * whichever source the header radio button has checked on a new background thread. The readers
 * build a fresh list and hand it to showContacts, which swaps mContacts and refreshes the adapter
 * on the UI thread through posted runnables. Tapping a row returns its ContactsInfo under the
 * "Selected" extra with RESULT_OK; a static helper checks the contacts read permission, using
 * AppOps on API 23 and above.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.peltarel.api.bean.ContactsInfo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 导入联系人
 * 
 */
public class ImportContactsActivity extends BaseBackActivity {
	/**
	 * The caller gets the chosen ContactsInfo back in onActivityResult under the "Selected" extra,
	 * paired with the same requestCode.
	 */
	public static void select(Activity context, int requestCode) {
		Intent intent = new Intent(context, ImportContactsActivity.class);
		context.startActivityForResult(intent,requestCode);
	}
	
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
	private View headerSelector;
	private RadioButton btnAddressBook;
	private RadioButton btnCallLog;
	
	private ListView mListView;
	private ContactsAdapter mAdapter;
	private PtrListContent mPtrContent;
	
	/**
	 * Backing list for the adapter; showContacts replaces the reference with a newly built list
	 * instead of adding to the old one.
	 */
	private List<ContactsInfo> mContacts = new ArrayList<ContactsInfo>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mPtrContent is assigned in getContentView, so that method must have run before this
		// line.
		mPtrContent.loadInitialPage(true);
	}

	@Override
	protected View getContentView() {
		LinearLayout llyt = new LinearLayout(this);
		llyt.setOrientation(LinearLayout.VERTICAL);
		// Inflated with a null parent, so the header's own root layout params are dropped and
		// addView supplies full width and wrap-content height.
		headerSelector = getLayoutInflater().inflate(R.layout.header_import_contacts, null);
		llyt.addView(headerSelector, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isPullDown) {
				// pageIndex and isPullDown are ignored, so the initial load and every pull-down
				// reread the whole selected source.
				getContacts();
			}
		};
		llyt.addView(mPtrContent.getView(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		return llyt;
	}

	@Override
	protected void initView() {
		setTitle(R.string.select_contacts);
		
		// Uses headerSelector and mPtrContent, so getContentView must have run before initView.
		btnAddressBook = (RadioButton)headerSelector.findViewById(R.id.btn_addressbook);
		btnAddressBook.setOnClickListener(headClick);
		btnCallLog = (RadioButton)headerSelector.findViewById(R.id.btn_call_log);
		btnCallLog.setOnClickListener(headClick);
		mAdapter = new ContactsAdapter();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
				// The position is resolved through the ListView's own adapter, so header or footer
				// rows return null or a non-ContactsInfo value and are ignored by the check below.
				Object object = mListView.getItemAtPosition(index);
				if (object != null && object instanceof ContactsInfo) {
					ContactsInfo selectContactsInfo = (ContactsInfo) object;
					Intent intent = new Intent();
					intent.putExtra("Selected", selectContactsInfo);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
			
		});
	}
	
	/**
	 * Both radio buttons share this listener, so clicking either one reloads from whichever source
	 * is checked at that moment.
	 */
	private OnClickListener headClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			getContacts();
		}
	};
	
	private void getContacts() {
		if (btnAddressBook.isChecked()) {
			readAddressBook();
		} else {
			readCallLog();
		}
	}
	
	private void updateContacts() {
		// Posted to the list view so that the adapter refresh and hint changes run on the UI
		// thread even when the call comes from a reader thread.
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mAdapter.notifyDataSetChanged();
				if (mContacts.size() == 0) {
					if (btnAddressBook.isChecked())
						mPtrContent.setHint("没有联系人信息");
					else
						mPtrContent.setHint("没有通话记录");
				}
				// Called after every load, empty or not, so the pull-to-refresh content is told
				// the load has finished.
				mPtrContent.loadComplete();
			}});
	}
	
	/**
	 * Called from reader threads. Both posts queue in order: the first swaps in the new list, and
	 * the one from updateContacts runs after it, so its empty check sees the new data.
	 */
	private void showContacts(final List<ContactsInfo> list) {
		mListView.post(new Runnable() {
			@Override
			public void run() {
				mContacts = list;
				mAdapter.notifyDataSetChanged();
			}});
		updateContacts();
	}
	
	private void readAddressBook() {
		new Thread() {
			public void run() {
				// A new list is built so a reload replaces the list instead of appending to
				// it.
				List<ContactsInfo> result = new ArrayList<ContactsInfo>();
				// One row per phone-number data row, sorted by display name with locale collation,
				// so a contact with two numbers appears twice.
				Cursor phones = getContentResolver().query(
						Phone.CONTENT_URI, null, null, null,
						Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
				// A null cursor skips the loop and shows an empty list with the "no contacts"
				// hint.
				if (phones != null) {
					int nameIndex = phones.getColumnIndex(Phone.DISPLAY_NAME);
					int numberIndex = phones.getColumnIndex(Phone.NUMBER);
					while (phones.moveToNext()) {
						String name = phones.getString(nameIndex);
						String number = phones.getString(numberIndex);
						// Rows missing either value are skipped. Spaces are stripped, so "138 0013
						// 8000" becomes "13800138000".
						if (name != null && number != null) {
							ContactsInfo item = new ContactsInfo();
							item.setName(name.replace(" ", ""));
							item.setPhone(number.replace(" ", ""));
							result.add(item);
						}
					}
					phones.close();
				}
				showContacts(result);
			};
		}.start();
	}
	/**
	 * 读取手机联系人
	 */
	public void ReadContacts() {
		// Runs two more queries per contact, filtered by its id, to find its phone numbers and
		// emails, and folds them into one entry per contact.
		new Thread() {
			public void run() {
				mContacts.clear();
				List<ContactsInfo> result = new ArrayList<ContactsInfo>();
				Cursor cursor = getContentResolver().query(
						ContactsContract.Contacts.CONTENT_URI, null, null, null,
						null);

				String name = "", contactId = "";
				int nameFieldColumnIndex = 0, idFieldColumnIndex = 0;

				// Column indexes are looked up only when there are rows; with zero rows the loop
				// below never runs, so the 0 defaults are never read.
				if (cursor.getCount() > 0) {
					idFieldColumnIndex = cursor
							.getColumnIndex(ContactsContract.Contacts._ID);
					nameFieldColumnIndex = cursor
							.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
				}
				while (cursor.moveToNext()) {
					contactId = cursor.getString(idFieldColumnIndex);
					name = cursor.getString(nameFieldColumnIndex);

					// 获取电话信息
					Cursor phones = getContentResolver().query(
							ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "="
									+ contactId, null, null);
					int nPhoneIndex = 0;
					String strPhoneNumber = "";
					if (phones.getCount() > 0) {
						nPhoneIndex = phones
								.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
					}
					// Each pass overwrites the value, so only the last number returned for the
					// contact is kept.
					while (phones.moveToNext()) {
						strPhoneNumber = phones.getString(nPhoneIndex);
					}
					phones.close();

					// 获取Email信息
					 Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					 null,
					 ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=" +
					 contactId, null, null);
				
					int nEmailIndex = 0;
					String strEmail = "";
					if (emails.getCount() > 0) {
						nEmailIndex = emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS);
					}

					// As with phones, only the last email address is kept.
					while (emails.moveToNext()) {
						strEmail = emails.getString(nEmailIndex);
					}
					emails.close();
					
					if (!TextUtils.isEmpty(strEmail))
						strPhoneNumber += "," + strEmail;

					ContactsInfo item = new ContactsInfo();
					item.setName(name.replace(" ", ""));
					item.setPhone(strPhoneNumber.replace(" ", ""));
					result.add(item);
				}
				cursor.close();

				// Assigned directly from this thread instead of through showContacts; only the
				// posted work in updateContacts runs on the UI thread.
				mContacts = result;
				updateContacts();
			};
		}.start();
	}

	private void readCallLog() {
		new Thread() {
			public void run() {
				List<ContactsInfo> result = new ArrayList<ContactsInfo>();
				// Calls.DEFAULT_SORT_ORDER lists the most recent calls first.
				Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
						null, null, null, Calls.DEFAULT_SORT_ORDER);
				if (cursor != null) {
					int numberIndex = cursor.getColumnIndex(CallLog.Calls.NUMBER);
					int nameIndex = cursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
					int dateIndex = cursor.getColumnIndex(CallLog.Calls.DATE);
					while (cursor.moveToNext()) {
						String name = cursor.getString(nameIndex);
						String number = cursor.getString(numberIndex);
						long date = cursor.getLong(dateIndex);
						// Calls with no cached name are dropped, so numbers the call log never
						// matched to a contact are left out.
						if (name != null && number != null) {
							ContactsInfo item = new ContactsInfo();
							item.setName(name.replace(" ", ""));
							item.setPhone(number.replace(" ", ""));
							// The call time in epoch milliseconds is kept so getView can show it
							// as a relative time.
							item.setTime(new Date(date));
							result.add(item);
						}
					}
					cursor.close();
				}
				showContacts(result);
			};
		}.start();
	}
	
	/**
	 * Reads mContacts on every call, so swapping the reference and calling notifyDataSetChanged is
	 * enough to show a new list.
	 */
	private class ContactsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mContacts.size();
		}

		@Override
		public Object getItem(int i) {
			return mContacts.get(i);
		}

		@Override
		public long getItemId(int i) {
			// Row ids are not used; the click handler reads the item object instead.
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			ContactsHolder holder = null;
			// A recycled view is reused only if it already carries a holder in its tag; otherwise
			// a new row is inflated.
			if( view != null )
				holder = (ContactsHolder) view.getTag();
			if( holder == null ){
				view = getLayoutInflater().inflate(R.layout.item_contacts, null);
				holder = new ContactsHolder();
				holder.tvName = (TextView)view.findViewById(R.id.tv_name);
				holder.tvNumber = (TextView)view.findViewById(R.id.tv_number);
				holder.tvTime = (TextView)view.findViewById(R.id.tv_time);
				view.setTag(holder);
			}
			ContactsInfo item = mContacts.get(i);
			holder.tvName.setText(item.getName());
			holder.tvNumber.setText(item.getPhone());
			// The time column depends on which button is checked when the row is bound.
			// Address-book entries have no time set, so it is hidden for them.
			if (btnCallLog.isChecked()) {
				holder.tvTime.setVisibility(View.VISIBLE);
				holder.tvTime.setText(StringUtils.friendlyTime(item.getTime(), false));
			} else
				holder.tvTime.setVisibility(View.GONE);
			return view;
		}
		
	}
	
	private class ContactsHolder {
		private TextView tvName;
		private TextView tvNumber;
		private TextView tvTime;
	}
	
	/**
	 * On API 23 and above, only MODE_ALLOWED can return true, and then only if the runtime
	 * READ_CONTACTS permission is also granted. Every other mode shows a toast and falls through
	 * to false. Below API 23, only the runtime check is used.
	 */
	public static boolean havaReadContacts(Context PContext , String PPermission) {
		//接下来判断读写权限
		ActivityCompat.checkSelfPermission(PContext, "android.permission.READ_CONTACTS");
		int aVersion = Build.VERSION.SDK_INT;
		if (aVersion >= Build.VERSION_CODES.M) {
			AppOpsManager aAppOpsManager = (AppOpsManager)PContext.getSystemService(Context.APP_OPS_SERVICE);
			String aOPSTRReadConstants = AppOpsManager.OPSTR_READ_CONTACTS; // "android:read_contacts"
			int aMode = aAppOpsManager.checkOp(aOPSTRReadConstants, android.os.Process.myUid(), PContext.getPackageName());
			switch (aMode) {
				case AppOpsManager.MODE_ALLOWED :
					UiHelper.showToast(PContext, "AppOpsManager.MODE_ALLOWED ：有权限");
					return ActivityCompat.checkSelfPermission(PContext, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED;
				case AppOpsManager.MODE_IGNORED :
					UiHelper.showToast(PContext, "AppOpsManager.MODE_IGNORED ：被禁止了");
					break;
				case AppOpsManager.MODE_ERRORED :
					UiHelper.showToast(PContext, "AppOpsManager.MODE_ERRORED ：出错了");
					break;
				case 4 :
					UiHelper.showToast(PContext, "AppOpsManager.OTHER ：权限需要询问");
					break;
				default:
					break;
			}
		} else {
			if (ActivityCompat.checkSelfPermission(PContext, "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
				//返回值等于授予获取手机中联系人的权限，这里我们设置为true
				return true;
			}
		}
		//其他情况：没有权限返回时，我们设置为false表示没授权
		return false;
	}
}
