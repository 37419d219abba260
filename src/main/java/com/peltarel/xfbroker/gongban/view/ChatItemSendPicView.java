/*
 * Shows a picture the user sent, together with its send status. updateChat parses the picture
 * address from the content, loads it from a local file or the network, stores it in mImgUrl, and
 * sets the spinner and failure icon from the status. A tap normally opens the picture. When a
 * locally stored picture failed to send, the tap instead offers to resend the file, to view it, or
 * to cancel.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.task.EsfSendChatMessageTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;

public class ChatItemSendPicView extends ChatItemView {

	private ImageView mIvSend;
	private ImageView mIvSendFail;
	private ProgressBar mPbSend;

	private String mImgUrl;

	public ChatItemSendPicView(Activity activity) {
		super(activity);

		mIvSend = (ImageView) mView.findViewById(R.id.iv_send);
		mIvSendFail = (ImageView) mView.findViewById(R.id.iv_send_fail);
		mPbSend = (ProgressBar) mView.findViewById(R.id.pb_send);
		
		// Caps the image at a third of the screen width and a quarter of its height, with the
		// aspect ratio kept by setAdjustViewBounds.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int maxWidth = dm.widthPixels / 3;
		int maxHeight = dm.heightPixels / 4;
		
		mIvSend.setAdjustViewBounds(true);
		mIvSend.setMaxWidth(maxWidth);
		mIvSend.setMaxHeight(maxHeight);
		mIvSend.setMinimumWidth(50);
		mIvSend.setMinimumHeight(50);
		mIvSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mChat != null && !StringUtils.isEmpty(mImgUrl))
					imageClick();
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_chat_send_pic;
	}

	@Override
	protected void updateChat() {
		String con = mChat.getCon();
		// The address runs from after the five-character [pic_ prefix up to the first ']'.
		if (con.startsWith("[pic_")) {
			String imgUrl = con.substring(5, con.indexOf("]"));
			imgUrl = imgUrl.replace("\"", "");
			if (imgUrl.startsWith("file:")) {
				String imgPath = imgUrl.substring(5);
				UiHelper.setImage(new File(imgPath), mIvSend, 200, 400, null);
			} else {
				// Network loads get no progress bar here, because mPbSend shows the send status
				// instead.
				UiHelper.setImage(imgUrl, mIvSend, null);
			}
			mImgUrl = imgUrl;
		}

		// Sending shows only the spinner, failed shows only the failure icon, and any other status
		// hides both.
		boolean sending = (mChat.getStatus() == SyChatMessageVm.Status_Sendding) ? true : false;
		mPbSend.setVisibility(sending ? View.VISIBLE : View.GONE);

		boolean failed = (mChat.getStatus() == SyChatMessageVm.Status_SendFail) ? true : false;
		mIvSendFail.setVisibility(failed ? View.VISIBLE : View.GONE);
	}
	
	private void imageClick() {
		// Quotes are stripped once, so the file check and the resend path both use the stripped
		// value.
		final String imgUrl = mImgUrl.replace("\"", "");
		// Resending is offered only for local file pictures; a failed message with a network
		// address just opens the picture.
		if (mChat.getStatus() == SyChatMessageVm.Status_SendFail && imgUrl.startsWith("file:")) {
			new SyMessageDialog(mActivity, 2)
				.setTitleText("是否重新发送本条私信?")
				.setPositiveButton("是", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						// The dialog is dismissed before the login check, so it closes even when
						// sending is abandoned.
						dialog.dismiss();
						
						if (!BrokerApplication.checkLoginAndNetwork(true))
							return;
						
						EsfSendChatMessageTask pictureTask = new EsfSendChatMessageTask();
						pictureTask.setBrokerId(mChat.getRe()); // 接收中介id
						// The file path is the address without its five-character file: prefix.
						pictureTask.setImgFile(new File(imgUrl.substring(5))); // 发送图片
						pictureTask.setResend(true); // 重新发送标志
						pictureTask.setResendId(mChat.getId()); // 要重发的私信id
						EsfSendChatMessageTask.doBackground(pictureTask);
					}
				})
				.setNeutralButton("查看图片", new SyMessageDialog.OnClickListener() {
					@Override
					public void onClick(SyMessageDialog dialog) {
						// The raw mImgUrl is passed here, because viewPicture strips quotes
						// itself.
						viewPicture(mImgUrl);
						dialog.dismiss();
					}
				})
				.setNegativeButton("否", null)
				.show();
		} else {
			viewPicture(mImgUrl);
		}
	}
	
	/**
	 * An empty address does nothing; a file: address opens the local file, and anything else is
	 * opened as a URL.
	 */
	private void viewPicture(String imgUrl) {
		if (StringUtils.isEmpty(imgUrl))
			return;

		imgUrl = imgUrl.replace("\"", "");

		if (imgUrl.startsWith("file:")) {
			String imgPath = imgUrl.substring(5);
			File imgFile = new File(imgPath);
			ImageBrowserActivity.browseImageFile(mActivity, imgFile);
		} else {
			ImageBrowserActivity.browseImageUrl(mActivity, imgUrl);
		}
	}

}
