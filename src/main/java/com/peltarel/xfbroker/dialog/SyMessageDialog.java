/*
 * Builds a message dialog in code on top of SyCustomDialog: a white rounded vertical card holding
 * an alert icon, a spinner, a percent bar, a title, a message, a slot for a caller's view and
 * three buttons. The constructor creates every view once and hides them; each setter then shows or
 * hides its part by whether it has content. changeAlertType picks which of icon, spinner or bar is
 * visible, so one instance can switch state while shown. Setters return this for chaining, and a
 * click runs the caller's listener, then dismisses unless setColseable(false) was called.
 */
package com.peltarel.xfbroker.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提示对话框：图标（按类型）、标题、内容、自定义View和最多三个按钮。
 * 类型：0 普通，1 警告，2 询问，3 成功，4 失败，6 进度，7 下载进度，8 信息
 */
public class SyMessageDialog extends SyCustomDialog {

	/**
	 * Receives the dialog itself, so a listener can change or reuse it before the close decision.
	 */
	public interface OnClickListener {
		void onClick(SyMessageDialog dialog);
	}

	/**
	 * Shared by all three buttons and read after each listener has run.
	 */
	private boolean mCloseable = true;

	private TextView mTvIcon;
	private ProgressBar mPbLoading;
	private LinearLayout mLlProgress;
	private ProgressBar mPbProgress;
	private TextView mTvProgress;
	private TextView mTvTitle;
	private TextView mTvMessage;
	private FrameLayout mFlCustom;
	private Button mBtnNegative;
	private Button mBtnNeutral;
	private Button mBtnPositive;

	public SyMessageDialog(Context context) {
		this(context, 0);
	}

	public SyMessageDialog(Context context, int alertType) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(dp(20), dp(20), dp(20), dp(16));
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(dp(8));
		root.setBackgroundDrawable(bg);

		mTvIcon = new TextView(context);
		mTvIcon.setGravity(Gravity.CENTER);
		mTvIcon.setTextColor(Color.WHITE);
		mTvIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		mTvIcon.setTypeface(Typeface.DEFAULT_BOLD);
		// A fixed 56 dp square; changeAlertType gives it a coloured oval background and a symbol.
		root.addView(mTvIcon, new LinearLayout.LayoutParams(dp(56), dp(56)));

		mPbLoading = new ProgressBar(context);
		mPbLoading.setIndeterminate(true);
		root.addView(mPbLoading, new LinearLayout.LayoutParams(dp(48), dp(48)));

