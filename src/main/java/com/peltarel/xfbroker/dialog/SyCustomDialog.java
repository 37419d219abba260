/*
 * Shows a dialog with no title bar and a transparent window background. Its window width and
 * height can be set as a fraction of the screen, and its content view scales and fades in on show
 * and out on dismissWithAnimation. setContentView, setWidthRatio and setHeightRatio each recompute
 * the window size from both current ratios, so they can be called in any order. Both animations
 * act on the view last passed to setContentView. mDismissing stops a second out animation, and a
 * later show clears it so a pending delayed dismiss does nothing.
 */
package com.peltarel.xfbroker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * 自定义内容的对话框：无标题、透明背景，宽度（和高度）按屏幕比例设置
 */
public class SyCustomDialog extends Dialog {
	/**
	 * Length in milliseconds of both animations, and also the delay before dismissWithAnimation
	 * closes the dialog.
	 */
	private static final int ANIM_DURATION = 200;

	/**
	 * Fraction of the screen's pixel width; zero or any value below it leaves the width as
	 * WRAP_CONTENT.
	 */
	private float mWidthRatio;
	private float mHeightRatio;
	private View mContentView;
	/**
	 * Set while an out animation is pending; show clears it, so a delayed dismiss from an earlier
	 * dismissWithAnimation is skipped if the dialog is shown again first.
	 */
	private boolean mDismissing;

	public SyCustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public void setContentView(View view) {
		// Kept so that show and dismissWithAnimation know which view to animate.
		mContentView = view;
		super.setContentView(view);
		applySize();
	}

	/**
	 * 宽度占屏幕宽度的比例，0表示自适应
	 */
	public void setWidthRatio(float ratio) {
		mWidthRatio = ratio;
		applySize();
	}

	/**
	 * 高度占屏幕高度的比例，0表示自适应
	 */
	public void setHeightRatio(float ratio) {
		mHeightRatio = ratio;
		applySize();
	}

	private void applySize() {
		DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Example: a ratio of 0.9 on a 1080-pixel-wide screen gives 972 pixels; the int cast
		// truncates any fraction.
		lp.width = mWidthRatio > 0 ? (int) (dm.widthPixels * mWidthRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = mHeightRatio > 0 ? (int) (dm.heightPixels * mHeightRatio) : WindowManager.LayoutParams.WRAP_CONTENT;
		// The changed attributes only take effect on the window once they are set back.
		getWindow().setAttributes(lp);
	}

	@Override
	public void show() {
		mDismissing = false;
		super.show();
		// Without a content view the dialog just appears with no in animation.
		if (mContentView != null) {
			AnimationSet in = new AnimationSet(true);
			in.addAnimation(new ScaleAnimation(0.8f, 1f, 0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f));
			in.addAnimation(new AlphaAnimation(0f, 1f));
			in.setDuration(ANIM_DURATION);
			mContentView.startAnimation(in);
		}
	}

	/**
	 * 缩小淡出后关闭
	 */
	public void dismissWithAnimation() {
		if (mDismissing)
			return;
		mDismissing = true;
		if (mContentView != null) {
			AnimationSet out = new AnimationSet(true);
			out.addAnimation(new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f));
			out.addAnimation(new AlphaAnimation(1f, 0f));
			out.setDuration(ANIM_DURATION);
			// Keeps the content shrunk and transparent after the animation ends, until the delayed
			// task clears it and closes the dialog.
			out.setFillAfter(true);
			mContentView.startAnimation(out);
		}
		// The dismiss is timed rather than tied to the animation's end, so it happens even when
		// the view is never drawn.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mContentView != null)
					mContentView.clearAnimation();
				// Skips the dismiss if show has run since, which cleared mDismissing, or if the
				// dialog is already closed.
				if (mDismissing && isShowing())
					dismiss();
			}
		}, ANIM_DURATION);
	}
}
