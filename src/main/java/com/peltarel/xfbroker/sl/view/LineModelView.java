/*
 * Builds one title and value row from an inflated layout, returned by getView, rather than drawing
 * this View itself. bindContent styles both texts at 16sp. When the title is the contact-phone
 * label, bindContent also shows a phone icon. Tapping the icon opens a confirmation dialog, and
 * confirming it starts a direct call to the bound number.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.dialog.NiftyDialogBuilder;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.Effectstype;

public class LineModelView extends View {
	protected Activity mActivity;
	private View mView;

	private TextView tvTitle;
	private TextView tvContent;
	private ImageView imPhone;

	public LineModelView(Activity activity) {
		super(activity);
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_line_model,
				null);
		tvTitle = (TextView) mView.findViewById(R.id.tv_title);
		tvContent = (TextView) mView.findViewById(R.id.tv_content);
		imPhone = (ImageView) mView.findViewById(R.id.im_phone);
	}

	public View getView() {
		return mView;
	}

	/**
	 * A null activity returns before anything is changed, because the colors come from its
	 * resources.
	 */
	public void bindContent(String title, final String content) {
		if (mActivity == null) {
			return;
		}
		tvTitle.setText(title);
		tvTitle.setTextColor(mActivity.getResources().getColor(
				R.color.app_content));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		tvContent.setText(content);
		tvContent.setTextColor(mActivity.getResources().getColor(
				R.color.content_text_color));
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

		// Only an exact title match shows the icon. This method never hides the icon, so after
		// rebinding a row with another title the icon keeps whatever visibility it had before.
		if ("联系电话".equals(title)) {
			imPhone.setVisibility(VISIBLE);
			// The listener captures content, so a tap dials the number bound at that moment.
			imPhone.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showTip(content);
				}
			});
		}
	}

	/**
	 * The dialog cannot be closed by touching outside it, so the user must choose. The first
	 * button only closes the dialog. The second button places the call and then closes it.
	 */
	protected void showTip(final String tel) {
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder
				.getInstance(mActivity);
		dialogBuilder
				.withTitle("温馨提示")
				.withTitleColor("#000000")
				.withDividerColor("#000000")
				.withMessage("确定拨打电话:" + tel + "吗？")
				.withMessageColor("#208dff")
				.withDialogColor("#ffffff")
				.withDuration(700)
				.withEffect(Effectstype.Slidetop)
				.withButton1Text("取消")
				.withButton1TextColor("#ffffff")
				.withButtonDrawable1(R.drawable.btn_blue_round_bg_selector)
				.withButton2Text("确定")
				.withButton2TextColor("#ffffff")
				.withButtonDrawable2(R.drawable.btn_blue_round_bg_selector)
				.isCancelableOnTouchOutside(false)
				.setButton1Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
					}
				}).setButton2Click(new OnClickListener() {
					@Override
					public void onClick(View v) {
						tackTel(tel);
						dialogBuilder.dismiss();
					}
				}).show();
	}

	/**
	 * ACTION_CALL dials at once. For "12345" the URI is "tel:12345". Starting it throws when the
	 * app lacks the call permission or no activity handles the intent, and the catch turns either
	 * case into a toast instead of a crash.
	 */
	private void tackTel(String tel) {
		try {
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + tel));
			mActivity.startActivity(intent);
		} catch (Exception e) {
			UiHelper.showToast(mActivity, "该设备无法拨打电话");
		}
	}
}
