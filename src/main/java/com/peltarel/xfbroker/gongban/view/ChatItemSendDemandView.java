/*
 * Shows a sent demand message in the chat list by embedding a ChatDemandView that renders the
 * content, with a spinner while sending and a failure icon once sending has failed. Tapping the
 * demand card of a failed message asks for confirmation. It then queues a background resend of the
 * same content to the same recipient under the original message id.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.task.EsfSendChatMessageTask;

public class ChatItemSendDemandView extends ChatItemView {

	private ViewGroup mDemandHolder;
	private ChatDemandView mDemandView;
	private ImageView mIvSendFail;
	private ProgressBar mPbSend;

	public ChatItemSendDemandView(Activity activity) {
		super(activity);

		mDemandHolder = (ViewGroup) mView.findViewById(R.id.demand_holder);
		mIvSendFail = (ImageView) mView.findViewById(R.id.iv_send_fail);
		mPbSend = (ProgressBar) mView.findViewById(R.id.pb_send);
		
		// The demand view is created once per item and reused across bindings, and only its
		// content changes.
		mDemandView = new ChatDemandView(mActivity);
		mDemandHolder.addView(mDemandView.getView());
		
		mDemandHolder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mChat != null && mChat.getStatus() == SyChatMessageVm.Status_SendFail) {
					resend();
				}
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_chat_send_demand;
	}

	@Override
	protected void updateChat() {
		String con = mChat.getCon();
		// Content without the [demand_ marker is not passed to the demand view.
		if (con.contains("[demand_"))
			mDemandView.setContent(con);
		
		// The status decides the indicators: sending shows only the spinner, failed shows only the
		// failure icon, and any other status hides both.
		boolean sending = (mChat.getStatus() == SyChatMessageVm.Status_Sendding) ? true : false;
		mPbSend.setVisibility(sending ? View.VISIBLE : View.GONE);
		
		boolean failed = (mChat.getStatus() == SyChatMessageVm.Status_SendFail) ? true : false;
		mIvSendFail.setVisibility(failed ? View.VISIBLE : View.GONE);
	}
	
	private void resend() {
		new SyMessageDialog(mActivity, 2)
			.setTitleText("是否重新发送本条私信?")
			.setPositiveButton("是", new SyMessageDialog.OnClickListener() {
				@Override
				public void onClick(SyMessageDialog dialog) {
					// No task is started when the login and network check fails.
					if (!BrokerApplication.checkLoginAndNetwork(true))
						return;
					
					// The task is marked as a resend and carries the failed message's id, along
					// with the original recipient and content.
					EsfSendChatMessageTask msgTask = new EsfSendChatMessageTask();
					msgTask.setBrokerId(mChat.getRe()); // 接收中介id
					msgTask.setContent(mChat.getCon()); // 发送内容
					msgTask.setResend(true); // 重新发送标志
					msgTask.setResendId(mChat.getId()); // 要重发的私信id
					EsfSendChatMessageTask.doBackground(msgTask);
				}
			})
			.setNegativeButton("否", null)
			.show();
	}

}
