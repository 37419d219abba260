/*
 * Builds one bulletin row: bindBulletin sets the icon from the last broker held by BrokerConfig,
 * fills title, publisher, time and summary from a SyBulletinVm, and makes the row open
 * BulletinDetailActivity with that bulletin's id.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyBulletinVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.activity.BulletinDetailActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

public class BulletinItemView {
	protected Activity mActivity;
	private View mView;
	private TextView mTvTitle;
	private TextView mTvPublisher;
	private TextView mTvTime;
	private TextView mTvSummary;
	private ImageView mIcon;
	private LinearLayout ll_louPan;

	public BulletinItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.item_bulletin,
				null);
		mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
		mTvPublisher = (TextView) mView.findViewById(R.id.tv_publisher);
		mTvTime = (TextView) mView.findViewById(R.id.tv_time);
		mTvSummary = (TextView) mView.findViewById(R.id.tv_summary);
		mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
		ll_louPan = (LinearLayout) mView.findViewById(R.id.ll_louPan);
	}

	public View getView() {
		return mView;
	}

	public void bindBulletin(final SyBulletinVm bulletin) {

		// The icon comes from the current broker config, not from the bulletin, so every row shows
		// the same image; with no broker the previous image stays.
		SyBroker broker = BrokerConfig.getInstance().getLastBroker();
		if (broker != null)
			UiHelper.setIconImage(broker.getIconUrl(), mIcon, null);

		// A null bulletin leaves the texts from the previous bind, and the click handler below
		// then does nothing.
		if (bulletin != null) {
			mTvTitle.setText(bulletin.getTi());
			mTvPublisher.setText(bulletin.getCna());
			mTvTime.setText(StringUtils.friendlyTime(bulletin.getCti(), false));
			mTvSummary.setText(bulletin.getAbs());
		}
		// A new listener is set on each bind and captures that bind's bulletin, so a reused row
		// opens the bulletin bound most recently.
		ll_louPan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (bulletin == null)
					return;
				BulletinDetailActivity.show(mActivity, bulletin.getId());
			}
		});

	}
}
