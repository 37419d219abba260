/*
 * Posts one review. doBackground checks id and content, broadcasts the task as sending, builds the
 * params and sends them to the daily-report or follow review endpoint, chosen by isriBao. The
 * reply sets status 1 with a review bean or status 2 with a toast. Each change is broadcast with
 * the task itself, so receivers read the status and result from it.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.Date;

/**
 * 评论任务: a review on a broadcast or follow-up (or, with isriBao, a daily report), optionally
 * replying to review rId written by broker rerId. Each status (0 sending, 1 done, 2 failed) is
 * broadcast; on success result holds the server's review.
 */
public class AddFollowReviewTask extends AbsTask {

	private static final long serialVersionUID = 3318069140785429922L;

	/**
	 * The id of the reviewed item, sent as Id.
	 */
	private String id;
	private String content;
	/**
	 * The review being replied to; when it is empty, neither Rid nor Rnid is sent.
	 */
	private String rId;
	/**
	 * Author of the rId review, sent as Rnid only together with Rid.
	 */
	private String rerId;
	/**
	 * true sends to the daily-report endpoint, false to the follow endpoint.
	 */
	private boolean isriBao;
	/**
	 * null until the review succeeds.
	 */
	private SyCustomerFollowReview result;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getrId() {
		return rId;
	}

	public void setrId(String rId) {
		this.rId = rId;
	}

	public String getRerId() {
		return rerId;
	}

	public void setRerId(String rerId) {
		this.rerId = rerId;
	}

	public void setIsriBao(boolean isriBao) {
		this.isriBao = isriBao;
	}

	public SyCustomerFollowReview getResult() {
		return result;
	}

	/**
	 * A reply without a review bean gets one built from what was posted.
	 */
	private void taskSuccess(SyCustomerFollowReview review) {
		if (review == null) {
			// The review built here takes the last broker's id, name and icon as its author.
			SyBroker broker = BrokerConfig.getInstance().getLastBroker();
			review = new SyCustomerFollowReview();
			// The task's random id becomes the review id.
			review.setId(getTaskId().toString());
			review.setFid(id);
			review.setRc(content);
			review.setCt(new Date());
			review.setCid(broker.getBrokerId());
			review.setCna(broker.getName());
			review.setCi(broker.getIconUrl());
			review.setRid(rId);
			review.setRnid(rerId);
		}
		this.setStatus(1);
		// result is set before the broadcast so receivers can read it.
		this.result = review;
		BrokerBroadcast.broadcastAddFollowReview(this);
	}

	private void taskFail(String message) {
		this.setStatus(2);
		UiHelper.showToast(BrokerApplication.gApplication,
				StringUtils.isEmpty(message) ? "评论失败!" : message, R.drawable.error);
		BrokerBroadcast.broadcastAddFollowReview(this);
	}

	public static void doBackground(final AddFollowReviewTask task) {
		// Both id and content must be non-empty; otherwise nothing is sent or broadcast.
		if (StringUtils.isEmpty(task.id) || StringUtils.isEmpty(task.content)) {
			return;
		}
		task.setStatus(0);
		BrokerBroadcast.broadcastAddFollowReview(task);

		ApiInputParams params = new ApiInputParams("Id", task.id);
		params.put("Cn", task.content);
		if (!StringUtils.isEmpty(task.rId)) {
			params.put("Rid", task.rId);
			// Rnid is sent whenever Rid is, even when rerId is empty.
			params.put("Rnid", task.rerId);
		}
		ApiResponseBase res = new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					// When the reply carries no review, taskSuccess builds one from the posted
					// values.
					task.taskSuccess(r.fromExtend(SyCustomerFollowReview.class));
				} else {
					task.taskFail(r != null ? r.getTitle() : null);
				}
			}
		};
		if (task.isriBao) {
			OpenApi.addDailyWorkReportReview(params, res);
		} else {
			OpenApi.addFollowReview(params, res);
		}
	}
}
