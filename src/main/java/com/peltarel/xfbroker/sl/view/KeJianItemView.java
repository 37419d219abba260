/*
 * Inflates a list item with a text view and an image view, and bindKeJian puts the given text into
 * the text view. Null content leaves whatever text was there before.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

import java.util.List;

public class KeJianItemView{
	protected Activity mActivity;
	private View mView;

	private TextView mTextView;
	private ImageView mImageView;
	private List list;


	public KeJianItemView(Activity activity) {
		mActivity = activity;
		mView = LayoutInflater.from(mActivity).inflate(
				R.layout.xb_kejian_item1, null);
		mTextView=(TextView) mView.findViewById(R.id.tv_qunNa);
		mImageView=(ImageView) mView.findViewById(R.id.im_noCheck);
		
	}

	public View getView() {
		return mView;
	}
    
	public void bindKeJian(String content) {
		if (content != null && !content.equals(list)) {
			
			mTextView.setText(content);
		}
	}
	public void noCheck(){
	}
	public void offCheck(){
	}

}
