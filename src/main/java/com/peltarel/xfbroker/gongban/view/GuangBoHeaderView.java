/*
 * Shows one broadcast (SyGuangBo) as the header of a list: the publisher, time, address, text, a
 * photo grid, an attached demand, a likes line and the like/comment buttons. The constructor
 * inflates the layout once and registers this object as the click and broker-span listener.
 * bindGuangBo then stores the model and calls the update* methods, which read it and toggle
 * visibility. Clicking like changes the stored model right away and redraws the likes from it. The
 * ListView parent captured on attach is later handed to the comment input.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.text.TextUtils;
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
import com.peltarel.api.bean.SyCustomerFollowDecide;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyGuangBo;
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
 * Implements both listener interfaces so one instance can serve as the listener for its own child
 * views and spans; onClick tells the sources apart by view identity.
 */
public class GuangBoHeaderView implements View.OnClickListener,
        BrokerSpan.OnBrokerClickListener {
    private View mView;
    private SyGuangBo mGuangBo;
    private ImageView mIcon;// 经纪人头像
    private TextView mPublisherName;// 经纪人姓名
    private TextView mPublishTime;// 发布时间
    private TextView mQunGuangBo;// 群广播标识
    private TextView mAddr;// 地址
    private ReviewTextView mContent;// 广播内容
    private GridView mPhotoGrid;// 单条广播的图片
    private GuangBoPhotoGridAdapter mAdapter;
    private LinearLayout mReviewActions;// 赞/评论 布局
    private LinearLayout mReviewHolder;// 点赞列表布局
    private LinearLayout mDemandHolder;// 需求信息的布局
    private ImageView mDemandPic;// 需求的图片
    private TextView mDemandTitle;// 需求的标题
    private LinearLayout mDemandTitleHolder;// 需求标题的布局
    private TextView mTvZan;
    private TextView mTvPingLun;

    /**
     * Also used as the Context for inflation, resources, new child views and every screen jump
     * started from this header.
     */
    protected Activity mActivity;
    /**
     * Stays null until the root view is attached directly under a ListView, so showReviewInput can
     * pass null.
     */
    private ListView mParentListView;

    public GuangBoHeaderView(Activity activity) {
        mActivity = activity;
        // Inflated with a null root, so the layout is built without a parent; the list that
        // receives getView() supplies the parent.
        mView = LayoutInflater.from(activity).inflate(
                R.layout.item_guangbo_header, null);
        mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
        mIcon.setOnClickListener(this);
        mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
        mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
        mQunGuangBo = (TextView) mView.findViewById(R.id.tv_qun_guangbo);
        mAddr = (TextView) mView.findViewById(R.id.tv_addr);
        mContent = (ReviewTextView) mView.findViewById(R.id.tv_guangbo_content);
        mContent.setOnBrokerClickListener(this);
        mPhotoGrid = (GridView) mView.findViewById(R.id.gv_gb_photo);
        mReviewActions = (LinearLayout) mView
                .findViewById(R.id.ll_review_actions);
        mReviewHolder = (LinearLayout) mView.findViewById(R.id.ll_review_holder);
        mDemandHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_holder);
        mDemandHolder.setClickable(true);
        mDemandHolder.setOnClickListener(this);
        mDemandPic = (ImageView) mView.findViewById(R.id.iv_demand_pic);
        mDemandTitle = (TextView) mView.findViewById(R.id.tv_demand_title);
        mDemandTitleHolder = (LinearLayout) mView.findViewById(R.id.ll_demand_title_holder);
        mTvZan = (TextView) mView.findViewById(R.id.tv_zan);
        mTvZan.setOnClickListener(this);
        mTvPingLun = (TextView) mView.findViewById(R.id.tv_pinglun);
        mTvPingLun.setOnClickListener(this);

        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
            }

            @Override
            public void onViewAttachedToWindow(View v) {
                // Only a direct ListView parent is recorded, for example when the view is added as
                // a list header; any other parent leaves the field as it was.
                ViewParent vp = mView.getParent();
                if (vp != null && vp instanceof ListView) {
                    mParentListView = (ListView) vp;
                }
            }
        });
    }

    public View getView() {
        return mView;
    }

    /**
     * 根据SyGuangBo设置界面上相关信息的显示<br/>
     *
     * @param isQunGuangBo 是否为群广播
     * @param guangBo      服务器返回SyGuangBo
     */
    public void bindGuangBo(SyGuangBo guangBo, boolean isQunGuangBo) {
        // A null model blanks every field through initView, but mGuangBo keeps the previously
        // bound object.
        if (guangBo == null) {
            initView();
            return;
        }

        mGuangBo = guangBo;
        UiHelper.setImage(guangBo.getBi(), mIcon, null);
        mPublisherName.setText(guangBo.getBn());
        if (guangBo.isSending()) {
            mPublishTime.setText(R.string.status_sendding);
            mPublishTime.setTextColor(mActivity.getResources().getColor(
                    R.color.link_text_color_bl));
        } else {
            mPublishTime.setText(StringUtils.friendlyTime(guangBo.getTm(),
                    false));
            mPublishTime.setTextColor(mActivity.getResources().getColor(
                    R.color.comment_text_color));
        }
        // Because of the && short-circuit, getTy() is read only when the caller says this is a
        // group broadcast; the badge needs that flag and type "1" together.
        mQunGuangBo.setVisibility(isQunGuangBo
                && guangBo.getTy().equals("1") ? View.VISIBLE : View.GONE);// 1为群广播
        String ad = StringUtils.simpleAddress(guangBo.getAd());
        if (!StringUtils.isEmpty(ad)) {
            mAddr.setText(ad);
            mAddr.setVisibility(View.VISIBLE);
        } else {
            mAddr.setVisibility(View.GONE);
        }
        // A deleted broadcast (del == 1) shows the placeholder text and hides photos, demand,
        // likes and actions instead of running the update methods.
        if (guangBo.getDel() == 1) {
            updateDeleted();
        } else {
            mContent.setContent(guangBo.getCn());// 广播的内容
            updatePhoto();
            updateDemand();
            updateDecides();// update likes
            updateReviewActions();
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        mIcon.setImageBitmap(null);
        mPublisherName.setText("");
        mPublishTime.setText("");
        mQunGuangBo.setVisibility(View.GONE);
        mAddr.setVisibility(View.GONE);
        mPhotoGrid.setVisibility(View.GONE);
        mContent.setContent("");
        mDemandHolder.setVisibility(View.GONE);
        mReviewHolder.setVisibility(View.GONE);
        mReviewActions.setVisibility(View.GONE);
    }

    private void updateDeleted() {
        mContent.setText(R.string.deleted_guangbo_content);
        mPhotoGrid.setVisibility(View.GONE);
        mReviewActions.setVisibility(View.GONE);
        mReviewHolder.setVisibility(View.GONE);
        mDemandHolder.setVisibility(View.GONE);
    }

    /**
     * 显示图片,适配GridView,最多3行3列
     */
    private void updatePhoto() {
        ArrayList<String> cp = (ArrayList<String>) mGuangBo.getCp();
        if (cp == null || cp.size() == 0) {
            mPhotoGrid.setVisibility(View.GONE);
            return;
        } else {
            mPhotoGrid.setVisibility(View.VISIBLE);
        }
        int col;
        // The count is capped at 9 and then rounded up to whole rows of three, e.g. 5 photos give
        // (5+2)/3 = 2 rows and 12 photos give 9, so 3 rows.
        int allRows = cp.size() > 9 ? 9 : cp.size();
        int row = (allRows + 2) / 3; // 最多3行
        // Column count is 1 for one photo, 2 for two or four (four becomes a 2x2 block), otherwise
        // 3, e.g. 5 photos take 3 columns in 2 rows.
        if (cp.size() == 1) { // 一张图片
            col = 1;
        } else if (cp.size() == 2 || cp.size() == 4) { // 两张或四张图片分两列
            col = 2;
        } else {
            col = 3;
        }
        mPhotoGrid.setNumColumns(col);
        // These 5-pixel gaps are the same 5 subtracted in the height calculation below, so the two
        // must change together.
        mPhotoGrid.setHorizontalSpacing(5);// 设置像素
        mPhotoGrid.setVerticalSpacing(5);// 设置像素
        final int cCol = col;
        // The height is set after layout, when display metrics are at hand, and the listener
        // removes itself after its first run. Each bind adds a fresh one with its own column and
        // row values.
        mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int screenWidth = mView.getResources()
                                .getDisplayMetrics().widthPixels;
                        int containerWidth = screenWidth;
                        if (cCol < 3) { // 少于3列时，宽度为屏幕的80%；3列时满屏
                            containerWidth = (int) (screenWidth * 0.8);
                        }
                        // Example on a 1080-pixel screen with 2 columns and 1 row: width 864,
                        // column (864-5)/2 = 429, cell 429/1.31 = 327, height 327. With 3 columns
                        // and 3 rows: column (1080-10)/3 = 356, cell 271, height 271*3 + 10 = 823.
                        int colWidth = (containerWidth - (cCol - 1) * 5) / cCol;
                        int cellHeight = (int) (colWidth / 1.31d);
                        int containerHeight = cellHeight * row + (row - 1) * 5;

                        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mPhotoGrid
                                .getLayoutParams();
                        p.height = containerHeight;
                        mPhotoGrid.setLayoutParams(p);
                        mPhotoGrid.getViewTreeObserver()
                                .removeGlobalOnLayoutListener(this);
                    }
                });
        // One adapter is created lazily and kept for later binds, then given the new list and
        // sending flag.
        if (mAdapter == null) {
            mAdapter = new GuangBoPhotoGridAdapter();
        }
        mPhotoGrid.setAdapter(mAdapter);
        mAdapter.setPhotoList(cp, mGuangBo.isSending());
        mAdapter.notifyDataSetChanged();

        mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, long arg3) {
                // While the broadcast is still sending, the photo entries are read as local file
                // paths. After that they are treated as URLs. The tapped position is passed so the
                // browser opens on that image.
                if (mGuangBo.isSending()) {
                    ArrayList<File> files = new ArrayList<File>();
                    for (String p : mGuangBo.getCp()) {
                        File f = new File(p);
                        files.add(f);
                    }
                    ImageBrowserActivity.browseImageFileList(mActivity, files,
                            position);
                } else {
                    ImageBrowserActivity.browseImageUrlList(mActivity,
                            mGuangBo.getCp(), position, true);
                }
            }
        });
    }

    private void updateReviewActions() {
        mReviewActions.setVisibility(View.VISIBLE);
        // Like and comment are disabled while sending, since the broadcast has nothing yet to like
        // or comment on.
        if (mGuangBo.isSending()) {
            mTvZan.setEnabled(false);
            mTvPingLun.setEnabled(false);
        } else {
            mTvZan.setEnabled(true);
            mTvPingLun.setEnabled(true);
        }

        // The label and left icon come from isDecided, so they switch to the liked state once the
        // current broker's id is in the like list.
        if (isDecided()) {
            mTvZan.setText(mActivity.getResources()
                    .getText(R.string.yizan));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity
                    .getResources().getDrawable(R.mipmap.like_hl_sm), null, null, null);
        } else {
            mTvZan.setText(mActivity.getResources().getText(
                    R.string.zan));
            mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity
                    .getResources().getDrawable(R.mipmap.like_sm), null, null, null);
        }
    }

    /**
     * Update likes.
     */
    private void updateDecides() {

        List<SyCustomerFollowDecide> dl = mGuangBo.getDl();
        if (dl == null || dl.size() == 0) {
            mReviewHolder.setVisibility(View.GONE); // 点赞列表
            return;
        }
        mReviewHolder.setVisibility(View.VISIBLE); // 点赞列表
        // The holder is emptied before the single likes line is added, so repeated binds or likes
        // do not stack copies. The padding values are raw pixels.
        mReviewHolder.removeAllViews();
        // update likes
        ReviewTextView likeTv;
        if (dl != null && dl.size() > 0) {
            likeTv = new ReviewTextView(mActivity);
            likeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            likeTv.setTextColor(mActivity.getResources().getColor(
                    R.color.content_text_color));
            likeTv.setPadding(0, 8, 0, 4);
            likeTv.setOnBrokerClickListener(this);
            // One ReviewTextView holds the whole like list, and broker name clicks in it come back
            // to onBrokerClick.
            likeTv.setDecides(dl);
            mReviewHolder.addView(likeTv);
        }

    }

    private void updateDemand() {
        SySingleDemand sd = mGuangBo.getSd();
        if (sd == null) {
            mDemandHolder.setVisibility(View.GONE);
            return;
        }
        mDemandHolder.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(sd.getPic())) {
            mDemandPic.setVisibility(View.VISIBLE);
            UiHelper.setImage(sd.getPic(), mDemandPic, null);
        } else {
            mDemandPic.setVisibility(View.GONE);
        }
        // Emptying the holder also detaches mDemandTitle, so it can be added back below; adding a
        // view that still has a parent throws IllegalStateException. With no titles the holder
        // stays empty.
        mDemandTitleHolder.removeAllViews();
        List<String> titles = sd.getTi();
        if (titles != null && !titles.isEmpty()) {
            String tit = titles.get(0);
            // Only the first title carries the type prefix, and it reuses the inflated view. Each
            // further title gets a new single-line TextView ending in an ellipsis, at 12sp and
            // full width.
            mDemandTitle.setText((sd.getTy() + tit));
            mDemandTitleHolder.addView(mDemandTitle);
            for (int i = 1; i < titles.size(); i++) {
                TextView tv = new TextView(mActivity);
                tv.setText(titles.get(i));
                tv.setTextColor(mActivity.getResources().getColor(
                        R.color.content_text_color));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                mDemandTitleHolder.addView(tv);
            }
        }
    }

    /**
     * 判断当前经纪人是否已对群广播表示赞成<br/>
     *
     * @return true if current broker has voted up, false otherwise.
     */
    private boolean isDecided() {
        // The match is by broker id against BrokerConfig's last broker; with no such broker or an
        // empty list the result is false.
        SyBroker currentBroker = BrokerConfig.getInstance().getLastBroker();
        List<SyCustomerFollowDecide> decides = mGuangBo.getDl();

        if (decides != null && decides.size() > 0) {
            for (SyCustomerFollowDecide d : decides) {
                if (currentBroker != null
                        && d.getId().equals(currentBroker.getBrokerId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 点赞
     */
    private void decide() {
        // Returns early if the current broker already likes it, and when checkLoginAndNetwork
        // fails.
        if (isDecided()) {
            return;
        }
        if (!BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }

        // The task runs in the background and the local state is updated at once without waiting
        // for it. The count goes up by one and a new entry for BrokerApplication.currBroker is put
        // first in the list. A missing list is created and stored back into the model.
        AddFollowDecideTask addFollowDecideTask = new AddFollowDecideTask();
        addFollowDecideTask.setId(mGuangBo.getId());
        AddFollowDecideTask.doBackground(addFollowDecideTask);
        mGuangBo.setPc(mGuangBo.getPc() + 1);
        List<SyCustomerFollowDecide> decides = mGuangBo.getDl();
        if (decides == null) {
            decides = new ArrayList<SyCustomerFollowDecide>();
        }
        SyCustomerFollowDecide d = new SyCustomerFollowDecide();
        d.setId(BrokerApplication.currBroker.getBrokerId());
        d.setNa(BrokerApplication.currBroker.getName());
        decides.add(0, d);
        mGuangBo.setDl(decides);
        // updateReviewActions runs again so isDecided sees the new entry and the button shows the
        // liked state; updateDecides redraws the likes line.
        updateReviewActions();
        updateDecides();
    }

    /**
     * 经纪人头像、点赞、评论、需求、跳转到详情页面
     */
    @Override
    public void onClick(View view) {
        // The avatar opens the publisher's card, like calls decide, and comment opens input for
        // the broadcast itself. The demand block opens the linked demand. Any other ReviewTextView
        // replies to its review, and other views do nothing.
        if (view == mIcon) {
            BrokerCardActivity.show(mActivity, mGuangBo.getBid(),
                    mGuangBo.getBn());
        } else if (view == mTvZan) {
            decide();
        } else if (view == mTvPingLun) {
            showReviewInput(view, null);
        } else if (view == mDemandHolder) {
            showDemandDetail();
        } else {
            if (view instanceof ReviewTextView) {
                ReviewTextView rtv = (ReviewTextView) view;
                showReviewInput(view, rtv.getReview());
            }
        }
    }

    /**
     * 跳转到经纪人详情
     *
     * @param brokerId   经纪人ID
     * @param brokerName 经纪人名字
     */
    @Override
    public void onBrokerClick(String brokerId, String brokerName) {
        // Called for broker names clicked in the content text and in the likes line, both of which
        // were given this listener.
        BrokerCardActivity.show(mActivity, brokerId, brokerName);
    }

    /**
     * 跳转到相应的需求
     */
    private void showDemandDetail() {
        // Jumps with the demand's numeric type and id; a broadcast without a demand does nothing.
        SySingleDemand sd = mGuangBo.getSd();
        if (sd == null) {
            return;
        }
        int type = sd.getTyi();
        String id = sd.getId();
        UiHelper.jumpLink(mActivity, type, id);
    }

    /**
     * 显示评论输入框
     */
    private void showReviewInput(View view, SyCustomerFollowReview review) {
        // A null review means a comment on the broadcast itself, otherwise a reply to that review.
        // The clicked view and the captured ListView are passed on, and the list may be null.
        if (!BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }
        ReviewInputView rlv = new ReviewInputView(mActivity);
        rlv.replyGuangBo(mGuangBo, review, view, mParentListView);
    }
}
