// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): a dialog with one wheel per
// shown column (year to second), starting at now; the submit button passes the chosen time to
// OnTimeSelectListener.onTimeSelect (columns not shown keep now's value).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private final TimePickerBuilder mBuilder;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mNow = Calendar.getInstance();
    private Dialog mDialog;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
    }

    public void show() {
        if (mDialog == null) mDialog = createDialog();
        mDialog.show();
    }

    /**
     * Always builds a centred platform Dialog in this stub. The library, unless told to show as a
     * dialog, instead attaches its picker to the activity's window and slides it up from the
     * bottom.
     */
    private Dialog createDialog() {
        final Dialog dialog = new Dialog(mBuilder.context);
        LinearLayout root = new LinearLayout(mBuilder.context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(mBuilder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(mBuilder.context);
        cancel.setText(mBuilder.cancelText);
        TextView title = new TextView(mBuilder.context);
        title.setText(mBuilder.titleText);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(mBuilder.context);
        submit.setText(mBuilder.submitText);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(mBuilder.context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!mBuilder.type[i]) continue;
            NumberPicker picker = new NumberPicker(mBuilder.context);
            picker.setMinValue(MIN[i]);
            picker.setMaxValue(i == 2 ? mNow.getActualMaximum(Calendar.DAY_OF_MONTH) : MAX[i]);
            picker.setValue(mNow.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            // Below Android 10 the wheels keep the platform's default text size in this stub. The
            // library's own wheel views take the content text size on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        mBuilder.contentTextSize, mBuilder.context.getResources().getDisplayMetrics()));
            }
            if (i < 2) {
                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                        updateDayRange();
                    }
                });
            }
            mPickers[i] = picker;
            wheels.addView(picker);
            TextView label = new TextView(mBuilder.context);
            label.setText(mBuilder.labels[i]);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBuilder.contentTextSize);
            wheels.addView(label);
        }
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mBuilder.listener != null) mBuilder.listener.onTimeSelect(getTime().getTime(), null);
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void updateDayRange() {
        if (mPickers[2] == null) return;
        Calendar c = getTime();
        c.set(Calendar.DAY_OF_MONTH, 1);
        mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar getTime() {
        Calendar c = (Calendar) mNow.clone();
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = mPickers[i] != null ? mPickers[i].getValue() - (i == 1 ? 1 : 0) : mNow.get(FIELDS[i]);
            if (i == 2) value = Math.min(value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            c.set(FIELDS[i], value);
        }
        return c;
    }
}
