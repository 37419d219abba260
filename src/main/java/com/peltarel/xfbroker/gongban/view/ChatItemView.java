/*
 * Base class for chat rows. The constructor inflates the layout chosen by the subclass and wires
 * the shared time label and sender avatar. bindChatMessage stores the message and sender, fills
 * those shared parts, and then lets the subclass fill the rest through updateChat, which is called
 * only when both are non-null.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public abstract class ChatItemView {

	protected Activity mActivity;
	protected View mView;
	protected TextView mTvTime;
	protected ImageView mIvIcon;
	protected SyChatMessageVm mChat;
	protected SyBrokerInfoVm mSendBroker;

	public ChatItemView(Activity activity) {
		mActivity = activity;
		// getLayoutResId is called from this constructor before subclass fields are set, so it
		// must return a value that does not depend on them.
		mView = LayoutInflater.from(mActivity).inflate(getLayoutResId(), null);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mIvIcon = (ImageView) mView.findViewById(R.id.iv_icon);

		// Tapping the avatar opens the sender's broker card; until a sender is bound, the tap does
		// nothing.
		mIvIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mSendBroker != null)
					BrokerCardActivity.show(mActivity, mSendBroker.getId(), mSendBroker.getNa());
			}
		});
	}

	public View getView() {
		return mView;
	}

	protected abstract int getLayoutResId();
	
	protected abstract void updateChat();
	
	public void setTimeVisible(boolean show) {
		if (mTvTime != null) {
			mTvTime.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	public void bindChatMessage(SyChatMessageVm bindChatMessage,
			SyBrokerInfoVm sendBroker) {
		mChat = bindChatMessage;
		this.mSendBroker = sendBroker;

		// 时间显示
		if (mChat != null && mChat.getSt() != null) {
			String time = StringUtils.friendlyTime(mChat.getSt(), false);
			mTvTime.setText(time);
		} else {
			// Clearing the text keeps a reused row from showing the previous message's time.
			mTvTime.setText(null);
		}

		if (mSendBroker != null) {
			UiHelper.setImage(mSendBroker.getIcon(), mIvIcon, null);
		}

		// When either value is null, updateChat is skipped and the row body keeps its previous
		// content.
		if (mChat != null && mSendBroker != null) {
			updateChat();
		}
	}

}
