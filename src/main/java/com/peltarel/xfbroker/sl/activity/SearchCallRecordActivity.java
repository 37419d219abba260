/*
 * Filter form for call records. The caller starts it through search with the current phone, date
 * range and call type, and gets the edited values back in a RESULT_OK intent under the same extra
 * keys. Dates are chosen in a full-screen popup holding a DatePicker, which opens on the current
 * value or on today and refuses a start later than the end. Call type 0 means incoming and 1
 * outgoing; -1 or a missing extra leaves both radios unchecked.
 */
package com.peltarel.xfbroker.sl.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.BaseBackActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SearchCallRecordActivity extends BaseBackActivity {

	/**
	 * yyyy-MM-dd is fixed width with zero padding, so comparing the formatted strings orders them
	 * by calendar day; for example, month 09 sorts before 10.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	private EditText edtStartDate, edtEndDate;
	private Calendar mStartDate, mEndDate;
	private EditText edtPhone;
	private RadioButton raCallIn, raCallOut;
	private Button mBtnOk;
	private String mPhone;
	/**
	 * -1 stands for no call type filter, while 0 and 1 select the incoming and outgoing radio.
	 */
	private int callType = -1;
	private PopupWindow mPopupWindow;

	public static void search(Activity context, int requestCode, String phone,
			Calendar startDate, Calendar endDate, int callType) {
		Intent intent = new Intent(context, SearchCallRecordActivity.class);
		intent.putExtra("Phone", phone);
		// Calendar is Serializable, so it travels as a serializable extra; a null start or end
		// shows as an empty field.
		intent.putExtra("StartDate", startDate);
		intent.putExtra("EndDate", endDate);
		intent.putExtra("CallType", callType);
		context.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent intent = getIntent();
		mPhone = intent.getStringExtra("Phone");
		// Read before super.onCreate; initView uses these fields to prefill the form.
		mStartDate = (Calendar) intent.getSerializableExtra("StartDate");
		mEndDate = (Calendar) intent.getSerializableExtra("EndDate");
		callType = intent.getIntExtra("CallType", -1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getContentResId() {
		return R.layout.content_search_callrecord;
	}

	@Override
	protected void initView() {
		setTitle(R.string.more_filter);
		mBtnRight.setVisibility(View.GONE);

		edtStartDate = (EditText) findViewById(R.id.edt_startdate);
		// A null key listener blocks typing, so the date changes only through the picker opened on
		// click.
		edtStartDate.setKeyListener(null);
		edtStartDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateSelector(true);
			}
		});

		edtEndDate = (EditText) findViewById(R.id.edt_enddate);
		edtEndDate.setKeyListener(null);
		edtEndDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDateSelector(false);
			}
		});
		updateDate();

		// 电话号码
		edtPhone = (EditText) findViewById(R.id.edt_tel);
		edtPhone.setText(mPhone);
		// 呼入 呼出 radiobutton
		raCallIn = (RadioButton) findViewById(R.id.rb_call_in);
		raCallOut = (RadioButton) findViewById(R.id.rb_call_out);
		if (callType == 0) {
			raCallIn.setChecked(true);
			raCallOut.setChecked(false);
		} else if (callType == 1) {
			raCallIn.setChecked(false);
			raCallOut.setChecked(true);
		} else {
			raCallIn.setChecked(false);
			raCallOut.setChecked(false);
		}

		// 确定筛选按钮
		mBtnOk = (Button) findViewById(R.id.btn_search);
		mBtnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okClick();
			}
		});
	}

	private void updateDate() {
		// A null date renders as an empty string, and okClick turns that empty text back into
		// null.
		edtStartDate.setText(mStartDate == null ? "" : sdf.format(mStartDate
				.getTime()));
		edtEndDate.setText(mEndDate == null ? "" : sdf.format(mEndDate
				.getTime()));
	}

	private void showDateSelector(final boolean isStart) {
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.date_dialog, null);
		TextView dialogTitle = (TextView) view
				.findViewById(R.id.tv_dialog_title);
		dialogTitle.setText(isStart ? R.string.startdate_hint
				: R.string.enddate_hint);
		final DatePicker dpDate = (DatePicker) view.findViewById(R.id.dp_date);
		// The picker opens on the date already chosen for this end of the range, or on today when
		// none is set.
		Calendar cal = isStart ? mStartDate : mEndDate;
		if (cal == null) {
			cal = Calendar.getInstance();
		}
		dpDate.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
				cal.get(Calendar.DAY_OF_MONTH));

		Button btn = (Button) view.findViewById(R.id.btn_ok);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only year, month and day are set, so the time of day stays at the moment of the
				// click; the checks below therefore compare the formatted dates only.
				Calendar newcal = Calendar.getInstance();
				newcal.set(dpDate.getYear(), dpDate.getMonth(),
						dpDate.getDayOfMonth());
				if (isStart) {
					// Rejects a start later than the end. Equal days compare as 0 and are
					// accepted, and on rejection the popup stays open so another date can be
					// picked.
					if (mEndDate != null && sdf.format(mEndDate.getTime())
							.compareTo(sdf.format(newcal.getTime())) < 0) {
						UiHelper.showToast(SearchCallRecordActivity.this,
								"开始日期不能晚于结束日期", R.drawable.error);
						return;
					}
					mStartDate = newcal;
				} else {
					// Same check for a new end date against an existing start.
					if (mStartDate != null && sdf.format(newcal.getTime())
							.compareTo(sdf.format(mStartDate.getTime())) < 0) {
						UiHelper.showToast(SearchCallRecordActivity.this,
								"结束日期不能早于起始日期", R.drawable.error);
						return;
					}
					mEndDate = newcal;
				}
				updateDate();
				mPopupWindow.dismiss();
			}
		});

		// Taps on the blank area around the dialog close it without changing either date.
		view.findViewById(R.id.v_blank).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});
		// Each call builds a new full-screen focusable popup and stores it in mPopupWindow, which
		// the confirm and blank-area handlers dismiss.
		mPopupWindow = new PopupWindow(view,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));
		// The inherited mLlHolder only supplies the window to show in; NO_GRAVITY with offsets 0,0
		// puts the popup at the top-left.
		mPopupWindow.showAtLocation(mLlHolder, Gravity.NO_GRAVITY, 0, 0);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
			}
		});
	}

	private void okClick() {
		// Empty date text means no date was set, so the matching Calendar is returned as null.
		if (StringUtils.isEmpty(edtStartDate.getText().toString())) {
			mStartDate = null;
		}
		if (StringUtils.isEmpty(edtEndDate.getText().toString())) {
			mEndDate = null;
		}
		mPhone = edtPhone.getText().toString();

		Intent intent = new Intent();
		intent.putExtra("StartDate", mStartDate);
		intent.putExtra("EndDate", mEndDate);
		intent.putExtra("Phone", mPhone);
		// With neither radio checked, no CallType extra is added, so the caller's own default
		// applies.
		if (raCallIn.isChecked()) {
			intent.putExtra("CallType", 0);
		} else if (raCallOut.isChecked()) {
			intent.putExtra("CallType", 1);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

}
