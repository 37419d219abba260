/*
 * Builds a title and content row from an inflated layout. The content is held in the separate
 * inflated view returned by getView, not drawn by this View subclass itself, so callers add
 * getView() to their layout. setTemplateMargins can then indent the template block horizontally.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;

public class XbShowTemplateView extends View {
    private View mView;
    private TextView tvTitle;
    private LinearLayout llTemplate;
    private TextView tvContent;

    protected Activity mActivity;

    public XbShowTemplateView(Activity mActivity, String title, String content) {
        super(mActivity);
        // With a null activity the constructor returns early, leaving mView null, so getView
        // returns null.
        if (mActivity == null) {
            return;
        }
        this.mActivity = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.linear_show_template, null);

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        llTemplate = (LinearLayout) mView.findViewById(R.id.llTemplate);
        tvContent = (TextView) mView.findViewById(R.id.tvContent);

        tvTitle.setText(title);
        // Empty content keeps the layout's default text. content must not be null, since equals is
        // called on it.
        if (!content.equals("")) {
            tvContent.setText(content);
        }
    }

    public View getView() {
        return mView;
    }

    public void setTemplateMargins(int left, int right) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are converted from dp to px, for example 16 at density 2 gives 32 px. The new
        // params replace any existing ones with MATCH_PARENT width and WRAP_CONTENT height.
        layoutParams.setMargins(LocalDisplay.dp2px(left), 0, LocalDisplay.dp2px(right), 0);
        llTemplate.setLayoutParams(layoutParams);
    }


}
