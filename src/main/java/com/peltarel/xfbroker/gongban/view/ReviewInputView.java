/*
 * Shows a bottom-anchored dialog with a text box and a send button for replying to a broadcast, a
 * follow-up, a daily report or another reply. Each reply entry point stores its target, the review
 * being answered and an anchor row, and sets the hint. It then hooks a global layout listener on
 * the list, shows the dialog and asks for the keyboard. Once the keyboard looks open, the listener
 * scrolls the list so the anchor sits just above the dialog, then removes itself. Sending builds
 * an AddFollowReviewTask from the stored targets, runs it in the background, clears the text and
 * dismisses the dialog.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import com.peltarel.api.bean.SyCustomerFollow;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.api.bean.SyDailyWorkReport;
import com.peltarel.api.bean.SyGuangBo;
import com.peltarel.xfbroker.BrokerApplication;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.task.AddFollowReviewTask;
import com.peltarel.xfbroker.util.StringUtils;

public class ReviewInputView
{
    protected Activity mActivity;
    private View mView;

    /**
     * Its getAtString value, not the plain text, is what gets sent.
     */
    private AtEditText mEdtContent;
    private Button mBtnSend;

    private Dialog mDlg;

    private View mAnchorView;//滚动listView到这个控件下方

    private ListView mScrollListView;
    /**
     * Both values are written by the layout listener and read by scrollListView; they stay 0 until
     * the listener has run.
     */
    private int softKeyboardHeight;
    private int screenHeight;

    /**
     * When non-null, the ids from this review take precedence in reply() over mGuangBo, mGenJin
     * and mWorkReport.
     */
    private SyCustomerFollowReview mReview;

    private SyGuangBo mGuangBo;

    private SyCustomerFollow mGenJin;

    private SyDailyWorkReport mWorkReport;

    private int mType = 0;//0：广播  1：跟进  2：回复回复  3：日报

    private CharSequence mDefaultHint;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public ReviewInputView(Activity activity){
        mActivity = activity;

        mView = LayoutInflater.from(mActivity).inflate(R.layout.review_guangbo, null);

        mEdtContent = (AtEditText) mView.findViewById(R.id.edt_review_content);
        // The layout's hint is captured before any setHint call, so later replies that are not
        // aimed at a review can restore it.
        mDefaultHint = mEdtContent.getHint();


        mBtnSend = (Button) mView.findViewById(R.id.btn_send);
        mBtnSend.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                reply();
            }
        });

        mEdtContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Send is enabled only while StringUtils.isEmpty reports the text as non-empty.
                mBtnSend.setEnabled(s != null && !StringUtils.isEmpty(s.toString()));
            }
        });

        mDlg = new Dialog(mActivity, R.style.CustomDialog);
        // Full screen width with content height; combined with the bottom gravity set in showDlg,
        // this keeps the dialog along the bottom edge.
        mDlg.setContentView(mView, new ViewGroup.LayoutParams(LocalDisplay.SCREEN_WIDTH_PIXELS, ViewGroup.LayoutParams.WRAP_CONTENT));
        mDlg.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                // Removes the listener if it never reached its own removal (the keyboard never
                // passed the threshold), so it does not stay on the list after the dialog closes.
                if (mScrollListView != null && mLayoutListener != null)
                {
                    mScrollListView.getViewTreeObserver().removeGlobalOnLayoutListener(mLayoutListener);
                }
                mLayoutListener = null;
            }
        });

    }

    public View getView()
    {
        return mView;
    }

    /**
     * When answering a review, the hint becomes 回复 followed by that review's author name.
     */
    public void replyGuangBo(SyGuangBo guangBo, SyCustomerFollowReview review, View anchorView, ListView listview){
        mType = 0;
        mGuangBo = guangBo;
        mReview = review;
        mAnchorView = anchorView;
        mScrollListView = listview;

        if (mReview != null)
        {
            mEdtContent.setHint("回复" + mReview.getCna());
        }
        else
        {
            mEdtContent.setHint(mDefaultHint);
        }

        // The listener is attached before the dialog and keyboard appear, so it sees the layout
        // change the keyboard causes.
        listenGlobalLayout();

        showDlg();
        showSoftInput();
    }


    public void replyGenJin(SyCustomerFollow genjin, SyCustomerFollowReview review, View anchorView, ListView listview){
        mType = 1;
        mGenJin = genjin;
        mReview = review;
        mAnchorView = anchorView;
        mScrollListView = listview;

        if (mReview != null)
        {
            mEdtContent.setHint("回复" + mReview.getCna());
        }
        else
        {
            mEdtContent.setHint(mDefaultHint);
        }

        listenGlobalLayout();

        showDlg();
        showSoftInput();
    }

    /**
     * This sets the given list as mScrollListView. With null, no scrolling happens.
     */
    public void replyRiBao(SyDailyWorkReport workReport, SyCustomerFollowReview review, View anchorView, ListView listview){
        mType = 3;
        mWorkReport = workReport;
        mReview = review;
        mAnchorView = anchorView;
        mScrollListView = listview;

        if (mReview != null)
        {
            mEdtContent.setHint("回复" + mReview.getCna());
        }
        else
        {
            mEdtContent.setHint(mDefaultHint);
        }

        listenGlobalLayout();

        showDlg();
        showSoftInput();
    }

    /**
     * Sets mType 2 and leaves mGuangBo, mGenJin and mWorkReport as they were; in reply(), a
     * non-null review decides the ids.
     */
    public void replyReview(SyCustomerFollowReview review, View anchorView, ListView listview){
        mType = 2;
        mReview = review;
        mAnchorView = anchorView;
        mScrollListView = listview;

        if (mReview != null)
        {
            mEdtContent.setHint("回复" + mReview.getCna());
        }
        else
        {
            mEdtContent.setHint(mDefaultHint);
        }

        listenGlobalLayout();

        showDlg();
        showSoftInput();
    }

    private void showDlg()
    {
        // The gravity is applied to the window on every show so the dialog opens at the bottom.
        WindowManager.LayoutParams lp = mDlg.getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        mDlg.getWindow().setAttributes(lp);
        mDlg.setCanceledOnTouchOutside(true);
        mDlg.show();
    }

    private void listenGlobalLayout(){
        if (mScrollListView != null)
        {
            mLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    Rect r = new Rect();
                    // The visible frame shrinks when the keyboard opens; its gap to the root view
                    // height covers the keyboard plus the status bar.
                    mScrollListView.getWindowVisibleDisplayFrame(r);
                    // 屏幕高度
                    screenHeight = mScrollListView.getRootView().getHeight();
                    // 计算现在显示的高度与整体高度差
                    int heightDifference = screenHeight - (r.bottom - r.top);
                    // 获取状态栏高度
                    int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    // getIdentifier returns 0 when the resource is missing, in which case the
                    // whole gap counts as keyboard. Example: root 1920, visible frame from 72 to
                    // 1100 gives a gap of 892, and subtracting a 72 px status bar leaves 820.
                    if (resourceId > 0){
                        // 获取状态栏高度
                        int statusBarHeight = mActivity.getResources().getDimensionPixelSize(resourceId);
                        // 键盘高度
                        softKeyboardHeight = heightDifference - statusBarHeight;
                    }else{
                        softKeyboardHeight = heightDifference;
                    }

                    // Layout changes of 100 px or less leave the listener waiting; once past that,
                    // it scrolls and removes itself, so the scroll happens once per reply call.
                    if (softKeyboardHeight > 100)
                    {
                        scrollListView();
                        mScrollListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            };
            mScrollListView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    private void showSoftInput()
    {
        // Posted so that focus and the keyboard request run on a later pass of the message queue,
        // after the dialog's show call has returned.
        mView.post(new Runnable()
        {
            @Override
            public void run()
            {
                mEdtContent.requestFocus();
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEdtContent, 0);
            }
        });
    }

    private void scrollListView()
    {

        // mAnchorView must be non-null whenever a list was given; only the list is checked here.
        if (mScrollListView != null)
        {
            mView.post(new Runnable()
            {
                @Override
                public void run()
                {
                    int[] location = {0, 0};
                    mAnchorView.getLocationOnScreen(location);
                    int listItemY = location[1];
                    // Example: anchor top 900, height 150, screen 1920, keyboard 820, dialog 120.
                    // The anchor bottom 1050 minus the space above the dialog, 980, gives 70, so
                    // the list content moves up by 70 px; a negative value moves it the other way.
                    int itemHeight = mAnchorView.getHeight();

                    //列表项的底部 至 软键盘之上的距离
                    int bottomDistance = listItemY + itemHeight - (screenHeight - softKeyboardHeight - mView.getHeight());

                    mScrollListView.smoothScrollBy(bottomDistance, 50);
                }
            });
        }
    }

    private void reply()
    {
       String content = mEdtContent.getAtString();

        if (StringUtils.isEmpty(content))
        {
            return;
        }

        // Returning here leaves the typed text and the open dialog in place when the login or
        // network check fails.
        if( ! BrokerApplication.checkLoginAndNetwork(true)) {
            return;
        }

        AddFollowReviewTask task = new AddFollowReviewTask();
        task.setContent(content);
        // A reply to a review sends its fid as the id, plus its cid and id; otherwise mType picks
        // which stored object's id is sent, and if nothing matches, the task carries only the
        // content.
        if (mReview != null)
        {
            task.setId(mReview.getFid());
            task.setRerId(mReview.getCid());
            task.setrId(mReview.getId());

            // A stored daily report also marks review replies as belonging to a daily report.
            if (mWorkReport != null)
            {
                task.setIsriBao(true);
            }

        }else if (mType == 0 && mGuangBo != null )
        {
            task.setId(mGuangBo.getId());
        }else if (mType == 1 && mGenJin != null){
            task.setId(mGenJin.getId());
        }else if (mType == 3 && mWorkReport != null){
            task.setId(mWorkReport.getId());
            task.setIsriBao(true);
        }

        // The text is cleared and the dialog closed straight away, without waiting for the
        // background task.
        AddFollowReviewTask.doBackground(task);
        mEdtContent.setText("");

        mDlg.dismiss();
    }
}
