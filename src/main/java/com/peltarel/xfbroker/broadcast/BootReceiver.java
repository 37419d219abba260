/*
 * Starts BrokerService whenever a registered broadcast arrives, without looking at the received
 * intent, using the receiver's context.
 */
package com.peltarel.xfbroker.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltarel.xfbroker.service.BrokerService;

public class BootReceiver extends BroadcastReceiver
{
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		Intent i = new Intent(context, BrokerService.class);
		context.startService(i);
	}
}
