/*
 * A single shared warning dialog that can show over other apps. getInstance creates it once with
 * the WarningDialog style and a window type chosen by SDK level, and every later call returns that
 * same object whatever context is passed. The styled constructor inflates dlg_warming1, wires the
 * button and sizes the content to two thirds of the screen width. A follow record can be attached
 * with setFollowVm, after which updateView replaces the button's click handler.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyForcedFollowVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.SystemUtils;

public class WarningDialog extends Dialog {

	private TextView tvTitle;

	private TextView tvMessage;

	private TextView tvOk;

	private LinearLayout llDialog;

	private SyForcedFollowVm followVm;

	/**
	 * The dialog is held in a static field, so the first context passed to getInstance stays
	 * referenced as long as the class is loaded.
	 */
	private static WarningDialog dialog;

	public static WarningDialog getInstance(Context context) {
		// The lock is taken only while the instance is still null. The second check stops two
		// threads that both saw null from creating two dialogs.
		if (dialog == null) {
			synchronized (WarningDialog.class) {
				if (dialog == null) {
					dialog = new WarningDialog(context,
							R.style.WarningDialog);
					// Up to SDK level 18 it uses the system-alert window type, from SDK level 26 the
					// application-overlay type, and in between the toast type, so it can appear
					// without an activity window.
					if (SystemUtils.getAndroidSDKVersion() <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
						dialog.getWindow().setType(
								WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					} else if (SystemUtils.getAndroidSDKVersion() >= Build.VERSION_CODES.O) {
						dialog.getWindow().setType(
								WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
					} else {
						dialog.getWindow().setType(
								WindowManager.LayoutParams.TYPE_TOAST);
					}
				}
			}
		}
		return dialog;
	}

	public WarningDialog(Context context) {
		super(context);
	}

	public WarningDialog(Context context, int style) {
		super(context, style);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dlg_warming1, null);
		llDialog = (LinearLayout) view.findViewById(R.id.ll_dialog);
		// Returning true consumes every touch on the dialog body, so those touches go no further.
		llDialog.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("", "");
				return true;
			}
		});
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		tvMessage = (TextView) view.findViewById(R.id.tv_message);
		if (followVm != null) {
			tvMessage.setText(followVm.getDemandId());
		}
		tvOk = (TextView) view.findViewById(R.id.tv_cancel);
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				if (followVm != null) {

				}
			}
		});

		// The width is two thirds of the screen, so 1080 px gives 720 px. The height fills the
		// window.
		int measuredWidth = LocalDisplay.SCREEN_WIDTH_PIXELS;
		int measuredHeight = LocalDisplay.SCREEN_HEIGHT_PIXELS;
		addContentView(view, new LinearLayout.LayoutParams(
				measuredWidth * 2 / 3, LinearLayout.LayoutParams.MATCH_PARENT));
	}

	protected WarningDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public SyForcedFollowVm getFollowVm() {
		return followVm;
	}

	public void setFollowVm(SyForcedFollowVm followVm) {
		this.followVm = followVm;
	}

	public void updateView() {
		if (followVm == null) {
			return;
		}
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

}
