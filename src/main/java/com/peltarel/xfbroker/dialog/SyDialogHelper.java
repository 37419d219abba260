/*
 * Gives static shortcuts that build, fill and show a SyMessageDialog of one alert type. The
 * loading dialog is returned to the caller, while the success, error, warning and info dialogs
 * have one button that closes them.
 */
package com.peltarel.xfbroker.dialog;

import android.content.Context;

/**
 * 常用提示对话框的快捷方法，都基于SyMessageDialog
 */
public class SyDialogHelper {

	/**
	 * 显示不可取消的进度对话框，调用者在完成后自行dismiss
	 */
	public static SyMessageDialog showLoadingDlg(Context context, String msg) {
		// Type 6 shows the indeterminate spinner, and the message goes in the title line.
		SyMessageDialog dlg = new SyMessageDialog(context, 6).setTitleText(msg);
		dlg.setCancelable(false);
		dlg.show();
		return dlg;
	}

	public static void showSuccessDlg(Context context, String title, String message, String buttonText) {
		showDlg(context, 3, title, message, buttonText);
	}

	public static void showErrorDlg(Context context, String title, String message, String buttonText) {
		showDlg(context, 4, title, message, buttonText);
	}

	public static void showWarningDlg(Context context, String title, String message, String buttonText) {
		showDlg(context, 1, title, message, buttonText);
	}

	public static void showInfoDlg(Context context, String title, String message, String buttonText) {
		showDlg(context, 8, title, message, buttonText);
	}

	/**
	 * The button gets a null listener, which setButton treats as close on click; an empty
	 * buttonText hides the button.
	 */
	private static void showDlg(Context context, int alertType, String title, String message, String buttonText) {
		new SyMessageDialog(context, alertType).setTitleText(title).setMessageText(message)
				.setPositiveButton(buttonText, null).show();
	}
}
