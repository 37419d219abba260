/*
 * Inflates one points-history row and fills it from a SyIntegralVm. The day, weekday, year-month
 * and time all come from the same date, the title comes from getTy, and the value is shown with a
 * sign. The date header can be collapsed to zero height, and getDateHolderBottom reports where it
 * ends.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltarel.api.bean.SyIntegralVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

public class IntegralItemView {
    protected Activity mActivity;

    private View mView;

    private View mLlDateHolder;
    private TextView mTvWeek;
    private TextView mTvDay;
    private TextView mTvYearMonth;
    private TextView mTvTitle;
    private TextView mTvTime;
    private TextView mTvValue;

    public IntegralItemView(Activity activity) {
        this.mActivity = activity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_integral, null);
        mLlDateHolder = mView.findViewById(R.id.ll_date_holder);
        mTvWeek = (TextView) mView.findViewById(R.id.tv_week);
        mTvDay = (TextView) mView.findViewById(R.id.tv_day);
        mTvYearMonth = (TextView) mView.findViewById(R.id.tv_year_month);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        mTvValue = (TextView) mView.findViewById(R.id.tv_value);
    }

    public View getView() {
        return mView;
    }

    public void bindIntegral(SyIntegralVm integral, boolean showDate) {
        // For a null entry showDate is forced off and the title, time and value are cleared, but
        // the date texts keep what they showed before.
        if (integral != null) {

            mTvDay.setText(StringUtils.dateToString(integral.getDt(), "dd"));
            mTvWeek.setText(StringUtils.getWeek(integral.getDt()));
            mTvYearMonth.setText(StringUtils.dateToString(integral.getDt(), "yyyy年M月"));
            mTvTitle.setText(integral.getTy());
            mTvTime.setText(StringUtils.dateToString(integral.getDt(), "HH:mm:ss"));

            long val = integral.getVal();
            // Zero and positive values get a plus sign, so 0 shows as +0 and 15 as +15. Negatives
            // already carry their minus, so -15 shows as -15. Both cases use the same colour.
            if (val >= 0) {
                mTvValue.setText("+" + val);
                mTvValue.setTextColor(mActivity.getResources().getColor(R.color.app_redfa5e20));
            } else {
                mTvValue.setText("" + val);
                mTvValue.setTextColor(mActivity.getResources().getColor(R.color.app_redfa5e20));
            }
        } else {
            showDate = false;
            mTvTitle.setText("");
            mTvTime.setText("");
            mTvValue.setText("");
        }
        setDateVisible(showDate);
    }

    public void setDateVisible(boolean visible) {
        ViewGroup.LayoutParams lp1 = mLlDateHolder.getLayoutParams();
        // The header is collapsed by setting its height to 0 rather than by GONE.
        lp1.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        mLlDateHolder.setLayoutParams(lp1);
    }

    public int getDateHolderBottom() {
        // Returns the header's bottom edge minus the year-month label's height, in the parent's
        // coordinates. All three values are 0 until the row is laid out, and the header height is
        // 0 while it is collapsed.
        return mLlDateHolder.getTop() + mLlDateHolder.getHeight() - mTvYearMonth.getHeight();
    }
}
