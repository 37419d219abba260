/*
 * Backs a list of chat summaries, each row wrapping a summary item view in a swipeable SlideView
 * whose right part holds a delete button. The adapter listens to every row's slide events and
 * remembers the last opened row, so that row is closed when another row moves. Pressing delete
 * removes that conversation's stored messages through ChatMessageDao, drops the summary and
 * refreshes the list. updateOnlineStatus copies online values onto the summaries' brokers.
 */
package com.peltarel.xfbroker.gongban.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peltarel.api.bean.SyBrokerOnlineVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.BrokerChatSummary;
import com.peltarel.xfbroker.db.ChatMessageDao;
import com.peltarel.xfbroker.gongban.view.BrokerChatSummaryItemView;
import com.peltarel.xfbroker.gongban.widget.SlideView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatSummaryListAdapter extends BaseAdapter implements SlideView.OnSlideListener{

	/**
	 * Rows in display order; getChatSummary exposes this same list.
	 */
	private List<BrokerChatSummary> mChatSummary = new ArrayList<BrokerChatSummary>();
    /**
     * Row last slid open, set by onSlide and shrunk before a delete.
     */
    private SlideView mLastSlideView;
    /**
     * Stored in the SlideView's tag, so a recycled row finds its content view and delete button
     * without another lookup.
     */
    private class ViewHolder {
    	private BrokerChatSummaryItemView bcsView;
        private Button btnDelete;
    }
	
    public List<BrokerChatSummary> getChatSummary(){
		return mChatSummary;
	}
	
	public void clearChatSummaryList(){
		mChatSummary.clear();
	}
	
	public void addChatSummaryList(List<BrokerChatSummary> summarys){
		if(summarys != null && summarys.size() > 0){
			this.mChatSummary.addAll(summarys);
		}
	}
	
	/**
	 * Builds a map from broker id to online value, where a later duplicate id wins. Only summaries
	 * whose broker id appears in the map are updated; the others keep their old value.
	 */
	public void updateOnlineStatus(List<SyBrokerOnlineVm> ols){
		Map<String, Integer> ols_map = new HashMap<String, Integer>();
		if(ols != null && ols.size() > 0){
			for(SyBrokerOnlineVm ol:ols){
				ols_map.put(ol.getId(), ol.getOl());
			}
		}
		for(BrokerChatSummary summary:this.mChatSummary){
			if(ols_map.containsKey(summary.getChatBroker().getId())){
				summary.getChatBroker().setOl(ols_map.get(summary.getChatBroker().getId()));
			}
		}
	}


	@Override
	public int getCount() {
		return mChatSummary.size();
	}

	@Override
	public Object getItem(int position) {
		return mChatSummary.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * A null convertView gets a fresh SlideView with the summary view as its content and the right
	 * layout as a 160-wide hidden part. A recycled row brings its holder back in the tag.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		
		SlideView slideView = (SlideView) convertView;
		ViewHolder holder;
		if (slideView == null) {
			BrokerChatSummaryItemView bcsView = new BrokerChatSummaryItemView((Activity)parent.getContext());
			
			slideView = new SlideView(parent.getContext(), R.layout.slide_view_merge, R.id.view_content);
			slideView.setMainContentView(bcsView.getView());
			slideView.setOnSlideListener(this);
			LinearLayout slideRightLayout = (LinearLayout)slideView.findViewById(R.id.llRightPart);
			slideView.setSlideRight(slideRightLayout, 160);
			
			holder = new ViewHolder();
			holder.bcsView = bcsView;
			holder.btnDelete = (Button)slideView.findViewById(R.id.btn_delete);
			
			slideView.setTag(holder);
		} else {
			holder = (ViewHolder) slideView.getTag();
		}
		boolean bShrink = true;
		// Every bound row is reset to shrunk, so a recycled view never carries another row's open
		// state.
		slideView.shrink(bShrink);
		
		// The button carries its row position as its tag, and delClick reads it back as the index
		// to remove.
		holder.btnDelete.setTag(position);
        holder.btnDelete.setOnClickListener(this.delClick);
		holder.bcsView.bindSummary(mChatSummary.get(position));
		return slideView;
	}
	
	
	
	/**
	 * Ignores buttons without an Integer tag. It shrinks the open row and deletes stored messages
	 * by the last message's receiver and sender ids. Then it removes the summary and calls
	 * notifyDataSetChanged, so rows and position tags are rebound.
	 */
	private View.OnClickListener delClick = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Object objindex = v.getTag();
            if(objindex!=null && objindex instanceof Integer){
            	if(mLastSlideView != null){
    				mLastSlideView.shrink(true);
    			}
            	int index = ((Integer)objindex).intValue();
            	SyChatMessageVm chat = mChatSummary.get(index).getLastChatMessage();
            	ChatMessageDao dao = new ChatMessageDao();
            	dao.deleteForBroker(chat.getRe(), chat.getSe());
            	mChatSummary.remove(index);
            	notifyDataSetChanged();
            }
        }
    };

	@Override
	public void onSlide(View view, int status) {
		if(mLastSlideView != null && mLastSlideView != view){
			mLastSlideView.shrink(false);
		}
		
		// status 2: the item has slid open
		if(status == 2){
			mLastSlideView = (SlideView) view;
		}
	}

}
