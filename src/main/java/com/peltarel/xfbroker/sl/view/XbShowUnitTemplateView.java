/*
 * Builds a row with a title, content and a unit label from an inflated layout. The displayed
 * content lives in the separate inflated view returned by getView, which callers add instead of
 * this View subclass. setTemplateMargins sets the template block's left and right margins after
 * construction.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.xfbroker.R;

public class XbShowUnitTemplateView extends View {
    private View mView;
    private TextView tvTitle;
    private LinearLayout llTemplate;
    private TextView tvContent;
    private TextView tvUnit;

    protected Activity mActivity;

    public XbShowUnitTemplateView(Activity mActivity, String title, String content,String unit) {
        super(mActivity);
        // With a null activity the constructor returns early, so mView and the labels stay null.
        if (mActivity == null) {
            return;
        }
        this.mActivity = mActivity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.linear_show_unit_template, null);

        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        llTemplate = (LinearLayout) mView.findViewById(R.id.llTemplate);
        tvContent = (TextView) mView.findViewById(R.id.tvContent);
        tvUnit = (TextView) mView.findViewById(R.id.tvUnit);

        tvTitle.setText(title);
        // Empty content keeps the layout's default text, and a null content would fail at equals.
        // The unit is always set, even when empty.
        if (!content.equals("")) {
            tvContent.setText(content);
        }
        tvUnit.setText(unit);
    }

    public View getView() {
        return mView;
    }

    public void setTemplateMargins(int left, int right) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left and right values are in dp, converted to px; the new params replace the block's
        // params, keeping top and bottom margins at zero.
        layoutParams.setMargins(LocalDisplay.dp2px(left), 0, LocalDisplay.dp2px(right), 0);
        llTemplate.setLayoutParams(layoutParams);
    }


}
