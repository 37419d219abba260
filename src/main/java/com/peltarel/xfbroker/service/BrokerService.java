package com.peltarel.xfbroker.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.gson.Gson;
import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyAttendenceConfig;
import com.peltarel.api.bean.SyCommonConfig;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.config.BrokerConfig;

/**
 * Background service started at boot: it runs the message-remind poll (MessageRemindTask) for as
 * long as it lives, and on each start stores the attendance settings that AutoAttendanceService reads,
 * then starts that service on them.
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
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getAttendanceConfig();
		return START_STICKY;
	}

	/**
	 * 获取考勤配置，存入 AutoAttendanceService 读取的 "<BrokerId>auto_attendance" 与 "<BrokerId>attendance"
	 */
	private void getAttendanceConfig() {
		OpenApi.getCommonConfig(new ApiInputParams(), new ApiResponseBase(false) {
			@Override
			public void onResponse(boolean isJsonCall, ApiBaseReturn apiResponse) {
				if (apiResponse != null && apiResponse.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
					SyCommonConfig config = apiResponse.fromExtend(SyCommonConfig.class);
					if (config == null) {
						return;
					}
					String uid = BrokerConfig.getInstance().getLastBroker().getBrokerId();
					getSharedPreferences(uid + "auto_attendance", MODE_PRIVATE).edit()
							.putBoolean("auto", config.isIsAttendanceTask()).commit();
					SyAttendenceConfig ac = config.getSyAttendenceConfig();
					if (ac != null) {
						SharedPreferences.Editor editor = getSharedPreferences(uid + "attendance", MODE_PRIVATE).edit();
						editor.putString("Pit", ac.getPit());
						editor.putBoolean("On", ac.isOn());
						editor.putString("Da", new Gson().toJson(ac.getDa()));
						editor.putString("Ond", ac.getOnd());
						editor.putBoolean("Mo", ac.isMo());
						editor.putBoolean("Tu", ac.isTu());
						editor.putBoolean("We", ac.isWe());
						editor.putBoolean("Th", ac.isTh());
						editor.putBoolean("Fr", ac.isFr());
						editor.putBoolean("Sa", ac.isSa());
						editor.putBoolean("Su", ac.isSu());
						editor.putString("La", String.valueOf(ac.getLa()));
						editor.putString("Lo", String.valueOf(ac.getLo()));
						editor.putInt("De", ac.getDe());
						editor.commit();
					}
					startService(new Intent(BrokerService.this, AutoAttendanceService.class));
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		mMessageRemindTask.stop();
		super.onDestroy();
	}
}
