/*
 * Shows one GuangBo item above its paged review list in a pull-to-refresh list, and keeps that
 * list in step with reviews being posted in the background. Each page load runs an item request
 * and a review-page request side by side. The flags mGuangBoFlag and mReviewFlag record which of
 * the two has succeeded, so whichever callback finishes second ends the loading state, using
 * mCp/mPc when the review page arrived first. A broadcast receiver registered in onCreate and
 * removed in onDestroy feeds AddFollowReviewTask progress to onReviewTask, which adds, replaces or
 * drops an optimistic entry at the top of the list.
 */
package com.peltarel.xfbroker.gongban.activity;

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
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyCustomerReviewList;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.ReviewListAdapter;
import com.peltarel.xfbroker.gongban.view.AtEditText;
import com.peltarel.xfbroker.service.MessageRemindTask;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrlListContent;

import java.util.Date;
import java.util.List;

public class GuangBoDetailActivity extends BaseBackActivity {

	private SyGuangBo mGuangBo;
	private ReviewListAdapter mAdapter;
	private PtrlListContent mPtrlContent;
	private ListView mListView;

	private String mGuangBoId;
	/**
	 * True once the item request has succeeded, or when a cached item makes a fetch unnecessary.
	 */
	private boolean mGuangBoFlag;
	/**
	 * True once the review request for the current page has succeeded.
	 */
	private boolean mReviewFlag;
	
	/**
	 * Page position saved from a review response that arrived before the item response, so
	 * getGuangBo can pass it to loadComplete later.
	 */
	private int mCp;
	private int mPc;
	
	private BroadcastReceiver mReceiver;
	/**
	 * Passes the whole item along with its id, so the detail can show without fetching the item on
	 * non-priority loads.
	 */
	public static void showGuangBo(Context context, SyGuangBo guangbo) {
		Intent intent = new Intent(context, GuangBoDetailActivity.class);
		intent.putExtra("GuangBo", guangbo);
		intent.putExtra("GuangBoId", guangbo.getId());
		context.startActivity(intent);
	}

