/*
 * Shows one follow record: its title and time above a pull-to-refresh list that DongTaiListAdapter
 * fills with the record's getMCs entries, plus a share button. show starts the screen with a
 * FollowId and, optionally, the full Follow object. If the object is passed it is displayed at
 * once; otherwise the first load comes from the network. onStart loads again each time the screen
 * starts. Every load runs through getPage to loadFollowDetail, which keeps one request in cb and
 * cancels the previous one.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.view.PtrListContent;
import com.peltarel.xfbroker.share.SocialShare;
import com.peltarel.xfbroker.sl.adapter.DongTaiListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

public class XinFangFollowDetailActivity extends BaseBackActivity {
	private View titlebar;
	private PtrListContent mPtrScroll;
	private View contentView;
	private TextView mTvTitle;
	private TextView mTvTime;
	private TextView mTvSummary;
	private WebView mWebContent;
	private LinearLayout xf_dt_ll;
	private ListView mListView;

	private String mFollowId;
	private DongTaiListAdapter adapter;

	public static void show(Context context, String followId) {
		Intent intent = new Intent(context, XinFangFollowDetailActivity.class);
		intent.putExtra("FollowId", followId);
		context.startActivity(intent);
	}

	/**
	 * A null follow starts nothing.
	 */
	public static void show(Context context, SyNewHouseFollowVm follow) {
		if (follow == null) {
			return;
		}
		Intent intent = new Intent(context, XinFangFollowDetailActivity.class);
		intent.putExtra("FollowId", follow.getId());
		intent.putExtra("Follow", follow);
		context.startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();

		// The first argument comes from checkLoginAndNetwork(false), so the reload on each start
		// depends on login and network state.
		mPtrScroll.loadInitialPage(BrokerApplication.checkLoginAndNetwork(false), false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mFollowId = intent.getStringExtra("FollowId");
		mFollow = (SyNewHouseFollowVm) intent
				.getSerializableExtra("Follow");

		super.onCreate(savedInstanceState);
		// With a passed-in Follow only the header fields are filled here; its list entries appear
		// only after a network load.
		if (mFollow == null) {
			mPtrScroll.loadInitialPage(true);
		} else {
			updateFollow();
		}
	}

	@Override
	protected View getContentView() {
		contentView = getLayoutInflater().inflate(
				R.layout.panel_newhouse_follow_detail, null);

		mTvTitle = (TextView) contentView.findViewById(R.id.tv_title);
		mTvTime = (TextView) contentView.findViewById(R.id.tv_time);
		mTvSummary = (TextView) contentView.findViewById(R.id.tv_summary);
		mWebContent = (WebView) contentView.findViewById(R.id.web_content);
		xf_dt_ll = (LinearLayout) contentView.findViewById(R.id.xf_dt_ll);

		mPtrScroll = new PtrListContent(this) {
			protected void getPage(int pageIndex, boolean isHeaderRequest) {
				loadFollowDetail(isHeaderRequest);
			}
		};
		// The pull-to-refresh view is nested inside the inflated layout rather than being the
		// content view itself.
		xf_dt_ll.addView(mPtrScroll.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		return contentView;
	}

	@Override
	protected void initView() {
		setTitle("最新动态");

		mBtnRight = (ImageButton) mTitlebarHolder
				.findViewById(R.id.btn_titlebar_right);
		mBtnRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until a follow has been passed in or loaded, tapping share does nothing.
				if (mFollow == null) {
					return;
				}
				SocialShare.share(XinFangFollowDetailActivity.this,
						mFollow.getFx());
			}
		});
		mWebContent.getSettings().setSupportZoom(true);
		mWebContent.getSettings().setBuiltInZoomControls(false);
		adapter = new DongTaiListAdapter(this);
		mListView = mPtrScroll.getListView();
		mListView.setAdapter(adapter);
		mListView.setDividerHeight(0);
	}

	private ApiResponseBase cb;
	private SyNewHouseFollowVm mFollow;

	/**
	 * The parameter receives getPage's isHeaderRequest and is passed on to getNewHouseFollowInfo.
	 */
	private void loadFollowDetail(boolean finish) {
		ApiInputParams params = new ApiInputParams("Id", mFollowId);
		if (this.cb != null) {
			this.cb.cancel();
		}
		cb = new ApiResponseBase() {
			@Override
			public void onResponse(boolean complete, ApiBaseReturn abr) {
				// Only a successful status replaces mFollow. A failed or null response keeps the
				// previous follow, and its entries are listed again below.
				if (abr != null && abr.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mFollow = abr.fromExtend(SyNewHouseFollowVm.class);
				}

				// The adapter is emptied on every response and refilled from getMCs, so repeated
				// loads do not duplicate entries.
				adapter.clearList();
				adapter.notifyDataSetChanged();
				if (mFollow != null) {
					updateFollow();

					if (mFollow != null && mFollow.getMCs() != null) {
						adapter.addList(mFollow.getMCs());
						adapter.notifyDataSetChanged();
						mPtrScroll.showContent();
						mPtrScroll.loadComplete();
					}
				}
				if (complete) {
					mPtrScroll.loadComplete();
					XinFangFollowDetailActivity.this.cb = null;
				}

				// Sets the hint when no entries are listed after this response, including when
				// mFollow is null or has no entries.
				if (adapter.getCount() == 0) {
					mPtrScroll.setHint("抱歉，没有找到相关动态信息!");
				}
			}
		};
		OpenApi.getNewHouseFollowInfo(params, finish, this.cb);
	}

	/**
	 * A null follow clears the three text fields and hides the web view; otherwise only the title
	 * and the friendly-formatted time are filled in.
	 */
	private void updateFollow() {
		if (mFollow == null) {
			mTvTitle.setText("");
			mTvTime.setText("");
			mTvSummary.setText("");
			mWebContent.setVisibility(View.GONE);
		} else {
			mTvTitle.setText(mFollow.getTi());
			mTvTime.setText(StringUtils.friendlyTime(mFollow.getCt(), false));
		}
	}

	@Override
	protected int getTitlebarResId() {
		return R.layout.titlebar_dongtai;
	}

}
