/*
 * Inflates the item_demand list row and fills it from a SyDemandVm: image, lg text, a title built
 * from getCn(), a pipe-joined detail line, a right-hand getRg() value and one tag row. bindDemand
 * returns early when passed the same object reference as last time. This keeps rebinding a reused
 * row cheap, but changes made in place to that object are not redrawn.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyDemandVm;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.ConstDefine;

import java.util.List;

public class DemandItemView {
    protected Activity mActivity;
    private View mView;

    private ImageView mPhoto;
    private TextView mTitle;
    private TextView mContentLine1;
    private TextView mContentLine2;
    private TextView mContentLine3;
    private TextView mLg;
    private TextView mContentRight;

    private LinearLayout mTagHolder;
    private SyDemandVm mDemand;

    public DemandItemView(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.item_demand, null);

        mPhoto = (ImageView) mView.findViewById(R.id.iv_pic);
        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        mContentLine1 = (TextView) mView.findViewById(R.id.tv_content1);
        mContentLine2 = (TextView) mView.findViewById(R.id.tv_content2);
        mContentLine3 = (TextView) mView.findViewById(R.id.tv_content3);
        mContentRight = (TextView) mView.findViewById(R.id.tv_content_right);
        mLg = (TextView) mView.findViewById(R.id.tv_lg);

        mTagHolder = (LinearLayout) mView.findViewById(R.id.ll_tag_holder);
    }

    public View getView() {
        return mView;
    }

    public void bindDemand(SyDemandVm demand, int category) {
        if (demand == mDemand) {
            return;
        }
        mDemand = demand;

        // Both branches set the photo to 80×80 dp.
        if (category < 12) {
            mPhoto.setLayoutParams(new FrameLayout.LayoutParams(LocalDisplay.dp2px(80), LocalDisplay.dp2px(80)));
        } else {
            mPhoto.setLayoutParams(new FrameLayout.LayoutParams(LocalDisplay.dp2px(80), LocalDisplay.dp2px(80)));
        }

        UiHelper.setImage(mDemand.getPic(), mPhoto, null);

        mLg.setText(mDemand.getLg());

        List<String> cn = mDemand.getCn();

        // The title is cn[2], then two spaces, then cn[0], with each part dropped when missing.
        // For cn = ["A","x,y","B"], the title is "B  A".
        String lineCon2 = cn != null && cn.size() > 2 ? cn.get(2) + "  " : "";

        lineCon2 += cn != null && cn.size() > 0 ? cn.get(0) : "";
        mTitle.setText(lineCon2);

        String lineCon3 = "";
        if (cn != null && cn.size() > 1) {
            // cn[1] is split on commas and each piece is prefixed with "| ". For "x,y", the line
            // is "| x| y".
            String[] split = cn.get(1).split(",");
            for (int k = 0; k < split.length; k++) {
                lineCon3 += "| " + split[k];
            }
        }
        mContentLine1.setText(lineCon3);
        mContentLine2.setText(cn != null && cn.size() > 2 ? "持盘人：" + cn.get(2) : "");
        mContentLine2.setVisibility(View.GONE);
        mContentLine3.setText(cn != null && cn.size() > 3 ? cn.get(3) : "");
        mContentLine3.setVisibility(View.GONE);

        // Only the sale and rent groups consult getPlog(). Every other category shows getRg() with
        // a trailing space.
        int categoryOfDemand = ConstDefine.dealCategoryOfDemand(category);

        switch (categoryOfDemand) {
            case ConstDefine.DEAL_CATEGORY_SALE:
            case ConstDefine.DEAL_CATEGORY_RENT:
                // A positive getPlog() appends an up arrow; any other value gets just a space.
                if (mDemand.getPlog() > 0) {
                    mContentRight.setText(mDemand.getRg() + " ↑");
                } else if (mDemand.getPlog() > 0) {
                    mContentRight.setText(mDemand.getRg() + " ");
                } else {
                    mContentRight.setText(mDemand.getRg() + " ");
                }
                break;

            default:
                mContentRight.setText(mDemand.getRg() + " ");
                break;
        }
        // 标签
        mTagHolder.removeAllViews();
        // All tags share a single TagRowView. The 10 px top padding is removed when there are no
        // tags, so a reused row does not keep it.
        if (mDemand.getTag() != null) {
            TagRowView rowView = new TagRowView(mView.getContext());
            rowView.setDemandTags(mDemand.getTag(), true);
            mTagHolder.addView(rowView);

            mTagHolder.setPadding(0, 10, 0, 0);
        } else {
            mTagHolder.setPadding(0, 0, 0, 0);
        }
    }
}
