/*
 * Runs a subclass's periodic work on a timer thread, first making sure the app is logged in. Each
 * tick either starts a login (when not logged in but online) or calls doTask. When a login
 * broadcast later reports success, the login receiver calls doTask, so work skipped for that login
 * still runs. start sets mTaskStarted, registers the receiver and schedules ticks; stop clears the
 * flag, cancels the timer and unregisters.
 */
package com.peltarel.xfbroker.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.broadcast.BrokerBroadcast;

import java.util.Timer;
import java.util.TimerTask;

public abstract class AbsBackgroundTask {
	/**
	 * A daemon timer, so its thread does not keep the process alive.
	 */
	private Timer mTimer = new Timer(true);
	private TimerTask mTask;
	private boolean mTaskStarted;
	private BroadcastReceiver mReceiver; 

	{
		mTask = new TimerTask() {
			public void run() {
				// 检查登录状态
				if (!BrokerApplication.isLogined()
						&& BrokerApplication.isNetworkConnected()) {
					BrokerApplication.login();
				} else {
					doTask();
				}
			}
		};
	}

	private void registBroadcast() {
		if (mReceiver == null) {
			mReceiver = new BroadcastReceiver() {
				
				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (BrokerBroadcast.ACTION_LOGIN.equals(action)){
						Boolean success = intent.getExtras().getBoolean(BrokerBroadcast.BUNDLE_SUCCESS);
						// 登录成功
						if (success != null && success && mTaskStarted){
							doTask();
						}
					}				
				}
			};
			
		}
		BrokerBroadcast.registBroadcastReceiver(BrokerBroadcast.ACTION_LOGIN, mReceiver);
	}
	
	private void unregistBroadcast(){
		if (mReceiver != null){
			BrokerBroadcast.unregistBroadcastReceiver(mReceiver);
		}
	}
	
	/**
	 * 开启后台任务，间隔时间由 getPeriod() 决定
	 */
	public void start() {
		mTaskStarted = true;
		registBroadcast();
		// The first tick runs at once, then repeats every getPeriod() milliseconds, measured from
		// each run's actual start.
		mTimer.schedule(mTask, 0, getPeriod());
	}

	/**
	 * 停止后台任务
	 */
	public void stop() {
		mTaskStarted = false;
		mTimer.cancel();
		unregistBroadcast();
	}

	/**
	 * 周期性执行的后台任务，在子类中实现。
	 */
	protected abstract void doTask();
	
	/**
	 * @return 获得任务执行周期(以毫秒为单位)
	 */
	protected abstract int getPeriod();

}
