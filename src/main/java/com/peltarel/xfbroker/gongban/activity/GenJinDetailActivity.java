/*
 * Shows one customer follow-up record above a paged list of its reviews. Each page request runs
 * the review fetch and, when needed, a follow-up fetch at the same time. The mGenJinFlag and
 * mReviewFlag flags let whichever callback returns second tell the list container that the load is
 * complete. Page numbers saved in mCp and mPc are used when the reviews return first. Review-task
 * broadcasts add, replace or remove a pending review by task id. Contacts picked for @-mentions
 * come back through onActivityResult.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAddressBook;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyCustomerReviewList;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.ReviewListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;
import java.util.List;

public class GenJinDetailActivity extends BaseBackActivity {

	/**
	 * Sends the whole record as well as its id; the id-only overload leaves mGenJin null, so
	 * getPageData fetches the record.
	 */
	public static void showGenJin(Context ctx, SyCustomerFollow genjin) {
		Intent i = new Intent(ctx, GenJinDetailActivity.class);
		i.putExtra("GenJin", genjin);
		i.putExtra("GenJinId", genjin.getId());
		ctx.startActivity(i);
	}

	public static void showGenJin(Context ctx, String genJinId) {
		Intent i = new Intent(ctx, GenJinDetailActivity.class);
		i.putExtra("GenJinId", genJinId);
		ctx.startActivity(i);
	}

	private BroadcastReceiver mReceiver;
	private PtrlListContent mPtrlContent;
	private ListView mListView;
	private ReviewListAdapter mAdapter;

	private String mGenJinId;
	private SyCustomerFollow mGenJin;

	private boolean mGenJinFlag;
	private boolean mReviewFlag;
	private int mCp;
	private int mPc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent i = getIntent();
		mGenJinId = i.getStringExtra("GenJinId");
		mGenJin = (SyCustomerFollow) i.getSerializableExtra("GenJin");
		super.onCreate(savedInstanceState);

		registBroadcast();
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}

	@Override
	protected void initView() {
		setTitle(R.string.gengjin_zhewen);
		mAdapter = new ReviewListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int pageIndex, boolean first) {
				getPageData(pageIndex, first);
			}
		};
		mPtrlContent.setShowEmptyHint(false);
		return mPtrlContent.getView();
	}

	/** 注册广播接收器 */
	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_PINGLUN.equals(action)) {
						Object obj = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (obj != null && obj instanceof AddFollowReviewTask) {
							AddFollowReviewTask task = (AddFollowReviewTask) obj;
							onReviewTask(task);
						}
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_PINGLUN }, mReceiver);
	}

	/** 反注册广播接收器 */
	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}

	/**
	 * Tasks for other follow-ups are ignored. A placeholder's id is its task id, which is how the
	 * success and failure branches find it again; status 2 removes it.
	 */
	private void onReviewTask(AddFollowReviewTask task) {
		if (task != null && mGenJinId.equals(task.getId())) {
			if (task.getStatus() == 0) {
				// 任务开始：先在列表顶部插入待发送的评论
				SyCustomerFollowReview rvm = new SyCustomerFollowReview();
				rvm.setId(task.getTaskId().toString());
				rvm.setFid(mGenJinId);
				rvm.setSending(true);
				rvm.setRc(task.getContent());
				rvm.setCt(new Date());
				// The author fields are filled from BrokerConfig's last broker.
				rvm.setCid(BrokerConfig.getInstance().getLastBroker().getBrokerId());
				rvm.setCna(BrokerConfig.getInstance().getLastBroker().getName());
				rvm.setCi(BrokerConfig.getInstance().getLastBroker().getIconUrl());
				rvm.setRid(task.getrId());
				rvm.setRnid(task.getRerId());
				rvm.setRn(rvm.getRn());

				mAdapter.addReviewToFirst(rvm);
				mAdapter.notifyDataSetChanged();

			} else if (task.getStatus() == 1) {
				// 任务成功：用服务器返回的评论替换待发送的评论
				String taskId = task.getTaskId().toString();
				List<SyCustomerFollowReview> list = mAdapter.getReviewList();
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).getId().equals(taskId)) {
						// If no row carries the task id, the server's review is not added.
						list.set(i, task.getResult());
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
			} else if (task.getStatus() == 2) {
				String taskId = task.getTaskId().toString();
				mAdapter.removeReview(taskId);
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * The follow-up is fetched on the first page or while it is still missing. Otherwise
	 * mGenJinFlag is set here, so the review callback completes the load by itself.
	 */
	private void getPageData(int pageIndex, boolean first) {

		if (first) {
			getGenJin(first);

		} else if (mGenJin == null) {
			getGenJin(first);

		} else {
			mGenJinFlag = true;
		}

		getReviewList(pageIndex, first);
	}

	private void getGenJin(boolean first) {
		// Cleared first so the review callback knows the follow-up is still pending; the callback
		// sets it to success.
		mGenJinFlag = false;

		ApiInputParams input = new ApiInputParams("Id", mGenJinId);
		OpenApi.getFollowInfo(input, first, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				mGenJinFlag = success;
				if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					mGenJin = response.fromExtend(SyCustomerFollow.class);
				}
				mAdapter.setGenJin(mGenJin);
				mAdapter.notifyDataSetChanged();
				mPtrlContent.showContent();

				// If the reviews came back first, they saved their page numbers. For example, with
				// cp 1 and pc 3 saved, this calls loadComplete(1, 3).
				if (mReviewFlag && success) {
					mPtrlContent.loadComplete(mCp, mPc);
				}
			}
		});
	}

	private void getReviewList(int pageIndex, boolean first) {
		mReviewFlag = false;

		ApiInputParams input = new ApiInputParams("Cp", pageIndex);
		input.put("Fid", mGenJinId);
		OpenApi.getFollowReviewList(input, first, new ApiResponseBase() {
			@Override
			public void onResponse(boolean success, ApiBaseReturn response) {
				mReviewFlag = success;
				SyCustomerReviewList list = null;
				if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					list = response.fromExtend(SyCustomerReviewList.class);
					// Page 1 replaces the whole list, pending placeholders included; later pages
					// append.
					if (pageIndex == 1) {
						mAdapter.clearReviewList();
						mAdapter.notifyDataSetChanged();
					}
				}

				if (list != null) {
					if (pageIndex == 1 || success) {
						mAdapter.addReviewList(list.getList());
					}

					// The follow-up is already done, so this callback finishes the load using this
					// response's own page numbers.
					if (mGenJinFlag) {
						mAdapter.setGenJin(mGenJin);
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();

						if (success) {
							mPtrlContent.loadComplete(list.getCp(), list.getPc());
						}
					} else {
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
						// The follow-up is still pending, so the page numbers are kept for
						// getGenJin's callback.
						mPc = list.getPc();
						mCp = list.getCp();
					}

				} else if (mGenJinFlag) {
					mAdapter.setGenJin(mGenJin);
					mAdapter.notifyDataSetChanged();
					mPtrlContent.showContent();

					if (success) {
						mPtrlContent.loadComplete();
					}
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each contact in the "Selected" extra is inserted, in order, into the AtEditText held in
		// currentAtEditText.
		if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == Activity.RESULT_OK) {
			@SuppressWarnings("unchecked")
			List<SyAddressBook> list = (List<SyAddressBook>) data.getSerializableExtra("Selected");
			if (list != null && list.size() > 0) {
				for (SyAddressBook ab : list) {
					AtEditText.currentAtEditText.at(ab.getId(), ab.getNa());
				}
			}
		}
	}
}
