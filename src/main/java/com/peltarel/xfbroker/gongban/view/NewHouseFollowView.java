/*
 * Inflates one follow-up row and fills its title, date and summary from a SyNewHouseFollowVm.
 * NewHouseDetailView creates one of these per entry and stacks them.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.api.bean.SyNewHouseFollowVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.StringUtils;

public class NewHouseFollowView {
    protected Activity mActivity;
    private View mView;
    private TextView mTitle;
    private TextView mTime;
    private TextView mSummary;

    public NewHouseFollowView(Activity act) {
        mActivity = act;
        mView = LayoutInflater.from(act).inflate(R.layout.item_newhouse_follow, null);
        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTime = (TextView) mView.findViewById(R.id.tv_time);
        mSummary = (TextView) mView.findViewById(R.id.tv_summary);

    }

    public View getView() {
        return mView;
    }

    public void bindFollow(SyNewHouseFollowVm follow) {
        mTitle.setText(follow.getTi());
        // The creation time is shown as a date only, with no time of day.
        mTime.setText(StringUtils.dateToString(follow.getCt(), "yyyy-MM-dd"));
        mSummary.setText(follow.getAbs());
    }
}
