/*
 * Builds a row that shows only a title. The row is exposed through getView, and a null activity
 * leaves that view null.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltarel.xfbroker.R;

public class XbTitleTemplateView extends View {
    private View mView;
    private TextView tvTitle;

    protected Activity mActivity;

    public XbTitleTemplateView(Activity mActivity, String title) {
        super(mActivity);
        if (mActivity == null) {
            return;
        }
        this.mActivity = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.linear_title_template, null);

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);

        tvTitle.setText(title);
    }

    public View getView() {
        return mView;
    }

}
