/*
 * Shows a text message the user sent, with emotion expressions rendered by EmotionUtil, a spinner
 * while it is sending and a failure icon once sending has failed. Tapping the text of a failed
 * message opens a confirmation dialog. Its positive button checks login and network, then starts a
 * background task that resends the same content to the same recipient under the original message
 * id.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.task.EsfSendChatMessageTask;
import com.peltarel.xfbroker.util.EmotionUtil;

public class ChatItemSendTextView extends ChatItemView {

	private ReviewTextView mTvContent;
	private ImageView mIvSendFail;
	private ProgressBar mPbSend;
	
	public ChatItemSendTextView(Activity activity) {
		super(activity);
		
		mTvContent = (ReviewTextView) mView.findViewById(R.id.tv_content);
		mIvSendFail = (ImageView) mView.findViewById(R.id.iv_send_fail);
		mPbSend = (ProgressBar) mView.findViewById(R.id.pb_send);
		
		// Taps on messages in any other status are ignored.
		mTvContent.setOnClickListener(new View.OnClickListener() {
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
		return R.layout.item_chat_send_text;
	}

	@Override
	protected void updateChat() {
		mTvContent.setContent(EmotionUtil.getExpressionString(mActivity, mChat.getCon()));

		// Sending shows only the spinner, failed shows only the failure icon, and any other status
		// hides both.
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
					// No task is started when the check fails, and this listener does not dismiss
					// the dialog itself.
					if (!BrokerApplication.checkLoginAndNetwork(true))
						return;
					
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
