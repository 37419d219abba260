/*
 * Stateless wrappers over Android system services: the SDK level, a default-handler lookup, a scan
 * of this app's own tasks for an activity class, and a jump to the Wi-Fi settings screen.
 */
package com.peltarel.xfbroker.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import java.util.List;

/**
 * 系统相关的工具方法
 */
public class SystemUtils {

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * 是否有应用被设为该intent的默认处理者（解析结果不是系统的选择器）
	 */
	public static boolean hasPreferredApplication(Context context, Intent intent) {
		ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// Without a default, MATCH_DEFAULT_ONLY resolves to the system chooser in package
		// "android", which counts as false just like a null result.
		return info != null && info.activityInfo != null && !"android".equals(info.activityInfo.packageName);
	}

	/**
	 * 本应用的任务栈中是否有该Activity（栈顶或栈底）
	 */
	public static boolean isActivityRunning(Context context, String className) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am == null)
			return false;
		// getAppTasks lists only this app's tasks, and only each task's base and top activity are
		// compared, so an activity in the middle of a task is not found.
		List<ActivityManager.AppTask> tasks = am.getAppTasks();
		if (tasks == null)
			return false;
		for (ActivityManager.AppTask task : tasks) {
			ActivityManager.RecentTaskInfo info = task.getTaskInfo();
			if (isClass(info.baseActivity, className) || isClass(info.topActivity, className))
				return true;
		}
		return false;
	}

	private static boolean isClass(ComponentName cn, String className) {
		// Compares the full class name including its package, not the simple name.
		return cn != null && className.equals(cn.getClassName());
	}

	/**
	 * 打开系统的WiFi设置
	 */
	public static void setWifi(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
	}
}
