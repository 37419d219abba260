/*
 * Shows the "related to me" feed in a pull-to-refresh list, choosing on each page request between
 * an unread batch and a paged history of read items. getContentView builds the PtrlListContent
 * whose getPage callback goes to getData. getData asks UnReadRelatedMeDao whether the broker in id
 * has unread items and calls loadUnread or loadReaded. The unread view ends with a footer that
 * switches to the read history. Tapping a row opens a detail screen chosen by its mty type or, for
 * group items, an accept/reject dialog. A login broadcast and a handled group request both restart
 * loading from the first page.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyRelatedMe;
import com.peltarel.api.bean.SyRelatedMeList;
import com.peltarel.api.bean.SyRelatedMeUnread;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.NotifyManager;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.db.UnReadRelatedMeDao;
import com.peltarel.xfbroker.dialog.SyMessageDialog;
import com.peltarel.xfbroker.service.MessageRemindTask;
import com.peltarel.xfbroker.sl.adapter.RelatedMeListAdapter;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.Date;

public class RelatedMeActivity extends BaseBackActivity {
	private PtrlListContent mPtrlContent;
	private ListView mListView;

	private TextView mTvViewReaded;

	private RelatedMeListAdapter mAdapter;

	private UnReadRelatedMeDao dao;

	/**
	 * Set once when the activity object is created and never changed here, so every read-history
	 * page is requested against the same cutoff time, sent as Lt.
	 */
	private Date mLastTime = new Date(System.currentTimeMillis());

	private BroadcastReceiver mReceiver;
	private String id;

	/** 显示与我相关内容 */
	public static void showRelatedMe(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, RelatedMeActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dao = new UnReadRelatedMeDao();
		// id keys the unread flag in UnReadRelatedMeDao and must be set before the first page
		// request reaches getData.
		id = BrokerConfig.getInstance().getLastBroker().getBrokerId();
		// 初始化请求数据
		mPtrlContent.loadInitialPage(true);
		registBroadcast();
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected View getContentView() {
		// Every page request the list makes, the initial load or scrolling, is routed to getData.
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean isPullUp) {
				getData(pageIndex, isPullUp);
			}
		};
		return mPtrlContent.getView();
	}

	@Override
	protected void initView() {
		mBtnRight.setVisibility(View.GONE);
		mPtrlContent.setHint("抱歉，没有找到与我相关的内容！");

		// Footer shown only after an unread batch; tapping it switches to the read history
		// starting at page 1.
		mTvViewReaded = new TextView(this);
		mTvViewReaded.setText(R.string.view_earlier_content);
		mTvViewReaded.setBackgroundResource(R.drawable.top_border_bg_selector);
		mTvViewReaded.setPadding(32, 32, 32, 32);
		mTvViewReaded.setGravity(Gravity.CENTER);
		mTvViewReaded.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadReaded(1, BrokerApplication.checkLoginAndNetwork(false));
			}
		});

		mAdapter = new RelatedMeListAdapter();

		mListView = mPtrlContent.getListView();
		mListView.addFooterView(mTvViewReaded);
		// Hidden until loadUnread shows it; loadReaded hides it again.
		mTvViewReaded.setVisibility(View.GONE);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Object obj = mListView.getItemAtPosition(position);
				// Skips rows whose item is null or not a SyRelatedMe, such as the footer row.
				if (obj != null && obj instanceof SyRelatedMe) {
					final SyRelatedMe relatedMe = (SyRelatedMe)obj;
					// 如果是跟进
					if (relatedMe.getMty() == 1 || relatedMe.getMty() == 3) {
						GenJinDetailActivity.showGenJin(RelatedMeActivity.this, relatedMe.getMid());
					} else
					if (relatedMe.getMty() == 2) {
						GuangBoDetailActivity.showGuangBo(RelatedMeActivity.this, relatedMe.getMid());
					} else 
					// 如果是群消息
					if (relatedMe.getMty() == 7) {
						showProcessQunDlg(relatedMe);
					} else
					// 点入到交易详情
					if (relatedMe.getMty() == 8) {
						TurnoverDetailActivity.show(RelatedMeActivity.this, relatedMe.getMid());
					}
				}
			}
		});
	}

	/**
	 * 加载未读消息
	 */
	private void loadUnread(boolean isPullUp) {
		OpenApi.getRelatedMeUnread(isPullUp, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn result) {
				SyRelatedMeUnread relatedMe = null;
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					relatedMe = result.fromExtend(SyRelatedMeUnread.class);
				}
				// The unread batch replaces the whole list; if the call failed, relatedMe stays
				// null and is passed to the adapter as it is.
				mAdapter.clearRelatedMeList();
				mAdapter.addRelatedMeList(relatedMe);
				mAdapter.notifyDataSetChanged();

				mPtrlContent.showContent();
				mTvViewReaded.setVisibility(View.VISIBLE);
				if (success) {
					// Reports page 1 of 1, so the unread batch never asks for a next page.
					mPtrlContent.loadComplete(1, 1);
				}
				
				// 开始加载消息数量
				MessageRemindTask.getMessageRemind();
			}
		});
	}

	/**
	 * 加载已读消息
	 */
	private void loadReaded(final int pageIndex, boolean isPullUp) {
		// Cp is the page number and Ps the page size of 10, so page 3 asks for items 21 to 30
		// older than the Lt cutoff.
		ApiInputParams params = new ApiInputParams("Cp", pageIndex);
		params.put("Ps", 10);
		params.put("Lt", StringUtils.dateToString(mLastTime, "yyyy-MM-dd HH:mm:ss"));
		OpenApi.getRelatedMe(params, isPullUp, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn result) {
				SyRelatedMeList relatedMeList = null;
				if (result != null && result.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					relatedMeList = result.fromExtend(SyRelatedMeList.class);
					// Only a successful first page clears the list, so later pages append to it.
					if (pageIndex == 1) {
						// 添加到List之前先清楚
						mAdapter.clearRelatedMeList();
						mAdapter.notifyDataSetChanged();
					}
				}
				mTvViewReaded.setVisibility(View.GONE);
				if (relatedMeList != null) {
					// 加载成功，或者下拉的时候才替换数据
					if (pageIndex == 1 || success) {
						mAdapter.addRelatedMeList(relatedMeList.getList());
						mAdapter.notifyDataSetChanged();

						// 为了防止加载成功而没有数据的时候显示为空提示，而相关列表提示为提示加载未读消息，故加在其判断内
						mPtrlContent.showContent();
					}
					if (success) {
						mPtrlContent.loadComplete(relatedMeList.getCp(), relatedMeList.getPc());
					}
				} else if (success) {
					mPtrlContent.loadComplete();// 暂时没有其它页了
				}
			}
		});
	}
	
	private void getData(int pageIndex, boolean isPullUp) {
		// Any nonzero review value for this broker means unread items exist; zero falls through to
		// the read history.
		if (dao.getReview(id) != 0) {
			loadUnread(isPullUp);
		} else {
			loadReaded(pageIndex, isPullUp);
		}
		// The flag is cleared after the request has already started, so this refresh still takes
		// the unread path and the next one loads the read history.
		if (isPullUp) {
			// 刷新与我相关的同时，清空通知栏消息，重置消息提醒状态
			reset();
			NotifyManager.cancelRelatedMeNotify();
		}
	}

	/**
	 * 显示群的处理对话
	 * 
	 * @param relatedMe
	 */
	public void showProcessQunDlg(final SyRelatedMe relatedMe) {
		// mdel 1 means the request can still be answered with accept (Ag 1) or reject (Ag 0); any
		// other value just opens the group item.
		if (relatedMe.getMty() == 7) {// 群消息
			if (relatedMe.getMdel() == 1) {// 可以处理
				new SyMessageDialog(this, 2).setTitleText("群组处理").setMessageText(relatedMe.getCon())
						.setPositiveButton("接受", new SyMessageDialog.OnClickListener() {
							@Override
							public void onClick(SyMessageDialog dialog) {
								disposeWorkGroup(relatedMe.getMid(), 1);
							}
						}).setNegativeButton("拒绝", new SyMessageDialog.OnClickListener() {
							@Override
							public void onClick(SyMessageDialog dialog) {
								disposeWorkGroup(relatedMe.getMid(), 0);
							}
						}).show();
			} else {// 不能处理
				QunGuangBoActivity.show(this, relatedMe.getMid());
			}
		}
	}
	
	/** 处理工作组通知 */
	private void disposeWorkGroup(String mid, int agree) {
		// 检查登录和网络
		if (!BrokerApplication.checkLoginAndNetwork(true)) {
			return;
		}

		ApiInputParams params = new ApiInputParams("Id", mid);
		params.put("Ag", agree);
		OpenApi.disposeWorkGroup(params, new ApiResponseBase() {
			@Override
			public void onResponse(boolean isPullUp, ApiBaseReturn resultBase) {
				// 处理完通知需要刷新群信息
				if (resultBase != null && resultBase.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// On success the list reloads from page 1 so the handled request shows its new
					// state.
					mPtrlContent.loadInitialPage(true);
				}
			}
		});
	}
	

	private void registBroadcast() {
		// The receiver is created once and reused if registBroadcast runs again.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LOGIN.equals(action)) {// 登录成功
						Bundle data = intent.getExtras();
						Boolean success = data.getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
						// Reloads from page 1 only when the login broadcast carries a true success
						// extra.
						if (success != null && success) {
							// 初始化请求数据
							mPtrlContent.loadInitialPage(true);
						}
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_LOGIN }, mReceiver);
	}

	private void unregistBroadcast() {
		// Does nothing if registBroadcast never created a receiver.
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * 重置【与我相关】为已读状态
	 */
	private void reset() {
		// Writing 0 makes getData take the read-history path on the next request.
		new UnReadRelatedMeDao().setReview(id, 0);
	}

	@Override
	protected void onLeftButtonClick() {
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected int getTitleResId() {
		return R.string.mine_aboutme;
	}

}
