package com.peltarel.xfbroker.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * EditText with a delete icon; the same widget as CleanableEditText under the name its layouts use.
 */
public class EditTextWithDelete extends CleanableEditText {

	public EditTextWithDelete(Context context) {
		super(context);
	}

	public EditTextWithDelete(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
