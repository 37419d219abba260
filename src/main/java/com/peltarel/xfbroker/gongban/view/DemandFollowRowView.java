/*
 * Builds a panel_info section with a title showing a follow-up count. Below the title it adds one
 * GenJinSummaryView per follow record, with a 1dp divider between neighbours. bindDemand fills it
 * from a demand, bindBaoBeiFollow from an id plus a list, and bindBaoBeiFollow1 from a list while
 * hiding the title. Tapping the title opens DemandFollowListActivity for whichever of mDemand or
 * mBaoBeiId was bound. Tapping a summary opens GenJinDetailActivity for that record. Each bind
 * appends rows without removing earlier ones, so binding twice shows both sets.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyDemandDetail;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.DemandFollowListActivity;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.util.StringUtils;

import java.util.List;

/**
 * 作用：跟进行/宝贝行
 */
public class DemandFollowRowView {
    protected Activity mActivity;
    private LinearLayout mView;
    private TextView mTvTitle;
    private SyDemandDetail mDemand;
    private int mDemandCategory;
    private String mBaoBeiId;

    public DemandFollowRowView(Activity activity) {
        mActivity = activity;
        mView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.panel_info, null);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_info_title);
        mTvTitle.setText(R.string.fangyuan_genjin);
        mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bound demand takes priority over a stored id. If neither was set, the tap does
                // nothing.
                if (mDemand != null) {
                    DemandFollowListActivity.showDemandFollow(mActivity, mDemand.getId(), mDemandCategory);
                } else if (!StringUtils.isEmpty(mBaoBeiId)) {
                    DemandFollowListActivity.showBaoBeiFollow(mActivity, mBaoBeiId);
                }
            }
        });
    }

    public View getView() {
        return mView;
    }

    public void setText(String str) {
        mTvTitle.setText(str);
    }

    public void bindDemand(SyDemandDetail demand, int category) {
        mDemand = demand;
        mDemandCategory = category;
        // A category below 12 picks the fangyuan_genjin label and any other picks keyuan_genjin.
        // The count comes from getVfc(), not from the list's length, giving e.g. "label (3)".
        mTvTitle.setText(String.format("%s (%d)",
                mActivity.getString(category < 12 ? R.string.fangyuan_genjin : R.string.keyuan_genjin), demand.getVfc()));
        List<SyCustomerFollow> follows = demand.getVf();
        if (follows == null) {
            return;
        }

        int size = follows.size();
        if (size > 0) {
            // A divider goes after every summary except the last. For 3 follows, the order is
            // summary, line, summary, line, summary.
            for (int i = 0; i < size; ++i) {
                // Declaring the record final lets each click listener capture its own iteration's
                // record.
                final SyCustomerFollow follow = follows.get(i);
                GenJinSummaryView genJin = new GenJinSummaryView(mActivity);
                View subView = genJin.getView();
                mView.addView(subView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i != size - 1) {
                    View lineView = new View(mActivity);
                    lineView.setBackgroundResource(R.color.divider_line_color);
                    mView.addView(lineView, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
                }
                // The second argument is false here but true in both bindBaoBeiFollow methods.
                genJin.bindGenJin(follow, false);

                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GenJinDetailActivity.showGenJin(mActivity, follow);
                    }
                });
            }
        }
    }

    public void bindBaoBeiFollow(String id, int size, List<SyCustomerFollow> follows) {
        mBaoBeiId = id;
        // The count shown is the size argument, which can differ from follows.size().
        mTvTitle.setText(String.format("%s (%d)", mActivity.getString(R.string.baobei_genjin), size));
        if (follows == null) {
            return;
        }

        int size1 = follows.size();
        if (size1 > 0) {
            for (int i = 0; i < size1; ++i) {
                final SyCustomerFollow follow = follows.get(i);
                GenJinSummaryView genJin = new GenJinSummaryView(mActivity);
                View subView = genJin.getView();
                mView.addView(subView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i != size1 - 1) {
                    View lineView = new View(mActivity);
                    lineView.setBackgroundResource(R.color.divider_line_color);
                    mView.addView(lineView, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
                }
                genJin.bindGenJin(follow, true);

                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GenJinDetailActivity.showGenJin(mActivity, follow);
                    }
                });
            }
        }
    }

    /**
     * No id is stored here, and the title is hidden right after its text is set, so only the
     * summaries and dividers are visible.
     */
    public void bindBaoBeiFollow1(long size, List<SyCustomerFollow> follows) {
        mTvTitle.setText(String.format("%s (%d)", mActivity.getString(R.string.baobei_genjin), size));
        mTvTitle.setVisibility(View.GONE);
        if (follows == null) {
            return;
        }

        int size1 = follows.size();
        if (size1 > 0) {
            for (int i = 0; i < size1; ++i) {
                final SyCustomerFollow follow = follows.get(i);
                GenJinSummaryView genJin = new GenJinSummaryView(mActivity);
                View subView = genJin.getView();
                mView.addView(subView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i != size1 - 1) {
                    View lineView = new View(mActivity);
                    lineView.setBackgroundResource(R.color.divider_line_color);
                    mView.addView(lineView, LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(1));
                }
                genJin.bindGenJin(follow, true);

                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GenJinDetailActivity.showGenJin(mActivity, follow);
                    }
                });
            }
        }
    }
}
