/*
 * Starts AutoAttendanceService each time a broadcast this receiver is registered for arrives. It
 * ignores the received intent's contents and does no other work.
 */
package com.peltarel.xfbroker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltarel.xfbroker.service.AutoAttendanceService;

public class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		//在指定的时间执行签到操作，代码写在此处
		context.startService(new Intent(context, AutoAttendanceService.class));
	}
}
