/*
 * Received chat item that hosts a ChatDemandView inside the demand_holder of its own layout and
 * hands it the message text whenever the chat updates.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.peltarel.xfbroker.R;

public class ChatItemRecvDemandView extends ChatItemView {
	private ChatDemandView mDemandView;
	private ViewGroup mDemandHolder;

	public ChatItemRecvDemandView(Activity activity) {
		super(activity);
		mDemandHolder = (ViewGroup) mView.findViewById(R.id.demand_holder);
		mDemandView = new ChatDemandView(mActivity);
		mDemandHolder.addView(mDemandView.getView());
	}

	@Override
	protected void updateChat() {
		String con = mChat.getCon();
		// Messages without a "[demand_" token leave the demand view showing what it held before.
		if (con.contains("[demand_")){
			mDemandView.setContent(con);
		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_chat_recv_demand;
	}
}
