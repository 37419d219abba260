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
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

public class DemandItemView1 {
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

    public DemandItemView1(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.item_demand1, null);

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

    public void bindDemand(SyDemandVm demand, int category, int type) {
        if (demand == mDemand) {
            return;
        }
        mDemand = demand;

        // Both branches set the photo to 130×130 dp.
        if (category < 12) {
            mPhoto.setLayoutParams(new FrameLayout.LayoutParams(LocalDisplay.dp2px(130), LocalDisplay.dp2px(130)));
        } else {
            mPhoto.setLayoutParams(new FrameLayout.LayoutParams(LocalDisplay.dp2px(130), LocalDisplay.dp2px(130)));
        }

        UiHelper.setImage(mDemand.getPic(), mPhoto, null);

        mLg.setText(mDemand.getLg());

        List<String> cn = mDemand.getCn();

        mTitle.setText(cn != null && cn.size() > 0 ? cn.get(0) : "");

        mContentLine1.setText(cn != null && cn.size() > 1 ? cn.get(1) : "");

        if (type == 1) {

            String cpt = (mDemand.getRealsurvey() != null && mDemand.getRealsurvey().getCpt() != null)
                    ? (!StringUtils.isEmpty(mDemand.getRealsurvey().getCpt()) ? ("(" + mDemand.getRealsurvey().getCpt() + ")") : "") : "";
            mContentLine2.setText((mDemand.getRealsurvey() != null && mDemand.getRealsurvey().getCpr() != null)
                    ? ("持盘人:" + mDemand.getRealsurvey().getCpr() + cpt) : "");
            mContentLine2.setVisibility((mDemand.getRealsurvey() != null && mDemand.getRealsurvey().getCpr() != null && !StringUtils.isEmpty(mDemand.getRealsurvey().getCpr())) ? View.VISIBLE : View.GONE);
        } else if (type == 2) {
            mContentLine2.setText(cn != null && cn.size() > 2 ? "房东:" + cn.get(2) : "");
            mContentLine2.setVisibility(cn != null && cn.size() > 2 && !StringUtils.isEmpty(cn.get(2)) ? View.VISIBLE : View.GONE);
        }

        // A missing cn[3] shows " - " rather than an empty line.
        mContentLine3.setText(cn != null && cn.size() > 3 ? cn.get(3) : " - ");

        int categoryOfDemand = ConstDefine.dealCategoryOfDemand(category);

        switch (categoryOfDemand) {
            case ConstDefine.DEAL_CATEGORY_SALE:
            case ConstDefine.DEAL_CATEGORY_RENT:
                // For sale and rent, the sign of getPlog() picks an up arrow, a down arrow, or two
                // spaces when it is zero.
                if (mDemand.getPlog() > 0) {
                    mContentRight.setText(mDemand.getRg() + " ↑");
                } else if (mDemand.getPlog() < 0) {
                    mContentRight.setText(mDemand.getRg() + " ↓");
                } else {
                    mContentRight.setText(mDemand.getRg() + "  ");
                }
                break;

            default:
                mContentRight.setText(mDemand.getRg() + "  ");
                break;
        }
        // 标签
        mTagHolder.removeAllViews();
        // All tags share a single TagRowView. The top padding is 10 px with tags and 0 without, so
        // a reused row resets it.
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
