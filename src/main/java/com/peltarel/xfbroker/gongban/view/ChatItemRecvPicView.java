/*
 * Shows a received picture message in a chat list. Once a message and sender are bound, the base
 * class calls updateChat, which parses the picture address out of the message content and loads it
 * from a local file or from the network. The parsed address is kept so that a tap on the image can
 * open it full screen in the image browser.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;

public class ChatItemRecvPicView extends ChatItemView {

	private ImageView mIvRecv;
	private ProgressBar mPbRecv;
	
	private String mImgUrl;

	public ChatItemRecvPicView(Activity activity) {
		super(activity);

		mIvRecv = (ImageView) mView.findViewById(R.id.iv_receive);
		mPbRecv = (ProgressBar) mView.findViewById(R.id.pb_receive);
		
		// Caps the image at a third of the screen width and a quarter of its height. On a
		// 1080x1920 screen that is 360x480 pixels, and setAdjustViewBounds keeps the aspect ratio
		// within those bounds.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		int maxWidth = dm.widthPixels / 3;
		int maxHeight = dm.heightPixels / 4;
		
		mIvRecv.setAdjustViewBounds(true);
		mIvRecv.setMaxWidth(maxWidth);
		mIvRecv.setMaxHeight(maxHeight);
		mIvRecv.setMinimumWidth(50);
		mIvRecv.setMinimumHeight(50);
		mIvRecv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mImgUrl stays null until updateChat finds a picture, so a tap before that does
				// nothing.
				if (mChat != null && !StringUtils.isEmpty(mImgUrl)) {
					viewPicture(mImgUrl);
				}
			}
		});
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_chat_recv_pic;
	}

	@Override
	protected void updateChat() {
		String con = mChat.getCon();
		// Content looks like [pic_URL]; the URL starts after the five-character prefix and ends at
		// the first ']'. Content without ']' is not treated as a picture.
		if (con.startsWith("[pic_") && con.indexOf("]") >= 5) {
			String imgUrl = con.substring(5, con.indexOf("]"));
			// Double quotes are stripped from the address, so content such as [pic_"x"] yields x.
			imgUrl = imgUrl.replace("\"", "");
			// A file: prefix marks a local file, and its path is everything after those five
			// characters.
			if (imgUrl.startsWith("file:")) {
				String imgPath = imgUrl.substring(5);
				UiHelper.setImage(new File(imgPath), mIvRecv, 200, 400, null);
			} else {
				// The progress bar is shown only for network loads and is handed to the loader
				// together with the image view.
				mPbRecv.setVisibility(View.VISIBLE);
				UiHelper.setImage(imgUrl, mIvRecv, mPbRecv);
			}
			// This is recorded only when the content parses as a picture.
			mImgUrl = imgUrl;
		}
	}
	
	private void viewPicture(String imgUrl) {
		if (StringUtils.isEmpty(imgUrl))
			return;
		
		// Stripping the quotes again means any caller's string is handled the same way updateChat
		// handles content.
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
