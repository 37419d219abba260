/*
 * Builds a vertical list with the customer's name, then one row per phone number holding the
 * number, an SMS button and a call button. Each button stores its number in its tag. The shared
 * listeners clickCall and clickSms read that tag and start the system dialer or message composer
 * through intents. Every bind clears and rebuilds the list, and an empty or missing list shows a
 * placeholder instead.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerPhoneView {

	/**
	 * Context.
	 */
	protected Activity mActivity;
	/**
	 * 当前View.
	 */
	private LinearLayout mView;

	/**
	 * 构造函数.
	 */
	public CustomerPhoneView(Activity activity) {
		this.mActivity = activity;
		mView = new LinearLayout(mActivity);
		mView.setOrientation(LinearLayout.VERTICAL);
	}

	/**
	 * 获取本界面.
	 */
	public View getView() {
		return mView;
	}

	/**
	 * 绑定对象.
	 */
	public void bindCustomer(String customerName, String customerPhone) {
		// A null phone gives an empty list, which leads to the "no number" placeholder.
		ArrayList<String> list = new ArrayList<String>();
		if (customerPhone != null) {
			list.add(customerPhone);
		}
		bindCustomer(customerName, list);
	}

	/**
	 * 绑定对象.
	 */
	public void bindCustomer(String customerName, List<String> customerPhoneList) {
		// Cleared first so repeated binds replace the rows instead of appending to them.
		mView.removeAllViews();

		TextView v1 = new TextView(mActivity);
		v1.setText(customerName);
		v1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int padding = LocalDisplay.dp2px(12);
		v1.setPadding(padding, padding, padding, padding);
		mView.addView(v1, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if ((customerPhoneList != null) && (customerPhoneList.size() != 0)) {

			// Weight 1 lets the number take the leftover width and pushes both buttons to the
			// right edge. One params object is shared by every row.
			LinearLayout.LayoutParams phoneTvParas = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			for (String phone : customerPhoneList) {
				LinearLayout ll = new LinearLayout(mActivity);
				ll.setOrientation(LinearLayout.HORIZONTAL);

				TextView tv = new TextView(mActivity);
				tv.setText(phone);
				tv.setTag(new String(phone));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				padding = LocalDisplay.dp2px(12);
				tv.setPadding(padding, padding, padding, padding);
				ll.addView(tv, phoneTvParas);

				ImageButton imgbSms = new ImageButton(mActivity);
				imgbSms.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
				imgbSms.setImageResource(R.mipmap.messagebox);
				imgbSms.setTag(phone);
				imgbSms.setOnClickListener(clickSms);
				ll.addView(imgbSms, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				ImageButton imgb = new ImageButton(mActivity);
				imgb.setBackgroundResource(R.drawable.clickable_transparent_bg_selector);
				imgb.setImageResource(R.mipmap.taketelephone);
				imgb.setTag(phone);
				imgb.setOnClickListener(clickCall);
				ll.addView(imgb, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);

				mView.addView(ll, ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			}
		} else {
			// Reached for a null or empty list; the centered text fills the remaining height.
			TextView v2 = new TextView(mActivity);
			v2.setText("没有电话号码");
			v2.setGravity(Gravity.CENTER);
			v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			padding = LocalDisplay.dp2px(12);
			v2.setPadding(padding, padding, padding, padding);
			mView.addView(v2, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
	}

	/**
	 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call itself.
	 * Blank tags are ignored.
	 */
	private OnClickListener clickCall = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String phone = (String) v.getTag();
			if (!StringUtils.isEmpty(phone)) {
				Intent cellIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + phone));
				mActivity.startActivity(cellIntent);
			}
		}
	};

	/**
	 * An smsto: URI with ACTION_SENDTO opens a messaging app already addressed to the number.
	 * Blank tags are ignored.
	 */
	private OnClickListener clickSms = new OnClickListener() {
		@Override
		public void onClick(View v) {
			String phone = (String) v.getTag();
			if (!StringUtils.isEmpty(phone)) {
				Uri smsToUri = Uri.parse("smsto:" + phone);
				Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
				mActivity.startActivity(intent);
			}
		}
	};
}
