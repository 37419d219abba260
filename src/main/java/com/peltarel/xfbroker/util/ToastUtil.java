/*
 * Static toast helper that hands the context and text straight to UiHelper.showToast.
 */
package com.peltarel.xfbroker.util;

import android.content.Context;

import com.peltarel.xfbroker.ui.UiHelper;

/**
 * Toast提示，与UiHelper.showToast相同
 */
public class ToastUtil {

	public static void showToast(Context context, String text) {
		UiHelper.showToast(context, text);
	}
}
