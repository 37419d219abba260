/*
 * Builds a labelled text-input row from the row_item_input layout, which a caller places in its
 * own container through getView. The label, initial text and hint are set once in the constructor,
 * and getValue reads whatever the user has typed at that moment.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class RowItemInput {

	public RowItemInput(Activity activity, String name, String value, String hint) {
		this.name = name;
		this.mActivity = activity;
		mView = LayoutInflater.from(activity).inflate(
				R.layout.row_item_input, null);
		TextView textView = (TextView) mView.findViewById(R.id.tv_name);
		textView.setText(name);

		edtValue = (EditText) mView.findViewById(R.id.edt_value);
		edtValue.setText(value);
		edtValue.setHint(hint);
	}

	protected Activity mActivity;

	private String name;

	public String getName() {
		return name;
	}

	/**
	 * Only the stored name changes here. The label on screen keeps the text it was given in the
	 * constructor.
	 */
	public void setName(String name) {
		this.name = name;
	}

	private EditText edtValue;

	public String getValue() {
		return edtValue.getText().toString();
	}

	private View mView;

	public View getView() {
		return mView;
	}

}
