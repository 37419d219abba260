/*
 * Searches the current broker's locally stored private messages and lists one row per matching
 * message, paired with the other party's broker info. Typing non-empty text, pressing the
 * keyboard's search action and pulling to refresh all run doSearch. doSearch queries the local
 * message store, builds summaries and replaces the adapter contents. Tapping a row opens the chat
 * with that broker at the matched message.
 */
package com.peltarel.xfbroker.gongban.activity;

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

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.BrokerChatSummary;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.gongban.adapter.ChatSummaryListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.ui.activity.BaseActivity;
import com.peltarel.xfbroker.ui.view.CleanableEditText;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索私信界面
 */
public class SiXinSearchActivity extends BaseActivity {
	private PtrListContent mPtrContent;
	private CleanableEditText mEdtSearch;
	private ListView mListView;
	private ChatSummaryListAdapter mAdapter;
	/**
	 * Both DAOs are created lazily on the first search, not in onCreate.
	 */
	private BrokerInfoDao brokerDao;
	private ChatMessageDao chatDao;

	public static void show(Context ct) {
		ct.startActivity(new Intent(ct, SiXinSearchActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_search;
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrListContent(this) {
			@Override
			protected void getPage(int page, boolean resetPage) {
				// The page number and reset flag are ignored, so every refresh reruns the whole
				// search and replaces the list.
				doSearch();
			}
		};
		return mPtrContent.getView();
	}

	@Override
	protected void onRightButtonClick() {
		finish();
	}

	@Override
	protected void initView() {
		mEdtSearch = (CleanableEditText) findViewById(R.id.edt_search);
		mEdtSearch.setHint(R.string.search_sixin_hint);
		mEdtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence argsCharSequence, int argFirst, int argInt2, int argInt3) {
			}

			@Override
			public void beforeTextChanged(CharSequence argsCharSequence, int argInt1, int argInt2, int argInt3) {
			}

			@Override
			public void afterTextChanged(Editable argEditable) {
				// Only non-empty text triggers a search, so clearing the field leaves the last
				// results on screen.
				if (argEditable != null && !StringUtils.isEmpty(argEditable.toString())) {
					doSearch();
				}
			}
		});

		mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView argTextView, int actionId, KeyEvent argKeyEvent) {
				// Returns true to mark the search action as handled once the keyboard is hidden;
				// other actions, or an empty field, fall through with false.
				if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtils.isEmpty(mEdtSearch.getText().toString())) {
					doSearch();
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
							mEdtSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					return true;
				}
				return false;
			}
		});

		mPtrContent.setHint("您可以输入私信内容进行搜索。");
		mAdapter = new ChatSummaryListAdapter();
		mListView = mPtrContent.getListView();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				Object item = mListView.getItemAtPosition(position);
				// Rows are expected to be BrokerChatSummary items; any other row object is
				// ignored.
				if (item != null && item instanceof BrokerChatSummary) {
					BrokerChatSummary c = (BrokerChatSummary) item;
					ChatBrokerActivity.showChat(SiXinSearchActivity.this, c.getChatBroker(), c.getLastChatMessage()
							.getId());
				}
			}
		});
	}

	/*
	 * 搜索
	 */
	private void doSearch() {
		String content = mEdtSearch.getText().toString();
		// Message direction is judged against this id, which is read from BrokerConfig's last
		// broker on every search.
		String currentBrokerId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		if (chatDao == null) {
			chatDao = new ChatMessageDao();
		}
		if (brokerDao == null) {
			brokerDao = new BrokerInfoDao();
		}
		List<SyChatMessageVm> list = chatDao.searchChatMessage(currentBrokerId, content);
		List<BrokerChatSummary> chatSummaryList = new ArrayList<BrokerChatSummary>();
		if (list != null && list.size() > 0) {
			for (SyChatMessageVm c : list) {
				String chatCompanyId = null;
				// The other party is the receiver when the current broker sent the message, and
				// the sender otherwise; with current id A, both A→B and B→A yield B.
				if (currentBrokerId.equals(c.getSe())) {
					chatCompanyId = c.getRe();
				} else {
					chatCompanyId = c.getSe();
				}
				SyBrokerInfoVm b = brokerDao.getBrokerInfo(chatCompanyId);
				// Messages whose other party has no stored broker info are dropped from the
				// results.
				if (b == null) {
					continue;
				} else {
					BrokerChatSummary chatSummary = new BrokerChatSummary();
					chatSummary.setChatBroker(b);
					chatSummary.setLastChatMessage(c);
					chatSummaryList.add(chatSummary);
				}
			}
		}
		// Clearing before adding makes each search replace the previous results rather than append
		// to them.
		mAdapter.clearChatSummaryList();
		mAdapter.addChatSummaryList(chatSummaryList);
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getCount() == 0) {
			// This hint is set only when the result list is empty.
			mPtrContent.setHint("抱歉，没有搜索结果！");
		}
		// Ends the pull-to-refresh state for every outcome, including an empty result.
		mPtrContent.loadComplete();
	}
}
