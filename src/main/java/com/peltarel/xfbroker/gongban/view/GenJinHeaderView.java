/*
 * Builds the header row of a follow-up detail list and fills it from a SyCustomerFollow record.
 * That record supplies the publisher info, content text, photo grid, linked demand, like list and
 * like/comment buttons. Taps open a broker card, the image browser, the demand detail, a like or
 * the reply input. Click handlers read the record stored by the last non-null bindGenJin call. The
 * hosting ListView is captured when the view attaches and handed to the reply input. Liking starts
 * a background task and also updates the record locally, then redraws the buttons and like list.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltarel.api.bean.SyBroker;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowDecide;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SySingleDemand;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.config.BrokerConfig;
import com.peltarel.xfbroker.gongban.adapter.GuangBoPhotoGridAdapter;
import com.peltarel.xfbroker.sl.activity.BrokerCardActivity;
import com.peltarel.xfbroker.task.AddFollowDecideTask;
import com.peltarel.xfbroker.ui.UiHelper;
import com.peltarel.xfbroker.ui.activity.ImageBrowserActivity;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a View itself: it wraps an inflated layout exposed through getView. It also serves as the
 * click listener for its own widgets and for broker names tapped inside ReviewTextView content.
 */
public class GenJinHeaderView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener {

    private View mView;

    private ImageView mIcon;
    private TextView mPublisherName;
    private TextView mPublishTime;
    private TextView mBrowseStatus;
    private TextView mFollowType;
    private TextView mAddr;
    private ReviewTextView mContent;
    private GridView mPhotoGrid;

    private LinearLayout mReviewActions;
    private LinearLayout mReviewHolder;

    private LinearLayout mDemandHolder;
    private ImageView mDemandPic;
    private TextView mDemandTitle;
    private LinearLayout mDemandTitleHolder;

    private TextView mTvZan;// 赞
    private TextView mTvPingLun;// 评论
    private TextView mTvMode;// 带看方式

    protected Activity mActivity;

    private GuangBoPhotoGridAdapter mAdapter;

    /**
     * Record from the most recent non-null bindGenJin call; null until the first such call.
     */
    private SyCustomerFollow mGenJin;
    /**
     * Set only when the root view is attached directly inside a ListView; otherwise it stays null
     * and is passed on as null.
     */
    private ListView mParentListView;

