/*
 * Shows a received text message: when a message is bound, updateChat turns its content into text
 * with emotion expressions through EmotionUtil and places it in the content view.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.EmotionUtil;

public class ChatItemRecvTextView extends ChatItemView {

	private ReviewTextView mTvContent;
	
	public ChatItemRecvTextView(Activity activity) {
		super(activity);
		
		mTvContent = (ReviewTextView) mView.findViewById(R.id.tv_content);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_chat_recv_text;
	}

	@Override
	protected void updateChat() {
		mTvContent.setContent(EmotionUtil.getExpressionString(mActivity, mChat.getCon()));
	}

}
