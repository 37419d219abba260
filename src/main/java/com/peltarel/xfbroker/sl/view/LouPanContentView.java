/*
 * Builds one label and value row from an inflated layout and styles both at 16sp with the app's
 * content colors. The title goes through AlignTextView's setAlingText instead of setText. A null
 * activity makes bindContent change nothing.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class LouPanContentView extends View {
	protected Activity mActivity;
	private View mView;

	private AlignTextView tvTitle;
	private TextView tvContent;

	public LouPanContentView(Activity activity) {
		super(activity);
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.pannel_loupan_content, null);
		tvTitle = (AlignTextView) mView.findViewById(R.id.tv_title);
		tvContent = (TextView) mView.findViewById(R.id.tv_content);
	}

	public View getView() {
		return mView;
	}

	public void bindContent(String title, String content) {
		if(mActivity==null){
			return;
		}
		tvTitle.setAlingText(title);
		tvTitle.setTextColor(mActivity.getResources().getColor(R.color.app_content));
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		
		tvContent.setText(content);
		tvContent.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
	}
}
