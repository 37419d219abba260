/*
 * Builds the private-message conversation list from the local database. Each stored message is
 * mapped to the other party, messages are grouped per broker into summaries holding an unread
 * count and the newest message, and the brokers' online status is then fetched from the server.
 * getData runs on every onStart, on pull-to-refresh and on new-message broadcasts. The receiver
 * registered in onCreate and removed in onDestroy also clears the list on logout and refreshes a
 * single row when a send task reports. The right button opens a contact picker whose result opens
 * a chat with the first contact selected.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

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
import com.peltarel.xfbroker.gongban.adapter.ChatSummaryListAdapter;
import com.peltarel.xfbroker.gongban.view.PtrSlideListContent;
import com.peltarel.xfbroker.gongban.widget.SlideListView;
import com.peltarel.xfbroker.sl.activity.ChatBrokerActivity;
import com.peltarel.xfbroker.task.BrokerInfoTask;
import com.peltarel.xfbroker.task.EsfSendChatMessageTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;

import java.util.ArrayList;
import java.util.List;

public class XbSiXinActivity1 extends BaseBackActivity{

	/**
	 * Both DAOs are created lazily in getData; onSendChatMessageTask uses chatDao and so relies on
	 * getData having run, which onStart ensures.
	 */
	private ChatMessageDao chatDao;
	private BrokerInfoDao brokerDao;
	
	private SlideListView mListview;
	private ChatSummaryListAdapter mAdapter;
	private PtrSlideListContent mPtrContent;
	
	private BroadcastReceiver mReceiver;
	
	public static void show(Context context){
		Intent intent=new Intent(context, XbSiXinActivity1.class);
		context.startActivity(intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registBroadcast();
	}
	
	@Override
	public void onDestroy(){
		unregistBroadcast();
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Reloading on every start shows messages sent or read in a chat screen after returning to
		// this list.
		getData();
	}
	
	@Override
	protected void onRightButtonClick() {
		// Request code 1 is the value onActivityResult checks for.
		ContactsBookActivity.select(this, 1);
	}


	@Override
	protected void onLeftButtonClick() {
		this.finish();
	}


	@Override
	protected void initView() {
		mPtrContent.setRefreshNeedNetwork(false);// 不需要请求网络，因为数据来源于本地数据库
		mPtrContent.setHint("没有私信");
		
		View v = LayoutInflater.from(this).inflate(R.layout.xb_search_edtext, null); 
		
		mListview = (SlideListView) mPtrContent.getListView();
		// The header takes list position 0, so positions given to the click listener count it and
		// its item is not a summary.
		mListview.addHeaderView(v);
		mAdapter = new ChatSummaryListAdapter();
		mListview.setAdapter(mAdapter);
		mListview.setOnSlideItemClickListener(new SlideListView.OnSlideItemClickListener() {
			@Override
			public void onMyItemClick(View v, int slideItemPos) {
				Object obj = mListview.getItemAtPosition(slideItemPos);
				// The instanceof check filters out the search header, whose item is not a
				// BrokerChatSummary.
				if (obj != null && obj instanceof BrokerChatSummary) {
					BrokerChatSummary summary = (BrokerChatSummary) obj;
					ChatBrokerActivity.show(XbSiXinActivity1.this, summary.getChatBroker());
				}
			}
		});
	}


	@Override
	protected View getContentView() {
		// The page index is ignored; every refresh rebuilds the whole list from the database.
		mPtrContent = new PtrSlideListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean firstPage) {
				// 刷新聊天记录
				getData();
			}
		};
		return mPtrContent.getView();
	}
	
	
	@Override
	protected int getTitleResId() {
		return R.string.sixin;
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.xb_title_sixin;
	}
	
	private void getData() {
		String currEId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		
		if (null == chatDao) {
			chatDao = new ChatMessageDao();
		}
		if (null == brokerDao) {
			brokerDao = new BrokerInfoDao();
		}

		List<SyChatMessageVm> chatlist = chatDao.getLastChatMessage(currEId);

		List<BrokerChatSummary> chatSummary = new ArrayList<BrokerChatSummary>();
		if (chatlist != null && chatlist.size() > 0) {
			List<String> brokerIds = new ArrayList<String>();
			for (SyChatMessageVm msg : chatlist) {
				String brokerId = "";
				// For current broker A, both A→B and B→A give B, so both messages fall into B's
				// summary.
				if (currEId.equals(msg.getSe())) { // 发送方是当前经纪人时取接受方
					brokerId = msg.getRe();
				} else {
					brokerId = msg.getSe();
				}

				SyBrokerInfoVm broker = brokerDao.getBrokerInfo(brokerId);
				// A broker missing locally is queued for download and its message is skipped this
				// pass. Queued ids are sent in batches of ten, so 23 missing ids give two calls
				// inside the loop and one call of three after it.
				if (broker == null) {
					brokerIds.add(brokerId);
					if (brokerIds.size() == 10) {
						// 获取数据库中没有的经纪人
						BrokerInfoTask.getBrokerInfo(brokerIds);
						brokerIds.clear();
					}
				} else {
					BrokerChatSummary summary = findBrokerChatSummary(chatSummary, broker);
					if (summary == null) {
						summary = new BrokerChatSummary();
						summary.setChatBroker(broker);
						// The unread count is read only once, when the summary for that broker is
						// first created.
						int unreadCount = chatDao.getUnreadedCount(broker.getId(), currEId);
						summary.setUnreadedCount(unreadCount);
						chatSummary.add(summary);
					}

					// 比较最后一条消息
					if (summary.getLastChatMessage() == null || msg.getSt().after(summary.getLastChatMessage().getSt())) {
						summary.setLastChatMessage(msg);
					}
				}
			}

			if (brokerIds != null && brokerIds.size() > 0) {
				// 获取数据库中没有的经纪人
				BrokerInfoTask.getBrokerInfo(brokerIds);
			}
		}

		// The adapter's contents are replaced wholesale rather than merged.
		mAdapter.clearChatSummaryList();
		mAdapter.addChatSummaryList(chatSummary);
		mAdapter.notifyDataSetChanged();
		// 更新在线状态
		updateOnlineStatus(chatSummary);
		// Called right after updateOnlineStatus sends its request, so loading ends before the
		// online states arrive.
		mPtrContent.loadComplete();
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Logout only empties the adapter, without reloading from the database.
					if (BrokerBroadcast.ACTION_LOGOUT.equals(action)) {
						//退出登录
						mAdapter.clearChatSummaryList();
						mAdapter.notifyDataSetChanged();
					}else if (BrokerBroadcast.ACTION_NEW_CHAT_SESSION.equals(action)) {
						getData();
					}else if (BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE.equals(action)) {
						//获取新的消息，更新界面
						getData();
					}else if (BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE.equals(action)) {
						Bundle budle = intent.getExtras();
						Object obj = budle.get(BrokerBroadcast.BUNDLE_TASK);
						if(obj!=null && obj instanceof EsfSendChatMessageTask){
							EsfSendChatMessageTask task = (EsfSendChatMessageTask)obj;
							onSendChatMessageTask(task);
						}
					}
				}
			};
		}
		

		// The same receiver is registered for all four actions and tells them apart by the intent
		// action.
		BrokerBroadcast.registBroadcastReceiver(new String[] {
				BrokerBroadcast.ACTION_LOGOUT,
				BrokerBroadcast.ACTION_NEW_CHAT_SESSION,BrokerBroadcast.ACTION_NEW_CHAT_MESSAGE,
				BrokerBroadcast.ACTION_SEND_CHAT_MESSAGE}, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	/**
	 * Linear search by broker id, run once for each message that has a known broker.
	 */
	private BrokerChatSummary findBrokerChatSummary(List<BrokerChatSummary> list, SyBrokerInfoVm broker) {
		for (BrokerChatSummary s : list) {
			if (s.getChatBroker().getId().equals(broker.getId())) {
				return s;
			}
		}

		return null;
	}

	/**
	 * 更新经纪人在线状态
	 */
	private void updateOnlineStatus(List<BrokerChatSummary> list) {
		// Nothing to query for an empty list, so no request is sent.
		if (list == null || list.size() == 0) {
			return;
		}
		ApiInputParams params = new ApiInputParams();
		for (BrokerChatSummary s : list) {
			// Each summary adds one "Ids" entry, and each put uses a separate String object with
			// the same text.
			params.put(new String("Ids"), s.getChatBroker().getId());
		}
		OpenApi.getBrokerOnline(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn abr) {
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyBrokerOnlineList list = abr.fromExtend(SyBrokerOnlineList.class);
					if (list != null && list.size() > 0) {
						BrokerInfoDao dao = new BrokerInfoDao();
						// Each returned status is written to the local broker record before the
						// adapter is updated.
						for (SyBrokerOnlineVm vm : list) {
							dao.updateOnline(vm);
						}
					}
					mAdapter.updateOnlineStatus(list);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 聊天消息发送任务状态变化时更新对应会话的最后一条消息
	 */
	private void onSendChatMessageTask(EsfSendChatMessageTask task) {
		if (task == null) {
			return;
		}

		String currEId = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// Only statuses 1 and 2 trigger an update; any other status is ignored.
		if (task.getStatus() == 1
				|| task.getStatus() == 2) {
			for (BrokerChatSummary chatSummary : mAdapter.getChatSummary()) {
				SyBrokerInfoVm chatBroker = chatSummary.getChatBroker();
				if (chatBroker.getId().equals(task.getBrokerId())) {// 找到当前发送信息的小经纪对象，更新最后一条消息
					// Re-reads the newest message for this one conversation from the database
					// instead of rebuilding the whole list, and stops at the first matching
					// summary.
					SyChatMessageVm chatMessage = chatDao.getLastChatMessage(currEId, chatBroker.getId());
					chatSummary.setLastChatMessage(chatMessage);
					break;
				}
			}
			mAdapter.notifyDataSetChanged();
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 1){
			if(resultCode == Activity.RESULT_OK){
				// The picker returns its choices under "Selected"; only the first is used, and the
				// broker is looked up in the local database by its id.
				List<SyAddressBook> beans = (List<SyAddressBook>) data.getSerializableExtra("Selected");
				if(beans != null&& beans.size() >0){
					BrokerInfoDao dao = new BrokerInfoDao();
					SyBrokerInfoVm broker = dao.getBrokerInfo(beans.get(0).getId());
					ChatBrokerActivity.show(XbSiXinActivity1.this, broker);
				}
			}
		}
	}
	
}
