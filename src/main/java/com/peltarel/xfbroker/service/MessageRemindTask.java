package com.peltarel.xfbroker.service;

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
	 * Empty, so each tick currently does nothing.
	 */
	public static void getMessageRemind() {
	}
	
	@Override
	protected int getPeriod() {
		return 60000;
	}

}