	/**
	 * Passes only the id, so getPageData always fetches the item.
	 */
	public static void showGuangBo(Context context, String guangboId) {
		Intent intent = new Intent(context, GuangBoDetailActivity.class);
		intent.putExtra("GuangBoId", guangboId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mGuangBoId = intent.getStringExtra("GuangBoId");
		if (intent.hasExtra("GuangBo")) {
			mGuangBo = (SyGuangBo) intent.getSerializableExtra("GuangBo");
		}
		super.onCreate(savedInstanceState);
		registBroadcast();
		// mPtrlContent is only assigned in getContentView, so the first load must come after
		// super.onCreate.
		mPtrlContent.loadInitialPage(true);
	}

	@Override
	protected void onDestroy() {
		unregistBroadcast();
		super.onDestroy();
	}
	
	@Override
	protected void initView() {
		setTitle(R.string.guangbo_zhewen);
		mAdapter = new ReviewListAdapter();
		mListView = mPtrlContent.getListView();
		mListView.setAdapter(mAdapter);
	}

	@Override
	protected View getContentView() {
		mPtrlContent = new PtrlListContent(this) {
			@Override
			protected void getPage(int page, boolean isPriority) {
				 getPageData(page, isPriority);
			}
		};
		mPtrlContent.setShowEmptyHint(false);
		return mPtrlContent.getView();
	}

	private void registBroadcast() {
		// The receiver is created once and reused if registration runs again.
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					// Only review-task broadcasts whose extra really is an AddFollowReviewTask
					// reach onReviewTask.
					if (BrokerBroadcast.ACTION_PINGLUN.equals(action)) {
						Object o = intent.getExtras().get(BrokerBroadcast.BUNDLE_TASK);
						if (o != null && o instanceof AddFollowReviewTask) {
							AddFollowReviewTask task = (AddFollowReviewTask) o;
							onReviewTask(task);
						}
					}
				}
			};
		}
		BrokerBroadcast.registBroadcastReceiver(new String[] { BrokerBroadcast.ACTION_PINGLUN }, mReceiver);
	}

	private void unregistBroadcast() {
		if (mReceiver != null) {
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	// status 0: sending, 1: succeeded, 2: failed
	private void onReviewTask(AddFollowReviewTask task) {
		// Tasks for other items are ignored. The three branches use the task id as the shared key:
		// the placeholder gets it as its review id, and success and failure look it up again.
		if (task != null && mGuangBoId.equals(task.getId())) {
			if (task.getStatus() == 0) {
				SyCustomerFollowReview review = new SyCustomerFollowReview();
				review.setId(task.getTaskId().toString());
				review.setFid(mGuangBoId);
				review.setSending(true);
				review.setRc(task.getContent());
				review.setCt(new Date());
				// The author fields come from the last broker in BrokerConfig, so the placeholder
				// shows as the current user's review.
				review.setCid(BrokerConfig.getInstance().getLastBroker().getBrokerId());
				review.setCna(BrokerConfig.getInstance().getLastBroker().getName());
				review.setCi(BrokerConfig.getInstance().getLastBroker().getIconUrl());
				review.setRid(task.getrId());
				review.setRnid(task.getRerId());
				review.setRn(review.getRn());
				mAdapter.addReviewToFirst(review);
				mAdapter.notifyDataSetChanged();
			} else if (task.getStatus() == 1) {
				String id = task.getTaskId().toString();
				List<SyCustomerFollowReview> list = mAdapter.getReviewList();
				// Replaces the matching placeholder with the server result and stops at the first
				// match. If no entry matches, nothing changes.
				for (int i = 0; i < list.size(); ++i) {
					if (list.get(i).getId().equals(id)) {
						list.set(i, task.getResult());
						mAdapter.notifyDataSetChanged();
						return;
					}
				}
			} else if (task.getStatus() == 2) {
				String id = task.getTaskId().toString();
				mAdapter.removeReview(id);
				mAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private void getPageData(final int pageNumber, boolean isPriority) {
		// A priority load always refetches the item. A non-priority load fetches it only when none
		// is cached; otherwise the flag is set so the review callback alone ends loading.
		if (isPriority) {
			getGuangBo(isPriority);
		} else if (mGuangBo == null) {
			getGuangBo(false);
		} else {
			mGuangBoFlag = true;
		}
		getReviewList(pageNumber, isPriority);
	}
	
	private void getGuangBo(boolean isPriority) {
		mGuangBoFlag = false;
		ApiInputParams params = new ApiInputParams("Id", mGuangBoId);
		OpenApi.getGuangBoInfo(params, isPriority, new ApiResponseBase() {
			@Override
			public void onResponse(boolean status, ApiBaseReturn response) {
				mGuangBoFlag = status;
				SyGuangBo gb = null;
				if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					gb = response.fromExtend(SyGuangBo.class);
					mGuangBo = gb;
				}
				mAdapter.setGuangBo(mGuangBo);
				mAdapter.notifyDataSetChanged();
				mPtrlContent.showContent();
				// Loading ends here only when the review page has already succeeded, using the
				// page position it saved.
				if (mReviewFlag && status) {
					mPtrlContent.loadComplete(mCp, mPc);
				}
			}
		});
	}
	
	private void getReviewList(final int pageNumber, boolean isPriority) {
		mReviewFlag = false;
		ApiInputParams params = new ApiInputParams("Cp", pageNumber);
		params.put("Fid", mGuangBoId);
		OpenApi.getGuangBoReviewList(params, isPriority, new ApiResponseBase() {
			@Override
			public void onResponse(boolean status, ApiBaseReturn response) {
				mReviewFlag = status;
				SyCustomerReviewList rl = null;
				if (response != null && response.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					rl = response.fromExtend(SyCustomerReviewList.class);
					// A successful first page clears old reviews before new ones are added, so a
					// refresh replaces rather than appends.
					if (pageNumber == 1) {
						mAdapter.clearReviewList();
						mAdapter.notifyDataSetChanged();
					}
				}
				if (rl != null) {
					// Reviews are added only for page 1 or a true status. For example, a page-2
					// response with status false adds nothing.
					if (pageNumber == 1 || status) {
						mAdapter.addReviewList(rl.getList());
					}
					// If the item is already in, this callback ends loading. Otherwise it stores
					// cp/pc for getGuangBo to use.
					if (mGuangBoFlag) {
						mAdapter.setGuangBo(mGuangBo);
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
						if (status) {
							mPtrlContent.loadComplete(rl.getCp(), rl.getPc());
						}
					} else {
						mAdapter.notifyDataSetChanged();
						mPtrlContent.showContent();
						mPc = rl.getPc();
						mCp = rl.getCp();
					}
				} else if (mGuangBoFlag) {
					mAdapter.setGuangBo(mGuangBo);
					mAdapter.notifyDataSetChanged();
					mPtrlContent.showContent();
					if (status) {
						mPtrlContent.loadComplete();
					}
				}
				MessageRemindTask.getMessageRemind();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each contact picked from the @ picker is inserted as a mention, by id and name, into the
		// edit text held in AtEditText.currentAtEditText.
		if (requestCode == AtEditText.REQUEST_CODE_AT && resultCode == RESULT_OK) {
			List<SyAddressBook> selected = (List<SyAddressBook>) data.getSerializableExtra("Selected");
			if (selected != null && selected.size() > 0) {
				for (SyAddressBook sab : selected) {
					AtEditText.currentAtEditText.at(sab.getId(), sab.getNa());
				}
			}
		}
	}
}