    public GenJinHeaderView(Activity activity) {
        this.mActivity = activity;
        // Inflated without a parent, so the root's layout params come from whatever container
        // later adds it.
        this.mView = LayoutInflater.from(activity).inflate(R.layout.item_gengjin_header, null);
        mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
        mIcon.setOnClickListener(this);
        mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
        mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
        mBrowseStatus = (TextView) mView.findViewById(R.id.tv_kejian);
        mFollowType = (TextView) mView.findViewById(R.id.tv_gj_type);
        mAddr = (TextView) mView.findViewById(R.id.tv_addr);
        mContent = (ReviewTextView) mView.findViewById(R.id.tv_gengjin_content);
        mContent.setOnBrokerClickListener(this);

        mPhotoGrid = (GridView) mView.findViewById(R.id.gv_gb_photo);

        mReviewActions = (LinearLayout) mView.findViewById(R.id.ll_review_actions);
        mReviewHolder = (LinearLayout) mView.findViewById(R.id.ll_review_holder);

        mDemandHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_holder);
        mDemandHolder.setClickable(true);
        mDemandHolder.setOnClickListener(this);// 需求条目点击事件
        mDemandPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
        mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
        mDemandTitleHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_title_holder);

        mTvZan = (TextView) mView.findViewById(R.id.tv_zan);
        mTvZan.setOnClickListener(this);
        mTvPingLun = (TextView) mView.findViewById(R.id.tv_pinglun);
        mTvPingLun.setOnClickListener(this);
        mTvMode = (TextView) mView.findViewById(R.id.tv_gj_mode);
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Checked on every attach; a parent that is not a ListView leaves any earlier
                // value in place.
                ViewParent vp = mView.getParent();
                if (vp != null && vp instanceof ListView) {
                    mParentListView = (ListView) vp;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    public View getView() {
        return mView;
    }

    /**
     * A null record blanks the views through initView and returns without changing mGenJin.
     * Otherwise each section is refreshed from the new record.
     */
    public void bindGenJin(SyCustomerFollow genJin) {
        if (genJin == null) {
            initView();
            return;
        }
        this.mGenJin = genJin;

        UiHelper.setImage(genJin.getBi(), mIcon, null);
        mPublisherName.setText(genJin.getBn());
        // While the record is still being sent, a status string in link colour replaces the
        // relative publish time.
        if (genJin.isSending()) {
            mPublishTime.setText(R.string.status_sendding);
            mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.link_text_color_bl));
        } else {
            mPublishTime.setText(StringUtils.friendlyTime(genJin.getTm(), false));
            mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
        }
        mBrowseStatus.setText(genJin.getBsy());
        mBrowseStatus.setVisibility(!StringUtils.isEmpty(genJin.getBsy()) ? View.VISIBLE : View.GONE);
        mFollowType.setText(genJin.getTy());
        // The type label shows only when its type id is positive and its text is non-empty.
        mFollowType.setVisibility(genJin.getTyi() > 0 && !StringUtils.isEmpty(genJin.getTy()) ? View.VISIBLE : View.GONE);
        String simpleAddr = StringUtils.simpleAddress(genJin.getAd());
        mAddr.setText(simpleAddr);
        mAddr.setVisibility(!StringUtils.isEmpty(simpleAddr) ? View.VISIBLE : View.GONE);

        // 带看方式
        String gjmode = genJin.getFw();
        mTvMode.setText(gjmode);
        // Hidden both for an empty mode and for the literal placeholder "未知".
        mTvMode.setVisibility((StringUtils.isEmpty(gjmode) || "未知".equals(gjmode)) ? View.GONE
                : View.VISIBLE);

        // A del value of 1 replaces the content with the deleted text and hides photos, demand and
        // review sections. Any other value shows the full content.
        if (genJin.getDel() == 1) {
            this.updateDeleted();
        } else {
            // 更新内容
            mContent.setContent(genJin.getCn());
            // 显示图片
            this.updatePhoto();
            // 显示需求
            this.updateDemand();
            // 更新回复赞
            this.updateDecides();
            // 更新赞、评论按钮
            this.updateReviewActions();
        }
    }

    /**
     * Clears text and hides the optional sections for an empty header.
     */
    private void initView() {
        this.mIcon.setImageBitmap(null);
        this.mPublisherName.setText("");
        this.mPublishTime.setText("");
        this.mAddr.setVisibility(View.GONE);
        this.mPhotoGrid.setVisibility(View.GONE);
        this.mContent.setContent("");
        this.mDemandHolder.setVisibility(View.GONE);
        this.mReviewHolder.setVisibility(View.GONE);
        this.mReviewActions.setVisibility(View.GONE);
    }

    /**
     * The publisher row and address stay visible; only the body sections are replaced or hidden.
     */
    private void updateDeleted() {
        this.mContent.setText(R.string.deleted_guangbo_content);
        this.mPhotoGrid.setVisibility(View.GONE);
        this.mDemandHolder.setVisibility(View.GONE);
        this.mReviewActions.setVisibility(View.GONE);
        this.mReviewHolder.setVisibility(View.GONE);
    }

    private void updatePhoto() {
        final ArrayList<String> cp = (ArrayList<String>) mGenJin.getCp();
        if (cp == null || cp.size() == 0) {
            this.mPhotoGrid.setVisibility(View.GONE);
        } else {
            this.mPhotoGrid.setVisibility(View.VISIBLE);
            int size = cp.size();
            // The row count uses at most 9 photos. For example, 5 photos give (5+2)/3 = 2 rows,
            // and 12 photos give 3 rows.
            final int computeSize = size > 9 ? 9 : size;
            final int row = (computeSize + 2) / 3;
            // Columns come from the uncapped count: 1 photo gives 1 column, 2 or 4 give 2 columns
            // (so four form a 2x2 square), and anything else gives 3.
            final int col = cp.size() == 1 ? 1 : (cp.size() == 2 || cp
                    .size() == 4) ? 2 : 3;
            mPhotoGrid.setNumColumns(col);
            mPhotoGrid.setHorizontalSpacing(5);
            mPhotoGrid.setVerticalSpacing(5);
            // The height is set on the next layout pass, and the listener removes itself so it
            // runs once per bind.
            mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            DisplayMetrics dm = mView.getResources()
                                    .getDisplayMetrics();
                            // Uses the full screen width, not the grid's measured width.
                            int currentWidth = dm.widthPixels;
                            if (col < 3) {
                                currentWidth *= 0.8;
                            }
                            // Example: on a 1080 px screen with 2 columns, the width becomes 864.
                            // Then (864-5)/2 = 429 by integer division, and 429/1.31 gives a 327
                            // px cell height.
                            int tmpheight = (int) ((currentWidth - ((col - 1) * 5)) / col / 1.31);

                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mPhotoGrid
                                    .getLayoutParams();
                            // Rows of cells plus 5 px gaps between rows, matching the vertical
                            // spacing above. With 2 photos that is 1 row, so 327 px.
                            lp.height = (row - 1) * 5 + tmpheight * row;
                            mPhotoGrid.setLayoutParams(lp);
                            mPhotoGrid
                                    .getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    });
            // Created lazily on the first bind with photos and reused by later binds.
            if (mAdapter == null) {
                mAdapter = new GuangBoPhotoGridAdapter();
            }
            mPhotoGrid.setAdapter(mAdapter);
            mAdapter.setPhotoList(cp, mGenJin.isSending());
            mAdapter.notifyDataSetChanged();
            mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // While sending, the entries are local file paths; afterwards they are URLs.
                    // The full uncapped list is passed with the tapped position.
                    if (mGenJin.isSending()) {
                        // 多图浏览,图片发布中
                        ArrayList<File> showphotos = new ArrayList<File>();
                        for (String path : mGenJin.getCp()) {
                            showphotos.add(new File(path));
                        }
                        ImageBrowserActivity.browseImageFileList(mActivity,
                                showphotos, position);
                    } else {
                        // 多图浏览
                        ImageBrowserActivity.browseImageUrlList(mActivity,
                                mGenJin.getCp(), position, true);
                    }

                }
            });
        }
    }

    private void updateDemand() {
        SySingleDemand sd = mGenJin.getSd();
        if (sd == null) {
            mDemandHolder.setVisibility(View.GONE);
        } else {
            mDemandHolder.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(sd.getPic())) {
                mDemandPic.setVisibility(View.VISIBLE);
                UiHelper.setImage(sd.getPic(), mDemandPic, null);
            } else {
                mDemandPic.setVisibility(View.GONE);
            }
            // Clearing removes the extra titles from the previous bind and also the layout's own
            // title view. That view is added back below only when titles exist.
            mDemandTitleHolder.removeAllViews();
            List<String> demandTitles = sd.getTi();
            if (demandTitles != null && !demandTitles.isEmpty()) {
                // Only the first title gets the type prefix and reuses the view from the layout.
                // Any further titles get new single-line text views. An empty list adds no title
                // here.
                mDemandTitle.setText(sd.getTy() + demandTitles.get(0));
                mDemandTitleHolder.addView(mDemandTitle);
                for (int i = 1; i < demandTitles.size(); i++) {
                    TextView demand = new TextView(mActivity);
                    demand.setText(demandTitles.get(i));
                    demand.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
                    // Extra titles use 12 sp, one line, ellipsized at the end, to match a compact
                    // list look.
                    demand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    demand.setMaxLines(1);
                    demand.setEllipsize(TextUtils.TruncateAt.END);
                    demand.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    mDemandTitleHolder.addView(demand);
                }

            }
        }
    }

    /**
     * Always shows the button row. The like label and icon are derived from isDecided on every
     * call.
     */
    private void updateReviewActions() {
        this.mReviewActions.setVisibility(View.VISIBLE);
        // Both buttons are re-enabled explicitly once sending ends, since the view may be rebound
        // with a different record state.
        if (mGenJin.isSending()) {// 发布中跟进内容，不能点赞、评论
            mTvZan.setEnabled(false);
            mTvPingLun.setEnabled(false);
        } else {
            mTvZan.setEnabled(true);
            mTvPingLun.setEnabled(true);
        }
        if (this.isDecided()) {
            mTvZan.setText(mActivity.getResources().getText(R.string.yizan));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_hl_sm), null, null, null);
        } else {
            mTvZan.setText(mActivity.getResources().getText(R.string.zan));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_sm), null, null, null);
        }
    }

    /**
     * Rebuilds the like section from scratch: one ReviewTextView holding all likers, with
     * broker-name taps routed to this class.
     */
    private void updateDecides() {
        List<SyCustomerFollowDecide> dl = this.mGenJin.getDl();
        if (dl == null || dl.size() == 0) {
            this.mReviewHolder.setVisibility(View.GONE);
        } else {
            this.mReviewHolder.setVisibility(View.VISIBLE);
            this.mReviewHolder.removeAllViews();
            // 更新赞
            if (dl != null && dl.size() > 0) {
                ReviewTextView decideView = new ReviewTextView(mActivity);
                decideView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                decideView.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
                // Padding values are raw pixels, not dp.
                decideView.setPadding(0, 8, 0, 4);
                decideView.setOnBrokerClickListener(this);
                decideView.setDecides(dl);
                this.mReviewHolder.addView(decideView);
            }
        }
    }

    /**
     * True when any like entry's id equals the last logged-in broker's id. With no such broker the
     * loop stops at once and the result is false.
     */
    private boolean isDecided() {
        SyBroker currBroker = BrokerConfig.getInstance().getLastBroker();
        List<SyCustomerFollowDecide> dl = mGenJin.getDl();
        if (dl != null && dl.size() > 0) {
            for (SyCustomerFollowDecide cfd : dl) {
                if (currBroker == null) {
                    break;
                } else if (cfd.getId().equals(currBroker.getBrokerId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Does nothing if the current broker already liked this record or the login/network check
     * fails. Otherwise it fires the task and updates the record without waiting for the task's
     * result.
     */
    private void decide() {
        if (isDecided()) {
            return;
        }
        if (!BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }

        AddFollowDecideTask task = new AddFollowDecideTask();
        task.setId(this.mGenJin.getId());
        AddFollowDecideTask.doBackground(task);
        // Optimistic count increase, applied locally without waiting for the server.
        this.mGenJin.setFd(this.mGenJin.getFd() + 1);
        List<SyCustomerFollowDecide> dl = this.mGenJin.getDl();
        // A missing list is replaced and stored back into the record further down, so later binds
        // see the new like.
        if (dl == null) {
            dl = new ArrayList<>();
        }
        SyCustomerFollowDecide cfd = new SyCustomerFollowDecide();
        cfd.setId(BrokerApplication.currBroker.getBrokerId());
        cfd.setNa(BrokerApplication.currBroker.getName());
        // Inserted at index 0 so the newest liker is listed first.
        dl.add(0, cfd);
        this.mGenJin.setDl(dl);
        // Runs after the record update, so isDecided now finds the current broker and the button
        // switches to its liked state.
        updateReviewActions();
        updateDecides();
    }

    /**
     * Dispatches by comparing the clicked view with the stored widgets.
     */
    @Override
    public void onClick(View v) {
        if (v == mIcon) {// 点击头像，跳转到名片
            BrokerCardActivity.show(mActivity, mGenJin.getBid(), mGenJin.getBn());
        } else if (v == mTvZan) {
            decide();
        } else if (v == mTvPingLun) {
            showReviewInput(v, null);
        } else if (v instanceof ReviewTextView) {// 对跟进内容或某个回复回复
            showReviewInput(v, ((ReviewTextView) v).getReview());
        } else if (v == mDemandHolder) {// 点击需求条目，跳转到需求详情
            showDemandDetail();
        }
    }

    /**
     * Called when a broker name inside the content or like list is tapped; opens that broker's
     * card.
     */
    @Override
    public void onBrokerClick(String brokerId, String brokerName) {
        BrokerCardActivity.show(mActivity, brokerId, brokerName);
    }

    /**
     * A null reviewed value means a reply to the follow-up itself. The captured ListView may be
     * null if the header was not attached directly in a list.
     */
    private void showReviewInput(View insertViewAfter,
                                 SyCustomerFollowReview reviewed) {
        if (!BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }
        new ReviewInputView(mActivity).replyGenJin(mGenJin, reviewed,
                mView, mParentListView);
    }

    /**
     * Opens the demand through UiHelper using its type id and demand id; a record without a demand
     * does nothing.
     */
    private void showDemandDetail() {
        SySingleDemand sd = mGenJin.getSd();
        if (sd != null) {
            int demandTypeId = sd.getTyi();
            UiHelper.jumpLink(mActivity, demandTypeId, sd.getId());
        }
    }
}
