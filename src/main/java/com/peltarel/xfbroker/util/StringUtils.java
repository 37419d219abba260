/*
 * Stateless helpers added to the inherited sl.util.StringUtils: text clean-up, phone-prefix
 * checks, a null-tolerant double parse, this process's name found by pid, and the wlan0 hardware
 * address as colon-separated hex.
 */
package com.peltarel.xfbroker.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's string helpers: everything in sl.util.StringUtils, plus the checks and conversions
 * below.
 */
public class StringUtils extends com.peltarel.xfbroker.sl.util.StringUtils {

	/**
	 * 去掉标点、符号和空白，如 "138-1234 5678" 变为 "13812345678"
	 */
	public static String filterSymbol(String str) {
		if (str == null)
			return null;
		// \\p{P} and \\p{S} are the Unicode punctuation and symbol categories, so full-width marks
		// are removed too; \\s here matches ASCII whitespace only.
		return str.replaceAll("[\\p{P}\\p{S}\\s]", "");
	}

	/**
	 * 验证手机号，不弹提示
	 */
	public static boolean istruePhoneNum(String phonenumber) {
		return istruePhoneNum(null, phonenumber);
	}

	/**
	 * 验证手机号前三位
	 */
	public static boolean istruePhoneNumThree(String number) {
		// Exactly three digits: 1, then one of 3, 4, 5, 7, 8 or 9, then any digit, so "139" passes
		// while "162" or "13" fail.
		return number != null && Pattern.matches("^[1][345789][0-9]$", number);
	}

	/**
	 * 字符串转double，空或无法转换时为0
	 */
	public static double strTodouble(String string) {
		Double d = strToDouble(string);
		// A null from the inherited strToDouble becomes 0, so callers cannot tell "0" from text
		// that could not be parsed.
		return d == null ? 0 : d;
	}

	/**
	 * 当前应用的进程名，取不到时为null
	 */
	public static String getAppProcessName(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
		if (infos != null) {
			int pid = Process.myPid();
			for (ActivityManager.RunningAppProcessInfo info : infos) {
				if (info.pid == pid)
					return info.processName;
			}
		}
		return null;
	}

	/**
	 * 通过网络接口读取wlan0的MAC地址（大写，冒号分隔），取不到时为null
	 */
	public static String getMacAddress() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				if (!"wlan0".equalsIgnoreCase(ni.getName()))
					continue;
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0)
					return null;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0)
						sb.append(':');
					// A negative byte such as -1 prints as FF, because the formatter treats a Byte
					// as unsigned for %X.
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
