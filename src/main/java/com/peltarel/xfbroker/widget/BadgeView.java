/*
 * TextView styled as a small red pill. Given a target, it puts a new FrameLayout where the target
 * was, with the target's index and layout params, then adds the target at full size and itself
 * above it at the top right. The surrounding layout sees only the swap of target for frame.
 * setBadgeGravity and setBadgeMargins change the badge's FrameLayout params in place.
 */
package com.peltarel.xfbroker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Red count badge drawn over a target view. The target is wrapped in a FrameLayout that takes its
 * place in the parent, and the badge sits in that frame; it stays hidden until show().
 */
public class BadgeView extends TextView {

	public BadgeView(Context context, View target) {
		super(context);
		float d = getResources().getDisplayMetrics().density;
		setTextColor(Color.WHITE);
		setTextSize(11);
		setGravity(Gravity.CENTER);
		setMinWidth((int) (16 * d));
		setMinHeight((int) (16 * d));
		setPadding((int) (4 * d), 0, (int) (4 * d), 0);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#ff3b30"));
		// A radius of half the 16 dp minimum height makes a one-digit badge round and longer text
		// a pill.
		bg.setCornerRadius(8 * d);
		setBackground(bg);
		setVisibility(GONE);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.RIGHT | Gravity.TOP;
		setLayoutParams(lp);
		if (target != null) {
			applyTo(context, target);
		}
	}

	private void applyTo(Context context, View target) {
		ViewGroup parent = (ViewGroup) target.getParent();
		FrameLayout container = new FrameLayout(context);
		// A target with no parent is still wrapped, but the frame is then attached nowhere until
		// the caller adds it.
		if (parent != null) {
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			parent.addView(container, index, lp);
		}
		container.addView(target, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this);
	}

	public void setBadgeGravity(int gravity) {
		// The cast relies on the FrameLayout params set in the constructor.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		lp.gravity = gravity;
		setLayoutParams(lp);
	}

	public void setBadgeMargins(int left, int top, int right, int bottom) {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
		lp.setMargins(left, top, right, bottom);
		setLayoutParams(lp);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}
}
