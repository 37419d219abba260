/*
 * Builds one conversation row for a chat summary list. The constructor inflates and caches the
 * views, and bindSummary refills them from a BrokerChatSummary on each reuse. It shows the other
 * broker's icon and name, the last message rendered through EmotionUtil with a friendly time and a
 * send status, and an unread-count badge anchored to the status text.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyBrokerInfoVm;
import com.peltarel.api.bean.SyChatMessageVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.bean.BrokerChatSummary;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.EmotionUtil;
import com.peltarel.xfbroker.util.StringUtils;
import com.peltarel.xfbroker.widget.BadgeView;

public class BrokerChatSummaryItemView {
	protected Activity mActivity;
	private View mView;
	private ImageView mIcon;
	private TextView mTvName;
	private TextView mTvTime;
	private TextView mTvContent;
	private TextView mTvStatus;
	private BadgeView mBadgeUnreaded;

	public BrokerChatSummaryItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.item_broker_chat_summary, null);
		mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
		mTvName = (TextView) mView.findViewById(R.id.tv_name);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mTvContent = (TextView) mView.findViewById(R.id.tv_content);
		mTvStatus = (TextView) mView.findViewById(R.id.tv_status);
	}

	public View getView() {
		return mView;
	}

	public void bindSummary(BrokerChatSummary item) {
		SyBrokerInfoVm brokerVm = item.getChatBroker();
		// Without a broker, the icon and name keep the values of the previous bind.
		if (brokerVm != null){ 
			UiHelper.setIconOnline(brokerVm.getIcon(), mIcon, true);
			mTvName.setText(brokerVm.getNa());
		}
		SyChatMessageVm chat = item.getLastChatMessage();
		if (chat != null) {
			String content = chat.getCon();
			 // The raw text passes through replacePic and replaceDemand as plain strings before
			 // getExpressionString turns it into the CharSequence that is displayed.
			 content = EmotionUtil.replacePic(content);
			content = EmotionUtil.replaceDemand(content);
			CharSequence format = EmotionUtil.getExpressionString(
					mActivity, content);
			 
			mTvContent.setText(format);
			mTvTime.setText(StringUtils.friendlyTime(chat.getSt(), true));
			// -1: 发送中, 1: 发送失败
			if (chat.getStatus() == SyChatMessageVm.Status_Sendding) {
				mTvStatus.setText(R.string.status_sendding);
			} else if (chat.getStatus() == SyChatMessageVm.Status_SendFail) {
				mTvStatus.setText(R.string.status_sendfail);
			} else {
				// 已发送不显示文本
				mTvStatus.setText("");
			}
		}

		// The badge shows the exact count, e.g. 3 unread gives "3". It is created on first need,
		// and show is called on every such bind because an earlier bind with no unread messages
		// may have hidden it.
		if (item.getUnreadedCount() > 0) {
			// 未读广播存在
			if (mBadgeUnreaded == null) {
				mBadgeUnreaded = new BadgeView(mActivity, mTvStatus);
				mBadgeUnreaded.setBadgeGravity(Gravity.CENTER_VERTICAL
						| Gravity.RIGHT);
				mBadgeUnreaded.setBadgeMargins(LocalDisplay.dp2px(2), 0, 0, 0);
			}
			mBadgeUnreaded.setText(item.getUnreadedCount() + "");
			mBadgeUnreaded.show();
		} else {
			// 未读广播不存在
			if (mBadgeUnreaded != null)
				mBadgeUnreaded.hide();
		}
	}
}
