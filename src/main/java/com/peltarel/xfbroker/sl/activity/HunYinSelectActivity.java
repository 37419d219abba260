/*
 * Lets the user pick one of four marital-status rows and returns the chosen row's label in the
 * "HunYin" extra with RESULT_OK. The caller's current value arrives in the same extra key and
 * highlights the matching row. That value is compared against fixed strings in updataUi, while the
 * returned value is the label text from the layout.
 */
package com.peltarel.xfbroker.sl.activity;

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

public class HunYinSelectActivity extends BaseBackActivity implements
		View.OnClickListener {
	private LinearLayout llNan, llNv,llLY,llSO;
	private TextView tvNan, tvNv,tvLY,tvSO;
	private ImageView imNan, imNv,imLY,imSO;
	/**
	 * Holds the incoming "HunYin" value that updataUi compares.
	 */
	private String Sex;
	private PtrScrollContent mPtrScroll;

	public static void select(Activity ct, int requestCode, String Sex) {
		Intent i = new Intent(ct, HunYinSelectActivity.class);
		i.putExtra("HunYin", Sex);
		ct.startActivityForResult(i, requestCode);
	}

	@Override
	protected int getTitleResId() {
		return R.string.hunyin;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// updataUi reads Sex, so it must be set before the views are initialised.
		Sex = getIntent().getStringExtra("HunYin");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected View getContentView() {
		mPtrScroll = new PtrScrollContent(this, R.layout.hunyin_select_activity) {
			@Override
			protected void getPage(int curPage, boolean next) {
				// The page has no data to fetch, so a pull is ended at once.
				mPtrScroll.loadComplete();
			}
		};

		return mPtrScroll.getView();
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
		
		llLY = (LinearLayout) findViewById(R.id.ll_ly);
		tvLY = (TextView) findViewById(R.id.text_ly);
		imLY = (ImageView) findViewById(R.id.im_ly);
		llLY.setOnClickListener(this);
		
		llSO = (LinearLayout) findViewById(R.id.ll_so);
		tvSO = (TextView) findViewById(R.id.text_so);
		imSO = (ImageView) findViewById(R.id.im_so);
		llSO.setOnClickListener(this);
		updataUi();
	}

	private void updataUi() {
		// Equality is checked on the literal, so a null or unmatched value highlights no row.
		// Example: with "已婚", only tvNv turns blue and imNv appears.
		if ("未婚".equals(Sex)) {
			tvNan.setTextColor(Color.parseColor("#208dff"));
			imNan.setVisibility(View.VISIBLE);
		} else if ("已婚".equals(Sex)) {
			tvNv.setTextColor(Color.parseColor("#208dff"));
			imNv.setVisibility(View.VISIBLE);
		} else if ("离异".equals(Sex)) {
			tvLY.setTextColor(Color.parseColor("#208dff"));
			imLY.setVisibility(View.VISIBLE);
		} else if ("丧偶".equals(Sex)) {
			tvSO.setTextColor(Color.parseColor("#208dff"));
			imSO.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		if (v == llNan) {
			// Returns the text the row displays, so the result matches updataUi's strings only if
			// the layout labels use the same text.
			setResult(tvNan.getText().toString());
		} else if (v == llNv) {
			setResult(tvNv.getText().toString());
		}else if (v == llLY) {
			setResult(tvLY.getText().toString());
		}else if (v == llSO) {
			setResult(tvSO.getText().toString());
		}

	}

	/**
	 * Private overload that wraps the label in an Intent, sets RESULT_OK, and closes the page.
	 */
	private void setResult(String HunYin) {
		Intent intent = new Intent();
		intent.putExtra("HunYin", HunYin);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

}
