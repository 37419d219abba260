/*
 * Asks the application's package manager for the package's info: a successful lookup means
 * installed, and NameNotFoundException becomes false.
 */
package com.peltarel.xfbroker.util;

import android.content.pm.PackageManager;

import com.peltarel.xfbroker.BrokerApplication;

/**
 * 地图相关的工具方法
 */
public class AMapUtil {

	/**
	 * 该包名的应用（如地图应用）是否已安装
	 */
	public static boolean isInstallByRead(String packageName) {
		try {
			BrokerApplication.gApplication.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
