package com.peltarel.xfbroker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service started at boot: it runs the message-remind poll (MessageRemindTask) for as
 * long as it lives.
 */
public class BrokerService extends Service {

	private MessageRemindTask mMessageRemindTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mMessageRemindTask = new MessageRemindTask();
		mMessageRemindTask.start();
		startService(new Intent(this, AutoAttendanceService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		mMessageRemindTask.stop();
		super.onDestroy();
	}
}
