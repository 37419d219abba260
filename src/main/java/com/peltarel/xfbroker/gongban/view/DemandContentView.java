/*
 * Builds the detail panel for one demand from panel_demand_content: title, price, area, a lock
 * marker, a stack of text rows and tag rows, and a follow button. The caller adds getView() to a
 * layout and then calls bindSaleDemand. That call stores the demand in mDemand, which
 * updateContent, the follow request and the "more" click all read afterwards. When isQiu is true,
 * the ll_juli and ll_huxing sections are hidden after each bind. Tapping the button sends
 * OpenApi.favoriteDemand; on a success status it sets the demand's flag and switches the button to
 * the followed text and highlighted heart.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltarel.api.ApiBaseReturn;
import com.peltarel.api.ApiInputParams;
import com.peltarel.api.OpenApi;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.api.bean.SyDemandTag;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.api.ApiResponseBase;
import com.peltarel.xfbroker.gongban.activity.FYD_JBXinXiActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

public class DemandContentView implements View.OnClickListener {
    protected Activity mActivity;
    private boolean isQiu = false;
    private View mView;

    private TextView mTvTitle;
    private Button mBtnGuanZhu;
    private TextView mTvTotalPrice;
    private TextView mTvArea;
    private TextView mTvPrice;
    private TextView mTvFengPan;
    private LinearLayout mContentHolder;
    private LinearLayout llHuXing;
    private LinearLayout llJuLi;
    private TextView tv_gengduo;

    private SyDemandDetail mDemand;

    public DemandContentView(Activity activity, boolean isQiu) {
        mActivity = activity;
        this.isQiu = isQiu;
        mView = LayoutInflater.from(activity).inflate(R.layout.panel_demand_content, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mBtnGuanZhu = (Button) mView.findViewById(R.id.btn_guanzhu);
        mBtnGuanZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guangZhu();
            }
        });
        mTvTotalPrice = (TextView) mView.findViewById(R.id.tv_total_price);
        mTvArea = (TextView) mView.findViewById(R.id.tv_area);
        mTvPrice = (TextView) mView.findViewById(R.id.tv_price);
        mTvFengPan = (TextView) mView.findViewById(R.id.tv_fengpan);
        mContentHolder = (LinearLayout) mView.findViewById(R.id.ll_content_holder);
        this.llHuXing = (LinearLayout) mView.findViewById(R.id.ll_huxing);
        this.llJuLi = (LinearLayout) mView.findViewById(R.id.ll_juli);

        this.tv_gengduo = (TextView) mView.findViewById(R.id.tv_gengduo);
        this.tv_gengduo.setOnClickListener(this);
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View v) {
        // Only tv_gengduo is registered with this listener; it opens the detail screen with
        // whatever demand was last bound.
        if (v == tv_gengduo) {
            FYD_JBXinXiActivity.showDemandDetail(mActivity, this.mDemand);
        }
    }

    public void bindSaleDemand(SyDemandDetail demand) {
        if (demand == null) {
            return;
        }
        mDemand = demand;
        mTvTitle.setText(demand.getTt());
        // The total-price field falls back to getPr() when getTp() is empty, so one of the two
        // always fills it.
        if (!StringUtils.isEmpty(demand.getTp())) {
            mTvTotalPrice.setText(demand.getTp());
        } else {
            mTvTotalPrice.setText(demand.getPr());
        }

        mTvArea.setText(demand.getAr());
        // isIf() picks both the button text and the top drawable, so the two always match.
        if (demand.isIf()) {
            mBtnGuanZhu.setText(R.string.yiguanzhu);
            mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null,
                    mView.getResources().getDrawable(R.mipmap.heart_hl), null, null);
        } else {
            mBtnGuanZhu.setText(R.string.guanzhu);
            mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null,
                    mView.getResources().getDrawable(R.mipmap.heart), null, null);
        }
        if (demand != null) {
            // Any nonzero lock value shows tv_fengpan; only exactly 0 hides it.
            if (demand.getIsLocked() == 0) {
                this.mTvFengPan.setVisibility(View.GONE);
            } else {
                this.mTvFengPan.setVisibility(View.VISIBLE);
            }
        }
        updateContent();
        // This runs after updateContent and changes only visibility, so a later bind with isQiu
        // false would not show these sections again.
        if (isQiu) {
            llJuLi.setVisibility(View.GONE);
            llHuXing.setVisibility(View.GONE);
        }
    }

    private void updateContent() {
        // Clearing first keeps a second bind from stacking rows under those from the first.
        mContentHolder.removeAllViews();
        List<String> con1 = mDemand.getCon1();

        if (con1 != null && con1.size() > 0) {
            for (int i = 0; i < con1.size(); i++) {
                // An entry containing "户型：" gets no row; the text after its first full-width colon
                // goes into mTvPrice instead. For "户型：A", split gives ["户型","A"] and "A" is shown.
                // With nothing after the colon, the field is cleared.
                if (con1.get(i).indexOf("户型：") != -1) {
                    String[] str = con1.get(i).split("：");
                    mTvPrice.setText(str.length > 1 ? str[1] : "");
                } else {
                    StringRowView rowView = new StringRowView(mView.getContext());
                    // A one-element subList puts each remaining con1 entry on its own row.
                    rowView.setStrings(con1.subList(i, i + 1));
                    mContentHolder.addView(rowView);
                }
            }
        }

        List<String> con2 = mDemand.getCon2();
        if (con2 != null && con2.size() > 0) {
            // con2 entries are paired two per row. With more than 8 entries, only the first 8
            // appear, in 4 rows.
            if (con2.size() > 8) {
                for (int i = 0; i < 8; i += 2) {
                    int end = i + 2;
                    // The clamp lets an odd count end with a single-item row. For 5 entries, the
                    // rows are [0,2), [2,4) and [4,5).
                    if (end >= con2.size()) {
                        end = con2.size();
                    }

                    StringRowView rowView = new StringRowView(mView.getContext());
                    rowView.setStrings(con2.subList(i, end));
                    mContentHolder.addView(rowView);
                }
            } else {
                for (int i = 0; i < con2.size(); i += 2) {
                    int end = i + 2;
                    if (end >= con2.size()) {
                        end = con2.size();
                    }

                    StringRowView rowView = new StringRowView(mView.getContext());
                    rowView.setStrings(con2.subList(i, end));
                    mContentHolder.addView(rowView);
                }
            }
        }

        List<SyDemandTag> tag = mDemand.getTag();
        if (tag != null) {
            // Tags are grouped four per row. For 6 tags, the rows are [0,4) and [4,6).
            for (int i = 0; i < tag.size(); i += 4) {
                int end = i + 4;
                if (end >= tag.size()) {
                    end = tag.size();
                }

                TagRowView rowView = new TagRowView(mView.getContext(), false);
                rowView.setDemandTags(tag.subList(i, end), true);
                mContentHolder.addView(rowView);
            }
        }
    }

    private void guangZhu() {
        // An already-followed demand sends no request.
        if (mDemand.isIf()) {
            return;
        }

        ApiInputParams api = new ApiInputParams("Id", mDemand.getId());
        OpenApi.favoriteDemand(api, new ApiResponseBase() {
            @Override
            public void onResponse(boolean arg0, ApiBaseReturn ret) {
                // A null reply or a non-success status leaves the flag and button unchanged.
                if (ret == null) {
                    return;
                }

                if (ret.getStatusCode() == ApiBaseReturn.SC_SUCCESS) {
                    // The flag is set on the shared demand, so a later bind or a second tap sees
                    // it as followed.
                    mDemand.setIf(true);
                    mBtnGuanZhu.setText(R.string.yiguanzhu);
                    mBtnGuanZhu.setCompoundDrawablesWithIntrinsicBounds(null,
                            mView.getResources().getDrawable(R.mipmap.heart_hl), null, null);
                    UiHelper.showToast(mActivity, "关注成功!", R.drawable.ok);
                }
            }
        });
    }
}
