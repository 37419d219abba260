package com.peltarel.xfbroker.service;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.OpenApi;
import com.peltarel.xfbroker.api.ApiResponseBase;

/**
 * @ClassName MessageRemindTask
 * @Description: 获取消息提醒定时任务
 */
public class MessageRemindTask extends AbsBackgroundTask {

	/**
	 * Runs every minute through AbsBackgroundTask.
	 */
	@Override
	protected void doTask() {
		getMessageRemind();
	}
	
	/**
	 * Polls the server's reminders; the reply carries only a status, handled by ApiResponseBase.
	 */
	public static void getMessageRemind() {
		OpenApi.getMessageRemind(new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean status, ApiBaseReturn abr) {
			}
		});
	}
	
	@Override
	protected int getPeriod() {
		return 60000;
	}

}
