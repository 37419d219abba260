/*
 * Lists the current broker's private-message conversations, one row per chat partner, rebuilt from
 * local storage whenever the fragment starts, a pull refresh runs, or a new-session or new-message
 * broadcast arrives. getData reads the latest stored messages, resolves each partner through
 * BrokerInfoDao, hands unknown partners to BrokerInfoTask, and merges messages into
 * BrokerChatSummary rows. It then asks OpenApi for online status and writes the result to the DAO
 * and the adapter. A receiver registered in onCreate and removed in onDestroy clears rows on
 * logout and refreshes a row after a send task reports.
 */
package com.peltarel.xfbroker.gongban.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyBrokerOnlineList;
import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.bean.BrokerChatSummary;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.BrokerInfoDao;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.gongban.activity.ContactsBookActivity;
import com.peltarel.xfbroker.gongban.activity.SiXinSearchActivity;
import com.peltarel.xfbroker.gongban.adapter.ChatSummaryListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrSlideListContent;
import com.peltarel.xfbroker.gongban.widget.SlideListView;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.sl.fragment.child.base.BaseTitlebarFragment;
import com.peltarel.xfbroker.task.BrokerInfoTask;
import com.peltarel.xfbroker.task.XfSendChatMessageTask;

import java.util.ArrayList;
import java.util.List;

public class SiXinFragment extends BaseTitlebarFragment {

	/**
	 * Both DAOs are created lazily on the first getData call and reused afterwards;
	 * onSendChatMessageTask also reads chatDao.
	 */
	private ChatMessageDao chatDao;
	private BrokerInfoDao brokerDao;

	private ChatSummaryListAdapter mAdapter;
	private PtrSlideListContent mPtrContent;
	private SlideListView mListview;