		mLlProgress = new LinearLayout(context);
		mLlProgress.setGravity(Gravity.CENTER_VERTICAL);
		// Horizontal style with a max of 100, so setProgress can pass whole percentages.
		mPbProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		mPbProgress.setMax(100);
		// Zero width with weight 1 lets the bar take whatever room the percent label leaves.
		mLlProgress.addView(mPbProgress, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		mTvProgress = new TextView(context);
		mTvProgress.setTextColor(Color.parseColor("#666666"));
		mTvProgress.setPadding(dp(8), 0, 0, 0);
		mTvProgress.setText("0%");
		mLlProgress.addView(mTvProgress);
		root.addView(mLlProgress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mTvTitle = new TextView(context);
		mTvTitle.setGravity(Gravity.CENTER);
		mTvTitle.setTextColor(Color.parseColor("#333333"));
		mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mTvTitle.setPadding(0, dp(10), 0, 0);
		root.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		mTvMessage = new TextView(context);
		mTvMessage.setGravity(Gravity.CENTER);
		mTvMessage.setTextColor(Color.parseColor("#666666"));
		mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		mTvMessage.setPadding(0, dp(8), 0, 0);
		root.addView(mTvMessage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Weight 1, so a set height ratio goes to the custom view.
		mFlCustom = new FrameLayout(context);
		root.addView(mFlCustom, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout llButtons = new LinearLayout(context);
		llButtons.setPadding(0, dp(16), 0, 0);
		// The order of adding sets the row's order left to right: negative, neutral, positive.
		// Each button starts hidden.
		mBtnNegative = addButton(llButtons, "#999999");
		mBtnNeutral = addButton(llButtons, "#86c2ff");
		mBtnPositive = addButton(llButtons, "#208dff");
		root.addView(llButtons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// Runs before the setters below, so the window sizing and the animation target both see
		// the root card.
		setContentView(root);
		// A null title, message and custom view hide those parts until a caller sets them.
		setTitleText(null);
		setMessageText(null);
		setCustomView(null);
		// Applied last, once every view it shows or hides exists.
		changeAlertType(alertType);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The window would wrap content that is all weighted or full-width, and shrink to its icon: without
		// a width ratio it takes 85% of the screen's width instead, and keeps the height the caller set.
		if (getWindow().getAttributes().width == ViewGroup.LayoutParams.WRAP_CONTENT)
			getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f),
					getWindow().getAttributes().height);
	}

	/**
	 * Each button sits in a zero-width slot with weight 1, so the visible buttons share the row
	 * equally and a GONE one takes no room.
	 */
	private Button addButton(LinearLayout parent, String color) {
		Button btn = new Button(getContext());
		btn.setTextColor(Color.WHITE);
		btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor(color));
		bg.setCornerRadius(dp(4));
		btn.setBackgroundDrawable(bg);
		btn.setVisibility(View.GONE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, dp(40), 1);
		lp.leftMargin = dp(5);
		lp.rightMargin = dp(5);
		parent.addView(btn, lp);
		return btn;
	}

	/**
	 * Converts dp to pixels with the current display density and truncates. Example: 20 dp at
	 * density 2.0 gives 40 pixels.
	 */
	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getContext().getResources().getDisplayMetrics());
	}

	/**
	 * 切换类型，可在显示中调用
	 */
	public SyMessageDialog changeAlertType(int alertType) {
		// Types 1, 2, 3, 4 and 8 get a symbol and a colour; 0, 6, 7 and any other value leave both
		// null, which hides the icon.
		String symbol = null;
		String color = null;
		switch (alertType) {
		case 1:
			symbol = "!";
			color = "#ff9900";
			break;
		case 2:
			symbol = "?";
			color = "#208dff";
			break;
		case 3:
			symbol = "\u2713";
			color = "#4caf50";
			break;
		case 4:
			symbol = "\u2715";
			color = "#f44336";
			break;
		case 8:
			symbol = "i";
			color = "#208dff";
			break;
		default:
			break;
		}
		if (symbol != null) {
			GradientDrawable oval = new GradientDrawable();
			oval.setShape(GradientDrawable.OVAL);
			oval.setColor(Color.parseColor(color));
			mTvIcon.setBackgroundDrawable(oval);
			mTvIcon.setText(symbol);
			mTvIcon.setVisibility(View.VISIBLE);
		} else {
			mTvIcon.setVisibility(View.GONE);
		}
		// Type 6 shows the spinner and type 7 the percent bar; every other type hides both.
		mPbLoading.setVisibility(alertType == 6 ? View.VISIBLE : View.GONE);
		mLlProgress.setVisibility(alertType == 7 ? View.VISIBLE : View.GONE);
		if (alertType == 7) {
			// Switching to type 7 resets the bar and its label to 0%.
			setProgress(0);
		}
		return this;
	}

	public SyMessageDialog setTitleText(String text) {
		mTvTitle.setText(text);
		mTvTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	public SyMessageDialog setMessageText(String text) {
		mTvMessage.setText(text);
		mTvMessage.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		return this;
	}

	/**
	 * 下载进度，0到1
	 */
	public void setProgress(float progress) {
		// Truncates toward zero: 0.456 gives 45 and shows "45%". Values outside 0 to 1 are passed
		// on, and the label shows whatever percent results.
		int percent = (int) (progress * 100);
		mPbProgress.setProgress(percent);
		mTvProgress.setText(percent + "%");
	}

	/**
	 * 自定义内容，null表示去掉
	 */
	public SyMessageDialog setCustomView(View view) {
		// Any earlier custom view is removed first, so the frame holds at most one.
		mFlCustom.removeAllViews();
		if (view != null) {
			// A view can have only one parent, so it is detached from its current one before being
			// added here.
			if (view.getParent() instanceof ViewGroup) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			// Full width at its own height; the frame around it has weight 1 in the card.
			mFlCustom.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			mFlCustom.setVisibility(View.VISIBLE);
		} else {
			mFlCustom.setVisibility(View.GONE);
		}
		return this;
	}

	/**
	 * 点击有监听的按钮后是否自动关闭，默认true
	 */
	public SyMessageDialog setColseable(boolean closeable) {
		// Applies to clicks on every button that has a listener, from this call on.
		mCloseable = closeable;
		return this;
	}

	public SyMessageDialog setPositiveButton(String text, OnClickListener listener) {
		setButton(mBtnPositive, text, listener);
		return this;
	}

	/**
	 * resId为0时不显示该按钮
	 */
	public SyMessageDialog setPositiveButton(int resId, OnClickListener listener) {
		// A non-zero resId is looked up as a string resource.
		return setPositiveButton(resId == 0 ? null : getContext().getString(resId), listener);
	}

	public SyMessageDialog setNegativeButton(String text, OnClickListener listener) {
		setButton(mBtnNegative, text, listener);
		return this;
	}

	public SyMessageDialog setNegativeButton(int resId, OnClickListener listener) {
		return setNegativeButton(resId == 0 ? null : getContext().getString(resId), listener);
	}

	public SyMessageDialog setNeutralButton(String text, OnClickListener listener) {
		setButton(mBtnNeutral, text, listener);
		return this;
	}

	public Button getPositiveButton() {
		return mBtnPositive;
	}

	private void setButton(Button btn, String text, final OnClickListener listener) {
		btn.setText(text);
		// Setting a button again re-enables it, even if it was disabled through getPositiveButton,
		// and replaces its click listener.
		btn.setEnabled(true);
		// Null or empty text hides the button.
		btn.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A button without a listener always closes. Otherwise the listener runs first; it
				// may reuse this dialog and clear the closeable flag to keep it open.
				if (listener == null) {
					dismiss();
					return;
				}
				listener.onClick(SyMessageDialog.this);
				if (mCloseable) {
					dismiss();
				}
			}
		});
	}
}
