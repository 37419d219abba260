/*
 * Inflates the attendance header and, on each bindView, fills in today's weekday and date and a
 * line describing the shift times and attendance group. The date is read when bindView runs, so
 * the header keeps that day until it is bound again.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.bean.SyAttendanceTimeVm;
import com.peltarel.api.bean.SyNewAttendenceConfigVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class KaoQinDaKaHeaderView {
    protected Activity mActivity;

    private View mView;

    private TextView mTvWeek;
    private TextView mTvDate;
    private LinearLayout mLlBanCi;
    private TextView mTvBanCi;

    /**
     * Shared by all instances. Gives a four-digit year, a two-digit month and a two-digit day
     * joined by hyphens.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public KaoQinDaKaHeaderView(Activity activity) {
        this.mActivity = activity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_kaoqindaka_header, null);

        mTvWeek = (TextView) mView.findViewById(R.id.tv_week);
        mTvDate = (TextView) mView.findViewById(R.id.tv_date);
        mLlBanCi = (LinearLayout) mView.findViewById(R.id.ll_banci);
        mTvBanCi = (TextView) mView.findViewById(R.id.tv_banci);
    }

    public View getView() {
        return mView;
    }

    public void bindView(SyNewAttendenceConfigVm banci) {
        Calendar now = Calendar.getInstance();
        mTvWeek.setText(StringUtils.getWeek(now.getTime()));
        mTvDate.setText(sdf.format(now.getTime()));

        // The shift line is hidden when the config is null, switched off, or has neither a group
        // name nor any time slot.
        if (banci != null) {
            if (banci.isOn()) {
                String naname = banci.getNa();
                List<SyAttendanceTimeVm> shift = banci.getAt();

                if (StringUtils.isEmpty(naname) && (shift == null || (shift != null && shift.size() <= 0))) {
                    mLlBanCi.setVisibility(View.GONE);
                } else {
                    mLlBanCi.setVisibility(View.VISIBLE);

                    // Each slot adds its two times joined by " - " and followed by two spaces, and
                    // the group label comes straight after. With slots 09:00–12:00 and 13:00–18:00
                    // and group A, the text is 班次 ：09:00 - 12:00  13:00 - 18:00  考勤组：A.
                    String shiftText = "";
                    if (shift != null && (shift != null && shift.size() > 0)) {
                        StringBuffer shiftStr = new StringBuffer();
                        shiftStr.append("班次 ：");
                        for (SyAttendanceTimeVm sh : shift) {
                            String stw = sh.getTw();
                            String sow = sh.getOw();
                            shiftStr.append(stw).append(" - ").append(sow).append("  ");
                        }
                        shiftText = shiftStr.toString();
                    }

                    String groupText = "";
                    if (!StringUtils.isEmpty(naname)) {
                        groupText = "考勤组：" + naname;
                    }

                    // If only one part is present the other is an empty string, so the line shows
                    // just the shifts or just the group.
                    mTvBanCi.setText(shiftText + groupText);
                }
            } else {
                mLlBanCi.setVisibility(View.GONE);
            }
        } else {
            mLlBanCi.setVisibility(View.GONE);
        }
    }

}