	/**
	 * Built once in registBroadcast, so the same instance is the one removed in onDestroy.
	 */
	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		registBroadcast();
	}

	@Override
	public void onDestroy() {
		unregistBroadcast();

		super.onDestroy();

	}

	@Override
	public void onStart() {
		super.onStart();
		getData();
	}

	@Override
	protected int getTitleResId() {
		return R.string.sixin;
	}

	@Override
	protected void onRightButtonClick() {
		// Request code 1 is the one onActivityResult matches to open a chat with the picked
		// contact.
		ContactsBookActivity.select(getActivity(), 1);
	}

	@Override
	protected void initView() {

		mBtnLeft.setVisibility(View.GONE);

		((TextView) mBtnRight).setText(R.string.action_fasixin);
		((TextView) mBtnRight).setTextSize(16);
		((TextView) mBtnRight).setVisibility(View.VISIBLE);

		// getPage only reruns getData on the local store, so a refresh does not need a network
		// connection.
		mPtrContent.setRefreshNeedNetwork(false);
		mPtrContent.setHint("没有私信");

		View search = LayoutInflater.from(getActivity()).inflate(
				R.layout.panel_search_button, null);
		TextView tv_search = (TextView) search.findViewById(R.id.tv_search);
		tv_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SiXinSearchActivity.show(getActivity());
			}
		});

		mListview = (SlideListView) mPtrContent.getListView();
		// The search row is a header, so list positions are offset by it; the click handler reads
		// the item through mListview.getItemAtPosition instead of indexing the adapter.
		mListview.addHeaderView(search);

		mAdapter = new ChatSummaryListAdapter();
		mListview.setAdapter(mAdapter);
		mListview
				.setOnSlideItemClickListener(new SlideListView.OnSlideItemClickListener() {
					@Override
					public void onMyItemClick(View view, int position) {
						Object obj = mListview.getItemAtPosition(position);
						// The header and any item that is not a summary are ignored, so tapping
						// the search row never opens a chat.
						if (obj == null
								|| !(obj instanceof BrokerChatSummary)) {
							return;
						}
						BrokerChatSummary summary = (BrokerChatSummary) obj;
						ChatBrokerActivity.show(getActivity(),
								summary.getChatBroker());
					}
				});
	}

	@Override
	protected View getContentView() {
		mPtrContent = new PtrSlideListContent(getActivity()) {
			@Override
			protected void getPage(int pageIndex, boolean isHeaderRefresh) {
				// Page index and header flag are ignored: every refresh rebuilds the whole list.
				SiXinFragment.this.getData();
			}
		};
		return mPtrContent.getView();
	}

	private void getData() {
		String my = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		if (chatDao == null) {
			chatDao = new ChatMessageDao();
		}
		if (brokerDao == null) {
			brokerDao = new BrokerInfoDao();
		}
		List<SyChatMessageVm> list = chatDao.getLastChatMessage(my);

		List<BrokerChatSummary> summarys = new ArrayList<BrokerChatSummary>();

		if (list != null && list.size() > 0) {
			List<String> tmpBrokerIdList = new ArrayList<String>();
			for (SyChatMessageVm vm : list) {
				String you;
				// The partner is whichever side is not the current broker: the receiver for a
				// message we sent, the sender for one we received.
				if (my.equals(vm.getSe())) {
					you = vm.getRe();
				} else {
					you = vm.getSe();
				}

				SyBrokerInfoVm brokerInfo = brokerDao.getBrokerInfo(you);

				// Partners with no stored profile get no row yet. Their ids are sent in batches of
				// 10: with 23 unknown partners, two calls happen inside the loop and one call with
				// the remaining 3 happens after it.
				if (brokerInfo == null) { // 用于加载
					tmpBrokerIdList.add(you);
					if (tmpBrokerIdList.size() == 10) {
						BrokerInfoTask.getBrokerInfo(tmpBrokerIdList);
						tmpBrokerIdList.clear();
					}
					continue;
				}

				// Several messages can belong to one partner, so an existing row is reused; the
				// unread count is read only when the row is first created.
				BrokerChatSummary summary = findBrokerChatSummary(summarys,
						brokerInfo);
				if (summary == null) {
					summary = new BrokerChatSummary();
					summary.setChatBroker(brokerInfo);
					summary.setUnreadedCount(chatDao.getUnreadedCount(
							brokerInfo.getId(), my));
					summarys.add(summary);
				}

				// Keeps the newest message per partner. With messages at 10:00 and then 10:05, the
				// first one sets the row and the second replaces it; an older message seen later
				// is skipped.
				if (summary.getLastChatMessage() == null
						|| vm.getSt()
								.after(summary.getLastChatMessage().getSt()))
					summary.setLastChatMessage(vm);
			}

			// 未下载的消息加载经纪人信息
			if (tmpBrokerIdList.size() > 0) {
				BrokerInfoTask.getBrokerInfo(tmpBrokerIdList);
			}
		}

		// The adapter is cleared and refilled, so partners no longer present lose their rows.
		mAdapter.clearChatSummaryList();
		mAdapter.addChatSummaryList(summarys);
		mAdapter.notifyDataSetChanged();

		// Online status is requested after the rows are shown, and its callback updates them in
		// place.
		updateOnlineStatus(summarys);

		mPtrContent.loadComplete();
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
						mAdapter.clearChatSummaryList();
						mAdapter.notifyDataSetChanged();

					} else if (BrokerBroadcast.ACTION_NEW_CHAT_SESSION
							.equals(action)) {
						// New sessions and new messages both trigger a full rebuild from storage.
						getData();

					} else if (BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE
							.equals(action)) {
						getData();

					} else if (BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE
							.equals(action)) {
						Bundle extras = intent.getExtras();
						Object task = extras
								.get(BrokerBroadcast.BUNDLE_TASK);
						// Only an XfSendChatMessageTask stored under BUNDLE_TASK is handled.
						if (task == null
								|| !(task instanceof XfSendChatMessageTask))
							return;
						XfSendChatMessageTask ycTask = (XfSendChatMessageTask) task;
						onSendChatMessageTask(ycTask);
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(
				new String[] { BrokerBroadcast.ACTION_LOGOUT,
						BrokerBroadcast.ACTION_NEW_CHAT_SESSION,
						BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE,
						BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * Linear search by broker id over the rows built so far; returns null when the partner has no
	 * row yet.
	 */
	private BrokerChatSummary findBrokerChatSummary(
			List<BrokerChatSummary> summarys, SyBrokerInfoVm brokerInfo) {
		for (BrokerChatSummary summary : summarys) {
			if (summary.getChatBroker().getId().equals(brokerInfo.getId())) {
				return summary;
			}
		}
		return null;
	}

	private void updateOnlineStatus(List<BrokerChatSummary> summarys) {
		// With no rows, no network request is made.
		if (summarys == null || summarys.size() == 0)
			return;

		ApiInputParams params = new ApiInputParams();
		for (BrokerChatSummary summary : summarys) {
			params.put(new String("Ids"), summary.getChatBroker().getId());
		}

		OpenApi.getBrokerOnline(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean iscache, ApiBaseReturn abr) {
				// A missing or failed response leaves the current online marks unchanged.
				if (abr == null || abr.getStatusCode() != ApiBaseReturn.SC_SUCCESS)
					return;
				SyBrokerOnlineList list = abr
						.fromExtend(SyBrokerOnlineList.class);
				if (list != null && list.size() > 0) {
					// Each returned status is also saved in the local broker store.
					BrokerInfoDao iDao = new BrokerInfoDao();
					for (SyBrokerOnlineVm vm : list) {
						iDao.updateOnline(vm);
					}
				}

				mAdapter.updateOnlineStatus(list);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void onSendChatMessageTask(XfSendChatMessageTask task) {
		if (task == null)
			return;

		String brokerId = BrokerConfig.getInstance().getLastBroker()
				.getBrokerId();

		// Only task statuses 1 and 2 refresh a row; any other status returns before the list is
		// touched.
		if (task.getStatus() != 1 && task.getStatus() != 2) {
			return;
		}

		// Only the row whose partner matches the task's broker id gets the latest stored message
		// between the two brokers. No row is added when none matches.
		for (BrokerChatSummary summary : mAdapter.getChatSummary()) {
			SyBrokerInfoVm chatBroker = summary.getChatBroker();
			if (chatBroker.getId().equals(task.getBrokerId())) {
				summary.setLastChatMessage(chatDao.getLastChatMessage(
						brokerId, chatBroker.getId()));
				break;
			}
		}

		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				@SuppressWarnings("unchecked")
				List<SyAddressBook> result = (List<SyAddressBook>) data
						.getSerializableExtra("Selected");
				if (result != null && result.size() > 0) {
					BrokerInfoDao brokerDao = new BrokerInfoDao();
					// Only the first selected contact is used; its profile is read from the local
					// store and passed to the chat screen.
					SyBrokerInfoVm broker = brokerDao.getBrokerInfo(result
							.get(0).getId());
					ChatBrokerActivity.show(getActivity(), broker);
				}
			}
			break;
		}
	}

}
