/*
 * Builds one row of a work-group list from the item_qunzu layout and fills it from a
 * SyWorkGroupVm. The row shows the icon, the title, a member count written as the number followed
 * by 人, and an unread badge placed to the right of the name.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyWorkGroupVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.widget.BadgeView;

public class QunZuItemView
{
    protected Activity mActivity;
    private View mView;
    private ImageView mIcon;
    private TextView mTvName;
    private TextView mTvNumber;

    /**
     * The badge is created the first time a group with unread items is bound, then reused, so
     * rebinding the row shows or hides the same badge instead of attaching another one.
     */
    private BadgeView mBadgeUnreaded;

    public QunZuItemView(Activity activity){
        mActivity = activity;

        // The layout is inflated without a parent, so the caller must place mView into a container
        // itself.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_qunzu, null);
        mIcon = (ImageView) mView.findViewById(R.id.iv_icon);
        mTvName = (TextView) mView.findViewById(R.id.tv_name);
        mTvNumber = (TextView) mView.findViewById(R.id.tv_number);

    }

    public View getView()
    {
       return mView;
    }

    public void bindQunZu(SyWorkGroupVm v){
        UiHelper.setImage(v.getIcon(), mIcon, null);

        mTvName.setText(v.getTt());
        // Example: a count of 12 shows as 12人; %d needs an integer-typed value from getPc.
        mTvNumber.setText(String.format("%d人", v.getPc()));

        // A zero or negative unread count hides the badge; if no badge was ever created, there is
        // nothing to hide.
        if (v.getNor() > 0)
        {
            if (mBadgeUnreaded == null)
            {
                mBadgeUnreaded = new BadgeView(mActivity, mTvName);
                mBadgeUnreaded.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mBadgeUnreaded.setBadgeMargins(LocalDisplay.dp2px(2), 0, LocalDisplay.dp2px(5), 0);
            }

            // Concatenating with an empty string turns the count into text, so 5 shows as 5.
            mBadgeUnreaded.setText("" + v.getNor());
            mBadgeUnreaded.show();
        }
        else
        {
            if (mBadgeUnreaded != null)
            {
                mBadgeUnreaded.hide();
            }
        }


    }
}
