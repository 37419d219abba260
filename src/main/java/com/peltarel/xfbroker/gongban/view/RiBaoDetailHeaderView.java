/*
 * Fills the header of a daily work report detail list: publisher, time, group label, text, photo
 * grid, likes, reviews and the like and comment buttons. The constructor inflates the layout and
 * wires the click listeners. bindRiBao then fills or clears the header, and the update methods
 * read the report it stored, so they need an earlier non-null bind. decide adds a like locally
 * after starting a background task, then redraws the buttons and the review block. Clicks on the
 * icon, broker names and review rows come back to this object, which opens broker cards or a
 * ReviewInputView tied to the enclosing ListView.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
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
import com.peltarel.api.bean.SyDailyWorkReport;
import com.peltarel.api.bean.SyDailyWorkReportReview;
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

public class RiBaoDetailHeaderView implements View.OnClickListener, BrokerSpan.OnBrokerClickListener
    {
        /**
         * Host activity; used for inflating, resources, child view contexts and starting other
         * screens.
         */
        protected Activity mActivity;

        private View mView;


        private ImageView mIcon;

        private TextView mPublisherName;

        private TextView mPublishTime;

        private TextView mQunGuangBo;

        private TextView mAddr;

        private ReviewTextView mContent;

        private GridView mPhotoGrid;

        private LinearLayout mReviewActions;

        private LinearLayout mReviewHolder;

        private LinearLayout mDemandHolder;

        private ImageView mDemandPic;

        private TextView mDemandTitle;

        private LinearLayout mDemandTitleHolder;

        private TextView mTvZan;

        private TextView mTvPingLun;

        private GuangBoPhotoGridAdapter mAdapter;

        /**
         * ListView holding the header, captured when the header is attached. It stays null unless
         * the parent is a ListView and is handed to ReviewInputView.
         */
        private ListView mParentListView;


        /**
         * Report from the last non-null bindRiBao. A null bind clears the views but keeps this
         * field, and decide changes its like count and like list in place.
         */
        private SyDailyWorkReport dailyWorkReport;

        public RiBaoDetailHeaderView(Activity activity)
            {
                mActivity = activity;
                // Inflated without a parent; the caller places it by way of getView.
                mView = LayoutInflater.from(activity).inflate(R.layout.item_guangbo_header, null);
                mIcon = (ImageView) mView.findViewById(R.id.iv_publisher_icon);
                mIcon.setOnClickListener(this);
                mPublisherName = (TextView) mView.findViewById(R.id.tv_publisher_name);
                mPublishTime = (TextView) mView.findViewById(R.id.tv_publish_time);
                mQunGuangBo = (TextView) mView.findViewById(R.id.tv_qun_guangbo);
                mAddr = (TextView) mView.findViewById(R.id.tv_addr);
                mContent = (ReviewTextView) mView.findViewById(R.id.tv_guangbo_content);
                mContent.setOnBrokerClickListener(this);
                mPhotoGrid = (GridView) mView.findViewById(R.id.gv_gb_photo);
                mReviewActions = (LinearLayout) mView.findViewById(R.id.ll_review_actions);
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

                // The parent is only known after attach, so the ListView is looked up here; the
                // reference is kept after detach.
                mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
                    {
                        @Override public void onViewAttachedToWindow(View v)
                            {
                                ViewParent parent = mView.getParent();
                                if (parent != null && parent instanceof ListView)
                                    {
                                        mParentListView = (ListView) parent;
                                    }
                            }

                        @Override public void onViewDetachedFromWindow(View v)
                            {
                            }
                    });
            }

        public View getView()
            {
                return mView;
            }

        /**
         * A null report blanks the header through initView. Otherwise the common fields are
         * filled, then either the deleted placeholder (del == 1) or the content, photos, demand,
         * likes and reviews, and action buttons are shown.
         */
        public void bindRiBao(SyDailyWorkReport dailyWorkReport)
            {
                if (dailyWorkReport == null)
                    {
                        initView();
                    }
                else
                    {
                        this.dailyWorkReport = dailyWorkReport;
                        UiHelper.setIconImage(dailyWorkReport.getBi(), mIcon, null);

                        mPublisherName.setText(dailyWorkReport.getBn());

                        // A report still being sent shows the sending status in link colour
                        // instead of a friendly time.
                        if (this.dailyWorkReport.isSending())
                            {
                                mPublishTime.setText(R.string.status_sendding);
                                mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.link_text_color_bl));
                            }
                        else
                            {
                                mPublishTime.setText(StringUtils.friendlyTime(this.dailyWorkReport.getTm(), false));
                                mPublishTime.setTextColor(mActivity.getResources().getColor(R.color.comment_text_color));
                            }

                        mQunGuangBo.setText(dailyWorkReport.getSn());
                        // The group label is hidden when getSn is empty.
                        mQunGuangBo.setVisibility(StringUtils.isEmpty(dailyWorkReport.getSn()) ? View.GONE : View.VISIBLE);

                        mAddr.setVisibility(View.GONE);
                        if (1 == this.dailyWorkReport.getDel())
                            {
                                updateDeleted();
                            }
                        else
                            {
                                // setContent clears the previous report's text, linkifies web URLs
                                // and, for String content, turns @-mentions into broker spans that
                                // call onBrokerClick.
                                mContent.setContent(this.dailyWorkReport.getCn());
                                updatePhoto();
                                updateDemand();
                                updateDecides();
                                updateReviewActions();
                            }
                    }
            }

        /**
         * Blanks every header field and hides each optional block; used when bindRiBao gets null.
         */
        private void initView()
            {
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

        /**
         * Only the content and the optional blocks change; the publisher, time and group label set
         * earlier in bindRiBao stay visible.
         */
        private void updateDeleted()
            {
                // 在删除状态下隐藏其他内容
                mContent.setText(R.string.deleted_guangbo_content);
                mPhotoGrid.setVisibility(View.GONE);
                mReviewActions.setVisibility(View.GONE);
                mReviewHolder.setVisibility(View.GONE);
                mDemandHolder.setVisibility(View.GONE);
            }

        private void updatePhoto()
            {
                final ArrayList<String> photoList = (ArrayList<String>) dailyWorkReport.getCp();

                if (photoList == null || photoList.size() == 0)
                    {
                        mPhotoGrid.setVisibility(View.GONE);
                        return;
                    }

                mPhotoGrid.setVisibility(View.VISIBLE);

                int total = photoList.size();
                // Rows for at most nine photos, in threes rounded up: 1–3 photos give one row, 4–6
                // two, and 7 or more three. For example, 5 photos give (5+2)/3 = 2.
                final int row = ((total > 9 ? 9 : total) + 2) / 3;
                final int columnCount;
                // One photo uses one column, two or four use two columns (four becomes 2×2), and
                // any other count uses three.
                if (photoList.size() == 1)
                    {
                        columnCount = 1;
                    }
                else if (photoList.size() == 2 || photoList.size() == 4)
                    {
                        columnCount = 2;
                    }
                else
                    {

                        columnCount = 3;
                    }

                mPhotoGrid.setNumColumns(columnCount);

                mPhotoGrid.setHorizontalSpacing(5);
                mPhotoGrid.setVerticalSpacing(5);
                // Runs once after the next layout, then removes itself. Width is the screen width,
                // cut to 80% below three columns. Cell height is the column width divided by 1.31,
                // and grid height is rows × cell plus 5px gaps. On a 1080px screen with 3 columns
                // and 2 rows: (1080−10)/3 = 356, /1.31 = 271, height 271×2+5 = 547.
                mPhotoGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                    {
                        @Override public void onGlobalLayout()
                            {
                                int width = mView.getResources().getDisplayMetrics().widthPixels;
                                if (columnCount < 3)
                                    {
                                        width = (int) (width * 0.8);
                                    }
                                int picWidth = (int) ((width - 5 * (columnCount - 1)) / columnCount / 1.31);

                                // The cast requires the grid's parent in the layout to be a
                                // LinearLayout.
                                final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPhotoGrid.getLayoutParams();
                                params.height = picWidth * row + 5 * (row - 1);
                                mPhotoGrid.setLayoutParams(params);
                                mPhotoGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            }
                    });

                // One adapter is created on first use and reused on every later bind.
                if (mAdapter == null)
                    {
                        mAdapter = new GuangBoPhotoGridAdapter();
                    }
                mPhotoGrid.setAdapter(mAdapter);
                mAdapter.setPhotoList(photoList, dailyWorkReport.isSending());
                mAdapter.notifyDataSetChanged();


                mPhotoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                            {
                                // While the report is sending, the photo entries are opened as
                                // local file paths; otherwise they are opened as URLs.
                                if (dailyWorkReport.isSending())
                                    {
                                        final ArrayList<File> filelist = new ArrayList<>();
                                        for (String path : dailyWorkReport.getCp())
                                            {
                                                filelist.add(new File(path));
                                            }
                                        ImageBrowserActivity.browseImageFileList(mActivity, filelist, position);
                                    }
                                else
                                    {
                                        ImageBrowserActivity.browseImageUrlList(mActivity, dailyWorkReport.getCp(), position, true);
                                    }
                            }
                    });
            }

        private void updateDemand()
            {
                // The demand block is hidden for every report.
                mDemandHolder.setVisibility(View.GONE);

            }


        /**
         * Rebuilds the likes and reviews block from scratch, and hides it when both lists are
         * empty. It adds one like row if there are likes and a 1px divider when both exist. Each
         * review then gets its own clickable row, converted by getFollowReview.
         */
        private void updateDecides()
            {
                List<SyCustomerFollowDecide> decides = dailyWorkReport.getDl();
                List<SyDailyWorkReportReview> reviews = dailyWorkReport.getRl();


                if ((decides == null || decides.size() == 0) && (reviews == null || reviews.size() == 0))
                    {
                        mReviewHolder.setVisibility(View.GONE);
                        return;
                    }
                mReviewHolder.setVisibility(View.VISIBLE);
                // Clearing first lets decide call this again without duplicating rows.
                mReviewHolder.removeAllViews();

                ReviewTextView tv;
                if (decides != null && decides.size() > 0)
                    {
                        tv = new ReviewTextView(mActivity);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
                        tv.setPadding(0, 8, 0, 4);
                        tv.setOnBrokerClickListener(this);
                        tv.setDecides(decides);
                        mReviewHolder.addView(tv);

                        if (reviews != null && reviews.size() > 0)
                            {
                                View line = new View(mActivity);
                                line.setBackgroundColor(mActivity.getResources().getColor(R.color.divider_line_color));
                                mReviewHolder.addView(line, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                            }
                    }
                SyCustomerFollowReview review;
                int total = reviews == null ? 0 : reviews.size();
                for (int i = 0; i < total; ++i)
                    {
                        review = getFollowReview(reviews.get(i));
                        tv = new ReviewTextView(mActivity);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                        tv.setTextColor(mActivity.getResources().getColor(R.color.content_text_color));
                        tv.setPadding(0, 8, 0, 4);
                        tv.setOnBrokerClickListener(this);
                        // Rows show the commenter's name. A tap on a row reaches onClick, which
                        // opens a reply to that review.
                        tv.setReview(review);
                        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        tv.setBackgroundResource(R.drawable.review_row_bg_selector);
                        tv.setOnClickListener(this);
                        mReviewHolder.addView(tv);
                    }

            }

        /**
         * Copies a report review into the SyCustomerFollowReview form that ReviewTextView renders.
         * rpid goes into fid and fg is always set to 3.
         */
        private SyCustomerFollowReview getFollowReview(SyDailyWorkReportReview rawReview)
            {
                SyCustomerFollowReview review = new SyCustomerFollowReview();
                review.setId(rawReview.getId());
                review.setFid(rawReview.getRpid());
                review.setRc(rawReview.getRc());
                review.setCt(rawReview.getCt());
                review.setCid(rawReview.getCid());
                review.setCna(rawReview.getCna());
                review.setCi(rawReview.getCi());
                review.setRid(rawReview.getRid());
                review.setRnid(rawReview.getRnid());
                review.setRn(rawReview.getRn());
                review.setDel(rawReview.getDel());
                review.setFg(3);
                return review;
            }

        /**
         * Shows the like and comment buttons, disabled while the report is sending. The like
         * button's text and icon change with whether the current broker has already liked.
         */
        private void updateReviewActions()
            {
                mReviewActions.setVisibility(View.VISIBLE);

                if (dailyWorkReport.isSending())
                    {
                        mTvZan.setEnabled(false);
                        mTvPingLun.setEnabled(false);
                    }
                else
                    {
                        mTvZan.setEnabled(true);
                        mTvPingLun.setEnabled(true);
                    }
                if (isDecided())
                    {
                        mTvZan.setText(mActivity.getResources().getText(R.string.yizan));
                        mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_hl_sm), null, null, null);
                    }
                else
                    {
                        mTvZan.setText(mActivity.getResources().getText(R.string.zan));
                        mTvZan.setCompoundDrawablesWithIntrinsicBounds(mActivity.getResources().getDrawable(R.mipmap.like_sm), null, null, null);
                    }
            }

        /**
         * True when any like's id equals the broker id of the last broker from BrokerConfig. False
         * when there are no likes or no such broker.
         */
        private boolean isDecided()
            {
                SyBroker lastLoginBroker = BrokerConfig.getInstance().getLastBroker();
                List<SyCustomerFollowDecide> decides = dailyWorkReport.getDl();
                if (decides == null || decides.size() <= 0)
                    {
                        return false;
                    }

                for (SyCustomerFollowDecide decide : decides)
                    {
                        if (lastLoginBroker != null && decide.getId().equals(lastLoginBroker.getBrokerId()))
                            {
                                return true;
                            }
                    }
                return false;
            }

        /**
         * Returns if the report is already liked or the login and network check fails. Otherwise
         * it starts the background task and, right after, adds one to pc. It puts the current
         * broker at the front of the like list so the new name shows first, then redraws the
         * buttons and the block.
         */
        private void decide()
            {
                if (isDecided())
                    {
                        return;
                    }
                if (!BrokerApplication.checkLoginAndNetwork(true))
                    {
                        return;
                    }
                AddFollowDecideTask task = new AddFollowDecideTask();
                task.setId(dailyWorkReport.getId());
                AddFollowDecideTask.doBackground(task);
                dailyWorkReport.setPc(dailyWorkReport.getPc() + 1);
                List<SyCustomerFollowDecide> decides = dailyWorkReport.getDl();
                // When the report has no like list, a new one is made and stored back with setDl.
                if (decides == null)
                    {
                        decides = new ArrayList<>();
                    }
                SyCustomerFollowDecide decide = new SyCustomerFollowDecide();
                decide.setId(BrokerApplication.currBroker.getBrokerId());
                decide.setNa(BrokerApplication.currBroker.getName());
                decides.add(0, decide);
                dailyWorkReport.setDl(decides);
                updateReviewActions();
                updateDecides();
            }

        @Override public void onBrokerClick(String id, String name)
            {
                BrokerCardActivity.show(mActivity, id, name);
            }

        /**
         * Dispatches clicks from the icon, the like and comment buttons, the demand block and the
         * review rows created in updateDecides.
         */
        @Override public void onClick(View v)
            {
                if (v == mIcon)
                    {
                        BrokerCardActivity.show(mActivity, dailyWorkReport.getBid(), dailyWorkReport.getBn());
                    }
                else if (v == mTvZan)
                    {
                        decide();
                    }
                else if (v == mTvPingLun)
                    {
                        // The comment button starts a new review on the report (review null); a
                        // review row replies to that row's review.
                        showReviewInput(v, null);
                    }
                else if (v == mDemandHolder)
                    {

                    }
                else if (v instanceof ReviewTextView)
                    {
                        showReviewInput(v, ((ReviewTextView) v).getReview());
                    }
            }

        /**
         * Needs login and network. The input view gets the clicked view and mParentListView, which
         * is null while the header is not inside a ListView.
         */
        private void showReviewInput(View clickedView, SyCustomerFollowReview review)
            {
                if (!BrokerApplication.checkLoginAndNetwork(true))
                    {
                        return;
                    }
                ReviewInputView reviewInputView = new ReviewInputView(mActivity);
                reviewInputView.replyRiBao(dailyWorkReport, review, clickedView, mParentListView);
            }
    }
