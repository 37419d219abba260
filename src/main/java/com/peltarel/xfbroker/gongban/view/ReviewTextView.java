/*
 * Renders review lines, like lists or plain content as clickable spans, and runs its own touch
 * handling instead of TextView's. setReview stores a review and rebuilds the text from it;
 * setDecides and setContent clear the text and append spans directly. Broker-name spans get the
 * listener from setOnBrokerClickListener when the text is built, so set the listener before
 * calling any of the three setters. onTouchEvent records each ACTION_DOWN time in lastDownTime. A
 * release before the long-press timeout then fires the ClickableSpan under the finger or
 * performClick, and a move after the timeout opens a copy dialog.
 */
package com.peltarel.xfbroker.gongban.view;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import com.peltarel.api.bean.SyCustomerFollowDecide;
import com.peltarel.api.bean.SyCustomerFollowReview;
import com.peltarel.xfbroker.R;
import com.peltarel.xfbroker.util.AtBrokerUtil;
import com.peltarel.xfbroker.util.BrokerSpan;
import com.peltarel.xfbroker.util.SyUrlSpan;

import java.util.List;

/**
 * 评论内容显示View
 */
public class ReviewTextView extends TextView
    {

        /**
         * Review from the last setReview call, returned by getReview so a click handler can tell
         * which review a row shows. While it is null, updateReviewText leaves the text empty.
         */
        private SyCustomerFollowReview mReview;
    
        /**
         * Passed to AtBrokerUtil each time a broker-name or @-mention span is built; it stays null
         * if never set.
         */
        private BrokerSpan.OnBrokerClickListener mOnBrokerClickListener;
    
        public ReviewTextView(Context context)
            {
                super(context);
                init();
            }
    
        public ReviewTextView(Context context, AttributeSet attrs)
            {
                super(context, attrs);
                init();
            }
    
        public ReviewTextView(Context context, AttributeSet attrs, int defStyle)
            {
                super(context, attrs, defStyle);
                init();
            }
    
        /**
         * Shared by every constructor. Line spacing is a 1.2 multiplier with no extra, and
         * long-click is turned on because showLongClickMenu returns at once when isLongClickable
         * is false.
         */
        private void init()
            {
                setLineSpacing(0, 1.2f);
                setLongClickable(true);
            }
    
        /**
         * Shows a small dialog with a single copy button and tints this view while the dialog is
         * open. Clicking the button copies the whole current text as plain text, dismisses the
         * dialog and shows a centred toast.
         */
        private void showLongClickMenu()
            {
                // Calling setLongClickable(false) is the way to turn the copy menu off for this
                // view.
                if (!isLongClickable())
                    {
                        return;
                    }
                TextView v = new TextView(getContext());
                v.setText("复制");
                v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                v.setPadding(60, 20, 60, 20);
                v.setBackgroundResource(R.drawable.btn_default_round_bg_selector);
    
                final Dialog dlg = new Dialog(getContext(), R.style.ReviewTextContextMenuDialog);
                dlg.setContentView(v);
                dlg.setCanceledOnTouchOutside(true);
                dlg.show();
    
                // The background is saved before tinting so the dismiss listener can restore it.
                // Any dismissal restores it, including a touch outside the dialog.
                final Drawable bg = getBackground();
                // getHighlightColor is only available from API 16, so older devices get a fixed
                // cyan tint instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    {
                        setBackgroundColor(getHighlightColor());
                    }
                else
                    {
                        setBackgroundColor(Color.CYAN);
                    }
                dlg.setOnDismissListener(new DialogInterface.OnDismissListener()
                    {
                        public void onDismiss(DialogInterface dialog)
                            {
                                setBackground(bg);
                            }
                    });
    
                v.setOnClickListener(new View.OnClickListener()
                    {
                        public void onClick(View v)
                            {
                                // 拷贝评论内容
                                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                // The clip has no label, and the full displayed text is copied,
                                // not a selection.
                                ClipData data = ClipData.newPlainText(null, getText());
                                cm.setPrimaryClip(data);
                                // Dismissing here also runs the dismiss listener, which restores
                                // the saved background.
                                dlg.dismiss();
    
                                Toast toast = Toast.makeText(getContext(), "内容已复制到剪贴板", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                    });
            }
    
        public void setOnBrokerClickListener(BrokerSpan.OnBrokerClickListener l)
            {
                mOnBrokerClickListener = l;
            }
    
        public void setReview(SyCustomerFollowReview review)
            {
                // The short form always shows the customer name prefix.
                setReview(review, true);
            }
    
        /**
         * @param review       评论信息
         * @param showCustomer 是否显示客户信息
         */
        public void setReview(SyCustomerFollowReview review, boolean showCustomer)
            {
                mReview = review;
                updateReviewText(showCustomer);
                // Only reviews make the text selectable; setDecides and setContent leave
                // selectability as it was.
                setTextIsSelectable(true);
            }
    
        /**
         * 只显示点赞信息
         */
        public void setDecides(List<SyCustomerFollowDecide> decides)
            {
                // The old text is cleared first because updateDecidesText only appends. A null or
                // empty list leaves the view blank.
                setText("");
                updateDecidesText(decides);
            }
    
        /**
         * 只显示纯文本内容
         */
        public void setContent(CharSequence content)
            {
                // Cleared first because appendContent only appends. Null or empty content leaves
                // the view blank.
                setText("");
                appendContent(content);
            }
    
        public SyCustomerFollowReview getReview()
            {
                return mReview;
            }
    
        /**
         * Builds "[customer]回复[target]：content". For example, customer A replying to B with "ok"
         * appends A, 回复, B, ：, ok. With showCustomer false and no reply target, only the content
         * is shown and there is no colon.
         */
        private void updateReviewText(boolean showCustomer)
            {
                setText("");
                if (mReview == null)
                    {
                        return;
                    }
    
                // flag records whether any name prefix was appended, so the full-width colon goes
                // only after a name.
                boolean flag = false;
                if (showCustomer && mReview.getCna() != null)
                    {
                        flag = true;
                        Spannable span = AtBrokerUtil.getBrokerSpan(mReview.getCid(), mReview.getCna(), false, mOnBrokerClickListener);
                        append(span);
                    }
                if (mReview.getRn() != null)
                    {
                        flag = true;
                        append("回复");
                        append(AtBrokerUtil.getBrokerSpan(mReview.getRnid(), mReview.getRn(), false, mOnBrokerClickListener));
                    }
                if (flag)
                    {
                        append("：");
                    }
    
                // A deleted review (del == 1) keeps its name prefix but shows the deleted-content
                // string in place of its content.
                if (mReview.getDel() == 1)
                    {
                        append(getResources().getText(R.string.deleted_review_content));
                    }
                else if (mReview.getRc() != null)
                    {
                        appendContent(mReview.getRc());
                    }
            }
    
        /**
         * Removes only whole CRLF pairs at each end; a lone \n or \r and other whitespace are
         * kept. Null or whitespace-only strings come back unchanged. For example, "\r\n\r\nhi\r\n"
         * becomes "hi".
         */
        private String delBlankContent(String str)
            {
                if (str != null && str.trim().length() > 0)
                    {
                        while (str.startsWith("\r\n"))
                            {
                                str = str.substring(2);
                            }
                        while (str.endsWith("\r\n"))
                            {
                                str = str.substring(0, str.length() - 2);
                            }
                    }
                return str;
            }
    
        /**
         * A String is trimmed of CRLF pairs and parsed for @-mentions into broker spans. Any other
         * CharSequence is wrapped as a Spannable with its existing spans kept. In both cases web
         * URLs are then turned into SyUrlSpan links before the text is appended.
         */
        private void appendContent(CharSequence content)
            {
                if (TextUtils.isEmpty(content))
                    {
                        return;
                    }
    
                Spannable s;
                if (content instanceof String)
                    {
                        //去除两端的换行符
                        String str = (String) content;
                        str = delBlankContent(str);
    
                        s = AtBrokerUtil.fromAtString(str, mOnBrokerClickListener);
                    }
                else
                    {
                        s = Spannable.Factory.getInstance().newSpannable(content);
                    }
    
                SyUrlSpan.addLinks(s, Linkify.WEB_URLS);
                append(s);
            }
    
        /**
         * Appends a like icon, then at most ten liker names separated by 、, each one a broker
         * span. Over ten likers adds a count: 15 likers show ten names followed by " 等15人觉得很赞".
         * Ten or fewer show no count.
         */
        private void updateDecidesText(List<SyCustomerFollowDecide> decides)
            {
                if (decides == null || decides.size() == 0)
                    {
                        return;
                    }
    
                // Two spaces are used: the ImageSpan over [0,1) draws the icon in place of the
                // first one, and the second stays as a gap before the first name.
                SpannableString ss = new SpannableString("  ");
                ss.setSpan(new ImageSpan(getContext(), R.mipmap.like_hl_sm, ImageSpan.ALIGN_BASELINE), 0, 1,
                           Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                append(ss);
                // The first name is appended outside the loop so separators fall only between
                // names.
                SyCustomerFollowDecide d = decides.get(0);
                append(AtBrokerUtil.getBrokerSpan(d.getId(), d.getNa(), false, mOnBrokerClickListener));
    
                int total = decides.size() > 10 ? 10 : decides.size();
                for (int i = 1; i < total; ++i)
                    {
                        SyCustomerFollowDecide decide = decides.get(i);
                        append("、");
                        append(AtBrokerUtil.getBrokerSpan(decide.getId(), decide.getNa(), false, mOnBrokerClickListener));
                    }
                if (decides.size() > 10)
                    {
                        append(String.format(" 等%d人觉得很赞", decides.size()));
                    }
            }
    
        /**
         * Time in ms of the latest ACTION_DOWN. It is set to Long.MAX_VALUE once a gesture has
         * fired a click or the menu. That makes delta negative, so later UP or MOVE events of the
         * same gesture fire nothing more.
         */
        private long lastDownTime;
    
        @Override public boolean onTouchEvent(MotionEvent event)
            {
                int evenAction = event.getAction();
                boolean touchHandled = false;
                // Returning true for DOWN keeps the rest of the gesture coming to this method.
                if (evenAction == MotionEvent.ACTION_DOWN)
                    {
                        lastDownTime = System.currentTimeMillis();
                        touchHandled = true;
                    }
    
                // On DOWN, delta is about zero, so the click checks below cannot fire on the DOWN
                // itself.
                long delta = System.currentTimeMillis() - lastDownTime;
    
                if (evenAction == MotionEvent.ACTION_UP || evenAction == MotionEvent.ACTION_DOWN)
                    {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
    
                        // The touch point is moved into layout coordinates (padding removed,
                        // scroll added) so the character offset under the finger can be found.
                        x -= getTotalPaddingLeft();
                        y -= getTotalPaddingTop();
    
                        x += getScrollX();
                        y += getScrollY();
    
                        Layout layout = getLayout();
                        int line = layout.getLineForVertical(y);
                        int off = layout.getOffsetForHorizontal(line, x);
    
                        Spannable buffer = Spannable.Factory.getInstance().newSpannable(getText());
                        // getSpans(off, off) returns the clickable spans covering that offset,
                        // such as a broker name or URL; only the first one is used.
                        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
                        if (link.length != 0)
                            {
                                if (evenAction == MotionEvent.ACTION_UP)
                                    {
                                        // A tap counts only if it was released within the
                                        // long-press timeout and no earlier action in the gesture
                                        // reset lastDownTime (delta > 0).
                                        if (delta > 0 && delta < ViewConfiguration.getLongPressTimeout())
                                            {
                                                link[0].onClick(this);
                                                lastDownTime = Long.MAX_VALUE;
                                            }
                                        touchHandled = true;
                                    }
                                else if (evenAction == MotionEvent.ACTION_DOWN)
                                    {
                                        Selection.setSelection(buffer,
                                                               buffer.getSpanStart(link[0]),
                                                               buffer.getSpanEnd(link[0]));
                                        touchHandled = true;
                                    }
                            }
                        else
                            {
                                // 默认隐藏选中效果
                                Selection.removeSelection(buffer);
                                // A short tap outside any link goes to performClick, which runs an
                                // OnClickListener such as the reply handler that
                                // RiBaoDetailHeaderView sets on review rows.
                                if (evenAction == MotionEvent.ACTION_UP && delta > 0 && delta < ViewConfiguration.getLongPressTimeout())
                                    {
                                        performClick();
                                        lastDownTime = Long.MAX_VALUE;
                                        touchHandled = true;
                                    }
                            }
                    }
                else if (evenAction == MotionEvent.ACTION_MOVE)
                    {
                        // The framework's pending long press is cancelled, and the menu opens on
                        // the first MOVE after the timeout. Holding still with no MOVE events does
                        // not open it, and the later UP is not a tap because delta exceeds the
                        // timeout.
                        cancelLongPress();
                        boolean pressing = delta > ViewConfiguration.getLongPressTimeout();
                        if (pressing)
                            {
                                showLongClickMenu();
                                lastDownTime = Long.MAX_VALUE;
                                touchHandled = true;
                            }
                    }
                return touchHandled;
            }
    
    }
