/*
 * Builds a spinner-and-message dialog in code and keeps it in one static slot, so at most one
 * loading dialog is tracked at a time. createLoadingDialog first calls close() to dismiss and
 * forget the previous dialog, then stores the new one. The caller must call show() on the returned
 * Dialog, and a later close() dismisses whichever dialog was made last.
 */
package com.peltarel.xfbroker.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * One loading dialog at a time: a spinner with a message; close() dismisses the last one made.
 */
public class CustomerLoadDialog {

	/**
	 * Shared by all callers; null before the first dialog is made and again after close().
	 */
	private static Dialog mLoadingDialog;

	public static Dialog createLoadingDialog(Activity context, String msg) {
		close();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		// 20 dp in pixels; e.g. density 2.0 gives 40 px padding, a 20 px corner radius and a 20 px
		// gap above the text.
		int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#cc000000"));
		bg.setCornerRadius(pad / 2f);
		layout.setBackground(bg);
		layout.addView(new ProgressBar(context));
		TextView tv = new TextView(context);
		tv.setTextColor(Color.WHITE);
		tv.setText(msg);
		tv.setPadding(0, pad / 2, 0, 0);
		layout.addView(tv);

		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key does not dismiss it, so only close() or the caller ends it.
		dialog.setCancelable(false);
		dialog.setContentView(layout);
		if (dialog.getWindow() != null) {
			// A transparent window background leaves only the rounded dark box visible.
			dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		}
		mLoadingDialog = dialog;
		return dialog;
	}

	public static void close() {
		if (mLoadingDialog != null) {
			if (mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
			mLoadingDialog = null;
		}
	}
}
