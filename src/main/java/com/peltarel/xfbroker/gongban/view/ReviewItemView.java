/*
 * Builds one review row from item_review and routes its clicks. Tapping the row or the text opens
 * the broadcast or follow-up the review belongs to. Tapping the avatar, or a broker name inside
 * the text, opens that broker's card. The reply label opens a ReviewInputView aimed at this
 * review. The row records its parent ListView when attached to a window and passes it, with itself
 * as the anchor, so the input dialog can scroll the list.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

public class ReviewItemView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener
{
    protected Activity mActivity;

    private View mView;

    private ImageView mIcon;
    private TextView mPublisherName;
    private TextView mPublishTime;

    private ReviewTextView mContent;

    private TextView mTvReply;

    /**
     * Set only when the row's direct parent is a ListView; otherwise it stays null and the reply
     * dialog does not scroll.
     */
    private ListView mParentListView;//listview

    private SyCustomerFollowReview mReview;

    public ReviewItemView(Activity activity){
        mActivity = activity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.item_review, null);
        mView.setOnClickListener(this);

        mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
        mIcon.setOnClickListener(this);

        mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
        mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
        mContent = (ReviewTextView) mView.findViewById(R.id.tv_review_content);
        mContent.setOnClickListener(this);
        mContent.setOnBrokerClickListener(this);
        mTvReply = (TextView) mView.findViewById(R.id.tv_review);
        mTvReply.setOnClickListener(this);

        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View v)
            {
                ViewParent vp = mView.getParent();
                if (vp != null && vp instanceof ListView)
                {
                    mParentListView = (ListView) vp;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v)
            {

            }
        });
    }

    public View getView()
    {
        return mView;
    }

    public void bindReview(SyCustomerFollowReview r, boolean showReview){
        // Binding the same object again returns early, so a new showReview value or sending state
        // for that same object is not applied.
        if (r == null || r == mReview)
        {
            return;
        }

        mReview = r;

        UiHelper.setIconImage(mReview.getCi(), mIcon, null);
        mPublisherName.setText(mReview.getCna());

        // While the review is still sending, the time slot shows a sending status in link colour
        // and replying is disabled until the row is bound again.
        if (mReview.isSending())
        {
            mPublishTime.setText(R.string.status_sendding);
            mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.link_text_color));

            mTvReply.setEnabled(false);
        }else
        {
            mPublishTime.setText(StringUtils.friendlyTime(mReview.getCt(), false));
            mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
            mTvReply.setEnabled(true);
        }

        // Broker-name taps inside this view arrive in onBrokerClick, registered in the
        // constructor.
        mContent.setReview(mReview, false);

        // showReview only decides whether the reply label is visible.
        mTvReply.setVisibility(showReview ? View.VISIBLE : View.GONE);
    }




    @Override
    public void onClick(View v)
    {
        // Requires a bound review. An fg of 2 opens the broadcast detail; any other value opens
        // the follow-up detail; both use the review's fid.
        if (v == mContent || v == mView )
        {
            if (mReview.getFg() == 2)
            {
                GuangBoDetailActivity.showGuangBo(mActivity, mReview.getFid());
            }else {
                GenJinDetailActivity.showGenJin(mActivity, mReview.getFid());
            }
        }else if (v == mIcon)
        {
            BrokerCardActivity.show(mActivity, mReview.getCid(), mReview.getCna());
        }else if (v == mTvReply)
        {
            showReviewInput();
        }
    }

    @Override
    public void onBrokerClick(String cid, String name)
    {
        BrokerCardActivity.show(mActivity, cid, name);
    }


    private void showReviewInput()
    {
        // The check runs before the dialog is built, so a failed check shows nothing.
        if( ! BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }

        // A new input view and dialog are made for each tap, so no target from an earlier reply
        // carries over.
        ReviewInputView inputReview = new ReviewInputView(mActivity);
        inputReview.replyReview(mReview, mView, mParentListView);
    }
}
