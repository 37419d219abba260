/*
 * Holds the messages of one two-party chat and renders each as one of six row kinds for a
 * ListView. Messages enter at the tail through addChatToLast, which overwrites an entry with the
 * same id instead of duplicating it, or at the head through addChatsToFirst, which does no id
 * check. getItemViewType derives a row kind from the sender id and markers in the content. getView
 * dispatches on that kind to a per-kind builder, which binds the message with the matching broker
 * and shows the timestamp only when needShowTime allows. The receiving broker must be set before
 * rows are drawn, because getItemViewType reads its id.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.gongban.view.ChatItemRecvDemandView;
import com.peltarel.xfbroker.gongban.view.ChatItemRecvPicView;
import com.peltarel.xfbroker.gongban.view.ChatItemRecvTextView;
import com.peltarel.xfbroker.gongban.view.ChatItemSendDemandView;
import com.peltarel.xfbroker.gongban.view.ChatItemSendPicView;
import com.peltarel.xfbroker.gongban.view.ChatItemSendTextView;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageListAdapter extends BaseAdapter {

	/**
	 * Backing list in display order; getChatList returns this same instance, so a caller that
	 * edits it changes what the adapter shows.
	 */
	private List<SyChatMessageVm> mChatList = new ArrayList<SyChatMessageVm>();
	/**
	 * Broker bound to rows of types 3 to 5.
	 */
	private SyBrokerInfoVm mBrokerSend;
	/**
	 * Its id decides which messages count as received (types 0 to 2), and it is bound to those
	 * rows.
	 */
	private SyBrokerInfoVm mBrokerReceive;
	
	public void setBrokerReceive(SyBrokerInfoVm broker){
		mBrokerReceive = broker;
	}
	
	public void setBrokerSend(SyBrokerInfoVm broker){
		mBrokerSend = broker;
	}
	
	public List<SyChatMessageVm> getChatList(){
		return mChatList;
	}
	
	public void clearChatList(){
		mChatList.clear();
	}
	
	/**
	 * Appends each message through addChatToLast, so a message whose id is already present
	 * overwrites that entry in place. Returns only the number of new rows: 5 messages of which 2
	 * have known ids give 3.
	 */
	public int addChatList(List<SyChatMessageVm> chatMessage){
		int addno = 0;
		if(chatMessage != null && chatMessage.size() > 0){
			for(int i = 0; i < chatMessage.size(); i++){
				addno += this.addChatToLast(chatMessage.get(i));
			}
		}
		return addno;
	}
	
	/**
	 * Inserts each message at index 0 without id deduplication and returns the full count. With
	 * isInsertDirect, [a,b,c] is pushed in list order and ends up as c,b,a ahead of the old rows.
	 * Otherwise iteration runs from the end, so the block keeps its order a,b,c.
	 */
	public int addChatsToFirst(List<SyChatMessageVm> chatMessage, boolean isInsertDirect){
		int addno = 0;
		if(chatMessage != null && chatMessage.size() > 0){
			int cnt = chatMessage.size();
			for(int i = 0; i < cnt; i++){
				SyChatMessageVm chat = null;
				if(isInsertDirect){
					chat = chatMessage.get(i);
				}else{
					chat = chatMessage.get(cnt - i - 1);
				}
				this.mChatList.add(0, chat);
				addno++;
			}
		}
		return addno;
	}
	
	/**
	 * Linear scan by id. A match is replaced by the new object and yields 0; otherwise the message
	 * is appended and yields 1; null yields 0. Stored entries need non-null ids because getId is
	 * called on them.
	 */
	public int addChatToLast(SyChatMessageVm chat){
		if(chat != null){
			for(int i = 0; i < this.mChatList.size(); i++){
				if(this.mChatList.get(i).getId().equals(chat.getId())){
					this.mChatList.set(i, chat);
					return 0;
				}
			}
			this.mChatList.add(chat);
			return 1;
		}
		return 0;
	}
	
	/**
	 * Removes the first entry that is equal to chat by equals; does nothing if no entry matches.
	 */
	public void deleteChat(SyChatMessageVm chat){
		this.mChatList.remove(chat);
	}
	
	/**
	 * Matches by reference identity (==), not by id, and replaces only the first such slot; does
	 * nothing when chat is not in the list.
	 */
	public void replaceChat(SyChatMessageVm chat, SyChatMessageVm chatNew){
		for(int i = 0; i < this.mChatList.size(); i++){
			if(this.mChatList.get(i) == chat){
				this.mChatList.set(i, chatNew);
				return;
			}
		}
	}

	

	/**
	 * Returns the position of the first message whose id equals chatid, or -1 for no match or for
	 * an id that StringUtils.isEmpty reports as empty.
	 */
	public int indexOfChat(String chatid) {
		if(!StringUtils.isEmpty(chatid)){
			for(int i = 0; i < this.mChatList.size(); i++){
				if(chatid.equals(this.mChatList.get(i).getId())){
					return i;
				}
			}
		}
		return -1;
	}


	@Override
	public int getCount() {
		return mChatList.size();
	}

	@Override
	public Object getItem(int position) {
		return mChatList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Packs direction and content kind into one number. The base is 0 when the sender id equals
	 * the receiving broker's id and 3 otherwise. Content starting with "[pic_" adds 1, and content
	 * containing "[demand_" anywhere adds 2. A sent "[pic_x]" gives 4, and a received "hi
	 * [demand_" gives 2.
	 */
	@Override
	public int getItemViewType(int position){
		SyChatMessageVm chat = mChatList.get(position);
		int type = 0;
		if(chat.getSe().equals(mBrokerReceive.getId())){
			type = 0;//接收人
		}else{
			type = 3;//发送人
		}
		
		String content = chat.getCon();
		if(content.startsWith("[pic_")){
			type++;
		}else if(content.contains("[demand_")){
			type += 2;
		}
		
		return type;
	}
	@Override
	public int getViewTypeCount(){
		// Must cover every value getItemViewType returns (0 to 5), so that the ListView keeps a
		// separate recycle pool for each kind.
		return 6;
	}

	/**
	 * Dispatch mirrors the encoding in getItemViewType; the final return is reached only for a
	 * type outside 0 to 5.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = this.getItemViewType(position);
		if(type == 0){
			return this.getRecvTextView(position, convertView, parent);
		}else if(type == 1){
			return this.getRecvPicView(position, convertView, parent);
		}else if(type == 2){
			return this.getRecvDemandView(position, convertView, parent);
		}else if(type == 3){
			return this.getSendTextView(position, convertView, parent);
		}else if(type == 4){
			return this.getSendPicView(position, convertView, parent);
		}else if(type == 5){
			return this.getSendDemandView(position, convertView, parent);
		}
		return convertView;
	}
	
	/**
	 * The first row shows its time if it has one. A later row shows its time only when
	 * StringUtils.isSameMinute says it differs from the previous row's time. A row without a time,
	 * or one that follows a row without a time, shows none.
	 */
	private boolean needShowTime(int position){
		SyChatMessageVm chat = mChatList.get(position);
		boolean bWithTime = false;
		if(position == 0 && chat != null && chat.getSt() != null){
			bWithTime = true;
		}
		if(position > 0){
			SyChatMessageVm chat0 = mChatList.get(position - 1);
			if(chat == null || chat.getSt() == null){
				bWithTime = false;
			}else{
				if(chat != null && chat.getSt() != null
						&& chat0 != null && chat0.getSt() != null){
					bWithTime = !StringUtils.isSameMinute(chat.getSt(), chat0.getSt());
				}
			}
		}
		return bWithTime;
	}
	
	
	/**
	 * Reuses the wrapper stored in the recycled row's tag when it has the same class; otherwise it
	 * builds a new one from the parent's context, which is cast to Activity. It then binds the
	 * message with the receiving broker, sets the timestamp, and tags the root view with the
	 * wrapper so the next recycle finds it.
	 */
	private View getRecvTextView(int position, View convertView, ViewGroup parent){
		ChatItemRecvTextView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemRecvTextView){
			view = (ChatItemRecvTextView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemRecvTextView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerReceive);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		v.setTag(view);
		return v;
	}
	
	/**
	 * Same reuse, bind and tag steps as getRecvTextView, applied to picture rows.
	 */
	private View getRecvPicView(int position, View convertView, ViewGroup parent){
		ChatItemRecvPicView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemRecvPicView){
			view = (ChatItemRecvPicView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemRecvPicView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerReceive);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		v.setTag(view);
		return v;
	}
	
	/**
	 * Builds or reuses a demand row bound to the receiving broker and sets its timestamp
	 * visibility.
	 */
	private View getRecvDemandView(int position, View convertView, ViewGroup parent){
		ChatItemRecvDemandView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemRecvDemandView){
			view = (ChatItemRecvDemandView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemRecvDemandView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerReceive);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		return v;
	}
	
	
	/**
	 * Send-side rows bind mBrokerSend instead of mBrokerReceive; reuse, binding and tagging
	 * otherwise follow getRecvTextView.
	 */
	private View getSendTextView(int position, View convertView, ViewGroup parent){
		ChatItemSendTextView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemSendTextView){
			view = (ChatItemSendTextView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemSendTextView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerSend);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		v.setTag(view);
		return v;
	}
	
	/**
	 * Picture row for sent messages, built the same way as getSendTextView.
	 */
	private View getSendPicView(int position, View convertView, ViewGroup parent){
		ChatItemSendPicView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemSendPicView){
			view = (ChatItemSendPicView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemSendPicView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerSend);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		v.setTag(view);
		return v;
	}
	
	
	/**
	 * Demand row for sent messages, built the same way as getSendTextView.
	 */
	private View getSendDemandView(int position, View convertView, ViewGroup parent){
		ChatItemSendDemandView view = null;
		if(convertView != null && 
				convertView.getTag() != null && 
				convertView.getTag() instanceof ChatItemSendDemandView){
			view = (ChatItemSendDemandView)convertView.getTag();
		}
		if(view == null){
			view = new ChatItemSendDemandView((Activity)parent.getContext());
		}
		view.bindChatMessage(mChatList.get(position), mBrokerSend);
		boolean needDetlaTime = this.needShowTime(position);
		view.setTimeVisible(needDetlaTime);
		View v = view.getView();
		v.setTag(view);
		return v;
	}
}
