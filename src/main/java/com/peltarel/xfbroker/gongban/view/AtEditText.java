/*
 * Text field that turns a typed "@" into a contact pick and inserts the chosen contact as a
 * BrokerSpan mention. Typing a single "@" stores this field in the static currentAtEditText and
 * opens ContactsBookActivity with REQUEST_CODE_AT; at then inserts a mention at the cursor,
 * replacing an "@" just before it. A delete key press with the cursor inside or at the end of a
 * mention removes the whole mention, and getAtString converts the text through AtBrokerUtil.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.peltarel.xfbroker.gongban.activity.ContactsBookActivity;
import com.peltarel.xfbroker.util.AtBrokerUtil;
import com.peltarel.xfbroker.util.BrokerSpan;

public class AtEditText extends EditText {
	public static AtEditText currentAtEditText;

	public AtEditText(Context context) {
		super(context);
		init();
	}

	public AtEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public AtEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// count == 1 limits the check to a single added character, so pasting text that
				// contains "@" does not open the picker.
				if (count == 1) {
					String s1 = s.subSequence(start, start + 1).toString();
					if (s1.equals("@")) {
						selectContacts();
					}
				} // if
			} // onTextChanged

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		}); // addTextChangedListener
	}

	private void selectContacts() {
		// Kept in a static field so this field stays reachable while the picker activity is open;
		// this class sets it but never clears it.
		currentAtEditText = this;
		Context context = getContext();
		if (context != null && context instanceof Activity) {
			ContactsBookActivity.select(((Activity) context), REQUEST_CODE_AT,
					true);
		}
	}

	// 处理自动删除操作
	private boolean detectDel() {
		Editable edit = this.getText();
		int pos = this.getSelectionStart();
		// getSpans with an empty range returns every mention touching the cursor, including one
		// that ends at it and one that starts at it.
		BrokerSpan[] infos = edit.getSpans(pos, pos, BrokerSpan.class);
		if (infos != null) {
			for (BrokerSpan info : infos) {
				int start = edit.getSpanStart(info);
				// A span that only begins at the cursor lies after it and is left alone.
				if (start < pos) {
					edit.delete(start, edit.getSpanEnd(info));
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the key-down of delete is handled; when detectDel removed a mention the event is
		// consumed, so the normal one-character delete does not also run.
		if (event.getKeyCode() == KeyEvent.KEYCODE_DEL
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			boolean result = detectDel();
			if (result) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	public void at(String brokerId, String brokerNa) {
		int pos = getSelectionStart();
		Editable edit = getText();
		// Example: text "hi @" with the cursor at 4, the "@" at index 3 is deleted and the mention
		// is placed at 3.
		if (pos > 0) {
			String char1 = edit.subSequence(pos - 1, pos).toString();
			if (char1.equals("@")) {// 替换@
				edit.delete(pos - 1, pos);
				pos = pos - 1;
			}
		}

		// A cursor at the very end falls to append, since it is not below the length.
		if (pos >= 0 && pos < edit.length()) {
			edit.insert(pos, AtBrokerUtil.getBrokerSpan(brokerId, brokerNa,
					true, null));
		} else {
			edit.append(AtBrokerUtil.getBrokerSpan(brokerId, brokerNa, true,
					null));
		}
		// Adds a space at the current cursor to separate the mention from what is typed next.
		edit.insert(getSelectionStart(), " ");
	}

	public String getAtString() {
		return AtBrokerUtil.toAtString(getText());
	}

	/**
	 * Request code sent with the picker launch so its result can be told apart from other activity
	 * results.
	 */
	public static final int REQUEST_CODE_AT = 1024;
}
