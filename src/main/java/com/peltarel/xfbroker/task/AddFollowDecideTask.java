/*
 * Runs one like request. doBackground broadcasts the task as running and sends its id to the like
 * endpoint, then marks the task done or failed and broadcasts again. A failure also shows a toast
 * with the server's title or a default text.
 */
package com.peltarel.xfbroker.task;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

/**
 * 点赞任务: likes a broadcast, follow-up or daily report by its id. Each status (0 sending, 1
 * done, 2 failed) is broadcast.
 */
public class AddFollowDecideTask extends AbsTask {

	private static final long serialVersionUID = -5216392780547013761L;

	/**
	 * The id of the liked item; when it is empty, doBackground sends nothing and broadcasts
	 * nothing.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private void taskSuccess() {
		this.setStatus(1);
		BrokerBroadcast.broadcastAddFollowDecide(this);
	}

	private void taskFail(String message) {
		this.setStatus(2);
		UiHelper.showToast(BrokerApplication.gApplication,
				StringUtils.isEmpty(message) ? "点赞失败!" : message, R.drawable.error);
		BrokerBroadcast.broadcastAddFollowDecide(this);
	}

	public static void doBackground(final AddFollowDecideTask task) {
		if (StringUtils.isEmpty(task.id)) {
			return;
		}
		task.setStatus(0);
		// Listeners see status 0 before the request is sent.
		BrokerBroadcast.broadcastAddFollowDecide(task);
		ApiInputParams params = new ApiInputParams("Id", task.id);
		OpenApi.addFollowDecide(params, new ApiResponseBase() {

			@Override
			public void onResponse(boolean success, ApiBaseReturn r) {
				// Only a reply with SC_SUCCESS counts as success; a null reply fails with the
				// default text.
				if (r != null && r.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					task.taskSuccess();
				} else {
					task.taskFail(r != null ? r.getTitle() : null);
				}
			}
		});
	}
}
