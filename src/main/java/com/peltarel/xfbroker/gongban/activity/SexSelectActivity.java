/*
 * Lets the user pick one of two sex options and returns the choice to the calling screen. select
 * starts this screen for a result and passes in the current value. onCreate stores that value
 * before the base setup runs, and initView wires both rows and highlights the current one. A tap
 * on either row returns that row's label text and closes the screen.
 */
package com.peltarel.xfbroker.gongban.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.ui.view.PtrScrollContent;

public class SexSelectActivity extends BaseBackActivity implements View.OnClickListener {
	private PtrScrollContent mPtrScroll;
	private LinearLayout llNan;
	private TextView tvNan;
	private ImageView imNan;
	private LinearLayout llNv;
	private TextView tvNv;
	private ImageView imNv;
	/**
	 * Current value passed in by the caller; it only decides which row starts highlighted.
	 */
	private String Sex;

	public static void select(Activity activity, int requestCode, String sex) {
		Intent intent = new Intent(activity, SexSelectActivity.class);
		intent.putExtra("Sex", sex);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Read before super.onCreate so Sex is already set whenever the base setup calls initView,
		// which highlights from it.
		Sex = intent.getStringExtra("Sex");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.sex_select_activity) {
			@Override
			protected void getPage(int page, boolean resetPage) {
				// Nothing is loaded here, so a pull-to-refresh completes at once.
				mPtrScroll.loadComplete();
			}
		};
		return mPtrScroll.getView();
	}

	@Override
	protected int getTitleResId() {
		return R.string.sex;
	}

	@Override
	protected void initView() {
		llNan = (LinearLayout) findViewById(R.id.ll_nan);
		tvNan = (TextView) findViewById(R.id.text_nan);
		imNan = (ImageView) findViewById(R.id.im_nan);
		llNan.setOnClickListener(this);
		llNv = (LinearLayout) findViewById(R.id.ll_nv);
		tvNv = (TextView) findViewById(R.id.text_nv);
		imNv = (ImageView) findViewById(R.id.im_nv);
		llNv.setOnClickListener(this);
		//更新ui
		updataUi();
	}

	private void updataUi() {
		// Only an exact "男" highlights the first row; null or any other value highlights the
		// second.
		if ("男".equals(Sex)) {
			tvNan.setTextColor(Color.parseColor("#208dff"));
			imNan.setVisibility(View.VISIBLE);
		} else {
			tvNv.setTextColor(Color.parseColor("#208dff"));
			imNv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == llNan) {
			// The returned value is the row's displayed text, so the caller receives whatever
			// label the layout shows.
			setResult(tvNan.getText().toString());
		} else if (v == llNv) {
			setResult(tvNv.getText().toString());
		}
	}
	
	private void setResult(String strdata) {
		Intent rst = new Intent();
		rst.putExtra("Sex", strdata);
		// Delivered to the caller's onActivityResult under the "Sex" key, with the request code
		// given to select.
		setResult(RESULT_OK, rst);
		finish();
	}

}
