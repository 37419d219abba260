/*
 * Builds a row with a title and a content text from an inflated layout. Each bind sets a click
 * listener on the row body that opens a detail screen chosen by type: "YX" opens
 * QiuGouDetailActivity with mode 1, the id and the content text, and "RC" opens
 * XbDingDanDetailsActivity with the id. Any other type, null included, makes the click do nothing.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.sl.activity.QiuGouDetailActivity;
import com.peltarel.xfbroker.sl.activity.XbDingDanDetailsActivity;

public class LineModelView1 extends View {

	protected Activity mActivity;
	private View mView;
	private TextView tvTitle;
	private TextView tvContent;
	private LinearLayout llMoBan;

	public LineModelView1(Activity activity) {
		super(activity);
		mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(R.layout.xb_line_model1,
				null);
		tvTitle = (TextView) mView.findViewById(R.id.tvBianHao);
		tvContent = (TextView) mView.findViewById(R.id.tvKeHu);
		llMoBan = (LinearLayout) mView.findViewById(R.id.llMoBan);

	}

	public View getView() {
		return mView;
	}

	/**
	 * A null activity returns before anything is set. Each call replaces the previous click
	 * listener, so the row always follows its latest bind.
	 */
	public void bindContent(String title, final String content, final String type, final String id) {
		if (mActivity == null) {
			return;
		}
		tvTitle.setText(title);
		
		tvContent.setText(content);
	
		llMoBan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if("YX".equals(type)){
					QiuGouDetailActivity.show(mActivity, 1,id,content);
				}
				if("RC".equals(type)){
					XbDingDanDetailsActivity.show(mActivity,id);
				}
				
			}
		});

	}
}
