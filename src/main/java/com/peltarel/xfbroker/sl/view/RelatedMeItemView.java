/*
 * Builds one row of a list of SyRelatedMe entries and fills it in. The constructor inflates the
 * layout and registers this object as a click listener and broker-span listener. bindRelatedMe
 * then copies the entry into the views. Taps on the avatar or the content open other screens, with
 * the target chosen from getMty(). A row must be bound before any tap is handled, because onClick
 * reads mRelatedMe without a null check.
 */
package com.peltarel.xfbroker.sl.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltarel.api.bean.SyRelatedMe;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.gongban.activity.GenJinDetailActivity;
import com.peltarel.xfbroker.gongban.activity.GuangBoDetailActivity;
import com.peltarel.xfbroker.gongban.activity.RelatedMeActivity;
import com.peltarel.xfbroker.gongban.activity.RiBaoDetailActivity;
import com.peltarel.xfbroker.gongban.activity.TurnoverDetailActivity;
import com.peltarel.xfbroker.gongban.view.ReviewTextView;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

public class RelatedMeItemView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener{
    protected Activity mActivity;
    private View mView;

    private SyRelatedMe mRelatedMe;
    
    private ImageView mIcon;
    private ReviewTextView mTvGbContent;
    private TextView mTvAuthor;
    private ReviewTextView mTvContent;
    private TextView mTvTime;
    private ImageView mPic;
    public RelatedMeItemView(Activity activity) {
        super();
        mActivity = activity;
        // The view is inflated with no parent, so it is not attached anywhere; the caller places
        // it through getView().
        mView = LayoutInflater.from(activity).inflate(R.layout.item_relatedme, null);
        
        mIcon = (ImageView) mView.findViewById(R.id.iv_user_icon);
        mIcon.setOnClickListener(this);
        mTvAuthor = (TextView) mView.findViewById(R.id.tv_author);
        mTvContent = (ReviewTextView) mView.findViewById(R.id.tv_content);
        // The main content gets both a plain click listener and a broker listener. The secondary
        // text only gets the broker listener, so tapping its body opens no detail screen.
        mTvContent.setOnClickListener(this);
        mTvContent.setOnBrokerClickListener(this);
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        
        mPic = (ImageView) mView.findViewById(R.id.iv_pic);
        mTvGbContent = (ReviewTextView) mView.findViewById(R.id.tv_gb_content);
        mTvGbContent.setOnBrokerClickListener(this);
    }

    public View getView() {
        return mView;
    }
    
    public void bindRelatedMe(SyRelatedMe relatedMe) {
        // The identity check skips rebinding when the row is handed the same object again. Field
        // changes on that same instance are therefore not redrawn. A null entry leaves the
        // previous content on screen.
        if (relatedMe == null || relatedMe == this.mRelatedMe) {
            return;
        }
        
        mRelatedMe = relatedMe;
        
        UiHelper.setImage(mRelatedMe.getUimg(), mIcon, null);
        mTvAuthor.setText(mRelatedMe.getUna());
        // When getDel() is 1, the placeholder string replaces the content entirely.
        if (mRelatedMe.getDel() == 1) {
            mTvContent.setText(R.string.deleted_guangbo_content);
        } else {
            mTvContent.setContent(mRelatedMe.getCon());
        }
        
        mTvTime.setText(StringUtils.friendlyTime(mRelatedMe.getTi(), false));
        
        // The picture takes priority over getMcon(). For example, if both are non-empty, only the
        // picture shows; if both are empty, both views are hidden.
        if (!StringUtils.isEmpty(mRelatedMe.getMpic())) {
            mPic.setVisibility(View.VISIBLE);
            mTvGbContent.setVisibility(View.GONE);
            
            UiHelper.setImage(mRelatedMe.getMpic(), mPic, null);
            
        } else if (!StringUtils.isEmpty(mRelatedMe.getMcon())) {
            mPic.setVisibility(View.GONE);
            mTvGbContent.setVisibility(View.VISIBLE);
            
            // A deleted entry (getMdel() == 1) still shows its text when getMty() is 7; any other
            // type gets the placeholder.
            if (mRelatedMe.getMdel() == 1 && mRelatedMe.getMty() != 7) {
                mTvGbContent.setText(R.string.deleted_guangbo_content);
            } else {
                mTvGbContent.setContent(mRelatedMe.getMcon());
            }
            
        } else {
            mPic.setVisibility(View.GONE);
            mTvGbContent.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onClick(View v) {
        if (v == mIcon) {
            BrokerCardActivity.show(mActivity, mRelatedMe.getUid(), mRelatedMe.getUna());
        }
        else if (v == mTvContent) {
            // Types 1 and 3 share the same detail screen. Types 4, 5, 6, 9 and any unlisted value
            // do nothing on tap.
            if (mRelatedMe.getMty() == 1 || mRelatedMe.getMty() == 3) {
                GenJinDetailActivity.showGenJin(mActivity, mRelatedMe.getMid());
            } else if (mRelatedMe.getMty() == 2) {
                GuangBoDetailActivity.showGuangBo(mActivity, mRelatedMe.getMid());
            } else if (mRelatedMe.getMty() == 7) {
              // The dialog only opens when the host is RelatedMeActivity; in any other host, a
              // type-7 tap does nothing.
              if(mActivity instanceof RelatedMeActivity) {
                  ((RelatedMeActivity)mActivity).showProcessQunDlg(mRelatedMe);
              }
            } else if (mRelatedMe.getMty() == 8) {
            	TurnoverDetailActivity.show(mActivity, mRelatedMe.getMid());
            } else if (mRelatedMe.getMty() == 9) {
            } else if (mRelatedMe.getMty() == 10) {
              RiBaoDetailActivity.showRiBaodetail(mActivity, mRelatedMe.getMid());
            }else if (mRelatedMe.getMty() == 4) {
            } else if (mRelatedMe.getMty() == 5) {
            } else if (mRelatedMe.getMty() == 6) {
                
            }
        }
    }

    @Override
    public void onBrokerClick(String brokerid, String brokername) {
        BrokerCardActivity.show(mActivity, brokerid, brokername);
    }

}
